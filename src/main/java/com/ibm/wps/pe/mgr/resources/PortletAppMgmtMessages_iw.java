package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Bundle for the language code "iw", the older ISO 639 code for Hebrew that Java locales have long
 * used. getBundle finds it by this class name suffix. The values below are English text with the
 * same keys and message IDs as the other bundles.
 */
public class PortletAppMgmtMessages_iw extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the shared static table. ListResourceBundle builds its lookup from it and
		// requires non-null String keys and non-null values.
		return resources;
	}

	/**
	 * Rows are {key, pattern}, and the trailing digit of each key gives how many arguments the
	 * pattern takes. For example, PAM_WEB_MODULE_UPDATE_ERROR_2 fills {0} with what is being
	 * installed and {1} with the existing application. Under MessageFormat rules, the doubled
	 * quote in ''{0}'' prints one literal quote on each side of the substituted URL. A single
	 * quote there would instead start a quoted span and leave {0} unreplaced. A key listed twice
	 * would have its later row overwrite the earlier one.
	 */
	private static final Object[][] resources = {

	// These are the error messages to be logged
	
	/**
	 * Error key to indicate error while instantiating the AppServerAdminManager
	 */
	{"PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0",
		"EJPPE0001E: Instantiation of AppServerAdminManager failed."},
	/**
	 * Error key to indicate error while activating portlet application
	 */
	{"PAM_PORTLET_APP_ACTIVATE_ERROR_1",
		"EJPPE0004E: Activation of portlet application {0} failed."},
	/**
	 * Error key to indicate error while deactivating portlet application
	 */
	{"PAM_PORTLET_APP_DEACTIVATE_ERROR_1",
		"EJPPE0005E: Deactivation of portlet application {0} failed."},
	/**
	 * Error key to indicate error while firing a delete portlet event for portlet application
	 */
	{"PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
		"EJPPE0006E: Failed to fire delete portlet events for portlet application {0}."},
	/**
	 * Error key to indicate error while activating web module
	 */
	{"PAM_WEB_MODULE_ACTIVATE_ERROR_1",
		"EJPPE0008E: Activation of Web Module {0} failed."},
	/**
	 * Error key to indicate error while deactivating web module
	 */
	{"PAM_WEB_MODULE_DEACTIVATE_ERROR_1",
		"EJPPE0009E: Deactivation of Web Module {0} failed."},
	/**
	 * Error key to indicate error while firing a delete portlet event for web module
	 */
	{"PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1",
		"EJPPE0010E: Failed to fire delete portlet events for Web Module {0}."},
	/**
	 * Error key to indicate error while installing web module from WAr file
	 */
	{"PAM_WEB_MODULE_INSTALL_ERROR_1",
		"EJPPE0013E: Installation of Web Module from WAR file {0} failed."},
	/**
	 * Error key to indicate an application may not be installed over an existing portlet application
	 */
	{"PAM_WEB_MODULE_UPDATE_ERROR_2",
		"EJPPE0020E: It is not allowed to install a {0} over a {1} portlet application."},
	/**
	 * Error key to indicate error while getting deployment context root
	 */
	{"PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0",
		"EJPPE0011E: Failed to get deployment context root from WPSResources.properties."},
	/**
	 * Error key to indicate errors in parsing war file
	 */
	{"PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1",
		"EJPPE0012E: The following errors occurred while parsing XML descriptors in WAR file: {0}"},
	/**
	 * Error key to indicate error in analyzing web module workspace
	 */
	{"PAM_WAR_FILE_ERROR_1",
		"EJPPE0015E: Error while analyzing Web Module in directory {0}."},	
	/**
	 * Error key to indicate an error in parsing war stream
	 */
	{"PAM_WAR_STREAM_ERROR_0",
		"EJPPE0014E: Error while analyzing WAR-Stream."},	
	/**
	 * Error key to indicate an error in an unsupported portlet type in war stream
	 */
	{"PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0",
		"EJPPE0021E: The type of portlet specified in the portlet.xml file is not supported."},	
	/**
	 * Error key to indicate an error in the war stream of portlet xml not found
	 */
	{"PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0",
		"EJPPE0016E: The portlet.xml file was not found while parsing a WAR-Stream."},	
	/**
	 * Error key to indicate errors in parsing portlet xml stream
	 */
	{"PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0",
		"EJPPE0017E: The following errors occurred while parsing XML descriptors in a WAR-Stream."},	
	/**
	 * error key to distinguish archive which is not a portlet archive
	 */
	{"PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1",
		"EJPPE0024E: Invalid archive. The archive does not contain a web.xml. Source = {0}."},	
	/**
	 * error key to distinguish archive which is not a portlet archive and not a transformation application archive
	 */
	{"PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1",
		"EJPPE0027E: Invalid archive. The archive does neither contain a portlet.xml nor a transformation.xml. Source = {0}."},	
	/**
	 * error key to distinguish archive that contains a legacy transformation xml and any other type of xml
	 */
	{"PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1",
		"EJPPE0028E: Invalid archive. A transformation application cannot be combined with an IBM portlet application. Source = {0}."},	
	/**
	 * error key to distinguish archive that contains a transformation xml and a portlet xml
	 */
	{"PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1",
		"EJPPE0029E: Invalid archive. A transformation application cannot be combined with any portlet application. Source = {0}."},	
	/**
	 * error key to distinguish archive that must only deployable by a certain manager
	 */
	{"PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2",
		"EJPPE0030E: Invalid archive. The archive cannot be deployed with the requested manager type: {0}. Archive Info: {1}"},	
	/**
	 * general archive error
	 */
	{"PAM_ARCHIVE_ERROR_1",
		"EJPPE0031E: Invalid archive. Info = {0}."},
	/**
	 * error key to indicate an error while firing delete transformation events for a transformation application
	 */
	{"PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1",
		"EJPPE0033E: Failed to fire delete transformation events for transformation application {0}."},	
	/**
	 * error key to indicate the resource URL of a predeployed application is not a directory
	 */
	{"PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1",
		"EJPPE0034E: The specified application resource URL ''{0}'' for a predeployed application is not a directory."},	
	/**
	 * error if there occurs an DM error
	 */
	{"PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0",
		"EJPPE0019E: An Error occurred while accessing the Datastore."},	
	/**
	 * error if retrieving installed applications fail
	 */
	{"PAM_GET_INSTALLED_APPS_ERROR_0",
		"EJPPE0022E: Failed to retrieve installed portlet applications."},	
	/**
	 * Info messages for status information of applications
	 */
	{"PAM_STATUS_INFO_1",
		"EJPPE0032E: Status of {0}."},	
	};

}
