/*
 * Supplies the error message text for the reverse-proxy servlet's message keys when
 * ResourceBundle.getBundle resolves a locale to the "_ar" suffix of this bundle family. As a
 * ListResourceBundle, the library calls getContents, reads each two-element row as a key and its
 * text, and answers getString or getObject lookups from those rows. The class holds no state
 * beyond the static table, and callers need no setup: getBundle creates the instance and by
 * default caches it.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by reflection, so it must stay public, keep its implicit public
 * no-argument constructor, and keep the base name plus "_ar" suffix. A key that is renamed here
 * but not in the calling code is not found in this bundle, so the lookup goes to any parent bundle
 * in the chain; if none has the key, it ends in MissingResourceException.
 */
public class VWATServletMessages_ar extends ListResourceBundle{

    /**
     * Hands the library the shared static table itself. ListResourceBundle reads it once, on the
     * first lookup, and copies every row into its own map, so later lookups never call this method
     * again.
     */
    public Object[][] getContents() {
        return resources;
    }


    /**
     * Each row is {key, text}. Both must be non-null, and the key must be a String, or
     * ListResourceBundle fails when it loads the table. Row order has no effect because lookups go
     * by key. For example, INVALID_ZONE_B_0 (EJQIF0017E) sits above the 0016 and 0015 rows and is
     * still found. If a key appeared twice, the later row would replace the earlier one when the
     * map is filled. Strings joined with + are compile-time constants, so each value is still a
     * single literal.
     */
    private static final Object[][] resources = {
        {"SERVLET_INIT_0",
            "EJQIF0001E: [G'\uFF32\uFF45\uFF56\uFF45\uFF52\uFF53\uFF45 \uFF50\uFF52\uFF4F\uFF58\uFF59 \uFF53ervlet failed to initialise.\u0130\u0131\uFF5C]"},
        {"VWA_MANAGER_SERVICE_INIT_FAILED_0",
            "EJQIF0002E: [G'\uFF36\uFF49\uFF52\uFF54\uFF55\uFF41\uFF4C \uFF37\uFF45\uFF42 \uFF21\uFF50\uFF50\uFF4Cication Manager service failed to initialise.\u0130\u0131\uFF5C]"},
        {"PUMA_ADMIN_HOME_NAME_INVALID_0",
            "EJQIF0003E: [G'\uFF29\uFF4E\uFF56\uFF41\uFF4C\uFF49\uFF44 \uFF30\uFF55\uFF4D\uFF41 \uFF21\uFF44min Home name provided.\u0130\u0131\uFF5C]"},
        {"PUMA_ADMIN_HOME_NOT_FOUND_0",
            "EJQIF0004E: [G'\uFF35\uFF4E\uFF41\uFF42\uFF4C\uFF45 \uFF54\uFF4F \uFF46\uFF49\uFF4Ed Puma Admin Home.\u0130\u0131\uFF5C]"},
        {"CONTAINER_SETTINGS_NOT_FOUND_0",
            "EJQIF0005E: [G'\uFF35\uFF4E\uFF41\uFF42\uFF4C\uFF45 \uFF54\uFF4F \uFF46\uFF49\uFF4E\uFF44 Container settings.\u0130\u0131\uFF5C]"},
        {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
            "EJQIF0006E: [G'\uFF30\uFF45\uFF52\uFF4D\uFF49\uFF53\uFF53\uFF49\uFF4F\uFF4E \uFF44\uFF45\uFF4Eied for reading Container settings.\u0130\u0131\uFF5C]"},
        {"VWA_INACTIVE_0",
            "EJQIF0007E: [G'\uFF36\uFF49\uFF52\uFF54\uFF55\uFF41\uFF4C \uFF37\uFF45\uFF42 \uFF21\uFF50\uFF50lication is not active.\u0130\u0131\uFF5C]"},
        {"UNKNOWN_CONTEXT_ROOT_0",
            "EJQIF0008E: [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF46\uFF49\uFF4E\uFF44 \uFF54he Virtual Web Application.\u0130\u0131\uFF5C]"},
        {"VWA_ACCESS_DENIED_0",
            "EJQIF0009E: [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF52\uFF45\uFF54\uFF52\uFF49eve the Virtual Web Application.\u0130\u0131\uFF5C]"},
        {"GET_VWA_FAILED_0",
            "EJQIF0010E: [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF52\uFF45\uFF54\uFF52\uFF49eve the Virtual Web Application.\u0130\u0131\uFF5C]"},
        {"GET_CURRENT_USER_FAILED_0",
            "EJQIF0011E: [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF52\uFF45\uFF54\uFF52ieve the current user.\u0130\u0131\uFF5C]"},
        {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0012E: [G'\uFF36\uFF49\uFF52\uFF54\uFF55\uFF41\uFF4C\uFF37\uFF45\uFF42\uFF21\uFF50\uFF50\uFF4Cication" +
            "Manager service failed to instantiate \u0130\u0131\uFF5C]"},
        {"EMPTY_CONTEXT_ROOT_0",
            "EJQIF0013E: [G'\uFF35\uFF32\uFF29 \uFF44\uFF4F\uFF45\uFF53 \uFF4E\uFF4F\uFF54 \uFF48\uFF41ve the context root.\u0130\u0131\uFF5C]"},
        {"VWA_METHOD_NOT_SUPPORTED_0",
            "EJQIF0014E: [G'\uFF34\uFF48\uFF45 \uFF28\uFF34\uFF34\uFF30 \uFF4D\uFF45\uFF54\uFF48\uFF4F\uFF44 \uFF55sed to invoke the URL is not allowed.\u0130\u0131\uFF5C]"},
        {"INVALID_ZONE_B_0",
            "EJQIF0017E: [G'\uFF3A\uFF4F\uFF4E\uFF45 \uFF52\uFF45\uFF53\uFF4F\uFF4C\uFF56\uFF45\uFF52 \uFF43ould not find the zone.\u0130\u0131\uFF5C]"},
        {"APPL_CONTAINER_ACCESS_ERROR_A_0",
            "EJQIF0016E: [G'\uFF25\uFF52\uFF52\uFF4F\uFF52 \uFF4F\uFF43\uFF43\uFF55\uFF52\uFF52\uFF45\uFF44 " +
            "\uFF57hile accessing the application container.\u0130\u0131\uFF5C]"},
        {"URI_ACCESS_DENIED_0",
            "EJQIF0015E: [G'\uFF25\uFF52\uFF52\uFF4F\uFF52 \uFF4F\uFF43\uFF43\uFF55\uFF52\uFF52\uFF45\uFF44 " +
            "while accessing the URI.\u0130\u0131\uFF5C]"},
        {"ZONE_RESOLVER_FAILED_0",
            "EJQIF0018E: [G'\uFF21\uFF4E \uFF45\uFF58\uFF43\uFF45\uFF50\uFF54\uFF49\uFF4F\uFF4E \uFF4F\uFF43curred while " +
            "resolving the zone.\u0130\u0131\uFF5C]"},
        {"CREATE_REQUEST_URI_FAILED_0",
            "EJQIF0019E: [G'\uFF21\uFF4E \uFF45\uFF58\uFF43\uFF45\uFF50\uFF54\uFF49\uFF4F\uFF4E " +
            "\uFF4F\uFF43curred while parsing the URI.\u0130\u0131\uFF5C]"},
        {"ESTABLISH_SESSION_FAILED_0",
            "EJQIF0020E: [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF45\uFF53\uFF54\uFF41\uFF42\uFF4Cish " +
            "session for the Virtual Web Application.\u0130\u0131\uFF5C]"},
        {"PROXY_REQUEST_FAILED_A_0",
            "EJQIF0021E: [G'\uFF21\uFF4E \uFF45\uFF58\uFF43\uFF45\uFF50\uFF54\uFF49\uFF4F\uFF4E \uFF4F\uFF43\uFF43urred " +
            "while invoking the proxy request.\u0130\u0131\uFF5C]"},
        {"PROXY_REQUEST_FAILED_B_0",
            "EJQIF0022E: [G'\uFF21\uFF4E \uFF45\uFF58\uFF43\uFF45\uFF50\uFF54\uFF49\uFF4F\uFF4E " +
            "\uFF4F\uFF43\uFF43\uFF55\uFF52\uFF52\uFF45d while invoking the proxy request due to " +
            "incorrect configuration.\u0130\u0131\uFF5C]"},
        {"PROXY_RESPONSE_FAILED_A_0",
            "EJQIF0023E: [G'\uFF21\uFF4E \uFF45\uFF58\uFF43\uFF45\uFF50\uFF54\uFF49\uFF4F\uFF4E \uFF4F\uFF43\uFF43urred " +
            "while processing the response.\u0130\u0131\uFF5C]"},
        {"PROXY_RESPONSE_FAILED_B_0",
            "EJQIF0024E: [G'\uFF21\uFF4E \uFF45\uFF58\uFF43\uFF45\uFF50\uFF54\uFF49\uFF4F\uFF4E " +
            "\uFF4F\uFF43\uFF43\uFF55\uFF52\uFF52ed while processing the response due to incorrect " +
            "configuration.\u0130\u0131\uFF5C]"},
        {"SESSION_HANDLER_IMPL_NOT_FOUND_0",
            "EJQIF0025E: [G'\uFF23\uFF4F\uFF55\uFF4C\uFF44 \uFF4E\uFF4F\uFF54 \uFF46\uFF49\uFF4E\uFF44 \uFF54he session " +
            "handler class.\u0130\u0131\uFF5C]"},
        {"SESSION_HANDLER_INVALID_IMPL_0",
            "EJQIF0026E: [G'\uFF33\uFF45\uFF53\uFF53\uFF49\uFF4F\uFF4E \uFF48\uFF41\uFF4E\uFF44\uFF4C\uFF45\uFF52 \uFF43\uFF4C\uFF41ss is not a valid " +
            "implementation of SessionHandler interface.\u0130\u0131\uFF5C]"},
        {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0027E: [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF49\uFF4E\uFF53\uFF54\uFF41" +
            "ntiate the session handler class.\u0130\u0131\uFF5C]"},
        {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
            "EJQIF0028E: [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF49\uFF4E\uFF53\uFF54\uFF41" +
            "ntiate the session handler class.\u0130\u0131\uFF5C]"},
        {"SESSION_HANDLER_FAILED_0",
            "EJQIF0029E: [G'\uFF33\uFF45\uFF53\uFF53\uFF49\uFF4F\uFF4E \uFF48\uFF41\uFF4Edler failed.\u0130\u0131\uFF5C]"},
        {"ERROR_HANDLER_INVALID_IMPL_0",
            "EJQIF0030E: [G'\uFF25\uFF52\uFF52\uFF4F\uFF52 \uFF48\uFF41\uFF4E\uFF44\uFF4C\uFF45\uFF52 \uFF43\uFF4C\uFF41ss is not a valid " +
            "implementation of ErrorHandler interface.\u0130\u0131\uFF5C]"},
        {"ERROR_HANDLER_IMPL_NOT_FOUND_0",
            "EJQIF0031E: [G'\uFF23\uFF4F\uFF55\uFF4C\uFF44 \uFF4E\uFF4F\uFF54 \uFF46\uFF49\uFF4E\uFF44 \uFF54he error " +
            "handler class.\u0130\u0131\uFF5C]"},
        {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
            "EJQIF0032E:  [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF49\uFF4E\uFF53\uFF54\uFF41" +
            "ntiate the error handler class.\u0130\u0131\uFF5C]"},
        {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0033E: [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF49\uFF4E\uFF53\uFF54\uFF41" +
            "ntiate the error handler class.\u0130\u0131\uFF5C]"},
        {"ZONE_RESOLVER_IMPL_NOT_FOUND_0",
            "EJQIF0035E: [G'\uFF23\uFF4F\uFF55\uFF4C\uFF44 \uFF4E\uFF4F\uFF54 \uFF46\uFF49\uFF4E\uFF44 \uFF54he zone " +
            "resolver class.\u0130\u0131\uFF5C]"},
        {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
            "EJQIF0036E: [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF49\uFF4E\uFF53\uFF54\uFF41" +
            "ntiate the zone resolver class.\u0130\u0131\uFF5C]"},
        {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0037E: [G'\uFF26\uFF41\uFF49\uFF4C\uFF45\uFF44 \uFF54\uFF4F \uFF49\uFF4E\uFF53\uFF54\uFF41" +
            "ntiate the zone resolver class.\u0130\u0131\uFF5C]"},
        {"ZONE_RESOLVER_INVALID_IMPL_0",
            "EJQIF0034E: [G'\uFF3A\uFF4F\uFF4E\uFF45 \uFF52\uFF45\uFF53\uFF4F\uFF4C\uFF56\uFF45\uFF52 \uFF49\uFF53 " +
            "\uFF4Eot a valid implementation of ZoneResolver interface.\u0130\u0131\uFF5C]"},
        {"ERROR_HANDLER_FAILED_0",
            "EJQIF0038E: [G'\uFF21\uFF4E \uFF45\uFF58\uFF43\uFF45\uFF50\uFF54\uFF49\uFF4F\uFF4E \uFF4F\uFF43\uFF43urred " +
            "while invoking the error handler.\u0130\u0131\uFF5C]"},
        {"SEND_ERROR_FAILED_0",
            "EJQIF0039E: [G'\uFF21\uFF4E \uFF45\uFF58\uFF43\uFF45\uFF50\uFF54\uFF49\uFF4F\uFF4E \uFF4F\uFF43\uFF43urred " +
            "while sending an error in the response.\u0130\u0131\uFF5C]"},
        {"SPNEGO_AUTHENTICATION_FAILED_A_0",
            "EJQIF0040E: [G'\uFF21\uFF4E \uFF45\uFF58\uFF43\uFF45\uFF50\uFF54\uFF49\uFF4F\uFF4E \uFF4F\uFF43\uFF43urred " +
            "while doing SPNEGO authentication.\u0130\u0131\uFF5C]"},
    };

}
