/*
 * Supplies a fixed table of key-to-message pairs for administration portlet errors and notices
 * through the standard ListResourceBundle mechanism. The class name, a base name followed by an
 * underscore and a locale suffix, is what lets ResourceBundle.getBundle choose it as a
 * locale-specific variant. The inherited lookup methods call getContents and index the table by
 * key, so callers fetch text with getString rather than touching the array. The class holds no
 * other state and needs no call order beyond normal bundle loading.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Messages specific to Administration portlets
 *
 */
public class AdminMessages_iw extends ListResourceBundle {

	/**
	 * Each row is a String key and its message. The base class reads the rows into a lookup map,
	 * so a null key or value would fail there. Keys must stay unique, because a repeated key would
	 * silently replace the earlier row. The trailing digit of each key matches the number of
	 * numbered placeholders in its message. For example, localizedsettings_LOCALIZER_NOT_FOUND_2
	 * carries {0} and {1}, TITLE_TOOLONG_1 carries only {0}, and every _0 key carries none. Each
	 * message begins with its own code, such as EJPAB0030E, so the codes can be traced across
	 * locale variants. Some messages are written as English text, and others are given entirely as
	 * Unicode escapes. Entries are not sorted by code, and lookup does not depend on their order.
	 */
	private static final Object[][] resources = {
		{"localizedsettings_ACTION_FAIL_0","EJPAB0030E: \u05d4\u05e4\u05e2\u05d5\u05dc\u05d4 \u05e0\u05db\u05e9\u05dc\u05d4 \u05d1\u05d2\u05dc\u05dc \u05e9\u05d2\u05d9\u05d0\u05d4 \u05e4\u05e0\u05d9\u05de\u05d9\u05ea.\u200f"},
		{"localizedsettings_CLASS_NOT_FOUND_1","EJPAB0034E: Class {0} can not be found.\u200e"},
		{"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0","EJPAB0036E: Failed to create ResourceLocalizedInfo class.\u200e"},
		{"localizedsettings_DESCRIPTION_TOOLONG_1","EJPAB0051E: \u05d4\u05ea\u05d9\u05d0\u05d5\u05e8 \u05d0\u05e8\u05d5\u05da \u05de\u05d3\u05d9, \u05d4\u05d0\u05d5\u05e8\u05da \u05d4\u05de\u05e8\u05d1\u05d9 \u05d4\u05d5\u05d0 {0}.\u200f"},
		{"localizedsettings_EMPTY_DESCRIPTION_0","EJPAB0033E: \u05d4\u05ea\u05d9\u05d0\u05d5\u05e8 \u05e8\u05d9\u05e7.\u200f"},
		{"localizedsettings_EMPTY_TITLE_0","EJPAB0032E: \u05d4\u05db\u05d5\u05ea\u05e8\u05ea \u05e8\u05d9\u05e7\u05d4.\u200f"},
		{"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0","EJPAB0039E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d0\u05d7\u05d6\u05e8 \u05d0\u05ea \u05d0\u05d6\u05d5\u05e8 \u05d1\u05e8\u05d9\u05e8\u05ea \u05d4\u05de\u05d7\u05d3\u05dc \u05e2\u05d1\u05d5\u05e8 \u05de\u05e9\u05d0\u05d1 \u05d6\u05d4."},
		{"localizedsettings_LOCALIZER_NOT_FOUND_2","EJPAB0037E: Failed to find ResourceLocalizedInfo class scope {0} scopeid {1}.\u200e"},
		{"localizedsettings_RESOURCE_OID_NOT_FOUND_0","EJPAB0035E: Resource object id can not be found.\u200e"},
		{"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0","EJPAB0038E: Resource object id is not provided.\u200e"},
		{"localizedsettings_TITLE_TOOLONG_1","EJPAB0031E: \u05d4\u05db\u05d5\u05ea\u05e8\u05ea \u05d0\u05e8\u05d5\u05db\u05d4 \u05de\u05d3\u05d9, \u05d4\u05d0\u05d5\u05e8\u05da \u05d4\u05de\u05e8\u05d1\u05d9 \u05d4\u05d5\u05d0 {0}.\u200f"},
		{"loadClass_ACCESS_ERROR_0","EJPAB0019E: Illegal access exception, Help for an administration portlet in Integrated Solutions Console cannot be displayed.\u200e"},
		{"loadClass_CLASS_NOT_FOUND_0","EJPAB0013E: ISCHelp class was not found, Help for an administration portlet in Integrated Solutions Console cannot be displayed.\u200e"},
		{"loadClass_CONSTRUCTOR_ERROR_0","EJPAB0015E: Runtime Exception is thrown in constructor, Help for an administration portlet in Integrated Solutions Console cannot be displayed.\u200e"},
		{"loadClass_DEPENDENCY_ERROR_0","EJPAB0016E: A class on which the targetted class depends is not found, Help for an administration portlet in Integrated Solutions Console cannot be displayed.\u200e"},
		{"loadClass_INITIALIZER_ERROR_0","EJPAB0014E: Runtime Exception is thrown in static initializer, Help for an administration portlet in Integrated Solutions Console cannot be displayed.\u200e"},
		{"loadClass_INSTANTIATION_ERROR_0","EJPAB0021E: Instantiating error, Help for an administration portlet in Integrated Solutions Console cannot be displayed.\u200e"},
		{"loadClass_INVOCATION_ERROR_0","EJPAB0020E: Method invocation error, Help for an administration portlet in Integrated Solutions Console cannot be displayed.\u200e"},
		{"loadClass_METHOD_NOT_FOUND_0","EJPAB0018E: Targeted Method AdminPortlethelp() not found, Help for an administration portlet in Integrated Solutions Console cannot be displayed.\u200e"},
		{"loadClass_UNKNOWN_ERROR_0","EJPAB0017E: Unknown Error occurred, Help for an administration portlet in Integrated Solutions Console cannot be displayed.\u200e"},
		{"search_CCNOTBESET_0","EJPAB0005E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d1\u05d7\u05d5\u05e8 \u05ea\u05e0\u05d0\u05d9"},
		{"search_CNOTVALID_0","EJPAB0004E: \u05d0\u05e4\u05e9\u05e8\u05d5\u05ea \u05ea\u05e0\u05d0\u05d9 \u05d4\u05d7\u05d9\u05e4\u05d5\u05e9 \u05d0\u05d9\u05e0\u05d4 \u05d7\u05d5\u05e7\u05d9\u05ea"},
		{"search_EMPTYVALUE_0","EJPAB0006E: \u05e2\u05e8\u05da \u05d4\u05e7\u05dc\u05d8 \u05d0\u05d9\u05e0\u05d5 \u05d9\u05db\u05d5\u05dc \u05dc\u05d4\u05d9\u05d5\u05ea \u05e8\u05d9\u05e7"},
		{"search_INVALIDDATA_0","EJPAB0007E: \u05d4\u05e0\u05ea\u05d5\u05e0\u05d9\u05dd \u05e9\u05e6\u05d5\u05d9\u05e0\u05d5 \u05d0\u05d9\u05e0\u05dd \u05d7\u05d5\u05e7\u05d9\u05d9\u05dd"},
		{"search_NOCC_0","EJPAB0003E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0 \u05ea\u05e0\u05d0\u05d9"},
		{"search_NORESULTS_ERROR_0","EJPAB0010E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d5 \u05ea\u05d5\u05e6\u05d0\u05d5\u05ea \u05d1\u05d2\u05dc\u05dc \u05e9\u05d2\u05d9\u05d0\u05d4 \u05e4\u05e0\u05d9\u05de\u05d9\u05ea \u05e9\u05dc  SearchableManager.\u200f"},
		{"search_NORESULTS_QUERY_0","EJPAB0009I: \u200f \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d5 \u05ea\u05d5\u05e6\u05d0\u05d5\u05ea \u05de\u05ea\u05e0\u05d0\u05d9 \u05e9\u05d0\u05d9\u05dc\u05ea\u05ea \u05d4\u05d7\u05d9\u05e4\u05d5\u05e9.\u200f"},
		{"search_NORTSC_0","EJPAB0001E: \u05dc\u05d0 \u05e6\u05d5\u05d9\u05df \u05e1\u05d5\u05d2 \u05de\u05e9\u05d0\u05d1 \u05d0\u05d5 class \u05e9\u05d4\u05d5\u05d0 \u05d1\u05e8-\u05d7\u05d9\u05e4\u05d5\u05e9, \u05d9\u05ea\u05db\u05df \u05e9\u05d1\u05ea\u05d2 \u05d7\u05e1\u05e8\u05d9\u05dd \u05de\u05d0\u05e4\u05d9\u05d9\u05e0\u05d9\u05dd \u05d3\u05e8\u05d5\u05e9\u05d9\u05dd."},
		{"search_NOSI_0","EJPAB0002E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0 \u05de\u05d5\u05e4\u05e2 \u05d1\u05e8-\u05d7\u05d9\u05e4\u05d5\u05e9 \u05d0\u05d5 \u05e9\u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d9\u05e6\u05d5\u05e8 \u05de\u05d5\u05e4\u05e2 \u05db\u05d6\u05d4"},
		{"search_TOOMUCHDATA_0","EJPAB0008E: \u05de\u05e1\u05e4\u05e8 \u05ea\u05d5\u05e6\u05d0\u05d5\u05ea \u05d4\u05d7\u05d9\u05e4\u05d5\u05e9 \u05d7\u05d5\u05e8\u05d2 \u05de\u05de\u05d2\u05d1\u05dc\u05ea \u05d4\u05e4\u05e8\u05d9\u05d8\u05d9\u05dd \u05d4\u05de\u05d5\u05ea\u05e8\u05d9\u05dd \u05d1\u05de\u05e0\u05d5\u05e2 \u05d4\u05d7\u05d9\u05e4\u05d5\u05e9.\u200f"},
		{"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2","EJPAB0040E: \u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 \u05d6\u05d4 \u05d3\u05d5\u05e8\u05e9 \u05e9\u05e8\u05ea \u05e4\u05d5\u05e8\u05d8\u05dc \u05d1\u05d2\u05e8\u05e1\u05d4 {0} \u05dc\u05e4\u05d7\u05d5\u05ea.  \u05d4\u05d2\u05e8\u05e1\u05d4 \u05d4\u05e0\u05d5\u05db\u05d7\u05d9\u05ea \u05e9\u05dc \u05e9\u05e8\u05ea \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc \u05d4\u05d9\u05d0 {1}.\u200f"},
		{"customizer_NO_AUTHORIZTION_ERROR_0","EJPAB0012E: \u05d0\u05d9\u05df \u05dc\u05db\u05dd \u05d4\u05e8\u05e9\u05d0\u05d5\u05ea \u05d2\u05d9\u05e9\u05d4 \u05de\u05ea\u05d0\u05d9\u05de\u05d5\u05ea \u05dc\u05d1\u05d9\u05e6\u05d5\u05e2 \u05d4\u05e4\u05e2\u05d5\u05dc\u05d4.\u200f \u05e0\u05d0 \u05dc\u05e4\u05e0\u05d5\u05ea \u05dc\u05de\u05e0\u05d4\u05dc\u05df.\u200f"},
		{"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0","EJPAB0011E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4, \u05e0\u05d0 \u05dc\u05dc\u05d7\u05d5\u05e5 \u05e2\u05dc \u05d4\u05dc\u05d7\u05e6\u05df \"\u05e1\u05d9\u05d5\u05dd\" \u05db\u05d3\u05d9 \u05dc\u05e2\u05d6\u05d5\u05d1 \u05d0\u05ea \u05d4\u05d3\u05e3.\u200f"},
		{"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0","EJPAB0050E: The AdminNavHelper was not found on the request.  This portlet requires that the AdminNavHelper tag be present in the theme in order to be displayed.\u200e"}
	};

	/**
	 * ListResourceBundle calls this to build its lookup the first time a key is requested from
	 * this bundle. It does not call it for every getString. A key missing from the table is not an
	 * error at this level, because the inherited lookup then tries the parent bundle that
	 * getBundle attached.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same static array on every call, with no copying or filtering. Any change to
		// the rows takes effect only once the base class has built its map from them. The messages
		// are returned as raw patterns, so their placeholders such as {0} remain for the caller to
		// fill.
		return resources;
	}

}
