/*
 * Holds the shared names and defaults that the tags, the ping servlet and the session code use to
 * agree on request parameters, tag attributes, session keys and URL paths. The fields are public
 * static and not final, and callers read them directly, so changing one value changes every place
 * that uses it.
 */
package com.ibm.wps.odc.editors.portletintegration;

/**
 * List of Constants Used by ODC Editor Actions Portlet Integration
 *
 * Should this class be translated?
 * No
 *
 */
public class Constants {

	//
	// new/edit/view mode
	//
	public static String EDITOR_TYPE_ATTR_NAME = "type";
	/**
	 * EDITOR_MODE_ATTR_NAME and MODE_PARAM_NAME both hold "mode". EDITOR_TYPE_ATTR_NAME and
	 * ACTION_TYPE_ATTR_NAME both hold "type", so these names overlap between tag attributes and
	 * request parameters.
	 */
	public static String EDITOR_MODE_ATTR_NAME = "mode";

	//
	// Request parameter names passed to editors
	//
	public static String DOC_ID_PARAM_NAME = "docId";
	public static String DOCUMENT_PARAM_NAME = "document";
	public static String DIRECTORY_PARAM_NAME = "directory";
	public static String MODE_PARAM_NAME = "mode";
	public static String LOCALE_PARAM_NAME = "locale";
	public static String LOADURL_PARAM_NAME = "loadUrl";
	public static String SAVEURL_PARAM_NAME = "saveUrl";
	public static String PINGURL_PARAM_NAME = "pingUrl";
	public static String CSSFILES_PARAM_NAME = "cssFiles";
	public static String UID_PARAM_NAME = "uid";
	public static String CSSFILES_SEPARATOR = ";";

	//
	// Editor Registry Service Constants
	//
	public static String SVC_ED_TYPES_PROP_NAME = "editorTypes";
	public static String SVC_ED_CONTEXT_PROP_NAME = "context";
	public static String SVC_ED_LAUNCHER_JSP_CONTEXT_PROP_NAME = "launcherJspContext";
	public static String SVC_ED_LAUNCHER_JSP_PATH_PROP_NAME =  "launcherJspPath";
	/**
	 * Delimiters for the editor registry service properties: a comma between list entries and a
	 * dot between name parts, unlike the ";" used by CSSFILES_SEPARATOR.
	 */
	public static String SVC_ED_TYPES_DELIM = ",";
	public static String SVC_PROP_NAME_DELIM =  ".";

	//
	// Cookie names.
	//
	public static String LTPA_TOKEN_COOKIE_NAME = "LtpaToken";
	public static String JSESSIONID_COOKIE_NAME = "JSESSIONID";

	//
	// session map
	//
	public static String ACTIN_MAP_KEY = "com.ibm.wps.odc.editors.ActionInvokerMapKey";

	//
	// tags attributes names
	//
	public static String ACTION_INVOKER_VAR_ATTR_NAME = "invokerVar";
	/**
	 * Aliases DOC_ID_PARAM_NAME, so three places all use "docId": the tag attribute, the query
	 * string built by CreatePingScriptActionTag and the parameter that PingServlet reads.
	 */
	public static String DOC_ID_ATTR_NAME = DOC_ID_PARAM_NAME;

	public static String ACTION_STATUS_VAR_ATTR_NAME = "statusVar";
	public static String ACTION_TYPE_ATTR_NAME = "type";
	public static String CDS_WORK_SUB_DIR = "cds";

	public static String ACTION_INVOKER_ATTR_NAME = "actionInvokerAttribute";

   // strings used for Editor view page
	public static String EDITOR_OPEN_CONTEXT_PATH_ELEMENT = "/open/";
	public static String CDS_OPEN_CONTEXT_PATH_ELEMENT = "/cdsopen";

	// names of session objects
	public static String SESSION_WORK_DIR_ATTR_NAME = "cdsSessionWorkDirName";
	public static String COMPONENT_FILE_ATTR_NAME = "componentFilePath";
	public static String ACTION_TYPE_PARAM_NAME = "_epiAct";

	/**
	 * This is only the initial value of CreatePingScriptActionTag.pingInterval. That tag writes
	 * the field into its script only after setPingInterval is called, and otherwise asks
	 * MiscUtils.getPingInterval().
	 */
	public static int PING_INTERVAL = 20;

	//Constants for ping servlet
	public static String PING_SERVLET_URL = "/pingportlet";
	public static String PING_CONFIG_PROPS = "com.ibm.wps.odc.editors.Config";
	public static String PING_KEY = "ping.interval";

}
