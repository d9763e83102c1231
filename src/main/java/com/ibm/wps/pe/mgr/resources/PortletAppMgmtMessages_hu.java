package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Hungarian messages for the portlet application manager, picked by ResourceBundle.getBundle when
 * the requested locale's language is "hu". Every key here should match a key in the base bundle.
 * If a key is missing here, lookup falls back to the parent bundle, so that message shows
 * untranslated rather than failing.
 */
public class PortletAppMgmtMessages_hu extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the shared static table itself. ListResourceBundle builds its key lookup from
		// these pairs on first use. Each key must be a non-null String and each value non-null, or
		// that loading throws.
		return resources;
	}

	private static final Object[][] resources = {

	// These are the error messages to be logged

	/**
	 * Error key to indicate error while instantiating the AppServerAdminManager
	 */
	{ "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0",
			"EJPPE0001E: Az AppServerAdminManager p\u00e9ld\u00e1nyos\u00edt\u00e1sa meghi\u00fasult." },

	/**
	 * Error key to indicate error while activating portlet application
	 */
	{ "PAM_PORTLET_APP_ACTIVATE_ERROR_1",
			"EJPPE0004E: A(z) {0} port\u00e1lalkalmaz\u00e1s aktiv\u00e1l\u00e1sa meghi\u00fasult." },

	/**
	 * Error key to indicate error while deactivating portlet application
	 */
	{ "PAM_PORTLET_APP_DEACTIVATE_ERROR_1",
			"EJPPE0005E: A(z) {0} port\u00e1lalkalmaz\u00e1s le\u00e1ll\u00edt\u00e1sa nem siker\u00fclt." },

	/**
	 * Error key to indicate error while firing a delete portlet event for portlet application
	 */
	{ "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
			"EJPPE0006E: A(z) {0} port\u00e1lalkalmaz\u00e1s port\u00e1l kisalkalmaz\u00e1s t\u00f6rl\u00e9s esem\u00e9nyeit nem siker\u00fclt elind\u00edtani." },

	/**
	 * Error key to indicate error while activating web module
	 */
	{ "PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: A(z) {0} webmodul aktiv\u00e1l\u00e1sa nem siker\u00fclt." },

	/**
	 * Error key to indicate error while deactivating web module
	 */
	{ "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", 
			"EJPPE0009E: A(z) {0} webmodul le\u00e1ll\u00edt\u00e1sa nem siker\u00fclt." },

	/**
	 * Error key to indicate error while firing a delete portlet event for web module
	 */
	{ "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
			"EJPPE0010E: A(z) {0} webmodul port\u00e1l kisalkalmaz\u00e1s t\u00f6rl\u00e9s esem\u00e9nyeit nem siker\u00fclt elind\u00edtani." },

	/**
	 * Error key to indicate error while installing web module from WAr file
	 */
	{ "PAM_WEB_MODULE_INSTALL_ERROR_1",
			"EJPPE0013E: A webmodul {0} WAR f\u00e1jlb\u00f3l telep\u00edt\u00e9se meghi\u00fasult." },

	/**
	 * Error key to indicate an application may not be installed over an existing portlet application
	 */
	{ "PAM_WEB_MODULE_UPDATE_ERROR_2",
			"EJPPE0020E: A(z) {0} nem telep\u00edthet\u0151 a(z) {1} port\u00e1lalkalmaz\u00e1s f\u00f6l\u00e9." },

	/**
	 * Error key to indicate error while getting deployment context root
	 */
	{ "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0",
			"EJPPE0011E: Nem siker\u00fclt lek\u00e9rni a telep\u00edt\u00e9si k\u00f6rnyezet gy\u00f6ker\u00e9t a WPSResources.properties f\u00e1jlb\u00f3l." },

	/**
	 * Error key to indicate errors in parsing war file
	 */
	{ "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1",
			"EJPPE0012E: Az al\u00e1bbi hib\u00e1k t\u00f6rt\u00e9ntek a WAR f\u00e1jl XML le\u00edr\u00f3inak elemz\u00e9se k\u00f6zben: {0}" },

	/**
	 * Error key to indicate error in analyzing web module workspace
	 */
	{ "PAM_WAR_FILE_ERROR_1", 
			"EJPPE0015E: Hiba t\u00f6rt\u00e9nt a(z) {0} k\u00f6nyvt\u00e1rban l\u00e9v\u0151 webmodul elemz\u00e9se sor\u00e1n." },

	/**
	 * Error key to indicate an error in parsing war stream
	 */
	{ "PAM_WAR_STREAM_ERROR_0", 
			"EJPPE0014E: Hiba a WAR-folyam elemz\u00e9se sor\u00e1n." },

	/**
	 * Error key to indicate an error in an unsupported portlet type in war stream
	 */
	{ "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0",
			"EJPPE0021E: A portlet.xml f\u00e1jlban megadott port\u00e1l kisalkalmaz\u00e1s t\u00edpus nem t\u00e1mogatott." },

	/**
	 * Error key to indicate an error in the war stream of portlet xml not found
	 */
	{ "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0",
			"EJPPE0016E: A WAR-folyam elemz\u00e9se k\u00f6zben a portlet.xml f\u00e1jl nem volt megtal\u00e1lhat\u00f3." },

	/**
	 * Error key to indicate errors in parsing portlet xml stream
	 */
	{ "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0",
			"EJPPE0017E: Az al\u00e1bbi hib\u00e1k t\u00f6rt\u00e9ntek a WAR-folyam XML le\u00edr\u00f3inak elemz\u00e9se k\u00f6zben." },

	/**
	 * error key to distinguish archive which is not a portlet archive
	 */
	{ "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1",
			"EJPPE0024E: \u00c9rv\u00e9nytelen arch\u00edvum. Az arch\u00edvum nem tartalmaz web.xml f\u00e1jlt. Forr\u00e1s = {0}." },

	/**
	 * error key to distinguish archive which is not a portlet archive and not a transformation application archive
	 */
	{ "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1",
			"EJPPE0027E: \u00c9rv\u00e9nytelen arch\u00edvum. Az arch\u00edvum nem tartalmaz portlet.xml \u00e9s transformation.xml f\u00e1jlt sem. Forr\u00e1s = {0}." },

	/**
	 * error key to distinguish archive that contains a legacy transformation xml and any other type of xml
	 */
	{ "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1",
			"EJPPE0028E: \u00c9rv\u00e9nytelen arch\u00edvum. Egy \u00e1talak\u00edt\u00e1si alkalmaz\u00e1st nem lehet kombin\u00e1lni egy IBM port\u00e1lalkalmaz\u00e1ssal. Forr\u00e1s = {0}." },

	/**
	 * error key to distinguish archive that contains a transformation xml and a portlet xml
	 */
	{ "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1",
			"EJPPE0029E: \u00c9rv\u00e9nytelen arch\u00edvum. Egy \u00e1talak\u00edt\u00e1si alkalmaz\u00e1st nem lehet kombin\u00e1lni semmilyen port\u00e1lalkalmaz\u00e1ssal. Forr\u00e1s = {0}." },

	/**
	 * error key to distinguish archive that must only deployable by a certain manager
	 */
	{ "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2",
			"EJPPE0030E: \u00c9rv\u00e9nytelen arch\u00edvum. Az arch\u00edvumot nem lehet telep\u00edteni a k\u00e9rt kezel\u0151t\u00edpussal: {0}. Arch\u00edvum inform\u00e1ci\u00f3k: {1}" },

	/**
	 * general archive error
	 */
	{ "PAM_ARCHIVE_ERROR_1", 
			"EJPPE0031E: \u00c9rv\u00e9nytelen arch\u00edvum. Inform\u00e1ci\u00f3k = {0}." },

	/**
	 * error key to indicate an error while firing delete transformation events for a transformation application
	 */
	{ "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
			"EJPPE0033E: Nem siker\u00fclt a(z) {0} \u00e1talak\u00edt\u00e1si alkalmaz\u00e1s \u00e1talak\u00edt\u00e1s t\u00f6rl\u00e9se esem\u00e9nyeit elind\u00edtani." },

	/**
	 * error key to indicate the resource URL of a predeployed application is not a directory
	 */
	{ "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", 
			"EJPPE0034E: Az el\u0151telep\u00edtett alkalmaz\u00e1s megadott alkalmaz\u00e1s-er\u0151forr\u00e1s {0} URL-je nem k\u00f6nyvt\u00e1r." },

	/**
	 * error if there occurs an DM error
	 */
	{ "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0",
			"EJPPE0019E: Hiba t\u00f6rt\u00e9nt az adatt\u00e1r el\u00e9r\u00e9se k\u00f6zben." },

	/**
	 * error if retrieving installed applications fail
	 */
	{ "PAM_GET_INSTALLED_APPS_ERROR_0",
			"EJPPE0022E: A telep\u00edtett port\u00e1l kisalkalmaz\u00e1sok nem k\u00e9rhet\u0151k le." },

	/**
	 * Info messages for status information of applications
	 */
	{ "PAM_STATUS_INFO_1", 
			"EJPPE0032E: A(z) {0} \u00e1llapota." },

	};

}
