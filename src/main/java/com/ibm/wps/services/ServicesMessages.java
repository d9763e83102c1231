/*
 * Defines the program's table of translatable messages as constants. Each constant is a
 * MessageCode built from a message code string, the bundle name in RESOURCE, a key that matches
 * the field's own name, and the class loader that loaded ServicesMessages. The private constructor
 * keeps the class from being instantiated, so callers use the constants statically. The fields are
 * set up once, top to bottom, when the class is initialized. Two fields at the end reuse earlier
 * objects under a second name instead of building new ones.
 */
package com.ibm.wps.services;

import com.ibm.wps.util.MessageCode;

/**
 *  Enumeration class for translatable messages
 *
 */
public final class ServicesMessages
{
   /**
    * Do not create instances of this class, it is a message database.
    */
   private ServicesMessages()
   {
   }
   /**
    * Every MessageCode constructed in this class gets this same dotted name as its second
    * argument, so all of these messages are resolved through one shared resource. It is a
    * compile-time constant string, so it has a value before the MessageCode fields below are
    * initialized, whichever comes first in the text. Renaming or moving the resource means
    * changing only this value. The key passed to each constant, such as "PARAM_MISSING_1", must
    * still exist under whatever name this holds.
    */
   private static final String RESOURCE = "com.ibm.wps.services.resources.ServicesMessages";

   /**
    * DESERIALIZATION_END_OF_INPUT_1<br>
    * 0: The class that certain object transforms from Json Format.<br>
    */
   public static final MessageCode DESERIALIZATION_END_OF_INPUT_1 = new MessageCode("EJPFD0001E", RESOURCE, "DESERIALIZATION_END_OF_INPUT_1", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
     * DESERIALIZATION_INVALID_FORMAT_2<br>
     * 0: The string that has invalid format<br>
     * 1: The class that the string will be converted into<br>
     */
    public static final MessageCode DESERIALIZATION_INVALID_FORMAT_2 = new MessageCode("EJPFD0002E", RESOURCE, "DESERIALIZATION_INVALID_FORMAT_2", ServicesMessages.class.getClassLoader());

   /**
    * ERROR_DISPATCHING_TO_TEMPLATE
    */
   public static final MessageCode ERROR_DISPATCHING_TO_TEMPLATE = new MessageCode("EJPFD0003E", RESOURCE, "ERROR_DISPATCHING_TO_TEMPLATE", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_DISPATCHER_CALL
    */
   public static final MessageCode ERROR_DISPATCHER_CALL = new MessageCode("EJPFD0004E", RESOURCE, "ERROR_DISPATCHER_CALL", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_REQUEST_DISPATCHER_NOT_FOUND
    */
   public static final MessageCode ERROR_REQUEST_DISPATCHER_NOT_FOUND = new MessageCode("EJPFD0005E", RESOURCE, "ERROR_REQUEST_DISPATCHER_NOT_FOUND", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_OBJECT_NOT_FOUND_IN_CONTEXT
    */
   public static final MessageCode ERROR_OBJECT_NOT_FOUND_IN_CONTEXT = new MessageCode("EJPFD0006E", RESOURCE, "ERROR_OBJECT_NOT_FOUND_IN_CONTEXT", ServicesMessages.class.getClassLoader());
   /**
    * FAILED_INITIALIZE_JNDI_CONTEXT
    */
   public static final MessageCode FAILED_INITIALIZE_JNDI_CONTEXT = new MessageCode("EJPFD0007E", RESOURCE, "FAILED_INITIALIZE_JNDI_CONTEXT", ServicesMessages.class.getClassLoader());
   /**
    * WARNING_CONTEXT_PARAMETER
    */
   public static final MessageCode WARNING_CONTEXT_PARAMETER = new MessageCode("EJPFD0008W", RESOURCE, "WARNING_CONTEXT_PARAMETER", ServicesMessages.class.getClassLoader());

   /**
    * ERROR_NAVIGATORSERVICE_LOAD_MARKUPS
    */
   public static final MessageCode ERROR_NAVIGATORSERVICE_LOAD_MARKUPS = new MessageCode("EJPFD0009E", RESOURCE, "ERROR_NAVIGATORSERVICE_LOAD_MARKUPS", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_UNEXCEPTED_EXCEPTION_OCCURRED
    */
   public static final MessageCode ERROR_UNEXCEPTED_EXCEPTION_OCCURRED = new MessageCode("EJPFD0010E", RESOURCE, "ERROR_UNEXCEPTED_EXCEPTION_OCCURRED", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_LOADING_FILTER
    */
   public static final MessageCode ERROR_LOADING_FILTER = new MessageCode("EJPFD0011E", RESOURCE, "ERROR_LOADING_FILTER", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_FILTER_NOT_FOUND
    */
   public static final MessageCode ERROR_FILTER_NOT_FOUND = new MessageCode("EJPFD0012E", RESOURCE, "ERROR_FILTER_NOT_FOUND", ServicesMessages.class.getClassLoader());

   /**
    * WARNING_INITIALIZED_WITHOUT_BUCKETS
    */
   public static final MessageCode WARNING_INITIALIZED_WITHOUT_BUCKETS = new MessageCode("EJPFD0014W", RESOURCE, "WARNING_INITIALIZED_WITHOUT_BUCKETS", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_UNABLE_TO_INITIALIZE_BUCKET
    */
   public static final MessageCode ERROR_UNABLE_TO_INITIALIZE_BUCKET = new MessageCode("EJPFD0015E", RESOURCE, "ERROR_UNABLE_TO_INITIALIZE_BUCKET", ServicesMessages.class.getClassLoader());
   /**
    * INITIALIZATION_FAILED
    */
   public static final MessageCode INITIALIZATION_FAILED = new MessageCode("EJPFD0016E", RESOURCE, "INITIALIZATION_FAILED", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_INTITALIZE_ENGINE
    */
   public static final MessageCode ERROR_INTITALIZE_ENGINE = new MessageCode("EJPFD0017E", RESOURCE, "ERROR_INTITALIZE_ENGINE", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_INVALID_PROPERTY_FORMAT
    */
   public static final MessageCode ERROR_INVALID_PROPERTY_FORMAT = new MessageCode("EJPFD0018E", RESOURCE, "ERROR_INVALID_PROPERTY_FORMAT", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_NOT_SEND_EVENT
    */
   public static final MessageCode ERROR_NOT_SEND_EVENT = new MessageCode("EJPFD0019E", RESOURCE, "ERROR_NOT_SEND_EVENT", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_WHILE_SYSTEM_HANDLER_CALL
    */
   public static final MessageCode ERROR_WHILE_SYSTEM_HANDLER_CALL = new MessageCode("EJPFD0020E", RESOURCE, "ERROR_WHILE_SYSTEM_HANDLER_CALL", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_WHILE_HANDLER_CALL
    */
   public static final MessageCode ERROR_WHILE_HANDLER_CALL = new MessageCode("EJPFD0021E", RESOURCE, "ERROR_WHILE_HANDLER_CALL", ServicesMessages.class.getClassLoader());

   /**
    * UNABLE_TO_INIT_CACHE
    */
   public static final MessageCode UNABLE_TO_INIT_CACHE = new MessageCode("EJPFD0022W", RESOURCE, "UNABLE_TO_INIT_CACHE", ServicesMessages.class.getClassLoader());

   /**
    * UNABLE_TO_INSTATIATE_HANDLER
    */
   public static final MessageCode UNABLE_TO_INSTATIATE_HANDLER = new MessageCode("EJPFD0023W", RESOURCE, "UNABLE_TO_INSTATIATE_HANDLER", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * INVALID_NUMERIC_PARAM_WARNING_2<br>
    * 0: The name of the parameter in error<br>
    * 1: The incorrect value for the parameter<br>
    */
   public static final MessageCode INVALID_NUMERIC_PARAM_WARNING_2 = new MessageCode("EJPFD0024W", RESOURCE, "INVALID_NUMERIC_PARAM_WARNING_2",
                                                                                        ServicesMessages.class.getClassLoader());

   /**
    * INVALID_PARAM_WARNING_3<br>
    * 0: The name of the parameter in error<br>
    * 1: The incorrect value for the parameter<br>
    * 2: The default value that will be used instead<br>
    */
   public static final MessageCode INVALID_PARAM_WARNING_3 = new MessageCode("EJPFD0025W", RESOURCE, "INVALID_PARAM_WARNING_3",
                                                                                        ServicesMessages.class.getClassLoader());
   /**
    * ERROR_WHILE_GETTING_CACHE
    */
   public static final MessageCode ERROR_WHILE_GETTING_CACHE_1 = new MessageCode("EJPFD0026E", RESOURCE, "ERROR_WHILE_GETTING_CACHE_1", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_LOADING_VP_MAPPING
    */
   public static final MessageCode ERROR_LOADING_VP_MAPPING_1 = new MessageCode("EJPFD0027E", RESOURCE, "ERROR_LOADING_VP_MAPPING_1", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_GETTING_WORKAREA
    */
   public static final MessageCode ERROR_GETTING_WORKAREA = new MessageCode("EJPFD0028E", RESOURCE, "ERROR_GETTING_WORKAREA", ServicesMessages.class.getClassLoader());
   /**
    * UNABLE_TO_SET_VPID
    */
   public static final MessageCode UNABLE_TO_SET_VPID = new MessageCode("EJPFD0029E", RESOURCE, "UNABLE_TO_SET_VPID", ServicesMessages.class.getClassLoader());

   /**
    * UNABLE_TO_COMPLETE_WORKAREA
    */
   public static final MessageCode UNABLE_TO_COMPLETE_WORKAREA = new MessageCode("EJPFD0030E", RESOURCE, "UNABLE_TO_COMPLETE_WORKAREA", ServicesMessages.class.getClassLoader());
   /**
    * EXCEPTION_IN_ASYNCHBEANS
    */
   public static final MessageCode EXCEPTION_IN_ASYNCHBEANS_0 = new MessageCode("EJPFD0031E", RESOURCE, "EXCEPTION_IN_ASYNCHBEANS_0", ServicesMessages.class.getClassLoader());
   /**
    * EXCEPTION_IN_THREADIMPL
    */
   public static final MessageCode EXCEPTION_IN_THREADIMPL_0 = new MessageCode("EJPFD0032E", RESOURCE, "EXCEPTION_IN_THREADIMPL_0", ServicesMessages.class.getClassLoader());
   /**
    * ASYNCHBEANS_WRAPPED_EXCEPTION_0
    */
   public static final MessageCode ASYNCHBEANS_WRAPPED_EXCEPTION_0 = new MessageCode("EJPFD0033I", RESOURCE, "ASYNCHBEANS_WRAPPED_EXCEPTION_0", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_CREATING_DISPATCHER_1<br>
    * 0: The UrlMapping as text<br>
    */
   public static final MessageCode ERROR_CREATING_DISPATCHER_1 = new MessageCode("EJPFD0034W", RESOURCE, "ERROR_CREATING_DISPATCHER_1", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_CREATING_WORKAREA_PARTITION_1<br>
    * 0: The WorkAreaPartition that could not be initialized<br>
    */
   public static final MessageCode ERROR_CREATING_WORKAREA_PARTITION_1 = new MessageCode("EJPFD0035E", RESOURCE, "ERROR_CREATING_WORKAREA_PARTITION_1", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_CREATING_DEFAULT_DISPATCHER_0
    */
   public static final MessageCode ERROR_CREATING_DEFAULT_DISPATCHER_0 = new MessageCode("EJPFD0036E", RESOURCE, "ERROR_CREATING_DEFAULT_DISPATCHER_0", ServicesMessages.class.getClassLoader());
   /**
    * USING_DEFAULT_AS_FALLBACK_1
    */
   public static final MessageCode USING_DEFAULT_AS_FALLBACK_1 = new MessageCode("EJPFD0037W", RESOURCE, "USING_DEFAULT_AS_FALLBACK_1", ServicesMessages.class.getClassLoader());
   /**
    * ERROR_NO_CLASS_FOR_BUCKET_1<br>
    * 0: The Bucket Object that is used looking for the Handler<br>
    */
   public static final MessageCode ERROR_NO_CLASS_FOR_BUCKET_1 = new MessageCode("EJPFD0038E", RESOURCE, "ERROR_NO_CLASS_FOR_BUCKET_1", ServicesMessages.class.getClassLoader());

   /**
    * PARAM_MISSING_1<br>
    * 0: The name of the configuration parameter missing<br>
    */
   public static final MessageCode PARAM_MISSING_1 = new MessageCode("EJPFD0039E", RESOURCE, "PARAM_MISSING_1", ServicesMessages.class.getClassLoader());

   /**
    * Code strings are unique across this class. The trailing digit in a name follows the count of
    * numbered arguments wherever the doc comment lists them. For example, INVALID_PARAM_WARNING_3
    * documents indexes 0 to 2, and DESERIALIZATION_INVALID_FORMAT_2 documents 0 and 1. A new entry
    * should keep its code string unused, its key equal to its field name, and its suffix matched
    * to the arguments its text expects.
    */
   public static final MessageCode FACTORY_NOT_DEFINED_1 = new MessageCode("EJPFD0040E", RESOURCE, "FACTORY_NOT_DEFINED_1", ServicesMessages.class.getClassLoader());

   /**
    * Two separate constants have this base name. This one has no suffix and code EJPFD0041E.
    * CACHE_INITIALIZATION_FAILED_1, further down with code EJPFD0063E, documents one argument: the
    * cache being initialized. Callers that pick one or the other get different codes and keys.
    * INITIALIZATION_FAILED and INITIALIZATION_FAILED_1 are split the same way.
    */
   public static final MessageCode CACHE_INITIALIZATION_FAILED = new MessageCode("EJPFD0041E", RESOURCE, "CACHE_INITIALIZATION_FAILED", ServicesMessages.class.getClassLoader());

   /**
    * The letter at the end of a code string is fixed here per constant and does not always follow
    * from the name. This entry ends in W, while the related FACTORY_NOT_DEFINED_1 ends in E.
    * ERROR_CREATING_DISPATCHER_1 also ends in W despite its ERROR_ prefix. Changing that letter
    * changes the code that callers see, not just the wording.
    */
   public static final MessageCode NO_FACTORY_1 = new MessageCode("EJPFD0042W", RESOURCE, "NO_FACTORY_1", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * EXCEPTION_CAUGHT_DURING_CFINIT<br>
    * 0: The Cache Factory that was called<br>
    * 1: The Exception toString<br>
    */
   public static final MessageCode EXCEPTION_CAUGHT_DURING_CFINIT_2 = new MessageCode("EJPFD0043W", RESOURCE, "EXCEPTION_CAUGHT_DURING_CFINIT_2", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * DATA_BACKEND_EXCEPTION<br>
    */
   public static final MessageCode DATA_BACKEND_EXCEPTION = new MessageCode("EJPFD0044W", RESOURCE, "DATA_BACKEND_EXCEPTION", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * DUPLICATE_NAME_EXCEPTION_1<br>
    * 0: The duplicate name<br>
    */
   public static final MessageCode DUPLICATE_NAME_EXCEPTION_1 = new MessageCode("EJPFD0045W", RESOURCE, "DUPLICATE_NAME_EXCEPTION_1", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * CSS_DATA_BACKEND_EXCEPTION<br>
    */
   public static final MessageCode CSS_DATA_BACKEND_EXCEPTION = new MessageCode("EJPFD0046E", RESOURCE, "CSS_DATA_BACKEND_EXCEPTION", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * INVALID_OBJECTID_SUPPIED_1<br>
    * 0: The supplied oid<br>
    */
   public static final MessageCode INVALID_OBJECTID_SUPPIED_1 = new MessageCode("EJPFD0047E", RESOURCE, "INVALID_OBJECTID_SUPPIED_1", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0<br>
    */
   public static final MessageCode NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0 = new MessageCode("EJPFD0048E", RESOURCE, "NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0", ServicesMessages.class.getClassLoader());

   /**
    * PROD_SVC_NO_WPS_HOME_0<br>
    */
   public static final MessageCode PROD_SVC_NO_WPS_HOME_0 = new MessageCode("EJPFD0049W", RESOURCE, "PROD_SVC_NO_WPS_HOME_0", ServicesMessages.class.getClassLoader());
   /**
    * PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0<br>
    */
   public static final MessageCode PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0 = new MessageCode("EJPFD0050W", RESOURCE, "PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0", ServicesMessages.class.getClassLoader());
   /**
    * PROD_SVC_INSTALLED_FIXPACKS<br>
    * 0: The toString() of the wpconfig.fixesHelper.getFixPacks()<br>
    */
   public static final MessageCode PROD_SVC_INSTALLED_FIXPACKS_1 = new MessageCode("EJPFD0051I", RESOURCE, "PROD_SVC_INSTALLED_FIXPACKS_1", ServicesMessages.class.getClassLoader());
   /**
    * PROD_SVC_NO_FIXPACKS_0<br>
    */
   public static final MessageCode PROD_SVC_NO_FIXPACKS_0 = new MessageCode("EJPFD0052I", RESOURCE, "PROD_SVC_NO_FIXPACKS_0", ServicesMessages.class.getClassLoader());
   /**
    * PROD_SVC_INSTALLED_FIXES<br>
    * 0: The toString() of the wpconfig.fixesHelper.getInterimFixes()<br>
    */
   public static final MessageCode PROD_SVC_INSTALLED_FIXES_1 = new MessageCode("EJPFD0053I", RESOURCE, "PROD_SVC_INSTALLED_FIXES_1", ServicesMessages.class.getClassLoader());
   /**
    * PROD_SVC_NO_FIXES_0<br>
    */
   public static final MessageCode PROD_SVC_NO_FIXES_0 = new MessageCode("EJPFD0054I", RESOURCE, "PROD_SVC_NO_FIXES_0", ServicesMessages.class.getClassLoader());

   /**
    * LOG_MGR_MBEAN_ERROR_0<br>
    */
   public static final MessageCode LOG_MGR_MBEAN_ERROR_0 = new MessageCode("EJPFD0055E", RESOURCE, "LOG_MGR_MBEAN_ERROR_0", ServicesMessages.class.getClassLoader());

   /**
    * FILE_CREATION_FAILED_1<br>
    */
   public static final MessageCode FILE_CREATION_FAILED_1 = new MessageCode("EJPFD0056W", RESOURCE, "FILE_CREATION_FAILED_1", ServicesMessages.class.getClassLoader());

   /**
    * DUPLICATE_NAME_IN_DIFFERENT_VP_2<br>
    * 0: The current Principal<br>
    * 1: The VersionedObject<br>
    */
   public static final MessageCode DUPLICATE_NAME_IN_DIFFERENT_VP_2 = new MessageCode("EJPFD0057E", RESOURCE, "DUPLICATE_NAME_IN_DIFFERENT_VP_2", ServicesMessages.class.getClassLoader());

   /**
    * CLASHING_OBJECT_TYPE_DEFINITION_3<br>
    * 0: Name of object<br>
    * 1: Class of new object<br>
    * 2: Class of old object<br>
    */
   public static final MessageCode CLASHING_OBJECT_TYPE_DEFINITION_3 = new MessageCode("EJPFD0058E", RESOURCE, "CLASHING_OBJECT_TYPE_DEFINITION_3", ServicesMessages.class.getClassLoader());

   /**
    * ERROR_READING_JNDI_MAPPING_0<br>
    */
   public static final MessageCode ERROR_READING_JNDI_MAPPING_0 = new MessageCode("EJPFD0059E", RESOURCE, "ERROR_READING_JNDI_MAPPING_0", ServicesMessages.class.getClassLoader());

   /**
    * CACHE_INVALIDATION_FAILED_1<br>
    */
   public static final MessageCode CACHE_INVALIDATION_FAILED_1 = new MessageCode("EJPFD0060E", RESOURCE, "CACHE_INVALIDATION_FAILED_1", ServicesMessages.class.getClassLoader());

   /**
    * CACHE_CLEAR_FAILED_1<br>
    */
   public static final MessageCode CACHE_CLEAR_FAILED_1 = new MessageCode("EJPFD0061E", RESOURCE, "CACHE_CLEAR_FAILED_1", ServicesMessages.class.getClassLoader());

   /**
    * PROD_SVC_INSTALLED_FIXES_REVIEWED_1<br>
    * 0: The toString() of the wpconfig.fixesHelper.getForReview()<br>
    */
   public static final MessageCode PROD_SVC_INSTALLED_FIXES_REVIEWED_1 = new MessageCode("EJPFD0062I", RESOURCE, "PROD_SVC_INSTALLED_FIXES_REVIEWED_1", ServicesMessages.class.getClassLoader());

   /**
    * CACHE_INITIALIZATION_FAILED_1<br>
    * 0: The cache that was attempted to be initialized<br>
    */
   public static final MessageCode CACHE_INITIALIZATION_FAILED_1 = new MessageCode("EJPFD0063E", RESOURCE, "CACHE_INITIALIZATION_FAILED_1", ServicesMessages.class.getClassLoader());
   /**
    * INITIALIZATION_FAILED_1<br>
    * 0: The class that could not be used as Cache<br>
    */
   public static final MessageCode INITIALIZATION_FAILED_1 = new MessageCode("EJPFD0064E", RESOURCE, "INITIALIZATION_FAILED_1", ServicesMessages.class.getClassLoader());

   /**
    * SA_LOGGER_INIT_FAILED_1<br>
    * 0: The Exception as string<br>
    */
   public static final MessageCode SA_LOGGER_INIT_FAILED_1 = new MessageCode("EJPFD0065E", RESOURCE, "SA_LOGGER_INIT_FAILED_1", ServicesMessages.class.getClassLoader());

   /**
    * ERROR_DISPATCHER_CALL_1<br>
    * 0: what value was not accepted<br>
    */
   public static final MessageCode ERROR_DISPATCHER_CALL_1 = new MessageCode("EJPFD0066E", RESOURCE, "ERROR_DISPATCHER_CALL_1", ServicesMessages.class.getClassLoader());

   /**
    * PROD_SVC_INSTALLED_FEATUREPACKS<br>
    * 0: The toString() of the wpconfig.getInstalledFeaturePacks()<br>
    */
   public static final MessageCode PROD_SVC_INSTALLED_FEATUREPACKS_1 = new MessageCode("EJPFD0067I", RESOURCE, "PROD_SVC_INSTALLED_FEATUREPACKS_1", ServicesMessages.class.getClassLoader());

   /**
    * PROD_SVC_NO_FEATUREPACKS_0<br>
    */
   public static final MessageCode PROD_SVC_NO_FEATUREPACKS_0 = new MessageCode("EJPFD0068I", RESOURCE, "PROD_SVC_NO_FEATUREPACKS_0", ServicesMessages.class.getClassLoader());

   /**
    * CM_CANNOT_GET_CONTENTMAPPINGHOME_0<br>
    */
   public static final MessageCode CM_CANNOT_GET_CONTENTMAPPINGHOME_0 = new MessageCode("EJPFD0069E", RESOURCE, "CM_CANNOT_GET_CONTENTMAPPINGHOME_0", ServicesMessages.class.getClassLoader());

   /**
    * CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0<br>
    */
   public static final MessageCode CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0 = new MessageCode("EJPFD0070E", RESOURCE, "CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0", ServicesMessages.class.getClassLoader());

   /**
    * CM_CLEAR_CONTENTMAPPINGS_FAILED_1<br>
    * 0: Class name of the Cache 
    */
   public static final MessageCode CM_CLEAR_CONTENTMAPPINGS_FAILED_1 = new MessageCode("EJPFD0071E", RESOURCE, "CM_CLEAR_CONTENTMAPPINGS_FAILED_1", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1<br>
    * 0: JNDI name of the service
    */
   public static final MessageCode CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1 = new MessageCode("EJPFD0072E", RESOURCE, "CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1<br>
    * 0: The servlet path for which the content mapping was requested
    */
   public static final MessageCode CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1 = new MessageCode("EJPFD0073W", RESOURCE, "CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1", ServicesMessages.class.getClassLoader());

   /**
    * CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0<br>
    */
   public static final MessageCode CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0 = new MessageCode("EJPFD0074E", RESOURCE, "CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0
    */
   public static final MessageCode CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0 = new MessageCode("EJPFD0075W", RESOURCE, "CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * CM_MIGRATE_CONTENTMAPPINGS_FAILED_1<br>
    * 0: The path of the abandoned ContentMapping (probably)
    */
   public static final MessageCode CM_MIGRATE_CONTENTMAPPINGS_FAILED_1 = new MessageCode("EJPFD0076E", RESOURCE, "CM_MIGRATE_CONTENTMAPPINGS_FAILED_1", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * CM_CREATE_CONTENTMAPPING_FAILED_1<br>
    * 0: The path of the ContentMapping to create
    */
   public static final MessageCode CM_CREATE_CONTENTMAPPING_FAILED_1 = new MessageCode("EJPFD0077E", RESOURCE, "CM_CREATE_CONTENTMAPPING_FAILED_1", ServicesMessages.class.getClassLoader());

   //@TRANSL
   /**
    * CM_OBJECT_ALLREADY_COMMITED_1<br>
    * 0: method name
    */
   public static final MessageCode CM_OBJECT_ALLREADY_COMMITED_1 = new MessageCode("EJPFD0078E", RESOURCE, "CM_OBJECT_ALLREADY_COMMITED_1", ServicesMessages.class.getClassLoader());
   
   /**
    * REFRESH_PAGE_LAYOUT_STARTED_1<br>
    * 0: start date of the task
    */
   public static final MessageCode REFRESH_PAGE_LAYOUT_STARTED_1 = new MessageCode("EJPFD0079I", RESOURCE, "REFRESH_PAGE_LAYOUT_STARTED_1", ServicesMessages.class.getClassLoader());
   
   /**
    * REFRESH_PAGE_LAYOUT_COMPLETED_1<br>
    * 0: end date of the task
    */
   public static final MessageCode REFRESH_PAGE_LAYOUT_COMPLETED_1 = new MessageCode("EJPFD0080I", RESOURCE, "REFRESH_PAGE_LAYOUT_COMPLETED_1", ServicesMessages.class.getClassLoader());
   
   /**
    * REFRESH_PAGE_LAYOUT_FAILED_1<br>
    * 0: a failure description
    */
   public static final MessageCode REFRESH_PAGE_LAYOUT_FAILED_1 = new MessageCode("EJPFD0081E", RESOURCE, "REFRESH_PAGE_LAYOUT_FAILED_1", ServicesMessages.class.getClassLoader());
   
   /**
    * REFRESH_IWIDGET_DEFINITIONS_STARTED_0<br>
    */
   public static final MessageCode REFRESH_IWIDGET_DEFINITIONS_STARTED_0 = new MessageCode("EJPFD0082I", RESOURCE, "REFRESH_IWIDGET_DEFINITIONS_STARTED_0", ServicesMessages.class.getClassLoader());

   /**
    * REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0<br>
    */
   public static final MessageCode REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0 = new MessageCode("EJPFD0083I", RESOURCE, "REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0", ServicesMessages.class.getClassLoader());
   
   /**
    * REFRESH_IWIDGET_DEFINITIONS_FAILED_0
    */
   public static final MessageCode REFRESH_IWIDGET_DEFINITIONS_FAILED_0 = new MessageCode("EJPFD0084E", RESOURCE, "REFRESH_IWIDGET_DEFINITIONS_FAILED_0", ServicesMessages.class.getClassLoader());
   
   /**
    * REPORT_STARTED_AT_1<br>
    * 0: start date of the task
    */
   public static final MessageCode REPORT_STARTED_AT_1 = new MessageCode("EJPFD0085I", RESOURCE, "REPORT_STARTED_AT_1", ServicesMessages.class.getClassLoader());
   
   /**
    * REPORT_COMPLETED_AT_1<br>
    * 0: completed date of the task
    */
   public static final MessageCode REPORT_COMPLETED_AT_1 = new MessageCode("EJPFD0086I", RESOURCE, "REPORT_COMPLETED_AT_1", ServicesMessages.class.getClassLoader());

   /**
    * REPORT_PROCESSED_ITEM_1<br>
    * 0: a url that is being refreshed
    */
   public static final MessageCode REPORT_PROCESSED_ITEM_1 = new MessageCode("EJPFD0087I", RESOURCE, "REPORT_PROCESSED_ITEM_1", ServicesMessages.class.getClassLoader());

   
   /**
    * ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0
    */
   public static final MessageCode ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0 = new MessageCode("EJPFD0088E", RESOURCE, "ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", ServicesMessages.class.getClassLoader());

   /**
    * ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0
    */
   public static final MessageCode ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0 = new MessageCode("EJPFD0089E", RESOURCE, "ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", ServicesMessages.class.getClassLoader());

   /**
    * REPORT_NUMBER_OF_PROCESSED_ITEMS_1<br>
    * 0: a number of items that are processed
    */
   public static final MessageCode REPORT_NUMBER_OF_PROCESSED_ITEMS_1 = new MessageCode("EJPFD0090I", RESOURCE, "REPORT_NUMBER_OF_PROCESSED_ITEMS_1", ServicesMessages.class.getClassLoader());

   /**
    * REGISTERED_IWIDGET_URLS_1<br>
    * 0: a url that is being refreshed
    */
   public static final MessageCode REGISTERED_IWIDGET_URLS_1 = new MessageCode("EJPFD0091I", RESOURCE, "REGISTERED_IWIDGET_URLS_1", ServicesMessages.class.getClassLoader());

   /**
    * ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2<br>
    * 0: ID of the task that failed
    * 1: a failure description
    */
   public static final MessageCode ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2 = new MessageCode("EJPFD0092W", RESOURCE, "ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2", ServicesMessages.class.getClassLoader());

   /**
    * ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2<br>
    * 0: ID of the task that failed
    * 1: a failure description
    */
   public static final MessageCode ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2 = new MessageCode("EJPFD0093W", RESOURCE, "ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2", ServicesMessages.class.getClassLoader());

   /**
    * MISSING_MANDATORY_TASK_PARAMETER_1<br>
    * 0: name of parameter
    */
   public static final MessageCode MISSING_MANDATORY_TASK_PARAMETER_1 = new MessageCode("EJPFD0094W", RESOURCE, "MISSING_MANDATORY_TASK_PARAMETER_1", ServicesMessages.class.getClassLoader());

   /**
    * INVALID_TASK_PARAMETER_2<br>
    * 0: name of parameter
    * 1: value of parameter
    */
   public static final MessageCode INVALID_TASK_PARAMETER_2 = new MessageCode("EJPFD0095W", RESOURCE, "INVALID_TASK_PARAMETER_2", ServicesMessages.class.getClassLoader());

   /**
    * VIRTUAL_PORTAL_HOSTNAME_NOT_FOUND_1<br>
    * 0: the host name that no virtual portal has
    */
   public static final MessageCode VIRTUAL_PORTAL_HOSTNAME_NOT_FOUND_1 = new MessageCode("EJPFD0107E", RESOURCE, "VIRTUAL_PORTAL_HOSTNAME_NOT_FOUND_1", ServicesMessages.class.getClassLoader());

   /**
    * VIRTUAL_PORTAL_CONTEXT_NOT_FOUND_1<br>
    * 0: the URL mapping context that no virtual portal has
    */
   public static final MessageCode VIRTUAL_PORTAL_CONTEXT_NOT_FOUND_1 = new MessageCode("EJPFD0108E", RESOURCE, "VIRTUAL_PORTAL_CONTEXT_NOT_FOUND_1", ServicesMessages.class.getClassLoader());

   /**
    * The same messages under the names with the argument count, as the event registries read them.
    */
   public static final MessageCode ERROR_NOT_SEND_EVENT_0 = ERROR_NOT_SEND_EVENT;
   /**
    * Like ERROR_NOT_SEND_EVENT_0 above, this is an alias: it refers to the same MessageCode object
    * as the field it names, not a new one. Both names therefore carry the same code EJPFD0023W and
    * key "UNABLE_TO_INSTATIATE_HANDLER", and they compare equal by identity. Static fields
    * initialize in textual order, and these aliases point to non-constant fields. So each alias
    * must stay below the field it refers to. Otherwise the simple-name forward reference is a
    * compile error in Java.
    */
   public static final MessageCode UNABLE_TO_INSTATIATE_HANDLER_0 = UNABLE_TO_INSTATIATE_HANDLER;
}
