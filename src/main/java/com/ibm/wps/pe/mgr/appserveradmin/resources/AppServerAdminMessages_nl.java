/*
 * Supplies Dutch message text for application server administration errors, warnings and status
 * notices as a java.util.ListResourceBundle. The class only declares a table of key and pattern
 * pairs, and getContents hands that table to the ResourceBundle machinery, which builds its key
 * lookup from it. Callers look up a message by its key and fill the numbered placeholders with
 * their own arguments. Because the "_nl" suffix follows the standard bundle naming scheme,
 * ResourceBundle.getBundle chooses this class for a Dutch locale when given the base name ending
 * in AppServerAdminMessages.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the static table, so every instance returns the same entries. A key
 * missing here is looked up in the parent bundle that ResourceBundle.getBundle links in; if no
 * bundle has it, getString throws MissingResourceException.
 */
public class AppServerAdminMessages_nl extends ListResourceBundle
{
	private static final Object[][] resources = {
        {"ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}" }, 
        {"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: De berichtenlistener voor MBean AppManagement is niet toegevoegd. (Toepassingsnaam: {0})." }, 
        {"ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: De berichtenlistener is niet toegevoegd.  MBean AppManagement niet gevonden.  (Toepassingsnaam: {0})." }, 
        {"ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: De berichtenlistener voor de MBean-toepassing is niet toegevoegd.  (Lijst van geïnstalleerde toepassingen: {0})." }, 
        {"ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: De berichtenlistener is niet toegevoegd.  MBean Application niet gevonden." }, 
        {"ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: De beheerdersrechten voor Application Server ontbreken." }, 
        {"ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: Controleren of de toepassing {0} al dan niet geïnstalleerd is, is mislukt." }, 
		{"ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: Kopie maken van het EAR-bestand {0} is mislukt." }, 
		{"ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: Wissen van  wijzigingen in de configuratie op de toepassingenserver is mislukt." }, 
		{"ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Uploaden van bestand {0} naar DeploymentManager {1} is mislukt." }, 
		{"ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: Aanvraag voor legitimatiegegevens WAS-beheerder is mislukt." }, 
        {"ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: Instance maken van de beheermodule voor context Portal {0} is mislukt." }, 
		{"ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: Toepassingsinfo voor toepassing {0} kan niet van toepassingenserver worden opgehaald. Mogelijk zijn de CMM-bibliotheken incompatibel of ontbreken ze." }, 
		{"ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: Toepassingsinfo voor toepassing {0} kan niet van toepassingenserver worden opgehaald. De bestandsnaam is langer dan het maximum op het doelplatform." }, 
        {"ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: Toepassingsinfo voor toepassing {0} kan niet van toepassingenserver worden opgehaald." }, 
 		{"ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: Objectnaam kan niet worden opgehaald voor de configuratie van de gebruikte toepassing {0} van de toepassingenserver." }, 
		{"ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: Objectnaam kan niet worden opgehaald voor SOAP-poort voor de Portal Server ({0} op knooppunt {1}) van de  toepassingenserver. De configservice van de toepassingenserver is niet beschikbaar." }, 
        {"ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: Objectnaam kan niet worden opgehaald voor SOAP-poort voor de Portal Server ({0} op knooppunt {1}) van de  toepassingenserver." }, 
        {"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: Objectnaam kan niet worden opgehaald voor SOAP-poort voor de Portal Server ({0} op knooppunt {1}) van de  toepassingenserver." }, 
        {"ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: De naam van de portalserver {0} werd niet gevonden in de gedefinieerde clusters ''{1}'' en ook niet op de servers ''{2}'' binnen de configuratie van de toepassingenserver." },
		{"ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: Objectnaam kan niet worden opgehaald voor SOAP-poort voor de Portal Server ({0} op knooppunt {1} met patroon {2}) van de toepassingenserver." },
		{"ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: Een zoekbewerking voor de portalserver met als naam {0} binnen de configuratie van de toepassingenserver was niet succesvol. De volgende clusters werden gedefinieerd: {1}" },
		{"ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: Een zoekbewerking voor de portalserver met als naam {0} binnen de configuratie van de toepassingenserver was niet succesvol. De volgende servers werden gedefinieerd: {1}" },
		{"ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: Ophalen en initialiseren van runtimevariabelen van toepassingenserver is mislukt." }, 
        {"ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: De beheerclient is niet opgehaald vanuit Application Server." }, 
		{"ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: De installatie van portlettoepassing {0} is niet voltooid. Controleer de WAS-logbestanden op eventuele uitleg." }, 
        {"ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: De taak is op tijd voltooid." }, 
        {"ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: Bericht heeft type {0}." }, 
        {"ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Fout tijdens een gemachtigde actie." }, 
		{"ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: Vervangen van het beleidsbestand {1} in EAR-bestand {0} is mislukt." }, 
		{"ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: Opslaan van wijzigingen in de configuratie op de toepassingenserver is mislukt." }, 
		{"ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: Attributen voor toepassingenserver konden niet worden ingesteld voor de in gebruik genomen toepassing {0}." }, 
		{"ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: Het verwijderen van portlettoepassing {0} is niet voltooid." }, 
        {"ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: Installatie van webmodule {0} van WAR-bestand {1} is mislukt (weergavenaam: {2}, opties: {3}).  De toepassing bestaat al." }, 
        {"ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: Webmodule {0} is niet geïnstalleerd vanuit WAR-bestand {1} (weergavenaam: {2}, opties: {3})." }, 
		{"ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: Heringebruikname van webmodule {0} uit WAR-bestand {1} is mislukt (weergavenaam: {2})." }, 
		{"ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: Verwijderen van webmodule {0} is mislukt." }, 
        {"ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: Webmodule {0} is niet verwijderd. De toepassing is niet geïnstalleerd." }, 
        {"ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: Start webmodule {0} mislukt." }, 
        {"ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: Webmodule {0} is niet gestart. De toepassing is niet geïnstalleerd." }, 
        {"ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: Verwijderen van webmodule {0} is mislukt." }, 
        {"ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: Webmodule {0} kan niet gestopt worden. De toepassing is niet geïnstalleerd." }, 
        {"ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: Webmodule {0} is niet bijgewerkt vanuit WAR-bestand {1} (toegewezen weergavenaam: {2})." }, 
		{"ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: WAR-bestand {0} en contextroot {1} zijn niet ingepakt in een EAR-bestand." }, 
        {"ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Berichtfout van toepassing {0}." }, 
        {"ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Berichtafhandeling: Toepassing {0} is geïnstalleerd." }, 
        {"ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Berichtafhandeling: Toepassing {0} is niet geïnstalleerd." }, 
        {"ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Bericht van eventtaak (naam: {1}, status: {2}) van toepassing {0}." }, 
        {"ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Bericht van type {1} van toepassing {0}." }, 
        {"ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Berichtafhandeling: Toepassing {0} wordt uitgevoerd." }, 
        {"ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Berichtafhandeling: Toepassing {0} wordt gestart." }, 
        {"ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Berichtafhandeling: Toepassing {0} is gestopt." }, 
        {"ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Berichtafhandeling: Toepassing {0} wordt gestopt." }, 
        {"ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Berichtafhandeling: Toepassing {0} is verwijderd." }, 
        {"ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Berichtafhandeling: Toepassing {0} is niet verwijderd." }, 
        {"ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: Bewerking is voltooid. Het is niet nodig op een timeout te wachten." }, 
		{"ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: De synchronisatiemodus voor knooppunt {0} is ingesteld op {1}." }, 
		{"ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: Het automatische synchronisatie-interval voor knooppunt {0} is ingesteld op {1}." }, 
		{"ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Time-out bereikt na {0} seconden." }, 
		{"ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: Automatische knooppuntsynchronisatie is ingeschakeld voor knooppunt {0}. De portlettoepassing {1} wordt echter niet gestart in de toepassingenserver.Start de toepassing handmatig nadat alle knooppunten zijn gesynchroniseerd." }, 
		{"ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: Automatische knooppuntsynchronisatie is uitgeschakeld voor knooppunt {0}. De portlettoepassing {1} wordt niet gestart in de toepassingenserver voordat de knooppunten zijn gesynchroniseerd.Start de toepassing handmatig nadat alle knooppunten zijn gesynchroniseerd." }, 
		{"ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: Het synchronisatieknooppunt voor alle knooppunten in het portalcluster is niet consistent ingesteld. De portlettoepassing {0} wordt niet gestart in de toepassingenserver.Er wordt uitgegaan van handmatige synchronisatie voor alle knooppunten. Start de toepassing handmatig nadat alle knooppunten zijn gesynchroniseerd." }, 
	};

	/**
	 * ListResourceBundle calls this method to load its key map, and each key/value pair returned
	 * is entered into that map. Returning the static array directly means no copy is made, so the
	 * table's contents are exactly what the map sees. The result must not be null, and every row
	 * must hold a non-null key in position zero and its value in position one.
	 */
	public Object[][] getContents() {
		// Returns the same array object on every call, so every instance of the bundle shares the
		// one static table.
		return resources;
	}
}
