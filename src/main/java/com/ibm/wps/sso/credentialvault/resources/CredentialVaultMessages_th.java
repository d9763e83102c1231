package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Thai locale because of the "_th" suffix on the
 * base name. A key with no row here is looked up in the parent bundle, whose name has no suffix,
 * so a missing translation falls back to that bundle instead of failing. Only String keys and
 * their message values are held, and there is no other state.
 */
public class CredentialVaultMessages_th extends ListResourceBundle
{
	
	
	/**
	 * ListResourceBundle calls this when it builds its key table, and then serves lookups from
	 * that table. A key or value that is null in the returned array makes that loading fail.
	 */
	public Object[][] getContents() {
		// Every call returns the same shared array, with no copy made.
		return resources;
	}
	
	private static final Object[][] resources = {
		/**
		 * EJPSK0017E
		 * "EJPSK0017E: Class that should implement {0} {1} can not extend com.ibm.wps.services.credentialvault.VaultAdapter. The vault adapter type {0} could not be loaded."
		 */
		{"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", 
		 		"EJPSK0017E: \u0e04\u0e25\u0e32\u0e2a\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1A\u0e38\u0e43\u0e2b\u0e49\u0e01\u0e31\u0e1A {0} {1} \u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e02\u0e22\u0e32\u0e22 com.ibm.wps.services.credentialvault.VaultAdapter. \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2b\u0e25\u0e14 Vault Adapter Type {0}."},
        /**
         * EJPSK0039E
         * "EJPSK0039E: CredentialManager: can't find initialize a credential class."
         */
        {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", 
                "EJPSK0039E: CredentialManager: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16 initialize \u0e04\u0e25\u0e32\u0e2a credential."},
        /**
         * EJPSK0040E 
         * "EJPSK0040E: CredentialManager: can't find instantiate a credential class."
         */
        {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", 
                "EJPSK0040E: CredentialManager: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2a\u0e23\u0e49\u0e32\u0e07 instance \u0e08\u0e32\u0e01\u0e04\u0e25\u0e32\u0e2a credential."},
		/**
		* EJPSK0044E
		* "EJPSK0044E: An exception has occurred during the operation."
		*/
		{"COMMAND_EXECUTE_ERROR_0", 
		 "EJPSK0044E: \u0e1C\u0e34\u0e14\u0e1E\u0e25\u0e32\u0e14\u0e23\u0e30\u0e2B\u0e27\u0e48\u0e32\u0e07\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e04\u0e33\u0e2A\u0e31\u0e48\u0e07."},
		/**
		 * EJPSK0012I
		 * "EJPSK0012I: No configuration file {0} found. Using default DefaultEncryptionExit."
		 */
		{"CONFIGFILE_NOT_FOUND_1",
				"EJPSK0012I: \u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e44\u0e1f\u0e25\u0e4c\u0e04\u0e2d\u0e19\u0e1f\u0e34\u0e01\u0e39\u0e40\u0e23\u0e0a\u0e31\u0e19 {0}. \u0e23\u0e30\u0e1A\u0e1A\u0e43\u0e0A\u0e49\u0e04\u0e48\u0e32\u0e14\u0e35\u0e1F\u0e2D\u0e25\u0e15\u0e4C\u0e40\u0e1B\u0e47\u0e19 DefaultEncryptionExit."},
		/**
		 * EJPSK0003E
		 * "EJPSK0003E: The system is not able to get and create virtual slot: cVirtualSlotObject_UserJaasSubject"
		 */
		{"COULD_NOT_CREATE_VIRTUAL_SLOT_0",
			"EJPSK0003E: \u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2A\u0e23\u0e49\u0e32\u0e07\u0e2A\u0e25\u0e47\u0e2D\u0e15\u0e40\u0e2A\u0e21\u0e37\u0e2D\u0e19 cVirtualSlotObject_UserJaasSubject \u0e44\u0e14\u0e49"},
		/**
		 * EJPSK0014E 
		 * "EJPSK0014E: The system is not able to load the encryption exit."
		 */
		{"COULD_NOT_LOAD_ENCRYPTION_EXIT_0",
			"EJPSK0014E: \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2B\u0e25\u0e14\u0e01\u0e32\u0e23\u0e2D\u0e2D\u0e01\u0e08\u0e32\u0e01\u0e40\u0e02\u0e49\u0e32\u0e23\u0e2B\u0e31\u0e2A\u0e44\u0e14\u0e49."},
		/**
		 * EJPSK0048E
		 * "EJPSK0048E: A credential secret has not been set."
		 */
		{"CREDENTIAL_SECRET_NOT_SET_0",
			"EJPSK0048E: \u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32 Credential Secret."},
       /**
        * EJPSK0041E
        * "EJPSK0041E: Unable to retrieve CredentialSlot of slotID \"{0}\"."
        */
        {"CREDENTIAL_SLOT_NOT_RETRIEVED_1",
            "EJPSK0041E: \u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e14\u0e36\u0e07 CredentialSlot \u0e02\u0e2D\u0e07 slotID \"{0}\" ."},
       /**
       * EJPSK0501E
       *
       */
      {"CVM_1",
      		"EJPSK0501E: {0}"},
		/**
		 * EJPSK0005E
		 * "EJPSK0005E: An error ocurred while adding credential: to a PD."
		 */
		{"ERROR_ADDING_CREDENTIAL_TO_PD_0",
			"EJPSK0005E: \u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e02\u0e13\u0e30\u0e40\u0e1E\u0e34\u0e48\u0e21 credential \u0e43\u0e2B\u0e49\u0e01\u0e31\u0e1A PD"},
		/**
		 * EJPSK0006E
		 * "EJPSK0006E: An error occurred while create AccessManager vault resource."
		 */
		{"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", 
			"EJPSK0006E: \u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1C\u0e34\u0e14\u0e1E\u0e25\u0e32\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e02\u0e13\u0e30\u0e2A\u0e23\u0e49\u0e32\u0e07 AccessManager vault resource"},
		/**
		 * EJPSK0001E: An error occurred during the credential vault login.
		 * "An error occurred during the credential vault login."
		 */
		{"ERROR_DURING_LOGIN_0", 
			"EJPSK0001E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1E\u0e25\u0e32\u0e14\u0e02\u0e36\u0e49\u0e19\u0e23\u0e30\u0e2B\u0e27\u0e48\u0e32\u0e07\u0e01\u0e32\u0e23\u0e25\u0e47\u0e2D\u0e01\u0e2D\u0e34\u0e19."},
		/**
		 * EJPSK0002E
		 * "EJPSK0002E: An error occurred during credential vault logoff."
		 */
		{"ERROR_DURING_LOGOUT_0", 
			"EJPSK0002E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1E\u0e25\u0e32\u0e14\u0e02\u0e36\u0e49\u0e19\u0e23\u0e30\u0e2B\u0e27\u0e48\u0e32\u0e07\u0e01\u0e32\u0e23\u0e25\u0e47\u0e2D\u0e01\u0e40\u0e2D\u0e32\u0e15\u0e4C."},
		/**
		 * EJPSK0007E
		 * "EJPSK0007E: An error occurred in pdurl: {0}"
		 */
		{"ERROR_IN_PDURL_1", 
			"EJPSK0007E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1E\u0e25\u0e32\u0e14\u0e02\u0e36\u0e49\u0e19\u0e43\u0e19 pdurl: {0}"},
		/**
		 * EJPSK0004E
		 * "EJPSK0004E: An exception occurred during execution of the command: credentialvault.getDefaultSegmentId"
		 */
		{"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", 
			"EJPSK0004E: \u0e21\u0e35 exception \u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e23\u0e30\u0e2B\u0e27\u0e48\u0e32\u0e07\u0e01\u0e32\u0e23\u0e17\u0e33\u0e07\u0e32\u0e19\u0e02\u0e2d\u0e07\u0e04\u0e33\u0e2A\u0e31\u0e48\u0e07 credentialvault.getDefaultSegmentId"},
		/**
		 * EJPSK0011E
		 * "EJPSK0011E: An exception occurred refreshing PDContext: {0}"
		 */
		{"EXCEPTION_REFRESHING_PDCONTEXT_1", 
			"EJPSK0011E: \u0e21\u0e35 exception \u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e02\u0e13\u0e30\u0e23\u0e35\u0e40\u0e1F\u0e23\u0e0A PDContext: {0}"},
		/**
		 * EJPSK0031E
		 * "EJPSK0031E: Failed to add credential. The current user or portlet instance is not permitted to access the vault slot."
		 */
		{"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", 
			"EJPSK0031E: \u0e23\u0e30\u0e1A\u0e1A\u0e25\u0e49\u0e21\u0e40\u0e2B\u0e25\u0e27\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e1E\u0e34\u0e48\u0e21 credential. \u0e1C\u0e39\u0e49\u0e43\u0e0A\u0e49\u0e2B\u0e23\u0e37\u0e2D portlet instance \u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07 vault slot \u0e44\u0e14\u0e49."},
		/**
		 * EJPSK0033E
		 * "EJPSK0033E: Failed to delete credential. The current user is not permitted to access the vault slot".
		 */
		{"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", 
					"EJPSK0033E: \u0e23\u0e30\u0e1A\u0e1A\u0e25\u0e49\u0e21\u0e40\u0e2B\u0e25\u0e27\u0e43\u0e19\u0e01\u0e32\u0e23\u0e25\u0e1A credential. \u0e1c\u0e39\u0e49\u0e43\u0e0A\u0e49\u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07 vault slot \u0e44\u0e14\u0e49."},
        /**
        * EJPSK0037E
        * "EJPSK0037E: The system encountered a problem while trying to instantiate credential type \"{0}\"."
        */
        	{"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", 
                    "EJPSK0037E: \u0e23\u0e30\u0e1A\u0e1A\u0e40\u0e01\u0e34\u0e14\u0e04\u0e27\u0e32\u0e21\u0e25\u0e49\u0e21\u0e40\u0e2B\u0e25\u0e27\u0e43\u0e19\u0e01\u0e32\u0e23 instantiate \u0e1B\u0e23\u0e30\u0e40\u0e20\u0e17 credential \"{0}\"."},
		/**
		 * EJPSK0034E
		 * "EJPSK0034E: Failed to modify credential. The current user or portlet instance is not permitted to access the vault slot."
		 */
		{"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", 
			"EJPSK0034E: \u0e23\u0e30\u0e1A\u0e1A\u0e25\u0e49\u0e21\u0e40\u0e2B\u0e25\u0e27\u0e43\u0e19\u0e01\u0e32\u0e23\u0e41\u0e01\u0e49\u0e44\u0e02 credential. \u0e1C\u0e39\u0e49\u0e43\u0e0A\u0e49\u0e2B\u0e23\u0e37\u0e2D portlet instance \u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07 vault slot \u0e44\u0e14\u0e49."},
		/**
		 * EJPSK0032E 
		 * "EJPSK0032E: Failed to retrieve credential. The current user or portlet instance is not permitted to access the vault slot."
		 */
		{"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", 
			"EJPSK0032E: \u0e23\u0e30\u0e1A\u0e1A\u0e25\u0e49\u0e21\u0e40\u0e2B\u0e25\u0e27\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e23\u0e35\u0e22\u0e01 credential. \u0e1C\u0e39\u0e49\u0e43\u0e0A\u0e49\u0e2B\u0e23\u0e37\u0e2D portlet instance \u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07 vault slot \u0e44\u0e14\u0e49."},
		/**
		 * EJPSK0036E
		 * "EJPSK0036E: Failed to retrieve the configuration information of the credential vault slot."
		 */
		{"FAILED_TO_RETRIEVE_VAULT_SLOT_0", 
			"EJPSK0036E: \u0e23\u0e30\u0e1A\u0e1A\u0e25\u0e49\u0e21\u0e40\u0e2B\u0e25\u0e27\u0e43\u0e19\u0e01\u0e32\u0e23\u0e14\u0e36\u0e07\u0e04\u0e2D\u0e19\u0e1F\u0e34\u0e01\u0e39\u0e40\u0e23\u0e0A\u0e31\u0e19\u0e02\u0e2D\u0e07\u0e2A\u0e25\u0e47\u0e2D\u0e15 credential ."},
		/**
		 * EJPSK0013I
		 * "EJPSK0013I: The system will use the class {0} for the encryption exit."
		 */
		{"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", 
			"EJPSK0013I: \u0e23\u0e30\u0e1A\u0e1A\u0e08\u0e30\u0e43\u0e0A\u0e49\u0e04\u0e25\u0e32\u0e2A {0} \u0e2A\u0e33\u0e2B\u0e23\u0e31\u0e1A encryption exit."},
		/**
		 * EJPSK0009E
		 * "EJPSK0009E: Initialization of {0} was not successful!"
		 */
		{"INITIALIZATION_NOT_SUCCESSFUL_1", 
			"EJPSK0009E: \u0e01\u0e32\u0e23 initialize {0} \u0e44\u0e21\u0e48\u0e1B\u0e23\u0e30\u0e2A\u0e1A\u0e04\u0e27\u0e32\u0e21\u0e2A\u0e33\u0e40\u0e23\u0e47\u0e08."},
		/**
		 * EJPSK0022E
		 * "EJPSK0022E: An exception has occurred while instantiating the vault adapter type {0}. The vault adapter could not be loaded."
		 */
		{"INIT_VA_TYPE_COULD_NOT_LOADED_1", 
			"EJPSK0022E: \u0e21\u0e35 exception \u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e1E\u0e22\u0e32\u0e22\u0e32\u0e21\u0e08\u0e30 initialize vault adapter type {0}. \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2B\u0e25\u0e14 vault adapter."},
		/**
		 * EJPSK0042E 
		 * "EJPSK0042E: The operation cannot be performed. The parameter is missing: {0}."
		 */
		{"MISSING_PARAMETER_EXCEPTION_1", 
                   "EJPSK0042E: \u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e17\u0e33\u0e15\u0e32\u0e21\u0e04\u0e33\u0e2A\u0e31\u0e48\u0e07. \u0e1E\u0e32\u0e23\u0e32\u0e21\u0e34\u0e40\u0e15\u0e2D\u0e23\u0e4C\u0e2B\u0e32\u0e22\u0e44\u0e1B: {0}."},
		/**
		 * EJPSK0016I
		 * "EJPSK0016I: The managing resources flag was not set for adapter type '{0}'. The system will use the default; False."
		 */
		{"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", 
			"EJPSK0016I: \u0e44\u0e21\u0e48\u0e21\u0e35\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32 managing resources flag \u0e43\u0e2B\u0e49\u0e01\u0e31\u0e1A\u0e0A\u0e19\u0e34\u0e14\u0e2D\u0e30\u0e41\u0e14\u0e47\u0e1B\u0e40\u0e15\u0e2D\u0e23\u0e4C {0}. \u0e23\u0e30\u0e1A\u0e1A\u0e43\u0e0A\u0e49\u0e04\u0e48\u0e32\u0e14\u0e35\u0e1F\u0e2D\u0e25\u0e15\u0e4C\u0e40\u0e1B\u0e47\u0e19 False."},
		/**
		 * EJPSK0015I
		 * "EJPSK0015I: The read-only flag was not set for adapter type '{0}'. The system will use the default; True."
		 */
		{"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", 
			"EJPSK0015I: \u0e44\u0e21\u0e48\u0e21\u0e35\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e41\u0e1F\u0e25\u0e47\u0e01\u0e41\u0e1A\u0e1A\u0e2D\u0e48\u0e32\u0e19\u0e2D\u0e22\u0e48\u0e32\u0e07\u0e40\u0e14\u0e35\u0e22\u0e27\u0e43\u0e2B\u0e49\u0e01\u0e31\u0e1A\u0e0A\u0e19\u0e34\u0e14\u0e2D\u0e30\u0e41\u0e14\u0e47\u0e1B\u0e40\u0e15\u0e2D\u0e23\u0e4C {0}. \u0e23\u0e30\u0e1A\u0e1A\u0e43\u0e0A\u0e49\u0e04\u0e48\u0e32\u0e14\u0e35\u0e1F\u0e2D\u0e25\u0e15\u0e4C\u0e40\u0e1B\u0e47\u0e19 True."},
		/**
		 * EJPSK0010E
		 * "EJPSK0010E: The policy director shutdown NOT succcessful."
		 */
		{"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", 
			"EJPSK0010E: \u0e01\u0e32\u0e23\u0e1B\u0e34\u0e14 Policy Director \u0e44\u0e21\u0e48\u0e2A\u0e33\u0e40\u0e23\u0e47\u0e08."},
		/**
		 * EJPSK0030E 
		 * "EJPSK0030E: The resource \"{0}\" does not exist in the segment \"{1}\".  The resource must exist before the system can access the vault slot."
		 */
		{"RESOURCE_NOT_EXIST_IN_SEGMENT_2", 
			"EJPSK0030E: \u0e44\u0e21\u0e21\u0e35\u0e23\u0e35\u0e0B\u0e2D\u0e23\u0e4C\u0e2A \"{0}\" \u0e43\u0e19\u0e40\u0e0B\u0e47\u0e01\u0e40\u0e21\u0e19\u0e15\u0e4C \"{1}\".  \u0e08\u0e33\u0e40\u0e1B\u0e47\u0e19\u0e15\u0e49\u0e2D\u0e07\u0e21\u0e35\u0e23\u0e35\u0e0B\u0e2D\u0e23\u0e4C\u0e2A\u0e2D\u0e22\u0e39\u0e48 \u0e01\u0e48\u0e2D\u0e19\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1A\u0e1A\u0e08\u0e30\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07 vault slot."},
		/**
		 * EJPSK0046E 
		 * "EJPSK0046E: Not implemented - segments cannot be changed."
		 */
		{"SEGMENTS_ARE_IMMUTABLE_0", 
			"EJPSK0046E: \u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e16\u0e39\u0e01 implement - \u0e40\u0e0B\u0e47\u0e01\u0e40\u0e21\u0e19\u0e15\u0e4C\u0e44\u0e21\u0e48\u0e2D\u0e32\u0e08\u0e40\u0e1B\u0e25\u0e35\u0e48\u0e22\u0e19\u0e41\u0e1B\u0e25\u0e07\u0e44\u0e14\u0e49."},
        /**
         * "EJPSK0043E: Segment with name \"{0}\" already exists."
         */
        {"SEGMENT_ALREADY_EXISTS_1", 
             "EJPSK0043E: \u0e40\u0e0B\u0e47\u0e01\u0e40\u0e21\u0e19\u0e15\u0e4C\u0e0A\u0e37\u0e48\u0e2D \"{0}\" \u0e21\u0e35\u0e2D\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27."},
		/**
		 * EJPSK0029E
		 * "EJPSK0029E: The segment \"{0}\" does not exist. A vault slot cannot be created."
		 */
		{"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", 
			"EJPSK0029E: \u0e44\u0e21\u0e48\u0e21\u0e35\u0e40\u0e0B\u0e47\u0e01\u0e40\u0e21\u0e19\u0e15\u0e4C \"{0}\". \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2A\u0e23\u0e49\u0e32\u0e07 vault slot \u0e44\u0e14\u0e49."},
		/**
		 * EJPSK0045E 
		 * "EJPSK0045E: The slot creation failed: Vault.createVaultSlot(slot) call failed."
		 */
        {"SLOT_CREATION_FAILED_0",
            "EJPSK0045E: \u0e2a\u0e23\u0e49\u0e32\u0e07\u0e2a\u0e25\u0e47\u0e2d\u0e15\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49: Vault.createVaultSlot(slot) \u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27."},
        /**
         * EJPSK0047E 
         * "EJPSK0047E: The configuration update Vault.modifyVaultSlot call failed."
         */
        {"SLOT_MODIFICATION_FAILED_0",
            "EJPSK0047E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32 Config : Vault.modifyVaultSlot \u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27."},        
		/**
		 * EJPSK0028E
		 * "EJPSK0028E: The {0} property value is incorrect. Check the {0} value in the vault service configuration file."
		 */
		{"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", 
			"EJPSK0028E: \u0e04\u0e48\u0e32 property {0} \u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07. \u0e15\u0e23\u0e27\u0e08\u0e43\u0e2B\u0e49\u0e41\u0e19\u0e48\u0e43\u0e08\u0e27\u0e48\u0e32\u0e04\u0e48\u0e32 {0} \u0e40\u0e1B\u0e47\u0e19\u0e1C\u0e39\u0e49\u0e43\u0e0A\u0e49\u0e17\u0e35\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2D\u0e07\u0e43\u0e19\u0e44\u0e1F\u0e25\u0e4C vault service property."},
		/**
		 * EJPSK0008E
		 * "EJPSK0008E: The value of the user name or password for access manager is null."
		 */
		{"USERNAME_OR_PASSWORD_NULL_0", 
			"EJPSK0008E: \u0e0A\u0e37\u0e48\u0e2D\u0e1C\u0e39\u0e49\u0e43\u0e0A\u0e49\u0e2B\u0e23\u0e37\u0e2D\u0e23\u0e2B\u0e31\u0e2A\u0e1C\u0e48\u0e32\u0e19\u0e02\u0e2D\u0e07 access manager \u0e21\u0e35\u0e04\u0e48\u0e32\u0e40\u0e1B\u0e47\u0e19 null."},
		/**
		 * EJPSK0035W 
		 * "EJPSK0035W: The vault slot \"{0}\" was deleted. The segment \"{1}\" does not exist."
		 */
		{"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", 
			"EJPSK0035W: \u0e23\u0e30\u0e1A\u0e1A\u0e25\u0e1A vault slot \"{0}\". \u0e44\u0e21\u0e48\u0e21\u0e35\u0e40\u0e0B\u0e47\u0e01\u0e40\u0e21\u0e19\u0e15\u0e4C \"{1}\"."},
		/**
		 * EJPSK0024E 
		 * "EJPSK0024E: The vault adapter type {0} could not be loaded."
		 */
		{"VA_COULD_NOT_LOADED_1", 
			"EJPSK0024E: \u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2B\u0e25\u0e14 vault adapter type {0} \u0e44\u0e14\u0e49."},
		/**
		 * EJPSK0025E  
		 * "EJPSK0025E: The system could not find the vault adapter implementation type. Please enter at least one vault implementation."
		 */
		{"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", 
			"EJPSK0025E: \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e1E\u0e1A\u0e0A\u0e19\u0e34\u0e14\u0e02\u0e2D\u0e07 vault adapter implementation. \u0e42\u0e1B\u0e23\u0e14\u0e1B\u0e49\u0e2D\u0e19 vault implementation \u0e2D\u0e22\u0e48\u0e32\u0e07\u0e19\u0e49\u0e2D\u0e22\u0e2B\u0e19\u0e36\u0e48\u0e07\u0e04\u0e48\u0e32."},
		/**
		 * EJPSK0038E
		 * "EJPSK0038E: Vault Adapter \"{0}\" could not be loaded. Property \"{1}\" is missing or null."
		 */
		{"VA_NOT_LOADED_NO_POROPERTY_KEY_2", 
			"EJPSK0038E: \u0e0A\u0e19\u0e34\u0e14\u0e02\u0e2D\u0e07 Vault Adapter \"{0}\" \u0e42\u0e2B\u0e25\u0e14\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49.  \u0e04\u0e35\u0e22\u0e4C \"{1}\" \u0e27\u0e48\u0e32\u0e07\u0e40\u0e1B\u0e25\u0e48\u0e32\u0e2B\u0e23\u0e37\u0e2D\u0e44\u0e21\u0e48\u0e1E\u0e1A."},
		/**
		 * EJPSK0027E
		 * "EJPSK0027E: The system could not load the segment {0}. There is no adapter type {1}."
		 */
		{"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", 
			"EJPSK0027E: \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2B\u0e25\u0e14\u0e40\u0e0B\u0e47\u0e01\u0e40\u0e21\u0e19\u0e15\u0e4C {0}. \u0e44\u0e21\u0e48\u0e21\u0e35 adapter type {1}."},
		/**
		 * EJPSK0026E
		 * "EJPSK0026E: The directive \"{0}\" is required in the {1} property file. The vault adapter type {2} could not be loaded."
		 */
		{"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", 
			"EJPSK0026E: \u0e15\u0e49\u0e2D\u0e07\u0e01\u0e32\u0e23 directive \"{0}\" \u0e43\u0e19\u0e44\u0e1F\u0e25\u0e4C property {1}. \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2B\u0e25\u0e14 load vault adapter type {2}."},
		/**
		 * EJPSK0018E 
		 * "EJPSK0018E: The system could not find the class that should implement {0} {1}. The vault adapter type {0} could not be loaded. Please ensure the class file is available in the portal server classpath."
		 */
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", 
			"EJPSK0018E: \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e1E\u0e1A\u0e04\u0e25\u0e32\u0e2A\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1A\u0e38\u0e43\u0e2B\u0e49\u0e01\u0e31\u0e1A {0} {1}. \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2B\u0e25\u0e14 vault adapter type {0}. \u0e42\u0e1B\u0e23\u0e14\u0e15\u0e23\u0e27\u0e08\u0e43\u0e2B\u0e49\u0e41\u0e19\u0e48\u0e43\u0e08\u0e27\u0e48\u0e32\u0e44\u0e1F\u0e25\u0e4C Class \u0e2D\u0e22\u0e39\u0e48\u0e43\u0e19 classpath \u0e02\u0e2D\u0e07\u0e1E\u0e2D\u0e23\u0e4C\u0e17\u0e31\u0e25\u0e40\u0e0B\u0e34\u0e23\u0e4C\u0e1F\u0e40\u0e27\u0e2D\u0e23\u0e4C."},
		/**
		 * EJPSK0020E
		 * "EJPSK0020E: The vault adapter manager cannot instantiate the class that should implement {0} {1}. The vault adapter type {0} could not be loaded. Please ensure the class is not abstract."
		 */
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", 
			"EJPSK0020E: Vault adapter manager \u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e41\u0e2A\u0e14\u0e07\u0e15\u0e31\u0e27\u0e2D\u0e22\u0e48\u0e32\u0e07 vault adapter type {0} {1}. \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2B\u0e25\u0e14 vault adapter type {0}. \u0e15\u0e23\u0e27\u0e08\u0e43\u0e2B\u0e49\u0e41\u0e19\u0e48\u0e43\u0e08\u0e27\u0e48\u0e32\u0e04\u0e25\u0e32\u0e2A\u0e19\u0e31\u0e49\u0e19\u0e44\u0e21\u0e48\u0e40\u0e1B\u0e47\u0e19 abstract."},
		/**
		 * EJPSK0019E 
		 * "EJPSK0019E: The vault adapter manager was unable to retrieve the zero-argument constructor for the class which should implement {0} {1}. The vault adapter type {0} could not be loaded. Please ensure the class is public."
		 */
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", 
			"EJPSK0019E: Vault adapter manager \u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e21\u0e35\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07\u0e40\u0e1B\u0e47\u0e19 zero-argument constructor \u0e2A\u0e33\u0e2B\u0e23\u0e31\u0e1A\u0e04\u0e25\u0e32\u0e2A\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1A\u0e38\u0e2A\u0e33\u0e2B\u0e23\u0e31\u0e1A {0} {1}. \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2B\u0e25\u0e14 vault adapter type {0}. \u0e15\u0e23\u0e27\u0e08\u0e43\u0e2B\u0e49\u0e41\u0e19\u0e48\u0e43\u0e08\u0e27\u0e48\u0e32\u0e04\u0e25\u0e32\u0e2A\u0e19\u0e31\u0e49\u0e19\u0e40\u0e1B\u0e47\u0e19\u0e1E\u0e31\u0e1A\u0e25\u0e34\u0e01."},
		/**
		 * EJPSK0021E
		 * "EJPSK0021E: The vault adapter manager cannot access the zero-argument constructor of the class that should implement \"{0}\" \"{1}\". The vault adapter type \" {0}\" could not be loaded. Please ensure the class is public."
		 */
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", 
			"EJPSK0021E: vault adapter manager \u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07 constructor \u0e17\u0e35\u0e48\u0e44\u0e21\u0e48\u0e21\u0e35\u0e2D\u0e32\u0e23\u0e4C\u0e01\u0e34\u0e27\u0e40\u0e21\u0e19\u0e15\u0e4C\u0e02\u0e2D\u0e07\u0e04\u0e25\u0e32\u0e2A\u0e17\u0e35\u0e48\u0e23\u0e30\u0e1A\u0e38\u0e43\u0e2B\u0e49\u0e01\u0e31\u0e1A \"{0}\" \"{1}\". \u0e23\u0e30\u0e1A\u0e1A\u0e44\u0e21\u0e48\u0e2A\u0e32\u0e21\u0e32\u0e23\u0e16\u0e42\u0e2B\u0e25\u0e14 vault adapter type \" {0}\". \u0e15\u0e23\u0e27\u0e08\u0e43\u0e2B\u0e49\u0e41\u0e19\u0e48\u0e43\u0e08\u0e27\u0e48\u0e32\u0e04\u0e25\u0e32\u0e2A\u0e19\u0e31\u0e49\u0e19\u0e40\u0e1B\u0e47\u0e19\u0e1E\u0e31\u0e1A\u0e25\u0e34\u0e01."},
		/**
		 * EJPSK0023I 
		 * "EJPSK0023I: The vault adapter type {0} was loaded successfully: {1}"
		 */
		{"VA_TYPE_SUCCESSFULLY_LOADED_2", 
			"EJPSK0023I: vault adapter type {0} \u0e16\u0e39\u0e01\u0e42\u0e2B\u0e25\u0e14\u0e2D\u0e22\u0e48\u0e32\u0e07\u0e2A\u0e21\u0e1A\u0e39\u0e23\u0e13\u0e4C: {1}"},
	};

}
