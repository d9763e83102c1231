/*
 * Supplies Slovak message texts for the servlet as key/value pairs that java.util.ResourceBundle
 * can look up. ResourceBundle.getBundle selects this class for an sk locale by the "_sk" suffix
 * after the shared base name. ListResourceBundle calls getContents to get the pairs and builds its
 * own key-to-text map from them. Code that then asks the bundle for a key such as "VWA_INACTIVE_0"
 * gets the Slovak line for that key. Each text starts with an EJQIF code followed by a colon, so
 * the same failure carries the same code in every language.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * Overview: Localized versions of the servlet messages.
 */
public class VWATServletMessages_sk extends ListResourceBundle {

    /**
     * Returns the Object[][] array containing the
     * localized messages information.
     * @return An object[][] bundle.
     */
    public Object[][] getContents() {
        // Hands back the same static array on every call, not a copy, and ListResourceBundle reads
        // it only when it first builds its lookup map, not on every lookup. Each row must be a
        // {String key, String text} pair: a null key or null text makes that build throw
        // NullPointerException. If a key appeared twice, the later row would replace the earlier
        // one. Row order has no effect on lookup, so the alphabetical order is only for reading.
        // For example, getString("GET_VWA_FAILED_0") returns the row whose text begins
        // "EJQIF0010E:".
        return(resources);
    }

    /**
     * The Object[][] containing the message contents and keys.
     */

    static final private Object[][] resources = {

{"APPL_CONTAINER_ACCESS_ERROR_A_0","EJQIF0016E: Nastala chyba počas spracúvania kontajnera aplikácie."},
{"CONTAINER_SETTINGS_NOT_FOUND_0","EJQIF0005E: Nenašli sa nastavenia kontajnera."},
{"CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0","EJQIF0006E: Zakázané oprávnenie na čítanie nastavení kontajnera."},
{"CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: Došlo k výnimke počas analyzovania identifikátora URI."},
{"EMPTY_CONTEXT_ROOT_0","EJQIF0013E: Identifikátor URI nemá koreň kontextu."},
{"ERROR_HANDLER_FAILED_0", "EJQIF0038E: Došlo k výnimke počas volania obslužného programu chýb."},
{"ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: Zlyhalo vytváranie inštancie triedy obslužného programu chýb."},
{"ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  Zlyhalo vytváranie inštancie triedy obslužného programu chýb."},
{"ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: Nenašla sa trieda obslužného programu chýb."},
{"ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: Trieda obslužného programu chýb nie je platnou implementáciou rozhrania ErrorHandler."},
{"ESTABLISH_SESSION_FAILED_0","EJQIF0020E: Zlyhalo vytváranie relácie pre virtuálnu webovú aplikáciu."},
{"GET_CURRENT_USER_FAILED_0","EJQIF0011E: Zlyhalo získavanie aktuálneho užívateľa."},
{"GET_VWA_FAILED_0","EJQIF0010E: Zlyhalo získavanie virtuálnej webovej aplikácie."},
{"INVALID_ZONE_B_0","EJQIF0017E: Prekladač zóny nenašiel zónu."},
{"PROXY_REQUEST_FAILED_A_0","EJQIF0021E: Došlo k výnimke počas volania požiadavky o proxy."},
{"PROXY_REQUEST_FAILED_B_0","EJQIF0022E: Došlo k výnimke počas volania požiadavky o proxy v dôsledku nesprávnej konfigurácie."},
{"PROXY_RESPONSE_FAILED_A_0","EJQIF0023E: Nastala výnimka počas spracúvania odpovede."},
{"PROXY_RESPONSE_FAILED_B_0","EJQIF0024E: Došlo k výnimke počas spracúvania odpovede v dôsledku nesprávnej konfigurácie."},
{"PUMA_ADMIN_HOME_NAME_INVALID_0","EJQIF0003E: Je zadaný neplatný názov Puma Admin Home."},
{"PUMA_ADMIN_HOME_NOT_FOUND_0","EJQIF0004E: Nenašlo sa Puma Admin Home."},
{"SEND_ERROR_FAILED_0", "EJQIF0039E: Došlo k výnimke počas posielania chyby v odpovedi."},
{"SERVLET_INIT_0","EJQIF0001E: Zlyhalo inicializovanie servletu reverzného proxy."},
{"SESSION_HANDLER_FAILED_0", "EJQIF0029E: Zlyhal obslužný program relácie."},
{"SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0027E: Zlyhalo vytváranie inštancie triedy obslužného programu relácie."},
{"SESSION_HANDLER_IMPL_INSTANCE_ERROR_0","EJQIF0028E: Zlyhalo vytváranie inštancie triedy obslužného programu relácie."},
{"SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: Nenašla sa trieda obslužného programu relácie."},
{"SESSION_HANDLER_INVALID_IMPL_0","EJQIF0026E: Trieda obslužného programu relácie nie je platnou implementáciou rozhrania SessionHandler."},
{"SPNEGO_AUTHENTICATION_FAILED_A_0","EJQIF0040E: Došlo k výnimke počas vykonávania autentifikácie SPNEGO."},
{"UNKNOWN_CONTEXT_ROOT_0","EJQIF0008E: Nenašla sa virtuálna webová aplikácia."},
{"URI_ACCESS_DENIED_0","EJQIF0015E: Nastala chyba pri pristupovaní k identifikátoru URI."},
{"VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: Zlyhalo vytváranie inštancie služby VirtualWebApplicationManager "},
{"VWA_ACCESS_DENIED_0","EJQIF0009E: Zlyhalo získavanie virtuálnej webovej aplikácie."},
{"VWA_INACTIVE_0","EJQIF0007E: Virtuálna webová aplikácia nie je aktívna."},
{"VWA_MANAGER_SERVICE_INIT_FAILED_0","EJQIF0002E: Zlyhalo inicializovanie služby manažéra virtuálnych webových aplikácií."},
{"VWA_METHOD_NOT_SUPPORTED_0","EJQIF0014E: Metóda HTTP použitá na zavolanie adresy URL nie je povolená."},
{"ZONE_RESOLVER_FAILED_0","EJQIF0018E: Došlo k výnimke počas prekladania zóny."},
{"ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0","EJQIF0037E: Zlyhalo vytváranie inštancie triedy prekladača zóny."},
{"ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0","EJQIF0036E: Zlyhalo vytváranie inštancie triedy prekladača zóny."},
{"ZONE_RESOLVER_IMPL_NOT_FOUND_0","EJQIF0035E: Nenašla sa trieda prekladača zóny."},
{"ZONE_RESOLVER_INVALID_IMPL_0","EJQIF0034E: Prekladač zóny nie je platnou implementáciou rozhrania ZoneResolver."}

};

}
