/*
 * Holds string constants that the admin portlets share as request or context parameter keys and
 * their allowed values; nothing here reads them, so each value's meaning lies with the code that
 * sets and compares it. Values are short codes, and no two constants share a value, so a reader
 * can tell any two apart.
 */
package com.ibm.wps.portlets.admin.shared;

public class SharedParamConstants {

	public static final String WORKING_CONTENT_NODE = "WCN";
	
	public static final String WORKING_RESOURCE_OBJECT = "WRO";
	
	public static final String ORIGIN_CONTENT_NODE = "OCN";
	
	public static final String WORKING_NAVIGATION_NODE = "WNN";

	public static final String ORIGIN_NAVIGATION_NODE = "ONN";
	
	/**
	 * Values for this key are the three PROPERTIES_ACTION_TYPE_* constants below, going by the
	 * trailing comment.
	 */
	public static final String PROPERTIES_ACTION_TYPE = "PAT"; // create, edit, quickcreate


	public static final String PROPERTIES_ACTION_TYPE_CREATE = "PTC";

	public static final String PROPERTIES_ACTION_TYPE_EDIT = "PTE";

	public static final String PROPERTIES_ACTION_TYPE_QUICK_CREATE = "PTQ";
	
	/**
	 * Values for this key are the four PROPERTIES_CONTENT_NODE_TYPE_* constants below.
	 */
	public static final String PROPERTIES_CONTENT_NODE_TYPE = "PNT"; // composition, label, external url, internal url
	
	public static final String PROPERTIES_CONTENT_NODE_TYPE_COMPOSITION = "PNTC";

	public static final String PROPERTIES_CONTENT_NODE_TYPE_LABEL = "PNTL";
	
	public static final String PROPERTIES_CONTENT_NODE_TYPE_EXTERNAL_URL = "PNTE";
	
	public static final String PROPERTIES_CONTENT_NODE_TYPE_INTERNAL_URL = "PNTI";

	public static final String PROPERTIES_CONTENT_NODE_PARENT = "PNP";

	public static final String RETURN_VALUE = "RV";

	/**
	 * The four RETURN_* values are lowercase codes, so a reader must compare them with equals and
	 * exact case; equalsIgnoreCase would also work but "SS" is not a value set here.
	 */
	public static final String RETURN_STATE = "RS"; // ss, fl, dt, cl

	public static final String RETURN_SUCCESS = "ss";

	public static final String RETURN_FAIL = "fl";
	
	public static final String RETURN_DELETED = "dt";
	
	public static final String RETURN_CANCEL = "cl";

	
	public static final String MANAGEPAGES_TABLE_INDEX = "MTI";
	
	public static final String WPS_ADMIN_NAVIGATION_HELPER = "ANH";
	
	/**
	 * These three values differ in length ("init" has four characters), so code must not assume
	 * three-character codes.
	 */
	public static final String WPS_ADMIN_NAVIGATION_PUSH = "psh";
	
	public static final String WPS_ADMIN_NAVIGATION_POP = "pop";
	
	public static final String WPS_ADMIN_NAVIGATION_INIT = "init";
	
	public static final String RESET_PARAM = "RST";
	
	
	public static final String ORIGIN_PAGE_STATE = "OPS";
	
	public static final String WPS_PORTLET_WINDOW_STATE_SOLO = "slo";
	
	public static final String WPS_PORTLET_WINDOW_STATE_NORMAL = "nml";
	
	public static final String WPS_PORTLET_WINDOW_STATE_MAXIMIZED = "max";
	
	
	public static final String SUPPORT_PAGE_DELETE = "SPD";
	
	/**
	 * TRUE and FALSE are strings, not booleans: Boolean.valueOf("t") yields false, so compare the
	 * parameter with equals against these constants.
	 */
	public static final String TRUE = "t"; // "true"
	
	public static final String FALSE = "f"; // "false"
	
	/**
	 * Values for this key are ACTIVE and INACTIVE below.
	 */
	public static final String PAGE_STATUS = "STS"; // active, inactive

	public static final String ACTIVE = "act"; 

	public static final String INACTIVE = "ina";
	
	public static final String ACCESS_ORIGIN = "ao";
	
	public static final String DIRECT = "dct";
	
	public static final String THEME = "thm";
	
	public static final String USERS_AND_GROUPS_ENROLL = "uage";
	
	public static final String USERS_AND_GROUPS_UPDATE = "uagu";
	
	public static final String WORKING_USER_OBJECT_ID = "wuid";
}
