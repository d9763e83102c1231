/*
 * Holds the English version of the datastore message catalogue: symbolic keys paired with texts
 * that each start with a message identifier, with {n} slots for runtime arguments. ResourceBundle
 * calls getContents once and caches the returned pairs, and callers then look up a key such as
 * DATABASE_ACCESS_ERROR_1 and fill {0} with the last SQL statement. The keys and identifiers here
 * match the Spanish bundle one for one.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * Chosen by ResourceBundle.getBundle when the resolved locale has the language en. The candidate
 * list for another locale does not normally fall back to this class, because the fallback goes to
 * the default locale and then to the base name.
 */
public class DataStoreMessages_en extends ListResourceBundle {
	
	/**
	 * Gives the table to ListResourceBundle, which builds its lookup map from it on first use. A
	 * key that is not in the table makes getString throw MissingResourceException once the parent
	 * chain is also exhausted.
	 */
	public Object[][] getContents() {
		// No copy is made: the single static array is what the superclass reads.
		return resources;
	}

	/**
	 * Built once when the class is initialised. The digit at the end of each key gives the number
	 * of arguments its text expects: for example, NO_VALUE_FOUND_3 needs three values for {0}, {1}
	 * and {2}, and the _0 keys take none. Under MessageFormat, the ''{0}'' in
	 * INVALID_ATTRIBUTE_SPECIFIED_1 prints the argument inside single quotes. A new key should be
	 * added to every language bundle with the same identifier and the same placeholder count.
	 */
	static private final Object[][] resources= {
			{ "ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: Destroyed IDGenerator [ResourceType = {0}] has been accessed illegally." },
			{ "CLEANUP_ERROR_0", "EJPDB0003E: Error ocurred during cleanup." },
			{ "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Error during cleanup cycle {0}." },
			{ "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: A concurrent modification exception occurred." },
			{ "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: Some data of obsolete IDGenerators has not been deleted." },
			{ "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Unable to insert new local portal ID ({0})." },
			{ "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Encoded object ID ({0}) could not be read." },
			{ "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Could not read from ID_TABLE." },
			{ "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Unique name, {0}, could not be found." },
			{ "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Could not update ID_TABLE." },
			{ "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: The credential could not be added, the resource does not exist." },
			{ "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: The credential was not found." },
			{ "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Error occurred during database access." },
			{ "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Error occurred during database access. Last SQL statement is [{0}]." },
			{ "DATABASE_CHANGED_1", "EJPDB0030E: Database has been changed since creation of data object [ObjectID = {0}]." },
			{ "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: The DataSource {0} cannot be found." },
			{ "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: The DB2 environment is not configured properly." },
			{ "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: The database is case-insensitive." },
			{ "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: The database is case-sensitive." },
			{ "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: The character encoding of the database is not UTF-8." },
			{ "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: The character encoding of the database is correct." },
			{ "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: UniqueName for Cache cannot be deleted via UniqueNameDescriptorHome.delete(List)." },
			{ "DUPLICATE_NAME_1", "EJPDB0046E: The unique name to be set, {0}, is a duplicate." },
			{ "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Error occurred during deletion of a web module [{0}]." },
			{ "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Error occurred during processing dependant table. Action was: {0}." },
			{ "ERROR_IGNORED_1", "EJPDB0009E: Error occurred but was ignored: [{0}]." },
			{ "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: File {0} for locale {1} could not be found. Or key {2} could not be found." },
			{ "FILE_NOT_FOUND_1", "EJPDB0017E: File {0} could not be found." },
			{ "GUPID_FORMAT_INVALID_1", "EJPDB0067E: The format of the globally unique portal identifier [{0}] is invalid." },
			{ "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Could not retrieve highest local portal ID from ID_TABLE." },
			{ "HOST_NAME_UNKNOWN_2", "EJPDB0086W: The host name cannot be retrieved. A {0} has been thrown. The message is: {1}" },
			{ "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Insertion of new IDGenerator data failed." },
			{ "INTERNAL_ERROR_0", "EJPDB0013E: Internal Error." },
			{ "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Attribute ''{0}'' is not supported." },
			{ "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Preference [key = {0}] contains invalid data." },
			{ "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: The JNDI name {0} could not be bound." },
			{ "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Key {0} contains an invalid client definition." },
			{ "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: Found <NULL> as value for local portal ID of a resource type ({0}), which is scoped by Virtual Portal." },
			{ "MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Multiple values were returned." },
			{ "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: No entry for Desc {0} could be found for locale {1}." },
			{ "NO_VALUE_FOUND_3", "EJPDB0039E: No value found for {0}, dependant {1}, selector {2}." },
			{ "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: The object exists, but could not be found in the database." },
			{ "OBJECT_NOT_FOUND_0", "EJPDB0031E: Object was not found in database." },
			{ "OID_ALLOCATION_FAILED_0", "EJPDB0032E: OID allocation failed." },
			{ "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: The Portal ID format is invalid." },
			{ "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: The Portal ID was null." },
			{ "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: The process ID of this JVM could not be retrieved. A {0} has been thrown. The message is: {1}" },
			{ "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: The resource ({0}) does not exist." },
			{ "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Runtime exception occurred." },
			{ "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: Scoped IDGenerator for resource type {0} is not defined." },
			{ "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: SQL Exception caught when adding a credential." },
			{ "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: SQL Exception caught when initializing the IDFactory." },
			{ "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: The TransactionControl cannot be found." },
			{ "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: The transaction isolation level is not set to READ_COMMITTED. The current value is {0}." },
			{ "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Unable to INSERT into database." },
			{ "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Unique name could not be retrieved." },
			{ "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Cleanup of database resource {0} failed due to unresovleable parent <-> child cycle dependency." },
			{ "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: Unscoped IDGenerator for resource type {0} is not defined." },
			{ "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: The UserTransaction cannot be found." },
			{ "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: An error occurred during Virtual Portal mapping. See nested exception for details." },
			{ "VP_DOES_NOT_EXIST_0", "EJPDB0092E: The Virtual Portal requested does not exist in the database anymore." }
	};
}
