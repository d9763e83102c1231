package com.ibm.wps.services.resources;

import java.util.ListResourceBundle;

/**
*
* This Resource Bundle contains localized messages for the Services Area
* It is intended for internal use only.
* Messages have the following format:
* <ComponentId/Code><Severity Indicator><Message Id>
* ComponentId - 5 characters or less, assigned by the Component Code Owner
* Severity Indicator - I, W, E
* Message Unique Id - Uniquely identifies a message
*/

public class ServicesMessages_ar extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this lazily, on the first key lookup for this bundle instance, and
     * copies the pairs into a hash map that serves every later lookup, so the order of rows in the
     * table has no effect on which text is found.
     */
    public Object[][] getContents()
   {
      // The same static array is returned on every call and is never rebuilt, so all instances of
      // this bundle share one table.
      return resources;
   }

   /**
    * This is the set of Resource strings.  They look like this:
    * <P/><BR/>
    * MessageId [msg_key] -- Context that this msg_key is used in
    * <P/><BR/>
    * "msg_key",
    * localized text message
    * <BR/><BR/>
    */

   private static final Object [][]resources =
      {
      /**
      * [ASYNCHBEANS_WRAPPED_EXCEPTION_0] -- Context:  This will be used when a exception is caught from AsyncBeans or WorkManager layer
      */
      {"ASYNCHBEANS_WRAPPED_EXCEPTION_0",
      "EJPFD0033I: \u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a AsynchBeans layer \u0645\u0646 WebSphere Application Server."},
                      /**
      * [ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0] -- Context:  This will be called when asynchronous refresh IWidget definitions task creation failed
      */
      {"ASYNC_REFRESH_IWIDGET_DEFINITIONS_TASK_NOT_CREATED_0", "EJPFD0089E: \u0641\u0634\u0644 \u0641\u064a \u0627\u0644\u0627\u0639\u062f\u0627\u062f \u0644\u0644\u0628\u062f\u0621 \u0644\u0645\u0647\u0645\u0629 \u0627\u0644\u062a\u062c\u062f\u064a\u062f \u0627\u0644\u063a\u064a\u0631 \u0645\u062a\u0632\u0627\u0645\u0646 \u0644\u062a\u0639\u0631\u064a\u0641\u0627\u062a IWdiget."},
      /**
      * [ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2] -- Context:  This will be called when asynchronous refresh IWidget operation fails
      */
      {"ASYNC_REFRESH_IWIDGET_FAILED_WARNING_2",
      "EJPFD0093W: \u0641\u0634\u0644 \u0641\u064a \u062a\u0646\u0641\u064a\u0630 \u0639\u0645\u0644\u064a\u0629 \u062a\u062c\u062f\u064a\u062f \u063a\u064a\u0631 \u0645\u062a\u0632\u0627\u0645\u0646\u0629 \u0627\u0644\u0649 IWidget {0} \u0628\u0633\u0628\u0628: {1}."},
      /**
      * [ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2] -- Context:  This will be called when asynchronous refresh page layout operation fails
      */
      {"ASYNC_REFRESH_PAGE_LAYOUT_FAILED_WARNING_2",
      "EJPFD0092W: \u0641\u0634\u0644 \u0641\u064a \u062a\u0646\u0641\u064a\u0630 \u0639\u0645\u0644\u064a\u0629 \u062a\u062c\u062f\u064a\u062f \u063a\u064a\u0631 \u0645\u062a\u0632\u0627\u0645\u0646\u0629 \u0644\u0642\u0627\u0644\u0628 \u0627\u0644\u0634\u0643\u0644 \u0627\u0644\u0639\u0627\u0645 \u0644\u0644\u0635\u0641\u062d\u0629 {0} \u0628\u0633\u0628\u0628: {1}."},
      /**
      * [ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0] -- Context:  This will be called when asynchronous refresh page layout task creation failed
      */
      {"ASYNC_REFRESH_PAGE_LAYOUT_TASK_NOT_CREATED_0", "EJPFD0088E: \u0641\u0634\u0644 \u0641\u064a \u0628\u062f\u0621 \u0645\u0647\u0645\u0629 \u0627\u0644\u062a\u062c\u062f\u064a\u062f \u0627\u0644\u0645\u062a\u0632\u0627\u0645\u0646 \u0644\u0644\u0634\u0643\u0644 \u0627\u0644\u0639\u0627\u0645 \u0644\u0644\u0635\u0641\u062d\u0629."},
      /**
      * [CACHE_CLEAR_FAILED_1] -- Context:  This will be called when the clear action fails during distributed caching initialization process.
      */
      {"CACHE_CLEAR_FAILED_1",
      "EJPFD0061E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0645\u062d\u0648 \u0627\u0644\u0630\u0627\u0643\u0631\u0629 \u0627\u0644\u0648\u0633\u064a\u0637\u0629 \u0627\u0644\u062a\u064a \u062a\u0645 \u062a\u0648\u0632\u064a\u0639\u0647\u0627 {0}."},
      /**
      * [CACHE_INITIALIZATION_FAILED] -- Context:  This will be called when the CacheManagerService fails during startup.
*/
      {"CACHE_INITIALIZATION_FAILED",
       "EJPFD0041E: \u0641\u0634\u0644 \u0641\u064a \u0628\u062f\u0621 \u062a\u0634\u063a\u064a\u0644 CacheManagerService."},
      /**
      * [CACHE_INITIALIZATION_FAILED_1] -- Context:  This will be called when the initialization of a cache fails during startup.
      */
      {"CACHE_INITIALIZATION_FAILED_1",
      "EJPFD0063E: \u0641\u0634\u0644\u062a \u0639\u0645\u0644\u064a\u0629 \u0627\u0639\u062f\u0627\u062f \u0627\u0644\u0630\u0627\u0643\u0631\u0629 \u0627\u0644\u0648\u0633\u064a\u0637\u0629 {0} \u0644\u0644\u0628\u062f\u0621."},
      /**
      * [CACHE_INVALIDATION_FAILED_1] -- Context:  This will be called when the removal action fails during distributed caching initialization process.
      */
      {"CACHE_INVALIDATION_FAILED_1",
      "EJPFD0060E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0644\u063a\u0627\u0621 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0630\u0627\u0643\u0631\u0629 \u0627\u0644\u0648\u0633\u064a\u0637\u0629 \u0627\u0644\u062a\u064a \u062a\u0645 \u062a\u0648\u0632\u064a\u0639\u0647\u0627 {0}."},
      /**
      * [CLASHING_OBJECT_TYPE_DEFINITION_3] -- Context:  This will be called when a new object type cannot be registered because
                                                       a different object type with the same name or ordinal already exists
      */
      {"CLASHING_OBJECT_TYPE_DEFINITION_3",
      "EJPFD0058E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u0633\u062c\u064a\u0644 \u0646\u0648\u0639 \u0627\u0644\u0639\u0646\u0635\u0631 \u0627\u0644\u062c\u062f\u064a\u062f [{1}] \u0627\u0644\u0630\u064a \u064a\u062a\u0645 \u062f\u0639\u0645\u0647\u060c \u0644\u0623\u0646 \u0646\u0648\u0639 \u0627\u0644\u0639\u0646\u0635\u0631 \u0627\u0644\u0645\u062e\u062a\u0644\u0641 [{2}] \u0644\u0646\u0641\u0633 \u0627\u0644\u0627\u0633\u0645 \u0623\u0648 \u0627\u0644\u062a\u0631\u062a\u064a\u0628 [{0}] \u0645\u0648\u062c\u0648\u062f \u0628\u0627\u0644\u0641\u0639\u0644."},
      /**
      * [CM_CANNOT_GET_CONTENTMAPPINGHOME_0] -- Context: This will be called when content mapping service can not retrieves the content mapping home local interface
      */
      {"CM_CANNOT_GET_CONTENTMAPPINGHOME_0",
      "EJPFD0069E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u062d\u0636\u0627\u0631 \u0648\u0627\u062c\u0647\u0629 \u062a\u0639\u0627\u0645\u0644 ContentMappingHome \u0644\u0644\u062e\u062f\u0645\u0629."},
      /**
      * [CM_CLEAR_CONTENTMAPPINGS_FAILED_1] -- Context: This will be called when aggregation engine fails to remove all content mapping associated with specific source
      */
      {"CM_CLEAR_CONTENTMAPPINGS_FAILED_1",
      "EJPFD0071E: \u0641\u0634\u0644 \u0641\u064a \u0645\u062d\u0648 \u0645\u0646\u0627\u0638\u0631\u0629 \u0627\u0644\u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0644\u0644\u0645\u0635\u062f\u0631 {0}."},
      /**
      * [CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1] -- Context: This will be called when aggregation engine fails to create a lookup for Content Mapping Home interface
      */
      {"CM_CONTENTMAPPINGHOME_SERVICE_LOOKUP_FAILED_1",
      "EJPFD0072E: \u0641\u0634\u0644 \u0641\u064a \u0628\u062d\u062b \u0627\u0644\u062e\u062f\u0645\u0629 {0}."},
      /**
      * [CM_CREATE_CONTENTMAPPING_FAILED_1] -- Context: This will be called when aggregation engine fails to register content mapping
      */
      {"CM_CREATE_CONTENTMAPPING_FAILED_1",
      "EJPFD0077E: \u062d\u062f\u062b {0} \u0639\u0646\u062f \u062a\u0633\u062c\u064a\u0644 \u062a\u0643\u0648\u064a\u0646 \u0645\u0646\u0627\u0638\u0631\u0629 \u0627\u0644\u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0623\u062b\u0646\u0627\u0621 \u062a\u0637\u0648\u064a\u0631 \u0627\u0644\u0646\u0633\u062e\u0629."},
      /**
      * [CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1] -- Context: This will be called when getting the content mapping for a path fails
      */
      {"CM_GETTING_CONTENTMAPPING_BY_PATH_FAILED_1",
      "EJPFD0073W: \u0641\u0634\u0644 \u0641\u064a \u0627\u062d\u0636\u0627\u0631 \u0645\u0646\u0627\u0638\u0631\u0629 \u0627\u0644\u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0644\u0644\u0645\u0633\u0627\u0631 \u200f{0}\u200f."},
      /**
      * [CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0] -- Context: This will be called when getting content resource topology provider fails
      */
      {"CM_GETTING_CONTENTRESOURCETOPOLOGYPROVIDER_FAILED_0",
      "EJPFD0075W: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0633\u062a\u0631\u062c\u0627\u0639 \u062c\u0647\u0629 \u0627\u062a\u0627\u062d\u0629 \u0627\u0644\u062e\u062f\u0645\u0629 \u0644\u0644\u062a\u0631\u0643\u064a\u0628 \u0627\u0644\u0628\u0646\u0627\u0626\u064a \u0644\u0645\u0635\u062f\u0631 \u0627\u0644\u0645\u062d\u062a\u0648\u064a\u0627\u062a."},
       /**
       * [CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0] -- Context:  This will be called when content mapping service failed to retrieve content mapping local interface
       */
      {"CM_INIT_CONTENTMAPPINGINFOHOME_FAILED_0",
      "EJPFD0070E: \u0641\u0634\u0644 \u0641\u064a \u0627\u0639\u062f\u0627\u062f \u0648\u0627\u062c\u0647\u0629 \u062a\u0639\u0627\u0645\u0644 ContentMappingInfoHome \u0644\u0644\u0628\u062f\u0621."},
      /**
      * [CM_MIGRATE_CONTENTMAPPINGS_FAILED_1] -- Context: This will be called when migrating content mappings fails
      */
      {"CM_MIGRATE_CONTENTMAPPINGS_FAILED_1",
      "EJPFD0076E: \u062d\u062f\u062b {0} \u0639\u0646\u062f \u062a\u0637\u0648\u064a\u0631 \u0646\u0633\u062e\u0629 \u0645\u0646\u0627\u0638\u0631\u0627\u062a \u0627\u0644\u0645\u062d\u062a\u0648\u064a\u0627\u062a."},
      /**
      * [CM_OBJECT_ALLREADY_COMMITED_1] -- Context: This will be called when a content mapping object has already been committed
      */
      {"CM_OBJECT_ALLREADY_COMMITED_1",
      "EJPFD0078E: \u0627\u0644\u0639\u0646\u0635\u0631 \u0630\u0648 \u0643\u0648\u062f \u0627\u0644\u0645\u0635\u062f\u0631 {0} \u062a\u0645 \u062a\u062e\u0635\u064a\u0635\u0647 \u0628\u0627\u0644\u0641\u0639\u0644."},
      /**
       * [CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0] -- Context:  This will be called when resolving longest path match fails
       */
      {"CM_RESOLVE_LONGEST_PATH_MATCH_FAILED_0",
      "EJPFD0074E: \u0641\u0634\u0644 \u0641\u064a \u062d\u0644 \u0645\u0637\u0627\u0628\u0642\u0629 \u0623\u062d\u062f \u0627\u0644\u0645\u0633\u0627\u0631\u0627\u062a \u0627\u0644\u0637\u0648\u064a\u0644\u0629 \u0627\u0644\u063a\u064a\u0631 \u0648\u0627\u0636\u062d\u0629 \u0644\u0645\u0635\u062f\u0631 \u0645\u062d\u062a\u0648\u064a\u0627\u062a \u0645\u062d\u062f\u062f."},
      /**
      * [CSS_DATA_BACKEND_EXCEPTION] -- Context:  This will be called when CSS cached data unable to establish connection to database.
      */
       {"CSS_DATA_BACKEND_EXCEPTION",
       "EJPFD0046E: \u0644\u0645 \u064a\u062a\u0645\u0643\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u0646 \u062a\u0643\u0648\u064a\u0646 \u0647\u0648\u064a\u0629 \u0639\u0646\u0635\u0631 \u0627\u0644\u0649 CachedStateServiceCache. \u200f\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0642\u0627\u0639\u062f\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u200fDB.\u200f"},
      /**
      * [DATA_BACKEND_EXCEPTION] -- Context:  This will be called when cached data unable to establish connection to database.
      * And the system will fall back to use default cache implementation.
      */
      {"DATA_BACKEND_EXCEPTION",
      "EJPFD0044W: \u0644\u0645 \u064a\u062a\u0645\u0643\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u0646 \u062a\u0643\u0648\u064a\u0646 \u0647\u0648\u064a\u0629 \u0639\u0646\u0635\u0631. \u200f\u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0642\u0627\u0639\u062f\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u200fDB.\u200f \u200f\u064a\u0642\u0648\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0628\u0627\u0631\u062c\u0627\u0639 \u200fCache implementation \u0627\u0644\u0645\u0641\u062a\u0631\u0636\u0629.\u200f"},
      /**
      * [DESERIALIZATION_END_OF_INPUT_1] -- Context:  This will be thrown by Object ID Factory.
      */
      {"DESERIALIZATION_END_OF_INPUT_1",
      "EJPFD0001E: \u0645\u062d\u0627\u0648\u0644\u0629 \u0644\u0642\u0631\u0627\u0621\u0629 \u0639\u0646\u0635\u0631 \u0628\u0639\u062f \u0646\u0647\u0627\u064a\u0629 \u0627\u0644\u0645\u062f\u062e\u0644\u0627\u062a ({0})."},
      /**
       * [DESERIALIZATION_INVALID_FORMAT_2] -- Context:  This will be thrown by Object ID Factory.
       */
      {"DESERIALIZATION_INVALID_FORMAT_2",
      "EJPFD0002E: \u0639\u0646\u0635\u0631 \u0628\u0627\u0644\u0646\u0648\u0639 {0} \u0644\u0627 \u064a\u0645\u0643\u0646 \u0628\u0646\u0627\u0626\u0647 \u0645\u0646 {1}."},
      /**
      * [EXCEPTION_CAUGHT_DURING_CFINIT_2] -- Context:  This will be called if the system received an exception while
      *                                         attempting to instantiate a CacheFactory.
      *                                         The configuration entry is ignored.
      */
      {"EXCEPTION_CAUGHT_DURING_CFINIT_2",
      "EJPFD0043W: \u0627\u0644\u0646\u0638\u0627\u0645 \u0623\u0639\u0637\u0649 {0} \u0623\u062b\u0646\u0627\u0621 \u0645\u062d\u0627\u0648\u0644\u0629 \u0627\u0633\u062a\u0646\u0633\u0627\u062e CacheFactory {1}. \u200f\u064a\u062a\u0645 \u062a\u062c\u0627\u0647\u0644 \u0627\u062f\u062e\u0627\u0644 \u0627\u0644\u062a\u0648\u0635\u064a\u0641\u0627\u062a.\u200f"},
      /**
      * [EXCEPTION_IN_ASYNCHBEANS_0] -- Context:  This will be used when an error occurs in the AsynchBeans layer
      */
      {"EXCEPTION_IN_ASYNCHBEANS_0",
      "EJPFD0031E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a AsynchBeans layer \u0645\u0646 WebSphere Application Server."},
      /**
      * [EXCEPTION_IN_THREADIMPL_0] -- Context:  This will be used when an error occurs while running a work item in a WorkManager
      */
      {"EXCEPTION_IN_THREADIMPL_0",
      "EJPFD0032E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u062a\u0646\u0641\u064a\u0630 \u0639\u0646\u0635\u0631 \u0639\u0645\u0644\u064a\u0629 \u0641\u064a WorkManager."},
      /**
      * [DUPLICATE_NAME_EXCEPTION_1] -- Context:  This will be called when cached data reported the same name
      * for two distinct elements. The system will fall back to use default cache implementation.
      */
      {"DUPLICATE_NAME_EXCEPTION_1",
      "EJPFD0045W: \u062a\u0645 \u0628\u0627\u0644\u0641\u0639\u0644 \u062a\u0639\u0631\u064a\u0641 \u0627\u0633\u0645 \u0627\u0644\u0639\u0646\u0635\u0631 {0}. \u200f\u064a\u0642\u0648\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0628\u0627\u0631\u062c\u0627\u0639 \u200fCache implementation \u200f\u0627\u0644\u0645\u0641\u062a\u0631\u0636\u0629.\u200f"},
      /**
      *[DUPLICATE_NAME_IN_DIFFERENT_VP_2] -- Context:  This will be called if the name passed for uniqueness check was used with different PID.
      */
      {"DUPLICATE_NAME_IN_DIFFERENT_VP_2",
      "EJPFD0057E: \u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u0645\u062a\u0641\u0631\u062f {0} \u0645\u0648\u062c\u0648\u062f \u0628\u0627\u0644\u0641\u0639\u0644. \u0643\u0648\u062f Portal \u0627\u0644\u0638\u0627\u0647\u0631\u064a \u0647\u0648 {1}."},
       /**
            * [ERROR_NOT_SEND_EVENT] -- Context:  This will be called if we not send PORTLET_SETTINGS_EVENT event.
      */
      {"ERROR_NOT_SEND_EVENT",
      "EJPFD0019E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u062d\u062f\u062b PORTLET_SETTINGS_EVENT."},
       /**
      * [ERROR_UNABLE_TO_INITIALIZE_BUCKET] -- CONTEXT: RegistryService bucket initialization error
      */
      {"ERROR_UNABLE_TO_INITIALIZE_BUCKET",
      "EJPFD0015E: \u0644\u0645 \u064a\u062a\u0645\u0643\u0646 RegistryService \u0645\u0646 \u062a\u0634\u063a\u064a\u0644 Bucket {0} \u0645\u0639 \u0627\u0644\u0641\u0626\u0629  {1} \u0633\u064a\u062a\u0645 \u062a\u062a\u0628\u0639 \u0627\u0644\u0645\u062c\u0645\u0648\u0639\u0629 ....." },
      /**
      * [ERROR_NO_CLASS_FOR_BUCKET_1] -- CONTEXT: RegistryService configuration defines no class for a bucket
      */
      {"ERROR_NO_CLASS_FOR_BUCKET_1",
      "EJPFD0038E: \u062a\u0648\u0635\u064a\u0641 RegistryService \u063a\u064a\u0631 \u0635\u062d\u064a\u062d: \u0644\u0645 \u064a\u062a\u0645 \u062a\u0639\u0631\u064a\u0641 \u0627\u0644\u0641\u0626\u0629 \u0627\u0644\u0649 bucket {0}."},
      /**
      * [ERROR_CREATING_DEFAULT_DISPATCHER_0] -- Context:  This will be called when it fails to create the default WorkManager.
      */
      {"ERROR_CREATING_DEFAULT_DISPATCHER_0",
      "EJPFD0036E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u0643\u0648\u064a\u0646 WorkManager \u0627\u0644\u0645\u0641\u062a\u0631\u0636 . \u200f\u0641\u0634\u0644 \u0627\u0639\u062f\u0627\u062f \u0627\u0644\u062e\u062f\u0645\u0629 \u0644\u0644\u0628\u062f\u0621.\u200f"},
      /**
      * [ERROR_CREATING_DISPATCHER_1] -- Context:  This will be called when it fails to create a WorkManager for a specific set of parameters
      */
      {"ERROR_CREATING_DISPATCHER_1",
      "EJPFD0034W: \u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u062a\u0643\u0648\u064a\u0646 WorkManager ''{0}''. \u200f\u062c\u0627\u0631\u064a \u062a\u062e\u0637\u064a \u200fWorkManager\u200f \u0647\u0630\u0627.\u200f"},
      /**
      * [ERROR_CREATING_WORKAREA_PARTITION_1] -- Context:  This will be called when it fails to create a WorkArea partition
      */
      {"ERROR_CREATING_WORKAREA_PARTITION_1",
      "EJPFD0035E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u062a\u0643\u0648\u064a\u0646 WorkArea Partition \u0628\u0627\u0644\u0627\u0633\u0645 ''{0}''."},
      /**
            * [ERROR_DISPATCHER_CALL]
      */
      {"ERROR_DISPATCHER_CALL", "EJPFD0004E: \u0627\u0633\u062a\u062f\u0639\u0627\u0621 \u0648\u062d\u062f\u0629 \u0627\u0644\u0627\u0631\u0633\u0627\u0644 dispatcher \u0623\u062f\u0649 \u0627\u0644\u0649 \u062d\u062f\u0648\u062b \u062e\u0637\u0623."},
      /**
      * [ERROR_DISPATCHING_TO_TEMPLATE]
      */
      {"ERROR_DISPATCHING_TO_TEMPLATE",
      "EJPFD0003E: \u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u0649 {0}."},
      /**
           * [ERROR_DISPATCHER_CALL_1]
      */
      {"ERROR_DISPATCHER_CALL_1", "EJPFD0066E: \u0641\u0634\u0644\u062a \u0639\u0645\u0644\u064a\u0629 \u0627\u0633\u062a\u062f\u0639\u0627\u0621 \u0648\u062d\u062f\u0629 \u0627\u0644\u062a\u0648\u0632\u064a\u0639 \u0644\u0644\u0642\u0627\u0644\u0628 {0}."},
      /**
      * [ERROR_READING_JNDI_MAPPING_0] -- CONTEXT: Reading the JNDI name mapping fails
      */
      {"ERROR_READING_JNDI_MAPPING_0",
     "EJPFD0059E: \u062d\u062f\u062b \u062e\u0637\u0623 \u063a\u064a\u0631 \u0645\u0639\u0631\u0648\u0641 \u0639\u0646\u062f \u0642\u0631\u0627\u0621\u0629 \u0645\u0646\u0627\u0638\u0631\u0629 \u0627\u0633\u0645 JNDI."},
      /**
      * [ERROR_FILTER_NOT_FOUND]
      */
      {"ERROR_FILTER_NOT_FOUND",
      "EJPFD0012E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u062a\u062d\u0645\u064a\u0644 \u0643\u0634\u0641 \u0627\u0644\u0645\u0646\u0642\u062d. \u200f\u0644\u0645 \u064a\u062a\u0645 \u0627\u064a\u062c\u0627\u062f \u0645\u0631\u0634\u062d \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u200fFilter: \u200f{0}\u200f.\u200f"},
      /**
      * [ERROR_GETTING_WORKAREA]
      */
      {"ERROR_GETTING_WORKAREA",
      "EJPFD0028E: \u0644\u0645 \u062a\u062a\u0645\u0643\u0646 \u062e\u062f\u0645\u0629 \u0645\u0646\u0627\u0638\u0631\u0629 Portal \u0627\u0644\u0638\u0627\u0647\u0631\u064a \u0645\u0646 \u0627\u0633\u062a\u0639\u0627\u062f\u0629 \u0646\u0633\u062e\u0629 UserWorkArea \u0628\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0628\u062d\u062b JNDI."},
      /**
      * [ERROR_INTITALIZE_ENGINE]
      */
      {"ERROR_INTITALIZE_ENGINE",
      "EJPFD0017E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0628\u062f\u0621 \u062a\u0634\u063a\u064a\u0644 engine: {0}."},
      /**
      * [ERROR_INVALID_PROPERTY_FORMAT]
      */
      {"ERROR_INVALID_PROPERTY_FORMAT",
      "EJPFD0018E: \u0646\u0633\u0642 \u0627\u0644\u062e\u0627\u0635\u064a\u0629 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d: {0}."},
      /**
      * [ERROR_LOADING_FILTER]
      */
      {"ERROR_LOADING_FILTER",
      "EJPFD0011E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0645\u0646\u0642\u062d {0}."},
      /**
      * [ERROR_LOADING_VP_MAPPING_1]
      */
      {"ERROR_LOADING_VP_MAPPING_1",
      "EJPFD0027E: \u0644\u0645 \u062a\u062a\u0645\u0643\u0646 \u062e\u062f\u0645\u0629 \u0645\u0646\u0627\u0638\u0631\u0629 portal \u0627\u0644\u0638\u0627\u0647\u0631\u064a \u0645\u0646 \u0627\u0644\u062d\u0635\u0648\u0644 \u0639\u0644\u0649 \u0628\u064a\u0627\u0646\u0627\u062a \u0645\u0646\u0627\u0638\u0631\u0629 portal \u0627\u0644\u0638\u0627\u0647\u0631\u064a \u0627\u0644\u0649 ''{0}'' \u0645\u0646 \u0642\u0627\u0639\u062f\u0629 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a."},
      /**
      * [ERROR_NAVIGATORSERVICE_LOAD_MARKUPS]
      */
      {"ERROR_NAVIGATORSERVICE_LOAD_MARKUPS",
      "EJPFD0009E: \u0644\u0645 \u064a\u062a\u0645\u0643\u0646 NavigatorService \u0645\u0646 \u062a\u062d\u0645\u064a\u0644 \u0639\u0644\u0627\u0645\u0627\u062a \u0627\u0644\u062a\u0643\u0648\u064a\u062f \u0627\u0644\u0645\u062f\u0639\u0645\u0629."},
      /**
      * [ERROR_OBJECT_NOT_FOUND_IN_CONTEXT]
      */
      {"ERROR_OBJECT_NOT_FOUND_IN_CONTEXT",
      "EJPFD0006E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u064a\u062c\u0627\u062f \u0627\u0644\u0639\u0646\u0635\u0631 {0} \u0641\u064a \u0633\u064a\u0627\u0642 JNDI {1}."},
      /**
      * [ERROR_REQUEST_DISPATCHER_NOT_FOUND]
      */
      {"ERROR_REQUEST_DISPATCHER_NOT_FOUND",
      "EJPFD0005E: \u0644\u0645 \u064a\u062a\u0645 \u0627\u064a\u062c\u0627\u062f RequestDispatcher \u0627\u0644\u0649 {0}."},
      /**
      * [ERROR_UNEXCEPTED_EXCEPTION_OCCURRED]
      */
      {"ERROR_UNEXCEPTED_EXCEPTION_OCCURRED",
      "EJPFD0010E: \u062d\u062f\u062b \u062e\u0637\u0623 \u063a\u064a\u0631 \u0645\u062a\u0648\u0642\u0639."},
      /**
      * [ERROR_WHILE_GETTING_CACHE_1]
      */
      {"ERROR_WHILE_GETTING_CACHE_1",
      "EJPFD0026E: \u0644\u0645 \u062a\u062a\u0645\u0643\u0646 \u062e\u062f\u0645\u0629 \u0645\u0646\u0627\u0638\u0631\u0629 portal \u0627\u0644\u0638\u0627\u0647\u0631\u064a \u0645\u0646 \u0627\u0633\u062a\u0639\u0627\u062f\u0629 \u0627\u0644\u0630\u0627\u0643\u0631\u0629 \u0627\u0644\u0648\u0633\u064a\u0637\u0629  ''{0}''."},
      /**
      * [ERROR_WHILE_HANDLER_CALL]
      */
      {"ERROR_WHILE_HANDLER_CALL",
      "EJPFD0021E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0633\u062a\u062f\u0639\u0627\u0621 handler \u0627\u0644\u062d\u062f\u062b."},
      /**
      * [ERROR_WHILE_SYSTEM_HANDLER_CALL] -- Context:  This will be used when calling the system event handler fails
      */
      {"ERROR_WHILE_SYSTEM_HANDLER_CALL",
      "EJPFD0020E: \u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0633\u062a\u062f\u0639\u0627\u0621 handler \u062d\u062f\u062b \u0627\u0644\u0646\u0638\u0627\u0645."},
      /**
      * [FACTORY_NOT_DEFINED_1] -- Context:  This will be called if the Factory is not defined correctly.
      */
      {"FACTORY_NOT_DEFINED_1",
      "EJPFD0040E: \u0644\u0645 \u064a\u062a\u0645 \u062a\u0639\u0631\u064a\u0641 Factory {0} \u0641\u064a \u0645\u0644\u0641 \u0627\u0644\u062e\u0635\u0627\u0626\u0635 ."},
      /**
      * [FAILED_INITIALIZE_JNDI_CONTEXT] -- Context:  This will be called when it fails to initialize the JNDI context
      */
      {"FAILED_INITIALIZE_JNDI_CONTEXT",
      "EJPFD0007E: \u0641\u0634\u0644 \u0641\u064a \u0628\u062f\u0621 \u062a\u0634\u063a\u064a\u0644 \u0633\u064a\u0627\u0642 JNDI {0}."},
      /**
      * [FILE_CREATION_FAILED_1] -- Context:  This will be called when a file cannot be created
      */
      {"FILE_CREATION_FAILED_1",
      "EJPFD0056W: \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u0643\u0648\u064a\u0646 \u0627\u0644\u0645\u0644\u0641 {0}."},
      /**
      * [INITIALIZATION_FAILED] -- Context:  This will be called when the initialization routine fails.
      */
      {"INITIALIZATION_FAILED",
      "EJPFD0016E: \u0641\u0634\u0644 \u0641\u064a \u0628\u062f\u0621 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u062e\u062f\u0645\u0629."},
     /**
      * [INITIALIZATION_FAILED_1] -- Context:  This will be called if the initialization routine fails at startup process.
      */
      {"INITIALIZATION_FAILED_1",
      "EJPFD0064E: \u0641\u0634\u0644\u062a \u0639\u0645\u0644\u064a\u0629 \u0627\u0639\u062f\u0627\u062f \u0627\u0644\u062e\u062f\u0645\u0629 \u0644\u0644\u0628\u062f\u0621 (\u0627\u0633\u0645 \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u062c\u0647\u064a\u0632 :{0})."},
       /**
      * [INVALID_NUMERIC_PARAM_WARNING_2] -- Context:  This will be logged as a warning when a property value is not a number.
      */
      {"INVALID_NUMERIC_PARAM_WARNING_2",
      "EJPFD0024W: \u0642\u064a\u0645\u0629 \u0645\u0641\u062a\u0627\u062d \u0627\u0644\u062e\u0627\u0635\u064a\u0629 ''{0}'' \u0644\u064a\u0633\u062a \u0631\u0642\u0645. \u0633\u064a\u062a\u0645 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0642\u064a\u0645\u0629 \u0627\u0644\u0645\u0641\u062a\u0631\u0636\u0629 ''{1}''."},
      /**
            * [INVALID_OBJECTID_SUPPIED_1] -- Context:  This will be called if the object id of an object is not valid.
      */
         {"INVALID_OBJECTID_SUPPIED_1",
         "EJPFD0047E: \u0627\u0644\u0639\u0646\u0635\u0631 \u0627\u0644\u0645\u062d\u062f\u062f \u0644\u064a\u0633\u062a \u0647\u0648\u064a\u0629 \u0639\u0646\u0635\u0631 \u0635\u062d\u064a\u062d\u0629 [{0}]."},
      /**
      * [INVALID_PARAM_WARNING_3] -- Context:  This will be logged as a warning when a property value is invalid.
      */
      {"INVALID_PARAM_WARNING_3",
      "EJPFD0025W: \u0627\u0644\u0642\u064a\u0645\u0629 ''{0}'' \u0644\u0645\u0641\u062a\u0627\u062d \u0627\u0644\u062e\u0627\u0635\u064a\u0629 ''{1}'' \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629. \u0633\u064a\u062a\u0645 \u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0627\u0644\u0642\u064a\u0645\u0629 \u0627\u0644\u0645\u0641\u062a\u0631\u0636\u0629  ''{2}''."},
      /**
       * [LOG_MGR_MBEAN_ERROR_0]
       */
      {"LOG_MGR_MBEAN_ERROR_0",
      "EJPFD0055E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0644\u062a\u0648\u0635\u0644 \u0627\u0644\u0649 traceService MBean."},
      /*
      * [NO_FACTORY_1] -- Context:  This will be called if a class does not provide a valid CacheFactory.
      * The configuration entry is ignored.
      */
      {"NO_FACTORY_1",
      "EJPFD0042W: \u0627\u0644\u0641\u0626\u0629 {0} \u0644\u0645 \u062a\u0639\u0637\u064a CacheFactory \u0635\u062d\u064a\u062d. \u200f\u062a\u0645 \u062a\u062c\u0627\u0647\u0644 \u0627\u0644\u0627\u062f\u062e\u0627\u0644.\u200f"},
         /**
         * [ NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0] -- Context : Exception thrown by getGlobalSerializationID of a portal transient object
      */
      {"NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0",
      "EJPFD0048E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u0633\u0644\u0633\u0644 \u0647\u0648\u064a\u0627\u062a \u0627\u0644\u0639\u0646\u0627\u0635\u0631 \u0627\u0644\u0627\u0646\u062a\u0642\u0627\u0644\u064a\u0629 \u0644\u0646\u0637\u0627\u0642 \u0634\u0627\u0645\u0644."},
      /**
      * PARAM_MISSING [PARAM_MISSING]
      */
      {"PARAM_MISSING_1",
      "EJPFD0039E: \u0645\u0639\u0627\u0645\u0644 \u0627\u0644\u062a\u0648\u0635\u064a\u0641 {0} \u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f \u0641\u064a \u0645\u0644\u0641 \u0627\u0644\u062e\u0635\u0627\u0626\u0635 ."},
      /**
            * [PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0] -- Context:  This will be logged if any exception occurs during the check.
            */
      {"PROD_SVC_EXCEPTION_IN_FIXES_QUERY_0",
      "EJPFD0050W: \u062d\u062f\u062b \u062e\u0637\u0623 \u0623\u062b\u0646\u0627\u0621 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u062a\u0627\u0631\u064a\u062e \u0627\u0644\u062a\u0631\u0643\u064a\u0628\u060c \u0644\u0627 \u064a\u0648\u062c\u062f \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0639\u0646 \u062a\u0635\u062d\u064a\u062d\u0627\u062a  interim \u0648\u0645\u062c\u0645\u0648\u0639\u0627\u062a \u0627\u0644\u062a\u0635\u062d\u064a\u062d\u0627\u062a \u0645\u062a\u0627\u062d\u0629!"},
            /**
            * [PROD_SVC_INSTALLED_FEATUREPACKS_1] -- Context:  This will be logged if the system is able to find feature packs
            */
         {"PROD_SVC_INSTALLED_FEATUREPACKS_1",
         "EJPFD0067I: \u062a\u0645 \u062a\u0631\u0643\u064a\u0628 \u0645\u062c\u0645\u0648\u0639\u0627\u062a \u0628\u0631\u0627\u0645\u062c \u0627\u0644\u062e\u0635\u0627\u0626\u0635 \u0627\u0644\u062a\u0627\u0644\u064a\u0629:\n{0}"},
      /**
            * [PROD_SVC_INSTALLED_FIXES_1] -- Context:  This will be logged if the system is able to find fixes
            */
      {"PROD_SVC_INSTALLED_FIXES_1",
      "EJPFD0053I: \u062a\u0645 \u062a\u0631\u0643\u064a\u0628 \u062a\u0635\u062d\u064a\u062d\u0627\u062a interim \u0627\u0644\u062a\u0627\u0644\u064a\u0629:\n{0}"},
      /**
            * [PROD_SVC_INSTALLED_FIXES_REVIEWED_1] -- Context:  This will be logged if the system is able to find fixes for review
            */
         {"PROD_SVC_INSTALLED_FIXES_REVIEWED_1",
         "EJPFD0062I: \u062a\u0645 \u062a\u0631\u0643\u064a\u0628 \u062a\u0635\u062d\u064a\u062d\u0627\u062a \u0627\u0644\u0628\u0631\u0627\u0645\u062c \u0627\u0644\u062a\u0627\u0644\u064a\u0629:\n{0}"},
      /**
            * [PROD_SVC_INSTALLED_FIXPACKS_1] -- Context:  This will be logged if the system is able to find fix packs
            */
      {"PROD_SVC_INSTALLED_FIXPACKS_1",
      "EJPFD0051I: \u062a\u0645 \u062a\u0631\u0643\u064a\u0628 \u0645\u062c\u0645\u0648\u0639\u0627\u062a \u0627\u0644\u062a\u0635\u062d\u064a\u062d\u0627\u062a \u0627\u0644\u062a\u0627\u0644\u064a\u0629:\n{0}"},
      /**
            * [PROD_SVC_NO_FEATUREPACKS_0] -- Context:  This will be logged if no feature packs installed.
            */
      {"PROD_SVC_NO_FEATUREPACKS_0",
      "EJPFD0068I: \u0644\u0645 \u064a\u062a\u0645 \u062a\u0631\u0643\u064a\u0628 \u0623\u064a \u0645\u062c\u0645\u0648\u0639\u0627\u062a \u0628\u0631\u0627\u0645\u062c \u062e\u0635\u0627\u0626\u0635."},
            /**
            * [PROD_SVC_NO_FIXES_0] -- Context:  This will be logged if no fixes installed.
            */
      {"PROD_SVC_NO_FIXES_0",
      "EJPFD0054I: \u0644\u0645 \u064a\u062a\u0645 \u062a\u0631\u0643\u064a\u0628 \u062a\u0635\u062d\u064a\u062d\u0627\u062a interim."},
      /**
             * [PROD_SVC_NO_FIXPACKS_0] -- Context:  This will be logged if not fix packs installed.
             */
      {"PROD_SVC_NO_FIXPACKS_0",
      "EJPFD0052I: \u0644\u0645 \u064a\u062a\u0645 \u062a\u0631\u0643\u064a\u0628 \u0645\u062c\u0645\u0648\u0639\u0627\u062a \u0627\u0644\u062a\u0635\u062d\u064a\u062d\u0627\u062a."},
      /**
            * [PROD_SVC_NO_WPS_HOME_0] -- Context:  This will be logged if  "Could not determined the portal home directory, no information about installed interim fixes and fix packs!"
      */
      {"PROD_SVC_NO_WPS_HOME_0",
      "EJPFD0049W: \u0644\u0645 \u064a\u062a\u0645 \u062a\u062d\u062f\u064a\u062f \u062f\u0644\u064a\u0644 portal \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u060c \u0644\u0627 \u064a\u0648\u062c\u062f \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u0639\u0646 \u062a\u0635\u062d\u064a\u062d\u0627\u062a interim \u0648\u0645\u062c\u0645\u0648\u0639\u0627\u062a \u062a\u0635\u062d\u064a\u062d\u0627\u062a \u0645\u062a\u0627\u062d\u0629!"},
      /**
          * [REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0] -- Context:  This will be called when refresh IWidget definitions operation is completed
          */
      {"REFRESH_IWIDGET_DEFINITIONS_COMPLETED_0",
      "EJPFD0083I: \u062a\u0645 \u062a\u062c\u062f\u064a\u062f \u062a\u0639\u0631\u064a\u0641 IWidget \u0627\u0644\u063a\u064a\u0631 \u0645\u062a\u0632\u0627\u0645\u0646."},
      /**
          * [REFRESH_IWIDGET_DEFINITIONS_FAILED_0] -- Context:  This will be called when refresh IWidget definitions operation fails
          */
      {"REFRESH_IWIDGET_DEFINITIONS_FAILED_0",
      "EJPFD0084E: \u0641\u0634\u0644 \u062a\u062c\u062f\u064a\u062f \u062a\u0639\u0631\u064a\u0641 IWidget \u0627\u0644\u063a\u064a\u0631 \u0645\u062a\u0632\u0627\u0645\u0646."},
      /**
         * [REFRESH_IWIDGET_DEFINITIONS_STARTED_0] -- Context:  This will be called when refresh IWidget definitions operation is started
         */
      {"REFRESH_IWIDGET_DEFINITIONS_STARTED_0",
      "EJPFD0082I: \u062a\u0645 \u0628\u062f\u0621 \u062a\u062c\u062f\u064a\u062f \u062a\u0639\u0631\u064a\u0641 IWidget \u0627\u0644\u063a\u064a\u0631 \u0645\u062a\u0632\u0627\u0645\u0646."},
      /**
          * [REFRESH_PAGE_LAYOUT_COMPLETED_1] -- Context:  This will be called when refresh page layout operation is completed
          */
      {"REFRESH_PAGE_LAYOUT_COMPLETED_1",
      "EJPFD0080I: \u062a\u0645 \u062a\u062c\u062f\u064a\u062f \u0627\u0644\u0634\u0643\u0644 \u0627\u0644\u0639\u0627\u0645 \u0627\u0644\u063a\u064a\u0631 \u0645\u062a\u0632\u0627\u0645\u0646 \u0644\u0644\u0635\u0641\u062d\u0629 \u0644\u0642\u0627\u0644\u0628 \u0627\u0644\u0634\u0643\u0644 \u0627\u0644\u0639\u0627\u0645 \"{0}\"."},
      /**
          * [REFRESH_PAGE_LAYOUT_FAILED_1] -- Context:  This will be called when refresh page layout operation fails
          */
      {"REFRESH_PAGE_LAYOUT_FAILED_1",
      "EJPFD0081E: \u0641\u0634\u0644 \u062a\u062c\u062f\u064a\u062f \u0627\u0644\u0634\u0643\u0644 \u0627\u0644\u0639\u0627\u0645 \u0627\u0644\u063a\u064a\u0631 \u0645\u062a\u0632\u0627\u0645\u0646 \u0644\u0644\u0635\u0641\u062d\u0629 \u0644\u0642\u0627\u0644\u0628 \u0627\u0644\u0634\u0643\u0644 \u0627\u0644\u0639\u0627\u0645 \"{0}\"."},
      /**
          * [REFRESH_PAGE_LAYOUT_STARTED_1] -- Context:  This will be called when refresh page layout operation is started
          */
      {"REFRESH_PAGE_LAYOUT_STARTED_1",
      "EJPFD0079I: \u0628\u062f\u0621 \u062a\u062c\u062f\u064a\u062f \u0627\u0644\u0634\u0643\u0644 \u0627\u0644\u0639\u0627\u0645 \u0627\u0644\u063a\u064a\u0631 \u0645\u062a\u0632\u0627\u0645\u0646 \u0644\u0644\u0635\u0641\u062d\u0629 \u0644\u0642\u0627\u0644\u0628 \u0627\u0644\u0634\u0643\u0644 \u0627\u0644\u0639\u0627\u0645 \"{0}\"."},
      /**
          * [REGISTERED_IWIDGET_URLS_1] -- Context:  This will be called when IWidget urls are registered
          */
      {"REGISTERED_IWIDGET_URLS_1",
      "EJPFD0091I: \u062a\u0645 \u062a\u0633\u062c\u064a\u0644 \u0639\u0646\u0627\u0648\u064a\u0646 URL \u0627\u0644\u0649 IWidgets \u0627\u0644\u062a\u0627\u0644\u064a\u0629: {0}."},
      /**
         * [REPORT_COMPLETED_AT_1] -- Context:  This will be called when reporting is completed
         */
      {"REPORT_COMPLETED_AT_1",
      "EJPFD0086I: \u062a\u0645 \u0627\u0644\u062a\u0642\u0631\u064a\u0631 \u0641\u064a {0}."},
      /**
         * [REPORT_NUMBER_OF_PROCESSED_ITEMS_1] -- Context:  This will be called for the number of processed items
         */
      {"REPORT_NUMBER_OF_PROCESSED_ITEMS_1",
      "EJPFD0090I: \u0639\u062f\u062f \u0627\u0644\u0628\u0646\u0648\u062f \u0627\u0644\u062a\u064a \u062a\u0645 \u062a\u0634\u063a\u064a\u0644\u0647\u0627: {0}."},
      /**
         * [REPORT_PROCESSED_ITEM_1] -- Context:  This will be called when an item is processed successfully
         */
      {"REPORT_PROCESSED_ITEM_1",
      "EJPFD0087I: \u062a\u0645 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u0639\u0646\u0635\u0631 {0} \u0628\u0646\u062c\u0627\u062d."},
      /**
         * [REPORT_STARTED_AT_1] -- Context:  This will be called when reporting is started
         */
      {"REPORT_STARTED_AT_1",
      "EJPFD0085I: \u0628\u062f\u0621 \u0627\u0644\u062a\u0642\u0631\u064a\u0631 \u0641\u064a {0}."},
      /**
      * [SA_LOGGER_INIT_FAILED_1] -- Context:  This will be used when site analyzer logger initialize
      * failed at startup process.
      */
      {"SA_LOGGER_INIT_FAILED_1",
      "EJPFD0065E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0639\u062f\u0627\u062f SiteAnalyzer logger {0} \u0644\u0644\u0628\u062f\u0621."},
      /**
      * [UNABLE_TO_COMPLETE_WORKAREA] -- Context:  This will be used when the current UserWorkArea can't complete.
      */
      {"UNABLE_TO_COMPLETE_WORKAREA",
      "EJPFD0030E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0627\u0633\u062a\u0643\u0645\u0627\u0644 UserWorkArea \u0627\u0644\u062d\u0627\u0644\u064a."},
      /**
      * UNABLE_TO_INIT_CACHE [UNABLE_TO_INIT_CACHE]
      */
      {"UNABLE_TO_INIT_CACHE",
      "EJPFD0022W: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0628\u062f\u0621 \u062a\u0634\u063a\u064a\u0644 cluster aware cache."},
      /**
      * UNABLE_TO_INSTATIATE_HANDLER [UNABLE_TO_INSTATIATE_HANDLER]
      */
      {"UNABLE_TO_INSTATIATE_HANDLER",
      "EJPFD0023W: \u0644\u0627 \u064a\u0645\u0643\u0646 \u0628\u062f\u0621 \u062a\u0634\u063a\u064a\u0644 handler \u0627\u0644\u062d\u062f\u062b."},
      /**
      * UNABLE_TO_SET_VPID [UNABLE_TO_SET_VPID]
      */
      {"UNABLE_TO_SET_VPID",
      "EJPFD0029E: \u0644\u0627 \u064a\u0645\u0643\u0646 \u062a\u062d\u062f\u064a\u062f \u0647\u0648\u064a\u0629 Portal \u0627\u0644\u0638\u0627\u0647\u0631\u064a \u0641\u064a \u0627\u0644\u0633\u064a\u0627\u0642 \u0627\u0644\u062d\u0627\u0644\u064a."},
      /**
      * [USING_DEFAULT_AS_FALLBACK_1] -- Context:  This will be used when a requested WorkManager is not found and the default WorkManager
                                           is used instead.
      */
      {"USING_DEFAULT_AS_FALLBACK_1",
      "EJPFD0037W: \u062a\u0645 \u0637\u0644\u0628 WorkManager ''{0}''\u060c \u0648\u0644\u0643\u0646 \u0644\u0645 \u064a\u062a\u0645 \u0627\u064a\u062c\u0627\u062f\u0647. \u200f\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u200fWorkManager\u200f \u0627\u0644\u0645\u0641\u062a\u0631\u0636 \u0628\u062f\u0644\u0627 \u0645\u0646 \u0630\u0644\u0643.\u200f"},
      /**
       * WARNING_CONTEXT_PARAMETER [WARNING_CONTEXT_PARAMETER] -- CONTEXT: A context parameter is ignored.
       */
      {"WARNING_CONTEXT_PARAMETER",
     "EJPFD0008W: \u062a\u0645 \u062a\u062c\u0627\u0647\u0644 \u0645\u0639\u0627\u0645\u0644 \u0627\u0644\u0633\u064a\u0627\u0642 {0}."},
       /**
      * [WARNING_INITIALIZED_WITHOUT_BUCKETS] -- CONTEXT: The registry has no buckets defined
      */
      {"WARNING_INITIALIZED_WITHOUT_BUCKETS",
      "EJPFD0014W: \u062a\u0645 \u0628\u062f\u0621 \u0627\u0644\u062a\u0634\u063a\u064a\u0644 \u0628\u062f\u0648\u0646 buckets. \u200f\u0644\u0645 \u064a\u062a\u0645 \u062a\u0639\u0631\u064a\u0641 \u200fProperty registry.buckets\u200f \u0623\u0648 \u0627\u0644\u062e\u0627\u0635\u064a\u0629 \u062e\u0627\u0644\u064a\u0629.\u200f" },
        /**
          * [INVALID_TASK_PARAMETER_2] -- Context:  This will be called when the task parameter is invalid
          */
      {"INVALID_TASK_PARAMETER_2",
      "EJPFD0095W: {0} \u0642\u064a\u0645\u0629 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d\u0629 \u0644\u0644\u0645\u0639\u0627\u0645\u0644 {1}."},
      /**
          * [MISSING_MANDATORY_TASK_PARAMETER_1] -- Context:  This will be called when the mandatory task parameter is missing
          */
      {"MISSING_MANDATORY_TASK_PARAMETER_1",
      "EJPFD0094W: \u0645\u0639\u0627\u0645\u0644 \u0627\u0633\u062a\u062f\u0639\u0627\u0621 \u0627\u0644\u0645\u0647\u0645\u0629 \u0627\u0644\u0627\u062c\u0628\u0627\u0631\u064a\u0629 {0} \u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f."},
      };
}
