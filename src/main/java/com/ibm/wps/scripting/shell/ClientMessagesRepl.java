/*
 * Builds a fixed table of public constants, one ClientMessageCodeRepl per reported condition. Each
 * is made from four arguments: a code string made of EJPXD, four digits and a closing letter; the
 * shared RESOURCE name; a key string; and the class loader of this class. The constants are
 * objects, not compile-time constants, so their values are not copied into callers. The first read
 * of any field therefore runs class initialization, which builds every constant in declaration
 * order. If any one constructor call throws, the whole class fails to initialize, and each later
 * access fails as well.
 */
package com.ibm.wps.scripting.shell;

/**
 * Holds one shared message code per condition the shell reports. All state is static and is set up
 * once, when the class initializes. Static field initializers run in textual order under the JVM's
 * class initialization lock. So every constant below is built exactly once, by one thread.
 */
public final class ClientMessagesRepl {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " +
        "5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Passed as the second argument of every constant, so editing this one string retargets all of
     * them at once. It is a static final String set from a literal, which makes it a compile-time
     * constant: the compiler copies its value into each use. Its value is therefore already in
     * place wherever it is read, and field order cannot leave it unset.
     */
    private static final String RESOURCE = "com.ibm.wps.scripting.shell.resources.ClientMessages";

    /**
     * The only constructor is private and the class is final, so no instance or subclass can
     * exist. All use goes through the static fields, and each condition has exactly one shared
     * object.
     */
    private ClientMessagesRepl() {
    }

    /**
     * The value handed on is always the loader that defined this class, the same for every
     * constant.
     */
    public static final ClientMessageCodeRepl MSG_ID_NOT_LOGGED_IN_0 =
        new ClientMessageCodeRepl("EJPXD0001E", RESOURCE, "MSG_ID_NOT_LOGGED_IN_0",
        ClientMessagesRepl.class.getClassLoader());

    /**
     * Fields are declared in ascending order of their code number, not grouped by name. Numbers
     * are not contiguous, though: after 0002 the next code is 0005.
     */
    public static final ClientMessageCodeRepl MSG_ID_ALREADY_LOGGED_IN_0 =
        new ClientMessageCodeRepl("EJPXD0002E", RESOURCE, "MSG_ID_ALREADY_LOGGED_IN_0",
        ClientMessagesRepl.class.getClassLoader());



    /**
     * No constant here uses 0003 or 0004. Nothing in this class checks codes for repeats, so a new
     * constant that takes a free number must be checked by hand against every code listed here.
     */
    public static final ClientMessageCodeRepl MSG_ID_NOT_IN_CLIENT_0 =
        new ClientMessageCodeRepl("EJPXD0005E", RESOURCE, "MSG_ID_NOT_IN_CLIENT_0",
        ClientMessagesRepl.class.getClassLoader());

    /**
     * The third argument repeats the field name exactly. Renaming a field does not change this
     * string, so a rename must also edit the key, or the constant keeps handing on the old key.
     */
    public static final ClientMessageCodeRepl MSG_ID_BAD_MODEL_TYPE_1 =
        new ClientMessageCodeRepl("EJPXD0006E", RESOURCE, "MSG_ID_BAD_MODEL_TYPE_1",
        ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_BAD_RESOURCE_TYPE_2 =
        new ClientMessageCodeRepl("EJPXD0007E", RESOURCE, "MSG_ID_BAD_RESOURCE_TYPE_2",
        ClientMessagesRepl.class.getClassLoader());

    /**
     * Each constructor call takes only literals, RESOURCE and the class loader, and no field reads
     * another constant. Moving a declaration therefore changes only the order in which the objects
     * are built, not their values.
     */
    public static final ClientMessageCodeRepl MSG_ID_BAD_CONT_NODE_TYPE_1 =
        new ClientMessageCodeRepl("EJPXD0008E", RESOURCE, "MSG_ID_BAD_CONT_NODE_TYPE_1",
        ClientMessagesRepl.class.getClassLoader());


    public static final ClientMessageCodeRepl MSG_ID_BAD_COMP_NODE_TYPE_1 =
        new ClientMessageCodeRepl("EJPXD0009E", RESOURCE, "MSG_ID_BAD_COMP_NODE_TYPE_1",
        ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_BAD_REPO_NODE_TYPE_1 =
        new ClientMessageCodeRepl("EJPXD0010E", RESOURCE, "MSG_ID_BAD_REPO_NODE_TYPE_1",
        ClientMessagesRepl.class.getClassLoader());

    /**
     * Codes jump from 0010 to 0015, and the closing letter changes from E to W here. The letter is
     * part of the code string passed to the constructor, so changing it means editing this
     * literal. From 0015 through 0075 every number appears exactly once.
     */
    public static final ClientMessageCodeRepl MSG_ID_CONNECT_FAILED_0 =
        new ClientMessageCodeRepl("EJPXD0015W", RESOURCE, "MSG_ID_CONNECT_FAILED_0",
        ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_LOGIN_FAILED_1 =
        new ClientMessageCodeRepl("EJPXD0016W", RESOURCE, "MSG_ID_LOGIN_FAILED_1",
        ClientMessagesRepl.class.getClassLoader());

    /**
     * From here on each declaration fits on two lines instead of three. The layout has no effect
     * on arguments, order or values.
     */
    public static final ClientMessageCodeRepl MSG_ID_BEAN_EXISTS_1 =
        new ClientMessageCodeRepl("EJPXD0017E", RESOURCE, "MSG_ID_BEAN_EXISTS_1", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_BEAN_NOT_ENABLED_1 =
        new ClientMessageCodeRepl("EJPXD0018E", RESOURCE, "MSG_ID_BEAN_NOT_ENABLED_1", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_OID_0 =
        new ClientMessageCodeRepl("EJPXD0019W", RESOURCE, "MSG_ID_MISSING_OID_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_NO_SELECTION_0 =
        new ClientMessageCodeRepl("EJPXD0020W", RESOURCE, "MSG_ID_NO_SELECTION_0", ClientMessagesRepl.class.getClassLoader());

    /**
     * This is the only constant whose code ends in I. Every other code ends in E or W.
     */
    public static final ClientMessageCodeRepl MSG_ID_NO_PARENT_0 =
        new ClientMessageCodeRepl("EJPXD0021I", RESOURCE, "MSG_ID_NO_PARENT_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_SELECT_0 =
        new ClientMessageCodeRepl("EJPXD0022W", RESOURCE, "MSG_ID_MISSING_SELECT_0", ClientMessagesRepl.class.getClassLoader());

    /**
     * The MISSING and UNKNOWN constants that follow come in pairs with consecutive codes. In each
     * pair the MISSING one comes first, for example 0022 and then 0023.
     */
    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_SELECT_2 =
        new ClientMessageCodeRepl("EJPXD0023W", RESOURCE, "MSG_ID_UNKNOWN_SELECT_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_BAD_INDEX_PATH_1 =
        new ClientMessageCodeRepl("EJPXD0024W", RESOURCE, "MSG_ID_BAD_INDEX_PATH_1", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_INVALID_INDEX_PATH_2 =
        new ClientMessageCodeRepl("EJPXD0025W", RESOURCE, "MSG_ID_INVALID_INDEX_PATH_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_ATTR_0 =
        new ClientMessageCodeRepl("EJPXD0026W", RESOURCE, "MSG_ID_MISSING_ATTR_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_ATTR_2 =
        new ClientMessageCodeRepl("EJPXD0027W", RESOURCE, "MSG_ID_UNKNOWN_ATTR_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_BAD_ATTR_2 =
        new ClientMessageCodeRepl("EJPXD0028W", RESOURCE, "MSG_ID_BAD_ATTR_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_BAD_NLS_SET_1 =
        new ClientMessageCodeRepl("EJPXD0029W", RESOURCE, "MSG_ID_BAD_NLS_SET_1", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_LOCALE_0 =
        new ClientMessageCodeRepl("EJPXD0030W", RESOURCE, "MSG_ID_MISSING_LOCALE_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_BAD_LOCALE_1 =
        new ClientMessageCodeRepl("EJPXD0031W", RESOURCE, "MSG_ID_BAD_LOCALE_1", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_LOCALE_LIST_2 =
        new ClientMessageCodeRepl("EJPXD0032W", RESOURCE, "MSG_ID_MISSING_LOCALE_LIST_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_LIST_0 =
        new ClientMessageCodeRepl("EJPXD0033W", RESOURCE, "MSG_ID_MISSING_LIST_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_LIST_2 =
        new ClientMessageCodeRepl("EJPXD0034W", RESOURCE, "MSG_ID_UNKNOWN_LIST_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_TYPE_0 =
        new ClientMessageCodeRepl("EJPXD0035W", RESOURCE, "MSG_ID_MISSING_TYPE_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_TYPE_2 =
        new ClientMessageCodeRepl("EJPXD0036W", RESOURCE, "MSG_ID_UNKNOWN_TYPE_2", ClientMessagesRepl.class.getClassLoader());

    /**
     * Adding a constant inside this contiguous run would mean renumbering its neighbours, because
     * 0015 through 0075 are all taken. A new entry fits without renumbering only where the
     * sequence already has a gap, such as after 0075.
     */
    public static final ClientMessageCodeRepl MSG_ID_MISSING_CRITERIA_0 =
        new ClientMessageCodeRepl("EJPXD0037W", RESOURCE, "MSG_ID_MISSING_CRITERIA_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_CRITERIA_2 =
        new ClientMessageCodeRepl("EJPXD0038W", RESOURCE, "MSG_ID_UNKNOWN_CRITERIA_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_INDEX_0 =
        new ClientMessageCodeRepl("EJPXD0039W", RESOURCE, "MSG_ID_MISSING_INDEX_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_INDEX_2 =
        new ClientMessageCodeRepl("EJPXD0040W", RESOURCE, "MSG_ID_UNKNOWN_INDEX_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_FLAG_0 =
        new ClientMessageCodeRepl("EJPXD0041W", RESOURCE, "MSG_ID_MISSING_FLAG_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_FLAG_2 =
        new ClientMessageCodeRepl("EJPXD0042W", RESOURCE, "MSG_ID_UNKNOWN_FLAG_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_CACHE_SCOPE_0 =
        new ClientMessageCodeRepl("EJPXD0043W", RESOURCE, "MSG_ID_MISSING_CACHE_SCOPE_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_CACHE_SCOPE_2 =
        new ClientMessageCodeRepl("EJPXD0044W", RESOURCE, "MSG_ID_UNKNOWN_CACHE_SCOPE_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_ACTIONSET_0 =
        new ClientMessageCodeRepl("EJPXD0045W", RESOURCE, "MSG_ID_MISSING_ACTIONSET_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_ACTIONSET_2 =
        new ClientMessageCodeRepl("EJPXD0046W", RESOURCE, "MSG_ID_UNKNOWN_ACTIONSET_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_PRINCIPAL_STYLE_0 =
        new ClientMessageCodeRepl("EJPXD0047W", RESOURCE, "MSG_ID_MISSING_PRINCIPAL_STYLE_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2 =
        new ClientMessageCodeRepl("EJPXD0048W", RESOURCE, "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_PRINCIPAL_0 =
        new ClientMessageCodeRepl("EJPXD0049W", RESOURCE, "MSG_ID_MISSING_PRINCIPAL_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_PRINCIPAL_2 =
        new ClientMessageCodeRepl("EJPXD0050W", RESOURCE, "MSG_ID_UNKNOWN_PRINCIPAL_2", ClientMessagesRepl.class.getClassLoader());

    /**
     * FIND_NONE and FIND_MANY take the two consecutive codes 0051 and 0052, which places them
     * between the keyword-related pairs and the boolean pairs.
     */
    public static final ClientMessageCodeRepl MSG_ID_FIND_NONE_0 =
        new ClientMessageCodeRepl("EJPXD0051W", RESOURCE, "MSG_ID_FIND_NONE_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_FIND_MANY_0 =
        new ClientMessageCodeRepl("EJPXD0052W", RESOURCE, "MSG_ID_FIND_MANY_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_KEYWORD_2 =
        new ClientMessageCodeRepl("EJPXD0053W", RESOURCE, "MSG_ID_UNKNOWN_KEYWORD_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_BOOL_0 =
        new ClientMessageCodeRepl("EJPXD0054W", RESOURCE, "MSG_ID_MISSING_BOOL_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_BOOL_2 =
        new ClientMessageCodeRepl("EJPXD0055W", RESOURCE, "MSG_ID_UNKNOWN_BOOL_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_INT_0 =
        new ClientMessageCodeRepl("EJPXD0056W", RESOURCE, "MSG_ID_MISSING_INT_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_BAD_INT_1 =
        new ClientMessageCodeRepl("EJPXD0057W", RESOURCE, "MSG_ID_BAD_INT_1", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_MISSING_MOVE_0 =
        new ClientMessageCodeRepl("EJPXD0058W", RESOURCE, "MSG_ID_MISSING_MOVE_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_UNKNOWN_MOVE_2 =
        new ClientMessageCodeRepl("EJPXD0059W", RESOURCE, "MSG_ID_UNKNOWN_MOVE_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_TRANSFER_OFFSPRING_0 =
        new ClientMessageCodeRepl("EJPXD0060W", RESOURCE, "MSG_ID_TRANSFER_OFFSPRING_0", ClientMessagesRepl.class.getClassLoader());

    /**
     * Like all its neighbours, this constant is built during class initialization whether or not
     * any caller ever reads it. Its cost is paid on first use of the class.
     */
    public static final ClientMessageCodeRepl MSG_ID_DELETE_NON_LEAF_0 =
        new ClientMessageCodeRepl("EJPXD0061W", RESOURCE, "MSG_ID_DELETE_NON_LEAF_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_CONTENT_NOT_A_THEME_1 =
        new ClientMessageCodeRepl("EJPXD0062W", RESOURCE, "MSG_ID_CONTENT_NOT_A_THEME_1", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_CONTENT_NEW_LOCALE_0 =
        new ClientMessageCodeRepl("EJPXD0063W", RESOURCE, "MSG_ID_CONTENT_NEW_LOCALE_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_CONTENT_NEED_MARKUP_0 =
        new ClientMessageCodeRepl("EJPXD0064W", RESOURCE, "MSG_ID_CONTENT_NEED_MARKUP_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_CONTENT_URL_ONLY_0 =
        new ClientMessageCodeRepl("EJPXD0065W", RESOURCE, "MSG_ID_CONTENT_URL_ONLY_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1 =
        new ClientMessageCodeRepl("EJPXD0066W", RESOURCE, "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0 =
        new ClientMessageCodeRepl("EJPXD0067W", RESOURCE, "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_CONTENT_NEW_PARAM_0 =
        new ClientMessageCodeRepl("EJPXD0068W", RESOURCE, "MSG_ID_CONTENT_NEW_PARAM_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_LAYOUT_TO_CONTROL_0 =
        new ClientMessageCodeRepl("EJPXD0069W", RESOURCE, "MSG_ID_LAYOUT_TO_CONTROL_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_LAYOUT_MISSING_ORIENTATION_0 =
        new ClientMessageCodeRepl("EJPXD0070W", RESOURCE, "MSG_ID_LAYOUT_MISSING_ORIENTATION_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2 =
        new ClientMessageCodeRepl("EJPXD0071W", RESOURCE, "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_LAYOUT_NOT_A_SKIN_1 =
        new ClientMessageCodeRepl("EJPXD0072W", RESOURCE, "MSG_ID_LAYOUT_NOT_A_SKIN_1", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_LAYOUT_SELECT_CONTAINER_0 =
        new ClientMessageCodeRepl("EJPXD0073W", RESOURCE, "MSG_ID_LAYOUT_SELECT_CONTAINER_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_LAYOUT_SELECT_NO_CONTROL_0 =
        new ClientMessageCodeRepl("EJPXD0074W", RESOURCE, "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_LAYOUT_NEED_PORTLET_1 =
        new ClientMessageCodeRepl("EJPXD0075W", RESOURCE, "MSG_ID_LAYOUT_NEED_PORTLET_1", ClientMessagesRepl.class.getClassLoader());

    /**
     * Codes jump from 0075 to 0078. No constant here uses 0076 or 0077.
     */
    public static final ClientMessageCodeRepl MSG_ID_REPO_NO_MODULE_0 =
        new ClientMessageCodeRepl("EJPXD0078W", RESOURCE, "MSG_ID_REPO_NO_MODULE_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_REPO_NO_SERVLET_0 =
        new ClientMessageCodeRepl("EJPXD0079W", RESOURCE, "MSG_ID_REPO_NO_SERVLET_0", ClientMessagesRepl.class.getClassLoader());


    /**
     * The E suffix here sits between W-suffixed neighbours. The letter is fixed per constant in
     * this literal, not derived from the code's position.
     */
    public static final ClientMessageCodeRepl MSG_ID_REPO_TYPE_NO_ACL_1 =
        new ClientMessageCodeRepl("EJPXD0080E", RESOURCE, "MSG_ID_REPO_TYPE_NO_ACL_1", ClientMessagesRepl.class.getClassLoader());

    /**
     * Pairs with the constant above, both using ACL in their key. The closing letter differs: 0080
     * ends in E and 0081 ends in W.
     */
    public static final ClientMessageCodeRepl MSG_ID_REPO_OBJECT_NO_ACL_1 =
        new ClientMessageCodeRepl("EJPXD0081W", RESOURCE, "MSG_ID_REPO_OBJECT_NO_ACL_1", ClientMessagesRepl.class.getClassLoader());


    /**
     * Codes jump from 0081 to 0087, and the next constant uses 0089. No constant here uses 0082
     * through 0086 or 0088.
     */
    public static final ClientMessageCodeRepl MSG_ID_PACLIST_MISSING_0 =
        new ClientMessageCodeRepl("EJPXD0087W", RESOURCE, "MSG_ID_PACLIST_MISSING_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_PACLIST_MODIFIED_0 =
        new ClientMessageCodeRepl("EJPXD0089W", RESOURCE, "MSG_ID_PACLIST_MODIFIED_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_PACLIST_READ_ONLY_0 =
        new ClientMessageCodeRepl("EJPXD0090W", RESOURCE, "MSG_ID_PACLIST_READ_ONLY_0", ClientMessagesRepl.class.getClassLoader());

    /**
     * This CONTENT constant appears far from the other CONTENT constants because declaration order
     * follows code number (0091), not name grouping.
     */
    public static final ClientMessageCodeRepl MSG_ID_CONTENT_NEED_PARAM_0 =
        new ClientMessageCodeRepl("EJPXD0091W", RESOURCE, "MSG_ID_CONTENT_NEED_PARAM_0", ClientMessagesRepl.class.getClassLoader());

    /**
     * Together with the next constant, this takes consecutive E-suffixed codes 0092 and 0093. They
     * are the last E codes in the table.
     */
    public static final ClientMessageCodeRepl MSG_ID_PORTAL_CONNECT_SESSION_0 =
        new ClientMessageCodeRepl("EJPXD0092E", RESOURCE, "MSG_ID_PORTAL_CONNECT_SESSION_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_PORTAL_CONNECT_OFFLINE_0 =
        new ClientMessageCodeRepl("EJPXD0093E", RESOURCE, "MSG_ID_PORTAL_CONNECT_OFFLINE_0", ClientMessagesRepl.class.getClassLoader());

    public static final ClientMessageCodeRepl MSG_ID_PORTLET_MISMATCH_0 =
        new ClientMessageCodeRepl("EJPXD0094W", RESOURCE, "MSG_ID_PORTLET_MISMATCH_0", ClientMessagesRepl.class.getClassLoader());

    /**
     * Unlike every constant above, the key argument here is the field name with "Messages." in
     * front of it. That full string is what the constructor receives.
     */
    public static final ClientMessageCodeRepl MSG_ID_LAYOUT_UNSET_WIDTH_0 =
        new ClientMessageCodeRepl("EJPXD0095W", RESOURCE, "Messages.MSG_ID_LAYOUT_UNSET_WIDTH_0",
            ClientMessagesRepl.class.getClassLoader());

    /**
     * Last and highest code, 0096, and the second key that carries the "Messages." prefix. A
     * constant appended below this one is built after it during class initialization.
     */
    public static final ClientMessageCodeRepl MSG_ID_VP_NEW_LOCALE_0 =
        new ClientMessageCodeRepl("EJPXD0096W", RESOURCE, "Messages.MSG_ID_VP_NEW_LOCALE_0",
            ClientMessagesRepl.class.getClassLoader());
}
