/*
 * Supplies the Danish texts for the servlet's error messages as a ListResourceBundle, selected by
 * ResourceBundle.getBundle for a Danish locale through the _da suffix of the class name.
 * getContents is the single entry point: it passes the static resources table to
 * ListResourceBundle, which then answers getString and getObject by key. Every row is a key ending
 * in _0 paired with a text that opens with its message ID. The IDs run from EJQIF0001E to
 * EJQIF0041E, so the same failure carries the same ID whatever language is shown.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * This class contains the Danish messages used by the VWATServlet
 */
public class VWATServletMessages_da extends ListResourceBundle {

    //- Resources table ---------------------------------------------------------------------
    @Override
    public Object[][] getContents()
    {
        return resources;
    }

    /* ---------------------------------------------------------------------
     * Resources           
     * --------------------------------------------------------------------- */

    private static final Object[][] resources = 
    {
        {"SERVLET_INIT_0", "EJQIF0001E: Omvendt proxy-miniserver kunne ikke initialiseres." },
        {"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Serviceprogrammet Styring af virtuelt webprogram kunne ikke initialiseres." },
        {"PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: Ugyldigt navn p\u00E5 Puma Admin Home." },
        {"PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: Kan ikke finde Puma Admin Home." },
        {"CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: Kan ikke finde indstillinger til opbevaringssted." },
        {"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: Tilladelse n\u00E6gtet til l\u00E6sning af indstillinger for opbevaringssted." },
        {"VWA_INACTIVE_0", "EJQIF0007E: Virtuelt webprogram er ikke aktivt." },
        {"UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: Kan ikke finde det virtuelle webprogram." },
        {"VWA_ACCESS_DENIED_0", "EJQIF0009E: Kan ikke hente det virtuelle webprogram." },
        {"GET_VWA_FAILED_0", "EJQIF0010E: Kan ikke hente det virtuelle webprogram." },
        {"GET_CURRENT_USER_FAILED_0", "EJQIF0011E: Den aktuelle bruger er ikke blevet hentet." },
        {"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Der kunne ikke oprettes en forekomst af VirtualWebApplicationManager-serviceprogrammet. " },
        {"EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI har ikke kontekstroden." },
        {"VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: Den HTTP-metode, der anvendes til at aktivere URL'en, er ikke tilladt." },
        {"URI_ACCESS_DENIED_0", "EJQIF0015E: Der er opst\u00E5et en fejl under anvendelse af URI'en." },
        {"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Der er opst\u00E5et en fejl under anvendelse af programopbevaringsstedet." },
        {"INVALID_ZONE_B_0", "EJQIF0017E: Zone-behandler kan ikke finde zonen." },
        {"ZONE_RESOLVER_FAILED_0", "EJQIF0018E: Der er opst\u00E5et en undtagelse under behandling af zonen." },
        {"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Der er opst\u00E5et en undtagelse under analyse af URI'en." },
        {"ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: Kan ikke oprette session til det virtuelle webprogram." },
        {"PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: Der er opst\u00E5et en undtagelse under aktivering af proxyanmodningen." },
        {"PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: Der er opst\u00E5et en undtagelse under aktivering af proxyanmodningen pga. en ugyldig konfiguration." },
        {"PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: Der er opst\u00E5et en undtagelse under behandling af svaret." },
        {"PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: Der er opst\u00E5et en undtagelse under behandling af svaret pga. en ugyldig konfiguration." },
        {"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Kan ikke finde sessionsbehandlingsklassen." },
        {"SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: Sessionsbehandlingsklassen er ikke en gyldig implementering af SessionHandler-gr\u00E6nsefladen." },
        {"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Kan ikke oprette forekomst af sessionsbehandlingsklassen." },
        {"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Kan ikke oprette forekomst af sessionsbehandlingsklassen." },
        {"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Sessionsbehandling ikke udf\u00F8rt." },
        {"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Fejlbehandlingsklassen er ikke en gyldig implementering af ErrorHandler-gr\u00E6nsefladen." },
        {"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Kan ikke finde fejlbehandlingsklassen." }, 
        {"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Kan ikke oprette forekomst af fejlbehandlingsklassen." }, 
        {"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Kan ikke oprette forekomst af fejlbehandlingsklassen." }, 
        {"ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: Zone-behandlingsklasse er ikke en gyldig implementering af ZoneResolver-gr\u00E6nsefladen." }, 
        {"ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: Kan ikke finde zone-behandlingsklassen." }, 
        {"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Kan ikke oprette forekomst af zone-behandlingsklassen." }, 
        {"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Kan ikke oprette forekomst af zone-behandlingsklassen." }, 
        {"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Der er opst\u00E5et en undtagelse under aktivering af fejlbehandleren." }, 
        {"SEND_ERROR_FAILED_0", "EJQIF0039E: Der er opst\u00E5et en undtagelse under afsendelse af en fejl som svar." },
        {"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: Der er opst\u00E5et en undtagelse under udf\u00F8relse af SPNEGO-validering." },
        {"HOST_NOT_FOUND_0", "EJQIF0041E: Kan ikke finde v\u00E6rtsoplysningerne for URI {0}." },
    }; 
}
