/*
 * Supplies Danish texts for administration messages about installing, starting, stopping, removing
 * and synchronizing portal applications and web modules on an application server. The standard
 * ResourceBundle lookup picks this class for a Danish locale through its _da suffix, then calls
 * getContents to fill its key table. Callers fetch a text by key and fill its numbered
 * placeholders with arguments, as java.text.MessageFormat does. The only state is the static
 * table, which every instance shares and which the code here never changes.
 */
package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written, since key lookup and
 * getKeys come from the base class. A key absent from this table raises no error here:
 * ResourceBundle moves on to the parent bundle in its chain, and getString throws
 * MissingResourceException only when no bundle in the chain has the key. Placeholders name
 * argument positions, not their order in the sentence, so a translation may reorder them;
 * ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2 prints argument 1 before argument 0.
 */
public class AppServerAdminMessages_da extends ListResourceBundle {

	/**
	 * Provides translated versions of the messages in other languages.
	 * 
	 * @return the string tuples (key and translated message) for the current resource bundle.
	 * 
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Hands back the static table itself rather than building a new array on each call.
		// ListResourceBundle reads these rows into its own lookup map when a key is first looked
		// up. Every row must hold a String key and a non-null value, because the base class throws
		// NullPointerException on a null key or value while loading. If two rows share a key, the
		// later one wins. No key appears twice in the table below.
		return resources;
	}

	/**
	 * Each row pairs a key with its Danish text. In every row here, the number that ends the key
	 * equals the count of distinct placeholders the text uses. The word ERROR, WARNING or INFO in
	 * the key matches the last letter, E, W or I, of the message code that opens the text. For
	 * example, ASADMIN_WEB_MODULE_INSTALL_ERROR_4 uses {0} through {3} and opens with EJPPH0019E.
	 * Each + joins constant strings, so every text is a single string at compile time. The order
	 * of rows has no effect on lookup.
	 */
	private static final Object[][] resources = {

		{ "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: Automatisk nodesynkronisering er deaktiveret for node {0}. Miniportalapplikationen {1} bliver ikke startet på applikationsserveren, før noderne er synkroniseret." +
				"Du skal manuelt starte applikationen, efter at alle noder er synkroniseret." } ,
		{ "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: Synkroniseringstilstanden for alle noder i portalklyngen er ikke angivet konsekvent. Miniportalapplikationen {0} bliver ikke startet på applikationsserveren." + 	
				"Manuel synkronisering antages for alle noder. Du skal manuelt starte applikationen, efter at alle noder er synkroniseret." } ,
		{ "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: Automatisk nodesynkronisering er aktiveret for node {0}. Miniportalapplikationen {1} bliver imidlertid ikke startet på applikationsserveren." +
				"Du skal manuelt starte applikationen, efter at alle noder er synkroniseret." } ,
        { "ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: Synkroniseringstilstanden for node {0} er angivet til {1}." } ,
        { "ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: Det automatiske synkroniseringsinterval for node {0} er angivet til {1}." } ,
        { "ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: Installationen af miniportalapplikationen {0} er ikke udført. Undersøg WAS-logfilerne for at finde ud af årsagen." } ,
        { "ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: Fjernelse af miniportalapplikationen {0} er ikke udført." } ,
        { "ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: Kopiering af EAR-filen {0} er ikke udført." } ,
        { "ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: Erstatning af regelfilen {1} i EAR-filen {0} er ikke udført." } ,
        { "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: Kan ikke hente applikationsoplysninger fra applikationsserveren om applikationen {0}." } ,
        { "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: Kan ikke hente applikationsoplysninger fra applikationsserveren om applikationen {0}. " +
                "CMM-biblioteker er muligvis inkompatible eller mangler." } ,
        { "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: Kan ikke hente applikationsoplysninger fra applikationsserveren om applikationen {0}. " +
                "Filnavnet overskrider maksimumslængden på målplatformen."

         } ,
        { "ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Der er opstået en fejl under en privilegeret funktion." } ,
        { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: Kan ikke hente objektnavn for SOAP-port til portalserver ({0} på node {1}) fra applikationsserver." } ,
        { "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: Portalservernavnet {0} findes hverken mellem de definerede klynger, {1}, eller serverne, {2}, i applikationsserverkonfigurationen." } ,
        { "ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: Fejl under søgning efter portalserveren ved navn {0} i applikationsserverkonfigurationen. Følgende klynger er defineret: {1}" } ,
        { "ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: Fejl under søgning efter portalserveren ved navn {0} i applikationsserverkonfigurationen. Følgende servere er defineret: {1}" } ,
        { "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: Kan ikke hente objektnavn for konfiguration af den distribuerede applikation, {0}, fra applikationsserver." } ,
        { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: Kan ikke hente objektnavn for SOAP-port til portalserver ({0} på node {1} med mønster {2}) fra applikationsserver." } ,

        // General use
		{ "ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}" } ,

		// AddListener
		{ "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: Tilføjelse af beskedlytning til MBean "
			+ "AppManagement ikke udført. (Applikationsnavn: {0})." } ,
		{ "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: "
			+ "Tilføjelse af beskedlytning ikke udført. MBean AppManagement ikke fundet. (Applikationsnavn: {0})." } ,
		{ "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: Tilføjelse af beskedlytning til MBean-program "
			+ "ikke udført. (Liste over installerede applikationer: {0})." } ,
		{ "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: Tilføjelse af beskedlytning "
			+ "ikke udført. MBean Application findes ikke." } ,
		{ "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Administrationsrettigheder til "
			+ "applikationsserveren mangler." } ,
		{ "ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: Kontrol af, om applikationen {0} er installeret, er "
			+ "ikke udført." } ,

		{ "ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: Fejl under oprettelse af administrationsmodul for "
			+ "portalkontekst {0}." } ,
		{ "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: Kan ikke hente SOAP-port til "
			+ "portalserver ({0} på node {1}) fra applikationsserver. Konfigurationsservice på "
			+ "applikationsserveren er ikke tilgængelig." } ,

		{ "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: Kan ikke hente SOAP-port til portalserver ("
			+ "{0} på node {1}) fra applikationsserver." } ,

		{ "ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: Kan ikke hente og initialisere runtime-variabler "
			+ "fra applikationsserver." } ,
		{ "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: Administrationsklient fra applikationsserver "
			+ "ikke hentet." } ,
		{ "ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: Beskeden har typen {0}." } ,

        { "ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: Webmodulet {0} er ikke startet." } ,
        { "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: Webmodulet {0} er ikke startet. "
			+ "Applikationen er ikke installeret." } ,
        { "ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: Webmodulet {0} er ikke stoppet." } ,
		{ "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: Webmodulet {0} kan ikke stoppes. "
			+ "Applikationen er ikke installeret." } ,
		{ "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: Installation af webmodulet {0} fra "
			+ "WAR-filen {1} ikke udført (fremvisningsnavn: {2}, valgmuligheder: {3}). "
			+ "Applikationen findes allerede." } ,
        { "ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: Installation af webmodulet {0} fra "
			+ "WAR-filen {1} ikke udført (fremvisningsnavn: {2}, valgmuligheder: {3})."
		} ,
		{ "ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: Webmodulet {0} er ikke fjernet." } ,
		{ "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: Webmodulet {0} er ikke fjernet. "
			+ "Applikationen er ikke installeret." } ,
		{ "ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: Opdatering af webmodulet {0} med "
			+ "WAR-filen {1} ikke udført (tildelt fremvisningsnavn: {2})." } ,
		{ "ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: Kan ikke pakke WAR-filen {0} og kontekstroden {1} ind i en EAR-fil." } ,
		{ "ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Beskedfejl fra applikationen {0}." } ,
		{ "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Beskedhåndtering: "
			+ "Applikationen {0} er installeret." } ,
		{ "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Beskedhåndtering: Applikationen {0} er ikke installeret." } ,
		{ "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Besked om aktivitetsopgave (navn: {1}, status: {2}) "
			+ "fra applikation {0}." } ,
		{ "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Besked af typen {1} fra applikation {0}." } ,
		{ "ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Beskedhåndtering: Applikationen {0} er aktiv." } ,
        { "ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Beskedhåndtering: Applikationen {0} starter." } ,
		{ "ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Beskedhåndtering: Applikationen {0} er stoppet." } ,
        { "ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Beskedhåndtering: Applikationen {0} stopper." } ,
		{ "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Beskedhåndtering: "
			+ "Applikationen {0} er afinstalleret." } ,
		{ "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Beskedhåndtering: Applikationen {0} er ikke afinstalleret." } ,
		{ "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: Funktionen er afsluttet. Det er ikke nødvendigt "
			+ "at vente på, at tidsfristen udløber." } ,
		{ "ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Tidsfristen udløbet efter {0} sekunder." } ,
        { "ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: Opgaven er udført inden for tidsfristen." } ,
        { "ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: Der kan ikke angives applikationsserverattributter "
			+ "for den distribuerede applikation {0}." } ,
        { "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Filen {0} er ikke sendt til DeploymentManager {1}." } ,
        { "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: Anmodningen om legitimationsoplysninger "
			+ "for WAS-administrator er ikke udført." } ,
        { "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: Gendistribution af webmodulet {0} fra "
			+ "WAR-filen {1} er ikke udført (fremvisningsnavn: {2})." } ,
		{ "ASADMIN_SAVE_CONFIG_ERROR_0",
			"EJPPH0040E: Konfigurationsændringerne er ikke gemt på applikationsserveren." } ,

		{ "ASADMIN_DISCARD_CONFIG_ERROR_0",
			"EJPPH0041E: Konfigurationsændringerne er ikke slettet på applikationsserveren." }

	};
}
