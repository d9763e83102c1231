/*
 * Defines the fixed set of MessageCode objects that the datastore code uses to report errors,
 * warnings and status, each created once when this class is initialized. Every constant is built
 * the same way: a code string made of EJPDB, four digits and a letter; the shared RESOURCE name; a
 * key string that repeats the field's own name; and the class loader that loaded this class. The
 * class holds no mutable state and cannot be instantiated, so callers only read its public static
 * fields. MessageCode values are not compile-time constants, so the first reference to any one
 * field initializes every field, in declaration order.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.MessageCode;

/**
 * Declared final and given only a private constructor. It can neither be subclassed nor
 * instantiated from outside and serves only as a namespace for the static constants below. Callers
 * refer to a message as DataStoreMessages.NAME and never hold an instance.
 */
public final class DataStoreMessages {

	private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Name passed as the second constructor argument of every constant below, so changing it moves
	 * all of them to another resource name at once. It is a static final String set from a
	 * literal, which makes it a compile-time constant. Its value is therefore inlined where it is
	 * used and is available to the MessageCode initializers whatever their textual order.
	 */
	private static final String RESOURCE = "com.ibm.wps.datastore.resources.DataStoreMessages";

	/**
	 * The only constructor. Declaring it private also stops the compiler from generating the
	 * default public one. Nothing inside the class calls it, so no instance of this class ever
	 * exists.
	 */
	private DataStoreMessages() {
		//
		// ensure no instances are created
		//
	}
	//
	// MessageCodes
	//
	public static final MessageCode DATABASE_ACCESS_ERROR_1 = new MessageCode("EJPDB0001E", RESOURCE, "DATABASE_ACCESS_ERROR_1", DataStoreMessages.class.getClassLoader());
	/**
	 * Shares its stem with DATABASE_ACCESS_ERROR_1 above and with _3 and _4 further down. The four
	 * are separate objects with separate codes and keys, and the trailing digit of a name does not
	 * follow code order: _1 carries EJPDB0001E, while _0 carries EJPDB0002E. Callers must choose
	 * the constant by its exact name, because no lookup here maps one stem to another.
	 */
	public static final MessageCode DATABASE_ACCESS_ERROR_0 = new MessageCode("EJPDB0002E", RESOURCE, "DATABASE_ACCESS_ERROR_0", DataStoreMessages.class.getClassLoader());
	/**
	 * Each initializer calls DataStoreMessages.class.getClassLoader() again. For a given class
	 * this returns the same defining loader every time, so all constants receive one and the same
	 * loader. If this class were ever defined by the bootstrap loader, the Java API returns null
	 * here, and null is what each MessageCode constructor would receive.
	 */
	public static final MessageCode CLEANUP_ERROR_0 = new MessageCode("EJPDB0003E", RESOURCE, "CLEANUP_ERROR_0", DataStoreMessages.class.getClassLoader());
	/**
	 * Codes increase strictly in declaration order through the whole class but are not
	 * consecutive; for example, EJPDB0003E on the line above is followed by EJPDB0009E here. When
	 * adding a constant, pick a code that no other line in this class already uses. No code in
	 * this class compares the code strings with one another.
	 */
	public static final MessageCode ERROR_IGNORED_1 = new MessageCode("EJPDB0009E", RESOURCE, "ERROR_IGNORED_1", DataStoreMessages.class.getClassLoader());
	/**
	 * INTERNAL_ERROR_0 and INTERNAL_ERROR_OID_AND_EXTID_FOUND_2 further down share only a prefix.
	 * They are unrelated constants, each with its own code and its own key string.
	 */
	public static final MessageCode INTERNAL_ERROR_0 = new MessageCode("EJPDB0013E", RESOURCE, "INTERNAL_ERROR_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3 = new MessageCode("EJPDB0014W", RESOURCE, "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2 = new MessageCode("EJPDB0015W", RESOURCE, "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1 = new MessageCode("EJPDB0016W", RESOURCE, "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode FILE_NOT_FOUND_1 = new MessageCode("EJPDB0017E", RESOURCE, "FILE_NOT_FOUND_1", DataStoreMessages.class.getClassLoader());
	/**
	 * OBJECT_NOT_FOUND_0 here carries EJPDB0031E, while OBJECT_NOT_FOUND_1 near the end carries
	 * EJPDB0171E. OBJECTS_NOT_FOUND_1 is a third, separate key with code EJPDB0172E. The three are
	 * distinct objects, so substituting one for another changes both the code and the key that is
	 * passed on.
	 */
	public static final MessageCode OBJECT_NOT_FOUND_0 = new MessageCode("EJPDB0031E", RESOURCE, "OBJECT_NOT_FOUND_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode OID_ALLOCATION_FAILED_0 = new MessageCode("EJPDB0032E", RESOURCE, "OID_ALLOCATION_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode RUNTIME_EXCEPTION_OCCURRED_0 = new MessageCode("EJPDB0033E", RESOURCE, "RUNTIME_EXCEPTION_OCCURRED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_UPDATE_ID_TABLE_0 = new MessageCode("EJPDB0034E", RESOURCE, "COULD_NOT_UPDATE_ID_TABLE_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_READ_ID_TABLE_0 = new MessageCode("EJPDB0035E", RESOURCE, "COULD_NOT_READ_ID_TABLE_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNABLE_TO_INSERT_REASON_UNKNOWN_0 = new MessageCode("EJPDB0036E", RESOURCE, "UNABLE_TO_INSERT_REASON_UNKNOWN_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1 = new MessageCode("EJPDB0037E", RESOURCE, "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", DataStoreMessages.class.getClassLoader());
	/**
	 * MULTIPLE_VALUES_RETURNED_0 here and MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0 further down,
	 * with EJPDB0173E, are separate keys under separate codes, even though both names begin the
	 * same way.
	 */
	public static final MessageCode MULTIPLE_VALUES_RETURNED_0 = new MessageCode("EJPDB0038E", RESOURCE, "MULTIPLE_VALUES_RETURNED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode NO_VALUE_FOUND_3 = new MessageCode("EJPDB0039E", RESOURCE, "NO_VALUE_FOUND_3", DataStoreMessages.class.getClassLoader());
	/**
	 * DUPLICATE_NAME_1 here uses EJPDB0046E, and DUPLICATE_NAME_3 near the end uses EJPDB0169E.
	 * They share a stem but differ in key and code, so each must be referenced by its exact field
	 * name.
	 */
	public static final MessageCode DUPLICATE_NAME_1 = new MessageCode("EJPDB0046E", RESOURCE, "DUPLICATE_NAME_1", DataStoreMessages.class.getClassLoader());
	/**
	 * Three constants with similar names exist: CONCURRENT_MODIFICATION_EXCEPTION_0 here at
	 * EJPDB0047E, and CONCURRENT_MODIFICATION_1 and CONCURRENT_MODIFICATION_2 at EJPDB0170E and
	 * EJPDB0178E. Their key strings differ, and each key matches its own field name.
	 */
	public static final MessageCode CONCURRENT_MODIFICATION_EXCEPTION_0 = new MessageCode("EJPDB0047E", RESOURCE, "CONCURRENT_MODIFICATION_EXCEPTION_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_RESOLVE_UNIQUE_NAME_1 = new MessageCode("EJPDB0048W", RESOURCE, "COULD_NOT_RESOLVE_UNIQUE_NAME_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_READ_ENCODED_OID_1 = new MessageCode("EJPDB0049W", RESOURCE, "COULD_NOT_READ_ENCODED_OID_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1 = new MessageCode("EJPDB0051E", RESOURCE, "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode RESOURCE_NOT_EXISTS_1 = new MessageCode("EJPDB0057E", RESOURCE, "RESOURCE_NOT_EXISTS_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0 = new MessageCode("EJPDB0058E", RESOURCE, "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CREDENTIAL_NOT_FOUND_0 = new MessageCode("EJPDB0059E", RESOURCE, "CREDENTIAL_NOT_FOUND_0", DataStoreMessages.class.getClassLoader());
	/**
	 * OBJECT_EXISTS_BUT_NOT_FOUND_0 here at EJPDB0060E has a sibling,
	 * OBJECT_EXISTS_BUT_NOT_FOUND_2, at EJPDB0174E. As with the other paired stems, the two are
	 * independent constants.
	 */
	public static final MessageCode OBJECT_EXISTS_BUT_NOT_FOUND_0 = new MessageCode("EJPDB0060E", RESOURCE, "OBJECT_EXISTS_BUT_NOT_FOUND_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DATASOURCE_NOT_FOUND_1 = new MessageCode("EJPDB0061E", RESOURCE, "DATASOURCE_NOT_FOUND_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode USERTRANSACTION_NOT_FOUND_0 = new MessageCode("EJPDB0062E", RESOURCE, "USERTRANSACTION_NOT_FOUND_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1 = new MessageCode("EJPDB0063W", RESOURCE, "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0 = new MessageCode("EJPDB0064E", RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode ERROR_DURING_DELETION_OF_WEB_MODULE_1 = new MessageCode("EJPDB0065E", RESOURCE, "ERROR_DURING_DELETION_OF_WEB_MODULE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0 = new MessageCode("EJPDB0066E", RESOURCE, "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode GUPID_FORMAT_INVALID_1 = new MessageCode("EJPDB0067E", RESOURCE, "GUPID_FORMAT_INVALID_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNABLE_TO_RETRIEVE_UNIQUE_NAME_0 = new MessageCode("EJPDB0068E", RESOURCE, "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INVALID_PREFERENCE_DATA_1 = new MessageCode("EJPDB0069E", RESOURCE, "INVALID_PREFERENCE_DATA_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0 = new MessageCode("EJPDB0070E", RESOURCE, "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNRESOLVABLE_OBJECT_CYCLE_1 = new MessageCode("EJPDB0071E", RESOURCE, "UNRESOLVABLE_OBJECT_CYCLE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CLEANUP_RESOURCE_CYCLE_1 = new MessageCode("EJPDB0072E", RESOURCE, "CLEANUP_RESOURCE_CYCLE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode LPID_NULL_FOR_SCOPED_RESOURCE_1 = new MessageCode("EJPDB0073E", RESOURCE, "LPID_NULL_FOR_SCOPED_RESOURCE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode HIGHEST_LPID_NOT_RETRIEVED_0 = new MessageCode("EJPDB0074E", RESOURCE, "HIGHEST_LPID_NOT_RETRIEVED_0", DataStoreMessages.class.getClassLoader());
	/**
	 * The five IDGENERATOR constants from here through ACCESS_TO_DESTROYED_IDGENERATOR_1 take the
	 * contiguous codes EJPDB0075 to EJPDB0079. Their final letters, in order, are W, W, E, W and
	 * E.
	 */
	public static final MessageCode UNSCOPED_IDGENERATOR_IS_NULL_1 = new MessageCode("EJPDB0075W", RESOURCE, "UNSCOPED_IDGENERATOR_IS_NULL_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode SCOPED_IDGENERATOR_IS_NULL_1 = new MessageCode("EJPDB0076W", RESOURCE, "SCOPED_IDGENERATOR_IS_NULL_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INSERT_OF_IDGENERATOR_FAILED_0 = new MessageCode("EJPDB0077E", RESOURCE, "INSERT_OF_IDGENERATOR_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_DELETE_ALL_IDGENERATORS_0 = new MessageCode("EJPDB0078W", RESOURCE, "COULD_NOT_DELETE_ALL_IDGENERATORS_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode ACCESS_TO_DESTROYED_IDGENERATOR_1 = new MessageCode("EJPDB0079E", RESOURCE, "ACCESS_TO_DESTROYED_IDGENERATOR_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode VIRTUAL_PORTAL_MAPPING_ERROR_0 = new MessageCode("EJPDB0080E", RESOURCE, "VIRTUAL_PORTAL_MAPPING_ERROR_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DELETE_CACHE_NAME_NOT_POSSIBLE_0 = new MessageCode("EJPDB0081E", RESOURCE, "DELETE_CACHE_NAME_NOT_POSSIBLE_0", DataStoreMessages.class.getClassLoader());
	/**
	 * Test outcomes come in adjacent pairs. Case sensitivity uses EJPDB0082I and EJPDB0083W,
	 * character encoding uses EJPDB0084I and EJPDB0085W, page lock uses EJPDB0095I and EJPDB0096W,
	 * and layout uses EJPDB0158I and EJPDB0159E. The success member of each pair ends in I; the
	 * failure member ends in W, except for layout, which ends in E.
	 */
	public static final MessageCode DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0 = new MessageCode("EJPDB0082I", RESOURCE, "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_CASE_SENSITIVITY_TEST_FAILED_0 = new MessageCode("EJPDB0083W", RESOURCE, "DB_CASE_SENSITIVITY_TEST_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0 = new MessageCode("EJPDB0084I", RESOURCE, "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_CHARACTER_ENCODING_TEST_FAILED_0 = new MessageCode("EJPDB0085W", RESOURCE, "DB_CHARACTER_ENCODING_TEST_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode HOST_NAME_UNKNOWN_2 = new MessageCode("EJPDB0086W", RESOURCE, "HOST_NAME_UNKNOWN_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode PROCESS_ID_COULD_NOT_BE_RETRIEVED_2 = new MessageCode("EJPDB0087W", RESOURCE, "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode TRANSACTIONCONTROL_NOT_FOUND_0 = new MessageCode("EJPDB0088E", RESOURCE, "TRANSACTIONCONTROL_NOT_FOUND_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode PORTAL_ID_WAS_NULL_0 = new MessageCode("EJPDB0089E", RESOURCE, "PORTAL_ID_WAS_NULL_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode PORTAL_ID_ILLEGAL_FORMAT_0 = new MessageCode("EJPDB0090E", RESOURCE, "PORTAL_ID_ILLEGAL_FORMAT_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INVALID_ATTRIBUTE_SPECIFIED_1 = new MessageCode("EJPDB0091E", RESOURCE, "INVALID_ATTRIBUTE_SPECIFIED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode VP_DOES_NOT_EXIST_0 = new MessageCode("EJPDB0092E", RESOURCE, "VP_DOES_NOT_EXIST_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode JNDI_NAME_NOT_BOUND_1 = new MessageCode("EJPDB0093E", RESOURCE, "JNDI_NAME_NOT_BOUND_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode ERROR_IN_REGEXP_1 = new MessageCode("EJPDB0094E", RESOURCE, "ERROR_IN_REGEXP_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_PAGE_LOCK_TEST_SUCCESSFUL_0 = new MessageCode("EJPDB0095I", RESOURCE, "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_PAGE_LOCK_TEST_FAILED_0 = new MessageCode("EJPDB0096W", RESOURCE, "DB_PAGE_LOCK_TEST_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_CREATE_UNIQUE_NAME_2 = new MessageCode("EJPDB0097E", RESOURCE, "COULD_NOT_CREATE_UNIQUE_NAME_2", DataStoreMessages.class.getClassLoader());
	/**
	 * DATABASE_ACCESS_ERROR_3 and DATABASE_ACCESS_ERROR_4 take the consecutive codes EJPDB0098E
	 * and EJPDB0099E, far from _0 and _1 at the top of the class. Codes follow declaration order,
	 * not the digit in the name.
	 */
	public static final MessageCode DATABASE_ACCESS_ERROR_3 = new MessageCode("EJPDB0098E", RESOURCE, "DATABASE_ACCESS_ERROR_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DATABASE_ACCESS_ERROR_4 = new MessageCode("EJPDB0099E", RESOURCE, "DATABASE_ACCESS_ERROR_4", DataStoreMessages.class.getClassLoader());
	public static final MessageCode NO_DOMAINS_ASSIGNED_1 = new MessageCode("EJPDB0100E", RESOURCE, "NO_DOMAINS_ASSIGNED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DOMAIN_NOT_AVAILABLE_1 = new MessageCode("EJPDB0101E", RESOURCE, "DOMAIN_NOT_AVAILABLE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode RELEASE_CAUSED_ERROR_1 = new MessageCode("EJPDB0102E", RESOURCE, "RELEASE_CAUSED_ERROR_1", DataStoreMessages.class.getClassLoader());
	/**
	 * The domain tracker constants from here through DOMAIN_TRACKER_INIT_FAILED_1 occupy the
	 * consecutive codes EJPDB0103E to EJPDB0109E, and every one of them ends in E.
	 */
	public static final MessageCode DOMAIN_TRACKER_CANNOT_BE_STARTED_1 = new MessageCode("EJPDB0103E", RESOURCE, "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0 = new MessageCode("EJPDB0104E", RESOURCE, "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0 = new MessageCode("EJPDB0105E", RESOURCE, "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_INSTANTIATE_DOMAIN_TRACKER_1 = new MessageCode("EJPDB0106E", RESOURCE, "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_ACCESS_DOMAIN_TRACKER_1 = new MessageCode("EJPDB0107E", RESOURCE, "CANNOT_ACCESS_DOMAIN_TRACKER_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1 = new MessageCode("EJPDB0108E", RESOURCE, "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DOMAIN_TRACKER_INIT_FAILED_1 = new MessageCode("EJPDB0109E", RESOURCE, "DOMAIN_TRACKER_INIT_FAILED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode NO_RESOURCE_HOME_ASSIGNED_2 = new MessageCode("EJPDB0110E", RESOURCE, "NO_RESOURCE_HOME_ASSIGNED_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode NO_RESOURCE_HOME_RETURNED_2 = new MessageCode("EJPDB0111E", RESOURCE, "NO_RESOURCE_HOME_RETURNED_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode WRONG_DATABASE_DOMAIN_ASSIGNED_2 = new MessageCode("EJPDB0112W", RESOURCE, "WRONG_DATABASE_DOMAIN_ASSIGNED_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INVALID_DATABASE_DOMAIN_IDS_1 = new MessageCode("EJPDB0113W", RESOURCE, "INVALID_DATABASE_DOMAIN_IDS_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNKNOWN_RESOURCE_TYPE_1 = new MessageCode("EJPDB0114W", RESOURCE, "UNKNOWN_RESOURCE_TYPE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3 = new MessageCode("EJPDB0115W", RESOURCE, "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1 = new MessageCode("EJPDB0116W", RESOURCE, "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", DataStoreMessages.class.getClassLoader());
	/**
	 * The code here is EJPDB0118I, directly after EJPDB0116W on the line above, so no constant in
	 * this class uses EJPDB0117.
	 */
	public static final MessageCode DOMAIN_AVAILABLE_AGAIN_1 = new MessageCode("EJPDB0118I", RESOURCE, "DOMAIN_AVAILABLE_AGAIN_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1 = new MessageCode("EJPDB0119E", RESOURCE, "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", DataStoreMessages.class.getClassLoader());
	/**
	 * SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3 here at EJPDB0120E precedes
	 * SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2 at EJPDB0125E. The higher name digit comes first in
	 * code order, which is one more case where the digit says nothing about position.
	 */
	public static final MessageCode SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3 = new MessageCode("EJPDB0120E", RESOURCE, "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode LOOKUP_OF_LPID_WITHOUT_MAPPING_1 = new MessageCode("EJPDB0121E", RESOURCE, "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_READ_MAPPING_FILE_1 = new MessageCode("EJPDB0122W", RESOURCE, "CANNOT_READ_MAPPING_FILE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1 = new MessageCode("EJPDB0123E", RESOURCE, "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode NEITHER_OID_NOR_UNIQUE_NAME_1 = new MessageCode("EJPDB0124E", RESOURCE, "NEITHER_OID_NOR_UNIQUE_NAME_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2 = new MessageCode("EJPDB0125E", RESOURCE, "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DIFFERENT_DOMAIN_ALREADY_SET_3 = new MessageCode("EJPDB0126E", RESOURCE, "DIFFERENT_DOMAIN_ALREADY_SET_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3 = new MessageCode("EJPDB0127E", RESOURCE, "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", DataStoreMessages.class.getClassLoader());
	/**
	 * Three JNDI constants are spread over the class: JNDI_NAME_NOT_BOUND_1 at EJPDB0093E, this
	 * one at EJPDB0128E, and JNDI_NAME_NOT_UNBOUND_1 at EJPDB0129W on the next line.
	 */
	public static final MessageCode JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2 = new MessageCode("EJPDB0128E", RESOURCE, "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode JNDI_NAME_NOT_UNBOUND_1 = new MessageCode("EJPDB0129W", RESOURCE, "JNDI_NAME_NOT_UNBOUND_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DOMAINS_NOT_AVAILABLE_0 = new MessageCode("EJPDB0130E", RESOURCE, "DOMAINS_NOT_AVAILABLE_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INTERNAL_ERROR_OID_AND_EXTID_FOUND_2 = new MessageCode("EJPDB0131E", RESOURCE, "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DOMAIN_INFO_MISSING_1 = new MessageCode("EJPDB0132E", RESOURCE, "DOMAIN_INFO_MISSING_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode LPID_TO_GUPID_MAPPING_MISSING_2 = new MessageCode("EJPDB0133E", RESOURCE, "LPID_TO_GUPID_MAPPING_MISSING_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode TXHELPER_START_FAILED_0 = new MessageCode("EJPDB0134E", RESOURCE, "TXHELPER_START_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COLUMN_DOES_NOT_EXIST_3 = new MessageCode("EJPDB0135W", RESOURCE, "COLUMN_DOES_NOT_EXIST_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode TABLE_LAYOUT_DETERMINATION_FAILED_2 = new MessageCode("EJPDB0136E", RESOURCE, "TABLE_LAYOUT_DETERMINATION_FAILED_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DIFFERENT_PERSISTER_ALREADY_SET_3 = new MessageCode("EJPDB0137E", RESOURCE, "DIFFERENT_PERSISTER_ALREADY_SET_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_ACCESS_FOR_UNBOUND_RESOURCE_1 = new MessageCode("EJPDB0138E", RESOURCE, "DB_ACCESS_FOR_UNBOUND_RESOURCE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode MACHINE_ID_NOT_SET_1 = new MessageCode("EJPDB0139E", RESOURCE, "MACHINE_ID_NOT_SET_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode SCHEDULER_TASK_NOT_CREATED_1 = new MessageCode("EJPDB0140E", RESOURCE, "SCHEDULER_TASK_NOT_CREATED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNKNOWN_DBMS_1 = new MessageCode("EJPDB0141E", RESOURCE, "UNKNOWN_DBMS_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNSAFE_TO_RELEASE_UNIQUE_NAME_2 = new MessageCode("EJPDB0142W", RESOURCE, "UNSAFE_TO_RELEASE_UNIQUE_NAME_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0 = new MessageCode("EJPDB0143E", RESOURCE, "INIT_OF_COLLATION_MAPPING_CAUSED_ERROR_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1 = new MessageCode("EJPDB0144E", RESOURCE, "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", DataStoreMessages.class.getClassLoader());
	/**
	 * Every initializer here runs during class initialization. If any MessageCode constructor
	 * threw, the JVM would fail initialization with ExceptionInInitializerError, and every later
	 * use of any field in this class would raise NoClassDefFoundError. One bad entry can therefore
	 * make all messages unavailable.
	 */
	public static final MessageCode CACHE_KEY_CLONING_FAILED_0 = new MessageCode("EJPDB0145E", RESOURCE, "CACHE_KEY_CLONING_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CREATE_OF_FED_RES_HOME_FAILED_1 = new MessageCode("EJPDB0146E", RESOURCE, "CREATE_OF_FED_RES_HOME_FAILED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_INSTANTIATE_CLASS_1 = new MessageCode("EJPDB0147E", RESOURCE, "CANNOT_INSTANTIATE_CLASS_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_START_CLEANUP_SERVICE_0 = new MessageCode("EJPDB0148I", RESOURCE, "CANNOT_START_CLEANUP_SERVICE_0", DataStoreMessages.class.getClassLoader());
	/**
	 * The six SETTING constants from here through FETCH_SIZE_SETTING_1 use the consecutive codes
	 * EJPDB0149I to EJPDB0154I, and each ends in I.
	 */
	public static final MessageCode LOCALE_FALLBACK_SETTING_1 = new MessageCode("EJPDB0149I", RESOURCE, "LOCALE_FALLBACK_SETTING_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode GLOBAL_TRANSACTION_SETTING_1 = new MessageCode("EJPDB0150I", RESOURCE, "GLOBAL_TRANSACTION_SETTING_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode PARAM_MARKER_AMOUNT_SETTING_1 = new MessageCode("EJPDB0151I", RESOURCE, "PARAM_MARKER_AMOUNT_SETTING_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1 = new MessageCode("EJPDB0152I", RESOURCE, "DEPENDANT_PARAM_MARKER_AMOUNT_SETTING_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode TRANSACTION_TIMEOUT_SETTING_1 = new MessageCode("EJPDB0153I", RESOURCE, "TRANSACTION_TIMEOUT_SETTING_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode FETCH_SIZE_SETTING_1 = new MessageCode("EJPDB0154I", RESOURCE, "FETCH_SIZE_SETTING_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_RETRIEVE_APP_ID_0 = new MessageCode("EJPDB0155W", RESOURCE, "CANNOT_RETRIEVE_APP_ID_0", DataStoreMessages.class.getClassLoader());
	/**
	 * The key string copies the long field name character for character, as it does for every
	 * constant in this class. A rename has to be applied to both the identifier and the quoted key
	 * if they are to stay matched.
	 */
	public static final MessageCode ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0 = new MessageCode("EJPDB0156W", RESOURCE, "ERROR_WHEN_REGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0 = new MessageCode("EJPDB0157W", RESOURCE, "ERROR_WHEN_UNREGISTERING_GLOBAL_TRANSACTION_LISTENER_DEBUG_MODULE_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_LAYOUT_TEST_SUCCESSFUL_0 = new MessageCode("EJPDB0158I", RESOURCE, "DB_LAYOUT_TEST_SUCCESSFUL_0", DataStoreMessages.class.getClassLoader());
	/**
	 * DB_LAYOUT_TEST_FAILED_0 here ends in E at EJPDB0159E, while DB_LAYOUT_TEST_FAILED_1 further
	 * down ends in W at EJPDB0167W. The same stem therefore appears under two different final
	 * letters.
	 */
	public static final MessageCode DB_LAYOUT_TEST_FAILED_0 = new MessageCode("EJPDB0159E", RESOURCE, "DB_LAYOUT_TEST_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_CHECKS_FAILED_0 = new MessageCode("EJPDB0160E", RESOURCE, "DB_CHECKS_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INCORRECT_DB_ENCODING_SETTING_1 = new MessageCode("EJPDB0161I", RESOURCE, "INCORRECT_DB_ENCODING_SETTING_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0 = new MessageCode("EJPDB0162E", RESOURCE, "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3 = new MessageCode("EJPDB0163E", RESOURCE, "UNIQUE_NAMES_NOT_SUPPORTED_FOR_OBJECTTYPE_3", DataStoreMessages.class.getClassLoader());
	/**
	 * DB_PAGE_LOCK_TEST_FAILED_3 here pairs with DB_PAGE_LOCK_TEST_FAILED_0 at EJPDB0096W.
	 * Likewise, DB_CHARACTER_ENCODING_TEST_FAILED_3 and _5 on the next two lines pair with _0 at
	 * EJPDB0085W. All of these end in W.
	 */
	public static final MessageCode DB_PAGE_LOCK_TEST_FAILED_3 = new MessageCode("EJPDB0164W", RESOURCE, "DB_PAGE_LOCK_TEST_FAILED_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_CHARACTER_ENCODING_TEST_FAILED_3 = new MessageCode("EJPDB0165W", RESOURCE, "DB_CHARACTER_ENCODING_TEST_FAILED_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_CHARACTER_ENCODING_TEST_FAILED_5 = new MessageCode("EJPDB0166W", RESOURCE, "DB_CHARACTER_ENCODING_TEST_FAILED_5", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_LAYOUT_TEST_FAILED_1 = new MessageCode("EJPDB0167W", RESOURCE, "DB_LAYOUT_TEST_FAILED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CLEANUP_OF_RESOURCE_FAILED_1 = new MessageCode("EJPDB0168E", RESOURCE, "CLEANUP_OF_RESOURCE_FAILED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DUPLICATE_NAME_3 = new MessageCode("EJPDB0169E", RESOURCE, "DUPLICATE_NAME_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CONCURRENT_MODIFICATION_1 = new MessageCode("EJPDB0170E", RESOURCE, "CONCURRENT_MODIFICATION_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode OBJECT_NOT_FOUND_1 = new MessageCode("EJPDB0171E", RESOURCE, "OBJECT_NOT_FOUND_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode OBJECTS_NOT_FOUND_1 = new MessageCode("EJPDB0172E", RESOURCE, "OBJECTS_NOT_FOUND_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0 = new MessageCode("EJPDB0173E", RESOURCE, "MULTIPLE_VALUES_RETURNED_UNEXPECTEDLY_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode OBJECT_EXISTS_BUT_NOT_FOUND_2 = new MessageCode("EJPDB0174E", RESOURCE, "OBJECT_EXISTS_BUT_NOT_FOUND_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode PORT_DEF_LOOKUP_ERROR_1 = new MessageCode("EJPDB0175E", RESOURCE, "PORT_DEF_LOOKUP_ERROR_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INVALID_OBJECT_TYPE_1 = new MessageCode("EJPDB0176E", RESOURCE, "INVALID_OBJECT_TYPE_1", DataStoreMessages.class.getClassLoader());
	/**
	 * The code here is EJPDB0178E, directly after EJPDB0176E on the line above, so no constant in
	 * this class uses EJPDB0177.
	 */
	public static final MessageCode CONCURRENT_MODIFICATION_2 = new MessageCode("EJPDB0178E", RESOURCE, "CONCURRENT_MODIFICATION_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode JDBC_SPEC_LEVEL_TOO_LOW_5 = new MessageCode("EJPDB0179W", RESOURCE, "JDBC_SPEC_LEVEL_TOO_LOW_5", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CLEANUP_RESOURCES_FOUND_FOR_DELETION_1 = new MessageCode("EJPDB0180I", RESOURCE, "CLEANUP_RESOURCES_FOUND_FOR_DELETION_1", DataStoreMessages.class.getClassLoader());
	/**
	 * The last constant, with the highest code in the class, EJPDB0181I. A new entry appended
	 * below keeps codes ascending only if it uses a higher number. The JVM runs class
	 * initialization once per loader, and the Java language guarantees that other threads see all
	 * these final fields fully assigned once initialization completes.
	 */
	public static final MessageCode CLEANUP_RESOURCES_PROCESSED_2 = new MessageCode("EJPDB0181I", RESOURCE, "CLEANUP_RESOURCES_PROCESSED_2", DataStoreMessages.class.getClassLoader());
}
