/*
 * Supplies Finnish message texts for application server administration, keyed by constant names
 * and loaded through Java's ResourceBundle lookup. A caller asks for the bundle with a Finnish
 * locale, the ResourceBundle machinery finds this class by its _fi suffix and reads the key/text
 * pairs once through getContents, then answers lookups by key. Each text begins with a message
 * code and may hold numbered placeholders that the caller fills in at format time. Keys not
 * defined here are resolved through the bundle's parent chain, so this class only needs to cover
 * the keys it translates.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * Resolved by ResourceBundle.getBundle when the requested base name is this package's
 * AppServerAdminMessages and the locale's language is Finnish. ListResourceBundle does the caching
 * and key lookup, so this subclass only has to hand over its table. The parent bundle, usually the
 * base-name class without a suffix, serves any key this table lacks; a key present in both is
 * answered from here. A key missing from the whole chain makes getString throw
 * MissingResourceException.
 */
public class AppServerAdminMessages_fi extends ListResourceBundle {
    /**
     * Called by ListResourceBundle when the first lookup happens, not by application code. It
     * copies every pair into an internal map, so a repeated key would leave only one of its texts
     * reachable. A null key or null value in the table makes that loading step throw
     * NullPointerException.
     */
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy, so every call yields the same
        // instance and no table is rebuilt per lookup.
        return contents;
    }
    
    private static final Object[][] contents = {

{"ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: Automaattinen solmujen tahdistus ei ole käytössä solmussa {0}. Portaalisovelmaa {1} ei aloiteta Application Server -palvelimessa, ennen kuin solmut on tahdistettu. Aloita sovellus manuaalisesti, kun kaikki solmut on tahdistettu."},

{"ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: Kaikkien solmujen tahdistusmoodia ei ole asetettu yhdenmukaisesti portaaliryppäässä. Portaalisovelmaa {0} ei aloiteta Application Server -palvelimessa. Kaikki solmut on tahdistettava manuaalisesti. Aloita sovellus manuaalisesti, kun kaikki solmut on tahdistettu."},

{"ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: Automaattinen solmujen tahdistus on käytössä solmussa {0}. Portaalisovelmaa {1} ei kuitenkaan aloiteta Application Server -palvelimessa. Aloita sovellus manuaalisesti, kun kaikki solmut on tahdistettu."},

{"ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: Ilmoitusten kuuntelutoiminnon lisäys MBean-sovellukselle ei onnistunut.  (Asennettujen sovellusten luettelo: {0})."},

{"ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: Ilmoitusten kuuntelutoiminnon lisäys ei onnistunut.  Objektia MBean Application ei löytynyt."},

{"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: Ilmoitusten kuuntelutoiminnon lisäys MBean AppManagement -objektia varten ei onnistunut.  (Sovelluksen nimi: {0})."},

{"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: Ilmoitusten kuuntelutoiminnon lisäys ei onnistunut.  Objektia MBean AppManagement ei löytynyt.  (Sovelluksen nimi: {0})."},

{"ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Huomautus virheestä sovelluksesta {0}."},

{"ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Huomautuksen käsittely: Sovelluksen {0} asennus on valmis."},

{"ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Huomautuksen käsittely: Sovelluksen {0} asennus ei onnistunut."},

{"ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Huomautus tapahtumatehtävästä (nimi: {1}, tila: {2}) sovelluksesta {0}."},

{"ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Lajin {1} huomautus sovelluksesta {0}."},

{"ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Huomautuksen käsittely: Sovellus {0} on toiminnassa."},

{"ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Huomautuksen käsittely: Sovellus {0} on alkamassa."},

{"ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Huomautuksen käsittely: Sovellus {0} on pysäytetty."},

{"ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Huomautuksen käsittely: Järjestelmä pysäyttää sovellusta {0}."},

{"ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Huomautuksen käsittely: Sovelluksen {0} asennus on poistettu."},

{"ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Huomautuksen käsittely: Sovelluksen {0} asennuksen poisto ei onnistunut."},

{"ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Application Server -ohjelman käyttöoikeudet puuttuvat."},

{"ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: Sovelluksen {0} asennuksen tilan tarkistus ei onnistunut."},    

{"ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: Portaalipalvelinta {0} ei löytynyt Application Server -palvelimen kokoonpanosta. Kokoonpanoon on määritetty seuraavat ryppäät: {1}"},

{"ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: EAR-tiedoston {0} kopiointi ei onnistunut."},    

{"ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: Sovelluspalvelimen kokoonpanoon tehtyjen muutosten hylkäys ei onnistunut."},

{"ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Tiedoston {0} lataus kohteeseen DeploymentManager {1} ei onnistunut."},

{"ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: WAS-pääkäyttäjän valtuustietojen pyyntö ei onnistunut."},

{"ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}"},

{"ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: Portaalikontekstin {0} hallintamoduuli-ilmentymän luonti ei onnistunut."},

{"ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: Sovelluksen {0} sovellustietojen nouto sovelluspalvelimesta ei onnistunut. CMM-kirjastot eivät ehkä ole yhteensopivat tai puuttuvat."},    

{"ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: Sovelluksen {0} sovellustietojen nouto sovelluspalvelimesta ei onnistunut. Tiedostonimen pituus ylittää kohdeympäristöön määritetyn enimmäispituuden."},

{"ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: Sovelluksen {0} sovellustietojen nouto Application Server -palvelimesta ei onnistunut."},    

{"ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: Käytössä olevan sovelluksen {0} kokoonpanon objektinimen selvitys Application Server -palvelimesta ei onnistunut."},

{"ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: Portaalipalvelimen ({0} solmussa {1}) SOAP-portin selvitys Application Server -palvelimesta ei onnistunut.  Application Server -kokoonpanopalvelu ei ole käytettävissä."},

{"ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: Portaalipalvelimen ({0} solmussa {1}) SOAP-portin selvitys Application Server -palvelimesta ei onnistunut."},

{"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: Portaalipalvelimen ({0} solmussa {1}) SOAP-portin objektinimen selvitys Application Server -palvelimesta ei onnistunut."},

{"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: Portaalipalvelimen ({0} solmussa {1} kaavalla {2}) SOAP-portin objektinimen selvitys Application Server -palvelimesta ei onnistunut."},

{"ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: Portaalipalvelinta {0} ei löydy Application Server -kokoonpanon määritetyistä ryppäistä ({1}) tai palvelimista ({2})."},

{"ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: Ajonaikaisten muuttujien nouto Application Server -palvelimesta ja alustus eivät onnistuneet."},

{"ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: Hallintatyöaseman nouto Application Server -palvelimesta ei onnistunut."},

{"ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: Portaalisovelluksen {0} asennus ei ole onnistunut. Yritä selvittää virheen syy WAS-lokitiedostoista."},

{"ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: Solmun {0} automaattisen tahdistusvälin arvoksi on asetettu {1}."},

{"ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: Solmun {0} tahdistusmoodin arvoksi on asetettu {1}."},

{"ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: Tehtävä toteutettiin ajoissa."},

{"ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: Ilmoituksen laji on {0}."},

{"ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Käyttöoikeutta edellyttävän toiminnon toteutuksessa on ilmennyt virhe."},

{"ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: EAR-tiedoston {0} käytäntötiedoston {1} korvaus ei onnistunut."},    

{"ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: Sovelluspalvelimen kokoonpanoon tehtyjen muutosten tallennus ei onnistunut."},

{"ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: Portaalipalvelinta {0} ei löytynyt Application Server -palvelimen kokoonpanosta. Kokoonpanoon on määritetty seuraavat palvelimet: {1}"},

{"ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: Käyttöönotetun sovelluksen {0} sovelluspalvelinmääritteiden asetus ei onnistunut."},

{"ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: Toiminto on päättynyt. Aikakatkaisun odotus ei ole tarpeen."},

{"ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Aikakatkaisu on tapahtunut {0} sekunnin jälkeen."},

{"ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: Portaalisovelluksen {0} asennuksen poisto ei ole onnistunut."},

{"ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: WWW-moduulin {0} asennus WAR-tiedostosta {1} ei onnistunut (näyttönimi {2}, valinnat {3}).  Sovellus on jo olemassa."},

{"ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: WWW-moduulin {0} asennus WAR-tiedostosta {1} ei onnistunut (näyttönimi {2}, valinnat {3})."},

{"ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: WWW-moduulin {0} uudelleenkäyttöönotto WAR-tiedostosta {1} ei onnistunut (näyttönimi: {2})."},    

{"ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: WWW-moduulin {0} asennuksen poisto ei onnistunut."},

{"ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: WWW-moduulin {0} asennusta ei ole poistettu. Sovellusta ei ole asennettu."},

{"ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: WWW-moduulin {0} aloitus ei onnistunut."},

{"ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: WWW-moduulia {0} ei ole aloitettu. Sovellusta ei ole asennettu."},

{"ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: WWW-moduulin {0} lopetus ei onnistunut."},

{"ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: WWW-moduulin {0} lopetus ei onnistu. Sovellusta ei ole asennettu."},    

{"ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: WWW-moduulin {0} päivitys WAR-tiedoston {1} avulla ei onnistunut (liitetty näyttönimi: {2})."},

{"ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: WAR-tiedoston {0} ja kontekstin mukaisen päähakemiston {1} liittäminen EAR-tiedostoksi ei onnistunut."},

};
    

}
