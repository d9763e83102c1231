/*
 * Supplies Slovenian message texts for the servlet as a ListResourceBundle that
 * java.util.ResourceBundle can load. getBundle picks this class for an sl locale by the "_sl"
 * suffix on the shared base name. On the first key lookup, the base class calls getContents and
 * turns the rows into a key-to-text map. Each key maps to a full, ready-to-show sentence. The
 * sentence carries the same EJQIF code prefix as the texts for other locales, so one failure can
 * be matched across languages.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Overview: Localized versions of the servlet messages.
 */
public class VWATServletMessages_sl extends ListResourceBundle {

    /**
     * Returns the Object[][] array containing the
     * localized messages information.
     * @return An object[][] bundle.
     */
    public Object[][] getContents() {
        // Returns the one static table directly; ListResourceBundle copies its rows into a map
        // when it first needs them, so lookups are by key and the row order does not matter. Every
        // key and text must be non-null, or building that map throws NullPointerException. A
        // repeated key would leave only the text of its last row. Keys the servlet asks for must
        // match these strings exactly, including the trailing "_0". For example,
        // getString("VWA_INACTIVE_0") yields the text starting "EJQIF0007E:". A key that this
        // table and its parent bundles all lack makes getString throw MissingResourceException.
        return(resources);
    }

    /**
     * The Object[][] containing the message contents and keys.
     */

    static final private Object[][] resources = {

{"APPL_CONTAINER_ACCESS_ERROR_A_0","EJQIF0016E: Med dostopanjem do vsebnika aplikacij je prišlo do napake."},
{"CONTAINER_SETTINGS_NOT_FOUND_0","EJQIF0005E: Nastavitev vsebnika ni bilo mogoče najti."},
{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0","EJQIF0006E: Dovoljenje za branje nastavitev vsebnika je bilo zavrnjeno."},
{"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Med razčlenjevanjem URI-ja je prišlo do izjemnega stanja."},
{"EMPTY_CONTEXT_ROOT_0","EJQIF0013E: URI nima kontekstnega korena."},
{"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Med klicanjem nadzornika napak je prišlo do izjemnega stanja."},
{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Primerka za razred nadzornika napak ni bilo mogoče izdelati."},
{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Primerka za razred nadzornika napak ni bilo mogoče izdelati."},
{"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Razreda nadzornika napak ni bilo mogoče najti."},
{"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Razred nadzornika napak ni veljavna izvedba vmesnika ErrorHandler."},
{"ESTABLISH_SESSION_FAILED_0","EJQIF0020E: Seje za navidezno spletno aplikacijo ni bilo mogoče vzpostaviti."},
{"GET_CURRENT_USER_FAILED_0","EJQIF0011E: Trenutnega uporabnika ni bilo mogoče pridobiti."},
{"GET_VWA_FAILED_0","EJQIF0010E: Navidezne spletne aplikacije ni bilo mogoče pridobiti."},
{"INVALID_ZONE_B_0","EJQIF0017E: Razreševalnik področij ni uspel najti področja."},
{"PROXY_REQUEST_FAILED_A_0","EJQIF0021E: Med klicanjem zahteve strežnika proxy je prišlo do izjemnega stanja."},
{"PROXY_REQUEST_FAILED_B_0","EJQIF0022E: Med klicanjem zahteve strežnika proxy je prišlo do izjemnega stanja zaradi napačne konfiguracije."},
{"PROXY_RESPONSE_FAILED_A_0","EJQIF0023E: Med obdelovanjem odgovora je prišlo do izjemnega stanja."},
{"PROXY_RESPONSE_FAILED_B_0","EJQIF0024E: Med obdelovanjem odgovora je prišlo do izjemnega stanja zaradi napačne konfiguracije."},
{"PUMA_ADMIN_HOME_NAME_INVALID_0","EJQIF0003E: Podali ste neveljavno ime domače strani za skrbništvo Puma."},
{"PUMA_ADMIN_HOME_NOT_FOUND_0","EJQIF0004E: Domače strani za skrbništvo Puma ni mogoče najti."},
{"SEND_ERROR_FAILED_0", "EJQIF0039E: Med pošiljanjem napake v odgovoru je prišlo do izjemnega stanja."},
{"SERVLET_INIT_0","EJQIF0001E: Strežniškega programčka obratnega proxyja ni bilo mogoče inicializirati."},
{"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Nadzornik sej ni uspel."},
{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0027E: Primerka za razred nadzornika sej ni bilo mogoče izdelati."},
{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0","EJQIF0028E: Primerka za razred nadzornika sej ni bilo mogoče izdelati."},
{"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Razreda nadzornika sej ni bilo mogoče najti."},
{"SESSION_HANDLER_INVALID_IMPL_0","EJQIF0026E: Razred nadzornika sej ni veljavna izvedba vmesnika SessionHandler."},
{"SPNEGO_AUTHENTICATION_FAILED_A_0","EJQIF0040E: Med overjanjem SPNEGO je prišlo do izjemnega stanja."},
{"UNKNOWN_CONTEXT_ROOT_0","EJQIF0008E: Navidezne spletne aplikacije ni bilo mogoče najti."},
{"URI_ACCESS_DENIED_0","EJQIF0015E: Med dostopanjem do URI-ja je prišlo do napake."},
{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Primerka storitve VirtualWebApplicationManager ni bilo mogoče izdelati. "},
{"VWA_ACCESS_DENIED_0","EJQIF0009E: Navidezne spletne aplikacije ni bilo mogoče pridobiti."},
{"VWA_INACTIVE_0","EJQIF0007E: Navidezna spletna aplikacija ni aktivna."},
{"VWA_MANAGER_SERVICE_INIT_FAILED_0","EJQIF0002E: Storitve Upravljalnik navideznih spletnih aplikacij ni bilo mogoče inicializirati."},
{"VWA_METHOD_NOT_SUPPORTED_0","EJQIF0014E: Metoda HTTP, uporabljena za klicanje URL-ja, ni dovoljena."},
{"ZONE_RESOLVER_FAILED_0","EJQIF0018E: Med razreševanjem področja je prišlo do izjemnega stanja."},
{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0037E: Primerka za razred razreševalnika področij ni bilo mogoče izdelati."},
{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0","EJQIF0036E: Primerka za razred razreševalnika področij ni bilo mogoče izdelati."},
{"ZONE_RESOLVER_IMPL_NOT_FOUND_0","EJQIF0035E: Razreda razreševalnika področij ni bilo mogoče najti."},
{"ZONE_RESOLVER_INVALID_IMPL_0","EJQIF0034E: Razreševalnik področij ni veljavna izvedba vmesnika ZoneResolver."}

};

}
