/*
 * Supplies the Provider's error and warning texts as a fixed key-to-message table for the standard
 * ResourceBundle lookup, where ListResourceBundle calls getContents and builds its key map from
 * the returned pairs. Each key's numeric suffix matches the number of placeholders in its text.
 * For example, EXCEPTION_BACKEND_0 has none, CREATE_URL_FAILED_1 has {0}, and
 * INSUFFICIENT_ACL_RIGHTS_2 has {0} and {1}, so callers must pass that many arguments for the text
 * to be complete. Each text begins with its own EJPWF code. Those codes end in E, except
 * UNSUPPORTED_MARKUP_TYPE_1, whose code ends in W. Because the class name has no locale suffix, it
 * is the base bundle that locale-specific bundles with the same base name fall back to for keys
 * they lack.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/** 
 * Generic messages of the Provider.
 */
public class ProviderMessages extends ListResourceBundle {

    /**
     * Returns the contents of the localized resource bundle.
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy. ListResourceBundle reads it
        // lazily on the first key lookup and copies the pairs into its own map, so edits to
        // entries matter only before that first lookup. Every entry must be a two-element row with
        // a non-null String key and a non-null value, or building the map fails with a
        // NullPointerException. Keys must also stay unique, since a repeated key silently replaces
        // the earlier text instead of causing an error.
        return resources;
    }

    /**
     * resources
     * <br>
     * Contains locale specific information, like error messages, log-messages. (Ext: NLS)
     */
    private final static Object[][] resources = {
        { "ACCESS_CONTROL_OPERATION_FAILURE_1", "EJPWF0025E: Access control operation failed for user={0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "CONTAINER_INIT_FAILED_1", "EJPWF0050E: Failed to initialize portlet container {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "CONTAINER_INVOCATION_EXCEPTION_1", "EJPWF0052E: An exception in the portlet container {0} occured during portlet invocation." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "CREATE_URL_FAILED_1", "EJPWF0017E: Failed to create portlet URL {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "DATABASE_ACCESS_ERROR_1", "EJPWF0014E: Database access error. Could not access data for Portlet {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "DATABASE_EXCEPTION_APP_INST_1", "EJPWF0060E: The application instance for portlet instance {0} could not be found due to a database exception." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "DATABASE_EXCEPTION_PORTLET_INST_1", "EJPWF0061E: The portlet instance {0} could not be found due to a database exception." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "EXCEPTION_APPLICATION_NOT_FOUND_2", "EJPWF0033E: Unable to clone/destroy the portlet {0}: The portlet refers to the portlet application {1} that cannot be located in the application cache." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "EXCEPTION_BACKEND_0", "EJPWF0035E: An exception in the data backend occurred." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "EXCEPTION_NOT_CLONED_1", "EJPWF0031E: An exception occurred while trying to clone from a portlet with the object ID {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "EXCEPTION_NOT_DELETED_1", "EJPWF0030E: An exception occurred while trying to remove the portlet(s) with the object ID(s) [ {0} ]." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "EXCEPTION_NOT_INITIALIZED_0", "EJPWF0032E: Unable to initialize the portlet pool cache. Nested exception contains details." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "EXCEPTION_PORTLET_NOT_FOUND_1", "EJPWF0034E: Unable to locate a portlet with the object ID {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "HANDLE_DESERIALIZATION_ERROR_1", "EJPWF0010E: PortletHandle {0} could not be converted to a portal ObjectID." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "HANDLE_SERIALIZATION_ERROR_1", "EJPWF0009E: ObjectID could not be converted to a WSRP portlet handle. {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "INFORMATIONPROVIDER_INIT_FAILED_1","EJPWF0022E: Constructor of {0} failed. Could not be initialized correctly. Please see log files for more details."}, //$NON-NLS-1$ //$NON-NLS-2$
        { "INFO_PROVIDER_FACTORY_INIT_FAILED_1", "EJPWF0051E: Failed to initialize information provider factory for portlet container {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "INITIALIZATION_FAILED_1", "EJPWF0024E: Failed to initialize {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "INSUFFICIENT_ACL_RIGHTS_2", "EJPWF0054E: Insufficient access rights for remote portlet with handle: {0}, instance key: {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "LOAD_PORTLETDESCRIPTION_FAILED_2", "EJPWF0023E: Could not get the portlet description for portlet={0} for {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "LOAD_PORTLET_DESCRIPTION_FAILED_1", "EJPWF0012E: Could not create PortletDescription from PortletDefinition for PortletHandle {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "LOAD_SERVICEDESCRIPTION_FAILED_0", "EJPWF0003E: Failed to load the ServiceDescription from persistent store." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "MALFORMED_UPLOAD_CONTEXT_1","EJPWF0021E: Opening the input stream of the servlet data failed, due to malformed upload context data in index={0}. Record was ignored."}, //$NON-NLS-1$ //$NON-NLS-2$
        { "MAP_DESERIALIZATION_EXCEPTION_1", "EJPWF0071E: Failed to deserialize {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "MAP_SERIALIZATION_EXCEPTION_1", "EJPWF0070E: Failed to serialize {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "MISSING_DEFAULT_LANGUAGE_1", "EJPWF0005E: The portlet with ID={0} does not provide a default language." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "MISSING_DEFAULT_LOCALE_1", "EJPWF0004E: The portlet with ID={0} does not provide a default locale." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "MISSING_PARAMETER_EXCEPTION_2", "EJPWF0013E: Missing parameter [{0}] in function call [{1}]." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "MISSING_PORTLET_DEFINITION_1", "EJPWF0006E: Could not find the portlet definition for porlet with ID={0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "PORTLET_DESC_NOT_FOUND_1", "EJPWF0020E: The portlet descriptor with the ID {0} could not be found in the portlet registry." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "PORTLET_REGISTRY_PORTLET_DEFINITION_1", "EJPWF0011E: Failed to load PortletDefinition from PortletRegistry for PortleHandle {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "PORTLET_WINDOW_FAILURE_2", "EJPWF0053E: A portlet window could not be created for remote portlet with handle: {0}, instance key: {1}." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "PRODUCER_DATABASE_ACCESS_ERROR_1", "EJPWF0007E: Producer not found in datastore or datastore not available. {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "SERVICEDESCRIPTION_NOT_AVAILABLE_1", "EJPWF0008E: No ServiceDescription for this Provider available. {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
        { "SERVLET_PARAMETER_MISSING_1", "EJPWF0015E: The servlet parameter {0} was not found in the request." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "SYNTAX_ERROR_IN_TEMPLATE_1", "EJPWF0001E: Syntax error in template {0} during template processing." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "UNKNOWN_TOKEN_IN_TEMPLATE_2", "EJPWF0002E: Unknown token {0} in template {1} found during template processing." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "UNSUPPORTED_MARKUP_TYPE_1", "EJPWF0018W: Unsupported markup type {0} received from portlet definition. Markup type was ignored." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "UNSUPPORTED_REGISTRATION_ID_1", "EJPWF0019E: Unsupported registration ID {0} specified for the WSPProducer." }, //$NON-NLS-1$ //$NON-NLS-2$
        { "UNSUPPORTED_WSRP_REQUEST_TYPE_1", "EJPWF0016E: The request {0} is not supported." }, //$NON-NLS-1$ //$NON-NLS-2$
    };
}
