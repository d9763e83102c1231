/*
 * Provides the datastore message table for the language code iw, the older ISO 639 code for
 * Hebrew, through java.util.ListResourceBundle. ResourceBundle.getBundle chooses this class by the
 * _iw suffix of its name, and ListResourceBundle reads getContents once to build its lookup. Any
 * key not listed here falls through to the parent bundle. The key set and EJPDB codes match the
 * Italian bundle, but the texts stored here are in English. Users of this locale therefore receive
 * these English strings, with their {n} placeholders filled from the caller's arguments.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Public, with an implicit public no-argument constructor, so that ResourceBundle can instantiate
 * it by reflection. The package and the exact _iw suffix of the class name are what getBundle
 * matches. Changing either makes getBundle skip this class without any error and fall back to a
 * less specific bundle.
 */
public class DataStoreMessages_iw extends ListResourceBundle 
{
    /**
     * Only ListResourceBundle needs to call this. It fetches the pairs when the first key or key
     * set is requested and stores them in a hash table, so that bundle instance does not see later
     * changes to the array contents. Keys and values must both be non-null, and a repeated key
     * would keep only its last value.
     */
    public Object[][] getContents() 
    {
        // Hands back the shared static array itself, so nothing is built per call. The field
        // initializer has already run at class initialization, even though the field appears later
        // in the source.
        return resources;
    }
    
    /**
     * The trailing digit of each key gives the number of message arguments its text expects.
     * HOST_NAME_UNKNOWN_2 and PROCESS_ID_COULD_NOT_BE_RETRIEVED_2 take the exception class as {0}
     * and its message as {1}, while NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2 takes a description and a
     * locale. INVALID_ATTRIBUTE_SPECIFIED_1 puts doubled single quotes around {0}, the
     * java.text.MessageFormat form for printing literal quotes while keeping the placeholder
     * active. The pairs are listed in key order only for reading, since lookup goes through the
     * hash table. The trailing comma after the last pair is legal in a Java array initializer.
     */
    private static final Object[][] resources = {
        /* 0 - resource type */
        {"ACCESS_TO_DESTROYED_IDGENERATOR_1",
            "EJPDB0079E: Destroyed IDGenerator [ResourceType = {0}] has been accessed illegally."},
        /* no parms */
        {"CLEANUP_ERROR_0", "EJPDB0003E: Error ocurred during cleanup."},
        /* 0 - DBOID of cycle. */
        {"CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Error during cleanup cycle {0}."},
        /* none */
        {"CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: A concurrent modification exception occurred."},
        /* No parms. */
        {"COULD_NOT_DELETE_ALL_IDGENERATORS_0",
            "EJPDB0078W: Some data of obsolete IDGenerators has not been deleted."},
        /* 0 - requested local portal ID. */
        {"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Unable to insert new local portal ID ({0})."},
        /* 0 - DBOID of encoded oid. */
        {"COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Encoded object ID ({0}) could not be read."},
        /* none */
        {"COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Could not read from ID_TABLE."},
        /* 0 - unique name */
        {"COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Unique name, {0}, could not be found."},
        /* none */
        {"COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Could not update ID_TABLE."},
        /* no parms */
        {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
            "EJPDB0058E: The credential could not be added, the resource does not exist."},
        /* no parms */
        {"CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: The credential was not found."},
        /* no parms */
        {"DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Error occurred during database access."},
        /* 0 - last sql statement */
        {"DATABASE_ACCESS_ERROR_1",
            "EJPDB0001E: Error occurred during database access. Last SQL statement is [{0}]."},
        /* 0 - object ID */
        {"DATABASE_CHANGED_1", "EJPDB0030E: Database has been changed since creation of data object [ObjectID = {0}]."},
        /* 0 - data source name */
        {"DATASOURCE_NOT_FOUND_1", "EJPDB0061E: The DataSource {0} cannot be found."},
        /* no parms */
        {"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: The DB2 environment is not configured properly."},
        /* no parms */
        {"DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: The database is case-insensitive."},
        /* no parms */
        {"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: The database is case-sensitive."},
        /* no parms */
        {"DB_CHARACTER_ENCODING_TEST_FAILED_0",
            "EJPDB0085W: The character encoding of the database is not UTF-8."},
        /* no parms */
        {"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0",
            "EJPDB0084I: The character encoding of the database is correct."},
        /* no parms */
        {"DELETE_CACHE_NAME_NOT_POSSIBLE_0",
            "EJPDB0081E: UniqueName for Cache cannot be deleted via UniqueNameDescriptorHome.delete(List)."},
        /* 0 - the duplicate unique name. */
        {"DUPLICATE_NAME_1", "EJPDB0046E: The unique name to be set, {0}, is a duplicate."},
        /* 0 - the full name of the web module. */
        {"ERROR_DURING_DELETION_OF_WEB_MODULE_1",
            "EJPDB0065E: Error occurred during deletion of a web module [{0}]."},
        /* 0 - Action. */
        {"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
            "EJPDB0037E: Error occurred during processing dependant table. Action was: {0}."},
        /* 0 - message */
        {"ERROR_IGNORED_1", "EJPDB0009E: Error occurred but was ignored: [{0}]."},
        /* 0 - filename
            1 - locale
            2 - key */
        {"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
            "EJPDB0014W: File {0} for locale {1} could not be found. Or key {2} could not be found."},
        /* 0 - filename */
        {"FILE_NOT_FOUND_1", "EJPDB0017E: File {0} could not be found."},
        /* 0 - the gupid. */
        {"GUPID_FORMAT_INVALID_1", "EJPDB0067E: The format of the globally unique portal identifier [{0}] is invalid."},
        /* No parms. */
        {"HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Could not retrieve highest local portal ID from ID_TABLE."},
        /* 0 - exception class
            1 - exception message */
        {"HOST_NAME_UNKNOWN_2",
            "EJPDB0086W: The host name cannot be retrieved. A {0} has been thrown. The message is: {1}"},
        /* no parms */
        {"INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Insertion of new IDGenerator data failed."},
        /* no parms */
        {"INTERNAL_ERROR_0", "EJPDB0013E: Internal Error."},
        /* 0 - the name of the invalid attribute */
        {"INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Attribute ''{0}'' is not supported."},
        /* 0 - preference key. */
        {"INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Preference [key = {0}] contains invalid data."},
        /* 0 - the JNDI name */
        {"JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: The JNDI name {0} could not be bound."},
        /* 0 - key */
        {"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
            "EJPDB0016W: Key {0} contains an invalid client definition."},
        /* 0 - Resource type description. */
        {"LPID_NULL_FOR_SCOPED_RESOURCE_1",
            "EJPDB0073E: Found <NULL> as value for local portal ID of a resource type ({0}), which is scoped by Virtual Portal."},
        /* no parms. */
        {"MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Multiple values were returned."},
        /* 0 - desc. 1 - locale . */
        {"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
            "EJPDB0015W: No entry for Desc {0} could be found for locale {1}."},
        {"NO_VALUE_FOUND_3", "EJPDB0039E: No value found for {0}, dependant {1}, selector {2}."},
        /* no parms */
        {"OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: The object exists, but could not be found in the database."},
        /* no parms */
        {"OBJECT_NOT_FOUND_0", "EJPDB0031E: Object was not found in database."},
        /* no parms */
        {"OID_ALLOCATION_FAILED_0", "EJPDB0032E: OID allocation failed."},
        /* No parms. */
        {"PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: The Portal ID format is invalid."},
        /* No parms. */
        {"PORTAL_ID_WAS_NULL_0", "EJPDB0089E: The Portal ID was null."},
        /* 0 - exception class
            1 - exception message */
        {"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2",
            "EJPDB0087W: The process ID of this JVM could not be retrieved. A {0} has been thrown. The message is: {1}"},
        /* 0 - resource */
        {"RESOURCE_NOT_EXISTS_1", "EJPDB0057E: The resource ({0}) does not exist."},
        /* no parms */
        {"RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Runtime exception occurred."},
        /* 0 - Resource type description. */
        {"SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: Scoped IDGenerator for resource type {0} is not defined."},
        /* No parms. */
        {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
            "EJPDB0066E: SQL Exception caught when adding a credential."},
        /* No parms. */
        {"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0",
            "EJPDB0064E: SQL Exception caught when initializing the IDFactory."},
        /* No parms. */
        {"TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: The TransactionControl cannot be found."},
        /* 0 - current isolation level */
        {"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
            "EJPDB0063W: The transaction isolation level is not set to READ_COMMITTED. The current value is {0}."},
        /* no parms */
        {"UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Unable to INSERT into database."},
        /* none */
        {"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Unique name could not be retrieved."},
        /* 0 - DBOID of cycle */
        {"UNRESOLVABLE_OBJECT_CYCLE_1",
            "EJPDB0071E: Cleanup of database resource {0} failed due to unresovleable parent <-> child cycle dependency."},
        /* 0 - Resource type description. */
        {"UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: Unscoped IDGenerator for resource type {0} is not defined."},
        /* no parms. */
        {"USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: The UserTransaction cannot be found."},
        /* No parms. */
        {"VIRTUAL_PORTAL_MAPPING_ERROR_0",
            "EJPDB0080E: An error occurred during Virtual Portal mapping. See nested exception for details."},
        /* No parms. */
        {"VP_DOES_NOT_EXIST_0", "EJPDB0092E: The Virtual Portal requested does not exist in the database anymore."},

    };
}
