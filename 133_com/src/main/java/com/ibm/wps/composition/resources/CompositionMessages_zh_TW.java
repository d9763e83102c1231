/*
 * Supplies the traditional Chinese texts for the same composition messages, keyed exactly as in
 * the simplified Chinese bundle, and is chosen by ResourceBundle.getBundle for a zh_TW locale. The
 * base class obtains the key and text pairs by calling getContents once, on the first lookup, and
 * then answers getString and getObject calls from the map it builds. All 24 keys of the zh bundle
 * appear here too, so a zh_TW lookup of any of them is answered by this class without falling back
 * to the zh parent. Every text keeps the EJPEF code and placeholder indices of its zh counterpart,
 * so the same argument array formats either one.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Its parent bundle is the zh class when that exists. A key added only to the zh table would
 * therefore still resolve for zh_TW, but in simplified rather than traditional text.
 */
public class CompositionMessages_zh_TW extends ListResourceBundle
{

    private static final Object[][] resources = {
        {
            "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Portlet {0} \u7684 Portlet \u6A21\u5F0F\u7121\u6CD5\u8B8A\u66F4\u70BA {1}\u3002\u539F\u56E0\uFF1A{2}"
        }, {
            "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Portlet {0} \u7684\u8996\u7A97\u72C0\u614B\u7121\u6CD5\u8B8A\u66F4\u70BA {1}\u3002\u539F\u56E0\uff1A{2}"
        }, {
            "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: \u7121\u6CD5\u5EFA\u7ACB\u7528\u4F86\u5C07\u5C0E\u89BD\u7BC0\u9EDE {0} \u7684\u5C55\u958B\u72C0\u614B\u8B8A\u66F4\u70BA {1} \u7684 URL\u3002\u539F\u56E0\uff1A{2}"
        }, {
            "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: \u7121\u6CD5\u5EFA\u7ACB\u7528\u4F86\u5C07\u5C0E\u89BD\u5C64\u6B21 {0} \u7684\u53EF\u898B\u9801\u9762\u6A19\u7C64\u8B8A\u66F4\u70BA\u7D22\u5F15 {1}\uFF0C\u4EE5\u53CA\u53EF\u898B\u7684\u6A19\u7C64\u5927\u5C0F {2} \u7684 URL\u3002\u539F\u56E0\uFF1A{3}"
        }, {
            "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: \u7121\u6CD5\u5EFA\u7ACB\u7528\u4F86\u5C07 Portlet {0} \u7684 Portlet \u6A21\u5F0F\u8B8A\u66F4\u70BA {1} \u7684 URL\u3002\u539F\u56E0\uff1A{2}"
        }, {
            "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: \u7121\u6CD5\u5EFA\u7ACB\u7528\u4F86\u5C07\u9078\u9805\u8B8A\u66F4\u70BA {0} \u7684 URL\u3002\u539F\u56E0\uff1A{1}"
        }, {
            "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: \u7121\u6CD5\u5EFA\u7ACB\u7528\u4F86\u5C07 Portlet {0} \u7684\u8996\u7A97\u72C0\u614B\u8B8A\u66F4\u70BA {1} \u7684 URL\u3002\u539F\u56E0\uff1A{2}"
        }, {
            "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: \u7121\u6CD5\u5224\u65B7 ID \u70BA {0} \u7684 Portlet \u662F\u5426\u7B26\u5408 JSR168\u3002"
        }, {
            "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: \u76EE\u524D\u6C92\u6709\u9078\u9805\u53EF\u7528\u3002"
        }, {
            "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Portlet \u4FDD\u7559\u5340\u7121\u6CD5\u5305\u542B ID \u70BA {0} \u7684 Portlet \u6A19\u984C\u3002\u539F\u56E0\uFF1A{1}\u3002"
        }, {
            "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: \u7121\u6CD5\u8F09\u5165\u6240\u6709\u5141\u8A31\u7684 Portlet\u3002\u539F\u56E0\uFF1A{0}\u3002"
        }, {
            "CANNOT_LOAD_PAGE_2", "EJPEF0001E: \u7121\u6CD5\u8F09\u5165 ObjectID {0} \u7684\u9801\u9762\u3002\u539F\u56E0\uFF1A{1}\u3002"
        }, {
            "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: \u5143\u4EF6\u5448\u73FE\u8655\u7406\u671F\u9593\u767C\u751F\u975E\u9810\u671F\u7684\u932F\u8AA4\u3002\u539F\u56E0\uFF1A{0}\u3002"
        }, {
            "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: \u7D44\u5408\u5C0D\u6620\u4E2D\u767C\u751F\u975E\u9810\u671F\u7684\u932F\u8AA4\u3002\u539F\u56E0\uFF1A{0}\u3002"
        }, {
            "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: \u63A7\u5236\u9805\u5448\u73FE\u8655\u7406\u671F\u9593\u767C\u751F\u975E\u9810\u671F\u7684\u932F\u8AA4\u3002\u539F\u56E0\uFF1A{0}\u3002"
        }, {
            "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: \u8F09\u5165\u9801\u9762\u6642\u627E\u4E0D\u5230\u6240\u6709 Portlet\u3002"
        }, {
            "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: \u7D44\u8B6F ObjectID {0} \u7684\u9801\u9762\u6642\u767C\u751F\u932F\u8AA4\u3002\u539F\u56E0\uFF1A{1}\u3002"
        }, {
            "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: \u8D77\u59CB\u8A2D\u5B9A ObjectID {0} \u7684\u5143\u4EF6\u6642\u767C\u751F\u932F\u8AA4\u3002\u539F\u56E0\uFF1A{1}\u3002"
        }, {
            "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: \u6C7A\u5B9A\u5167\u5BB9\u6A21\u578B\u4E2D\u6709\u6A19\u8A18 {0} \u7684\u53EF\u9078\u53D6\u5167\u5BB9\u6642\u767C\u751F\u932F\u8AA4\u3002\u539F\u56E0\uFF1A{1}\u3002"
        }, {
            "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: \u5F71\u50CF\u5448\u73FE\u8655\u7406\u671F\u9593\u767C\u751F\u975E\u9810\u671F\u7684\u932F\u8AA4\u3002\u539F\u56E0\uFF1A{0}\u3002"
        }, {
            "MENU_TREE_0", "EJPEF0012E: \u547C\u53EB Portlet \u529F\u80FD\u8868\u6A39\u72C0\u7D50\u69CB\u6642\u767C\u751F\u932F\u8AA4\u3002"
        }, {
            "NODE_FACTORY_0", "EJPEF0013E: \u7BC0\u9EDE Factory \u767C\u751F\u932F\u8AA4\u3002"
        }, {
            "PAC_NO_ACCESS_1", "EJPEF0005E: \u7121\u6CD5\u5B58\u53D6\u300C\u8A31\u53EF\u6B0A\u5B58\u53D6\u63A7\u5236\u300D\u3002\u539F\u56E0\uFF1A{0}\u3002"
        }, {
            "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: \u53D6\u5F97 Portlet \u7BC0\u9EDE\u6642\u767C\u751F\u975E\u9810\u671F\u7684\u932F\u8AA4\u3002\u539F\u56E0\uFF1A{0}\u3002"
        }
    };

    /**
     * Required by ResourceBundle.getBundle, which instantiates the class by name with no
     * arguments.
     */
    public CompositionMessages_zh_TW()
    {
    }

    /**
     * Returns the static table itself on each call. The base class reads it once per bundle
     * instance to fill its lookup map, and later lookups use that map.
     */
    public Object[][] getContents()
    {
        return resources;
    }
}
