package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * Swedish bundle for the base name without the suffix: ResourceBundle.getBundle picks this class
 * for locales whose language is "sv", and any key missing here falls back to the parent bundle, so
 * a key left out of this table still resolves, just not in Swedish. Keys must match the base
 * bundle exactly, since lookup is by exact string and a misspelt key silently falls through to the
 * parent text.
 */
public class AppServerAdminMessages_sv extends ListResourceBundle {
						
	private static final Object[][] resources = {
		   
		// EJPPH0000E: {0}
		{"ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}"},

		// EJPPH0001E: Det gick inte att l\u00e4gga till Notification Listener f\u00f6r MBean AppManagement.  (Programnamn: {0}).
		{"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: Det gick inte att l\u00e4gga till Notification Listener f\u00f6r MBean AppManagement.  (Programnamn: {0})."},
		// EJPPH0002E: Det gick inte att l\u00e4gga till Notification Listener. MBean AppManagement hittades inte. (Programnamn: {0}).
		{"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: Det gick inte att l\u00e4gga till Notification Listener. MBean AppManagement hittades inte. (Programnamn: {0})."},
		// EJPPH0003E: Det gick inte att l\u00e4gga till Notification Listener f\u00f6r MBean-program. (Lista med installerade program: {0}).
		{"ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: Det gick inte att l\u00e4gga till Notification Listener f\u00f6r MBean-program. (Lista med installerade program: {0})."},
        // EJPPH0039E: Det gick inte att l\u00e4gga till Notification Listener. MBean-programmet hittades inte.
        {"ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: Det gick inte att l\u00e4gga till Notification Listener. MBean-programmet hittades inte."},
		// EJPPH0004E: Ingen administrat\u00f6rsbeh\u00f6righet f\u00f6r programservern.
		{"ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Ingen administrat\u00f6rsbeh\u00f6righet f\u00f6r programservern."},
		// EJPPH0005E: Det gick inte att kontrollera om programmet {0} \u00e4r installerat eller inte.
		{"ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: Det gick inte att kontrollera om programmet {0} \u00e4r installerat eller inte."},
		// EJPPH0007E: Instantieringen av administrat\u00f6rsmodulen f\u00f6r portalkontext {0} misslyckades.
		{"ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: Instantieringen av administrat\u00f6rsmodulen f\u00f6r portalkontext {0} misslyckades."},
		// EJPPH0008E: Fel vid h\u00e4mtning av SOAP-porten f\u00f6r portalservern ({0} p\u00e5 nod {1}) fr\u00e5n programservern. Programserverns konfigurationstj\u00e4nst \u00e4r inte tillg\u00e4nglig.
        {"ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: Fel vid h\u00e4mtning av SOAP-porten f\u00f6r portalservern ({0} p\u00e5 nod {1}) fr\u00e5n programservern. Programserverns konfigurationstj\u00e4nst \u00e4r inte tillg\u00e4nglig."},
        // EJPPH0009E: Fel vid h\u00e4mtning av SOAP-porten f\u00f6r portalservern ({0} p\u00e5 nod {1}) fr\u00e5n programservern.
		{"ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: Fel vid h\u00e4mtning av SOAP-porten f\u00f6r portalservern ({0} p\u00e5 nod {1}) fr\u00e5n programservern."},
		// EJPPH0010E: H\u00e4mtningen och initieringen fr\u00e5n programservern av variabler f\u00f6r k\u00f6rning misslyckades.
		{"ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: H\u00e4mtningen och initieringen fr\u00e5n programservern av variabler f\u00f6r k\u00f6rning misslyckades."},
		// EJPPH0011E: Administrationsklient kunde inte h\u00e4mtas fr\u00e5n programservern.
		{"ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: Administrationsklient kunde inte h\u00e4mtas fr\u00e5n programservern."},
		// EJPPH0012I: Aviseringen \u00e4r av typen {0}.
		{"ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: Aviseringen \u00e4r av typen {0}."},
		// EJPPH0014E: Webbmodulen {0} kunde inte startas.
		{"ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: Webbmodulen {0} kunde inte startas."},
		// EJPPH0015W: Webbmodulen {0} \u00e4r inte startad. Programmet \u00e4r inte installerat.
		{"ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: Webbmodulen {0} \u00e4r inte startad. Programmet \u00e4r inte installerat."},
		// EJPPH0016E: Webbmodulen {0} kunde inte stoppas.
		{"ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: Webbmodulen {0} kunde inte stoppas."},
		// EJPPH0017W: Webbmodulen {0} kan inte stoppas. Programmet \u00e4r inte installerat.
		{"ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: Webbmodulen {0} kan inte stoppas. Programmet \u00e4r inte installerat."},
		// EJPPH0018E: Installationen av webbmodulen {0} fr\u00e5n WAR-filen {1} misslyckades (visningsnamn: {2}, alternativ: {3}).  Programmet finns redan.
		{"ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: Installationen av webbmodulen {0} fr\u00e5n WAR-filen {1} misslyckades (visningsnamn: {2}, alternativ: {3}).  Programmet finns redan."},
		// EJPPH0019E: Installationen av webbmodulen {0} fr\u00e5n WAR-filen {1} misslyckades (visningsnamn: {2}, alternativ: {3}).
		{"ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: Installationen av webbmodulen {0} fr\u00e5n WAR-filen {1} misslyckades (visningsnamn: {2}, alternativ: {3})."},
		// EJPPH0020E: Det gick inte att avinstallera webbmodulen {0}.
		{"ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: Det gick inte att avinstallera webbmodulen {0}."},
		// EJPPH0021W: Webbmodulen {0} \u00e4r inte avinstallerat. Programmet \u00e4r inte installerat.
		{"ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: Webbmodulen {0} \u00e4r inte avinstallerat. Programmet \u00e4r inte installerat."},
		// EJPPH0022E: Uppdatering av webbmodulen {0} med WAR-fil {1} misslyckades (tilldelat visningsnamn: {2}).
		{"ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: Uppdatering av webbmodulen {0} med WAR-fil {1} misslyckades (tilldelat visningsnamn: {2})."},
		// EJPPH0023E: Det gick inte att kapsla in WAR-filen {0} och kontextroten {1} i en EAR-fil.
		{"ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: Det gick inte att kapsla in WAR-filen {0} och kontextroten {1} i en EAR-fil."},
		// EJPPH0024E: Aviseringsfel fr\u00e5n programmet {0}.
		{"ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Aviseringsfel fr\u00e5n programmet {0}."},
		// EJPPH0025I: Aviseringshantering: Installation av programmet {0} \u00e4r klar.
		{"ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Aviseringshantering: Installation av programmet {0} \u00e4r klar."},
		// EJPPH0026I: Aviseringshantering: Installationen av programmet {0} misslyckades.
		{"ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Aviseringshantering: Installationen av programmet {0} misslyckades."},
		// EJPPH0027I: Avisering om h\u00e4ndelseuppgift (namn: {1}, status: {2}) fr\u00e5n programmet {0}.
		{"ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Avisering om h\u00e4ndelseuppgift (namn: {1}, status: {2}) fr\u00e5n programmet {0}."},
		// EJPPH0028I: Avisering av typen {1} fr\u00e5n programmet {0}.
		{"ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Avisering av typen {1} fr\u00e5n programmet {0}."},
		// EJPPH0029I: Aviseringshantering: Programmet {0} k\u00f6rs.
		{"ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Aviseringshantering: Programmet {0} k\u00f6rs."},
		// EJPPH0030I: Meddelandehandling: Programmet {0} startas.
		{"ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Meddelandehandling: Programmet {0} startas."},
		// EJPPH0031I: Aviseringshantering: Programmet {0} har stoppats.
		{"ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Aviseringshantering: Programmet {0} har stoppats."},
		// EJPPH0032I: Meddelandehandling: Programmet {0} stoppas.
		{"ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Meddelandehandling: Programmet {0} stoppas."},
		// EJPPH0033I: Aviseringshantering: Avinstallation av programmet {0} \u00e4r klar.
		{"ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Aviseringshantering: Avinstallation av programmet {0} \u00e4r klar."},
		// EJPPH0034I: Aviseringshantering: Avinstallationen av programmet {0} misslyckades.
		{"ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Aviseringshantering: Avinstallationen av programmet {0} misslyckades."},
		// EJPPH0035I: \u00c5tg\u00e4rden \u00e4r slutf\u00f6rd. Tidsgr\u00e4ns beh\u00f6ver inte inv\u00e4ntas.
		{"ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: \u00c5tg\u00e4rden \u00e4r slutf\u00f6rd. Tidsgr\u00e4ns beh\u00f6ver inte inv\u00e4ntas."},
		// EJPPH0036I: Tidsgr\u00e4ns uppn\u00e5dd efter {0} sekunder.
		{"ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Tidsgr\u00e4ns uppn\u00e5dd efter {0} sekunder."},
        // EJPPH0038I: Uppgiften slutf\u00f6rdes i tid.
        {"ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: Uppgiften slutf\u00f6rdes i tid."},
        // EJPPH0040E: Det gick inte att spara konfigurations\u00e4ndringarna p\u00e5 programservern. 
        {"ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: Det gick inte att spara konfigurations\u00e4ndringarna p\u00e5 programservern. "},
        // EJPPH0041E: Det gick inte att avbryta konfigurations\u00e4ndringarna p\u00e5 programservern.
        {"ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: Det gick inte att avbryta konfigurations\u00e4ndringarna p\u00e5 programservern."},
        // EJPPH0042E: Det gick inte att l\u00e4gga upp filen {0} till distributionshanteraren {1}.
        {"ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Det gick inte att l\u00e4gga upp filen {0} till distributionshanteraren {1}."},
        // EJPPH0043E: Det gick inte att beg\u00e4ra WAS-administrat\u00f6rskreditiv.
        {"ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: Det gick inte att beg\u00e4ra WAS-administrat\u00f6rskreditiv."},
        // EJPPH0044E: Omdistributionen av webbmodulen {0} fr\u00e5n WAR-filen {1} misslyckades (visningsnamn: {2}).
        {"ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: Omdistributionen av webbmodulen {0} fr\u00e5n WAR-filen {1} misslyckades (visningsnamn: {2})."},
        // EJPPH0045E: Programserverattribut f\u00f6r det implementerade programmet {0} kunde inte anges.
        {"ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: Programserverattribut f\u00f6r det implementerade programmet {0} kunde inte anges."},
		// EJPPH0047W: automatisk nodsynkronisering \u00e4r avaktiverad f\u00f6r noden {0}. Portletprogrammet {1} kommer inte att startas p\u00e5 programservern f\u00f6rr\u00e4n noderna \u00e4r synkroniserade. Starta programmet manuellt efter att alla noder har synkroniserats.
        {"ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: automatisk nodsynkronisering \u00e4r avaktiverad f\u00f6r noden {0}. Portletprogrammet {1} kommer inte att startas p\u00e5 programservern f\u00f6rr\u00e4n noderna \u00e4r synkroniserade. Starta programmet manuellt efter att alla noder har synkroniserats."},
        // EJPPH0048W: Synkroniseringsl\u00e4gena f\u00f6r noderna i portalklustret \u00e4r inte konsekvent inst\u00e4llda. Portletprogrammet {0} kommer inte att startas p\u00e5 programservern. Manuell synkronisering kr\u00e4vs f\u00f6r alla noder. Starta programmet manuellt efter att alla noder har synkroniserats.
        {"ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: Synkroniseringsl\u00e4gena f\u00f6r noderna i portalklustret \u00e4r inte konsekvent inst\u00e4llda. Portletprogrammet {0} kommer inte att startas p\u00e5 programservern. Manuell synkronisering kr\u00e4vs f\u00f6r alla noder. Starta programmet manuellt efter att alla noder har synkroniserats."},
        // EJPPH0049W: Automatisk nodsynkronisering \u00e4r aktiverad f\u00f6r noden {0}. Men portletprogrammet {1} kommer inte att startas p\u00e5 programservern. Starta programmet manuellt efter att alla noder har synkroniserats.
        {"ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: Automatisk nodsynkronisering \u00e4r aktiverad f\u00f6r noden {0}. Men portletprogrammet {1} kommer inte att startas p\u00e5 programservern. Starta programmet manuellt efter att alla noder har synkroniserats."},
        // EJPPH0054I: Synkroniseringsl\u00e4get f\u00f6r noden {0} har angetts till {1}.
        {"ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: Synkroniseringsl\u00e4get f\u00f6r noden {0} har angetts till {1}."},
        // EJPPH0055I: Intervallet f\u00f6r automatisk synkronisering f\u00f6r noden {0} har angetts till {1}.
        {"ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: Intervallet f\u00f6r automatisk synkronisering f\u00f6r noden {0} har angetts till {1}."},
        // EJPPH0056E: Installationen av portletprogrammet {0} misslyckades. Se efter i WAS-loggfilerna om det finns n\u00e5gon f\u00f6rklaring.
        {"ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: Installationen av portletprogrammet {0} misslyckades. Se efter i WAS-loggfilerna om det finns n\u00e5gon f\u00f6rklaring."},
        // EJPPH0057E: Avinstallationen av portletprogrammet {0} misslyckades.
        {"ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: Avinstallationen av portletprogrammet {0} misslyckades."},
        // EJPPH0058E: Det gick inte att skapa en kopia av  EAR-filen {0}.
        {"ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: Det gick inte att skapa en kopia av  EAR-filen {0}."},
        // EJPPH0059E: Det gick inte att ers\u00e4tta policyfilen {1} i EAR-filen {0}.
        {"ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: Det gick inte att ers\u00e4tta policyfilen {1} i EAR-filen {0}."},
        // EJPPH0060E: Det gick inte att h\u00e4mta informationen f\u00f6r programmet {0} fr\u00e5n programservern.
        {"ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: Det gick inte att h\u00e4mta informationen f\u00f6r programmet {0} fr\u00e5n programservern."},
        // EJPPH0061E: Det gick inte att h\u00e4mta informationen f\u00f6r programmet {0} fr\u00e5n programservern. Det kan h\u00e4nda att CMM-biblioteken saknas eller inte \u00e4r kompatibla.
        {"ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: Det gick inte att h\u00e4mta informationen f\u00f6r programmet {0} fr\u00e5n programservern. Det kan h\u00e4nda att CMM-biblioteken saknas eller inte \u00e4r kompatibla."},
        // EJPPH0062E: Det gick inte att h\u00e4mta informationen f\u00f6r programmet {0} fr\u00e5n programservern. Filnamnet \u00e4r l\u00e4ngre \u00e4n maxv\u00e4rdet f\u00f6r m\u00e5lplatformen.
        {"ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: Det gick inte att h\u00e4mta informationen f\u00f6r programmet {0} fr\u00e5n programservern. Filnamnet \u00e4r l\u00e4ngre \u00e4n maxv\u00e4rdet f\u00f6r m\u00e5lplatformen."},
        // EJPPH0064E: Fel vid h\u00e4mtning av objektnamn f\u00f6r SOAP-porten f\u00f6r portalservern ({0} p\u00e5 noden {1}) fr\u00e5n programservern.
        {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: Fel vid h\u00e4mtning av objektnamn f\u00f6r SOAP-porten f\u00f6r portalservern ({0} p\u00e5 noden {1}) fr\u00e5n programservern."},
        // EJPPH0066W: S\u00f6kningen efter portalservern {0} inom programserverkonfigurationen gav inget resultat. F\u00f6ljande kluster finns definierade: {1}
        {"ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: S\u00f6kningen efter portalservern {0} inom programserverkonfigurationen gav inget resultat. F\u00f6ljande kluster finns definierade: {1}"},
        // EJPPH0067W: S\u00f6kningen efter portalservern {0} inom programserverkonfigurationen gav inget resultat. F\u00f6ljande serverar finns definierade: {1}
        {"ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: S\u00f6kningen efter portalservern {0} inom programserverkonfigurationen gav inget resultat. F\u00f6ljande serverar finns definierade: {1}"},
        // EJPPH0068E: Fel vid h\u00e4mtning av objektnamn f\u00f6r konfiguration av det startade programmet {0} fr\u00e5n programservern.
        {"ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: Fel vid h\u00e4mtning av objektnamn f\u00f6r konfiguration av det startade programmet {0} fr\u00e5n programservern."},
        // EJPPH0069E: Fel vid h\u00e4mtning av objektnamn f\u00f6r SOAP-porten f\u00f6r portalservern ({0} p\u00e5 noden {1} med m\u00f6nster {2}) fr\u00e5n programservern.
        {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: Fel vid h\u00e4mtning av objektnamn f\u00f6r SOAP-porten f\u00f6r portalservern ({0} p\u00e5 noden {1} med m\u00f6nster {2}) fr\u00e5n programservern."},
        // EJPPH0063E: Ett fel intr\u00e4ffade under en privilegierad \u00e5tg\u00e4rd.
        {"ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Ett fel intr\u00e4ffade under en privilegierad \u00e5tg\u00e4rd."},
        // EJPPH0065E: Portalservernamnet {0} kunde inte hittas varken bland de definierade klustren ''{1}'' eller bland servrarna ''{2}'' inom programserverkonfigurationen.
        {"ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: Portalservernamnet {0} kunde inte hittas varken bland de definierade klustren ''{1}'' eller bland servrarna ''{2}'' inom programserverkonfigurationen."}

    };

    /**
     * ListResourceBundle calls this on the first lookup and caches the resulting map, so changes
     * made to the table after that are not seen by later lookups on the same bundle instance.
     */
    public Object[][] getContents()
    {
        // Returns the shared static table itself, not a copy; every instance of this bundle reads
        // the same rows.
        return resources;
    }
    
}
