/*
 * Supplies the portlet container's log and error message texts as a Java resource bundle whose
 * class-name suffix ties it to the locale language code iw. Each entry pairs a lookup key with a
 * message that begins with its own EJPPG code and ends in a severity letter: I, W or E.
 * ResourceBundle lookups reach the entries only through getContents, which hands back the one
 * static table. In every entry, the number after the key's last underscore equals the number of
 * distinct {n} argument slots in its text. For example, the key FACTORY_NOT_FOUND_1 has one slot,
 * {0}, and a key ending in _0 has none.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle supplies all the lookup machinery: handleGetObject, getKeys and the fallback
 * to parent bundles. It reads the key/value pairs from getContents once, on first use, and keeps
 * them in its own map. After that, a getString call is a map lookup by key. A key that is absent
 * from this table and from every parent bundle makes getString throw MissingResourceException
 * rather than return null.
 */
public class PortletContainerMessages_iw extends ListResourceBundle
{
	/**
	 * ListResourceBundle declares this method protected, and widening it to public is allowed by
	 * the language. It returns the shared static array itself, so each call yields the same
	 * object. Every row must be a two-element Object array with a String key first, because
	 * ListResourceBundle casts element 0 to String while building its map.
	 */
	public Object[][] getContents()
	{
		// No per-call work happens here; the table is built once, when the class initializes. The
		// bundle's own map is filled from whatever this array holds at the moment of the first
		// lookup.
		return resources;
	}

	private final static Object[][] resources = {
	/* EJPPG0100W */{
			"CMPF_METHOD_NOT_SUPPORTED_1",
			"EJPPG0100W: The method {0} defined in the properties file is not supported." },
	/* EJPPG0101E */{
			"CMPF_NO_CLASSNAME_DEFINIED_0",
			"EJPPG0101E: Class name must be defined after filter name in properties file." },
	/* EJPPG0102E */{
			"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
			"EJPPG0102E: Filter name and class name must be defined in properties file." },
	/* EJPPG0103E */{
			"CMPF_KEY_OF_PARAMETER_WRONG_1",
			"EJPPG0103E: The key of the parameter name must start with filtername and then {0} in the properties file." },
	/* EJPPG0104E */{
			"CMPF_ERROR_INITIALIZING_FILTER_1",
			"EJPPG0104E: Error during initialization of filter {0}" },
	/* EJPPG0105E */{
			"CMPF_FILTER_NOT_FOUND_1",
			"EJPPG0105E: Filter not found: {0}" },
			
	/* EJPPG0001E */{
			"POM_CONTEXT_NOT_FOUND_1",
			"EJPPG0001E: ServletContext belonging to servlet {0} could not be found." },
	/* EJPPG0002E */{
			"POM_WEBAPP_NOT_FOUND_1",
			"EJPPG0002E: WebApplicationDefinition belonging to servlet {0} could not be found." },
	/* EJPPG0003E */{
			"POM_SAME_CONTEXT_AS_WPS_1",
			"EJPPG0003E: ServletContext lookup for {0} returned the portal context. It has to be a different one." },
	/* EJPPG0004E */{
			"POM_ERROR_GET_WEBMODULE_FROM_CACHE_1",
			"EJPPG0004E: Error getting the web module with id {0} from cache." },
	/* EJPPG0005E */{
			"POM_ERROR_STORE_APPLICATION_1",
			"EJPPG0005E: Error storing portlet application with id {0}." },
	/* EJPPG0006E */{
			"POM_ERROR_GET_APP_FROM_CACHE_1",
			"EJPPG0006E: Error getting the portlet application with id {0} from cache." },
	/* EJPPG0007E */{
			"POM_ERROR_GET_SERVLET_FROM_CACHE_1",
			"EJPPG0007E: Error getting the servlet with id {0} from cache." },
	/* EJPPG0008E */{
			"POM_ERROR_STORE_PORTLET_1",
			"EJPPG0008E: Error storing portlet with id {0}." },
	/* EJPPG0009E */{
			"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1",
			"EJPPG0009E: Error getting all portlets of application with id {0} from cache." },
	/* EJPPG0010E */{
			"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1",
			"EJPPG0010E: Error getting all servlets of web module with id {0} from cache." },
	/* EJPPG0011E */{
			"POM_ERROR_GET_PORTLET_FROM_CACHE_1",
			"EJPPG0011E: Error getting the portlet with id {0} from cache." },
	/* EJPPG0012E */{
			"POM_ERROR_STORE_PORTLET_ENTITY_1",
			"EJPPG0012E: Error storing portlet entity with id {0}." },
	/* EJPPG0013E */{
			"POM_ERROR_LOAD_VALIDATOR_1",
			"EJPPG0013E: Error loading preferences validator for portlet {0}." },
	/* EJPPG0014E */{
			"POM_ERROR_INITIALIZING_WEBMOD_1",
			"EJPPG0014E: Error during intialization of web module {0}." },
	/* EJPPG0015E */{
			"POM_ERROR_NOT_YET_SUPPORTED_1",
			"EJPPG0015E: The method {0} is not yet supported for jsr168-compliant portlets." },
	/* EJPPG0016E */{
			"POM_ERROR_PORTLET_ALREADY_DELETED_0",
			"EJPPG0016E: Accessing a portlet that has already been deleted." },

	/* EJPPG0150I */{
			"FACTORY_LOAD_0",
			"EJPPG0150I: FactoryManager: Loading factories..." },
	/* EJPPG0151E */{
			"FACTORY_NOT_FOUND_1",
			"EJPPG0151E: FactoryManager: A factory with name {0} cannot be found." },	
	/* EJPPG0152I */{
			"FACTORY_INITIALIZING_1",
			"EJPPG0152I: FactoryManager: {0} initializing..." },
    /* EJPPG0153I */{
			"FACTORY_DONE_1",
			"EJPPG0153I: FactoryManager: {0} done." },
    /* EJPPG0154E */{
			"FACTORY_NOT_FOUND_IMPL_1",
			"EJPPG0154E: FactoryManager: A factory implementation with name {0} cannot be found." },
	/* EJPPG0155E */{
			"FACTORY_NOT_FOUND_TYPE_1",
			"EJPPG0155E: FactoryManager: Factory implementation {0} is not a factory of the required type." },
	/* EJPPG0156E */{
			"FACTORY_UNIDENTIFIED_ERROR_0",
			"EJPPG0156E: FactoryManager: An unidentified error occurred" },
	/* EJPPG0157I */{
			"FACTORY_ALL_INITIALIZED_1",
			"EJPPG0157I: FactoryManager: Factories initialized ({0} successful)." },
	/* EJPPG0158E */{
			"FACTORY_CANNOT_DESTROY_0",
			"EJPPG0158E: FactoryManager: Factory could not be destroyed." },
    /* EJPPG0159E */{
			"FACTORY_NOT_FOUND_INST_1",
			"EJPPG0159E: FactoryManager: Factory implementation {0} cannot be instantiated." },
	/* EJPPG0250E */{
			"PORTLETSERVICE_NOT_REGISTERED_1",
			"EJPPG0250E: The requested portlet service {0} is not registered." },
	/* EJPPG0253E */{
			"PORTLETSERVICE_FACTORY_NOT_INST_2",
			"EJPPG0253E: PortletServiceFactory {0} could not be intantiated for portlet service {1}." },
    /* EJPPG0258E */{
			"PORTLETSERVICE_WRONG_TYPE_2",
			"EJPPG0258E: Portlet service {0} is not of the required type; must implement {1}." },
	/* EJPPG0259E */{
			"PORTLETSERVICE_IMPL_NOT_FOUND_2",
			"EJPPG0259E: Implementation class {1} for portlet service {0} not found." },
	/* EJPPG0260E */{
			"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2",
			"EJPPG0260E: Implementation class {1} for portlet service {0} must not implement multiple provider interfaces." },
	/* EJPPG0261E */{
			"PORTLETSERVICE_NO_PROVIDER_2",
			"EJPPG0261E: Implementation class {1} for portlet service {0} must implement a provider interface." },	
	/* EJPPG0262E */{
			"PORTLETSERVICE_JNDI_ACCESS_FAILED_0",
			"EJPPG0262E: Unable to access JNDI directory." },
	/* EJPPG0263E */{
			"PORTLETSERVICE_JNDI_BIND_FAILED_1",
			"EJPPG0263E: Unable to register portlet service {0} in JNDI." },
	/* EJPPG0264E */{
			"PORTLETSERVICE_JNDI_UNBIND_FAILED_1",
			"EJPPG0264E: Unable to deregister portlet service {0} from JNDI." },
	/* EJPPG0265E */{
			"PORTLETSERVICE_NOT_INSTANTIATED_1",
			"EJPPG0265E: Could not instantiate portlet service {0}." },
    /* EJPPG0266E */{
            "PORTLETSERVICE_NOT_INITIALIZED_1",
            "EJPPG0266E: Error occurred while initializing portlet service {0}." },        
    /* EJPPG0267W */{
            "PORTLETSERVICE_WRONG_CLASSLOADER_2",
            "EJPPG0267W: Portlet service was requested for interface {0} using the wrong classloader {1}. Portlet service interfaces and implementations must not be packaged with portlets." },
	/* EJPPG1004E */ { 	
			"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1", 
			"EJPPG1004E: Unable to store portlet application settings for application {0}." },
	/* EJPPG1005E */ { 	
			"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", 
			"EJPPG1005E: Invalid filter {0} defined for {1}." },
	/* EJPPG1006E */ { 	
			"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", 
			"EJPPG1006E: Filter {0} defined in resources key {1} must be a subclass of {2}." },
	/* EJPPG1007E */ { 	
			"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", 
			"EJPPG1007E: Filter {0} defined in resources key {1} could not be instantiated." },
	/* EJPPG1009E */ { 	
			"COULD_NOT_FIND_INCLUDE_RESOURCE_1", 
			"EJPPG1009E: Resource {0} could not be found." },
	/* EJPPG1013E */ { 	
			"COULD_NOT_FIND_RESOURCE_BUNDLE_2", 
			"EJPPG1013E: Could not find the resource bundle {0} in portlet application {1}." },
	/* EJPPG1014E */ { 	
			"COULD_NOT_WRITE_DATA_OBJECT_1", 
			"EJPPG1014E: Could not write PortletData entry for name {0}." },
	/* EJPPG1015E */ { 	
			"COULD_NOT_READ_DATA_OBJECT_1", 
			"EJPPG1015E: Could not read PortletData entry for name {0}." },
	/* EJPPG1016E */ { 	
			"UNABLE_STORE_PORTLET_INSTANCE_DATA_1", 
			"EJPPG1016E: Unable to store portlet instance data for portlet entity {0}." },
	/* EJPPG1017W */ { 	
			"TEMPORARY_PORTLETSESSION_CREATED_1", 
			"EJPPG1017W: A temporary portlet session has been created for portlet {0} because the response is already committed. Session contents will be lost after the request completes." },
	/* EJPPG1019E */ { 	
			"PORTLET_COULD_NOT_LOGGED_OUT_1", 
			"EJPPG1019E: Portlet {0} could not be logged out." },
	/* EJPPG1020E */ { 	
			"UNABLE_STORE_PORTLET_SETTINGS_1", 
			"EJPPG1020E: Unable to store portlet settings for portlet {0}." },
	/* EJPPG1021E */ { 	
			"UNABLE_CHANGE_PORTLET_MODE_2", 
			"EJPPG1021E: Unable to change portlet {0} into mode {1}." },
	/* EJPPG1023E */ { 	
			"PORTLET_COULD_NOT_LOGGED_IN_1", 
			"EJPPG1023E: Portlet {0} could not be logged in." },
	/* EJPPG1024E */ { 	
			"PORTLET_COULD_NOT_BEGIN_PAGE_1", 
			"EJPPG1024E: Portlet {0} failed in method beginPage." },
	/* EJPPG1026E */ { 	
			"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", 
			"EJPPG1026E: The response has been prematurely committed. Portlets cannot set headers or set cookies." },
	/* EJPPG1027E */ { 	
			"PORTLET_COULD_NOT_END_PAGE_1", 
			"EJPPG1027E: Portlet {0} failed in method endPage." },
	/* EJPPG1028E */ { 	
			"PORTLET_COULD_NOT_INCLUDE_TITLE_1", 
			"EJPPG1028E: Portlet {0} failed while including title." },
	/* EJPPG1029E */ { 	
			"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2", 
			"EJPPG1029E: Unable to include the static title of portlet {0} ({1})" },
	/* EJPPG1030E */ { 	
			"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2", 
			"EJPPG1030E: Portlet {0} ({1}) failed in method getMenuEntries." },

	/* EJPPG1031E */ { 	
	        "UNABLE_TO_CALL_PORTLET_METHOD_3", 
	        "EJPPG1031E: Portlet {0} ({1}) does not implement the listener needed for {2}" },	        
	/* EJPPG1032E */ {
			"COULD_NOT_FIND_PORTLET_ACTION_0",
			"EJPPG1032E: No PortletAction found in Session" },
	/* EJPPG1034E */ {
			"PORTLET_COULD_NOT_SET_ATTRIBUTES_1",
			"EJPPG1034E: Portlet {0} failed while processing settings attribute event." },
	/* EJPPG1033E */ {
			"UNABLE_TO_HANDLE_WINDOW_EVENT_1",
			"EJPPG1033E: Unknown window event: {0}" },
	/* EJPPG1035E */ {
			"UNABLE_TO_FINISH_EVENT_EXECUTION_0",
			"EJPPG1035E: Portlet event processing was aborted because an inifinite event loop has"
					+ " been detected." },
	/* EJPPG1036E */ {
			"UNABLE_TO_FIND_EVENT_0",
			"EJPPG1036E: Unable to find event" },
	/* EJPPG1037E */ {
			"COULD_NOT_DISPATCH_PORTLET_1",
			"EJPPG1037E: Error while dispatching portlet {0}" },
	/* EJPPG1038E */ {
			"UNABLE_FIND_REQUEST_DISPATCHER_0",
			"EJPPG1038E: Unable to find RequestDispatcher." },
	/* EJPPG1039E */ {
			"PORTLET_ERROR_OCCURED_2",
			"EJPPG1039E: Error occured in Portlet: {0} {1}" },
	/* EJPPG1043W */ {
			"PPR_DISABLED_0",
			"EJPPG1043W: The parallel rendering process was turned off because errors occurred when trying to initialize it." },
	/* EJPPG1044E */ {
			"COULD_NOT_GET_CONTEXT_1",
			"EJPPG1044E: Could not get servlet context belonging to web module {0}." },
	/* EJPPG1045E */ {
			"COULD_NOT_FIND_ADMINSERVLET_1",
			"EJPPG1045E: Could not find AdminServlet for internal use in web module {0}." },
	/* EJPPG1046E */ {
			"ERROR_IN_ACTION_0",
			"EJPPG1046E: Error occurred during portlet action processing." },
	/* EJPPG1047W */ {
			"UNABLE_SET_COOKIE_1",
			"EJPPG1047W: Cannot set cookie {0}: Response already committed." },
	/* EJPPG1048E */ {
			"INVALID_EXPIRY_VALUE_2",
			"EJPPG1048E: Portlet {1} has set an invalid value {0} for the EXPIRATION_CACHE property. The value must represent an integer." },
	/* EJPPG1100E */ {
			"UNABLE_TO_FIND_WORKMANAGER_1",
			"EJPPG1100E: Unable to find workload manager for name {0}." },
	/* EJPPG1103E */ {
			"ERROR_RUNNING_WORK_OBJECT_1",
			"EJPPG1103E: Application server work management error while running work object {0}." },
	/* EJPPG1106E */ {		
			"PARALLEL_RENDERING_PORTLET_ERROR_1",
			"EJPPG1106E: An error occurred while portlet window {0} was rendered in a parallel thread." },	    
	/* EJPPG1108E */ {
			"ERROR_CLOSE_WRITER_0",
			"EJPPG1108E: An error occured while closing an internal pipe writer." },
	/* EJPPG1110E */ {			
			"TIMEOUT_READING_FROM_PIPE_1",
			"EJPPG1110E: A timeout occurred when reading the output for portlet window {0} that "
					+ "is rendered in a parallel thread. The portlet output will not be displayed." },
	/* EJPPG1111E */ {
			"CANCEL_PIPE_WRITE_1",
			"EJPPG1111E: The output for portlet window {0}, which is rendered in a parallel "
					+ "thread, cannot be included in the portal page, probably because a timeout occured before the portlet produced output." },
	/* EJPPG1113E */ {
			"CANCEL_PIPE_READ_1",
			"EJPPG1113E: The output pipe for portlet window {0} was canceled while reading the "
					+ "output for that is rendered in a parallel thread." },
	/* EJPPG1115E */ {
			"JOB_STOPPED_BY_ANOTHER_PROCESS_1",
			"EJPPG1115E: Parallel rendering thread for rendering portlet window {0} has been terminated unexpectedly." },
	/* EJPPG1117W */ {
			"INVALID_CONFIG_NOT_POSITIVE_2",
			"EJPPG1117W: Invalid parallel rendering configuration setting {0}: Value must not be "
					+ "negative; using default value {1}." },
	/* EJPPG1118W */ {
			"INVALID_CONFIG_NEGATIVE_2",
			"EJPPG1118W: Invalid parallel rendering configuration setting {0}: Value must be positive; "
					+ "using default value {1}." },
	/* EJPPG1119W */ {
			"TIMEOUT_AWAITING_THREAD_1",
			"EJPPG1119W: Timeout occured while waiting for running threads to end. Consider changing the settings for {0}." },
	/* EJPPG1120W */ {
			"CANCEL_AWAITING_THREAD_0",
			"EJPPG1120W: Completed thread was not registered. Unable to wait for running threads to end." },
	/* EJPPG1121E */ {
			"INIT_PIPE_0",
			"EJPPG1121E: Could not retrieve a pipe for parallel rendering." },
	/* EJPPG1122E */ {
			"ERROR_DURING_EVENT_PROCESSING_0",
			"EJPPG1122E: An error occurred during portlet event processing." },
	/* EJPPG1025E */ {
			"ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0",
			"EJPPG1025E: No portlet could execute the method beginPage." }
	};

}
