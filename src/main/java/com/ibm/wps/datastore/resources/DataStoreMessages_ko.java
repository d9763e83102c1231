package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/***************************************************************************
 *  Contains error and information messages.  
 **************************************************************************/
public class DataStoreMessages_ko extends ListResourceBundle
{

	/***********************************************************************
     * Overrides the superclass method to return the resources.
     * @return the contents of the resources
     **********************************************************************/
	public Object[][] getContents()
	{
		// The shared static array is returned as is, not a copy. ListResourceBundle reads it once,
		// on the first key lookup or key listing for this bundle instance, and copies the pairs
		// into its own lookup map. Changes made to the array after that first read do not reach
		// this bundle's lookups.
		return resources;
	}
	
	/***********************************************************************
	 * The map of resources - localized for KO.
     * The map consists of key, value pairs:
     * key: The symbolic name of the exception used internally in the code
     * value: the actual error or informational message.
     **********************************************************************/

	private static final Object[][] resources  =
        {   
            /** 
             * The <code>IDGenerator</code> was accessed after it was already destroyed. 
             */
            { "ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: \ud30C\uAE30\uB41C IDGenerator[ResourceType = {0}]\uC5D0 \uBD80\uC801\uC808\uD558\uAC8C \uC561\uC138\uC2A4\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * Access to the domain tracker for database domain {0} was denied. 
             */
            { "CANNOT_ACCESS_DOMAIN_TRACKER_1", "EJPDB0107E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 {0}\uC758 \uD2B8\uB798\uD0B9 \uB514\uBA3C\uC5D0 \uB300\uD55C \uC561\uC138\uC2A4\uAC00 \uAC70\uBD80\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
            /** 
             * Could not create a Domain Tracker for database domain {0} 
             */
            { "CANNOT_INSTANTIATE_DOMAIN_TRACKER_1", "EJPDB0106E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 {0}\uC758 \uD2B8\uB798\uD0B9 \uB514\uBA3C\uC744 \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * Could not find the class definition for a database domain tracking domain. 
             */
            { "CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0", "EJPDB0105E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 \uD2B8\uB798\uD0B9 \uB514\uBA3C\uC758 \uD074\uB798\uC2A4\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * Could not read the registration information file [{0}] which contains mappings from local portal IDs to global portal IDs.
             */
            { "CANNOT_READ_MAPPING_FILE_1", "EJPDB0122W: \uB85C\uCEEC \uD3EC\uD138 ID\uC640 \uAE00\uB85C\uBC8C \uACE0\uC720 \uD3EC\uD138 ID \uC0AC\uC774\uC758 \uB9F5\uD551\uC774 \uD3EC\uD568\uB41C \uB4F1\uB85D \uC815\uBCF4 \uD30C\uC77C [{0}]\uC744(\uB97C) \uC77D\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * An error occurred during the clean up. 
             */
            { "CLEANUP_ERROR_0", "EJPDB0003E: \uC815\uB9AC \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * Error during the clean up cycle {0}. 
             */
            { "CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: \uC815\uB9AC \uC8FC\uAE30 {0} \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * A concurrent modification exception occurred. 
             */
            { "CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: \uB3D9\uC2DC \uC218\uC815 \uC608\uC678\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * Could not create a unique name ''{0}'' for the oid {1} because the database domain could not be determined. 
             */
            { "COULD_NOT_CREATE_UNIQUE_NAME_2", "EJPDB0097E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC744 \uACB0\uC815\uD560 \uC218 \uC5C6\uC5B4\uC11C \uC624\uBE0C\uC81C\uD2B8 ID {1}\uC5D0 \uB300\uD55C \uACE0\uC720 \uC774\uB984 ''{0}''\uC744(\uB97C) \uC791\uC131\uD558\uC9C0 \uBABB\uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * Can not delete the data on all IDGenerators which have the status 'deleted'
             */
            { "COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: \uD3D0\uAE30\uB41C IDGenerators\uC758 \uC77C\uBD80 \uB370\uC774\uD130\uAC00 \uC0AD\uC81C\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4." },
            /** 
             * Could not insert the new local portal ID ({0}). 
             */
            { "COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: \uC0C8 \uB85C\uCEEC \uD3EC\uD138 ID({0})\uB97C \uC0BD\uC785\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * Couldn't obtain database domain from object id [{0}].
             */
            { "COULD_NOT_OBTAIN_DOMAIN_FROM_OBJECTID_1", "EJPDB0119E: \uC624\uBE0C\uC81D\uD2B8 ID [{0}]\uC758 \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC744 \uAC00\uC838\uC624\uC9C0 \uBABB\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * Could not read the encoded object id ({0}). 
             */
            { "COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: \uC778\uCF54\uB4DC\uB41C \uC624\uBE0C\uC81D\uD2B8 ID({0})\uB97C \uC77D\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * Could not read from the ID_TABLE. 
             */
            { "COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: ID_TABLE\uC5D0\uC11C \uC77D\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * The unique name {0} could not be resolved. 
             */
            { "COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: \uACE0\uC720 \uC774\uB984 {0}\uC744(\uB97C) \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * Cannot update the ID_TABLE. 
             */
            { "COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: ID_TABLE\uC744 \uAC31\uC2E0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * Cannot add credential because resource does not exist.
             */
            { "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: \uC2E0\uC784\uC744 \uCD94\uAC00\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uC790\uC6D0\uC774 \uC874\uC7AC\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },
            /**
             * Credential not found.
             */
            { "CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: \uC2E0\uC784\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * Error during database access.
             */
            { "DATABASE_ACCESS_ERROR_0", "EJPDB0002E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uC561\uC138\uC2A4 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * Error during database access. Last SQL statement was [{0}].
             */
            { "DATABASE_ACCESS_ERROR_1", "EJPDB0001E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uC561\uC138\uC2A4 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. \uB9C8\uC9C0\uB9C9 SQL \uBB38\uC740 [{0}]\uC785\uB2C8\uB2E4." },
            /** 
             * Error during database access. The current transaction is in state [{0}], global ID is [{1}], a local ID is [{2}].
             */
            { "DATABASE_ACCESS_ERROR_3", "EJPDB0098E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uC561\uC138\uC2A4 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. \uD2B8\uB79C\uC7AD\uC158\uC740 \uC0C1\uD0DC [{0}], \uAE00\uB85C\uBC8C ID [{1}], \uB85C\uCEEC ID ID [{2}]\uC785\uB2C8\uB2E4." },
            /** 
             * Error during database access. Last SQL statement was [{0}]. The current transaction is in state [{1}], a global ID is [{2}], a local ID is [{3}].
             */
            { "DATABASE_ACCESS_ERROR_4", "EJPDB0099E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uC561\uC138\uC2A4 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. \uB9C8\uC9C0\uB9C9 SQL \uBB38\uC740 [{0}]\uC785\uB2C8\uB2E4. \uD2B8\uB79C\uC7AD\uC158\uC740 \uC0C1\uD0DC [{1}], \uAE00\uB85C\uBC8C ID [{2}], \uB85C\uCEEC ID ID [{3}]\uC785\uB2C8\uB2E4." },
            /** 
             * Database was changed since the time the data object [ObjectID = {0}] was created. 
             */
            { "DATABASE_CHANGED_1", "EJPDB0030E: \uB370\uC774\uD130 \uC624\uBE0C\uC81D\uD2B8[ObjectID = {0}]\uB97C \uC791\uC131\uD55C \uC774\uD6C4\uC5D0 \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uAC00 \uBCC0\uACBD\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
            /** 
             * Cannot find the datasource: {0}.
             */
            { "DATASOURCE_NOT_FOUND_1", "EJPDB0061E: {0} \uB370\uC774\uD130 \uC18C\uC2A4\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * DB2 Environment Not Configured Properly.
             */
            { "DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: DB2 \uD658\uACBD\uC774 \uC801\uC808\uD558\uAC8C \uAD6C\uC131\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4." },
            /**
             * Case sensitivity test for database failed.
             */
            { "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC758 \uB300\uC18C\uBB38\uC790\uAC00 \uAD6C\uBD84\uB429\uB2C8\uB2E4." },
            /**
             * Case sensitivity test for database was successful.
             */
            { "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC758 \uB300\uC18C\uBB38\uC790\uAC00 \uAD6C\uBD84\uB429\uB2C8\uB2E4."},
            /**
             * The character encoding of the database is not UTF-8.
             */
            { "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC758 \uBB38\uC790 \uC778\uCF54\uB529\uC774 UTF-8\uC774 \uC544\uB2D9\uB2C8\uB2E4." },
            /**
             * Character encoding test for database was successful.
             */
            { "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC758 \uBB38\uC790 \uC778\uCF54\uB529\uC774 \uC62C\uBC14\uB985\uB2C8\uB2E4." },
            /** 
             * The page lock setting of the database is not correct.
             */
            { "DB_PAGE_LOCK_TEST_FAILED_0", "EJPDB0096W: \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC758 \uD398\uC774\uC9C0 \uC7A0\uAE08 \uC124\uC815\uC774 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },
            /** 
             * Page locks have been set properly.
             */
            { "DB_PAGE_LOCK_TEST_SUCCESSFUL_0", "EJPDB0095I: \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC758 \uD398\uC774\uC9C0 \uC7A0\uAE08 \uC124\uC815\uC774 \uC62C\uBC14\uB985\uB2C8\uB2E4." },
            /** 
             * It is not possible to delete the cache UniqueName via the UniqueNameDescriptorHome.delete(List) call.
             */
            { "DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: \uCE90\uC2DC\uC758 UniqueName\uC744 UniqueNameDescriptorHome.delete(List)\uB97C \uD1B5\uD574 \uC0AD\uC81C\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * An attempt occurred to change the database domain information for object id [{0}]. It is already set to [{1}],
             * but new setting [{2}] should be applied. This is not possible.
             */
            { "DIFFERENT_DOMAIN_ALREADY_SET_3", "EJPDB0126E: \uC624\uBE0C\uC81D\uD2B8 ID [{0}]\uC758 \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 \uC815\uBCF4\uB97C \uBCC0\uACBD\uD558\uB824\uB294 \uC2DC\uB3C4\uAC00 \uC788\uC5C8\uC2B5\uB2C8\uB2E4. \uC774\uBBF8 [{1}](\uC73C)\uB85C \uC124\uC815\uB418\uC5B4 \uC788\uB294\uB370 [{2}](\uC73C)\uB85C \uC124\uC815\uD558\uB824\uACE0 \uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * An attempt occurred to change the resource type for object id [{0}]. It is already set to [{1}], but new setting [{2}] should be applied. This is not possible.
             */
            { "DIFFERENT_RESOURCE_TYPE_ALREADY_SET_3", "EJPDB0127E: \uC624\uBE0C\uC81D\uD2B8 ID [{0}]\uC758 \uC790\uC6D0 \uC720\uD615\uC744 \uBCC0\uACBD\uD558\uB824\uB294 \uC2DC\uB3C4\uAC00 \uC788\uC5C8\uC2B5\uB2C8\uB2E4. \uC774\uBBF8 [{1}](\uC73C)\uB85C \uC124\uC815\uB418\uC5B4 \uC788\uB294\uB370 [{2}](\uC73C)\uB85C \uC124\uC815\uD558\uB824\uACE0 \uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * There are currently no datastore domains available.
             */
            { "DOMAINS_NOT_AVAILABLE_0", "EJPDB0130E: \uBC30\uC218 \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC744 \uD604\uC7AC \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * The domain {0} can now be used again.
             */
            { "DOMAIN_AVAILABLE_AGAIN_1", "EJPDB0118I: {0} \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC744 \uB2E4\uC2DC \uC0AC\uC6A9\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4." },
            /**
             * The database domain information for the object id {0} cannot be found.
             */
            { "DOMAIN_INFO_MISSING_1", "EJPDB0132E: \uC624\uBE0C\uC81D\uD2B8 ID {0}\uC758 \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 \uC815\uBCF4\uB97C \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * The domain {0} is currently not available.
             */
            { "DOMAIN_NOT_AVAILABLE_1", "EJPDB0101E: {0} \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC744 \uD604\uC7AC \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * The DomainTracker mechanism for the database domain {0} could not be started.
             */
            { "DOMAIN_TRACKER_CANNOT_BE_STARTED_1", "EJPDB0103E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 {0}\uC5D0 \uB300\uD55C DomainTracker \uB514\uBA3C\uC744 \uC2DC\uC791\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * Could not initialize the domain tracking mechanism for database {0}.
             */
            { "DOMAIN_TRACKER_INIT_FAILED_1", "EJPDB0109E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 {0}\uC758 \uD2B8\uB798\uD0B9 \uB514\uBA3C \uCD08\uAE30\uD654\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * The wait time between two attempts for the database domain tracking mechanism has been set to the default value {0}.
             */
            { "DOMAIN_TRACKER_WAIT_TIME_SET_TO_DEFAULT_1", "EJPDB0116W: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 \uD2B8\uB798\uD0B9 \uB514\uBA3C\uC5D0 \uB300\uD55C \uB450 \uC2DC\uB3C4 \uC0AC\uC774\uC758 \uB300\uAE30 \uC2DC\uAC04\uC774 \uAE30\uBCF8\uAC12 {0}(\uC73C)\uB85C \uC124\uC815\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
            /** 
             * The unique name to be set ({0}) is duplicated.
             */
            { "DUPLICATE_NAME_1", "EJPDB0046E: \uC124\uC815\uD560 \uACE0\uC720 \uC774\uB984({0})\uC774 \uC911\uBCF5\uB418\uC5B4 \uC788\uC2B5\uB2C8\uB2E4." },
            /** 
             * An error occurred during the removal of the web module [{0}].
             */
            { "ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: \uC6F9 \uBAA8\uB4C8 [{0}]\uC758 \uC0AD\uC81C\uB97C \uC2E4\uD589\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * An error occurred during the processing of the dependant table. Action: {0}.
             */
            { "ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: \uC885\uC18D\uC790 \uD14C\uC774\uBE14\uC744 \uCC98\uB9AC\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. \uC870\uCE58: {0}." },
            /** 
             * An error occurred but was ignored: [{0}]
             */
            { "ERROR_IGNORED_1", "EJPDB0009E: \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC9C0\uB9CC \uBB34\uC2DC\uB428: [{0}]" },
            /**
             * ''{0}'' is not a valid regular expression.
             */
            { "ERROR_IN_REGEXP_1", "EJPDB0094E: ''{0}'' \uC77C\uBC18 \uD45C\uD604\uC2DD\uC774 \uC720\uD6A8\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },
            /**
             * An error occurred when creating a domain tracking domain for database domain {0}.
             */
            { "ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1", "EJPDB0108E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 {0}\uC758 \uD2B8\uB798\uD0B9 \uB514\uBA3C\uC744 \uC791\uC131\uD560 \uB54C \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * A resource file [{0}] for the locale {1} or the key {2} could not be found.
             */
            { "FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: {1} \uB85C\uCF00\uC77C\uC5D0 \uB300\uD55C {0} \uD30C\uC77C\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uB610\uB294 {2} \uD0A4\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * The resource file [{0}] was not found.
             */
            { "FILE_NOT_FOUND_1", "EJPDB0017E: {0} \uD30C\uC77C\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * Format of the globally unique portal ID [{0}] is invalid.
             */
            { "GUPID_FORMAT_INVALID_1", "EJPDB0067E: \uC804\uC5ED\uC801\uC73C\uB85C \uACE0\uC720\uD55C \uD3EC\uD138 ID [{0}]\uC758 \uD615\uC2DD\uC774 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },
            /** 
             * The highest local portal ID could not be retrieved from the ID_TABLE.
             */
            { "HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: ID_TABLE\uC5D0\uC11C \uCD5C\uC0C1\uC704 \uB85C\uCEEC \uD3EC\uD138 ID\uB97C \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * Cannot determine the host name. {0} occurred. Message: {1}
             */
            { "HOST_NAME_UNKNOWN_2", "EJPDB0086W: \uD638\uC2A4\uD2B8 \uC774\uB984\uC744 \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}\uC774(\uAC00) \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. \uBA54\uC2DC\uC9C0: {1}" },
            /**
             * One or more errors occurred during the initialization of the database domain factory.
             */
            { "INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0", "EJPDB0104E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 \uD329\uD1A0\uB9AC\uC758 \uCD08\uAE30\uD654\uB85C \uC778\uD574 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * Failed to insert new IDGenerator data.
             */
            { "INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: \uC0C8 IDGenerator \uB370\uC774\uD130 \uC0BD\uC785\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * Internal Error.
             */
            { "INTERNAL_ERROR_0", "EJPDB0013E: \uB0B4\uBD80 \uC624\uB958" },
            /**
             * Error on internal processing. The data entity has the regular object id {0} and the String-based object id {1} at the same time.
             */
            { "INTERNAL_ERROR_OID_AND_EXTID_FOUND_2", "EJPDB0131E: \uB370\uC774\uD130 \uD56D\uBAA9\uC5D0 \uC77C\uBC18 \uC624\uBE0C\uC81D\uD2B8 ID {0} \uBC0F \uBB38\uC790\uC5F4 \uAE30\uBC18 \uC624\uBE0C\uC81D\uD2B8 ID {1}\uC774(\uAC00) \uB458 \uB2E4 \uB4E4\uC5B4 \uC788\uC2B5\uB2C8\uB2E4." },
            /** 
             * The attribute ''{0}'' is not supported.
             */
            { "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: ''{0}'' \uC18D\uC131\uC740 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },
            /** 
             * Error reading multiple database domain definitions, which have been specified for the resource type [{0}].
             */
            { "INVALID_DATABASE_DOMAIN_IDS_1", "EJPDB0113W: \uC790\uC6D0 \uC720\uD615 [{0}]\uC5D0 \uB300\uD574 \uC9C0\uC815\uB41C \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC744 \uC77D\uB294 \uB3C4\uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * The serialized object id {0} could not be read because its format was incorrect.
             */
            { "INVALID_FORMAT_OF_SERIALIZED_OBJECTID_1", "EJPDB0117E: \uD615\uC2DD\uC774 \uC798\uBABB\uB418\uC5C8\uAE30 \uB54C\uBB38\uC5D0 \uC9C1\uB82C\uD654\uB41C \uC624\uBE0C\uC81D\uD2B8 ID {0}\uC744(\uB97C) \uC77D\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * The Preferences contain incorrect data for the key [key = {0}].
             */
            { "INVALID_PREFERENCE_DATA_1", "EJPDB0069E: \uD658\uACBD \uC124\uC815 [\uD0A4 = {0}]\uC5D0 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC740 \uB370\uC774\uD130\uAC00 \uC788\uC2B5\uB2C8\uB2E4." },
            /**
             * The JNDI name [{0}] is already bound to another object [{1}].
             */
            { "JNDI_NAME_BOUND_TO_DIFFERENT_OBJECT_2", "EJPDB0128E: JNDI \uC774\uB984 [{0}]\uC774(\uAC00) \uC774\uBBF8 \uB2E4\uB978 \uC624\uBE0C\uC81D\uD2B8 [{1}]\uC5D0 \uC5F0\uACB0\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
            /** 
             * The JNDI name {0} cannot be bound.
             */
            { "JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: JNDI \uC774\uB984 {0}\uC5D0 \uBC14\uC778\uB4DC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * The JNDI name {0} cannot be unbound.
             */
            { "JNDI_NAME_NOT_UNBOUND_1", "EJPDB0129W: JNDI \uC774\uB984 {0}\uC5D0 \uBC14\uC778\uB4DC \uD574\uC81C\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * The key {0} contains an erroneous client definition.
             */
            { "KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: {0} \uD0A4\uC5D0 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC740 \uD074\uB77C\uC774\uC5B8\uD2B8 \uC815\uC758\uAC00 \uD3EC\uD568\uB418\uC5B4 \uC788\uC2B5\uB2C8\uB2E4." },
            /**
             * Could not lookup local portal ID [{0}] because for this global portal ID mapping into the local portal ID world did not exist.
             */
            { "LOOKUP_OF_LPID_WITHOUT_MAPPING_1", "EJPDB0121E: \uB85C\uCEEC \uD3EC\uD138 ID\uC640 \uAE00\uB85C\uBC8C \uACE0\uC720 \uD3EC\uD138 ID \uC0AC\uC774\uC5D0 \uB9F5\uD551\uC774 \uC5C6\uAE30 \uB54C\uBB38\uC5D0 \uB808\uAC70\uC2DC \uB85C\uCEEC \uD3EC\uD138 ID [{0}]\uC744(\uB97C) \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * Could not find the local portal ID for resource type ({0}) scoped by the virtual portal because the value was <NULL>.
             */
            { "LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: \uAC00\uC0C1 \uD3EC\uD138\uC5D0 \uC758\uD574 \uBC94\uC704\uAC00 \uC9C0\uC815\uB418\uB294 \uC790\uC6D0 \uC720\uD615({0})\uC758 \uB85C\uCEEC \uD3EC\uD138 ID\uC758 \uAC12\uC73C\uB85C <NULL>\uC744 \uCC3E\uC558\uC2B5\uB2C8\uB2E4." },
            /**
             * A global portal ID could not be found to be mapped to a local portal ID {0} for the oid {1}. The mapping is missing.
             */
            { "LPID_TO_GUPID_MAPPING_MISSING_2", "EJPDB0133E: \uC624\uBE0C\uC81D\uD2B8 ID {1}\uC5D0 \uB300\uD574 \uAE00\uB85C\uBC8C \uACE0\uC720 \uD3EC\uD138 ID\uC5D0 \uB300\uD55C \uB85C\uCEEC \uD3EC\uD138 ID {0}\uC758 \uB9F5\uD551\uC774 \uB204\uB77D\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
            /**
             * Found multiple assignments of a database domain for the resource type [{0}]. The first database domain assignment was [{2}], the second [{1}]
             */
            { "MULTIPLE_ASSIGNMENTS_OF_DATABASE_DOMAINS_3", "EJPDB0115W: \uC790\uC6D0 \uC720\uD615 [{0}]\uC5D0 \uB300\uD55C \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC758 \uC9C0\uC815\uC774 \uC5EC\uB7EC \uAC1C\uC785\uB2C8\uB2E4. \uCCAB \uBC88\uC9F8 \uB4F1\uB85D\uB41C \uB3C4\uBA54\uC778 \uB9F5\uD551\uC740 [{2}]\uC774\uACE0 \uC0C8 \uB3C4\uBA54\uC778 \uB9F5\uD551\uC740 [{1}]\uC785\uB2C8\uB2E4." },
            /** 
             * More than a single value returned.
             */
            { "MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: \uBCF5\uC218\uC758 \uAC12\uC774 \uB9AC\uD134\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
            /**
             * The supplied string [{0}] could neither be deserialized to an object id nor interpreted as a unique name.
             */
            { "NEITHER_OID_NOR_UNIQUE_NAME_1", "EJPDB0124E: \uC9C0\uC815\uB41C \uBB38\uC790\uC5F4 [{0}]\uC740(\uB294) \uC624\uBE0C\uC81D\uD2B8 ID\uB85C \uC9C1\uB82C\uD654 \uD574\uC81C\uB418\uAC70\uB098 \uACE0\uC720 \uC774\uB984\uC73C\uB85C \uD574\uC11D\uB420 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * Could not determine the database domain for resource type [{0}] since there is no database domain assigned. We will use all possible database domains instead.
             */
            { "NO_DOMAINS_ASSIGNED_1", "EJPDB0100E: \uC790\uC6D0 \uC720\uD615 [{0}]\uC5D0 \uB300\uD55C \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC744 \uACB0\uC815\uD558\uC9C0 \uBABB\uD588\uC2B5\uB2C8\uB2E4. \uB300\uC2E0 \uC0AC\uC6A9 \uAC00\uB2A5\uD55C \uBAA8\uB4E0 \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC744 \uC0AC\uC6A9\uD569\uB2C8\uB2E4." },
            /** 
             * No entry for the description {0} could be found for the locale {1}.
             */
            { "NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: {0} \uC124\uBA85\uC5D0 \uB300\uD55C \uD56D\uBAA9\uC744 {1} \uB85C\uCF00\uC77C\uC5D0 \uB300\uD574 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * Cannot fetch the database domain of the object id [{0}] because there is no resource home identified for the resource type [{1}]
             */
            { "NO_RESOURCE_HOME_ASSIGNED_2", "EJPDB0110E: \uC790\uC6D0 \uC720\uD615 [{1}]\uC5D0 \uC9C0\uC815\uB41C \uC790\uC6D0 \uD648\uC774 \uC5C6\uAE30 \uB54C\uBB38\uC5D0 \uC624\uBE0C\uC81D\uD2B8 ID [{0}]\uC758 \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC744 \uAC00\uC838\uC624\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * The resource home {0} requested for the database domain {1} did not return a resource home object.
             */
            { "NO_RESOURCE_HOME_RETURNED_2", "EJPDB0111E: \uC694\uCCAD\uB41C \uC790\uC6D0 \uD648 \uC778\uD130\uD398\uC774\uC2A4 [{0}] \uBC0F \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 [{1}]\uC5D0 \uB300\uD574 \uB9AC\uD134\uB41C \uC790\uC6D0 \uD648 \uC624\uBE0C\uC81D\uD2B8\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * No value could be found for {0}, dependant {1}  and selector, {2}.
             */
            { "NO_VALUE_FOUND_3", "EJPDB0039E: {0}, \uC885\uC18D\uC790 {1}, \uC120\uD0DD\uC790 {2}\uC5D0 \uB300\uD574 \uAC12\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * Object exists but cannot be found at the database.
             */
            { "OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: \uC624\uBE0C\uC81D\uD2B8\uAC00 \uC874\uC7AC\uD558\uC9C0\uB9CC \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC5D0\uC11C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * Cannot find the object at the database.
             */
            { "OBJECT_NOT_FOUND_0", "EJPDB0031E: \uC624\uBE0C\uC81D\uD2B8\uB97C \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC5D0\uC11C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * Allocating an Oid failed.
             */
            { "OID_ALLOCATION_FAILED_0", "EJPDB0032E: OID \uD560\uB2F9\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * The format of the portal ID is incorrect.
             */
            { "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: \uD3EC\uD138 ID \uD615\uC2DD\uC774 \uC798\uBABB\uB418\uC5C8\uC2B5\uB2C8\uB2E4." },
            /**
             * Portal id was null.
             */
            { "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: \uD3EC\uD138 ID\uAC00 \uBE44\uC5B4 \uC788\uC2B5\uB2C8\uB2E4." },
            /**
             * Could not retrieve the process ID of this JVM. {0} occurred. Message: {1}
             */
            { "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: \uC774 JVM\uC758 \uD504\uB85C\uC138\uC2A4 ID\uB97C \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}\uC774(\uAC00) \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. \uBA54\uC2DC\uC9C0: {1}" },
            /**
             * Failed to release the data store connections for database domain {0}.
             */
            { "RELEASE_CAUSED_ERROR_1", "EJPDB0102E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 {0}\uC5D0 \uB300\uD55C \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uC5F0\uACB0\uC744 \uD574\uC81C\uD558\uB294 \uB370 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * Resource ""{0}"" does not exist.
             */
            { "RESOURCE_NOT_EXISTS_1", "EJPDB0057E: \uC790\uC6D0({0})\uC774 \uC874\uC7AC\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },
            /** 
             * A run time exception occurred.
             */
            { "RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: \uB7F0\uD0C0\uC784 \uC608\uC678\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * The same existing object id [{0}] and serialized object id read from the database, but the database domains are different. The object id read from the database belongs to the database domain [{1}].
             */
            { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_2", "EJPDB0125E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC5D0\uC11C \uC77D\uC740 \uAE30\uC874 \uC624\uBE0C\uC81D\uD2B8 ID [{0}] \uBC0F \uC624\uBE0C\uC81D\uD2B8 ID\uB294 \uB3D9\uC77C\uD558\uC9C0\uB9CC \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC740 \uC11C\uB85C \uB2E4\uB985\uB2C8\uB2E4. \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC5D0\uC11C \uC77D\uC740 \uC624\uBE0C\uC81D\uD2B8 ID\uB294 \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 [{1}]\uC758 ID\uC785\uB2C8\uB2E4." },
            /**
             * The object id [{0}] and the serialized object id [{1}] are the same but the database domains are different. The serialized object id belongs to the database domain [{2}].
             */
            { "SAME_OID_EXISTS_WITH_DIFFERENT_DOMAIN_3", "EJPDB0120E: \uAE30\uC874 \uC624\uBE0C\uC81D\uD2B8 ID [{0}] \uBC0F \uC9C1\uB82C\uD654 \uD574\uC81C\uB41C \uC624\uBE0C\uC81D\uD2B8 ID [{1}]\uC774(\uAC00) \uAC19\uC9C0\uB9CC \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778\uC740 \uC11C\uB85C \uB2E4\uB985\uB2C8\uB2E4. \uC9C1\uB82C\uD654 \uD574\uC81C\uB41C \uC624\uBE0C\uC81D\uD2B8 ID\uB294 \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 [{2}]\uC758 \uC624\uBE0C\uC81D\uD2B8 ID\uC785\uB2C8\uB2E4." },
            /** 
             * An unscoped IDGenerator corresponding to the resource type {0} has not been defined.
             */
            { "SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: \uC790\uC6D0 \uC720\uD615 {0}\uC5D0 \uD574\uB2F9\uD558\uB294 \uBBF8\uC9C0\uC815 \uBC94\uC704\uC758 IDGenerator\uAC00 \uC815\uC758\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4." },
            /**
             * An SQLException was caught while adding the credential.
             */
            { "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: \uC2E0\uC784\uC744 \uCD94\uAC00\uD558\uB294 \uC911\uC5D0 SQL \uC608\uC678\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * An SQLException was caught while initializing the IDFactory.
             */
            { "SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: IDFactory\uB97C \uCD08\uAE30\uD654\uD560 \uB54C SQL \uC608\uC678\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * Cannot find the TransactionControl.
             */
            { "TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: TransactionControl\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * The transaction isolation level is not set to READ_COMMITTED. The current value is [{0}].
             */
            { "TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: \uD2B8\uB79C\uC7AD\uC158 \uBD84\uB9AC \uB808\uBCA8\uC774 READ_COMMITTED\uB85C \uC124\uC815\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uD604\uC7AC \uAC12\uC740 {0}\uC785\uB2C8\uB2E4." },
            /** 
             * Could not insert into the database because of unknown reasons.
             */
            { "UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC5D0 \uC0BD\uC785(INSERT)\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * Could not retrieve the unique name.
             */
            { "UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: \uACE0\uC720 \uC774\uB984\uC744 \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /**
             * An error occurred while storing the resource [{0}] because of a unique constraint of the database tables.
             */
            { "UNIQUE_CONSTRAINT_PREVENTED_STORAGE_1", "EJPDB0123E: \uACE0\uC720 \uC81C\uD55C\uC870\uAC74\uC5D0 \uC704\uBC18\uB418\uAE30 \uB54C\uBB38\uC5D0 [{0}] \uC790\uC6D0\uC744 \uC800\uC7A5\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * Error reading a database domain definition for the resource type with the name [{0}].
             */
            { "UNKNOWN_RESOURCE_TYPE_1", "EJPDB0114W: \uC774\uB984 [{0}]\uC758 \uC790\uC6D0 \uC720\uD615\uC5D0 \uB300\uD55C \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 \uC9C0\uC815\uC744 \uC77D\uB294 \uB3C4\uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },
            /**
             * Failed to clean up the database resource {0} because an unresolvable parent-child cycle dependency.
             */
            { "UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: \uBD84\uC11D\uD560 \uC218 \uC5C6\uB294 \uC0C1\uC704 <-> \uD558\uC704 \uC8FC\uAE30 \uC885\uC18D\uC131\uC73C\uB85C \uC778\uD574 \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uC790\uC6D0 {0}\uC758 \uC815\uB9AC\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4." },
            /** 
             * An global (unscoped) IDGenerator corresponding to the resource type {0} has not been defined.
             */
            { "UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: \uC790\uC6D0 \uC720\uD615 {0}\uC5D0 \uD574\uB2F9\uD558\uB294 \uBBF8\uC9C0\uC815 \uBC94\uC704\uC758 IDGenerator\uAC00 \uC815\uC758\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4." },
            /** 
             * User transaction is not found.
             */
            { "USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: UserTransaction\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },
            /** 
             * An error occurred during the virtual portal mapping. Note the nested exception trace for details.
             */
            { "VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: \uAC00\uC0C1 \uD3EC\uD138 \uB9F5\uD551 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. \uC138\uBD80\uC0AC\uD56D\uC740 \uC911\uCCA9\uB41C \uC608\uC678\uB97C \uCC38\uC870\uD558\uC2ED\uC2DC\uC624." },
            /**
             * The requested virtual portal does no longer exist in the database.
             */
            { "VP_DOES_NOT_EXIST_0", "EJPDB0092E: \uC694\uCCAD\uD55C \uAC00\uC0C1 \uD3EC\uD138\uC740 \uB354 \uC774\uC0C1 \uB370\uC774\uD130\uBCA0\uC774\uC2A4\uC5D0 \uC874\uC7AC\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4." },
            /**
             * Wrong database domain information [{1}] assigned to object id [{0}].
             */
            { "WRONG_DATABASE_DOMAIN_ASSIGNED_2", "EJPDB0112W: \uC624\uBE0C\uC81D\uD2B8 ID [{0}]\uC5D0 \uC798\uBABB\uB41C \uB370\uC774\uD130\uBCA0\uC774\uC2A4 \uB3C4\uBA54\uC778 \uC815\uBCF4 [{1}]\uC774(\uAC00) \uC788\uC2B5\uB2C8\uB2E4." }
        };
}
