package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * Following the standard ResourceBundle naming rule, the _de suffix makes ResourceBundle.getBundle
 * pick this class for a German locale under the base name without the suffix. A key not found here
 * is looked up in that bundle's parent chain. Any new entry added to this table should keep the
 * same key as its counterparts in the other language bundles, or lookups for German users will
 * fall through to the parent.
 */
public class AppServerAdminMessages_de extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this to build its lookup map. A null key or null text in any row
	 * makes that build throw NullPointerException. If a key appeared twice, the later row would
	 * overwrite the earlier one in the map. The method returns the same static array on every call
	 * rather than a fresh copy, so a caller that writes into the returned rows would change the
	 * table shared by every instance.
	 */
	public Object [][] getContents()
	{
		return resources;
	}
	
	/**
	 * Each row is a key followed by its German text. In every row, the digit at the end of the key
	 * equals the number of distinct MessageFormat placeholders in the text. For example,
	 * ASADMIN_WEB_MODULE_INSTALL_ERROR_4 uses {0} through {3}, which are module, WAR file, display
	 * name and options, while keys ending in _0 contain no braces at all. Placeholders need not
	 * appear in index order: ASADMIN_REPLACE_POLICY_FILE_ERROR_2 names {1} before {0}. When
	 * formatted with MessageFormat, a doubled apostrophe such as ''{1}'' prints one literal quote
	 * around the substituted value. Umlauts are written as backslash-u escapes, which the Java
	 * language turns into the real characters before the class is built, so the source file stays
	 * plain ASCII. The rows are sorted by key, which makes them easy to scan, but lookup does not
	 * depend on that order.
	 */
	private static final Object [][] resources =
	{
		{ "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: Die automatische Knotensynchronisation ist f\u00FCr den Knoten {0} inaktiviert. Die Portletanwendung {1} wird auf dem Anwendungsserver erst gestartet, wenn alle Knoten synchronisiert wurden. Starten Sie die Anwendung im Anschluss an die Synchronisation aller Knoten manuell." },
		{ "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: Der Synchronisationsmodus aller Knoten im Portalcluster ist nicht einheitlich gesetzt. Die Portletanwendung {0} wird auf dem Anwendungsserver nicht gestartet. Es wird f\u00FCr alle Knoten von einer manuellen Synchronisation ausgegangen. Starten Sie die Anwendung im Anschluss an die Synchronisation aller Knoten manuell." },
		{ "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: Die automatische Knotensynchronisation ist f\u00FCr den Knoten {0} aktiviert. Die Portletanwendung {1} wird auf dem Anwendungsserver jedoch nicht gestartet. Starten Sie die Anwendung im Anschluss an die Synchronisation aller Knoten manuell." },
		{ "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: Der Benachrichtigungs-Listener f\u00FCr 'MBean Application' konnte nicht hinzugef\u00FCgt werden. (Liste der installierten Anwendungen: {0})." },
		{ "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: Der Benachrichtigungs-Listener konnte nicht hinzugef\u00FCgt werden. 'MBean Application' wurde nicht gefunden." },
		{ "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: Der Benachrichtigungs-Listener f\u00FCr 'MBean AppManagement' konnte nicht hinzugef\u00FCgt werden. (Anwendungsname: {0})." },
		{ "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: Der Benachrichtigungs-Listener konnte nicht hinzugef\u00FCgt werden. 'MBean AppManagement' wurde nicht gefunden. (Anwendungsname: {0})." },
		{ "ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Benachrichtigungsfehler von Anwendung {0}." },
		{ "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Benachrichtigungsverarbeitung: Die Installation der Anwendung {0} ist abgeschlossen." },
		{ "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Benachrichtigungsverarbeitung: Die Installation der Anwendung {0} ist fehlgeschlagen." },
		{ "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Benachrichtigung \u00FCber Ereignistask (Name: {1}, Status: {2}) von Anwendung {0})." },
		{ "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Benachrichtigung des Typs {1} von Anwendung {0}." },
		{ "ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Benachrichtigungsverarbeitung: Anwendung {0} wird ausgef\u00FChrt." },
		{ "ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Benachrichtigungsverarbeitung: Anwendung {0} wird gestartet." },
		{ "ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Benachrichtigungsverarbeitung: Anwendung {0} wurde gestoppt." },
		{ "ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Benachrichtigungsverarbeitung: Anwendung {0} wird gestoppt." },
		{ "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Benachrichtigungsverarbeitung: Deinstallation der Anwendung {0} ist abgeschlossen." },
		{ "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Benachrichtigungsverarbeitung: Die Deinstallation der Anwendung {0} ist fehlgeschlagen." },
		{ "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Es fehlen die Administrationsrechte f\u00FCr den Anwendungsserver." },
		{ "ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: Fehler beim \u00DCberpr\u00FCfen, ob die Anwendung {0} installiert ist oder nicht." },
		{ "ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: Die Suche nach dem Portalserver namens {0} in der Konfiguration des Anwendungsservers war nicht erfolgreich. Folgende Cluster sind definiert: {1}" },
		{ "ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: Fehler beim Erstellen einer Kopie der EAR-Datei {0}." },
		{ "ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: Fehler beim L\u00F6schen der Konfigurations\u00E4nderungen auf dem Anwendungsserver." },
		{ "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Fehler beim Hochladen der Datei {0} in den Implementierungsmanager {1}." },
		{ "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: Fehler beim Anfordern von WAS-Administrator-Berechtigungsnachweisen." },
		{ "ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}" },
		{ "ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: Die Instanzerstellung des Verwaltungsmoduls f\u00FCr den Portalkontext {0} ist fehlgeschlagen." },
		{ "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: Fehler beim Abrufen von Informationen auf dem Anwendungsserver f\u00FCr Anwendung {0}. CMM-Bibliotheken sind m\u00F6glicherweise inkompatibel oder fehlen." },
		{ "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: Fehler beim Abrufen von Informationen auf dem Anwendungsserver f\u00FCr Anwendung {0}. Der Dateiname \u00FCberschreitet die maximal zul\u00E4ssige L\u00E4nge auf der Zielplattform." },
		{ "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: Fehler beim Abrufen von Informationen auf dem Anwendungsserver f\u00FCr Anwendung {0}." },
		{ "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: Fehler beim Abrufen des Objektnamens f\u00FCr die Konfiguration der implementierten Anwendung {0} vom Anwendungsserver." },
		{ "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: Der Abruf des SOAP-Ports f\u00FCr den Portalserver({0} auf Knoten {1}) vom Anwendungsserver ist fehlgeschlagen. Der Konfigurationsservice des Anwendungsservers ist nicht verf\u00FCgbar." },
		{ "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: Der Abruf des SOAP-Ports f\u00FCr den Portalserver({0} auf Knoten {1}) vom Anwendungsserver ist fehlgeschlagen." },
		{ "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: Der Abruf des SOAP-Ports f\u00FCr den Portalserver({0} auf Knoten {1}) vom Anwendungsserver ist fehlgeschlagen." },
		{ "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: Der Abruf des Objektnamens f\u00FCr den SOAP-Port des Portalservers ({0} auf Knoten {1} mit Muster {2}) vom Anwendungsserver ist fehlgeschlagen." },
		{ "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: Der Name des Portalservers {0} wurde weder unter den Clustern ''{1}'' noch den Servern ''{2}'' in der Konfiguration des Anwendungsservers gefunden." },
		{ "ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: Beim Abrufen und Initialisieren der Laufzeitvariablen vom Anwendungsserver ist ein Fehler aufgetreten." },
		{ "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: Fehler beim Abruf eines Administrationsclients vom Anwendungsserver." },
		{ "ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: Die Installation der Portletanwendung {0} wurde nicht erfolgreich abgeschlossen. Suchen Sie in der WAS-Protokolldatei nach einer m\u00F6glichen Erkl\u00E4rung." },
		{ "ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: Das Intervall f\u00FCr die automatische Synchronisation des Knotens {0} ist auf {1} gesetzt." },
		{ "ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: Der Synchronisationsmodus f\u00FCr den Knoten {0} ist auf den Wert ''{1}'' gesetzt." },
		{ "ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: Die Task wurde vor Ablauf des Zeitlimits ausgef\u00FChrt." },
		{ "ASADMIN_NOTIFY_TYPE_INFO_1","EJPPH0012I: Die Benachrichtigung hat den Typ {0}." },
		{ "ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Fehler w\u00E4hrend einer Zugriffsaktion." },
		{ "ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: Fehler beim Ersetzen der Richtliniendatei {1} in EAR-Datei {0}." },
		{ "ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: Fehler beim Speichern der Konfigurations\u00E4nderungen auf dem Anwendungsserver." },
		{ "ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: Die Suche nach dem Portalserver namens {0} in der Konfiguration des Anwendungsservers war nicht erfolgreich. Folgende Server sind definiert: {1}" },
		{ "ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: Fehler beim Festlegen der Anwendungsserverattribute f\u00FCr die implementierte Anwendung {0}." },
		{ "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: Die Operation ist abgeschlossen. Das Zeitlimit muss nicht abgewartet werden." },
		{ "ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Das Zeitlimit wurde nach {0} Sekunden erreicht." },
		{ "ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: Die Deinstallation der Portletanwendung {0} wurde nicht erfolgreich abgeschlossen." },
		{ "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: Die Installation des Webmoduls {0} aus der WAR-Datei {1} ist fehlgeschlagen (Anzeigename: {2}, Optionen: {3}). Die Anwendung ist bereits vorhanden." },
		{ "ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: Die Installation des Webmoduls {0} aus der WAR-Datei {1} ist fehlgeschlagen (Anzeigename: {2}, Optionen: {3})." },
		{ "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: Fehler beim erneuten Implementieren von Webmodul {0} aus WAR-Datei {1} (Anzeigename: {2})." },
		{ "ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: Deinstallation des Webmoduls {0} fehlgeschlagen." },
		{ "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: Webmodul {0} wurde nicht deinstalliert. Die Anwendung ist nicht installiert." },
		{ "ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: Der Start des Webmoduls {0} ist fehlgeschlagen." },
		{ "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: Webmodul {0} wurde nicht gestartet. Die Anwendung ist nicht installiert." },
		{ "ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: Der Stopp des Webmoduls {0} ist fehlgeschlagen." },
		{ "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: Webmodul {0} kann nicht gestoppt werden.Die Anwendung ist nicht installiert." },
		{ "ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: Die Aktualisierung des Webmoduls {0} mit der WAR-Datei {1} ist fehlgeschlagen (zugeordneter Anzeigename: {2})." },
		{ "ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: Fehler beim Umsetzen der WAR-Datei {0} und des Kontextstammverzeichnisses {1} in eine EAR-Datei." }
	};
}
