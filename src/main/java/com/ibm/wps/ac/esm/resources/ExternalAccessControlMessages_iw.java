/*
 * Supplies the message table used when getBundle resolves a locale with the language code iw,
 * which Java's Locale has traditionally used for Hebrew. It is a ListResourceBundle: the rows from
 * getContents become the lookup map on first access. The keys and message IDs match the other
 * bundles, and each text carries {n} placeholders for the caller's arguments.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Found by reflection from the base name plus the _iw suffix, so the name, package and public
 * no-argument constructor must stay as they are.
 */
public class ExternalAccessControlMessages_iw extends ListResourceBundle {
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Returns the shared static table on every call; the superclass reads it once and caches
		// the result as a map, so later changes to the array are not reflected.
		return resources;

	}

	/**
	 * Rows are key and text pairs, and the trailing digit of each key gives the number of
	 * placeholders in its text. The two literals joined by + in ESM_CONFIG_FILE_MISSING_PARAMS_1
	 * form a single compile-time constant. No text here contains an apostrophe, so none needs
	 * MessageFormat doubling. The comma after the last row is allowed in a Java array initializer
	 * and adds no element.
	 */
	private static final Object[][] resources = {

			{ 
					// 0 initialized successfully.
					"AUTH_TABLE_INITIALIZATION_COMPLETE_1", 
					"EJPSC0016I: External Authorization Table: {0} initialized successfully."
			},
		
			{ 
					// 0 successfully initialized: 1 version: 2
					"INITIALIZATION_COMPLETE_3", 
					"EJPSC0015I: External Access Control Service: {0} version: {1},{2} initialized successfully."},

			{ 
					// 0 is initializing: 1 version: 2
					"INITIALIZATION_MESSAGE_3", 
					"EJPSC0018I: External Access Control Service: {0} version: {1},{2} initializing." },

			{
					// 0: SiteMinder action. 1: result.
					"SM_RESULT_DUMP_2", 
					"EJPSC0014I: SiteMinder action: {0}.  Result: {1}." },

			{ 
					// 0 required ESM object does not exist
					"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",
					"EJPSC0013E: Required ESM object does not exist: {0}." },

			{ 
					// 0: created ESM resource.
					"ESM_CREATED_TOPOLOGY_ITEM_1", 
					"EJPSC0017I: Created ESM resource: {0}." },

			{ 
					// 0: property that must be set to true.
					"ESM_CONFIG_FILE_NOT_READY_1", 
					"EJPSC0012E: {0} in ExternalAccessControlService.properties must be set to true." },

			{ 
					// 0: required properties.
					"ESM_CONFIG_FILE_MISSING_PARAMS_1",
							"EJPSC0011E: A required property does not exist in ExternalAccessControlService.properties. "
							+ "Required properties are: {0}." },

			{ 
					// 0, 1: entries that already exist.
					"ALREADY_EXISTS_2", 
					"EJPSC0005W: {0}, {1} already exists. No action taken."},


			{
					// 0 property does not exist.
					"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",
					"EJPSC0001E: Required property for External Access Control does not exist. Property: {0}."},

		    { 					
		    		// 0: exception while encrypting password.
		    		"UNABLE_TO_ENCRYPT_PASSWORD_1",
					"EJPSC0003E: Exception occured while encrypting password. Exception: {0}."
	        },	        
			
		    { 					
		    		// 0: exception while decrypting password.
		    		"UNABLE_TO_DECRYPT_PASSWORD_1",
					"EJPSC0002E: Exception occured while decrypting password. Exception: {0}."
	        },

		    { 					
		    		// 0:  user 
		    		"ESM_CONTEXT_ERROR_1",
					"EJPSC0007E: Error in PDContext. User: {0}." },	        
	        

	        { 
				// 0: system.
		    	"ERROR_INITIALIZING_1",
		    	"EJPSC0006E: Error occured during initialization of ESM. Check ExternalAccessControlService.properties for correct ESM connection values and verify the system is available {0}."},

	        { 
	        	// 0: namespace entry. 1: role.
		    	"CREATED_NAMESPACE_ENTRY_2",
				"EJPSC0004I: Created namespace entry: {0} for role: {1}."},

			{ 
				// 0: exception.
				"ESM_EXCEPTION_1", 
				"EJPSC0008E: Exception occured in ESM: {0}."},

			{ 
				// 0: File does not exist.
				"PD_CONFIG_FILE_DOES_NOT_EXIST_1", 
				"EJPSC0009E: TAM PDJRTE properties file does not exist: {0}."},
			
			{ 
				// 0: error.
				"ESM_CONFIG_FILE_1", 
				"EJPSC0010E: Error in ExternalAccessControlService.properties: {0}."},
	};
}
