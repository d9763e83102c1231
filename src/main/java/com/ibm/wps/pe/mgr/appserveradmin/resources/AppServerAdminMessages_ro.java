/*
 * Supplies Romanian text for the application server administration messages as a Java resource
 * bundle that maps string keys to message templates. Each template begins with a code such as
 * EJPPH0019E, whose last letter matches the ERROR, WARNING or INFO word in its key. Numbered
 * placeholders like {0} are filled in by the caller, and the trailing digit of every key equals
 * the number of distinct placeholders its template uses. The class holds no mutable state of its
 * own; lookups go through the inherited ResourceBundle machinery, which reads the table once
 * through getContents.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * The _ro suffix is what lets ResourceBundle.getBundle select this class for a Romanian locale
 * under the AppServerAdminMessages base name. Keys not present here resolve through the parent
 * bundle chain, so every key must be spelled exactly as the callers and the base bundle spell it,
 * or lookups will silently fall back to another language.
 */
public class AppServerAdminMessages_ro extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this on the first key lookup and copies the pairs into its own lookup
   * map, so the order of rows has no effect on results. Each element must be a two-element array
   * of a String key and a non-null value; a null key or value makes that loading step throw
   * NullPointerException. The same static array is returned on every call.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Each row is a key followed by its template. Placeholder order inside a template may differ
   * from argument order, because the caller always passes arguments by index. For example,
   * ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2 prints {1} before {0}, so with arguments ("myApp", "X")
   * it yields "Notificare de tipul X din aplicaţia myApp." ASADMIN_REPLACE_POLICY_FILE_ERROR_2
   * likewise names the policy file {1} before the EAR file {0}. When a new row is added, its key
   * must be unique, and its suffix digit should count its placeholders so it stays in step with
   * the existing rows.
   */
  private static final Object[][] resources =
  {
    { "ASADMIN_GENERAL_PURPOSE_ERROR_1"      , "EJPPH0000E: {0}" },
    { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1"      , "EJPPH0001E: Adăugarea Notification Listener pentru MBean AppManagement a eşuat.  (Nume aplicaţie: {0})." },
    { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1"      , "EJPPH0002E: Adăugarea Notification Listener a eşuat.  MBean AppManagement nu a fost găsit.  (Nume aplicaţie: {0})." },
    { "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1"      , "EJPPH0003E: Adăugarea Notification Listener pentru MBean Application a eşuat.  (Lista aplicaţiilor instalate: {0})." },
    { "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0"      , "EJPPH0004E: Drepturile de administrare pentru Serverul de aplicaţii lipsesc." },
    { "ASADMIN_CHECK_APP_EXISTS_ERROR_1"      , "EJPPH0005E: A eşuat verificarea dacă aplicaţia {0} este instalată sau nu." },
    { "ASADMIN_GET_INSTANCE_ERROR_1"      , "EJPPH0007E: Instanţierea modulului de administrare pentru contextul portalului {0} a eşuat." },
    { "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2"      , "EJPPH0008E: A eşuat obţinerea portului SOAP de către serverul de aplicaţii pentru serverul Portal ({0} pe nodul {1}).  Application Server Config Service nu este disponibil." },
    { "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2"      , "EJPPH0009E: A eşuat obţinerea portului SOAP de către serverul de aplicaţii pentru serverul Portal ({0} pe nodul {1})." },
    { "ASADMIN_INIT_VARS_ERROR_0"      , "EJPPH0010E: A eşuat extragerea şi iniţializarea variabilelor de runtime din serverul de aplicaţii." },
    { "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0"      , "EJPPH0011E: A eşuat obţinerea unui client de administrare de pe Serverul de aplicaţii." },
    { "ASADMIN_NOTIFY_TYPE_INFO_1"      , "EJPPH0012I: Notificarea are tipul {0}." },
    { "ASADMIN_WEB_MODULE_START_ERROR_1"      , "EJPPH0014E: Pornirea modulului Web {0} a eşuat." },
    { "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1"      , "EJPPH0015W: Modulul Web {0} nu este pornit. Aplicaţia nu este instalată." },
    { "ASADMIN_WEB_MODULE_STOP_ERROR_1"      , "EJPPH0016E: Oprirea modulului Web {0} a eşuat." },
    { "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1"      , "EJPPH0017W: Web Module {0} nu oate fi oprit. Aplicaţia nu este instalată." },
    { "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4"      , "EJPPH0018E: A eşuat instalarea modulului Web {0} din fişierul WAR {1} (nume afişaj: {2}, opţiunile: {3}).  Aplicaţiile există deja." },
    { "ASADMIN_WEB_MODULE_INSTALL_ERROR_4"      , "EJPPH0019E: A eşuat instalarea modulului Web {0} din fişierul WAR {1} (nume afişaj: {2}, opţiunile: {3})." },
    { "ASADMIN_WEB_MODULE_REMOVE_ERROR_1"      , "EJPPH0020E: Dezinstalarea Web Module {0} a eşuat." },
    { "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1"      , "EJPPH0021W: Web Module {0} nu este dezinstalat. Aplicaţia nu este instalată." },
    { "ASADMIN_WEB_MODULE_UPDATE_ERROR_3"      , "EJPPH0022E: A eşuat actualizarea modului Web Module {0} cu fişierul WAR {1} (nume ecran asignat: {2})." },
    { "ASADMIN_WRAP_WAR_FILE_ERROR_2"      , "EJPPH0023E: A eşuat wrap-area fişierului WAR {0} şi Rădăcinii context {1} într-un fişier EAR." },
    { "ASADMIN_APP_NOTIFY_ERROR_1"      , "EJPPH0024E: Eroare de notificare din aplicaţia {0}." },
    { "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1"      , "EJPPH0025I: Manipularea notificării: Instalarea aplicaţiei {0} s-a terminat." },
    { "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1"      , "EJPPH0026I: Tratarea notificării: Instalarea aplicaţiei {0} a eşuat." },
    { "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3"      , "EJPPH0027I: Notificarea unei operaţii eveniment (nume: {1}, stare: {2}) din aplicaţia {0}." },
    { "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2"      , "EJPPH0028I: Notificare de tipul {1} din aplicaţia {0}." },
    { "ASADMIN_APP_NOTIFY_RUNNING_INFO_1"      , "EJPPH0029I: Tratarea notificării: Aplicaţia {0} rulează." },
    { "ASADMIN_APP_NOTIFY_STARTING_INFO_1"      , "EJPPH0030I: Tratarea notificării: Aplicaţia {0} porneşte." },
    { "ASADMIN_APP_NOTIFY_STOPPED_INFO_1"      , "EJPPH0031I: Tratarea notificării: Aplicaţia {0} s-a oprit." },
    { "ASADMIN_APP_NOTIFY_STOPPING_INFO_1"      , "EJPPH0032I: Tratarea notificării: Aplicaţia {0} se opreşte." },
    { "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1"      , "EJPPH0033I: Tratarea notificării: Dezinstalarea aplicaţiei {0} s-a terminat." },
    { "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1"      , "EJPPH0034I: Tratarea notificării: Dezinstalarea aplicaţiei {0} a eşuat." },
    { "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0"      , "EJPPH0035I: Operaţia este terminată. Aşteptarea timeout-ului nu este necesară." },
    { "ASADMIN_TIMEOUT_REACHED_INFO_1"      , "EJPPH0036I: Timeout atins după {0} secunde." },
    { "ASADMIN_NOTIFICATION_RECEIVED_INFO_0"      , "EJPPH0038I: Task-ul s-a terminat la timp." },
    { "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0"      , "EJPPH0039E: Adăugarea Notification Listener a eşuat.  MBean Application nu a fost găsit." },
    { "ASADMIN_SAVE_CONFIG_ERROR_0"      , "EJPPH0040E: A eşuat salvarea schimbărilor de configuraţia la serverul de aplicaţii." },
    { "ASADMIN_DISCARD_CONFIG_ERROR_0"      , "EJPPH0041E: A eşuat renunţarea la modificările de configuraţie în serverul de aplicaţii." },
    { "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2"      , "EJPPH0042E: A eşuat încărcarea fişierului {0} la DeploymentManager {1}." },
    { "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0"      , "EJPPH0043E: A eşuat cererea acreditărilor de administrare WAS." },
    { "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3"      , "EJPPH0044E: Reimplementarea Modulului Web  {0} din fişierul WAR {1} a eşuat (nume afişaj: {2})." },
    { "ASADMIN_SET_ATTRIBUTES_ERROR_1"      , "EJPPH0045E: A eşuat setarea atributelor serverului de aplicaţii pentru aplicaţia lansată {0}." },
    { "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2"      , "EJPPH0047W: Sincronizarea automată a nodurilor este dezactivată pentru nodul {0}. Aplicaţia portlet {1} nu va fi pornită în serverul de aplicaţii până când nodurile nu vor fi sincronizate. Porniţi manual aplicaţia după ce toate nodurile au fost sincronizate." },
    { "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1"      , "EJPPH0048W: Modul de sincronizare al tuturor nodurilor din cluster-ul portal nu este setat consistent. Aplicaţia portlet {0} nu va fi pornită în serverul de aplicaţii. Se presupune sincronizarea manuală a tuturor nodurilor. Porniţi manual aplicaţia după ce toate nodurile au fost sincronizate." },
    { "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2"      , "EJPPH0049W: Sincronizarea automată a nodurilor este activată pentru nodul {0}. Totuşi, aplicaţia portlet {1} nu va fi pornită în serverul de aplicaţii. Porniţi manual aplicaţia după ce toate nodurile au fost sincronizate." },
    { "ASADMIN_INSTALL_FAILED_ERROR_1"      , "EJPPH0056E: Instalarea aplicaţiei portlet {0} nu s-a încheiat cu succes. Vă rugăm verificaţi fişierele de istoric WAS pentru o posibilă explicaţie." },
    { "ASADMIN_UNINSTALL_FAILED_ERROR_1"      , "EJPPH0057E: Dezinstalarea aplicaţiei portlet {0} nu s-a încheiat cu succes." },
    { "ASADMIN_COPY_EAR_FILE_ERROR_1"      , "EJPPH0058E: A eşuat realizarea unei copii a fişierului EAR {0}." },
    { "ASADMIN_REPLACE_POLICY_FILE_ERROR_2"      , "EJPPH0059E: A eşuat înlocuirea fişierului de politici {1} din fişierul EAR {0}." },
    { "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1"      , "EJPPH0060E: A eşuat extragerea informaţiilor aplicaţiei din serverul de aplicaţie pentru aplicaţia {0}." },
    { "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1"      , "EJPPH0061E: A eşuat extragerea informaţiilor aplicaţiei din serverul de aplicaţie pentru aplicaţia {0}. O cauză posibilă este lipsa unor biblioteci CMM sau incompatibilitatea lor." },
    { "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1"      , "EJPPH0062E: A eşuat extragerea informaţiilor aplicaţiei din serverul de aplicaţie pentru aplicaţia {0}. Numele de fişier depăşeşte lungimea maximă pe platforma destinaţie." },
    { "ASADMIN_PRIVILEGED_ACTION_ERROR_0"      , "EJPPH0063E: A apărut o eroare în timpul unei acţiuni privilegiate." },
    { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2"      , "EJPPH0064E: A eşuat obţinerea numelui pentru portul SOAP de către serverul de aplicaţii pentru serverul Portal ({0} pe nodul {1})." },
    { "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3"      , "EJPPH0065E: Numele serverului portalului {0} nu poate fi găsit printre cluster-ele definite ''{1}'' sau serverele ''{2}'' în configuraţia serverului de aplicaţii." },
    { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3"      , "EJPPH0069E: A eşuat obţinerea numelui pentru portul SOAP de către serverul de aplicaţii pentru serverul Portal ({0} pe nodul {1} cu modelul {2})." },
   { "ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: O căutare pentru serverul Portal numit {0} în configuraţia serverului de aplicaţii a avut succes. Sunt definite următoarele cluster-e: {1}" },
    { "ASADMIN_SERVER_DEFINITION_WARNING_2" , "EJPPH0067W: O căutare pentru serverul Portal numit {0} în configuraţia serverului de aplicaţii a avut succes. Sunt definite următoarele servere: {1}" },
    { "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1" , "EJPPH0068E: A eşuat obţinerea numelui obiectului pentru configuraţia aplicaţiei implementate {0} din serverul de aplicaţie." },
   { "ASADMIN_NODE_SYNC_MODE_INFO_2"      , "EJPPH0054I: Modul de sincronizare al nodului {0} este setat la {1}." },
    { "ASADMIN_NODE_SYNC_INTERVAL_INFO_2"      , "EJPPH0055I: Intervalul de sincronizare automat pentru nodul {0} este setat la {1}." },
  };
}
