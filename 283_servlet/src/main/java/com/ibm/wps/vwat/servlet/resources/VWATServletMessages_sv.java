/*
 * Supplies Swedish message texts for the servlet in the form java.util.ListResourceBundle expects.
 * ResourceBundle.getBundle chooses this class for an sv locale by the "_sv" suffix after the base
 * name. The base class pulls the rows through getContents and serves getString and getObject calls
 * from the resulting map. Each text leads with the same EJQIF code used for that key in every
 * language. Because the code is identical across languages, a logged failure can be identified
 * whatever language the text is shown in.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Overview: Localized versions of the servlet messages.
 */
public class VWATServletMessages_sv extends ListResourceBundle {

    /**
     * Returns the Object[][] array containing the
     * localized messages information.
     * @return An object[][] bundle.
     */
    public Object[][] getContents() {
        // Returns the static array itself; ListResourceBundle reads it once to fill its lookup map
        // and answers later requests from that map. Each inner array is read as index 0 for the
        // key and index 1 for the text, and a null in either slot makes the map build throw
        // NullPointerException. When a key is listed twice, its last row wins. Rows are listed
        // alphabetically by key only for reading. For example,
        // getString("ZONE_RESOLVER_IMPL_NOT_FOUND_0") returns "EJQIF0035E: Zonlösarklassen
        // hittades inte.", the text exactly as written, spaces included.
        return(resources);
    }

    /**
     * The Object[][] containing the message contents and keys.
     */

    static final private Object[][] resources = {

{"APPL_CONTAINER_ACCESS_ERROR_A_0","EJQIF0016E: Ett fel inträffade vid access av programbehållaren."},
{"CONTAINER_SETTINGS_NOT_FOUND_0","EJQIF0005E: Det går inte att hitta behållarinställningar."},
{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0","EJQIF0006E: Behörighet nekades för läsning av behållarinställningar."},
{"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Ett undantag inträffade under tolkning av URIn."},
{"EMPTY_CONTEXT_ROOT_0","EJQIF0013E: URI har inte kontextroten."},
{"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Ett undantag inträffade vid anrop av felhanteraren."},
{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Det gick inte att instantiera felhanterarklassen."},
{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Det gick inte att instantiera felhanterarklassen."},
{"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Det gick inte att hitta felhanterarklassen."},
{"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: En felhanteerarklass är inte en giltig implementering av ErrorHandler-gränssnittet."},
{"ESTABLISH_SESSION_FAILED_0","EJQIF0020E: Det gick inte att upprätta en session för det virtuella webbprogrammet."},
{"GET_CURRENT_USER_FAILED_0","EJQIF0011E: Det gick inte att hämta den aktuella användaren."},
{"GET_VWA_FAILED_0","EJQIF0010E: Det gick inte att hämta det virtuella webbprogrammet."},
{"INVALID_ZONE_B_0","EJQIF0017E: Zonlösaren kunde inte hitta zonen."},
{"PROXY_REQUEST_FAILED_A_0","EJQIF0021E: Ett undantag inträffade under anrop av proxybegäran."},
{"PROXY_REQUEST_FAILED_B_0","EJQIF0022E: Ett undantag inträffade under anrop av proxybegäran på grund av felaktig konfiguration."},
{"PROXY_RESPONSE_FAILED_A_0","EJQIF0023E: Ett undantag inträffade under bearbetning av svaret."},
{"PROXY_RESPONSE_FAILED_B_0","EJQIF0024E: Ett undantag inträffade under bearbetning av svaret på grund av felaktig konfiguration."},
{"PUMA_ADMIN_HOME_NAME_INVALID_0","EJQIF0003E: Ogiltigt namn angavs för Puma Admin Home."},
{"PUMA_ADMIN_HOME_NOT_FOUND_0","EJQIF0004E: Det går inte att hitta Puma Admin Home."},
{"SEND_ERROR_FAILED_0", "EJQIF0039E: Ett undantag inträffade vid sändning av ett fel i svaret."},
{"SERVLET_INIT_0","EJQIF0001E: Det gick inte att initiera omvänd proxyservlet."},
{"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Sessionshanteraren misslyckades."},
{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0027E: Det gick inte att instantiera sessionshanterarklassen."},
{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0","EJQIF0028E: Det gick inte att instantiera sessionshanterarklassen."},
{"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Det gick inte att hitta sessionshanterarklassen."},
{"SESSION_HANDLER_INVALID_IMPL_0","EJQIF0026E: Sessionshanterarklassen är inte en giltig implementering av  SessionHandler-gränssnittet."},
{"SPNEGO_AUTHENTICATION_FAILED_A_0","EJQIF0040E: Ett undantag inträffade under SPNEGO-autentisering."},
{"UNKNOWN_CONTEXT_ROOT_0","EJQIF0008E: Det gick inte att hitta det virtuella webbprogrammet."},
{"URI_ACCESS_DENIED_0","EJQIF0015E: Ett fel inträffade vid access av URIn."},
{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Det gick inte att instantiera tjänsten VirtualWebApplicationManager "},
{"VWA_ACCESS_DENIED_0","EJQIF0009E: Det gick inte att hämta det virtuella webbprogrammet."},
{"VWA_INACTIVE_0","EJQIF0007E: Det virtuella webbprogrammet är inte aktivt."},
{"VWA_MANAGER_SERVICE_INIT_FAILED_0","EJQIF0002E: Det gick inte att initiera tjänsten VirtualWebApplicationManager."},
{"VWA_METHOD_NOT_SUPPORTED_0","EJQIF0014E: Den HTTP-metod som används för URL-anrop är inte tillåten."},
{"ZONE_RESOLVER_FAILED_0","EJQIF0018E: Ett undantag inträffade under lösning av zonen."},
{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0037E: Det gick inte att instantiera zonlösarklassen."},
{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0","EJQIF0036E: Det gick inte att instantiera zonlösarklassen."},
{"ZONE_RESOLVER_IMPL_NOT_FOUND_0","EJQIF0035E: Zonlösarklassen hittades inte."},
{"ZONE_RESOLVER_INVALID_IMPL_0","EJQIF0034E: Zonlösare är inte en giltig implementering av ZoneResolver-gränssnittet."}

};

}
