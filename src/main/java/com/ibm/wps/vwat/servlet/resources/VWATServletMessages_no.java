/*
 * Supplies the Norwegian texts for the servlet's error messages as a fixed table of key and text
 * pairs. ResourceBundle.getBundle picks this class when the requested locale is Norwegian, because
 * the class name is the base name with the _no suffix added. ListResourceBundle calls getContents
 * on the first lookup and fills its own key map from the table, so later getString or getObject
 * calls read that map rather than the array. Each text starts with its message ID and a colon,
 * matching the ID in the comment before its row, so a logged message carries the same ID in every
 * language.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/*
 * Servlet Message Catalog
 */
public class VWATServletMessages_no extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it first needs a key. The result must be an array of
     * two-element rows, with a String key first and the value second; a null key or value in any
     * row makes that load fail with a NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Returns the one static array on every call, so all instances of this bundle share the
        // same table.
        return resources;
    }

    private static final Object[][] resources = {

            /*EJQIF0001E*/{"SERVLET_INIT_0",                  "EJQIF0001E: Omvendt proxy-servlett kunne ikke initialiseres."},
            /*EJQIF0002E*/{"VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: Virtual Web Application Manager-tjeneste kunne ikke initialiseres."},
            /*EJQIF0003E*/{"PUMA_ADMIN_HOME_NAME_INVALID_0",  "EJQIF0003E: Ugyldig Puma Admin Home-navn oppgitt."},
            /*EJQIF0004E*/{"PUMA_ADMIN_HOME_NOT_FOUND_0",     "EJQIF0004E: Finner ikke Puma Admin Home."},
            /*EJQIF0005E*/{"CONTAINER_SETTINGS_NOT_FOUND_0",  "EJQIF0005E: Finner ikke containerinnstillinger."},
            /*EJQIF0006E*/{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0",
                                "EJQIF0006E: Tilgang nektet for lesing av containerinnstillinger."},

            /*EJQIF0007E*/{"VWA_INACTIVE_0",                  "EJQIF0007E: Virtuell webapplikasjon er ikke aktiv."},
            /*EJQIF0008E*/{"UNKNOWN_CONTEXT_ROOT_0",          "EJQIF0008E: Finner ikke virtuell webapplikasjon."},
            /*EJQIF0009E*/{"VWA_ACCESS_DENIED_0",             "EJQIF0009E: Kunne ikke hente virtuell webapplikasjon."},
            /*EJQIF0010E*/{"GET_VWA_FAILED_0",                "EJQIF0010E: Kunne ikke hente virtuell webapplikasjon."},
            /*EJQIF0011E*/{"GET_CURRENT_USER_FAILED_0",       "EJQIF0011E: Kunne ikke hente gjeldende bruker."},
            /*EJQIF0012E*/{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Ikke mulig \u00E5 opprette forekomst for VirtualWebApplicationManager-tjenesten "},


            /*EJQIF0013E*/{"EMPTY_CONTEXT_ROOT_0",            "EJQIF0013E: URI har ikke kontekstroten."},
            /*EJQIF0014E*/{"VWA_METHOD_NOT_SUPPORTED_0",      "EJQIF0014E: HTTP-metoden brukt til \u00E5 aktivere URLen er ikke tillatt."},
            /*EJQIF0015E*/{"URI_ACCESS_DENIED_0",             "EJQIF0015E: Det oppstod en feil ved tilgang til URIen."},
            /*EJQIF0016E*/{"APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: Det oppstod en feil ved tilgang til applikasjonscontaineren."},
            /*EJQIF0017E*/{"INVALID_ZONE_B_0",                "EJQIF0017E: Sonebehandleren kunne ikke finne sonen."},
            /*EJQIF0018E*/{"ZONE_RESOLVER_FAILED_0",          "EJQIF0018E: Det oppstod et unntak under behandling av sonen."},
            /*EJQIF0019E*/{"CREATE_REQUEST_URI_FAILED_0",     "EJQIF0019E: Det oppstod et unntak under behandling av URIen."},

            /*EJQIF0020E*/{"ESTABLISH_SESSION_FAILED_0",      "EJQIF0020E: Kunne ikke opprette sesjon for virtuell webapplikasjon."},
            /*EJQIF0021E*/{"PROXY_REQUEST_FAILED_A_0",        "EJQIF0021E: Det oppstod et unntak under aktivering av proxy-foresp\u00F8rselen."},
            /*EJQIF0022E*/{"PROXY_REQUEST_FAILED_B_0",        "EJQIF0022E: Det oppstod et unntak under aktivering av proxy-foresp\u00F8rselen p\u00E5 grunn av feil konfigurasjon."},
            /*EJQIF0023E*/{"PROXY_RESPONSE_FAILED_A_0",       "EJQIF0023E: Det oppstod et unntak under behandling av svaret."},
            /*EJQIF0024E*/{"PROXY_RESPONSE_FAILED_B_0",       "EJQIF0024E: Det oppstod et unntak under behandling av svaret p\u00E5 grunn av feil konfigurasjon."},
            /*EJQIF0025E*/{"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Finner ikke sesjonsbehandlerklassen."},
            /*EJQIF0026E*/{"SESSION_HANDLER_INVALID_IMPL_0",  "EJQIF0026E: Sesjonsbehandlerklassen er ikke en gyldig implementering av SessionHandler-grensesnittet."},
            /*EJQIF0027E*/{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: Kunne ikke opprette forekomst av sesjonsbehandlerklassen."},
            /*EJQIF0028E*/{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: Kunne ikke opprette forekomst av sesjonsbehandlerklassen."},
            /*EJQIF0029E*/{"SESSION_HANDLER_FAILED_0",        "EJQIF0029E: Sesjonsbehandleren mislyktes."},

            /*EJQIF0030E*/{"ERROR_HANDLER_INVALID_IMPL_0",    "EJQIF0030E: Feilbehandlerklassen er ikke en gyldig implementering av ErrorHandler-grensesnittet."},
            /*EJQIF0031E*/{"ERROR_HANDLER_IMPL_NOT_FOUND_0",  "EJQIF0031E: Finner ikke feilbehandlerklassen."},
            /*EJQIF0032E*/{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Kunne ikke opprette forekomst av feilbehandlerklassen."},
            /*EJQIF0033E*/{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Kunne ikke opprette forekomst av feilbehandlerklassen."},
            /*EJQIF0034E*/{"ZONE_RESOLVER_INVALID_IMPL_0",    "EJQIF0034E: Sonebehandleren er ikke en gyldig implementering av ZoneResolver-grensesnittet."},
            /*EJQIF0035E*/{"ZONE_RESOLVER_IMPL_NOT_FOUND_0",  "EJQIF0035E: Finner ikke sonebehandlerklassen."},
            /*EJQIF0036E*/{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: Kunne ikke opprette forekomst av sonebehandlerklassen."},
            /*EJQIF0037E*/{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: Kunne ikke opprette forekomst av sonebehandlerklassen."},
            /*EJQIF0038E*/{"ERROR_HANDLER_FAILED_0",          "EJQIF0038E: Det oppstod et unntak under aktivering av feilbehandleren."},

            /*EJQIF0039E*/{"SEND_ERROR_FAILED_0",             "EJQIF0039E: Det oppstod et unntak ved sending av en feil i svaret."},
            /*EJQIF0040E*/{"SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: Det oppstod et unntak under SPNEGO-autentisering."},

    };
}
