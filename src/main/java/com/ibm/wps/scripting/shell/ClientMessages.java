/*
 * Defines a fixed table of message constants for the scripting shell client. Each constant is
 * built once when the class is initialized and is then shared by every caller. Every entry is
 * constructed the same way: a code string, the shared bundle name held in RESOURCE, a key equal to
 * its own field name, and this class's loader, so the whole set resolves against one bundle.
 * Callers only read the public static fields. The only constructor is private, and nothing in the
 * class changes after initialization.
 */
package com.ibm.wps.scripting.shell;

import com.ibm.wps.util.MessageCode;

/**
 * Message codes for the scripting shell client
 */
public final class ClientMessages
{

	/**
	 * A private compile-time constant holding a notice string. Because it is a String literal, its
	 * text is stored in the class file's constant pool, and because it is private no other class
	 * can reach it.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Every constant below uses this bundle base name, so moving or renaming the bundle means
	 * editing only this string. It points into a resources subpackage of this class's own package.
	 * It is a compile-time constant declared ahead of the fields that use it, so its value is in
	 * place before any MessageCode is built.
	 */
	private static final String RESOURCE = "com.ibm.wps.scripting.shell.resources.ClientMessages";
	
	// No public constructor - static utility class
	private ClientMessages()
	{
	}
	
	/**
	 * Each constant passes four things: its message code, the bundle base name, the bundle key,
	 * and the class loader that loaded this class. The loader lets the bundle be found next to
	 * this class rather than through the caller's loader. The key string repeats the field name,
	 * but the string is what gets looked up. If a field is renamed, the bundle entry only breaks
	 * if the string is changed too, and changing the string means changing the bundle key with it.
	 */
	public static final MessageCode MSG_ID_NOT_LOGGED_IN_0 = new MessageCode("EJPXD0001E",RESOURCE,"MSG_ID_NOT_LOGGED_IN_0",ClientMessages.class.getClassLoader());

	/**
	 * Fields are initialized in the order written, during class initialization, so the first
	 * access to any one constant builds all of them. If any MessageCode constructor here threw,
	 * class initialization would fail and the class would stay unusable for the rest of that run.
	 */
	public static final MessageCode MSG_ID_ALREADY_LOGGED_IN_0 = new MessageCode("EJPXD0002E",RESOURCE,"MSG_ID_ALREADY_LOGGED_IN_0",ClientMessages.class.getClassLoader());
	/**
	 * The code strings are not consecutive: 0003 and 0004 do not appear in this class, and neither
	 * do 0011 to 0014, 0076, 0077, 0082 to 0086 or 0088. Each code that does appear is used only
	 * once, so a new constant needs a code not already listed here.
	 */
	public static final MessageCode MSG_ID_NOT_IN_CLIENT_0 = new MessageCode("EJPXD0005E",RESOURCE,"MSG_ID_NOT_IN_CLIENT_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BAD_MODEL_TYPE_1 = new MessageCode("EJPXD0006E",RESOURCE,"MSG_ID_BAD_MODEL_TYPE_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BAD_RESOURCE_TYPE_2 = new MessageCode("EJPXD0007E",RESOURCE,"MSG_ID_BAD_RESOURCE_TYPE_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BAD_CONT_NODE_TYPE_1 = new MessageCode("EJPXD0008E",RESOURCE,"MSG_ID_BAD_CONT_NODE_TYPE_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BAD_COMP_NODE_TYPE_1 = new MessageCode("EJPXD0009E",RESOURCE,"MSG_ID_BAD_COMP_NODE_TYPE_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BAD_REPO_NODE_TYPE_1 = new MessageCode("EJPXD0010E",RESOURCE,"MSG_ID_BAD_REPO_NODE_TYPE_1",ClientMessages.class.getClassLoader());
	/**
	 * The last character of the code strings varies across the table: this one ends in W, while
	 * the entries above end in E. That character is part of the string passed to MessageCode, so
	 * changing it changes the code value itself.
	 */
	public static final MessageCode MSG_ID_CONNECT_FAILED_0 = new MessageCode("EJPXD0015W",RESOURCE,"MSG_ID_CONNECT_FAILED_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_LOGIN_FAILED_1 = new MessageCode("EJPXD0016W",RESOURCE,"MSG_ID_LOGIN_FAILED_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BEAN_EXISTS_1 = new MessageCode("EJPXD0017E",RESOURCE,"MSG_ID_BEAN_EXISTS_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BEAN_NOT_ENABLED_1 = new MessageCode("EJPXD0018E",RESOURCE,"MSG_ID_BEAN_NOT_ENABLED_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_OID_0 = new MessageCode("EJPXD0019W",RESOURCE,"MSG_ID_MISSING_OID_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_NO_SELECTION_0 = new MessageCode("EJPXD0020W",RESOURCE,"MSG_ID_NO_SELECTION_0",ClientMessages.class.getClassLoader());
	/**
	 * This is the only entry in the table whose code ends in I; every other code ends in E or W.
	 */
	public static final MessageCode MSG_ID_NO_PARENT_0 = new MessageCode("EJPXD0021I",RESOURCE,"MSG_ID_NO_PARENT_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_SELECT_0 = new MessageCode("EJPXD0022W",RESOURCE,"MSG_ID_MISSING_SELECT_0",ClientMessages.class.getClassLoader());
	/**
	 * For every constant in the table, the key string matches the field name character for
	 * character, including the trailing _2 here. Keep them in step when adding entries so the
	 * field name stays a guide to the bundle key.
	 */
	public static final MessageCode MSG_ID_UNKNOWN_SELECT_2 = new MessageCode("EJPXD0023W",RESOURCE,"MSG_ID_UNKNOWN_SELECT_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BAD_INDEX_PATH_1 = new MessageCode("EJPXD0024W",RESOURCE,"MSG_ID_BAD_INDEX_PATH_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_INVALID_INDEX_PATH_2 = new MessageCode("EJPXD0025W",RESOURCE,"MSG_ID_INVALID_INDEX_PATH_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_ATTR_0 = new MessageCode("EJPXD0026W",RESOURCE,"MSG_ID_MISSING_ATTR_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_ATTR_2 = new MessageCode("EJPXD0027W",RESOURCE,"MSG_ID_UNKNOWN_ATTR_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BAD_ATTR_2 = new MessageCode("EJPXD0028W",RESOURCE,"MSG_ID_BAD_ATTR_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BAD_NLS_SET_1 = new MessageCode("EJPXD0029W",RESOURCE,"MSG_ID_BAD_NLS_SET_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_LOCALE_0 = new MessageCode("EJPXD0030W",RESOURCE,"MSG_ID_MISSING_LOCALE_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BAD_LOCALE_1 = new MessageCode("EJPXD0031W",RESOURCE,"MSG_ID_BAD_LOCALE_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_LOCALE_LIST_2 = new MessageCode("EJPXD0032W",RESOURCE,"MSG_ID_MISSING_LOCALE_LIST_2",ClientMessages.class.getClassLoader());
	/**
	 * From 0033 to 0050 the constants come in pairs: a MISSING_..._0 field on an odd code,
	 * followed by an UNKNOWN_..._2 field on the next even code. The pattern continues later with
	 * BOOL and MOVE, but nothing in the code enforces it, so it holds only as long as new entries
	 * follow it.
	 */
	public static final MessageCode MSG_ID_MISSING_LIST_0 = new MessageCode("EJPXD0033W",RESOURCE,"MSG_ID_MISSING_LIST_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_LIST_2 = new MessageCode("EJPXD0034W",RESOURCE,"MSG_ID_UNKNOWN_LIST_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_TYPE_0 = new MessageCode("EJPXD0035W",RESOURCE,"MSG_ID_MISSING_TYPE_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_TYPE_2 = new MessageCode("EJPXD0036W",RESOURCE,"MSG_ID_UNKNOWN_TYPE_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_CRITERIA_0 = new MessageCode("EJPXD0037W",RESOURCE,"MSG_ID_MISSING_CRITERIA_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_CRITERIA_2 = new MessageCode("EJPXD0038W",RESOURCE,"MSG_ID_UNKNOWN_CRITERIA_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_INDEX_0 = new MessageCode("EJPXD0039W",RESOURCE,"MSG_ID_MISSING_INDEX_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_INDEX_2 = new MessageCode("EJPXD0040W",RESOURCE,"MSG_ID_UNKNOWN_INDEX_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_FLAG_0 = new MessageCode("EJPXD0041W",RESOURCE,"MSG_ID_MISSING_FLAG_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_FLAG_2 = new MessageCode("EJPXD0042W",RESOURCE,"MSG_ID_UNKNOWN_FLAG_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_CACHE_SCOPE_0 = new MessageCode("EJPXD0043W",RESOURCE,"MSG_ID_MISSING_CACHE_SCOPE_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_CACHE_SCOPE_2 = new MessageCode("EJPXD0044W",RESOURCE,"MSG_ID_UNKNOWN_CACHE_SCOPE_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_ACTIONSET_0 = new MessageCode("EJPXD0045W",RESOURCE,"MSG_ID_MISSING_ACTIONSET_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_ACTIONSET_2 = new MessageCode("EJPXD0046W",RESOURCE,"MSG_ID_UNKNOWN_ACTIONSET_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_PRINCIPAL_STYLE_0 = new MessageCode("EJPXD0047W",RESOURCE,"MSG_ID_MISSING_PRINCIPAL_STYLE_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2 = new MessageCode("EJPXD0048W",RESOURCE,"MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_PRINCIPAL_0 = new MessageCode("EJPXD0049W",RESOURCE,"MSG_ID_MISSING_PRINCIPAL_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_PRINCIPAL_2 = new MessageCode("EJPXD0050W",RESOURCE,"MSG_ID_UNKNOWN_PRINCIPAL_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_FIND_NONE_0 = new MessageCode("EJPXD0051W",RESOURCE,"MSG_ID_FIND_NONE_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_FIND_MANY_0 = new MessageCode("EJPXD0052W",RESOURCE,"MSG_ID_FIND_MANY_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_KEYWORD_2 = new MessageCode("EJPXD0053W",RESOURCE,"MSG_ID_UNKNOWN_KEYWORD_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_BOOL_0 = new MessageCode("EJPXD0054W",RESOURCE,"MSG_ID_MISSING_BOOL_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_BOOL_2 = new MessageCode("EJPXD0055W",RESOURCE,"MSG_ID_UNKNOWN_BOOL_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_INT_0 = new MessageCode("EJPXD0056W",RESOURCE,"MSG_ID_MISSING_INT_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_BAD_INT_1 = new MessageCode("EJPXD0057W",RESOURCE,"MSG_ID_BAD_INT_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_MISSING_MOVE_0 = new MessageCode("EJPXD0058W",RESOURCE,"MSG_ID_MISSING_MOVE_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_UNKNOWN_MOVE_2 = new MessageCode("EJPXD0059W",RESOURCE,"MSG_ID_UNKNOWN_MOVE_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_TRANSFER_OFFSPRING_0 = new MessageCode("EJPXD0060W",RESOURCE,"MSG_ID_TRANSFER_OFFSPRING_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_DELETE_NON_LEAF_0 = new MessageCode("EJPXD0061W",RESOURCE,"MSG_ID_DELETE_NON_LEAF_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_CONTENT_NOT_A_THEME_1 = new MessageCode("EJPXD0062W",RESOURCE,"MSG_ID_CONTENT_NOT_A_THEME_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_CONTENT_NEW_LOCALE_0 = new MessageCode("EJPXD0063W",RESOURCE,"MSG_ID_CONTENT_NEW_LOCALE_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_CONTENT_NEED_MARKUP_0 = new MessageCode("EJPXD0064W",RESOURCE,"MSG_ID_CONTENT_NEED_MARKUP_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_CONTENT_URL_ONLY_0 = new MessageCode("EJPXD0065W",RESOURCE,"MSG_ID_CONTENT_URL_ONLY_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1 = new MessageCode("EJPXD0066W",RESOURCE,"MSG_ID_CONTENT_MARKUP_UNSUPPORTED_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0 = new MessageCode("EJPXD0067W",RESOURCE,"MSG_ID_CONTENT_DERIVE_PAGE_ONLY_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_CONTENT_NEW_PARAM_0 = new MessageCode("EJPXD0068W",RESOURCE,"MSG_ID_CONTENT_NEW_PARAM_0",ClientMessages.class.getClassLoader());
	
	/**
	 * The blank lines before codes 0069, 0078 and 0080 only group the text. Initialization still
	 * follows textual order across the whole class.
	 */
	public static final MessageCode MSG_ID_LAYOUT_TO_CONTROL_0 = new MessageCode("EJPXD0069W",RESOURCE,"MSG_ID_LAYOUT_TO_CONTROL_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_LAYOUT_MISSING_ORIENTATION_0 = new MessageCode("EJPXD0070W",RESOURCE,"MSG_ID_LAYOUT_MISSING_ORIENTATION_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2 = new MessageCode("EJPXD0071W",RESOURCE,"MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_LAYOUT_NOT_A_SKIN_1 = new MessageCode("EJPXD0072W",RESOURCE,"MSG_ID_LAYOUT_NOT_A_SKIN_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_LAYOUT_SELECT_CONTAINER_0 = new MessageCode("EJPXD0073W",RESOURCE,"MSG_ID_LAYOUT_SELECT_CONTAINER_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_LAYOUT_SELECT_NO_CONTROL_0 = new MessageCode("EJPXD0074W",RESOURCE,"MSG_ID_LAYOUT_SELECT_NO_CONTROL_0",ClientMessages.class.getClassLoader());
	/**
	 * Ends the run 0069 to 0075 set apart by the surrounding blank lines; the codes within it are
	 * consecutive.
	 */
	public static final MessageCode MSG_ID_LAYOUT_NEED_PORTLET_1 = new MessageCode("EJPXD0075W",RESOURCE,"MSG_ID_LAYOUT_NEED_PORTLET_1",ClientMessages.class.getClassLoader());

	public static final MessageCode MSG_ID_REPO_NO_MODULE_0 = new MessageCode("EJPXD0078W",RESOURCE,"MSG_ID_REPO_NO_MODULE_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_REPO_NO_SERVLET_0 = new MessageCode("EJPXD0079W",RESOURCE,"MSG_ID_REPO_NO_SERVLET_0",ClientMessages.class.getClassLoader());

	/**
	 * This code ends in E, while the next line's ends in W, even though the two field names differ
	 * only in TYPE versus OBJECT. They are distinct constants with separate bundle keys, so their
	 * texts are looked up independently.
	 */
	public static final MessageCode MSG_ID_REPO_TYPE_NO_ACL_1 = new MessageCode("EJPXD0080E",RESOURCE,"MSG_ID_REPO_TYPE_NO_ACL_1",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_REPO_OBJECT_NO_ACL_1 = new MessageCode("EJPXD0081W",RESOURCE,"MSG_ID_REPO_OBJECT_NO_ACL_1",ClientMessages.class.getClassLoader());
	/**
	 * From here on, entries with different name prefixes (PACLIST, CONTENT, PORTAL, PORTLET,
	 * LAYOUT, VP) are interleaved in ascending code order. In this block, a constant's position in
	 * the text follows its code number rather than its prefix.
	 */
	public static final MessageCode MSG_ID_PACLIST_MISSING_0 = new MessageCode("EJPXD0087W",RESOURCE,"MSG_ID_PACLIST_MISSING_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_PACLIST_MODIFIED_0 = new MessageCode("EJPXD0089W",RESOURCE,"MSG_ID_PACLIST_MODIFIED_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_PACLIST_READ_ONLY_0 = new MessageCode("EJPXD0090W",RESOURCE,"MSG_ID_PACLIST_READ_ONLY_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_CONTENT_NEED_PARAM_0 = new MessageCode("EJPXD0091W",RESOURCE,"MSG_ID_CONTENT_NEED_PARAM_0",ClientMessages.class.getClassLoader());
	/**
	 * Like every entry, these two E codes are built eagerly during class initialization, whether
	 * or not the shell ever reports them.
	 */
	public static final MessageCode MSG_ID_PORTAL_CONNECT_SESSION_0 = new MessageCode("EJPXD0092E",RESOURCE,"MSG_ID_PORTAL_CONNECT_SESSION_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_PORTAL_CONNECT_OFFLINE_0 = new MessageCode("EJPXD0093E",RESOURCE,"MSG_ID_PORTAL_CONNECT_OFFLINE_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_PORTLET_MISMATCH_0 = new MessageCode("EJPXD0094W",RESOURCE,"MSG_ID_PORTLET_MISMATCH_0",ClientMessages.class.getClassLoader());
	public static final MessageCode MSG_ID_LAYOUT_UNSET_WIDTH_0 = new MessageCode("EJPXD0095W",RESOURCE,"MSG_ID_LAYOUT_UNSET_WIDTH_0",ClientMessages.class.getClassLoader());
	/**
	 * This is the highest code in the table; appending a new entry after it keeps the ascending
	 * order that runs through this final block.
	 */
	public static final MessageCode MSG_ID_VP_NEW_LOCALE_0 = new MessageCode("EJPXD0096W",RESOURCE,"MSG_ID_VP_NEW_LOCALE_0",ClientMessages.class.getClassLoader());
}
