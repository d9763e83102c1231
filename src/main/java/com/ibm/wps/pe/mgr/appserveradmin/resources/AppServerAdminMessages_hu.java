/*
 * Supplies the Hungarian texts for the application server administration messages as a
 * ListResourceBundle, so that ResourceBundle.getBundle with a Hungarian locale can return them by
 * key. The class holds one static table of key and text pairs and hands it to the standard bundle
 * machinery through getContents; it has no other state or logic. Each text starts with a message
 * code and may contain numbered placeholders such as {0} that the caller fills with arguments when
 * the message is formatted. A key not listed here is resolved through the parent bundle that
 * ResourceBundle chains in, if one exists, so a missing translation falls back instead of failing
 * at once.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * The _hu suffix ties this class to the Hungarian locale, because ResourceBundle.getBundle builds
 * candidate class names from the base name plus locale suffixes. Renaming the class or moving it
 * to another package therefore detaches it from lookups under that base name. The class must also
 * stay public with a public no-argument constructor, here the implicit one, so that the bundle
 * loader can create it.
 */
public class AppServerAdminMessages_hu extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this lazily, the first time a key is needed, and copies the rows into
   * its own lookup map. Because of that copy, the order of the rows has no effect on lookups. A
   * null key or a null value in any row makes that load throw a NullPointerException. The keys
   * that getKeys reports are this table's keys merged with those of the parent bundle.
   */
  public Object[][] getContents()
  {
    // Returns the same static array on every call rather than building a new one, so the table is
    // created once when the class is initialized.
    return resources;
  }

  private static final Object[][] resources = {
    { "ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}" },
    { "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: Az Értesítés figyelő hozzáadása az MBean alkalmazáshoz meghiúsult. (A telepített alkalmazások listája: {0})."},
    { "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: Az Értesítés figyelő felvétele meghiúsult. Az MBean alkalmazás nem található."},
    { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: Az Értesítés figyelő hozzáadása az MBean AppManagementhez meghiúsult. (Alkalmazás neve: {0})." },
    { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: Az Értesítés figyelő felvétele meghiúsult. Az MBean AppManagement nem található. (Alkalmazás neve: {0})." },
    { "ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Értesítési hiba a(z) {0} alkalmazástól." },
    { "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Értesítés kezelés: a(z) {0} alkalmazás telepítése befejeződött." },
    { "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Értesítéskezelés: a(z) {0} alkalmazás telepítése meghiúsult." },
    { "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Értesítés eseményfeladatról (név: {1}, állapot: {2}) a(z) {0} alkalmazástól." },
    { "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: {1} típusú értesítés a(z) {0} alkalmazástól." },
    { "ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Értesítés kezelés: A(z) {0} alkalmazás fut." },
    { "ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Értesítés kezelés: A(z) {0} alkalmazás éppen indul." },
    { "ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Értesítés kezelés: A(z) {0} alkalmazás leállt." },
    { "ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Értesítés kezelés: A(z) {0} alkalmazás leáll." },
    { "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Értesítés kezelés: A(z) {0} alkalmazás eltávolítása befejeződött." },
    { "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Értesítés kezelés: A(z) {0} alkalmazás eltávolítása meghiúsult." },
    { "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Az Alkalmazáskiszolgáló adminisztrációs jogai hiányoznak." },
    { "ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: Nem sikerült megállapítani, hogy telepítve van-e a(z) {0} alkalmazás." },
    { "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: Nem sikerült lekérni a WAS rendszergazda hitelesítési adatokat." },
    { "ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: A(z) {0} portál kontextus adminisztrációs moduljának példányosítása meghiúsult." },
    { "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: Nem sikerült lekérni a(z) {0} alkalmazásra vonatkozó információkat az alkalmazáskiszolgálótól. Elképzelhető, hogy a CMM könyvtárak nem kompatibilisek vagy hiányosak." },
    { "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: Nem sikerült lekérni a(z) {0} alkalmazásra vonatkozó információkat az alkalmazáskiszolgálótól. A fájlnév meghaladja a célplatformon megengedett maximális hosszúságot." },
    { "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: Nem sikerült lekérni a(z) {0} alkalmazásra vonatkozó információkat az alkalmazáskiszolgálótól." },
    { "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: Nem sikerült lekérni az alkalmazáskiszolgálótól a telepített {0} alkalmazás beállítására szolgáló objektum nevét." },
    { "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: Nem sikerült lekérdezni a portálkiszolgáló ({0} a(z) {1} csomóponton) SOAP portját az alkalmazáskiszolgálótól. Az alkalmazáskiszolgáló konfigurációs szolgáltatása nem érhető el." },
    { "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: Nem sikerült lekérdezni a portálkiszolgáló ({0} a(z) {1} csomóponton) SOAP portját az alkalmazáskiszolgálótól." },
    { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: Nem sikerült lekérdezni a portálkiszolgáló ({0} a(z) {1} csomóponton) SOAP portját az alkalmazáskiszolgálótól." },
    { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: Nem sikerült lekérdezni a portálkiszolgáló ({0} a(z) {1} csomóponton {2} mintával) SOAP portját az alkalmazáskiszolgálótól." },
    { "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: A portálkiszolgáló neve ({0}) nem található sem a beállított fürtök (''{1}''), sem a kiszolgálók (''{2}'') között az alkalmazáskiszolgáló konfigurációjában." },
    { "ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: Nem sikerült lekérdni és inicializálni a futási változókat az alkalmazáskiszolgálóról." },
    { "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: Az adminisztrációs ügyfél lekérése az alkalmazáskiszolgálóról sikertelen volt." },
    { "ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: A feladat időben befejeződött." },
    { "ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: Az értesítés típusa {0}." },
    { "ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Hiba történt egy felhatalmazást igénylő tevékenység során." },
    { "ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: Nem sikerült elmenteni a konfigurációs módosításokat az alkalmazáskiszolgálóra." },
    { "ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: Nem sikerült beállítani az alkalmazáskiszolgáló attribútumokat a(z) {0} telepített alkalmazáshoz." },
    { "ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: Nem sikerült érvényteleníteni a konfigurációs módosításokat az alkalmazáskiszolgálón." },
    { "ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: A(z) {0} portálalkalmazás eltávolítása nem fejeződött be sikeresen." },
    { "ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: A(z) {0} portálalkalmazás telepítése nem fejeződött be sikeresen. A lehetséges magyarázatokkal kapcsolatban tekintse meg a WAS naplófájljait." },
    { "ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Időtúllépés {0} másodperc után." },
    { "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: A művelet befejeződött. Nem kell időtúllépésre várni." },
    { "ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: A(z) {0} WAR fájlt és a(z) {1} kontextusgyökeret nem sikerült EAR fájlba csomagolni." },
    { "ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: A(z) {1} házirend fájlt nem sikerült lecserélni a(z) {0} EAR fájlban." },
    { "ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: A(z) {0} EAR fájlról nem sikerült másolatot létrehozni." },
    { "ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: A(z) {0} webmodult nem sikerült elindítani." },
    { "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: A(z) {0} webmodul nem indult el. Az alkalmazás nincs telepítve." },
    { "ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: A(z) {0} webmodult nem sikerült leállítani." },
    { "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: A(z) {0} webmodul nem állítható le. Az alkalmazás nincs telepítve." },
    { "ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: A(z) {0} webmodul eltávolítása meghiúsult." },
    { "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: A(z) {0} webmodul nem került eltávolításra. Az alkalmazás nincs telepítve." },
    { "ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: A(z) {1} WAR fájl {0} webmoduljának telepítése meghiúsult (megjelenítési név: {2}, paraméterek: {3})." },
    { "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: A(z) {1} WAR fájl {0} webmoduljának telepítése meghiúsult (megjelenítési név: {2}, paraméterek: {3}). Az alkalmazás már létezik." },
    { "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: A(z) {1} WAR fájl {0} webmoduljának újratelepítése meghiúsult (megjelenítési név: {2})." },
    { "ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: Nem sikerült a(z) {0} webmodul frissítése a(z) {1} fájlból (hozzárendelt megjelenő név: {2})." },
    { "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Nem sikerült feltölteni a(z) {0} fájlt a(z) {1} telepítéskezelőbe." },
    { "ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: Nem sikerült megtalálni a(z) {0} nevű portálkiszolgálót az alkalmazáskiszolgáló konfigurációjában. A következő fürtök vannak meghatározva: {1}" },
    { "ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: Nem sikerült megtalálni a(z) {0} nevű portálkiszolgálót az alkalmazáskiszolgáló konfigurációjában. A következő kiszolgálók vannak meghatározva: {1}" },
    { "ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: A(z) {0} csomóponton a szinkronizálás módja {1}." },
    { "ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: A(z) {0} csomóponton az automatikus szinkronizálás időköze {1}." },
    { "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: Az automatikus csomópontszinkronizálás a(z) {0} csomóponton le van tiltva. A csomópontok szinkronizálásáig a(z) {1} portálalkalmazás nem lesz elindítva az alkalmazáskiszolgálón. Indítsa el kézzel az alkalmazást a csomópontok szinkronizálása után." },
    { "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: A szinkronizálási mód nem azonos a portál fürt minden csomópontján. A(z) {0} portálalkalmazás nem lesz elindítva az alkalmazáskiszolgálón. Manuális szinkronizálás szükséges az összes csomóponton. Indítsa el kézzel az alkalmazást a csomópontok szinkronizálása után." },
    { "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: Az automatikus csomópont-szinkronizálás engedélyezett a(z) {0} csomóponton. A(z) {1} portálalkalmazás azonban nem lesz elindítva az alkalmazáskiszolgálón. Indítsa el kézzel az alkalmazást a csomópontok szinkronizálása után." }
  };

}
