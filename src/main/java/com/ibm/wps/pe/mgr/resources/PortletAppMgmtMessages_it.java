package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Italian variant of the same message table, chosen when the locale's language is "it". Keys and
 * the number of placeholders per key must stay in step with the other language bundles. Callers
 * pass arguments by key without knowing which locale was chosen.
 */
public class PortletAppMgmtMessages_it extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// The same static array is returned on every call. ListResourceBundle reads it to build
		// its lookup, and a null key or value in any row makes that loading fail.
		return resources;
	}

	private static final Object[][] resources = {

	// These are the error messages to be logged

	/**
	 * Error key to indicate error while instantiating the AppServerAdminManager
	 */
	{ "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0",
			"EJPPE0001E: Creazione istanza di AppServerAdminManager non riuscita." },

	/**
	 * Error key to indicate error while activating portlet application
	 */
	{ "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Attivazione dell''applicazione portlet {0} non riuscita." },

	/**
	 * Error key to indicate error while deactivating portlet application
	 */
	{ "PAM_PORTLET_APP_DEACTIVATE_ERROR_1",
			"EJPPE0005E: Disattivazione dell''applicazione portlet {0} non riuscita." },

	/**
	 * Error key to indicate error while firing a delete portlet event for portlet application
	 */
	{ "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
			"EJPPE0006E: Impossibile avviare eventi portlet di eliminazione per l''applicazione portlet {0}." },

	/**
	 * Error key to indicate error while activating web module
	 */
	{ "PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: Attivazione del Modulo Web {0} non riuscita." },

	/**
	 * Error key to indicate error while deactivating web module
	 */
	{ "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: Disattivazione del Modulo Web {0} non riuscita." },

	/**
	 * Error key to indicate error while firing a delete portlet event for web module
	 */
	{ "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
			"EJPPE0010E: Impossibile avviare eventi portlet di eliminazione per il Modulo Web {0}." },

	/**
	 * Error key to indicate error while installing web module from WAr file
	 */
	{ "PAM_WEB_MODULE_INSTALL_ERROR_1",
			"EJPPE0013E: Installazione del modulo web dal file WAR {0} non riuscita." },

	/**
	 * Error key to indicate an application may not be installed over an existing portlet application
	 */
	{ "PAM_WEB_MODULE_UPDATE_ERROR_2",
			"EJPPE0020E: Non \u00E8 consentito installare {0} in una {1} applicazione portlet." },

	/**
	 * Error key to indicate error while getting deployment context root
	 */
	{ "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0",
			"EJPPE0011E: Impossibile richiamare la root del contesto di distribuzione da WPSResources.properties." },

	/**
	 * Error key to indicate errors in parsing war file
	 */
	{ "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1",
			"EJPPE0012E: Gli errori di seguito riportati si sono verificati durante l''analisi dei descrittori XML nel file WAR: {0}" },

	/**
	 * Error key to indicate error in analyzing web module workspace
	 */
	{ "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: Errore durante l''analisi del modulo Web nella directory {0}." },

	/**
	 * Error key to indicate an error in parsing war stream
	 */
	{ "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: Errore durante l'analisi di WAR-Stream." },

	/**
	 * Error key to indicate an error in an unsupported portlet type in war stream
	 */
	{ "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0",
			"EJPPE0021E: Il tipo di portlet specificato nel file portlet.xml non \u00E8 supportato." },

	/**
	 * Error key to indicate an error in the war stream of portlet xml not found
	 */
	{ "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0",
			"EJPPE0016E: Impossibile trovare il file portlet.xml durante l'analisi di un WAR-Stream." },

	/**
	 * Error key to indicate errors in parsing portlet xml stream
	 */
	{ "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0",
			"EJPPE0017E: Si sono verificati i seguenti errori durante l'analisi dei descrittori XML in un WAR-Stream." },

	/**
	 * error key to distinguish archive which is not a portlet archive
	 */
	{ "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1",
			"EJPPE0024E: Archivio non valido. L''archivio non contiene un file web.xml. Origine = {0}." },

	/**
	 * error key to distinguish archive which is not a portlet archive and not a transformation application archive
	 */
	{ "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1",
			"EJPPE0027E: Archivio non valido. L''archivio non contiene un file portlet.xml n\u00E9 un file transformation.xml. Origine = {0}." },

	/**
	 * error key to distinguish archive that contains a legacy transformation xml and any other type of xml
	 */
	{ "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1",
			"EJPPE0028E: Archivio non valido. Non \u00E8 possibile unire un''applicazione di trasformazione ad un''applicazione portlet IBM. Origine = {0}." },

	/**
	 * error key to distinguish archive that contains a transformation xml and a portlet xml
	 */
	{ "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1",
			"EJPPE0029E: Archivio non valido. Non \u00E8 possibile unire un''applicazione di trasformazione ad un''applicazione portlet. Origine = {0}." },

	/**
	 * error key to distinguish archive that must only deployable by a certain manager
	 */
	{ "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2",
			"EJPPE0030E: Archivio non valido. Impossibile distribuire l''archivio con il tipo di gestore richiesto: {0} Informazioni archivio: {1}" },

	/**
	 * general archive error
	 */
	{ "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Archivio non valido. Informazioni = {0}." },

	/**
	 * error key to indicate an error while firing delete transformation events for a transformation application
	 */
	{ "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
			"EJPPE0033E: Impossibile avviare eventi di trasformazione  di eliminazione per l''applicazione di trasformazione {0}." },

	/**
	 * error key to indicate the resource URL of a predeployed application is not a directory
	 */
	{ "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1",
			"EJPPE0034E: L''URL della risorsa dell''applicazione specificato {0} per un''applicazione gi\u00E0 distribuita non \u00E8 una directory." },

	/**
	 * error if there occurs an DM error
	 */
	{ "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: Si \u00E8 verificato un errore durante l'accesso al Datastore." },

	/**
	 * error if retrieving installed applications fail
	 */
	{ "PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: Errore durante il richiamo delle applicazioni installate del portlet." },

	/**
	 * Info messages for status information of applications
	 */
	{ "PAM_STATUS_INFO_1", "EJPPE0032E: Stato di {0}." },

	};

}
