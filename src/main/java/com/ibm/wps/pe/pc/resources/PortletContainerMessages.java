/*
 * Supplies the portlet container's English log and error message texts as a Java resource bundle,
 * keyed by symbolic names that the container's logging code looks up. The bundle class overrides
 * only getContents, handing ResourceBundle a fixed table of key and text pairs. ResourceBundle
 * builds its key map from that table the first time a key is requested and answers later lookups
 * from that map. Each text starts with a message ID whose final letter is E, W or I, which the
 * rest of the text reads as error, warning or informational. Most texts hold numbered placeholders
 * that the caller fills with arguments when it formats the message.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Found through ResourceBundle.getBundle with this class's fully qualified name as the base name,
 * which also lets classes named with a locale suffix such as _de provide translations of the same
 * keys. Inherited handleGetObject and getKeys serve lookups from the table returned by
 * getContents, so asking for a key that is not in the table makes getString throw
 * MissingResourceException rather than return null.
 */
public class PortletContainerMessages extends ListResourceBundle {

	/**
	 * Returns the shared static table itself rather than a new copy on each call.
	 * ListResourceBundle calls this method when it first needs the contents of a bundle instance
	 * and stores every pair in its own map, so a change made to the array after that first lookup
	 * does not show up in lookups on that instance. A null key or a null text anywhere in the
	 * table makes ListResourceBundle throw NullPointerException during that load.
	 */
	public Object[][] getContents() {
		// Because the field is static final and set during class initialization, it is already
		// filled by the time any bundle instance can call this method.
		return resources;
	}

	private static final Object[][] resources = {
		{ "POM_CONTEXT_NOT_FOUND_1", "EJPPG0001E: ServletContext belonging to servlet {0} could not be found." },
		{
			"POM_WEBAPP_NOT_FOUND_1",
			"EJPPG0002E: WebApplicationDefinition belonging to servlet {0} could not be found."
		},
		{
			"POM_SAME_CONTEXT_AS_WPS_1",
			"EJPPG0003E: ServletContext lookup for {0} returned the portal context. It has to be a different one."
		},
		{ "POM_ERROR_GET_WEBMODULE_FROM_CACHE_1", "EJPPG0004E: Error getting the web module with id {0} from cache." },
		{ "POM_ERROR_STORE_APPLICATION_1", "EJPPG0005E: Error storing portlet application with id {0}." },
		{
			"POM_ERROR_GET_APP_FROM_CACHE_1",
			"EJPPG0006E: Error getting the portlet application with id {0} from cache."
		},
		{ "POM_ERROR_GET_SERVLET_FROM_CACHE_1", "EJPPG0007E: Error getting the servlet with id {0} from cache." },
		{ "POM_ERROR_STORE_PORTLET_1", "EJPPG0008E: Error storing portlet with id {0}." },
		{
			"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1",
			"EJPPG0009E: Error getting all portlets of application with id {0} from cache."
		},
		{
			"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1",
			"EJPPG0010E: Error getting all servlets of web module with id {0} from cache."
		},
		{ "POM_ERROR_GET_PORTLET_FROM_CACHE_1", "EJPPG0011E: Error getting the portlet with id {0} from cache." },
		{ "POM_ERROR_STORE_PORTLET_ENTITY_1", "EJPPG0012E: Error storing portlet entity with id {0}." },
		{ "POM_ERROR_LOAD_VALIDATOR_1", "EJPPG0013E: Error loading preferences validator for portlet {0}." },
		{ "POM_ERROR_INITIALIZING_WEBMOD_1", "EJPPG0014E: Error during intialization of web module {0}." },
		{
			"POM_ERROR_NOT_YET_SUPPORTED_1",
			"EJPPG0015E: The method {0} is not yet supported for jsr168-compliant portlets."
		},
		{ "POM_ERROR_PORTLET_ALREADY_DELETED_0", "EJPPG0016E: Accessing a portlet that has already been deleted." },
		{ "CMPF_FILTER_NOT_FOUND_1", "EJPPG0105E: Filter not found: {0}" },
		{ "CMPF_METHOD_NOT_SUPPORTED_1", "EJPPG0100W: The method {0} defined in the properties file is not supported." },
		{
			"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
			"EJPPG0102E: Filter name and class name must be defined in properties file."
		},
		{
			"CMPF_NO_CLASSNAME_DEFINIED_0",
			"EJPPG0101E: Class name must be defined after filter name in properties file."
		},
		{
			"CMPF_KEY_OF_PARAMETER_WRONG_1",
			"EJPPG0103E: The key of the parameter name must start with filtername and then {0} in the properties file."
		},
		{ "CMPF_ERROR_INITIALIZING_FILTER_1", "EJPPG0104E: Error during initialization of filter {0}" },
		{
			"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2",
			"EJPPG1007E: Filter {0} defined in resources key {1} could not be instantiated."
		},
		{
			"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3",
			"EJPPG1006E: Filter {0} defined in resources key {1} must be a subclass of {2}."
		},
		{
			"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2",
			"EJPPG1005E: Invalid filter {0} defined for {1}."
		},
		{
			"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1",
			"EJPPG1004E: Unable to store portlet application settings for application {0}."
		},
		{
			"TEMPORARY_PORTLETSESSION_CREATED_1",
			"EJPPG1017W: A temporary portlet session has been created for portlet {0} because the response is already committed. Session contents will be lost after the request completes."
		},
		{ "UNABLE_STORE_PORTLET_SETTINGS_1", "EJPPG1020E: Unable to store portlet settings for portlet {0}." },
		{ "PORTLET_COULD_NOT_LOGGED_IN_1", "EJPPG1023E: Portlet {0} could not be logged in." },
		{ "PORTLET_COULD_NOT_LOGGED_OUT_1", "EJPPG1019E: Portlet {0} could not be logged out." },
		{
			"UNABLE_CHANGE_PORTLET_MODE_2",
			"EJPPG1021E: Unable to change portlet {0} into mode {1}."
		},
		{ "PORTLET_COULD_NOT_BEGIN_PAGE_1", "EJPPG1024E: Portlet {0} failed in method beginPage." },
		{ "ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", "EJPPG1025E: No portlet could execute the method beginPage." },
		{ "ERROR_IN_ACTION_0", "EJPPG1046E: Error occurred during portlet action processing." },
		{ "PORTLET_COULD_NOT_END_PAGE_1", "EJPPG1027E: Portlet {0} failed in method endPage." },
		{
			"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0",
			"EJPPG1026E: The response has been prematurely committed. Portlets cannot set headers or set cookies."
		},
		{ "PORTLET_COULD_NOT_INCLUDE_TITLE_1", "EJPPG1028E: Portlet {0} failed while including title." },
		{
			"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2",
			"EJPPG1029E: Unable to include the static title of portlet {0} ({1})"
		},
		{
			"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2",
			"EJPPG1030E: Portlet {0} ({1}) failed in method getMenuEntries."
		},
		{
			"UNABLE_TO_CALL_PORTLET_METHOD_3",
			"EJPPG1031E: Portlet {0} ({1}) does not implement the listener needed for {2}"
		},
		{ "UNABLE_TO_HANDLE_WINDOW_EVENT_1", "EJPPG1033E: Unknown window event: {0}" },
		{ "PORTLET_COULD_NOT_SET_ATTRIBUTES_1", "EJPPG1034E: Portlet {0} failed while processing settings attribute event." },
		{ "UNABLE_TO_FINISH_EVENT_EXECUTION_0", "EJPPG1035E: Portlet event processing was aborted because an inifinite event loop has" +
		                                    " been detected." },
		{ "UNABLE_TO_FIND_EVENT_0", "EJPPG1036E: Unable to find event"},
		{"COULD_NOT_DISPATCH_PORTLET_1", "EJPPG1037E: Error while dispatching portlet {0}"},
		{"UNABLE_FIND_REQUEST_DISPATCHER_0", "EJPPG1038E: Unable to find RequestDispatcher."},
		{"PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Error occured in Portlet: {0} {1}"},
		{"PPR_DISABLED_0", "EJPPG1043W: The parallel rendering process was turned off because errors occurred when trying to initialize it."},
		{"COULD_NOT_GET_CONTEXT_1", "EJPPG1044E: Could not get servlet context belonging to web module {0}."},
		{"COULD_NOT_FIND_ADMINSERVLET_1", "EJPPG1045E: Could not find AdminServlet for internal use in web module {0}."},
		{
			"UNABLE_SET_COOKIE_1",
			"EJPPG1047W: Cannot set cookie {0}: Response already committed."
		},
		{
			"COULD_NOT_FIND_PORTLET_ACTION_0",
			"EJPPG1032E: No PortletAction found in Session"
		},
	    { "INVALID_EXPIRY_VALUE_2", "EJPPG1048E: Portlet {1} has set an invalid value {0} for the EXPIRATION_CACHE property. The value must represent an integer."},    	
	    { "FACTORY_LOAD_0", "EJPPG0150I: FactoryManager: Loading factories..." },
	    { "FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager: A factory with name {0} cannot be found." },
	    { "FACTORY_INITIALIZING_1", "EJPPG0152I: FactoryManager: {0} initializing..." },
	    { "FACTORY_DONE_1", "EJPPG0153I: FactoryManager: {0} done." },
	    { "FACTORY_NOT_FOUND_IMPL_1", "EJPPG0154E: FactoryManager: A factory implementation with name {0} cannot be found." },
	    { "FACTORY_NOT_FOUND_TYPE_1", "EJPPG0155E: FactoryManager: Factory implementation {0} is not a factory of the required type." },
	    { "FACTORY_UNIDENTIFIED_ERROR_0", "EJPPG0156E: FactoryManager: An unidentified error occurred" },
	    { "FACTORY_ALL_INITIALIZED_1", "EJPPG0157I: FactoryManager: Factories initialized ({0} successful)." },
	    { "FACTORY_CANNOT_DESTROY_0", "EJPPG0158E: FactoryManager: Factory could not be destroyed." },
	    { "FACTORY_NOT_FOUND_INST_1", "EJPPG0159E: FactoryManager: Factory implementation {0} cannot be instantiated." },
		{
			"PORTLETSERVICE_NOT_REGISTERED_1", 
			"EJPPG0250E: The requested portlet service {0} is not registered."
		},
     	{
			"PORTLETSERVICE_FACTORY_NOT_INST_2",
			"EJPPG0253E: PortletServiceFactory {0} could not be intantiated for portlet service {1}."
		},
		{
			"PORTLETSERVICE_WRONG_TYPE_2",
			"EJPPG0258E: Portlet service {0} is not of the required type; must implement {1}."
		},
     	{
			"PORTLETSERVICE_IMPL_NOT_FOUND_2",
			"EJPPG0259E: Implementation class {1} for portlet service {0} not found."
		},
	    { "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2", "EJPPG0260E: Implementation class {1} for portlet service {0} must not implement multiple provider interfaces." },
	    { "PORTLETSERVICE_NO_PROVIDER_2", "EJPPG0261E: Implementation class {1} for portlet service {0} must implement a provider interface." },
	    { "PORTLETSERVICE_JNDI_ACCESS_FAILED_0", "EJPPG0262E: Unable to access JNDI directory." },
	    { "PORTLETSERVICE_JNDI_BIND_FAILED_1", "EJPPG0263E: Unable to register portlet service {0} in JNDI." },
	    { "PORTLETSERVICE_JNDI_UNBIND_FAILED_1", "EJPPG0264E: Unable to deregister portlet service {0} from JNDI." },
	    { "PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPPG0265E: Could not instantiate portlet service {0}." },
	    { "PORTLETSERVICE_NOT_INITIALIZED_1", "EJPPG0266E: Error occurred while initializing portlet service {0}." },
	    { "PORTLETSERVICE_WRONG_CLASSLOADER_2", "EJPPG0267W: Portlet service was requested for interface {0} using the wrong classloader {1}. Portlet service interfaces and implementations must not be packaged with portlets." },
	    
	    // Parallel rendering messages
		{
			"INVALID_CONFIG_NOT_POSITIVE_2",
			"EJPPG1117W: Invalid parallel rendering configuration setting {0}: Value must not be negative; using default value {1}."
		},
		{
			"INVALID_CONFIG_NEGATIVE_2",
			"EJPPG1118W: Invalid parallel rendering configuration setting {0}: Value must be positive; using default value {1}."
		},
	    { "UNABLE_TO_FIND_WORKMANAGER_1", "EJPPG1100E: Unable to find workload manager for name {0}." },
	    { "ERROR_CLOSE_WRITER_0", "EJPPG1108E: An error occured while closing an internal pipe writer." },
	    { "PARALLEL_RENDERING_PORTLET_ERROR_1", "EJPPG1106E: An error occurred while portlet window {0} was rendered in a parallel thread." },
	    { "TIMEOUT_READING_FROM_PIPE_1", "EJPPG1110E: A timeout occurred when reading the output for portlet window {0} that is rendered in a parallel thread. The portlet output will not be displayed." },
	    { "CANCEL_PIPE_READ_1", "EJPPG1113E: The output pipe for portlet window {0} was canceled while reading the output for that is rendered in a parallel thread." },
	    { "CANCEL_PIPE_WRITE_1", "EJPPG1111E: The output for portlet window {0}, which is rendered in a parallel thread, cannot be included in the portal page, probably because a timeout occured before the portlet produced output." },
	    { "ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Application server work management error while running work object {0}." },
	    { "JOB_STOPPED_BY_ANOTHER_PROCESS_1", "EJPPG1115E: Parallel rendering thread for rendering portlet window {0} has been terminated unexpectedly." },
	    { "INIT_PIPE_0", "EJPPG1121E: Could not retrieve a pipe for parallel rendering." },
	    
	    { "COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: Could not find the resource bundle {0} in portlet application {1}." },
	    { "COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: Resource {0} could not be found."},
	    
	    { "ERROR_DURING_EVENT_PROCESSING_0", "EJPPG1122E: An error occurred during portlet event processing."}, 
	    { "COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: Could not read PortletData entry for name {0}."}, 
	    { "COULD_NOT_WRITE_DATA_OBJECT_1", "EJPPG1014E: Could not write PortletData entry for name {0}."}, 
	    { "TIMEOUT_AWAITING_THREAD_1", "EJPPG1119W: Timeout occured while waiting for running threads to end. Consider changing the settings for {0}." }, 
	    { "CANCEL_AWAITING_THREAD_0", "EJPPG1120W: Completed thread was not registered. Unable to wait for running threads to end." }
	};
}
