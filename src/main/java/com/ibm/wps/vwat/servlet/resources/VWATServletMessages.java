/*
 * Supplies the servlet's English error texts as a Java resource bundle, keyed by fixed message
 * names. The static table below holds each key with its text, and getContents hands that table to
 * ListResourceBundle, which answers getString and getObject lookups from it. Each text starts with
 * a message identifier ending in E, followed by a readable description, so one string carries both
 * the code and the explanation when it is logged or shown.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle class for all messages related to VWAT Servlet.
 * VWATServletMessages.java
 *
 */
public class VWATServletMessages extends ListResourceBundle {
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static table itself rather than a copy, so every instance of this bundle
		// shares one array. ListResourceBundle reads it into its own lookup map on the first
		// lookup, so later key searches go through that map.
		return resources;
	}
	
	/**
	 * Each row is a two-element pair of key and text. While building its lookup map,
	 * ListResourceBundle throws NullPointerException if a key or text is null, and a repeated key
	 * keeps only the last text read. For example, getString("VWA_INACTIVE_0") returns "EJQIF0007E:
	 * Virtual Web Application is not active.", and an unknown key throws MissingResourceException
	 * unless a parent bundle has it. The trailing comma after the last row is legal Java and adds
	 * no empty row.
	 */
	static private final Object[][] resources = {
	    	{"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Error occurred while accessing the application container."},
	    	{"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Unable to find Container settings."},
	    	{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Permission denied for reading Container settings."},
	    	{"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: An exception occurred while parsing the URI."},
	    	{"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI does not have the context root."},
	    	{"ERROR_HANDLER_FAILED_0", "EJQIF0038E: An exception occurred while invoking the error handler."},
	    	{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Failed to instantiate the error handler class."},
	    	{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Failed to instantiate the error handler class."},
	    	{"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Could not find the error handler class."},
	    	{"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Error handler class is not a valid implementation of ErrorHandler interface."},
	    	{"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Failed to establish session for the Virtual Web Application."},
	    	{"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Failed to retrieve the current user."},
	    	{"GET_VWA_FAILED_0", "EJQIF0010E: Failed to retrieve the Virtual Web Application."},
	    	{"INVALID_ZONE_B_0", "EJQIF0017E: Zone resolver could not find the zone."},
	    	{"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: An exception occurred while invoking the proxy request."},
	    	{"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: An exception occurred while invoking the proxy request due to incorrect configuration."},
	    	{"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: An exception occurred while processing the response."},
	    	{"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: An exception occurred while processing the response due to incorrect configuration."},
	    	{"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Invalid Puma Admin Home name provided."},
	    	{"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Unable to find Puma Admin Home."},
	    	{"SEND_ERROR_FAILED_0", "EJQIF0039E: An exception occurred while sending an error in the response."},
	    	{"SERVLET_INIT_0", "EJQIF0001E: Reverse proxy servlet failed to initialise."},
	    	{"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Session handler failed."},
	    	{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Failed to instantiate the session handler class."},
	    	{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Failed to instantiate the session handler class."},
	    	{"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Could not find the session handler class."},
	    	{"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: Session handler class is not a valid implementation of SessionHandler interface."},
	    	{"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: An exception occurred while doing SPNEGO authentication."},
	    	{"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Failed to find the Virtual Web Application."},
	    	{"URI_ACCESS_DENIED_0", "EJQIF0015E: Error occurred while accessing the URI."},
	    	{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: VirtualWebApplicationManager service failed to instantiate "},
	    	{"VWA_ACCESS_DENIED_0", "EJQIF0009E: Failed to retrieve the Virtual Web Application."},
	    	{"VWA_INACTIVE_0", "EJQIF0007E: Virtual Web Application is not active."},
	    	{"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Virtual Web Application Manager service failed to initialise."},
	    	{"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: The HTTP method used to invoke the URL is not allowed."},
	    	{"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: An exception occurred while resolving the zone."},
	    	{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Failed to instantiate the zone resolver class."},
	    	{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Failed to instantiate the zone resolver class."},
	    	{"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: Could not find the zone resolver class."},
	    	{"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Zone resolver is not a valid implementation of ZoneResolver interface."},

	};
}
