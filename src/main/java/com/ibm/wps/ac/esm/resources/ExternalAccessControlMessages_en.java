/*
 * Supplies the English text for a fixed set of message keys through standard ResourceBundle
 * lookup, which picks this class by its _en suffix when the requested locale is English. Each
 * value is a pattern whose {n} placeholders the caller fills, and the number at the end of each
 * key matches how many placeholders its pattern uses.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

public class ExternalAccessControlMessages_en extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this on first lookup and copies the pairs into its own map; the
	 * array handed back is the shared static one.
	 */
	@Override
    public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a key followed by its pattern; ListResourceBundle rejects a null key or value,
	 * and a repeated key would leave only one entry. The comments grouping rows by parameter count
	 * are only for reading and have no effect on lookup.
	 */
	private static final Object[][] resources = {
		// 1 Parameter
		{"ERROR_INITIALIZING_1","EJPSC0006E: Error occured during initialization of ESM. Check ExternalAccessControlService.properties for correct ESM connection values and verify the system is available {0}."},		
		{"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1","EJPSC0013E: Required ESM object does not exist: {0}."},		
		{"PD_CONFIG_FILE_DOES_NOT_EXIST_1","EJPSC0009E: TAM PDJRTE properties file does not exist: {0}."},
		{"ESM_CONFIG_FILE_1","EJPSC0010E: Error in ExternalAccessControlService.properties: {0}."},
		{"ESM_CONTEXT_ERROR_1","EJPSC0007E: Error in PDContext. User: {0}."},
		{"ESM_EXCEPTION_1","EJPSC0008E: Exception occured in ESM: {0}."},
		{"ESM_CONFIG_FILE_MISSING_PARAMS_1","EJPSC0011E: A required property does not exist in ExternalAccessControlService.properties. Required properties are: {0}."},
		{"UNABLE_TO_DECRYPT_PASSWORD_1","EJPSC0002E: Exception occured while decrypting password. Exception: {0}."},
		{"UNABLE_TO_ENCRYPT_PASSWORD_1","EJPSC0003E: Exception occured while encrypting password. Exception: {0}."},			

		// 2 Parameters
		{"CREATED_NAMESPACE_ENTRY_2","EJPSC0004I: Created namespace entry: {0} for role: {1}."},
		{"ALREADY_EXISTS_2","EJPSC0005W: {0}, {1} already exists. No action taken."},
		{"SM_RESULT_DUMP_2","EJPSC0014I: SiteMinder action: {0}.  Result: {1}."},
				
		// 1 Parameter
		{"REQUIRED_PROPERTY_DOES_NOT_EXIST_1","EJPSC0001E: Required property for External Access Control does not exist. Property: {0}."},
		{"AUTH_TABLE_INITIALIZATION_COMPLETE_1","EJPSC0016I: External Authorization Table: {0} initialized successfully."},
		{"ESM_CREATED_TOPOLOGY_ITEM_1","EJPSC0017I: Created ESM resource: {0}."},
				
		// 3 Parameters
		{"INITIALIZATION_COMPLETE_3","EJPSC0015I: External Access Control Service: {0} version: {1},{2} initialized successfully."},		
		{"INITIALIZATION_MESSAGE_3","EJPSC0018I: External Access Control Service: {0} version: {1},{2} initializing."},
		
		// 1 Parameter
		{"ESM_CONFIG_FILE_NOT_READY_1","EJPSC0012E: {0} in ExternalAccessControlService.properties must be set to true."}
	};  

} //ExternalAccessControlMessages_en
