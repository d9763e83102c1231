/*
 * Holds the Romanian texts for the same reverse proxy servlet messages, with the same keys in the
 * same order as the Brazilian Portuguese bundle of this package. ResourceBundle.getBundle chooses
 * this class for a Romanian locale through the _ro suffix. A country variant such as ro_RO also
 * falls back to it when no bundle of its own exists. Callers never use the array directly. They
 * ask the bundle for a key, and ListResourceBundle builds its lookup map from getContents and
 * answers from that map. Each text begins with the same EJQIF code as its counterpart in the other
 * locales, so a logged message can be matched across languages by code even though the wording
 * differs. Romanian letters with diacritics appear as Unicode escapes that the compiler resolves.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle containing strings for use in reverse proxy servlet.
 */
public class VWATServletMessages_ro extends ListResourceBundle
{
    /**
     * Return array of message resources.
     *
     * @return array of resources.
     */
    public Object[][] getContents()
    {
        // Gives ListResourceBundle the static table that its first lookup copies into a map. For
        // example, the first getString("SEND_ERROR_FAILED_0") triggers that copy, finds the row,
        // and returns the text beginning with EJQIF0039E. Later calls reuse the map without
        // calling this method again. A key absent from every row, and from any parent bundle,
        // makes getString throw MissingResourceException rather than return null. Rows need a
        // String key and a non-null value each, since a null in either place makes that first load
        // fail with a NullPointerException. The {0} in the HOST_NOT_FOUND_0 text is returned
        // unchanged and must be filled in by whoever formats the message.
        return resources;
    }

    /**
     * Array of message resources.
     */
    private static final Object[][] resources = {
            {"SERVLET_INIT_0",
            "EJQIF0001E: Servletul de proxy invers a e\u015fuat s\u0103 se ini\u0163ializeze."},

            {"VWA_MANAGER_SERVICE_INIT_FAILED_0",
            "EJQIF0002E: Serviciul Virtual Web Application Manager a e\u015fuat s\u0103 se ini\u0163ializeze."},

            {"PUMA_ADMIN_HOME_NAME_INVALID_0",
            "EJQIF0003E: Numele Puma Admin Home furnizat este invalid."},

            {"PUMA_ADMIN_HOME_NOT_FOUND_0",
            "EJQIF0004E: Nu poate s\u0103 g\u0103seasc\u0103 Puma Admin Home."},

            {"CONTAINER_SETTINGS_NOT_FOUND_0",
            "EJQIF0005E: Nu poate s\u0103 g\u0103seasc\u0103 set\u0103rile Container."},

            {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
            "EJQIF0006E: Permisiune refuzat\u0103 pentru citirea set\u0103rilor Container."},

            {"VWA_INACTIVE_0",
            "EJQIF0007E: Aplica\u0163ia web virtual\u0103 nu este activ\u0103."},

            {"UNKNOWN_CONTEXT_ROOT_0",
            "EJQIF0008E: A e\u015fuat s\u0103 g\u0103seasc\u0103 Aplica\u0163ia web virtual\u0103."},

            {"VWA_ACCESS_DENIED_0",
            "EJQIF0009E: A e\u015fuat s\u0103 extrag\u0103 Aplica\u0163ia web virtual\u0103."},

            {"GET_VWA_FAILED_0",
            "EJQIF0010E: A e\u015fuat s\u0103 extrag\u0103 Aplica\u0163ia web virtual\u0103."},

            {"GET_CURRENT_USER_FAILED_0",
            "EJQIF0011E: A e\u015fuat s\u0103 extrag\u0103 utilizatorul curent."},

            {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0012E: Serviciul VirtualWebApplicationManager a e\u015fuat s\u0103 instan\u0163ieze. "},

            {"EMPTY_CONTEXT_ROOT_0",
            "EJQIF0013E: URI nu are r\u0103s\u0103cina de context."},

            {"VWA_METHOD_NOT_SUPPORTED_0",
            "EJQIF0014E: Metoda HTTP utilizat\u0103 pentru invocarea URL-ului nu este permis\u0103."},

            {"URI_ACCESS_DENIED_0",
            "EJQIF0015E: Eroarea a survenit \u00een timpul acces\u0103rii URI-ului."},

            {"APPL_CONTAINER_ACCESS_ERROR_A_0",
            "EJQIF0016E: Eroarea a survenit \u00een timpul acces\u0103rii containerului de aplica\u0163ie."},

            {"INVALID_ZONE_B_0",
            "EJQIF0017E: Resolverul de zon\u0103 nu a putut g\u0103si zona."},

            {"ZONE_RESOLVER_FAILED_0",
            "EJQIF0018E: O excep\u0163ie a survenit la rezolvarea zonei."},

            {"CREATE_REQUEST_URI_FAILED_0",
            "EJQIF0019E: O excep\u0163ie a survenit la parsarea URI-ului."},

            {"ESTABLISH_SESSION_FAILED_0",
            "EJQIF0020E: A e\u015fuat s\u0103 stabileasc\u0103 sesiunea pentru Aplica\u0163ia web virtual\u0103."},

            {"PROXY_REQUEST_FAILED_A_0",
            "EJQIF0021E: O excep\u0163ie a survenit la invocarea cererii de proxy."},

            {"PROXY_REQUEST_FAILED_B_0",
            "EJQIF0022E: O excep\u0163ie a survenit la invocarea cererii de proxy din cauza configura\u0163iei incorecte."},

            {"PROXY_RESPONSE_FAILED_A_0",
            "EJQIF0023E: O excep\u0163ie a survenit la procesarea r\u0103spunsului."},

            {"PROXY_RESPONSE_FAILED_B_0",
            "EJQIF0024E: O excep\u0163ie a survenit \u00een timpul proces\u0103rii r\u0103spunsului din cauza configura\u0163iei incorecte."},

            {"SESSION_HANDLER_IMPL_NOT_FOUND_0",
            "EJQIF0025E: Nu a putut g\u0103si clasa handler de sesiune."},

            {"SESSION_HANDLER_INVALID_IMPL_0",
            "EJQIF0026E: Clasa handler de sesiune nu este o implementare valid\u0103 a interfe\u0163ei SessionHandler."},

            {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0027E: A e\u015fuat s\u0103 instan\u0163ieze clasa handler de sesiune."},

            {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0",
            "EJQIF0028E: A e\u015fuat s\u0103 instan\u0163ieze clasa handler de sesiune."},

            {"SESSION_HANDLER_FAILED_0",
            "EJQIF0029E: Handlerul de sesiune a e\u015fuat."},

            {"ERROR_HANDLER_IMPL_NOT_FOUND_0",
            "EJQIF0031E: Nu s-a putut g\u0103si clasa handler de eroare."},

            {"ERROR_HANDLER_INVALID_IMPL_0",
            "EJQIF0030E: Clasa handler de eroare nu este o implementare valid\u0103 a interfe\u0163ei ErrorHandler."},

            {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0033E: A e\u015fuat s\u0103 instan\u0163ieze clasa handler de eroare."},

            {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0",
            "EJQIF0032E:  A e\u015fuat s\u0103 instan\u0163ieze clasa handler de eroare."},

            {"ERROR_HANDLER_FAILED_0",
            "EJQIF0038E: O excep\u0163ie a survenit \u00een timpul invoc\u0103rii handlerului eroare."},

            {"SEND_ERROR_FAILED_0",
            "EJQIF0039E: O excep\u0163ie a survenit la trimiterea unei erori \u00een r\u0103spuns."},

            {"ZONE_RESOLVER_IMPL_NOT_FOUND_0",
            "EJQIF0035E: Nu s-a putut g\u0103si clasa resolver de zon\u0103."},

            {"ZONE_RESOLVER_INVALID_IMPL_0",
            "EJQIF0034E: Resolverul de zon\u0103 nu este o implementare valid\u0103 a interfe\u0163ei ZoneResolver."},

            {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0",
            "EJQIF0037E: A e\u015fuat s\u0103 instan\u0163ieze clasa rezolver de zon\u0103."},

            {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0",
            "EJQIF0036E: A e\u015fuat s\u0103 instan\u0163ieze clasa rezolver de zon\u0103."},

            {"SPNEGO_AUTHENTICATION_FAILED_A_0",
            "EJQIF0040E: O excep\u0163ie a survenit la realizarea autentific\u0103rii SPNEGO."},

            {"HOST_NOT_FOUND_0",
            "EJQIF0041E: S-a e\u015fuat g\u0103sirea informa\u0163iilor de gazd\u0103 pentru URI {0}."}
        };
}
