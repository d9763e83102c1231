/*
 * Supplies the Italian text of the application server administration messages as a
 * ListResourceBundle, so a ResourceBundle lookup with an Italian locale finds these keys here. The
 * one static array pairs each key with its pattern, and getContents hands that array to the
 * ListResourceBundle base class, which reads it to build its key table. The patterns use numbered
 * placeholders and doubled apostrophes in the form java.text.MessageFormat expects. The Unicode
 * escapes in the literals are turned into accented letters and spaces by the compiler, so the text
 * does not depend on the source file encoding. Nothing here changes after class initialization.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the _it language suffix to the base name,
 * so the class name and package must stay in step with the base bundle name or Italian lookups
 * will not reach it. getBundle also needs a public no-argument constructor to create it, which
 * here is the implicit one.
 */
public class AppServerAdminMessages_it extends ListResourceBundle {
  
  /**
   * ListResourceBundle calls this when it first needs a key and builds its lookup table from the
   * returned pairs. Every row must therefore have two elements, a String key first and a non-null
   * value second, or building the table fails with an exception. The shared static array is
   * returned as is rather than copied, so a caller that altered its rows would change them for
   * every instance of this bundle.
   */
  public Object[][] getContents()
  {
      // Because the field is static and set when the class is initialized, this never returns null
      // and returns the same array object on every call. When a pattern is formatted with
      // MessageFormat, each doubled apostrophe prints as one. ASADMIN_APP_NOTIFY_ERROR_1 with the
      // argument portal gives EJPPH0024E: Errore di notifica dall'applicazione portal.
      // ASADMIN_TIMEOUT_REACHED_INFO_1 with 30 gives EJPPH0036I: Timeout raggiunto dopo 30
      // secondi.
      return resources;
  }

  /**
   * Each row is a key followed by its pattern. Keys must be unique, and the order of the rows does
   * not affect lookup. In every row, the number at the end of the key equals the count of distinct
   * placeholders, so ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3 uses {0}, {1} and {2}, while keys ending
   * in 0 have none. The severity word in the key matches the last letter of the EJPPH code that
   * opens the text: ERROR gives E, WARNING gives W and INFO gives I. Placeholders bind by index
   * rather than by position, so ASADMIN_REPLACE_POLICY_FILE_ERROR_2 prints argument 1 before
   * argument 0.
   */
  private final static Object[][] resources = new Object[][] {
  
    { "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: La sincronizzazione automatica del nodo \u00E8 disabilitata per il nodo {0}. L''applicazione portlet {1} non sar\u00E0 avviata in Application Server finch\u00E9 non vengono sincronizzati i nodi. Avviare manualmente l''applicazione dopo che tutti i nodi siano stati sincronizzati." },
	
    { "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: Il modo di sincronizzazione di tutti i nodi nel cluster del portale non \u00E8 impostato in modo congruente. L''applicazione portlet {0} non sar\u00E0 avviata in Application Server. E stata impostata la sincronizzazione manuale per tutti i nodi. Avviare manualmente l''applicazione dopo che tutti i nodi siano stati sincronizzati." },
	
    { "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: La sincronizzazione automatica dei nodi \u00E8 disabilitata per il nodo {0}. Tuttavia, l''applicazione portlet {1} non sar\u00E0 avviata in Application Server. Avviare manualmente l''applicazione dopo che tutti i nodi siano stati sincronizzati." },
	
    { "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: Aggiunta Notification Listener per l''applicazione MBean non riuscita.  (Elenco delle applicazioni installate: {0})." },
	
    { "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: Aggiunta di Notification Listener non riuscita.\u0020 Applicazione MBean non trovata." },
	
    { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: Aggiunta Notification Listener per MBean AppManagement non riuscita. \u0020(Nome applicazione: {0})." },
	
    { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: Aggiunta Notification Listener non riuscita.\u0020 MBean AppManagement non trovato.\u0020 (Nome applicazione: {0})." },
	
    { "ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Errore di notifica dall''applicazione {0}." },
	
    { "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Gestione notifica: installazione applicazione {0} completata." },
	
    { "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Gestione notifica: installazione applicazione {0} non riuscita." },
	
    { "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Notifica dell''attivit\u00E0 evento (nome: {1}, stato: {2}) dall''applicazione {0}." },
	
    { "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Notifica di tipo {1} dall''applicazione {0}." },
	
    { "ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Gestione notifica: Applicazione {0} in esecuzione." },
	
    { "ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Gestione notifica: Applicazione {0} avviata." },
	
    { "ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Gestione notifica: Applicazione {0} arrestata." },
	
    { "ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Gestione notifica: Applicazione {0} in fase di arresto." },
	
    { "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Gestione notifica: Disinstallazione applicazione {0} completata." },
	
    { "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Gestione notifica: Disinstallazione applicazione {0} non riuscita." },
	
    { "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Diritti di gestione per Application Server mancanti." },
	
    { "ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: impossibile verificare se l''applicazione {0} \u00E8 installata." },

    { "ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: ricerca del Portal Server denominato {0} nella configurazione di Application Server non riuscita. Sono definiti i seguenti cluster: {1}"},

    { "ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: Impossibile eseguire una copia del file EAR {0}." },

    { "ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: Errore durante l'eliminazione delle modifiche della configurazione sull'Application Server." },

    { "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Errore durante il caricamento del file {0} su DeploymentManager {1}." },

    { "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: Errore durante la richiesta delle credenziali del responsabile di WAS." },

    { "ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}" },

    { "ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: Impossibile creare l''istanza del modulo di gestione per il contesto del portale {0}." },

    { "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: impossibile richiamare le informazioni sull'applicazione da Application Server per l'applicazione {0}. Probabilmente, mancano le librerie CMM o sono incompatibili." },

    { "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: impossibile richiamare le informazioni sull'applicazione da Application Server per l'applicazione {0}. Il nome file supera la lunghezza massima sulla piattaforma di destinazione." },

    { "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: impossibile richiamare le informazioni sull'applicazione da Application Server per l'applicazione {0}." },

    { "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: impossibile ottenere il nome dell'oggetto per la configurazione dell'applicazione distribuita {0} da Application Server." },

	{ "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: impossibile ottenere la porta SOAP per Portal Server ({0} sul nodo {1}) dall'Application Server.  Il servizio di configurazione di Application Server non \u00E8 disponibile." },

    { "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: impossibile ottenere la porta SOAP per Portal Server ({0} sul nodo {1}) dall'Application Server." },

    { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: impossibile ottenere il nome dell''oggetto per la porta SOAP ({0} sul nodo {1}) da Application Server." },

    { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: impossibile ottenere il nome dell''oggetto per la porta SOAP per il Portal Server ({0} sul nodo {1} con modello {2}) da Application Server." },

    { "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: impossibile trovare il nome del server del portale {0} tra i cluster definiti {1} e tra i server {2} nella configurazione di Application Server." },

    { "ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: impossibile richiamare e inizializzare la variabili runtime dall'Application Server." },

    { "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: impossibile richiamare un client di gestione dall'Application Server." },

    { "ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: L'installazione dell'applicazione portlet {0} non \u00E8 stata completata correttamente. Verificare i file di log WAS per cercare una spiegazione possibile." },

    { "ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: L''intervallo automatico di sincronizzazione per il nodo {0} \u00E8 impostato su {1}." },
	
    { "ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: Il modo di sincronizzazione per il nodo {0} \u00E8 impostato a {1}." },
	
    { "ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: Attivit\u00E0 completata in tempo." },
	
    { "ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: notifica di tipo {0}." },

    { "ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: si \u00E8 verificato un errore durante un'azione privilegiata." },

    { "ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: Impossibile sostituire il file dei criteri di protezione {1} nel file EAR {0}." },

    { "ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: Errore durante il salvataggio delle modifiche della configurazione sull'Application Server." },

    { "ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: ricerca del Portal Server denominato {0} nella configurazione di Application Server non riuscita. Sono definiti i seguenti server: {1}"},

    { "ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: Impostazione degli attributi di Application server per l''applicazione distribuita {0} non riuscita." },

    { "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: Operazione terminata. Non \u00E8 necessario attendere il timeout." },
	
    { "ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Timeout raggiunto dopo {0} secondi." },
	
    { "ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: La disinstallazione dell''applicazione portlet {0} non \u00E8 stata completata correttamente." },

    { "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: impossibile installare il modulo web {0} dal file WAR {1} (nome di visualizzazione: {2}, opzioni: {3}). \u0020Applicazione gi\u00E0 esistente." },

    { "ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: Installazione del modulo web {0} dal file WAR {1} non riuscita (nome di visualizzazione: {2}, opzioni: {3})." },

    { "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: Errore durante la nuova distribuzione del modulo Web {0} dal file WAR {1} (nome visualizzazione: {2})." },

    { "ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: Disinstallazione del modulo web {0} non riuscita." },
	
    { "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: Modulo Web {0} non disinstallato. L'applicazione non \u00E8 installata." },
	
    { "ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: impossibile avviare il modulo web {0}." },

    { "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: Modulo Web {0} non avviato. L'applicazione non \u00E8 installata." },
	
    { "ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: impossibile arrestare il modulo web {0}." },
	
    { "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: impossibile arrestare il modulo Web {0}. L'applicazione non \u00E8 installata." },
	
    { "ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: Aggiornamento del modulo web {0} dal file WAR {1} non riuscito (nome di visualizzazione: {2})." },
	
    { "ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: Wrap del file WAR {0} e Root contesto {1} nel file ear non riuscito." }
  };

}
