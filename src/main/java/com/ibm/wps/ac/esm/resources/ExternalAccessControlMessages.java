/*
 * Supplies the default message table for external access control. ResourceBundle falls back to it
 * when no localized subclass matches the locale, or when a localized subclass lacks a key. Each
 * row pairs a lookup key with a pattern that starts with a message code and holds numbered
 * placeholders for the caller's arguments.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Holds the ExternalAccessControl messages.
 */
public class ExternalAccessControlMessages extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this to fill its key map, and every key and value in the returned
	 * rows must be non-null.
	 */
	public Object[][] getContents() {
			// Returns the static array itself rather than a copy, so a change made through this
			// reference alters the table for this class.
			return resources;
	}
	
	/**
	 * The number at the end of each key matches the count of placeholders: ALREADY_EXISTS_2
	 * carries {0} and {1}, and INITIALIZATION_COMPLETE_3 carries {0} to {2}. The final letter of
	 * each code (E, W or I) matches error, warning or informational text.
	 */
	private static final Object[][] resources = {
		{"REQUIRED_PROPERTY_DOES_NOT_EXIST_1", "EJPSC0001E: Required property for External Access Control does not exist. Property: {0}."},
		{"UNABLE_TO_DECRYPT_PASSWORD_1", "EJPSC0002E: Exception occured while decrypting password. Exception: {0}."},
		{"UNABLE_TO_ENCRYPT_PASSWORD_1", "EJPSC0003E: Exception occured while encrypting password. Exception: {0}."},
		{"CREATED_NAMESPACE_ENTRY_2", "EJPSC0004I: Created namespace entry: {0} for role: {1}."},
		{"ALREADY_EXISTS_2", "EJPSC0005W: {0}, {1} already exists. No action taken."},
		{"ERROR_INITIALIZING_1", "EJPSC0006E: Error occured during initialization of ESM. Check ExternalAccessControlService.properties for correct ESM connection values and verify the system is available {0}."},
		{"ESM_CONTEXT_ERROR_1", "EJPSC0007E: Error in PDContext. User: {0}."},
		{"ESM_EXCEPTION_1", "EJPSC0008E: Exception occured in ESM: {0}."},
		{"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: TAM PDJRTE properties file does not exist: {0}."},
		{"ESM_CONFIG_FILE_1", "EJPSC0010E: Error in ExternalAccessControlService.properties: {0}."},
		{"ESM_CONFIG_FILE_MISSING_PARAMS_1", "EJPSC0011E: A required property does not exist in ExternalAccessControlService.properties. Required properties are: {0}."},
		{"ESM_CONFIG_FILE_NOT_READY_1", "EJPSC0012E: {0} in ExternalAccessControlService.properties must be set to true."},
		{"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", "EJPSC0013E: Required ESM object does not exist: {0}."},
		{"SM_RESULT_DUMP_2", "EJPSC0014I: SiteMinder action: {0}.  Result: {1}."},
		{"INITIALIZATION_COMPLETE_3", "EJPSC0015I: External Access Control Service: {0} version: {1},{2} initialized successfully."},
		{"AUTH_TABLE_INITIALIZATION_COMPLETE_1", "EJPSC0016I: External Authorization Table: {0} initialized successfully."},
		{"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: Created ESM resource: {0}."},
		{"INITIALIZATION_MESSAGE_3", "EJPSC0018I: External Access Control Service: {0} version: {1},{2} initializing."},
	};
}
