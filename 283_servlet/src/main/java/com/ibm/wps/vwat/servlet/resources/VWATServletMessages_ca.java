/*
 * Supplies the same set of servlet error keys for locales that ResourceBundle.getBundle resolves
 * to the "_ca" suffix. It works the same way as any ListResourceBundle: a single static table of
 * key/text rows, read once through getContents and then served by key.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * getBundle instantiates this class reflectively by its suffixed name, so the public class and its
 * implicit no-argument constructor are required. Keys must match those the servlet code asks for,
 * or the lookup falls through to a parent bundle, if one is set, and otherwise throws
 * MissingResourceException.
 */
public class VWATServletMessages_ca extends ListResourceBundle{

    /**
     * Returns the static table itself. ListResourceBundle copies its rows into an internal map the
     * first time a key is looked up.
     */
    public Object[][] getContents() {
        return resources;
    }


    /**
     * Rows pair a non-null String key with its text. Their order is irrelevant:
     * ZONE_RESOLVER_INVALID_IMPL_0 (0034) sits between the 0036 and 0037 rows here but after 0037
     * in the _ar table, and both resolve by key. The "EJQIFnnnnE:" prefix for each key matches the
     * _ar bundle, which keeps logged codes consistent across locales. Each text ends with a "~bp"
     * marker and digits, which must be kept as written.
     */
    private static final Object[][] resources = {
        {"SERVLET_INIT_0", "EJQIF0001E: Reverse proxy servlet failed to initialise.~bp1818"},
        {"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Virtual Web Application Manager service failed to initialise.~bp1821"},
        {"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Invalid Puma Admin Home name provided.~bp1824"},
        {"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Unable to find Puma Admin Home.~bp1827"},
        {"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Unable to find Container settings.~bp1830"},
        {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Permission denied for reading Container settings.~bp1833"},
        {"VWA_INACTIVE_0", "EJQIF0007E: Virtual Web Application is not active.~bp1836"},
        {"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Failed to find the Virtual Web Application.~bp1839"},
        {"VWA_ACCESS_DENIED_0", "EJQIF0009E: Failed to retrieve the Virtual Web Application.~bp1842"},
        {"GET_VWA_FAILED_0", "EJQIF0010E: Failed to retrieve the Virtual Web Application.~bp1845"},
        {"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Failed to retrieve the current user.~bp1848"},
        {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: VirtualWebApplicationManager service failed to instantiate ~bp1851"},
        {"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI does not have the context root.~bp1854"},
        {"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: The HTTP method used to invoke the URL is not allowed.~bp1857"},
        {"URI_ACCESS_DENIED_0", "EJQIF0015E: Error occurred while accessing the URI.~bp1860"},
        {"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Error occurred while accessing the application container.~bp1863"},
        {"INVALID_ZONE_B_0", "EJQIF0017E: Zone resolver could not find the zone.~bp1866"},
        {"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: An exception occurred while resolving the zone.~bp1869"},
        {"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: An exception occurred while parsing the URI.~bp1872"},
        {"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Failed to establish session for the Virtual Web Application.~bp1875"},
        {"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: An exception occurred while invoking the proxy request.~bp1878"},
        {"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: An exception occurred while invoking the proxy request due to incorrect configuration.~bp1881"},
        {"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: An exception occurred while processing the response.~bp1884"},
        {"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: An exception occurred while processing the response due to incorrect configuration.~bp1887"},
        {"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Could not find the session handler class.~bp1890"},
        {"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: Session handler class is not a valid implementation of SessionHandler interface.~bp1893"},
        {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Failed to instantiate the session handler class.~bp1896"},
        {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Failed to instantiate the session handler class.~bp1899"},
        {"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Session handler failed.~bp1902"},
        {"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Error handler class is not a valid implementation of ErrorHandler interface.~bp1905"},
        {"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Could not find the error handler class.~bp1908"},
        {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Failed to instantiate the error handler class.~bp1911"},
        {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Failed to instantiate the error handler class.~bp1914"},
        {"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: Could not find the zone resolver class.~bp1920"},
        {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Failed to instantiate the zone resolver class.~bp1923"},
        {"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Zone resolver is not a valid implementation of ZoneResolver interface.~bp1917"},
        {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Failed to instantiate the zone resolver class.~bp1926"},
        {"ERROR_HANDLER_FAILED_0", "EJQIF0038E: An exception occurred while invoking the error handler.~bp1929"},
        {"SEND_ERROR_FAILED_0", "EJQIF0039E: An exception occurred while sending an error in the response.~bp1932"},
        {"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: An exception occurred while doing SPNEGO authentication.~bp1935"},
    };

}
