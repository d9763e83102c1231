/*
 * Supplies one fixed table of message key and text pairs through Java's ListResourceBundle, so a
 * ResourceBundle lookup for a zh locale can resolve the composition component's keys to this class
 * by its name suffix. getContents hands the static table to the base class, which builds its
 * lookup map from it on first use; after that, getString or getObject with a key returns the
 * matching text. Every text begins with an EJPEF code, and the digit that ends each key equals the
 * count of MessageFormat placeholders in its text. For example,
 * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 uses {0} through {3}, while MENU_TREE_0 takes no arguments
 * and can be shown unformatted.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese messages of the composition component, keyed by message key.
 */
public class CompositionMessages_zh extends ListResourceBundle {

   /**
    * Default constructor.
    */
   public CompositionMessages_zh() {
      // ResourceBundle.getBundle creates bundle classes by reflection through a public no-argument
      // constructor, so this constructor must stay public and without parameters; it adds nothing
      // beyond the ListResourceBundle setup.
      super();
   }/* ctor */

   /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents() {
      // Returns the same static array on every call rather than a copy, so any caller that changes
      // it changes the table for all later users. ListResourceBundle reads this array into its map
      // only once, so edits made after the first lookup do not reach that map. A null key or null
      // message in any row makes that load throw NullPointerException. If a key appears in two
      // rows, the later row is the one looked up. New rows must keep the shape of one String key
      // followed by the message, and the key's trailing digit should match the placeholders used.
      // For example, a text with {0} and {1} gets a key ending in _2, like
      // ERROR_WHILE_ASSEMBLING_2.
      return resources;
   }/* getContents */

   /**
    * Static wrapper object for Name/Value resources. "Object[][]" is for "Array of String-Object
    * pairs" (String message_key, Object message).
    */
   static private final Object[][] resources = {


         /** CANNOT_LOAD_PAGE_2. {0} = page object id. {1} = root cause message. */
         { "CANNOT_LOAD_PAGE_2", "EJPEF0001E: \u65E0\u6CD5\u88C5\u5165\u5BF9\u8C61\u6807\u8BC6\u4E3A {0} \u7684\u9875\u9762\u3002\u539F\u56E0\uFF1A{1}\u3002" },
         /** COULD_NOT_FIND_ALL_PORTLETS_0. */
         { "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: \u88C5\u5165\u9875\u9762\u65F6\uFF0C\u627E\u4E0D\u5230\u6240\u6709 portlet\u3002" },
         /** ERROR_WHILE_ASSEMBLING_2. {0} = page object id. {1} = root cause message. */
         { "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: \u6C47\u7F16\u5BF9\u8C61\u6807\u8BC6\u4E3A {0} \u7684\u9875\u9762\u65F6\u51FA\u9519\u3002\u539F\u56E0\uFF1A{1}\u3002" },
         /** ERROR_WHILE_COMPONENT_INIT_2. {0} = component object id. {1} = root cause message. */
         { "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: \u521D\u59CB\u5316\u5BF9\u8C61\u6807\u8BC6\u4E3A {0} \u7684\u7EC4\u4EF6\u65F6\u51FA\u9519\u3002\u539F\u56E0\uFF1A{1}\u3002" },
         /** PAC_NO_ACCESS_1. {0} = root cause message. */
         { "PAC_NO_ACCESS_1", "EJPEF0005E: \u65E0\u6CD5\u8BBF\u95EE\u6743\u8BBF\u95EE\u63A7\u5236\u3002\u539F\u56E0\uFF1A{0}\u3002" },
         

         { "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: \u6392\u7248\u56FE\u4E2D\u53D1\u751F\u4E86\u610F\u5916\u9519\u8BEF\u3002\u539F\u56E0\uFF1A{0}\u3002" },
         { "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: \u7EC4\u4EF6\u5448\u73B0\u8FC7\u7A0B\u4E2D\u53D1\u751F\u4E86\u610F\u5916\u9519\u8BEF\u3002\u539F\u56E0\uFF1A{0}\u3002" },
         { "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: \u63A7\u4EF6\u5448\u73B0\u8FC7\u7A0B\u4E2D\u53D1\u751F\u4E86\u610F\u5916\u9519\u8BEF\u3002\u539F\u56E0\uFF1A{0}\u3002" },
         { "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: \u56FE\u50CF\u5448\u73B0\u8FC7\u7A0B\u4E2D\u53D1\u751F\u4E86\u610F\u5916\u9519\u8BEF\u3002\u539F\u56E0\uFF1A{0}\u3002" },
         { "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: \u786E\u5B9A\u5177\u6709\u6807\u8BB0\u4E3A {0} \u7684\u5185\u5BB9\u6A21\u578B\u4E2D\u7684\u53EF\u9009\u5185\u5BB9\u65F6\u51FA\u9519\u3002\u539F\u56E0\uFF1A{1}\u3002" },
         { "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: \u83B7\u53D6 portlet \u8282\u70B9\u65F6\u53D1\u751F\u4E86\u610F\u5916\u9519\u8BEF\u3002\u539F\u56E0\uFF1A{0}\u3002" },
         { "MENU_TREE_0", "EJPEF0012E: \u8C03\u7528 portlet \u83DC\u5355\u6811\u671F\u95F4\u51FA\u9519\u3002" },
         { "NODE_FACTORY_0", "EJPEF0013E: \u8282\u70B9\u5DE5\u5382\u4E2D\u51FA\u9519\u3002" },
         { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: \u65E0\u6CD5\u88C5\u5165\u6240\u6709\u5141\u8BB8\u7684 portlet\u3002\u539F\u56E0\uFF1A{0}\u3002" },
         { "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: portlet \u4FDD\u6301\u5668\u65E0\u6CD5\u5305\u542B\u6807\u8BC6\u4E3A {0} \u7684 portlet \u7684\u6807\u9898\u3002\u539F\u56E0\uFF1A{1}\u3002" },         
         { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: \u65E0\u6CD5\u786E\u5B9A\u6807\u8BC6\u4E3A {0} \u7684 portlet \u662F\u5426\u9075\u4ECE JSR168\u3002" },
         { "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: \u6CA1\u6709\u53EF\u7528\u7684\u5F53\u524D\u9009\u62E9\u3002" },
         { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: \u65E0\u6CD5\u521B\u5EFA\u5C06\u5BFC\u822A\u8282\u70B9 {0} \u7684\u6269\u5C55\u72B6\u6001\u66F4\u6539\u4E3A {1} \u7684 URL\u3002\u539F\u56E0\uFF1A{2}" },
         { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: \u65E0\u6CD5\u521B\u5EFA\u5C06 portlet {0} \u7684 portlet \u65B9\u5F0F\u66F4\u6539\u4E3A {1} \u7684 URL\u3002\u539F\u56E0\uFF1A{2}" },
         { "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: \u65E0\u6CD5\u5C06 portlet {0} \u7684 portlet \u65B9\u5F0F\u66F4\u6539\u4E3A {1}\u3002\u539F\u56E0\uFF1A{2}" },
         { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: \u65E0\u6CD5\u521B\u5EFA\u5C06\u5BFC\u822A\u7EA7\u522B {0} \u7684\u53EF\u89C6\u9875\u9762\u9009\u9879\u5361\u66F4\u6539\u4E3A\u7D22\u5F15\u4E3A {1}\u3001\u53EF\u89C6\u9009\u9879\u5361\u5927\u5C0F\u4E3A {2} \u7684 URL\u3002\u539F\u56E0\uFF1A{3}" },
         { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: \u65E0\u6CD5\u521B\u5EFA\u5C06 portlet {0} \u7684\u7A97\u53E3\u72B6\u6001\u66F4\u6539\u4E3A {1} \u7684 URL\u3002\u539F\u56E0\uFF1A{2}" },
         { "CANNOT_CHANGE_WINDOW_STATE_3","EJPEF0023E: \u65E0\u6CD5\u5C06 portlet {0} \u7684\u7A97\u53E3\u72B6\u6001\u66F4\u6539\u4E3A {1}\u3002\u539F\u56E0\uFF1A{2}" },
         { "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: \u65E0\u6CD5\u521B\u5EFA\u5C06\u9009\u62E9\u66F4\u6539\u4E3A {0} \u7684 URL\u3002\u539F\u56E0\uFF1A{1}" },
         { "CANNOT_LOAD_PORTLET_ENTITY_1","EJPEF0025E: \u65E0\u6CD5\u4ECE\u6570\u636E\u5E93\u88C5\u5165\u6807\u8BC6\u4E3A {0} \u7684 portlet \u5B9E\u4F53\u3002" },
         { "CANNOT_LOAD_WIRE_MODEL_1",    "EJPEF0026E: \u65E0\u6CD5\u88C5\u5165\u6807\u8BC6\u4E3A {0} \u7684\u9875\u9762\u7684\u8054\u7ED3\u6A21\u578B\u3002" }


   };
}
