/*
 * Supplies the datastore layer's message texts as a Java ListResourceBundle, mapping each symbolic
 * key to a text that begins with an EJPDB message ID. The ResourceBundle machinery calls
 * getContents, reads the returned key/value rows and answers later lookups by key. The class holds
 * no behaviour beyond handing over the single static table.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Messages class for the datastore resources.
 * 
 */
public class DataStoreMessages extends ListResourceBundle
{
    /**
     * ListResourceBundle relies on this override: it reads the rows only when the first key lookup
     * needs them, then serves every lookup from those rows, so changes to the table take effect
     * only through this method.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so every bundle instance
        // hands the same rows to ListResourceBundle.
        return resources;
    }

    /**
     * Each row is a two-element pair of key and message text, and ListResourceBundle expects
     * exactly that shape. The texts use MessageFormat patterns, and the digit that ends a key
     * gives the number of arguments its text expects. For example, DATABASE_ACCESS_ERROR_4 expects
     * {0} to {3}, and MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3 places {2} before {1} because the
     * argument index, not its position in the text, picks the value. A doubled quote, as in
     * ''{0}'', prints one apostrophe, while a single one would start quoted text. Pieces joined
     * with + form one line of text, so keep the space at the end of each piece.
     */
    private static final Object[][] resources =
    {
                    { "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Error occurred during database access." },
                    { "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Error occurred during database access. Last SQL statement is [{0}]." },
                    { "INTERNAL_ERROR_0", "EJPDB0013E: Internal Error." },
                    { "CLEANUP_ERROR_0", "EJPDB0003E: Error occurred during cleanup." },
                    { "ERROR_IN_REGEXP_1", "EJPDB0094E: The regular expression ''{0}'' is not valid." },
                    { "ERROR_IGNORED_1", "EJPDB0009E: Error occurred but was ignored: [{0}]." },
                    { "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: Error occurred during database access. Transaction "
                                    + "has status [{0}], global ID [{1}] and local ID [{2}]." },
                    { "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: Error occurred during database access. Last SQL "
                                    + "statement is [{0}]. Transaction has status [{1}], global ID [{2}] and local ID [{3}]." },
                    { "DATABASE_TRANSIENT_ERROR_0", "EJPDB0201E: A temporary error occurred during database access. "
                                    + "Retrying the failing action could solve the problem." },
                    { "DATABASE_TRANSIENT_ERROR_1", "EJPDB0200E: A temporary error occurred during database access. "
                                    + "Last SQL statement is [{0}]. Retrying the failing action could solve the problem." },
                    { "DATABASE_TRANSIENT_ERROR_3", "EJPDB0202E: A temporary error occurred during database access. "
                                    + "Transaction has status [{0}], global ID [{1}] and local ID [{2}]. "
                                    + "Retrying the failing action could solve the problem." },
                    { "DATABASE_TRANSIENT_ERROR_4", "EJPDB0203E: A temporary error occurred during database access. "
                                    + "Last SQL statement is [{0}]. Transaction has status [{1}], global ID [{2}] and local ID [{3}]. "
                                    + "Retrying the failing action could solve the problem." },

                    { "OBJECT_NOT_FOUND_0", "EJPDB0031E: Object was not found in database." },
                    { "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Runtime exception occurred." },
                    { "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Unable to INSERT into database." },
                    { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Error occurred during processing "
                                    + "dependent table. Action was: {0}." },
                    { "NO_VALUE_FOUND_3", "EJPDB0039E: No value found for {0}, dependent {1}, selector {2}." },
                    { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: File {0} for locale {1} could not be "
                                    + "found. Or key {2} could not be found." },
                    { "FILE_NOT_FOUND_1", "EJPDB0017E: File {0} could not be found." },
                    { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Key {0} contains an invalid client definition." },
                    { "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Error during cleanup cycle {0}." },
                    { "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Cleanup of database resource {0} failed due "
                                    + "to irresolvable parent <-> child cycle dependency." },
                    { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: The DB2 environment is not "
                                    + "configured properly." },
                    { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Unique name could not be retrieved." },
                    { "INVALID_PREFERENCE_DATA_1",
                                    "EJPDB0069E: Preference [key = {0}] contains invalid data." },
                    { "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Error occurred during deletion of "
                                    + "a web module [{0}]." },
                    { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: SQL Exception caught when "
                                    + "adding a credential." },
                    { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: The transaction isolation level "
                                    + "is not set to READ_COMMITTED. The current value is {0}." },
                    { "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: The required data source {0} cannot be found." },
                    { "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: The UserTransaction cannot be found." },
                    { "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: The TransactionControl cannot be found." },
                    { "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: The object exists, but could not be "
                                    + "found in the database." },
                    { "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: The resource ({0}) does not exist." },
                    { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: The credential could not "
                                    + "be added, the resource does not exist." },
                    { "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: The credential was not found." },
                    { "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: An error occurred during Virtual Portal "
                                    + "mapping. See nested exception for details." },
                    { "DUPLICATE_NAME_1", "EJPDB0046E: The unique name to be set, {0}, is a duplicate." },
                    { "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: A concurrent modification exception occurred." },
                    { "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Unique name, {0}, could not be found." },
                    { "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Encoded object ID ({0}) could not be read." },

                    { "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: UniqueName for Cache cannot be deleted "
                                    + "via UniqueNameDescriptorHome.delete(List)." },
                    { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: The database is case-sensitive." },
                    { "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: The database is case-insensitive." },
                    { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: The character encoding "
                                    + "of the database is correct." },
                    { "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: The character encoding of the database "
                                    + "is not UTF-8." },
                    { "HOST_NAME_UNKNOWN_2", "EJPDB0086W: The host name cannot be retrieved. A {0} has been "
                                    + "thrown. The message is: {1}" },
                    { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: The process ID of this JVM could not be "
                                    + "retrieved. A {0} has been thrown. The message is: {1}" },
                    { "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: The Portal ID was null." },
                    { "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: The Portal ID format is invalid." },
                    { "VP_DOES_NOT_EXIST_0", "EJPDB0092E: The Virtual Portal requested does not exist "
                                    + "in the database anymore." },
                    { "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Attribute ''{0}'' is not supported." },

                    { "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: The JNDI name {0} could not be bound." },
                    { "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: Page lock settings of the database are correct." },
                    { "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: Page lock settings of the database are incorrect." },
                    { "COULD_NOT_CREATE_UNIQUE_NAME_2",
                                    "EJPDB0097E: Could not create the unique name ''{0}'' for the object ID {1} "
                                                    + "because the database domain could not be determined." },

                    { "RELEASE_CAUSED_ERROR_1",
                                    "EJPDB0102E: Releasing database connection to database domain {0} failed." },
                    { "DOMAIN_TRACKER_CANNOT_BE_STARTED_1",
                                    "EJPDB0103E: The DomainTracker daemon for database domain {0} cannot be started." },
                    { "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0",
                                    "EJPDB0104E: The initialization of the database domain factory caused an error." },
                    { "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0",
                                    "EJPDB0105E: The class of the database domain tracking daemon cannot be found." },
                    { "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1",
                                    "EJPDB0106E: The tracking daemon for database domain {0} cannot be instantiated." },
                    { "CANNOT_ACCESS_DOMAIN_TRACKER_1",
                                    "EJPDB0107E: The access to the tracking daemon for database domain {0} is denied." },
                    { "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1",
                                    "EJPDB0108E: An error occurred when creating the tracking daemon for database domain {0}." },
                    { "DOMAIN_TRACKER_INIT_FAILED_1",
                                    "EJPDB0109E: The initialization of the tracking daemon of the database domain {0} has failed." },
                    { "NO_RESOURCE_HOME_ASSIGNED_2",
                                    "EJPDB0110E: An error occurred obtaining the database domain of object id "
                                                    + "[{0}], because there is no resource home assigned for resource type [{1}]." },
                    { "NO_RESOURCE_HOME_RETURNED_2",
                                    "EJPDB0111E: There was no resource home object returned for the requested "
                                                    + "resource home interface [{0}] and database domain [{1}]." },
                    { "WRONG_DATABASE_DOMAIN_ASSIGNED_2",
                                    "EJPDB0112W: The object ID [{0}] has an invalid database domain information [{1}]." },
                    { "INVALID_DATABASE_DOMAIN_IDS_1",
                                    "EJPDB0113W: An error occurred reading the database domains assigned for resource type [{0}]." },
                    { "UNKNOWN_RESOURCE_TYPE_1",
                                    "EJPDB0114W: An error occurred reading the database domains assignments for resource type with name [{0}]." },
                    { "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3",
                                    "EJPDB0115W: There are multiple assignments of database domains for resource "
                                                    + "type [{0}]. The first registered domain mapping was [{2}], and the new domain mapping is [{1}]." },
                    { "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1",
                                    "EJPDB0116W: The wait time between two attempts for the database domain tracking "
                                                    + "daemon is set to the default value {0}." },
                    { "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: Database domain {0} is available again." },
                    { "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: The database domain of the object ID "
                                    + "[{0}] could not be obtained." },
                    { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
                                    "EJPDB0015W: No entry for description {0} could be found for locale {1}." },

                    { "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: The legacy local Portal ID [{0}] cannot "
                                    + "be looked up, because the mapping between local Portal ID and globally "
                                    + "unique Portal ID is missing." },
                    { "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: The property file [{0}], which contains the "
                                    + "mapping between local Portal IDs and globally unique Portal IDs cannot be read." },
                    { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: The existing object ID [{0}] and the "
                                    + "deserialized object ID [{1}] are the same, but their database domain is different. "
                                    + "The deserialized object ID is of database domain [{2}]." },
                    { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: The existing object ID [{0}] and the "
                                    + "object ID read from the database are the same, but their database domain is different. "
                                    + "The object ID read from the database is of database domain [{1}]." },
                    { "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: The JNDI name [{0}] is already bound "
                                    + "to a different object [{1}]." },
                    { "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: The JNDI name {0} could not be unbound." },
                    { "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: Multiple database domains are currently unavailable." },
                    { "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: Database domain {0} is currently unavailable." },
                    { "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: Could not determine database domains for resource "
                                    + "type [{0}]. Using all available database domains instead." },
                    { "DOMAIN_INFO_MISSING_1", "EJPDB0132E: The database domain information of object ID {0} "
                                    + "cannot be retrieved." },
                    { "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: A data entry contained both a regular "
                                    + "object ID {0} and a String based object ID {1}." },
                    { "LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: The mapping of the local portal identifier {0} "
                                    + "to the globally unique portal identifier is missing for object ID {1}." },
                    { "TXHELPER_START_FAILED_0", "EJPDB0134E: Unable to initialize TransactionHelper utility class." },
                    { "COLUMN_DOES_NOT_EXIST_3", "EJPDB0135W: A check to verify that the column {0} on the table {1} "
                                    + "exists in database domain {2} failed." },
                    { "TABLE_LAYOUT_DETERMINATION_FAILED_2", "EJPDB0136E: The determination of the table layout "
                                    + "failed for table {0} in database domain {1}." },
                    { "DIFFERENT_PERSISTER_ALREADY_SET_3", "EJPDB0137E: An attempt was made to switch the persister "
                                    + "implementation for [{0}]. It had already been set to the persister of database "
                                    + "domain [{1}] and was attempted to set to the persister of database domain [{2}]." },
                    { "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", "EJPDB0138E: An attempt was made to access the database "
                                    + "for a resource {0} although this resource has not been assigned to any "
                                    + "database domain yet." },
                    { "MACHINE_ID_NOT_SET_1", "EJPDB0139E: The server machine ID ''datasource.machineid'' has "
                                    + "not been set. Its current value is [{0}]." },
                    { "SCHEDULER_TASK_NOT_CREATED_1", "EJPDB0140E: The initialization of the cleanup daemon failed. {0}" },

                    { "UNKNOWN_DBMS_1", "EJPDB0141E: The database management system {0} cannot be recognized "
                                    + "as a supported system." },
                    { "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", "EJPDB0142W: It is unsafe to release unique name "
                                    + "{0} (object type {1}) due to an error, which occurred during availability check." },
                    { "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", "EJPDB0143E: The initialization of the locale "
                                    + "to DB2 collation name mapping caused an error." },
                    { "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", "EJPDB0144E: Could not determine database "
                                    + "domains for resource home interface {0}. Using all available database "
                                    + "domains instead." },
                    { "CREATE_OF_FED_RES_HOME_FAILED_1", "EJPDB0146E: Creation of federated resource home for "
                                    + "[{0}] failed, returning resource home for default database domain instead." },
                    { "CANNOT_INSTANTIATE_CLASS_1", "EJPDB0147E: Class {0} cannot be instantiated." },
                    { "CANNOT_START_CLEANUP_SERVICE_0", "EJPDB0148I: Unable to start ResourceCleaner: Portal "
                                    + "services are not started up!" },
                    { "CACHE_KEY_CLONING_FAILED_0", "EJPDB0145E: Cloning of cache key failed!" },
                    { "LOCALE_FALLBACK_SETTING_1",
                                    "EJPDB0149I: The locale fallback for queries is set to {0}." },
                    { "GLOBAL_TRANSACTION_SETTING_1",
                                    "EJPDB0150I: The use of global transactions for ALL database operations is set to {0}." },
                    { "PARAM_MARKER_AMOUNT_SETTING_1",
                                    "EJPDB0151I: The maximum amount of parameter markers is set to {0}." },
                    { "TRANSACTION_TIMEOUT_SETTING_1",
                                    "EJPDB0153I: The timeout of opened transactions will be set to {0}." },
                    { "FETCH_SIZE_SETTING_1",
                                    "EJPDB0154I: The fetch size of a result set is set to {0}." },
                    { "CANNOT_RETRIEVE_APP_ID_0", "EJPDB0155W: An error occurred when retrieving the "
                                    + "application ID, skipping..." },
                    { "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0156W: An exception "
                                    + "occurred when registering the global transaction listener debug module, skipping..." },

                    { "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", "EJPDB0157W: An exception "
                                    + "occurred when unregistering the global transaction listener debug module, skipping..." },
                    { "DB_LAYOUT_TEST_SUCCESSFUL_0", "EJPDB0158I: The database layout is correct." },
                    { "DB_LAYOUT_TEST_FAILED_0", "EJPDB0159E: The database layout is not correct." },
                    { "DB_CHECKS_FAILED_0", "EJPDB0160E: The sanity checks of the database layer failed." },
                    { "INCORRECT_DB_ENCODING_SETTING_1",
                                    "EJPDB0161I: The setting to ignore incorrect database encodings is set to {0}." },
                    { "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0", "EJPDB0162E: The transaction was rolled back "
                                    + "unexpectedly, when trying to commit." },
                    { "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3", "EJPDB0163E: The unique name [{0}] cannot be "
                                    + "assigned to object ID [{1}], because unique names are not supported for the object type [{2}]." },
                    { "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: An attempt was made to change the database "
                                    + "domain information of object ID [{0}]. It had already been set to [{1}] "
                                    + "and was attempted to set to [{2}]." },
                    { "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: An attempt was made to change the "
                                    + "resource type of object ID [{0}]. It had already been set to [{1}] and was attempted to set to [{2}]." },
                    { "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: An error occurred storing the resource "
                                    + "[{0}] because it would have violated a unique constraint." },
                    { "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: The specified string [{0}] can neither be "
                                    + "deserialized as an object ID nor resolved as a unique name." },

                    { "DB_PAGE_LOCK_TEST_FAILED_3", "EJPDB0164W: The page lock settings of index [{0}] of "
                                    + "table [{1}] in database domain [{2}] are incorrect." },
                    { "DB_CHARACTER_ENCODING_TEST_FAILED_3", "EJPDB0165W: The character encoding of database "
                                    + "domain [{0}] is not correct and uses codepage [{1}] instead of one of "
                                    + "the expected [{2}]." },
                    { "DB_CHARACTER_ENCODING_TEST_FAILED_5", "EJPDB0166W: The character encoding of database "
                                    + "domain [{0}] is not correct. The value [{1}] is set for key [{2}] "
                                    + "in parameter section [{3}] where expected values only can contain "
                                    + "one of [{4}]." },
                    { "DB_LAYOUT_TEST_FAILED_1", "EJPDB0167W: The database layout of database domain [{0}] "
                                    + "is not correct." },
                    { "CLEANUP_OF_RESOURCE_FAILED_1", "EJPDB0168E: The resource with object ID [{0}] was identified "
                                    + "to be valid for cleanup, but could not be deleted." },

                    { "DUPLICATE_NAME_3", "EJPDB0169E: The unique name [{0}] cannot be assigned to the "
                                    + "resource with object ID [{1}] because it is a duplicate. It is already "
                                    + "assigned to the resource with object ID [{2}]." },
                    { "CONCURRENT_MODIFICATION_1", "EJPDB0170E: Updates of data object [ObjectID = {0}] could not be persisted because of a concurrent modification." },
                    { "OBJECT_NOT_FOUND_1", "EJPDB0171E: Object (identified by {0}) was not found in database." },
                    { "OBJECTS_NOT_FOUND_1", "EJPDB0172E: Some of the objects (identified by {0}) were not found in database." },
                    { "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0", "EJPDB0173E: Multiple values were returned, when only one value was expected." },
                    { "OBJECT_EXISTS_BUT_NOT_FOUND_2", "EJPDB0174E: The object, identified by {0}, exists in the database, but not with type {1}." },
                    { "PORT_DEF_LOOKUP_ERROR_1", "EJPDB0175E: An error occurred in the database layer when looking up portlet definition {0}." },
                    { "INVALID_OBJECT_TYPE_1", "EJPDB0176E: The ObjectType {0} is invalid in the given scope." },
                    { "UNIQUE_NAME_REMOVED_UPON_DRAFT_CREATION_4", "EJPDB0188W: When a draft for page {0} was created, the unique name {1} of resource {2} has been removed as it is already in use on drafted resource {3}." },

                    { "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_1", "EJPDB0183E: Multiple values {0} were returned, when only one value was expected." },
                    { "CONCURRENT_MODIFICATION_2", "EJPDB0178E: The data object [{0}] could not be created or modified because of a concurrent modification. It has been created or modified since its last known state. Current state in the database is [{1}]." },
                    { "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1", "EJPDB0180I: The resource cleaner daemon identified {0} resources to be valid for cleanup." },
                    { "CLEANUP_RESOURCES_PROCESSED_2", "EJPDB0181I: The resource cleaner daemon has processed {0} of {1} resources." },
                    { "LISTENER_NOTIFICATION_FAILED_1", "EJPDB0182W: The resource cleaner daemon failed to notifiy a listener about changes to the resource with object id {0}." },

                    { "JDBC_SPEC_LEVEL_TOO_LOW_5", "EJPDB0179W: The JDBC driver of database domain {4} does not implement the required JDBC specification level. JDBC {0}.{1} is required, but JDBC {2}.{3} was found." },
                    { "FRIENDLY_NAME_AMBIGUITY_2", "EJPDB0184E: Publishing of page {0} fails because of a friendly name ambiguity for friendly name {1}." },

                    { "UNIQUE_NAME_REASSIGNMENT_FAILED_IN_PROJECT_3", "EJPDB0185E: Reassigning unique name {0} from resource {1} to resource {2} failed as one resource is project scoped and the other one is not." },
                    { "ERROR_DURING_PAGE_PUBLISH_1", "EJPDB0186E: Error occurred during publish of page {0}." },
                    { "ERROR_WHEN_PUBLISHING_UNIQUE_NAME_4", "EJPDB0187E: Cannot publish page {0} because this would introduce an ambiguity for unique name {1} on draft resource {2} and published resource {3}." },

    };

}
