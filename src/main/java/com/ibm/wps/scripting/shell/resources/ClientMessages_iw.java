/*
 * Supplies the scripting client's message patterns for the iw locale as a fixed table of key and
 * text pairs. ResourceBundle.getBundle picks this class by its _iw suffix on the ClientMessages
 * base name and creates it through the public no-argument constructor. ListResourceBundle then
 * calls getContents to load the table into its own lookup map before the first key is resolved.
 * Callers read a pattern by key with getString or getObject, and the placeholders such as {0}
 * follow java.text.MessageFormat syntax. Nothing in the table changes after class loading, and
 * every instance shares the same static array.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * Keys are matched exactly and case-sensitively. A key not found here is resolved through the
 * parent bundle that getBundle attaches. If no bundle in that chain holds the key, getString
 * throws MissingResourceException.
 */
public class ClientMessages_iw extends ListResourceBundle {

   /**
    * This constructor must stay public and take no arguments, because getBundle creates
    * class-based bundles reflectively through exactly this constructor. Making it non-public or
    * adding parameters would stop getBundle from creating this class for the locale.
    */
   public ClientMessages_iw()  {
      // This call only runs the ListResourceBundle setup, the same as the implicit call would. The
      // lookup map is not filled here but on the first key access.
      super();
   }


   /**
    * ListResourceBundle calls this once, when it first needs a key, and copies each pair into a
    * map. Each key must therefore be a non-null String and each value non-null, or loading fails
    * with NullPointerException. When a key appears twice, the later entry's value wins. For
    * example, getString("MSG_ID_FIND_NONE_0") returns "EJPXD0051W: No match found." as a plain
    * String, with no formatting applied.
    */
   public Object[][] getContents() {
     // This returns the static array itself rather than a copy, so every instance of this bundle
     // sees the same rows in the same order.
     return resources;
   }

   
   /**
    * Each key ends in the number of arguments its pattern uses; for example, MSG_ID_BAD_ATTR_2
    * fills {0} and {1}, while _0 keys take none. Each text begins with an EJPXD identifier ending
    * in E, W or I. A {0,number,integer} slot needs a Number: formatting MSG_ID_BAD_MODEL_TYPE_1
    * with 7 yields "The model type 7 is unknown." after the code, 2.6 rounds to 3, and a String
    * argument throws IllegalArgumentException. Patterns ending in \n{1} put the list of accepted
    * values on its own line. Because MessageFormat treats a lone apostrophe as the start of quoted
    * text, a literal apostrophe must be doubled. Entry order does not affect lookup.
    */
   private static final Object[][] resources= {


         { "MSG_ID_ALREADY_LOGGED_IN_0",
           "EJPXD0002E:  you are already logged in to the portal" },
         { "MSG_ID_BAD_ATTR_2",
           "EJPXD0028W: The attribute {0} not available for elements of type {1}."},
         { "MSG_ID_BAD_COMP_NODE_TYPE_1",
           "EJPXD0009E: The composition node type {0,number,integer} is unknown." },
         { "MSG_ID_BAD_CONT_NODE_TYPE_1",
           "EJPXD0008E: The content node type {0,number,integer} is unknown." },
         { "MSG_ID_BAD_INDEX_PATH_1",
           "EJPXD0024W: The specified {0} is malformed."},
         { "MSG_ID_BAD_INT_1",
           "EJPXD0057W: The specified value {0} is not a valid numeric expression. Only integer values are allowed."},
         { "MSG_ID_BAD_LOCALE_1",
           "EJPXD0031W: The specified locale information {0} is invalid."},
         { "MSG_ID_BAD_MODEL_TYPE_1",
           "EJPXD0006E: The model type {0,number,integer} is unknown."},
         { "MSG_ID_BAD_NLS_SET_1",
           "EJPXD0029W: The locale specific attribute {0} cannot be modified."},
         { "MSG_ID_BAD_REPO_NODE_TYPE_1",
           "EJPXD0010E: The repository node type {0,number,integer} is unknown." },
         { "MSG_ID_BAD_RESOURCE_TYPE_2",
           "EJPXD0007E: The esource type {0}, numeric {1,number,integer} is unknown." },
         { "MSG_ID_BEAN_EXISTS_1",
           "EJPXD0017E: The {0} bean already exists." },
         { "MSG_ID_BEAN_NOT_ENABLED_1",
           "EJPXD0018E: {0} bean is not enabled" },
         { "MSG_ID_CONNECT_FAILED_0",
           "EJPXD0015W: The scripting client could not connect to the portal." },
         { "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0",
           "EJPXD0067W: The operation is not supported for this node type. Only pages can be derived."},
         { "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1",
           "EJPXD0066W: The selected node does not support the markup {0}." },
         { "MSG_ID_CONTENT_NEED_MARKUP_0",
           "EJPXD0064W: No markup has been specified." },
         { "MSG_ID_CONTENT_NEED_PARAM_0",
           "EJPXD0091W: The empty method cannot be invoked for parameters."},
         { "MSG_ID_CONTENT_NEW_LOCALE_0",
           "EJPXD0063W: This function is not supported. Use the \"set <id> title\" command to add locales to the content or portlet."},
         { "MSG_ID_CONTENT_NEW_PARAM_0",
           "EJPXD0068W: The operation is not supported for this node type."+
           "Use the 'setparam' command to clear content parameters."},
         { "MSG_ID_CONTENT_NOT_A_THEME_1",
           "EJPXD0062W: The specified object {0} is not a valid theme object." },
         { "MSG_ID_CONTENT_URL_ONLY_0",
           "EJPXD0065W: The operation is not supported for this node type."+
           " The selected node is not a URL node." },
         { "MSG_ID_DELETE_NON_LEAF_0",
           "EJPXD0061W: The selected node cannot be deleted, because it contains children."},
         { "MSG_ID_FIND_MANY_0",
           "EJPXD0052W: Multiple matches were found. The result is ambiguous."},
         { "MSG_ID_FIND_NONE_0",
           "EJPXD0051W: No match found."},
         { "MSG_ID_INVALID_INDEX_PATH_2",
           "EJPXD0025W: The index {1,number,integer} at the path component {0,number,integer} is not valid."},
         { "MSG_ID_LAYOUT_MISSING_ORIENTATION_0",
           "EJPXD0070W: No orientation setting has been specified."},
         { "MSG_ID_LAYOUT_NEED_PORTLET_1",
           "EJPXD0075W: The specified node {0} is not a portlet node."},
         { "MSG_ID_LAYOUT_NOT_A_SKIN_1",
           "EJPXD0072W: The specified object {0} is not a valid skin object." },
         { "MSG_ID_LAYOUT_SELECT_CONTAINER_0",
           "EJPXD0073W: No container has been selected." },
         { "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0",
           "EJPXD0074W: The layout node cannot be created below the selected layout node which is a control type node." },
         { "MSG_ID_LAYOUT_TO_CONTROL_0",
           "EJPXD0069W: This operation is not allowed. The object that is "+
           "specified as new parent is not a container type node." },
         { "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2",
           "EJPXD0071W: The orientation setting {0} is unknown. Known settings are:\n{1}"},
         { "MSG_ID_LAYOUT_UNSET_WIDTH_0",
           "EJPXD0095W: A value for the Width parameter has not been specified."},
         { "MSG_ID_LOGIN_FAILED_1",
           "EJPXD0016W: The login failed: {0}" },
         { "MSG_ID_MISSING_ACTIONSET_0",
           "EJPXD0045W: No action set has been specified."},
         { "MSG_ID_MISSING_ATTR_0",
           "EJPXD0026W: An attribute name is missing."},
         { "MSG_ID_MISSING_BOOL_0",
           "EJPXD0054W: No boolean flag has been specified."},
         { "MSG_ID_MISSING_CACHE_SCOPE_0",
           "EJPXD0043W: No cache scope value has been specified."},
         { "MSG_ID_MISSING_CRITERIA_0",
           "EJPXD0037W: No search criteria name has been specified."},
         { "MSG_ID_MISSING_FLAG_0",
           "EJPXD0041W: No flag name has been specified." },
         { "MSG_ID_MISSING_INDEX_0",
           "EJPXD0039W: No index keyword has been specified." },
         { "MSG_ID_MISSING_INT_0",
           "EJPXD0056W: No numeric value has been specified." },
         { "MSG_ID_MISSING_LIST_0",
           "EJPXD0033W: No list name has been specified." },
         { "MSG_ID_MISSING_LOCALE_0",
           "EJPXD0030W: No locale information has been specified." },
         { "MSG_ID_MISSING_LOCALE_LIST_2",
           "EJPXD0032W: The property {0} in the specified NLS file {1} does"+
           " not have a 'locale' properties setting." },
         { "MSG_ID_MISSING_MOVE_0",
           "EJPXD0058W: No move style parameter has been specified."},
         { "MSG_ID_MISSING_OID_0",
           "EJPXD0019W: An argument of type object identifier is missing." },
         { "MSG_ID_MISSING_PRINCIPAL_0",
           "EJPXD0049W: No principal name has been specified." } ,
         { "MSG_ID_MISSING_PRINCIPAL_STYLE_0",
           "EJPXD0047W: No principal style has been specified."},
         { "MSG_ID_MISSING_SELECT_0",
           "EJPXD0022W: A keyword is missing in the select statement with two arguments." },
         { "MSG_ID_MISSING_TYPE_0",
           "EJPXD0035W: No type setting has been specified."},
         { "MSG_ID_NOT_IN_CLIENT_0",
           "EJPXD0005E:  not available in the client" },
         { "MSG_ID_NOT_LOGGED_IN_0",
           "EJPXD0001E:  you are not logged in to the portal" },
         { "MSG_ID_NO_PARENT_0",
           "EJPXD0021I: There is no parent object." },
         { "MSG_ID_NO_SELECTION_0",
           "EJPXD0020W: No object has been selected." },
         { "MSG_ID_PACLIST_MISSING_0",
           "EJPXD0087W: A PacList argument is missing." },
         { "MSG_ID_PACLIST_MODIFIED_0",
           "EJPXD0089W: The command cannot execute, because there are"+
           " pending modifications."+
           "The existing PacList must be first closed." },
         { "MSG_ID_PACLIST_READ_ONLY_0",
           "EJPXD0090W: The PacList is not editable."},
         { "MSG_ID_PORTAL_CONNECT_OFFLINE_0",
           "EJPXD0093E: The portal scripting MBean. cannot be conntected."},
         { "MSG_ID_PORTAL_CONNECT_SESSION_0",
           "EJPXD0092E: The portal server cannot be connected: The portal bean is disabled."},
         { "MSG_ID_PORTLET_MISMATCH_0",
           "EJPXD0094W: The specified control does not contain an instance of the portlet."},
         { "MSG_ID_REPO_NO_MODULE_0",
           "EJPXD0078W: No associated web module has been found." },
         { "MSG_ID_REPO_NO_SERVLET_0",
           "EJPXD0079W: No associated servlet has been found." },
         { "MSG_ID_REPO_OBJECT_NO_ACL_1",
           "EJPXD0081W: The selected object {0} does not support ACL lists." },
         { "MSG_ID_REPO_TYPE_NO_ACL_1",
           "EJPXD0080E: Ojects of the type {0} do not support ACL lists." },
         { "MSG_ID_TRANSFER_OFFSPRING_0",
           "EJPXD0060W: The selected node cannot be transferred to its own offspring."},
         { "MSG_ID_UNKNOWN_ACTIONSET_2",
           "EJPXD0046W: The specified action set {0} is unknown. Known action sets are:\n{1}"},
         { "MSG_ID_UNKNOWN_ATTR_2",
           "EJPXD0027W: The attribute name {0} is unknown. Known attribute names are:\n{1}"},
         { "MSG_ID_UNKNOWN_BOOL_2",
           "EJPXD0055W: The specified value {0} is not a valid expression of a boolean value. Allowed values are:\n{1}"},
         { "MSG_ID_UNKNOWN_CACHE_SCOPE_2",
           "EJPXD0044W: The specified cache scope {0} is unknown. Known scope values are:\n{1}"},
         { "MSG_ID_UNKNOWN_CRITERIA_2",
           "EJPXD0038W: The search criteria {0} is unknown. Known criteria names are:\n{1}"},
         { "MSG_ID_UNKNOWN_FLAG_2",
           "EJPXD0042W: The specified flag {0} is unknown. Known flag names are:\n{1}"},
         { "MSG_ID_UNKNOWN_INDEX_2",
           "EJPXD0040W: unknown index keyword {0}, known keywords are:\n{1}" },
         { "MSG_ID_UNKNOWN_KEYWORD_2",
           "EJPXD0053W: The specified keyword {0} is unknown, expected keywords are {1}."},
         { "MSG_ID_UNKNOWN_LIST_2",
           "EJPXD0034W: The specified list name {0} is unknown."+
           "Known list names are:\n{1}"},
         { "MSG_ID_UNKNOWN_MOVE_2",
           "EJPXD0059W: The specified move style {0} is unknown. Known values are:\n{1}"},
         { "MSG_ID_UNKNOWN_PRINCIPAL_2",
           "EJPXD0050W: The specified principal {0} is unknown. Known principal values are:\n{1}"},
         { "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2",
           "EJPXD0048W: The specified principal style {0} is unknown. Known principal styles are:\n{1}" },
         { "MSG_ID_UNKNOWN_SELECT_2",
           "EJPXD0023W: The select keyword {0} is unknown. Known keywords are:\n{1}" },
         { "MSG_ID_UNKNOWN_TYPE_2",
           "EJPXD0036W: The list type setting {0} is unknown. Valid type settings are:\n{1}"},
         { "MSG_ID_VP_NEW_LOCALE_0",
           "EJPXD0096W: This function is not supported. Use the \"set <id> title\""+
           " command to add locales to the virtual portal object."},
   };

}
