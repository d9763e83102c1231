/*
 * Supplies the Turkish-locale table of servlet messages as a ListResourceBundle, mapping each
 * message key to its text. ResourceBundle.getBundle picks this class by its "_tr" suffix when the
 * requested locale's language is Turkish, then calls getContents to fill its lookup map. Callers
 * then read messages with getString or getObject using the keys listed below. Any key not found
 * here is looked up in the parent bundle of the same base name, if such a bundle exists. The class
 * keeps no state besides the static table, which is built when the class is initialized, before
 * any instance can return it.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

//
// Properties for VWAT (turkish)
//


public class VWATServletMessages_tr extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this the first time a key is looked up, not in the constructor. It
	 * copies every key/value pair into a hash map and then serves later lookups from that map. A
	 * null key or a null value in any row makes that first lookup throw NullPointerException. If
	 * two rows share a key, the later row overwrites the earlier one in the map, so keys must stay
	 * unique. A key that appears in no row is not an error here; the lookup goes on to the parent
	 * bundle, and getString throws MissingResourceException only when no bundle in the chain has
	 * the key.
	 */
	public Object[][] getContents() {
		// The same static array is handed back on each call. The superclass only reads it while
		// building its map, so edits made to the array after that first lookup do not change the
		// messages returned.
		return resources;
	}

	private static final Object[][] resources = {
		{"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: [G'\uff25\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 \uff57hile accessing the application container.\u0130\u0131\uff5c]"},
		{"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff46\uff49\uff4e\uff44 Container settings.\u0130\u0131\uff5c]"},
		{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: [G'\uff30\uff45\uff52\uff4d\uff49\uff53\uff53\uff49\uff4f\uff4e \uff44\uff45\uff4eied for reading Container settings.\u0130\u0131\uff5c]"},
		{"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43curred while parsing the URI.\u0130\u0131\uff5c]"},
		{"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: [G'\uff35\uff32\uff29 \uff44\uff4f\uff45\uff53 \uff4e\uff4f\uff54 \uff48\uff41ve the context root.\u0130\u0131\uff5c]"},
		{"ERROR_HANDLER_FAILED_0", "EJQIF0038E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43urred while invoking the error handler.\u0130\u0131\uff5c]"},
		{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff49\uff4e\uff53\uff54\uff41ntiate the error handler class.\u0130\u0131\uff5c]"},
		{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff49\uff4e\uff53\uff54\uff41ntiate the error handler class.\u0130\u0131\uff5c]"},
		{"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff54he error handler class.\u0130\u0131\uff5c]"},
		{"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: [G'\uff25\uff52\uff52\uff4f\uff52 \uff48\uff41\uff4e\uff44\uff4c\uff45\uff52 \uff43\uff4c\uff41ss is not a valid implementation of ErrorHandler interface.\u0130\u0131\uff5c]"},
		{"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff45\uff53\uff54\uff41\uff42\uff4cish session for the Virtual Web Application.\u0130\u0131\uff5c]"},
		{"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff52\uff45\uff54\uff52ieve the current user.\u0130\u0131\uff5c]"},
		{"GET_VWA_FAILED_0", "EJQIF0010E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff52\uff45\uff54\uff52\uff49eve the Virtual Web Application.\u0130\u0131\uff5c]"},
		{"INVALID_ZONE_B_0", "EJQIF0017E: [G'\uff3a\uff4f\uff4e\uff45 \uff52\uff45\uff53\uff4f\uff4c\uff56\uff45\uff52 \uff43ould not find the zone.\u0130\u0131\uff5c]"},
		{"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43urred while invoking the proxy request.\u0130\u0131\uff5c]"},
		{"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52\uff45d while invoking the proxy request due to incorrect configuration.\u0130\u0131\uff5c]"},
		{"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43urred while processing the response.\u0130\u0131\uff5c]"},
		{"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43\uff55\uff52\uff52ed while processing the response due to incorrect configuration.\u0130\u0131\uff5c]"},
		{"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: [G'\uff29\uff4e\uff56\uff41\uff4c\uff49\uff44 \uff30\uff55\uff4d\uff41 \uff21\uff44min Home name provided.\u0130\u0131\uff5c]"},
		{"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: [G'\uff35\uff4e\uff41\uff42\uff4c\uff45 \uff54\uff4f \uff46\uff49\uff4ed Puma Admin Home.\u0130\u0131\uff5c]"},
		{"SEND_ERROR_FAILED_0", "EJQIF0039E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43urred while sending an error in the response.\u0130\u0131\uff5c]"},
		{"SERVLET_INIT_0", "EJQIF0001E: [G'\uff32\uff45\uff56\uff45\uff52\uff53\uff45 \uff50\uff52\uff4f\uff58\uff59 \uff53ervlet failed to initialise.\u0130\u0131\uff5c]"},
		{"SESSION_HANDLER_FAILED_0", "EJQIF0029E: [G'\uff33\uff45\uff53\uff53\uff49\uff4f\uff4e \uff48\uff41\uff4edler failed.\u0130\u0131\uff5c]"},
		{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff49\uff4e\uff53\uff54\uff41ntiate the session handler class.\u0130\u0131\uff5c]"},
		{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff49\uff4e\uff53\uff54\uff41ntiate the session handler class.\u0130\u0131\uff5c]"},
		{"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff54he session handler class.\u0130\u0131\uff5c]"},
		{"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: [G'\uff33\uff45\uff53\uff53\uff49\uff4f\uff4e \uff48\uff41\uff4e\uff44\uff4c\uff45\uff52 \uff43\uff4c\uff41ss is not a valid implementation of SessionHandler interface.\u0130\u0131\uff5c]"},
		{"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43\uff43urred while doing SPNEGO authentication.\u0130\u0131\uff5c]"},
		{"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff46\uff49\uff4e\uff44 \uff54he Virtual Web Application.\u0130\u0131\uff5c]"},
		{"URI_ACCESS_DENIED_0", "EJQIF0015E: [G'\uff25\uff52\uff52\uff4f\uff52 \uff4f\uff43\uff43\uff55\uff52\uff52\uff45\uff44 while accessing the URI.\u0130\u0131\uff5c]"},
		{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: [G'\uff36\uff49\uff52\uff54\uff55\uff41\uff4c\uff37\uff45\uff42\uff21\uff50\uff50\uff4cicationManager service failed to instantiate \u0130\u0131\uff5c]"},
		{"VWA_ACCESS_DENIED_0", "EJQIF0009E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff52\uff45\uff54\uff52\uff49eve the Virtual Web Application.\u0130\u0131\uff5c]"},
		{"VWA_INACTIVE_0", "EJQIF0007E: [G'\uff36\uff49\uff52\uff54\uff55\uff41\uff4c \uff37\uff45\uff42 \uff21\uff50\uff50lication is not active.\u0130\u0131\uff5c]"},
		{"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: [G'\uff36\uff49\uff52\uff54\uff55\uff41\uff4c \uff37\uff45\uff42 \uff21\uff50\uff50\uff4cication Manager service failed to initialise.\u0130\u0131\uff5c]"},
		{"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: [G'\uff34\uff48\uff45 \uff28\uff34\uff34\uff30 \uff4d\uff45\uff54\uff48\uff4f\uff44 \uff55sed to invoke the URL is not allowed.\u0130\u0131\uff5c]"},
		{"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: [G'\uff21\uff4e \uff45\uff58\uff43\uff45\uff50\uff54\uff49\uff4f\uff4e \uff4f\uff43curred while resolving the zone.\u0130\u0131\uff5c]"},
		{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff49\uff4e\uff53\uff54\uff41ntiate the zone resolver class.\u0130\u0131\uff5c]"},
		{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: [G'\uff26\uff41\uff49\uff4c\uff45\uff44 \uff54\uff4f \uff49\uff4e\uff53\uff54\uff41ntiate the zone resolver class.\u0130\u0131\uff5c]"},
		{"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: [G'\uff23\uff4f\uff55\uff4c\uff44 \uff4e\uff4f\uff54 \uff46\uff49\uff4e\uff44 \uff54he zone resolver class.\u0130\u0131\uff5c]"},
		{"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: [G'\uff3a\uff4f\uff4e\uff45 \uff52\uff45\uff53\uff4f\uff4c\uff56\uff45\uff52 \uff49\uff53 \uff4eot a valid implementation of ZoneResolver interface.\u0130\u0131\uff5c]"},
	};

}
