/*
 * Supplies the English text for the credential vault's messages as a java.util.ListResourceBundle,
 * which ResourceBundle.getBundle picks for an English locale because of the _en suffix on the
 * shared base name. On the first lookup, ListResourceBundle calls getContents to fill its key
 * table, and later getString calls read from that table. The texts carry the same EJPSK message
 * ids and the same {n} placeholders as the Spanish bundle, so callers pass the same arguments
 * whichever locale is resolved.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Each key here must stay identical to its counterpart in the other locale bundles and to the key
 * callers pass, because a mismatch leaves a key that ResourceBundle cannot find in this bundle. A
 * missing key is then searched for in the parent chain and, failing that, raises
 * MissingResourceException. The trailing number of a key gives how many distinct placeholders its
 * text uses, from _0 with none up to _3 with {0}, {1} and {2}.
 */
public class CredentialVaultMessages_en extends ListResourceBundle
{

	/**
	 * The array returned here is read once by ListResourceBundle into a hash map. In that map a
	 * null key or value throws NullPointerException, and a repeated key keeps only its last text.
	 */
	public Object[][] getContents()
	{
		// The same static array comes back on each call; no copy is made here.
		return resources;
	}

	/**
	 * One row per message, with key first and text second. The tabs and spaces between the two
	 * literals are ignored, and row order does not matter to lookup. If these texts are formatted
	 * with java.text.MessageFormat, which the {n} syntax matches, a single quote would start a
	 * quoted section and would have to be written as two; none of the current texts contain one.
	 * For example, SEGMENT_ALREADY_EXISTS_1 with the argument S yields "EJPSK0043E: A segment with
	 * this name "S" already exists.", because the escaped \" become plain double quotes.
	 */
	private static final Object[][] resources = {
		{"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",					"EJPSK0017E: Class specified for {0} {1} does not extend com.ibm.wps.services.credentialvault.VaultAdapter. System could not load Vault Adapter Type {0}."},	
		{"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0",							"EJPSK0039E: CredentialManager: Could not initialize credential class."},
		{"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0",							"EJPSK0040E: CredentialManager: Could not instantiate credential class."},
		{"COMMAND_EXECUTE_ERROR_0",											"EJPSK0044E: Error during command execute."},
		{"CONFIGFILE_NOT_FOUND_1",											"EJPSK0012I: Configuration file {0} not found. System defaults to the DefaultEncryptionExit."},
		{"COULD_NOT_CREATE_VIRTUAL_SLOT_0",									"EJPSK0003E: Could not create virtual slot cVirtualSlotObject_UserJaasSubject"},
		{"COULD_NOT_LOAD_ENCRYPTION_EXIT_0",								"EJPSK0014E: System could not load encryption exit."},
		{"CREDENTIAL_SECRET_NOT_SET_0",										"EJPSK0048E: The Credential Secret is not set."},
		{"CREDENTIAL_SLOT_NOT_RETRIEVED_1", 								"EJPSK0041E: Unable to retrieve the CredentialSlot for slotID \"{0}\" ."},				
		
		{"CVM_1",                                                           "EJPSK0501E: {0}"},                 
		
		{"ERROR_ADDING_CREDENTIAL_TO_PD_0",									"EJPSK0005E: Error occurred when adding credential to PD"},
		{"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",					"EJPSK0006E: Error occurred when creating AccessManager vault resource"},
		{"ERROR_DURING_LOGIN_0",											"EJPSK0001E: Error occurred during login."},
		{"ERROR_DURING_LOGOUT_0",											"EJPSK0002E: Error occurred during logout."},
		{"ERROR_IN_PDURL_1",												"EJPSK0007E: Error occurred in pdurl: {0}"},
		{"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0",							"EJPSK0004E: Exception occurred during execution of command credentialvault.getDefaultSegmentId"},
		{"EXCEPTION_REFRESHING_PDCONTEXT_1",								"EJPSK0011E: Exception occurred when refreshing PDContext: {0}"},
		{"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",	"EJPSK0031E: System failed to add credential. User or portlet instance cannot access vault slot."},	
		{"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",		"EJPSK0033E: System failed to delete credential. User cannot access vault slot."},
		{"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",                         "EJPSK0037E: System failed to instantiate the credential type \"{0}\"."},
		{"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0","EJPSK0034E: System failed to modify credential. User or portlet instance cannot access vault slot."},
		{"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0","EJPSK0032E: System failed to retrieve credential. User or portlet instance cannot access vault slot."},
		{"FAILED_TO_RETRIEVE_VAULT_SLOT_0",                                 "EJPSK0036E: System failed to retrieve the credential slot configuration."},
		{"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1",						"EJPSK0013I: System will use class {0} for encryption exit."},
		{"INITIALIZATION_NOT_SUCCESSFUL_1",									"EJPSK0009E: Initialization {0} was not successful."},
		{"INIT_VA_TYPE_COULD_NOT_LOADED_1",									"EJPSK0022E: Exception occurred when trying to initialize vault adapter type {0}. System could not load vault adapter."},
		{"MISSING_PARAMETER_EXCEPTION_1",									"EJPSK0042E: Command could not be executed executed. Missing parameter: {0}."},
		{"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",					"EJPSK0016I: No managing resources flag was set for adapter type {0}. System defaults to False."},
		{"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",							"EJPSK0015I: No read only flag was set for adapter type {0}. System defaults to True."},
		{"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",						"EJPSK0010E: Policy Director shutdown was not successful."},	
		{"RESOURCE_NOT_EXIST_IN_SEGMENT_2",									"EJPSK0030E: Resource \"{0}\" does not exist in segment \"{1}\".  Resource needs to exist before system can access a vault slot."},
        {"SEGMENTS_ARE_IMMUTABLE_0", 										"EJPSK0046E: Not implemented - Segments are immutable."},
		{"SEGMENT_ALREADY_EXISTS_1",                                        "EJPSK0043E: A segment with this name \"{0}\" already exists."},					
		{"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",					"EJPSK0029E: Segment \"{0}\" does not exist. System cannot create vault slot."},
		{"SLOT_CREATION_FAILED_0",                                          "EJPSK0045E: Slot could not be created: Vault.createVaultSlot(slot) failed."},
		{"SLOT_MODIFICATION_FAILED_0",                                           "EJPSK0047E: Config could not be set: Vault.modifyVaultSlot failed."},
		{"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",							"EJPSK0028E: Invalid {0} property value. Ensure that the value of {0} is a valid user in the vault service properties file."},
		{"USERNAME_OR_PASSWORD_NULL_0",										"EJPSK0008E: Username or Passord for access manager is null."},
		{"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",						"EJPSK0035W: System deleted vault slot \"{0}\". Segment \"{1}\" does not exist."},
		{"VA_COULD_NOT_LOADED_1",											"EJPSK0024E: Vault adapter type {0} could not be loaded."},
		{"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",								"EJPSK0025E: System could not find vault adapter implementation types. Enter one or more vault implementations."},
		{"VA_NOT_LOADED_NO_POROPERTY_KEY_2",                                "EJPSK0038E: The Vault Adapter Type \"{0}\" could not be loaded.  The \"{1}\" key was empty or not found."},
		{"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",							"EJPSK0027E: System could not load Segment {0}. Adapter type {1} does not exist."},	
		{"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",			"EJPSK0026E: Directive \"{0}\" is required in the {1} properties file. System could not load vault adapter type {2}."},
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",						"EJPSK0018E: System could not find class specified for {0} {1}. System could not load vault adapter type {0}. Ensure that Class file is in the portal server classpath."},	
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",			"EJPSK0020E: Vault adapter manager could not instantiate vault adapter type {0} {1}. System could not load vault adapter type {0}.  Ensure that class is not abstract."},
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2",					"EJPSK0019E: Vault adapter manager does not have access to zero-argument constructor for class specified for {0} {1}. System could not load vault adapter type {0}.  Ensure that the class is public."},
		{"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",				"EJPSK0021E: Vault adapter manager cannot access zero-argument constructor for class specified for \"{0}\" \"{1}\". System could not load vault adapter type \" {0}\". Ensure that class is public."},
		{"VA_TYPE_SUCCESSFULLY_LOADED_2", 									"EJPSK0023I: Vault adapter type {0} was loaded successfully: {1}"}
	};	
}
