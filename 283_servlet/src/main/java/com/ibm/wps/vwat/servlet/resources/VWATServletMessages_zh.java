/*
 * Supplies the zh locale message table for the servlet's error messages as a
 * java.util.ListResourceBundle. Forty keys map to strings, and each string begins with a distinct
 * EJQIF code from 0001E to 0040E, so the code stays the same whichever locale bundle answers.
 * ResourceBundle.getBundle loads this class by name for the zh locale. It calls getContents once,
 * on the first lookup, to build its key map, and later lookups read only that map.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class only through its name, the base bundle name followed
 * by _zh. Renaming it or moving it out of this package stops zh lookups from reaching it. It is
 * also the parent of the zh_TW bundle below, so a key that the zh_TW table lacks is answered from
 * here.
 */
public class VWATServletMessages_zh extends ListResourceBundle
{
	/**
	 * Each row is a pair: column 0 is the lookup key and column 1 is the text that getString
	 * returns. Keys are in ascending string order, and the zh_TW table holds the same 40 keys in
	 * the same order. ListResourceBundle throws NullPointerException for a null key or value, and
	 * a later row with a duplicate key silently replaces the earlier one. The final modifier fixes
	 * only the outer reference; the rows themselves can still be changed.
	 */
	private final static Object[][] resources =
		{
			{ "APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: [G'Ｅｒｒｏｒ ｏｃｃｕｒｒｅｄ ｗhile accessing the application container.İı｜]" },
			{ "CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: [G'Ｕｎａｂｌｅ ｔｏ ｆｉｎｄ Container settings.İı｜]" },
			{ "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: [G'Ｐｅｒｍｉｓｓｉｏｎ ｄｅｎied for reading Container settings.İı｜]" },
			{ "CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃcurred while parsing the URI.İı｜]" },
			{ "EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: [G'ＵＲＩ ｄｏｅｓ ｎｏｔ ｈａve the context root.İı｜]" },
			{ "ERROR_HANDLER_FAILED_0", "EJQIF0038E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃurred while invoking the error handler.İı｜]" },
			{ "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: [G'Ｆａｉｌｅｄ ｔｏ ｉｎｓｔａntiate the error handler class.İı｜]" },
			{ "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  [G'Ｆａｉｌｅｄ ｔｏ ｉｎｓｔａntiate the error handler class.İı｜]" },
			{ "ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: [G'Ｃｏｕｌｄ ｎｏｔ ｆｉｎｄ ｔhe error handler class.İı｜]" },
			{ "ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: [G'Ｅｒｒｏｒ ｈａｎｄｌｅｒ ｃｌａss is not a valid implementation of ErrorHandler interface.İı｜]" },
			{ "ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: [G'Ｆａｉｌｅｄ ｔｏ ｅｓｔａｂｌish session for the Virtual Web Application.İı｜]" },
			{ "GET_CURRENT_USER_FAILED_0", "EJQIF0011E: [G'Ｆａｉｌｅｄ ｔｏ ｒｅｔｒieve the current user.İı｜]" },
			{ "GET_VWA_FAILED_0", "EJQIF0010E: [G'Ｆａｉｌｅｄ ｔｏ ｒｅｔｒｉeve the Virtual Web Application.İı｜]" },
			{ "INVALID_ZONE_B_0", "EJQIF0017E: [G'Ｚｏｎｅ ｒｅｓｏｌｖｅｒ ｃould not find the zone.İı｜]" },
			{ "PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃurred while invoking the proxy request.İı｜]" },
			{ "PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃｕｒｒｅd while invoking the proxy request due to incorrect configuration.İı｜]" },
			{ "PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃurred while processing the response.İı｜]" },
			{ "PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃｕｒｒed while processing the response due to incorrect configuration.İı｜]" },
			{ "PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: [G'Ｉｎｖａｌｉｄ Ｐｕｍａ Ａｄmin Home name provided.İı｜]" },
			{ "PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: [G'Ｕｎａｂｌｅ ｔｏ ｆｉｎd Puma Admin Home.İı｜]" },
			{ "SEND_ERROR_FAILED_0", "EJQIF0039E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃurred while sending an error in the response.İı｜]" },
			{ "SERVLET_INIT_0", "EJQIF0001E: [G'Ｒｅｖｅｒｓｅ ｐｒｏｘｙ ｓervlet failed to initialise.İı｜]" },
			{ "SESSION_HANDLER_FAILED_0", "EJQIF0029E: [G'Ｓｅｓｓｉｏｎ ｈａｎdler failed.İı｜]" },
			{ "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: [G'Ｆａｉｌｅｄ ｔｏ ｉｎｓｔａntiate the session handler class.İı｜]" },
			{ "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: [G'Ｆａｉｌｅｄ ｔｏ ｉｎｓｔａntiate the session handler class.İı｜]" },
			{ "SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: [G'Ｃｏｕｌｄ ｎｏｔ ｆｉｎｄ ｔhe session handler class.İı｜]" },
			{ "SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: [G'Ｓｅｓｓｉｏｎ ｈａｎｄｌｅｒ ｃｌａss is not a valid implementation of SessionHandler interface.İı｜]" },
			{ "SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃｃurred while doing SPNEGO authentication.İı｜]" },
			{ "UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: [G'Ｆａｉｌｅｄ ｔｏ ｆｉｎｄ ｔhe Virtual Web Application.İı｜]" },
			{ "URI_ACCESS_DENIED_0", "EJQIF0015E: [G'Ｅｒｒｏｒ ｏｃｃｕｒｒｅｄ while accessing the URI.İı｜]" },
			{ "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: [G'ＶｉｒｔｕａｌＷｅｂＡｐｐｌicationManager service failed to instantiate İı｜]" },
			{ "VWA_ACCESS_DENIED_0", "EJQIF0009E: [G'Ｆａｉｌｅｄ ｔｏ ｒｅｔｒｉeve the Virtual Web Application.İı｜]" },
			{ "VWA_INACTIVE_0", "EJQIF0007E: [G'Ｖｉｒｔｕａｌ Ｗｅｂ Ａｐｐlication is not active.İı｜]" },
			{ "VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: [G'Ｖｉｒｔｕａｌ Ｗｅｂ Ａｐｐｌication Manager service failed to initialise.İı｜]" },
			{ "VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: [G'Ｔｈｅ ＨＴＴＰ ｍｅｔｈｏｄ ｕsed to invoke the URL is not allowed.İı｜]" },
			{ "ZONE_RESOLVER_FAILED_0", "EJQIF0018E: [G'Ａｎ ｅｘｃｅｐｔｉｏｎ ｏｃcurred while resolving the zone.İı｜]" },
			{ "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: [G'Ｆａｉｌｅｄ ｔｏ ｉｎｓｔａntiate the zone resolver class.İı｜]" },
			{ "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: [G'Ｆａｉｌｅｄ ｔｏ ｉｎｓｔａntiate the zone resolver class.İı｜]" },
			{ "ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: [G'Ｃｏｕｌｄ ｎｏｔ ｆｉｎｄ ｔhe zone resolver class.İı｜]" },
			{ "ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: [G'Ｚｏｎｅ ｒｅｓｏｌｖｅｒ ｉｓ ｎot a valid implementation of ZoneResolver interface.İı｜]" }
        };

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy. ListResourceBundle reads it once to
        // fill its lookup map, so changes to the array after that first lookup are not seen by
        // that bundle instance. Any other caller of getContents receives the same rows.
        return resources;
    }

}
