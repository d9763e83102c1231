/*
 * Holds shared MessageCode constants for the datastore package. Each constant pairs a message id
 * with a key in one resource bundle and a class loader used to reach that bundle. Every field is
 * static final and built during initialization of the holder, in declaration order, so the first
 * access to any constant creates all of them. The first group gets its loader by loading the
 * bundle's class through classForName; the second group uses the holder's own loader directly. No
 * instances exist, and callers only read the constants.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.MessageCode;

/**
 * This enumeration holds all of the MessageCode instances
 * that may be used by classes within this package (which spans
 * the entire WPS datastore).
 */
public final class DataStoreMessages {

    /**
     * The copyright notice for this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) Copyright Northwind Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /**
     * The name of the ResourceBundle that holds the message definitions.
     */
    private static final String RESOURCE = "com.ibm.wps.datastore.resources.DataStoreMessages";


    // This class serves as a 'static bag' for the message definitions.
    // There should be no instances.
    private DataStoreMessages() { };



	//----------------------------------------------------------------------
	// 0s Messages
	//----------------------------------------------------------------------

    /**
     * <code>DATABASE_ACCESS_ERROR_1=DSTO0001E</code>
     */
    public static final MessageCode DATABASE_ACCESS_ERROR_1 = new MessageCode("DSTO0001E", RESOURCE,
                                                                            "DATABASE_ACCESS_ERROR_1",
                                                                            classForName(RESOURCE).getClassLoader());

    /**
     * <code>DATABASE_ACCESS_ERROR_0=DSTO0002E</code>
     */
    public static final MessageCode DATABASE_ACCESS_ERROR_0 = new MessageCode("DSTO0002E", RESOURCE,
                                                                            "DATABASE_ACCESS_ERROR_0",
                                                                            classForName(RESOURCE).getClassLoader());
    
    /**
     * <code>CLEANUP_ERROR_0=DSTO0003E</code>
     */
    public static final MessageCode CLEANUP_ERROR_0 = new MessageCode("DSTO0003E", RESOURCE,
                                                                            "CLEANUP_ERROR_0",
                                                                            classForName(RESOURCE).getClassLoader());
	
	/**
	 * <code>ERROR_IGNORED_1=DSTO0009E</code>
	 */
	public static final MessageCode ERROR_IGNORED_1 = new MessageCode( "DSTO0009E",
																RESOURCE,
																"ERROR_IGNORED_1",
																classForName(RESOURCE).getClassLoader());


	/**
	 * <code>INTERNAL_ERROR_0=DSTO0013E</code>
	 */
	public static final MessageCode INTERNAL_ERROR_0 =
	  new MessageCode( "DSTO0013E",
	                    RESOURCE,
	                    "INTERNAL_ERROR_0",
	                     classForName(RESOURCE).getClassLoader() );

	 /**
	  * <code>FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3=DSTO0014W</code>
	  */
	 public static final MessageCode FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3=  new MessageCode("DSTO0014W",
																		RESOURCE ,
																		"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3",
																		 classForName(RESOURCE).getClassLoader());


	/**
	 * <code>NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2=DSTO0015W</code>
	 */
	public static final MessageCode NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2 =  new MessageCode("DSTO0015W",
																		RESOURCE,
																		"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2",
																		 classForName(RESOURCE).getClassLoader());

	/**
	  * <code>KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1=DSTO0016W</code>
	  */
	 public static final MessageCode KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1 = new MessageCode("DSTO0016W",
																					RESOURCE,
																					"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1",
																					 classForName(RESOURCE).getClassLoader());


	 /**
	  * <code>FILE_NOT_FOUND_1=DSTO0017E</code>
	  */
	public static final MessageCode FILE_NOT_FOUND_1 = new MessageCode("DSTO0017E",
																			RESOURCE,
																			"FILE_NOT_FOUND_1",
																			classForName(RESOURCE).getClassLoader());

	/**
	 * <code>DATABASE_CHANGED_1=DSTO0030E</code>
	 */
	public static final MessageCode DATABASE_CHANGED_1 =
		new MessageCode("DSTO0030E",
		                RESOURCE,
		                "DATABASE_CHANGED_1",
		                classForName(RESOURCE).getClassLoader());


	/**
	 * <code>OBJECT_NOT_FOUND_0=DSTO0031E</code>
	 */
	public static final MessageCode OBJECT_NOT_FOUND_0 =
		new MessageCode("DSTO0031E",
		                RESOURCE,
		                "OBJECT_NOT_FOUND_0",
		                classForName(RESOURCE).getClassLoader());



	/**
	 * <code>OID_ALLOCATION_FAILED_0=DSTO0032E</code>
	 */
	public static final MessageCode OID_ALLOCATION_FAILED_0 =
		new MessageCode("DSTO0032E",
		                RESOURCE,
		                "OID_ALLOCATION_FAILED_0",
		                classForName(RESOURCE).getClassLoader());



	/**
	 * <code>RUNTIME_EXCEPTION_OCCURRED_0=DSTO0033E</code>
	 */
	public static final MessageCode RUNTIME_EXCEPTION_OCCURRED_0 =
		new MessageCode("DSTO0033E",
		                RESOURCE,
		                "RUNTIME_EXCEPTION_OCCURRED_0",
		                classForName(RESOURCE).getClassLoader());



	/**
	 * <code>COULD_NOT_UPDATE_ID_TABLE_0=DSTO0034E</code>
	 */
	public static final MessageCode COULD_NOT_UPDATE_ID_TABLE_0 =
		new MessageCode("DSTO0034E",
		                RESOURCE,
		                "COULD_NOT_UPDATE_ID_TABLE_0",
		                classForName(RESOURCE).getClassLoader());



	/**
	 * <code>COULD_NOT_READ_ID_TABLE_0=DSTO0035E</code>
	 */
	public static final MessageCode COULD_NOT_READ_ID_TABLE_0 =
		new MessageCode("DSTO0035E",
		                RESOURCE,
		                "COULD_NOT_READ_ID_TABLE_0",
		                classForName(RESOURCE).getClassLoader());



	/**
	 * <code>UNABLE_TO_INSERT_REASON_UNKNOWN_0=DSTO0036E</code>
	 */
	public static final MessageCode UNABLE_TO_INSERT_REASON_UNKNOWN_0 =
		new MessageCode("DSTO0036E",
		                RESOURCE,
		                "UNABLE_TO_INSERT_REASON_UNKNOWN_0",
		                classForName(RESOURCE).getClassLoader());



	/**
	 * <code>ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1=DSTO0037E</code>
	 */
	public static final MessageCode ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1 =
		new MessageCode("DSTO0037E",
		                RESOURCE,
		                "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1",
		                classForName(RESOURCE).getClassLoader());



	/**
	 * <code>MULTIPLE_VALUES_RETURNED_0=DSTO0038E</code>
	 */
	public static final MessageCode MULTIPLE_VALUES_RETURNED_0 =
		new MessageCode("DSTO0038E",
		                RESOURCE,
		                "MULTIPLE_VALUES_RETURNED_0",
		                classForName(RESOURCE).getClassLoader());



	/**
	 * <code>NO_VALUE_FOUND_3=DSTO0039E</code>
	 */
	public static final MessageCode NO_VALUE_FOUND_3 =
		new MessageCode("DSTO0039E",
		                RESOURCE,
		                "NO_VALUE_FOUND_3",
		                classForName(RESOURCE).getClassLoader());

	/**
	 * <code>DUPLICATE_NAME_1=DSTO0046E</code>
	 */
	public static final MessageCode DUPLICATE_NAME_1 =
		new MessageCode("DSTO0046E",
		                RESOURCE,
		                "DUPLICATE_NAME_1",
		                classForName(RESOURCE).getClassLoader());

	/**
	 * <code>CONCURRENT_MODIFICATION_EXCEPTION_0=DSTO0047E</code>
	 */
	public static final MessageCode CONCURRENT_MODIFICATION_EXCEPTION_0 =
		new MessageCode("DSTO0047E",
		                RESOURCE,
		                "CONCURRENT_MODIFICATION_EXCEPTION_0",
		                classForName(RESOURCE).getClassLoader());

	/**
	 * <code>COULD_NOT_RESOLVE_UNIQUE_NAME_1=DSTO0048W</code>
	 */
	public static final MessageCode COULD_NOT_RESOLVE_UNIQUE_NAME_1 =
        new MessageCode("DSTO0048W",
                        RESOURCE,
                        "COULD_NOT_RESOLVE_UNIQUE_NAME_1",
                        classForName(RESOURCE).getClassLoader());

	/**
	 * <code>COULD_NOT_READ_ENCODED_OID_1=DSTO0049W</code>
	 */
	public static final MessageCode COULD_NOT_READ_ENCODED_OID_1 =
        new MessageCode("DSTO0049W",
                        RESOURCE,
                        "COULD_NOT_READ_ENCODED_OID_1",
                        classForName(RESOURCE).getClassLoader());

	/**
	 * <code>COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1=DSTO0051E</code>
	 */
	public static final MessageCode COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1 =
        new MessageCode("DSTO0051E",
                        RESOURCE,
                        "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1",
                        classForName(RESOURCE).getClassLoader());
           
           
	/**
	 * <code>RESOURCE_NOT_EXISTS_1=DSTO0057E</code>
	 */
	public static final MessageCode RESOURCE_NOT_EXISTS_1 =
		new MessageCode("DSTO0057E",
						RESOURCE,
						"RESOURCE_NOT_EXISTS_1",
						classForName(RESOURCE).getClassLoader());
	
	/**
	 * <code>CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0=DSTO0058E</code>
	 */
	public static final MessageCode CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0 =
		new MessageCode("DSTO0058E",
						RESOURCE,
						"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
						classForName(RESOURCE).getClassLoader());

	/**
	 * <code>CREDENTIAL_NOT_FOUND_0=DSTO0059E</code>
	 */
	public static final MessageCode CREDENTIAL_NOT_FOUND_0 = new MessageCode("DSTO0059E",
																			RESOURCE,
																			"CREDENTIAL_NOT_FOUND_0",
																			classForName(RESOURCE).getClassLoader());

	/**
	 * <code>OBJECT_EXISTS_BUT_NOT_FOUND_0=DSTO0060E</code>
	 */
	public static final MessageCode OBJECT_EXISTS_BUT_NOT_FOUND_0 = new MessageCode("DSTO0060E",
																			RESOURCE,
																			"OBJECT_EXISTS_BUT_NOT_FOUND_0",
																			classForName(RESOURCE).getClassLoader());

	/**
	 * <code>DATASOURCE_NOT_FOUND_1=DSTO0061E</code>
	 */
	public static final MessageCode DATASOURCE_NOT_FOUND_1 = new MessageCode("DSTO0061E",
																			RESOURCE,
																			"DATASOURCE_NOT_FOUND_1",
																			classForName(RESOURCE).getClassLoader());

	/**
	 * <code>USERTRANSACTION_NOT_FOUND_0=DSTO0062E</code>
	 */
	public static final MessageCode USERTRANSACTION_NOT_FOUND_0 = new MessageCode("DSTO0062E",
																			RESOURCE,
																			"USERTRANSACTION_NOT_FOUND_0",
																			classForName(RESOURCE).getClassLoader());

	/**
	 * <code>TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1=DSTO0063W</code>
	 */
	public static final MessageCode TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1 = new MessageCode("DSTO0063W",
	                                                					RESOURCE,
	                                                					"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1",
	                                                					classForName(RESOURCE).getClassLoader());

	/**
	 * <code>SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0=DSTO0064E</code>
	 */
	public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0 = new MessageCode("DSTO0064E",
	                					                                RESOURCE,
	                					                                "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0",
	                					                                classForName(RESOURCE).getClassLoader());

    
	/**
	 * <code>ERROR_DURING_DELETION_OF_WEB_MODULE_1=DSTO0065E</code>
	 */
	public static final MessageCode ERROR_DURING_DELETION_OF_WEB_MODULE_1 = new MessageCode("DSTO0065E",
	                					                                RESOURCE,
	                					                                "ERROR_DURING_DELETION_OF_WEB_MODULE_1",
	                					                                classForName(RESOURCE).getClassLoader());

	/**
	 * <code>SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0=DSTO0066E</code>
	 */
	public static final MessageCode SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0 = new MessageCode("DSTO0066E",
	                					                                RESOURCE,
	                					                                "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
	                					                                classForName(RESOURCE).getClassLoader());
	
	/**
	 * <code>GUPID_FORMAT_INVALID_1=DSTO0067E</code>
	 */
	public static final MessageCode GUPID_FORMAT_INVALID_1 = new MessageCode("DSTO0067E",
                                                					RESOURCE,
                                                					"GUPID_FORMAT_INVALID_1",
                                                					classForName(RESOURCE).getClassLoader());
	
	/**
	 * <code>UNABLE_TO_RETRIEVE_UNIQUE_NAME_0=DSTO0068E</code>
	 */
	public static final MessageCode UNABLE_TO_RETRIEVE_UNIQUE_NAME_0 = new MessageCode("DSTO0068E",
                                                					RESOURCE,
                                                					"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0",
                                                					classForName(RESOURCE).getClassLoader());
	
	/**
	 * <code>INVALID_PREFERENCE_DATA_1=DSTO0069E</code>
	 */
	public static final MessageCode INVALID_PREFERENCE_DATA_1 = new MessageCode("DSTO0069E",
                                                					RESOURCE,
                                                					"INVALID_PREFERENCE_DATA_1",
                                                					classForName(RESOURCE).getClassLoader());

    /**
     * Loads and initializes the named class with Class.forName, which resolves it through the
     * defining loader of this holder, and returns the Class object. Field initializers call it
     * with RESOURCE, which as a compile-time constant is already usable during static
     * initialization, as is this static method wherever it is declared. The loader of the returned
     * class is the one that actually defined the bundle class, which may be a parent of this
     * holder's loader. This needs a class with the bundle's exact name to exist, so a bundle
     * present only as a properties file would not satisfy it.
     */
    static Class classForName( String clName )
    {
        // A checked ClassNotFoundException cannot escape a static field initializer, so it is
        // caught here and turned into an unchecked Error.
        try
        {
            // Called once for each field in the first group. After the first call the class is
            // already loaded, so later calls with the same loader return that same Class object.
            return Class.forName( clName );
        }
        catch( final ClassNotFoundException cnfe )
        {
          // NoClassDefFoundError is an Error, so it leaves static initialization as is rather than
          // wrapped. A missing bundle class therefore aborts initialization of the whole holder.
          // Any later access to DataStoreMessages then fails with NoClassDefFoundError, not just
          // the affected constant. Only the message text of the caught exception is passed on.
          throw new NoClassDefFoundError( cnfe.getMessage() );
        }
    }
	/**
	 * From here on, each constant passes this holder's own class loader instead of calling
	 * classForName. These fields do not depend on a class named after the bundle and cannot fail
	 * on that lookup. If the bundle class is defined by a parent loader, the two groups hand
	 * MessageCode different loaders for the same RESOURCE. As in the first group, the key string
	 * repeats the field name exactly.
	 */
	public static final MessageCode ACCESS_TO_DESTROYED_IDGENERATOR_1 = new MessageCode("EJPDB0079E", RESOURCE, "ACCESS_TO_DESTROYED_IDGENERATOR_1", DataStoreMessages.class.getClassLoader());
	/**
	 * Ids in this group use a different prefix from the first group and are not in ascending
	 * order. Find a constant by its field name, not by where its id would sort.
	 */
	public static final MessageCode CACHE_KEY_CLONING_FAILED_0 = new MessageCode("EJPDB0145E", RESOURCE, "CACHE_KEY_CLONING_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_ACCESS_DOMAIN_TRACKER_1 = new MessageCode("EJPDB0107E", RESOURCE, "CANNOT_ACCESS_DOMAIN_TRACKER_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_INSTANTIATE_CLASS_1 = new MessageCode("EJPDB0147E", RESOURCE, "CANNOT_INSTANTIATE_CLASS_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_INSTANTIATE_DOMAIN_TRACKER_1 = new MessageCode("EJPDB0106E", RESOURCE, "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0 = new MessageCode("EJPDB0105E", RESOURCE, "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", DataStoreMessages.class.getClassLoader());
	/**
	 * Each constant is built on its own, and no field reads another field except RESOURCE, so
	 * reordering or inserting declarations does not change any value. If a MessageCode constructor
	 * threw, though, it would abort initialization of the holder just like a failed class lookup.
	 */
	public static final MessageCode CLEANUP_RESOURCE_CYCLE_1 = new MessageCode("EJPDB0072E", RESOURCE, "CLEANUP_RESOURCE_CYCLE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_DELETE_ALL_IDGENERATORS_0 = new MessageCode("EJPDB0078W", RESOURCE, "COULD_NOT_DELETE_ALL_IDGENERATORS_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1 = new MessageCode("EJPDB0144E", RESOURCE, "COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1 = new MessageCode("EJPDB0119E", RESOURCE, "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode CREATE_OF_FED_RES_HOME_FAILED_1 = new MessageCode("EJPDB0146E", RESOURCE, "CREATE_OF_FED_RES_HOME_FAILED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0 = new MessageCode("EJPDB0070E", RESOURCE, "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", DataStoreMessages.class.getClassLoader());
	/**
	 * The failure constant and its success counterpart below are separate constants with separate
	 * ids and keys. A caller reporting the outcome of the case-sensitivity test must choose
	 * between them, because one does not stand in for the other.
	 */
	public static final MessageCode DB_CASE_SENSITIVITY_TEST_FAILED_0 = new MessageCode("EJPDB0083W", RESOURCE, "DB_CASE_SENSITIVITY_TEST_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0 = new MessageCode("EJPDB0082I", RESOURCE, "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", DataStoreMessages.class.getClassLoader());
	/**
	 * Same pairing as the case-sensitivity constants: failure and success for the
	 * character-encoding test have distinct ids, and each looks up its own key in the bundle.
	 */
	public static final MessageCode DB_CHARACTER_ENCODING_TEST_FAILED_0 = new MessageCode("EJPDB0085W", RESOURCE, "DB_CHARACTER_ENCODING_TEST_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0 = new MessageCode("EJPDB0084I", RESOURCE, "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", DataStoreMessages.class.getClassLoader());
	/**
	 * This constant and the one below share a name pattern and carry neighbouring ids, but they
	 * are independent codes. Each key must be present in the bundle under its own field name.
	 */
	public static final MessageCode DIFFERENT_DOMAIN_ALREADY_SET_3 = new MessageCode("EJPDB0126E", RESOURCE, "DIFFERENT_DOMAIN_ALREADY_SET_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3 = new MessageCode("EJPDB0127E", RESOURCE, "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DOMAIN_AVAILABLE_AGAIN_1 = new MessageCode("EJPDB0118I", RESOURCE, "DOMAIN_AVAILABLE_AGAIN_1", DataStoreMessages.class.getClassLoader());
	/**
	 * DOMAIN_NOT_AVAILABLE_1 and DOMAIN_AVAILABLE_AGAIN_1 above are separate codes, so logging
	 * recovery needs the other constant rather than a variation of this one.
	 */
	public static final MessageCode DOMAIN_NOT_AVAILABLE_1 = new MessageCode("EJPDB0101E", RESOURCE, "DOMAIN_NOT_AVAILABLE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DOMAIN_TRACKER_CANNOT_BE_STARTED_1 = new MessageCode("EJPDB0103E", RESOURCE, "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode DOMAIN_TRACKER_INIT_FAILED_1 = new MessageCode("EJPDB0109E", RESOURCE, "DOMAIN_TRACKER_INIT_FAILED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1 = new MessageCode("EJPDB0108E", RESOURCE, "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", DataStoreMessages.class.getClassLoader());
	/**
	 * Like every constant in this group, this one is created as soon as the holder is first
	 * touched, even if no caller ever reports it.
	 */
	public static final MessageCode HIGHEST_LPID_NOT_RETRIEVED_0 = new MessageCode("EJPDB0074E", RESOURCE, "HIGHEST_LPID_NOT_RETRIEVED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode HOST_NAME_UNKNOWN_2 = new MessageCode("EJPDB0086W", RESOURCE, "HOST_NAME_UNKNOWN_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0 = new MessageCode("EJPDB0104E", RESOURCE, "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INSERT_OF_IDGENERATOR_FAILED_0 = new MessageCode("EJPDB0077E", RESOURCE, "INSERT_OF_IDGENERATOR_FAILED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode INVALID_ATTRIBUTE_SPECIFIED_1 = new MessageCode("EJPDB0091E", RESOURCE, "INVALID_ATTRIBUTE_SPECIFIED_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode JNDI_NAME_NOT_BOUND_1 = new MessageCode("EJPDB0093E", RESOURCE, "JNDI_NAME_NOT_BOUND_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode LPID_NULL_FOR_SCOPED_RESOURCE_1 = new MessageCode("EJPDB0073E", RESOURCE, "LPID_NULL_FOR_SCOPED_RESOURCE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode LPID_TO_GUPID_MAPPING_MISSING_2 = new MessageCode("EJPDB0133E", RESOURCE, "LPID_TO_GUPID_MAPPING_MISSING_2", DataStoreMessages.class.getClassLoader());
	/**
	 * OBJECT_NOT_FOUND_1 is not the same constant as OBJECT_NOT_FOUND_0 in the first group. It has
	 * a different id, a different key and a different source for its loader, although both point
	 * at the same bundle, so switching a caller between them changes the message it reports.
	 */
	public static final MessageCode OBJECT_NOT_FOUND_1 = new MessageCode("EJPDB0171E", RESOURCE, "OBJECT_NOT_FOUND_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode PORTAL_ID_ILLEGAL_FORMAT_0 = new MessageCode("EJPDB0090E", RESOURCE, "PORTAL_ID_ILLEGAL_FORMAT_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode PORTAL_ID_WAS_NULL_0 = new MessageCode("EJPDB0089E", RESOURCE, "PORTAL_ID_WAS_NULL_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode PROCESS_ID_COULD_NOT_BE_RETRIEVED_2 = new MessageCode("EJPDB0087W", RESOURCE, "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", DataStoreMessages.class.getClassLoader());
	/**
	 * SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2 and the _3 constant below differ only by suffix.
	 * They still carry different ids and keys, so each resolves against its own bundle entry.
	 */
	public static final MessageCode SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2 = new MessageCode("EJPDB0125E", RESOURCE, "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", DataStoreMessages.class.getClassLoader());
	public static final MessageCode SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3 = new MessageCode("EJPDB0120E", RESOURCE, "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", DataStoreMessages.class.getClassLoader());
	/**
	 * SCOPED_IDGENERATOR_IS_NULL_1 and UNSCOPED_IDGENERATOR_IS_NULL_1 further down are distinct
	 * codes with adjacent ids; a caller picks the one that matches the generator it checked.
	 */
	public static final MessageCode SCOPED_IDGENERATOR_IS_NULL_1 = new MessageCode("EJPDB0076W", RESOURCE, "SCOPED_IDGENERATOR_IS_NULL_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode TRANSACTIONCONTROL_NOT_FOUND_0 = new MessageCode("EJPDB0088E", RESOURCE, "TRANSACTIONCONTROL_NOT_FOUND_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode TXHELPER_START_FAILED_0 = new MessageCode("EJPDB0134E", RESOURCE, "TXHELPER_START_FAILED_0", DataStoreMessages.class.getClassLoader());
	/**
	 * All constants here are public static final references, so callers share one MessageCode
	 * instance per field rather than creating their own.
	 */
	public static final MessageCode UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0 = new MessageCode("EJPDB0162E", RESOURCE, "UNEXPECTED_TRANSACTION_ROLLBACK_OCCURRED_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNRESOLVABLE_OBJECT_CYCLE_1 = new MessageCode("EJPDB0071E", RESOURCE, "UNRESOLVABLE_OBJECT_CYCLE_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode UNSCOPED_IDGENERATOR_IS_NULL_1 = new MessageCode("EJPDB0075W", RESOURCE, "UNSCOPED_IDGENERATOR_IS_NULL_1", DataStoreMessages.class.getClassLoader());
	public static final MessageCode VIRTUAL_PORTAL_MAPPING_ERROR_0 = new MessageCode("EJPDB0080E", RESOURCE, "VIRTUAL_PORTAL_MAPPING_ERROR_0", DataStoreMessages.class.getClassLoader());
	public static final MessageCode VP_DOES_NOT_EXIST_0 = new MessageCode("EJPDB0092E", RESOURCE, "VP_DOES_NOT_EXIST_0", DataStoreMessages.class.getClassLoader());
	/**
	 * The id of this last constant sorts before every other id in the group, which shows the group
	 * is not kept in id order. Declaration order has no effect on any value here, so a new
	 * constant can be added at the end. It should follow the same pattern: the id, RESOURCE, a key
	 * equal to the field name, and this holder's loader.
	 */
	public static final MessageCode INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1 = new MessageCode("EJPDB0004E", RESOURCE, "INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1", DataStoreMessages.class.getClassLoader());
}
