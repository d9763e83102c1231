/*
 * English message table for portlet application management errors, selected by
 * ResourceBundle.getBundle for locales resolving to the _en suffix. getBundle also tries the
 * default locale before the base name, so with an English default locale a request for a language
 * that has no bundle of its own can end up here. ListResourceBundle pulls the rows from
 * getContents, indexes them by key, and passes any key it lacks on to its parent bundle. Callers
 * look a message up by key and fill its numbered placeholders with their arguments.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * This Eclipse-specific token hides warnings that the literal strings below are not externalized;
 * other compilers ignore it.
 */
@SuppressWarnings("nls")
public class PortletAppMgmtMessages_en extends ListResourceBundle {
    /**
     * ListResourceBundle, not the code that shows messages, calls this to load its entries; each
     * row must be a String key followed by the value.
     */
    public Object[][] getContents() {
        // Every call returns the same static array, so the table is built once when the class
        // loads.
        return resources;
    }

    /**
     * Every text starts with an EJPPE code ending in E, and the same key carries the same code in
     * the Czech, Danish and German tables. The digit at the end of each key counts its
     * placeholders: PAM_WEB_MODULE_UPDATE_ERROR_2 uses {0} and {1}, PAM_STATUS_INFO_1 uses only
     * {0}. If formatted with java.text.MessageFormat, ''{0}'' in EJPPE0034E yields the argument
     * between single quotes.
     */
    private static final Object[][] resources = {
            {"PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0","EJPPE0001E: Instantiation of AppServerAdminManager failed."},
            {"PAM_ARCHIVE_ERROR_1","EJPPE0031E: Invalid archive. Info = {0}."},
            {"PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1","EJPPE0028E: Invalid archive. A transformation application cannot be combined with an IBM portlet application. Source = {0}."},
            {"PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1","EJPPE0027E: Invalid archive. The archive does neither contain a portlet.xml nor a transformation.xml. Source = {0}."},
            {"PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1","EJPPE0024E: Invalid archive. The archive does not contain a web.xml. Source = {0}."},
            {"PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2","EJPPE0030E: Invalid archive. The archive cannot be deployed with the requested manager type: {0}. Archive Info: {1}"},
            {"PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1","EJPPE0029E: Invalid archive. A transformation application cannot be combined with any portlet application. Source = {0}."},
            {"PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0","EJPPE0019E: An Error occurred while accessing the Datastore."},
            {"PAM_GET_INSTALLED_APPS_ERROR_0","EJPPE0022E: Failed to retrieve installed portlet applications."},
            {"PAM_PORTLET_APP_ACTIVATE_ERROR_1","EJPPE0004E: Activation of portlet application {0} failed."},
            {"PAM_PORTLET_APP_DEACTIVATE_ERROR_1","EJPPE0005E: Deactivation of portlet application {0} failed."},
            {"PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0006E: Failed to fire delete portlet events for portlet application {0}."},
            {"PAM_STATUS_INFO_1","EJPPE0032E: Status of {0}."},
            {"PAM_WAR_FILE_ERROR_1","EJPPE0015E: Error while analyzing Web Module in directory {0}."},
            {"PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1","EJPPE0012E: The following errors occurred while parsing XML descriptors in WAR file: {0}"},
            {"PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1","EJPPE0034E: The specified application resource URL ''{0}'' for a predeployed application is not a directory."},
            {"PAM_WAR_STREAM_ERROR_0","EJPPE0014E: Error while analyzing WAR-Stream."},
            {"PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0","EJPPE0017E: The following errors occurred while parsing XML descriptors in a WAR-Stream."},
            {"PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0","EJPPE0021E: The type of portlet specified in the portlet.xml file is not supported."},
            {"PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0","EJPPE0016E: The portlet.xml file was not found while parsing a WAR-Stream."},
            {"PAM_WEB_MODULE_ACTIVATE_ERROR_1","EJPPE0008E: Activation of Web Module {0} failed."},
            {"PAM_WEB_MODULE_DEACTIVATE_ERROR_1","EJPPE0009E: Deactivation of Web Module {0} failed."},
            {"PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1","EJPPE0010E: Failed to fire delete portlet events for Web Module {0}."},
            {"PAM_WEB_MODULE_INSTALL_ERROR_1","EJPPE0013E: Installation of Web Module from WAR file {0} failed."},
            {"PAM_WEB_MODULE_UPDATE_ERROR_2","EJPPE0020E: It is not allowed to install a {0} over a {1} portlet application."},
            {"PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0","EJPPE0011E: Failed to get deployment context root from WPSResources.properties."},
            {"PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1","EJPPE0033E: Failed to fire delete transformation events for transformation application {0}."}
    };
}
