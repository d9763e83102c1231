/*
 * Supplies the Czech text for the application-server administration messages as a Java
 * ListResourceBundle. ResourceBundle.getBundle chooses this class for the cs locale because of the
 * _cs suffix on its name. getContents hands the key-to-template table to the ListResourceBundle
 * superclass, which builds its own lookup map from it, and callers then read messages by key
 * through the inherited getString or getObject. Each value is a message code followed by Czech
 * text with numbered {n} placeholders, in the pattern syntax of java.text.MessageFormat. The table
 * is static, built once when the class loads, and nothing shown here changes it afterwards.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

public class AppServerAdminMessages_cs extends ListResourceBundle
{
   /**
    * The ListResourceBundle machinery calls this method, not the code that prints messages. Under
    * the ListResourceBundle contract, every key must be a non-null String and every value must be
    * non-null, or loading the bundle throws an exception. A key absent from this table is looked
    * up in the parent bundle that getBundle attaches, if there is one. A key found in no bundle
    * makes getString throw MissingResourceException.
    */
   public Object[][] getContents()
   {
      // Because the field is static final, every call returns the same array reference. The
      // superclass copies the rows into its map, so the row order has no effect on which text a
      // key returns. The rows are kept sorted by key even though their message codes are out of
      // sequence, which makes it easier to find an entry or spot a duplicate key.
      return resources;
   }
   private static final Object[][] resources =
   {
      { "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: Automatick\u00E1 synchronizace uzl\u016F nen\u00ED pro uzel {0} povolena. Portletov\u00E1 aplikace {1} nebude na aplika\u010Dn\u00EDm serveru spu\u0161t\u011Bna, dokud nebudou uzly synchronizov\u00E1ny. Po synchronizaci v\u0161ech uzl\u016F spus\u0165te aplikaci ru\u010Dn\u011B." },

      { "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: Re\u017Eim synchronizace v\u0161ech uzl\u016F v port\u00E1lov\u00E9m klastru nen\u00ED konzistentn\u011B nastaven. Portletov\u00E1 aplikace {0} nebude na aplika\u010Dn\u00EDm serveru spu\u0161t\u011Bna. U v\u0161ech uzl\u016F je p\u0159edpokl\u00E1d\u00E1na ru\u010Dn\u00ED synchronizace. Po synchronizaci v\u0161ech uzl\u016F spus\u0165te aplikaci ru\u010Dn\u011B." },

      { "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: Automatick\u00E1 synchronizace uzl\u016F je pro uzel {0} povolena. Portletov\u00E1 aplikace {1} nicm\u00E9n\u011B nebude na aplika\u010Dn\u00EDm serveru spu\u0161t\u011Bna. Po synchronizaci v\u0161ech uzl\u016F spus\u0165te aplikaci ru\u010Dn\u011B." },

      { "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: P\u0159id\u00E1n\u00ED upozor\u0148ovac\u00EDho poslucha\u010De pro MBean Application selhalo. (Seznam nainstalovan\u00FDch aplikac\u00ED: {0})." },

      { "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: P\u0159id\u00E1n\u00ED upozor\u0148ovac\u00EDho poslucha\u010De selhalo. Aplikace MBean nebyla nalezena." },

      { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: P\u0159id\u00E1n\u00ED upozor\u0148ovac\u00EDho poslucha\u010De pro MBean AppManagement selhalo. (N\u00E1zev aplikace: {0})." },

      { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: P\u0159id\u00E1n\u00ED upozor\u0148ovac\u00EDho poslucha\u010De selhalo. MBean AppManagement nebyl nalezen. (N\u00E1zev aplikace: {0})." },

      { "ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Chyba upozor\u0148ov\u00E1n\u00ED z aplikace {0}." },

      { "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Zpracov\u00E1n\u00ED upozorn\u011Bn\u00ED: Instalace aplikace {0} byla dokon\u010Dena." },

      { "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Zpracov\u00E1n\u00ED upozorn\u011Bn\u00ED: Instalace aplikace {0} selhala." },

      { "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Upozorn\u011Bn\u00ED na ud\u00E1lostn\u00ED \u00FAlohu (n\u00E1zev: {1}, stav: {2}) z aplikace {0}." },

      { "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Upozorn\u011Bn\u00ED typu {1} z aplikace {0}." },

      { "ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Zpracov\u00E1n\u00ED upozorn\u011Bn\u00ED: Aplikace {0} je spu\u0161t\u011Bna." },

      { "ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Zpracov\u00E1n\u00ED upozorn\u011Bn\u00ED: Prob\u00EDh\u00E1 spou\u0161t\u011Bn\u00ED aplikace {0}." },

      { "ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Zpracov\u00E1n\u00ED upozorn\u011Bn\u00ED: Aplikace {0} je zastavena." },

      { "ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Zpracov\u00E1n\u00ED upozorn\u011Bn\u00ED: Prob\u00EDh\u00E1 zastavov\u00E1n\u00ED aplikace {0}." },

      { "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Zpracov\u00E1n\u00ED upozorn\u011Bn\u00ED: Odinstalov\u00E1n\u00ED aplikace {0} je dokon\u010Deno." },

      { "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Zpracov\u00E1n\u00ED upozorn\u011Bn\u00ED: Odinstalov\u00E1n\u00ED aplikace {0} selhalo." },

      { "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Chyb\u00ED pr\u00E1va pro spr\u00E1vu aplika\u010Dn\u00EDho serveru." },

      { "ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: Kontrola, zda je aplikace {0} nainstalov\u00E1na \u010Di nikoli, selhala." },

      { "ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: Vyhled\u00E1n\u00ED port\u00E1lov\u00E9ho serveru s n\u00E1zvem {0} v r\u00E1mci konfigurace aplika\u010Dn\u00EDho serveru nebylo \u00FAsp\u011B\u0161n\u00E9. Jsou definov\u00E1ny n\u00E1sleduj\u00EDc\u00ED klastry: {1}" },

      { "ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: Vytvo\u0159en\u00ED kopie souboru EAR {0} selhalo." },

      { "ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: Vy\u0159azen\u00ED konfigura\u010Dn\u00EDch zm\u011Bn v aplika\u010Dn\u00EDm serveru selhalo." },

      { "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Odveden\u00ED souboru {0} na DeploymentManager {1} selhalo." },

      { "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: Vy\u017E\u00E1d\u00E1n\u00ED pov\u011B\u0159en\u00ED administr\u00E1tora WAS selhalo." },

      { "ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}" },

      { "ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: Vytvo\u0159en\u00ED instance modulu spr\u00E1vy pro kontext port\u00E1lu {0} selhalo." },

      { "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: Na\u010Dten\u00ED informac\u00ED o aplikaci z aplika\u010Dn\u00EDho serveru selhalo pro aplikaci {0}. Mo\u017En\u00E1 chyb\u00ED knihovny CMM nebo nejsou kompatibiln\u00ED." },

      { "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: Na\u010Dten\u00ED informac\u00ED o aplikaci z aplika\u010Dn\u00EDho serveru selhalo pro aplikaci {0}. N\u00E1zev souboru p\u0159ekra\u010Duje maxim\u00E1ln\u00ED d\u00E9lku na c\u00EDlov\u00E9 platform\u011B." },

      { "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: Na\u010Dten\u00ED informac\u00ED o aplikaci z aplika\u010Dn\u00EDho serveru selhalo pro aplikaci {0}." },

      { "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: Selhalo z\u00EDsk\u00E1n\u00ED n\u00E1zvu objektu pro konfiguraci zaveden\u00E9 aplikace {0} od aplika\u010Dn\u00EDho serveru." },

      { "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: Selhalo z\u00EDsk\u00E1n\u00ED portu SOAP pro port\u00E1lov\u00FD server ({0} na uzlu {1}) od aplika\u010Dn\u00EDho serveru. Konfigura\u010Dn\u00ED slu\u017Eba aplika\u010Dn\u00EDho serveru nen\u00ED dostupn\u00E1." },

      { "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: Selhalo z\u00EDsk\u00E1n\u00ED portu SOAP pro port\u00E1lov\u00FD server ({0} na uzlu {1}) od aplika\u010Dn\u00EDho serveru." },

      { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: Selhalo z\u00EDsk\u00E1n\u00ED n\u00E1zvu objektu portu SOAP pro port\u00E1lov\u00FD server ({0} na uzlu {1}) od aplika\u010Dn\u00EDho serveru." },

      { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: Selhalo z\u00EDsk\u00E1n\u00ED n\u00E1zvu objektu portu SOAP pro port\u00E1lov\u00FD server ({0} na uzlu {1} se vzorkem {2}) od aplika\u010Dn\u00EDho serveru." },

      { "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: N\u00E1zev port\u00E1lov\u00E9ho serveru {0} nelze nal\u00E9zt mezi definovan\u00FDmi klastry ''{1}'' ani servery ''{2}'' v r\u00E1mci konfigurace aplika\u010Dn\u00EDho serveru." },

      { "ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: Selhalo na\u010Dten\u00ED b\u011Bhov\u00FDch prom\u011Bnn\u00FDch z aplika\u010Dn\u00EDho serveru a jejich inicializace." },

      { "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: Z\u00EDsk\u00E1n\u00ED spr\u00E1vn\u00EDho klienta z aplika\u010Dn\u00EDho serveru selhalo." },

      { "ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: Instalace portletov\u00E9 aplikace {0} nebyla dokon\u010Dena \u00FAsp\u011B\u0161n\u011B. P\u0159\u00EDpadn\u00E9 vysv\u011Btlen\u00ED naleznete v souborech s protokolem serveru WAS." },

      { "ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: Interval automatick\u00E9 synchronizace uzlu {0} je nastaven na hodnotu {1}." },

      { "ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: Synchroniza\u010Dn\u00ED re\u017Eim uzlu {0} je nastaven na hodnotu {1}." },

      { "ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: \u00DAloha byla v\u010Das dokon\u010Dena." },

      { "ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: Upozorn\u011Bn\u00ED je typu {0}." },

      { "ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Do\u0161lo k chyb\u011B p\u0159i privilegovan\u00E9 akci." },

      { "ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: N\u00E1hrada souboru z\u00E1sad {1} v souboru EAR {0} selhala." },

      { "ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: Ulo\u017Een\u00ED konfigura\u010Dn\u00EDch zm\u011Bn na aplika\u010Dn\u00ED server selhalo." },

      { "ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: Vyhled\u00E1n\u00ED port\u00E1lov\u00E9ho serveru s n\u00E1zvem {0} v r\u00E1mci konfigurace aplika\u010Dn\u00EDho serveru nebylo \u00FAsp\u011B\u0161n\u00E9. Jsou definov\u00E1ny n\u00E1sleduj\u00EDc\u00ED servery: {1}" },

      { "ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: Nastaven\u00ED atribut\u016F aplika\u010Dn\u00EDho serveru pro zavedenou aplikaci {0} selhalo." },

      { "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: Operace byla dokon\u010Dena. \u010Cek\u00E1n\u00ED na \u010Dasov\u00FD limit nen\u00ED nutn\u00E9." },

      { "ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: \u010Casov\u00FD limit dosa\u017Een po {0} sekund\u00E1ch." },

      { "ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: Odinstalov\u00E1n\u00ED portletov\u00E9 aplikace {0} nebylo dokon\u010Deno \u00FAsp\u011B\u0161n\u011B." },

      { "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: Instalace webov\u00E9ho modulu {0} ze souboru WAR {1} selhala (ozna\u010Den\u00ED: {2}, volby: {3}). Aplikace ji\u017E existuje." },

      { "ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: Instalace webov\u00E9ho modulu {0} ze souboru WAR {1} selhala (ozna\u010Den\u00ED: {2}, volby: {3})." },

      { "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: Nov\u00E9 zaveden\u00ED webov\u00E9ho modulu {0} ze souboru WAR {1} selhalo (ozna\u010Den\u00ED: {2})." },

      { "ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: Odinstalov\u00E1n\u00ED webov\u00E9ho modulu {0} selhalo." },

      { "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: Webov\u00FD modul {0} nen\u00ED odinstalov\u00E1n. Aplikace nen\u00ED nainstalov\u00E1na." },

      { "ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: Spu\u0161t\u011Bn\u00ED webov\u00E9ho modulu {0} selhalo." },

      { "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: Webov\u00FD modul {0} nebyl spu\u0161t\u011Bn. Aplikace nen\u00ED nainstalov\u00E1na." },

      { "ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: Zastaven\u00ED webov\u00E9ho modulu {0} selhalo." },

      { "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: Webov\u00FD modul {0} nelze zastavit. Aplikace nen\u00ED nainstalov\u00E1na." },

      { "ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: Aktualizace webov\u00E9ho modulu {0} ze souboru WAR {1} selhala (ozna\u010Den\u00ED: {2})." },

      { "ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: Zabalen\u00ED souboru WAR {0} a kontextov\u00E9ho ko\u0159enov\u00E9ho adres\u00E1\u0159e {1} do souboru EAR selhalo." },

   };
}
