/*
 * Supplies the localized message texts for the services layer as a table that Java's
 * ResourceBundle machinery looks up by key. ResourceBundle.getBundle picks this class when the
 * requested locale's language code is "iw", the code Java's Locale uses for Hebrew.
 * ListResourceBundle calls getContents the first time a key is looked up and copies the pairs into
 * its own lookup map. If a key is not found here, lookup moves on to any parent bundle that
 * getBundle linked in. If no bundle has the key, it throws MissingResourceException. No other
 * state is shared, and callers need no particular order of calls.
 */
package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
 * Its only job is to expose the static table through getContents. The bundle is found by its class
 * name, with the locale suffix after the last underscore, so renaming the class or moving it out
 * of this package stops getBundle from finding it for that locale. Callers then silently get text
 * from a parent bundle instead.
 */
public class ServicesMessages_iw extends ListResourceBundle {

	/**
	 * ResourceBundle calls this through ListResourceBundle's lazy loading, not application code.
	 * The result is read once per bundle instance and cached, so a value returned by a later call
	 * is not seen by lookups on an instance that is already loaded.
	 */
	public Object[][] getContents() {
		// The static array is fully built when the class is initialized, before any instance can
		// call this, so the method never returns null even though the field is declared further
		// down. The array itself is returned, not a copy.
		return resources;
	}

	private static final Object[][] resources = {
		{"ASYNCHBEANS_WRAPPED_EXCEPTION_0", "EJPFD0033I: Exception was thrown from the AsynchBeans layer of WebSphere Application Server."},
		{"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: The initialization of the asynchronous refresh iwidget definitions task failed."},
		{"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", "EJPFD0093W: The execution of an asynchronous iwidget refresh operation for IWidget {0} failed due to: {1}."},
		{"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", "EJPFD0092W: The execution of an asynchronous page layout template refresh operation for page {0} failed due to: {1}."},
		{"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: The initialization of the asynchronous refresh page layout task failed."},
		{"CACHE_CLEAR_FAILED_1", "EJPFD0061E: The distributed cache {0} could not be cleared."},
		{"CACHE_INITIALIZATION_FAILED", "EJPFD0041E: Initialization of CacheManagerService failed."},
		{"CACHE_INITIALIZATION_FAILED_1", "EJPFD0063E: Initialization of cache {0} failed."},
		{"CACHE_INVALIDATION_FAILED_1", "EJPFD0060E: The distributed cache {0} could not be invalidated."},
		{"CLASHING_OBJECT_TYPE_DEFINITION_3", "EJPFD0058E: The new object type [{1}] that is supposed to be created, cannot be registered, because a different object type [{2}] for the same name or ordinal [{0}] already exists."},
		{"CM_CANNOT_GET_CONTENTMAPPINGHOME_0", "EJPFD0069E: Unable to get ContentMappingHome interface of service."},
		{"CM_CLEAR_CONTENTMAPPINGS_FAILED_1", "EJPFD0071E: Clearing content mapping of resource {0} failed."},
		{"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", "EJPFD0072E: Service lookup of service {0} failed."},
		{"CM_CREATE_CONTENTMAPPING_FAILED_1", "EJPFD0077E: {0} occurred when reporting content mapping creation during migration."},
		{"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", "EJPFD0073W: Getting a content mapping for path {0} failed."},
		{"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", "EJPFD0075W: Cannot retrieve provider for content resource topology."},
		{"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", "EJPFD0070E: Initialisation of ContentMappingInfoHome interface failed."},
		{"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", "EJPFD0076E: {0} occurred when migrating content mappings."},
		{"CM_OBJECT_ALLREADY_COMMITED_1", "EJPFD0078E: Object with resource id {0} was already committed."},
		{"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", "EJPFD0074E: Resolving an ambiguous longest path match for a given content resource failed."},
		{"CSS_DATA_BACKEND_EXCEPTION", "EJPFD0046E: System is unable to create an object ID for CachedStateServiceCache. An error occurred when connecting to the DB."},
		{"DATA_BACKEND_EXCEPTION", "EJPFD0044W: System is unable to create an object ID. An error occurred when connecting to the DB. System is returning default Cache implementation."},
		{"DESERIALIZATION_END_OF_INPUT_1", "EJPFD0001E: Attempt to read object after end of input ({0})."},
		{"DESERIALIZATION_INVALID_FORMAT_2", "EJPFD0002E: An object of type {0} cannot be constructed from {1}."},
		{"DUPLICATE_NAME_EXCEPTION_1", "EJPFD0045W: Object name {0} is already defined. System is returning a default Cache implementation."},
		{"DUPLICATE_NAME_IN_DIFFERENT_VP_2", "EJPFD0057E: Unique name {0} is already defined in a different Virtual Portal. The ID of that Virtual Portal is {1}."},
		{"ERROR_CREATING_DEFAULT_DISPATCHER_0", "EJPFD0036E: The default WorkManager could not be created. Service initialization failed."},
		{"ERROR_CREATING_DISPATCHER_1", "EJPFD0034W: Error while creating WorkManager ''{0}''. Skipping this WorkManager."},
		{"ERROR_CREATING_WORKAREA_PARTITION_1", "EJPFD0035E: Error while creating WorkArea Partition with name ''{0}''."},
		{"ERROR_DISPATCHER_CALL", "EJPFD0004E: The dispatcher call resulted in an error."},
		{"ERROR_DISPATCHER_CALL_1", "EJPFD0066E: The dispatcher call to template {0} failed."},
		{"ERROR_DISPATCHING_TO_TEMPLATE", "EJPFD0003E: Dispatching to {0}."},
		{"ERROR_FILTER_NOT_FOUND", "EJPFD0012E: Error loading filter list. Filter not found: {0}."},
		{"ERROR_GETTING_WORKAREA", "EJPFD0028E: Virtual Portal mapping service was unable to retrieve a UserWorkArea instance using a JNDI lookup."},
		{"ERROR_INTITALIZE_ENGINE", "EJPFD0017E: Could not initialize engine: {0}."},
		{"ERROR_INVALID_PROPERTY_FORMAT", "EJPFD0018E: Invalid property format: {0}."},
		{"ERROR_LOADING_FILTER", "EJPFD0011E: Error loading filter {0}."},
		{"ERROR_LOADING_VP_MAPPING_1", "EJPFD0027E: Virtual Portal mapping service was unable to get the Virtual Portal mapping information for ''{0}'' from the database."},
		{"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", "EJPFD0009E: NavigatorService is unable to load supported markups."},
		{"ERROR_NOT_SEND_EVENT", "EJPFD0019E: Could not send Event PORTLET_SETTINGS_EVENT."},
		{"ERROR_NO_CLASS_FOR_BUCKET_1", "EJPFD0038E: RegistryService configuration invalid: No class defined for bucket {0}."},
		{"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", "EJPFD0006E: Cannot find object {0} in JNDI context {1}."},
		{"ERROR_READING_JNDI_MAPPING_0", "EJPFD0059E: An unknown error occurred when reading the JNDI name mapping."},
		{"ERROR_REQUEST_DISPATCHER_NOT_FOUND", "EJPFD0005E: RequestDispatcher not found for {0}."},
		{"ERROR_UNABLE_TO_INITIALIZE_BUCKET", "EJPFD0015E: RegistryService is unable to initialize Bucket {0} with class {1} Stack trace follows ....."},
		{"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", "EJPFD0010E: An unexpected exception occurred."},
		{"ERROR_WHILE_GETTING_CACHE_1", "EJPFD0026E: Virtual Portal mapping service was unable to retrieve cache ''{0}''."},
		{"ERROR_WHILE_HANDLER_CALL", "EJPFD0021E: Error while invoking an event handler."},
		{"ERROR_WHILE_SYSTEM_HANDLER_CALL", "EJPFD0020E: Error while invoking a system event handler."},
		{"EXCEPTION_CAUGHT_DURING_CFINIT_2", "EJPFD0043W: System returned {0} while trying to instantiate CacheFactory {1}. The configuration entry is being ignored."},
		{"EXCEPTION_IN_ASYNCHBEANS_0", "EJPFD0031E: An error has occurred in the AsynchBeans layer of WebSphere Application Server."},
		{"EXCEPTION_IN_THREADIMPL_0", "EJPFD0032E: Error executing a job object in the WorkManager."},
		{"FACTORY_NOT_DEFINED_1", "EJPFD0040E: Factory {0} is not defined in properties file."},
		{"FAILED_INITIALIZE_JNDI_CONTEXT", "EJPFD0007E: Failed to initialize JNDI context {0}."},
		{"FILE_CREATION_FAILED_1", "EJPFD0056W: The file {0} could not be created."},
		{"INITIALIZATION_FAILED", "EJPFD0016E: Initialization of service failed."},
		{"INITIALIZATION_FAILED_1", "EJPFD0064E: Initialization of a service (implementation name: {0}) failed."},
		{"INVALID_NUMERIC_PARAM_WARNING_2", "EJPFD0024W: The value for property key ''{0}'' is not a number. Using default value of ''{1}'' instead."},
		{"INVALID_OBJECTID_SUPPIED_1", "EJPFD0047E: The object supplied is no valid object ID [{0}]."},
		{"INVALID_PARAM_WARNING_3", "EJPFD0025W: The value ''{0}'' for property key ''{1}'' is not valid. Using default value ''{2}'' instead."},
		{"INVALID_TASK_PARAMETER_2", "EJPFD0095W: {0} is not a valid value for parameter {1}."},
		{"LOG_MGR_MBEAN_ERROR_0", "EJPFD0055E: Unable to access traceService MBean."},
		{"MISSING_MANDATORY_TASK_PARAMETER_1", "EJPFD0094W: The mandatory task invocation parameter {0} is missing."},
		{"NO_FACTORY_1", "EJPFD0042W: Class {0} did not return a valid CacheFactory. Entry is being ignored."},
		{"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", "EJPFD0048E: Transient object IDs cannot be serialized for a global scope."},
		{"PARAM_MISSING_1", "EJPFD0039E: Configuration parameter {0} is missing in properties file."},
		{"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", "EJPFD0050W: An exception occurred while checking installation history, no information about interim fixes and fix packs is available!"},
		{"PROD_SVC_INSTALLED_FEATUREPACKS_1", "EJPFD0067I: The following feature packs have been installed:\n{0}"},
		{"PROD_SVC_INSTALLED_FIXES_1", "EJPFD0053I: The following interim fixes have been installed:\n{0}"},
		{"PROD_SVC_INSTALLED_FIXES_REVIEWED_1", "EJPFD0062I: The following fixes have been installed:\n{0}"},
		{"PROD_SVC_INSTALLED_FIXPACKS_1", "EJPFD0051I: The following fix packs have been installed:\n{0}"},
		{"PROD_SVC_NO_FEATUREPACKS_0", "EJPFD0068I: No feature packs have been installed."},
		{"PROD_SVC_NO_FIXES_0", "EJPFD0054I: No interim fixes have been installed."},
		{"PROD_SVC_NO_FIXPACKS_0", "EJPFD0052I: No fix packs have been installed."},
		{"PROD_SVC_NO_WPS_HOME_0", "EJPFD0049W: Portal home directory was not specified, no information about interim fixes and fix packs is available!"},
		{"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", "EJPFD0083I: Asynchronous IWidget Defition refresh completed."},
		{"REFRESH_IWIDGET_DEFINITIONS_FAILED_0", "EJPFD0084E: Asynchronous IWidget Defition refresh failed."},
		{"REFRESH_IWIDGET_DEFINITIONS_STARTED_0", "EJPFD0082I: Asynchronous IWidget Defition refresh started."},
		{"REFRESH_PAGE_LAYOUT_COMPLETED_1", "EJPFD0080I: Asynchronous page layout refresh completed for page layout template \"{0}\"."},
		{"REFRESH_PAGE_LAYOUT_FAILED_1", "EJPFD0081E: Asynchronous page layout refresh failed for page layout template \"{0}\"."},
		{"REFRESH_PAGE_LAYOUT_STARTED_1", "EJPFD0079I: Asynchronous page layout refresh started for page layout template \"{0}\"."},
		{"REGISTERED_IWIDGET_URLS_1", "EJPFD0091I: The following IWidgets URLs have been registered: {0}."},
		{"REPORT_COMPLETED_AT_1", "EJPFD0086I: Report completetd at {0}."},
		{"REPORT_NUMBER_OF_PROCESSED_ITEMS_1", "EJPFD0090I: Number of processed items: {0}."},
		{"REPORT_PROCESSED_ITEM_1", "EJPFD0087I: Object {0} processed successfully."},
		{"REPORT_STARTED_AT_1", "EJPFD0085I: Report started at {0}."},
		{"SA_LOGGER_INIT_FAILED_1", "EJPFD0065E: SiteAnalyzer logger {0} cannot be initialized."},
		{"UNABLE_TO_COMPLETE_WORKAREA", "EJPFD0030E: Unable to complete the current UserWorkArea."},
		{"UNABLE_TO_INIT_CACHE", "EJPFD0022W: Unable to initialize cluster aware cache."},
		{"UNABLE_TO_INSTATIATE_HANDLER", "EJPFD0023W: Unable to instantiate an event handler."},
		{"UNABLE_TO_SET_VPID", "EJPFD0029E: Unable to set Virtual Portal ID in current context."},
		{"USING_DEFAULT_AS_FALLBACK_1", "EJPFD0037W: WorkManager ''{0}'' has been requested, but could not be found. Using default WorkManager instead."},
		{"WARNING_CONTEXT_PARAMETER", "EJPFD0008W: Context parameter {0} ignored."},
		{"WARNING_INITIALIZED_WITHOUT_BUCKETS", "EJPFD0014W: Initialized without buckets. The Property registry.buckets was not defined or the property is empty."},
    };

}
