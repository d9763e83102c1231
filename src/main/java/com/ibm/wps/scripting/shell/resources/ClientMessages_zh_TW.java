/*
 * Maps message keys to localized message patterns for the zh_TW locale through the standard
 * ResourceBundle mechanism. ListResourceBundle calls getContents to get the resources table of key
 * and pattern pairs, and answers getString or getObject lookups from it. That table is the only
 * state, and callers need no particular order of calls. Each pattern opens with a message code
 * followed by a colon. It may also hold MessageFormat placeholders such as {0} or
 * {0,number,integer}, which a caller fills in when formatting. ResourceBundle looks up a key that
 * is not found here in the parent bundles it links by locale fallback.
 */
package com.ibm.wps.scripting.shell.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its base name plus the _zh_TW suffix and creates it
 * through the public no-argument constructor the class gets by default. Renaming the class, or
 * giving it only constructors that take parameters, would stop that lookup from finding or
 * building it. ListResourceBundle returns values as the Objects stored in the table. Every value
 * here is a String, so getString works on every key in this table without a ClassCastException.
 */
public class ClientMessages_zh_TW extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this the first time it needs a key and builds its own lookup map
	 * from the returned pairs, so the method only hands back the static table. While that map is
	 * built, a later pair with the same key replaces an earlier one. A null key or value makes
	 * loading fail with a NullPointerException, so each row needs a non-null key and a non-null
	 * String. The order of rows has no effect on lookup. The static table is set up when the class
	 * is initialized, which happens before any instance exists, so declaring it below this method
	 * is harmless.
	 */
	public Object[][] getContents() {
		return resources;
	}

	private static final Object[][] resources = {

		{ "MSG_ID_ALREADY_LOGGED_IN_0",     "EJPXD0002E:  \u60A8\u5DF2\u767B\u5165\u5165\u53E3\u7DB2\u7AD9" },
		{ "MSG_ID_BAD_ATTR_2",              "EJPXD0028W: \u985E\u578B {1} \u7684\u5143\u7D20\u7121\u6CD5\u4F7F\u7528\u5C6C\u6027 {0}\u3002" },
		{ "MSG_ID_BAD_COMP_NODE_TYPE_1",    "EJPXD0009E: \u7D44\u5408\u7BC0\u9EDE\u985E\u578B {0,number,integer} \u4E0D\u660E\u3002" },
		{ "MSG_ID_BAD_CONT_NODE_TYPE_1",    "EJPXD0008E: \u5167\u5BB9\u7BC0\u9EDE\u985E\u578B {0,number,integer} \u4E0D\u660E\u3002" },
		{ "MSG_ID_BAD_INDEX_PATH_1",        "EJPXD0024W: \u6307\u5B9A\u7684 {0} \u5F62\u614B\u7570\u5E38\u3002" },
		{ "MSG_ID_BAD_INT_1",               "EJPXD0057W: \u6307\u5B9A\u7684\u503C {0} \u4E0D\u662F\u6709\u6548\u7684\u6578\u503C\u8868\u793A\u5F0F\u3002\u53EA\u5141\u8A31 integer \u503C\u3002" },
		{ "MSG_ID_BAD_LOCALE_1",            "EJPXD0031W: \u6307\u5B9A\u7684\u8A9E\u8A00\u74B0\u5883\u8CC7\u8A0A {0} \u7121\u6548\u3002" },
		{ "MSG_ID_BAD_MODEL_TYPE_1",        "EJPXD0006E: \u6A21\u578B\u985E\u578B {0,number,integer} \u4E0D\u660E\u3002" },
		{ "MSG_ID_BAD_NLS_SET_1",           "EJPXD0029W: \u7121\u6CD5\u4FEE\u6539\u8A9E\u8A00\u74B0\u5883\u7279\u5B9A\u5C6C\u6027 {0}\u3002" },
		{ "MSG_ID_BAD_REPO_NODE_TYPE_1",    "EJPXD0010E: \u5132\u5B58\u5EAB\u7BC0\u9EDE\u985E\u578B {0,number,integer} \u4E0D\u660E\u3002" },
        { "MSG_ID_BAD_RESOURCE_TYPE_2",     "EJPXD0007E: \u8CC7\u6E90\u985E\u578B {0}\u3001\u6578\u503C {1,number,integer} \u4E0D\u660E\u3002" },
		{ "MSG_ID_BEAN_EXISTS_1",           "EJPXD0017E: {0} Bean \u5DF2\u5B58\u5728\u3002" },
		{ "MSG_ID_BEAN_NOT_ENABLED_1",      "EJPXD0018E: {0} Bean \u672A\u555F\u7528" },
		{ "MSG_ID_CONNECT_FAILED_0",        "EJPXD0015W: Scripting \u7528\u6236\u7AEF\u7121\u6CD5\u9023\u63A5\u5230\u5165\u53E3\u7DB2\u7AD9\u3002" },
		{ "MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0", "EJPXD0067W: \u6B64\u7BC0\u9EDE\u985E\u578B\u4E0D\u652F\u63F4\u4F5C\u696D\u3002\u53EA\u80FD\u884D\u751F\u9801\u9762\u3002" },
		{ "MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1", "EJPXD0066W: \u9078\u53D6\u7684\u7BC0\u9EDE\u4E0D\u652F\u63F4\u6A19\u8A18 {0}\u3002" },
		{ "MSG_ID_CONTENT_NEED_MARKUP_0",   "EJPXD0064W: \u672A\u6307\u5B9A\u6A19\u8A18\u3002" },
		{ "MSG_ID_CONTENT_NEED_PARAM_0",    "EJPXD0091W: \u7121\u6CD5\u70BA\u53C3\u6578\u547C\u53EB empty \u65B9\u6CD5\u3002" },
		{ "MSG_ID_CONTENT_NEW_LOCALE_0",    "EJPXD0063W: \u4E0D\u652F\u63F4\u6B64\u529F\u80FD\u3002\u4F7F\u7528 \"set <id> title\" \u6307\u4EE4\u53EF\u5C07\u8A9E\u8A00\u74B0\u5883\u65B0\u589E\u5230\u5167\u5BB9\u6216 Portlet \u4E2D\u3002" },
		{ "MSG_ID_CONTENT_NEW_PARAM_0",     "EJPXD0068W: \u6B64\u7BC0\u9EDE\u985E\u578B\u4E0D\u652F\u63F4\u4F5C\u696D\u3002\u8ACB\u4F7F\u7528 \"setparam\" \u6307\u4EE4\u4F86\u6E05\u9664\u5167\u5BB9\u53C3\u6578\u3002" },
		{ "MSG_ID_CONTENT_NOT_A_THEME_1",   "EJPXD0062W: \u6307\u5B9A\u7684\u7269\u4EF6 {0} \u4E0D\u662F\u6709\u6548\u7684\u4F48\u666F\u4E3B\u984C\u3002" },
		{ "MSG_ID_CONTENT_URL_ONLY_0",      "EJPXD0065W: \u6B64\u7BC0\u9EDE\u985E\u578B\u4E0D\u652F\u63F4\u4F5C\u696D\u3002\u9078\u53D6\u7684\u7BC0\u9EDE\u4E0D\u662F URL \u7BC0\u9EDE\u3002" },
		{ "MSG_ID_DELETE_NON_LEAF_0",       "EJPXD0061W: \u56E0\u70BA\u9078\u53D6\u7684\u7BC0\u9EDE\u5305\u542B\u5B50\u9805\uFF0C\u6240\u4EE5\u7121\u6CD5\u522A\u9664\u5B83\u3002" },
		{ "MSG_ID_FIND_MANY_0",             "EJPXD0052W: \u627E\u5230\u591A\u500B\u76F8\u7B26\u7684\u9805\u76EE\u3002\u7D50\u679C\u4E0D\u660E\u78BA\u3002" },
		{ "MSG_ID_FIND_NONE_0",             "EJPXD0051W: \u627E\u4E0D\u5230\u76F8\u7B26\u7684\u9805\u76EE\u3002" },
		{ "MSG_ID_INVALID_INDEX_PATH_2",    "EJPXD0025W: \u8DEF\u5F91\u5143\u4EF6 {0,number,integer} \u7684\u7D22\u5F15 {1,number,integer} \u7121\u6548\u3002" },
		{ "MSG_ID_LAYOUT_MISSING_ORIENTATION_0", "EJPXD0070W: \u672A\u6307\u5B9A\u65B9\u5411\u8A2D\u5B9A\u3002" },
		{ "MSG_ID_LAYOUT_NEED_PORTLET_1",   "EJPXD0075W: \u6307\u5B9A\u7684\u7BC0\u9EDE {0} \u4E0D\u662F Portlet \u7BC0\u9EDE\u3002" },
		{ "MSG_ID_LAYOUT_NOT_A_SKIN_1",     "EJPXD0072W: \u6307\u5B9A\u7684\u7269\u4EF6 {0} \u4E0D\u662F\u6709\u6548\u7684\u9762\u677F\u7269\u4EF6\u3002" },
		{ "MSG_ID_LAYOUT_SELECT_CONTAINER_0", "EJPXD0073W: \u672A\u9078\u53D6\u5132\u5B58\u5340\u3002" },
		{ "MSG_ID_LAYOUT_SELECT_NO_CONTROL_0", "EJPXD0074W: \u4E0D\u53EF\u5728\u9078\u53D6\u7684\u4F48\u7F6E\u7BC0\u9EDE (\u70BA\u63A7\u5236\u985E\u578B\u7BC0\u9EDE) \u4E0B\u9762\u5EFA\u7ACB\u4F48\u7F6E\u7BC0\u9EDE\u3002"},
		{ "MSG_ID_LAYOUT_TO_CONTROL_0",     "EJPXD0069W: \u4E0D\u5141\u8A31\u6B64\u4F5C\u696D\u3002\u6307\u5B9A\u6210\u65B0\u6BCD\u9805\u7684\u7269\u4EF6\u4E0D\u662F\u5132\u5B58\u5340\u985E\u578B\u7BC0\u9EDE\u3002" },
		{ "MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2", "EJPXD0071W: \u65B9\u5411\u8A2D\u5B9A {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u8A2D\u5B9A\u662F\uFF1A\n{1}" },
		{ "MSG_ID_LAYOUT_UNSET_WIDTH_0",    "EJPXD0095W: \u672A\u6307\u5B9A Width \u53C3\u6578\u7684\u503C\u3002" },
		{ "MSG_ID_LOGIN_FAILED_1",          "EJPXD0016W: \u767B\u5165\u5931\u6557\uFF1A{0}" },
		{ "MSG_ID_MISSING_ACTIONSET_0",     "EJPXD0045W: \u672A\u6307\u5B9A\u52D5\u4F5C\u96C6\u3002" },
		{ "MSG_ID_MISSING_ATTR_0",          "EJPXD0026W: \u7F3A\u5C11\u5C6C\u6027\u540D\u7A31\u3002" },
		{ "MSG_ID_MISSING_BOOL_0",          "EJPXD0054W: \u672A\u6307\u5B9A Boolean \u65D7\u6A19\u3002" },
		{ "MSG_ID_MISSING_CACHE_SCOPE_0",   "EJPXD0043W: \u672A\u6307\u5B9A\u5FEB\u53D6\u7BC4\u570D\u503C\u3002" },
		{ "MSG_ID_MISSING_CRITERIA_0",      "EJPXD0037W: \u672A\u6307\u5B9A\u641C\u5C0B\u6E96\u5247\u540D\u7A31\u3002" },
		{ "MSG_ID_MISSING_FLAG_0",          "EJPXD0041W: \u672A\u6307\u5B9A\u65D7\u6A19\u540D\u7A31\u3002" },
		{ "MSG_ID_MISSING_INDEX_0",         "EJPXD0039W: \u672A\u6307\u5B9A\u7D22\u5F15\u95DC\u9375\u5B57\u3002" },
		{ "MSG_ID_MISSING_INT_0",           "EJPXD0056W: \u672A\u6307\u5B9A\u6578\u503C\u3002" },
		{ "MSG_ID_MISSING_LIST_0",          "EJPXD0033W: \u672A\u6307\u5B9A\u6E05\u55AE\u540D\u7A31\u3002" },
		{ "MSG_ID_MISSING_LOCALE_0",        "EJPXD0030W: \u672A\u6307\u5B9A\u8A9E\u8A00\u74B0\u5883\u8CC7\u8A0A\u3002" },
		{ "MSG_ID_MISSING_LOCALE_LIST_2",   "EJPXD0032W: \u6307\u5B9A\u7684 NLS \u6A94 {1} \u4E2D\u7684\u5C6C\u6027 {0} \u6C92\u6709 locale \u5C6C\u6027\u8A2D\u5B9A\u3002" },
		{ "MSG_ID_MISSING_MOVE_0",           "EJPXD0058W: \u672A\u6307\u5B9A\u79FB\u52D5\u6A23\u5F0F\u53C3\u6578\u3002" },
		{ "MSG_ID_MISSING_OID_0",           "EJPXD0019W: \u7F3A\u5C11\u985E\u578B\u7269\u4EF6 ID \u7684\u5F15\u6578\u3002" },
		{ "MSG_ID_MISSING_PRINCIPAL_0",     "EJPXD0049W: \u672A\u6307\u5B9A\u4E3B\u9AD4\u540D\u7A31\u3002" },
		{ "MSG_ID_MISSING_PRINCIPAL_STYLE_0", "EJPXD0047W: \u672A\u6307\u5B9A\u4E3B\u9AD4\u6A23\u5F0F\u3002" },
		{ "MSG_ID_MISSING_SELECT_0",        "EJPXD0022W: \u5728\u5177\u6709\u5169\u500B\u5F15\u6578\u7684 select \u9673\u8FF0\u5F0F\u4E2D\u7F3A\u5C11\u95DC\u9375\u5B57\u3002" },
		{ "MSG_ID_MISSING_TYPE_0",          "EJPXD0035W: \u672A\u6307\u5B9A\u985E\u578B\u8A2D\u5B9A\u3002" },
		{ "MSG_ID_NOT_IN_CLIENT_0",         "EJPXD0005E:  \u5728\u7528\u6236\u7AEF\u4E2D\u7121\u6CD5\u4F7F\u7528" },
		{ "MSG_ID_NOT_LOGGED_IN_0",         "EJPXD0001E:  \u60A8\u5C1A\u672A\u767B\u5165\u5165\u53E3\u7DB2\u7AD9" },
		{ "MSG_ID_NO_PARENT_0",             "EJPXD0021I: \u6C92\u6709\u6BCD\u7269\u4EF6\u3002" },
		{ "MSG_ID_NO_SELECTION_0",          "EJPXD0020W: \u672A\u9078\u53D6\u7269\u4EF6\u3002" },
		{ "MSG_ID_PACLIST_MISSING_0",       "EJPXD0087W: \u7F3A\u5C11 PacList \u5F15\u6578\u3002" },
		{ "MSG_ID_PACLIST_MODIFIED_0",      "EJPXD0089W: \u56E0\u70BA\u6709\u64F1\u7F6E\u4FEE\u6539\uFF0C\u6240\u4EE5\u7121\u6CD5\u57F7\u884C\u6307\u4EE4\u3002\u5FC5\u9808\u5148\u95DC\u9589\u73FE\u6709\u7684 PacList\u3002" },
        { "MSG_ID_PACLIST_READ_ONLY_0",     "EJPXD0090W: PacList \u662F\u4E0D\u53EF\u7DE8\u8F2F\u7684\u3002" },
		{ "MSG_ID_PORTAL_CONNECT_OFFLINE_0", "EJPXD0093E: \u7121\u6CD5\u9023\u63A5\u5165\u53E3\u7DB2\u7AD9 Scripting MBean\u3002" },
		{ "MSG_ID_PORTAL_CONNECT_SESSION_0", "EJPXD0092E: \u7121\u6CD5\u9023\u63A5\u5165\u53E3\u7DB2\u7AD9\u4F3A\u670D\u5668\uFF1A\u5DF2\u505C\u7528\u5165\u53E3\u7DB2\u7AD9 Bean\u3002" },
		{ "MSG_ID_PORTLET_MISMATCH_0",      "EJPXD0094W: \u6307\u5B9A\u7684\u63A7\u5236\u9805\u4E0D\u5305\u542B Portlet \u7684\u5BE6\u4F8B\u3002" },
		{ "MSG_ID_REPO_NO_MODULE_0",        "EJPXD0078W: \u627E\u4E0D\u5230\u76F8\u95DC\u7684 Web \u6A21\u7D44\u3002" },
		{ "MSG_ID_REPO_NO_SERVLET_0",       "EJPXD0079W: \u627E\u4E0D\u5230\u76F8\u95DC\u7684 Servlet\u3002" },
		{ "MSG_ID_REPO_OBJECT_NO_ACL_1",    "EJPXD0081W: \u9078\u53D6\u7684\u7269\u4EF6 {0} \u4E0D\u652F\u63F4 ACL \u6E05\u55AE\u3002" },
		{ "MSG_ID_REPO_TYPE_NO_ACL_1",      "EJPXD0080E: \u985E\u578B {0} \u7684\u7269\u4EF6\u4E0D\u652F\u63F4 ACL \u6E05\u55AE\u3002" },
		{ "MSG_ID_TRANSFER_OFFSPRING_0",    "EJPXD0060W: \u7121\u6CD5\u5C07\u9078\u53D6\u7684\u7BC0\u9EDE\u50B3\u9001\u5230\u5B83\u81EA\u5DF1\u7684\u5B50\u9805\u3002" },
		{ "MSG_ID_UNKNOWN_ACTIONSET_2",     "EJPXD0046W: \u6307\u5B9A\u7684\u52D5\u4F5C\u96C6 {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u52D5\u4F5C\u96C6\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_ATTR_2",          "EJPXD0027W: \u5C6C\u6027\u540D\u7A31 {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u5C6C\u6027\u540D\u7A31\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_BOOL_2",          "EJPXD0055W: \u6307\u5B9A\u7684\u503C {0} \u4E0D\u662F\u6709\u6548\u7684 Boolean \u503C\u8868\u793A\u5F0F\u3002\u5141\u8A31\u7684\u503C\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_CACHE_SCOPE_2",   "EJPXD0044W: \u6307\u5B9A\u7684\u5FEB\u53D6\u7BC4\u570D {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u7BC4\u570D\u503C\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_CRITERIA_2",      "EJPXD0038W: \u641C\u5C0B\u6E96\u5247 {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u6E96\u5247\u540D\u7A31\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_FLAG_2",          "EJPXD0042W: \u6307\u5B9A\u7684\u65D7\u6A19 {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u65D7\u6A19\u540D\u7A31\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_INDEX_2",         "EJPXD0040W: \u4E0D\u660E\u7684\u7D22\u5F15\u95DC\u9375\u5B57 {0}\uFF0C\u5DF2\u77E5\u7684\u95DC\u9375\u5B57\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_KEYWORD_2",       "EJPXD0053W: \u6307\u5B9A\u7684\u95DC\u9375\u5B57 {0} \u4E0D\u660E\uFF0C\u9810\u671F\u7684\u95DC\u9375\u5B57\u662F {1}\u3002" },
		{ "MSG_ID_UNKNOWN_LIST_2",          "EJPXD0034W: \u6307\u5B9A\u7684\u6E05\u55AE\u540D\u7A31 {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u6E05\u55AE\u540D\u7A31\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_MOVE_2",          "EJPXD0059W: \u6307\u5B9A\u7684\u79FB\u52D5\u6A23\u5F0F {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u503C\u5982\u4E0B\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_PRINCIPAL_2",     "EJPXD0050W: \u6307\u5B9A\u7684\u4E3B\u9AD4 {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u4E3B\u9AD4\u503C\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2", "EJPXD0048W: \u6307\u5B9A\u7684\u4E3B\u9AD4\u6A23\u5F0F {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u4E3B\u9AD4\u6A23\u5F0F\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_SELECT_2",        "EJPXD0023W: select \u95DC\u9375\u5B57 {0} \u4E0D\u660E\u3002\u5DF2\u77E5\u7684\u95DC\u9375\u5B57\u662F\uFF1A\n{1}" },
		{ "MSG_ID_UNKNOWN_TYPE_2",          "EJPXD0036W: \u6E05\u55AE\u985E\u578B\u8A2D\u5B9A {0} \u4E0D\u660E\u3002\u6709\u6548\u7684\u985E\u578B\u8A2D\u5B9A\u662F\uFF1A\n{1}" },
		{ "MSG_ID_VP_NEW_LOCALE_0",         "EJPXD0096W: \u4E0D\u652F\u63F4\u6B64\u529F\u80FD\u3002\u4F7F\u7528 \"set <id> title\" \u6307\u4EE4\u53EF\u5C07\u8A9E\u8A00\u74B0\u5883\u65B0\u589E\u5230\u865B\u64EC\u5165\u53E3\u7DB2\u7AD9\u7269\u4EF6\u4E2D\u3002" }
	};
}
