package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The _ar suffix is what ResourceBundle.getBundle matches against the Arabic language of the
 * requested Locale; renaming the class or moving it out of this package takes it out of that
 * lookup.
 */
public class CredentialVaultMessages_ar extends ListResourceBundle
{

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // ListResourceBundle calls this once, on the first lookup, and copies the rows into its
        // own map; changes made to the array after that point are not seen by later lookups.
        return resources;
    }

    /**
     * Each row is a key and a pattern, and the number at the end of every key matches the number
     * of placeholders in its text, e.g. STRING_LENGTH_EXCEEDED_3 uses {0}, {1} and {2}, and
     * COMMAND_EXECUTE_ERROR_0 uses none; keep that count in step when editing a translation.
     */
    private static final Object[][] resources =
        {

         // EJPSK0017E
         { "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
           "EJPSK0017E: \u0627\u0644\u0641\u0626\u0629 \u0627\u0644\u0645\u062D\u062F\u062F\u0629 {0} \u0644\u0627 \u062A\u0642\u0648\u0645 \u0628\u0639\u0631\u0636  com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN. \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0646\u0638\u0627\u0645 \u062A\u062D\u0645\u064a\u0644 \u0646\u0648\u0639 \u0627\u0644\u0645\u0648\u0641\u0642 \u200Fvault adapter \u200F{1}\u200F.\u200F" },

         // EJPSK0039E: CredentialManager: Cannot initialize the {0} credential data class for the {1} credential data type
         { "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2",
           "EJPSK0039E: CredentialManager: \u0644\u0627 \u064A\u0645\u0643\u0646 \u0628\u062F\u0621 \u062A\u0634\u063A\u064A\u0644 \u0641\u0626\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F {0} \u0644\u0646\u0648\u0639 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F {1}." }, 

         // EJPSK0040E: CredentialManager: Cannot instantiate {0} credential data slot object for  {1} credential data type
         { "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2",
           "EJPSK0040E: CredentialManager: \u0644\u0627 \u064A\u0645\u0643\u0646 \u0627\u0633\u062A\u0646\u0633\u0627\u062E \u0641\u0626\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F {0} \u0644\u0646\u0648\u0639 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F {1}." }, 

         // EJPSK0044E: An error happened while executing the command. 
         { "COMMAND_EXECUTE_ERROR_0",
           "EJPSK0044E: \u062D\u062F\u062B \u062E\u0637\u0623 \u0623\u062B\u0646\u0627\u0621 \u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0623\u0645\u0631." }, 

         // EJPSK0012I: The Configuration file {0} was not found. The system will use the default encryption exit with the {1} vault as a default value.
         { "CONFIGFILE_NOT_FOUND_2",
           "EJPSK0012I: \u0644\u0645 \u064A\u062A\u0645 \u0627\u064A\u062C\u0627\u062F \u0645\u0644\u0641 \u0627\u0644\u062A\u0648\u0635\u064A\u0641 {0}. \u0633\u064A\u0642\u0648\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0628\u0627\u0633\u062A\u062E\u062F\u0627\u0645 encryption exit \u0627\u0644\u0645\u0641\u062A\u0631\u0636 \u0644\u0645\u0648\u0641\u0642 vault {1} \u0643\u0642\u064A\u0645\u0629 \u0645\u0641\u062A\u0631\u0636\u0629." }, 

         // EJPSK0014E: The system could not load the encryption exit for the {0} vault.
         { "COULD_NOT_LOAD_ENCRYPTION_EXIT_1",
           "EJPSK0014E: \u0644\u0645 \u064A\u062A\u0645\u0643\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u0646 \u062A\u062D\u0645\u064A\u0644 encryption exit \u0644\u0645\u0648\u0641\u0642 vault {0}." }, 

         // EJPSK0048E: Credential Secret has not been set.
         { "CREDENTIAL_SECRET_NOT_SET_0",
           "EJPSK0048E: \u0644\u0645 \u064A\u062A\u0645 \u0636\u0628\u0637 Credential Secret." }, 

         // EJPSK0041E: Unable to retrieve the CredentialSlot with slotID "{0}" .
         { "CREDENTIAL_SLOT_NOT_RETRIEVED_1",
           "EJPSK0041E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u0627\u0633\u062A\u0639\u0627\u062F\u0629 CredentialSlot \u0627\u0644\u0649 slotID \"{0}\" ." }, 

         // EJPSK0501E: The following exception occurred: {0}
         { "CVM_1",
           "EJPSK0501E: \u0627\u0644\u062E\u0637\u0623 \u0627\u0644\u062A\u0627\u0644\u064A \u062D\u062F\u062B: {0}" },

         // EJPSK0009E: Vault Adapter ''{0}'' destruction was not successful.
         { "DESTROYMENT_NOT_SUCCESSFUL_1",
           "EJPSK0009E: \u062A\u062F\u0645\u064A\u0631 Vault Adapter ''{0}'' \u0643\u0627\u0646 \u063A\u064A\u0631 \u0646\u0627\u062C\u062D." }, 

         // EJPSK0052E: Unable to retrieve domain for identity {0} because of a database error.
         { "DOMAIN_NOT_RETRIEVABLE_ERROR_1",
           "EJPSK0052E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u0627\u0633\u062A\u0639\u0627\u062F\u0629 \u0646\u0637\u0627\u0642 \u0642\u0627\u0639\u062F\u0629 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0644\u0647\u0648\u064A\u0629 \u0627\u0644\u0639\u0646\u0635\u0631 {0} \u0628\u0633\u0628\u0628 \u062E\u0637\u0623 \u0641\u064A \u0642\u0627\u0639\u062F\u0629 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A." },

         // EJPSK0005E: An error occurred when trying to add the credentials to the PD.
         { "ERROR_ADDING_CREDENTIAL_TO_PD_0",
           "EJPSK0005E: \u062D\u062F\u062B \u062E\u0637\u0623 \u0639\u0646\u062F \u0627\u0636\u0627\u0641\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F \u0627\u0644\u0649 PD" },

         // EJPSK0006E: An error occurred when trying to configure the AccessManager vault resource.
         { "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
           "EJPSK0006E: \u062D\u062F\u062B \u062E\u0637\u0623 \u0639\u0646\u062F \u062A\u0643\u0648\u064A\u0646 \u0645\u0635\u062F\u0631 AccessManager vault" },

         // EJPSK0001E: An error occurred during login.
         { "ERROR_DURING_LOGIN_0",
           "EJPSK0001E: \u062D\u062F\u062B \u062E\u0637\u0623 \u0623\u062B\u0646\u0627\u0621 \u0628\u062F\u0621 \u0627\u0644\u0627\u062A\u0635\u0627\u0644." }, 

         // EJPSK0002E: An error occurred during logout.
          { "ERROR_DURING_LOGOUT_0",
            "EJPSK0002E: \u062D\u062F\u062B \u062E\u0637\u0623 \u0623\u062B\u0646\u0627\u0621 \u0627\u0646\u0647\u0627\u0621 \u0627\u0644\u0627\u062A\u0635\u0627\u0644." }, 

          // EJPSK0007E: An error occurred during pdurl parsing: {0}
          { "ERROR_IN_PDURL_1",
           "EJPSK0007E: \u062D\u062F\u062B \u062E\u0637\u0623 \u0623\u062B\u0646\u0627\u0621 \u0627\u0633\u062A\u0639\u0627\u062F\u0629  pdurl: {0}" },

          // EJPSK0031E: The system failed to add credentials. The user or portlet instance cannot access the credential slot.
          { "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
            "EJPSK0031E: \u0627\u0644\u0646\u0638\u0627\u0645 \u0641\u0634\u0644 \u0641\u064A \u0627\u0636\u0627\u0641\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F. \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0623\u0648 \u200Fportlet instance \u200F\u0627\u0644\u062A\u0648\u0635\u0644 \u0627\u0644\u0649 \u062E\u0627\u0646\u0629 \u0627\u0644\u0645\u0639\u062A\u0645\u062F\u064A\u0646.\u200F" },

          // EJPSK0033E: The system failed to delete credentials. The user cannot access the credential slot.
          { "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
            "EJPSK0033E: \u0627\u0644\u0646\u0638\u0627\u0645 \u0641\u0634\u0644 \u0641\u064A \u062D\u0630\u0641 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F. \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0627\u0644\u062A\u0648\u0635\u0644 \u0627\u0644\u0649 \u062E\u0627\u0646\u0629 \u0627\u0644\u0645\u0639\u062A\u0645\u062F\u064A\u0646.\u200F" },

          // EJPSK0037E: The system failed to instantiate credential type "{0}".
          { "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", 
            "EJPSK0037E: \u0641\u0634\u0644 \u0627\u0644\u0646\u0638\u0627\u0645 \u0641\u064A \u0627\u0633\u062A\u0646\u0633\u0627\u062E \u0646\u0648\u0639 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F \"{0}\"." },

          // EJPSK0034E: The system failed to modify the credential. The user or portlet instance cannot access the credential slot.
          { "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
            "EJPSK0034E: \u0627\u0644\u0646\u0638\u0627\u0645 \u0641\u0634\u0644 \u0641\u064A \u062A\u0639\u062F\u064A\u0644 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F. \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0623\u0648 \u200Fportlet instance \u200F\u0627\u0644\u062A\u0648\u0635\u0644 \u0627\u0644\u0649 \u062E\u0627\u0646\u0629 \u0627\u0644\u0645\u0639\u062A\u0645\u062F\u064A\u0646.\u200F" },

          // EJPSK0032E: The system failed to retrieve the credential. The user or portlet instance cannot access the credential slot.
          { "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
            "EJPSK0032E: \u0627\u0644\u0646\u0638\u0627\u0645 \u0641\u0634\u0644 \u0641\u064A \u0627\u0633\u062A\u0639\u0627\u062F\u0629  \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F. \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0623\u0648 \u200Fportlet instance \u200F\u0627\u0644\u062A\u0648\u0635\u0644 \u0627\u0644\u0649 \u062E\u0627\u0646\u0629 \u0627\u0644\u0645\u0639\u062A\u0645\u062F\u064A\u0646.\u200F" },

          // EJPSK0036E: The system failed to retrieve the description of the credential slot with the slot identity "{0}".
          { "FAILED_TO_RETRIEVE_VAULT_SLOT_1",
            "EJPSK0036E: \u0641\u0634\u0644 \u0627\u0644\u0646\u0638\u0627\u0645 \u0641\u064A \u0627\u0633\u062A\u0639\u0627\u062F\u0629 \u062A\u0648\u0635\u064A\u0641 \u062E\u0627\u0646\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F \u0627\u0644\u062E\u0627\u0635 \u0628\u0647\u0648\u064A\u0629 \u0627\u0644\u062E\u0627\u0646\u0629 \"{0}\"." },

          // EJPSK0013I: The system is going to use the class {0} as an encryption exit for a vault {1}.
          { "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2",
            "EJPSK0013I: \u0633\u064A\u0642\u0648\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0628\u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0627\u0644\u0641\u0626\u0629 {0} \u0639\u0644\u0649 \u0627\u0646\u0647\u0627 encryption exit \u0644\u0645\u0648\u0641\u0642 vault {1}." },

          // EJPSK0279E: Vault Adapter ''{0}'' initialization was not successful.
          { "INITIALIZATION_NOT_SUCCESSFUL_1",
            "EJPSK0279E: \u0644\u0645 \u064A\u0646\u062C\u062D \u0628\u062F\u0621 \u062A\u0634\u063A\u064A\u0644 Vault Adapter ''{0}''." }, 

          // EJPSK0054E: The Vault Service failed to start. The system could not bind the JNDI name ''{0}''.
          { "INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1",
            "EJPSK0054E: \u0641\u0634\u0644 \u0641\u064A \u0628\u062F\u0621 \u062A\u0634\u063A\u064A\u0644 \u062E\u062F\u0645\u0629 Vault Service. \u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u0633\u062C\u064A\u0644 \u0627\u0633\u0645 JNDI ''{0}''." },

         // EJPSK0022E: An error occurred when trying to initialized the {0} vault type.
         { "INIT_VA_TYPE_COULD_NOT_LOADED_1",
           "EJPSK0022E: \u062D\u062F\u062B \u062E\u0637\u0623 \u0639\u0646\u062F \u0645\u062D\u0627\u0648\u0644\u0629 \u0628\u062F\u0621 \u062A\u0634\u063A\u064A\u0644 \u0646\u0648\u0639 \u0645\u0648\u0641\u0642 vault {0}. \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0646\u0638\u0627\u0645 \u062A\u062D\u0645\u064A\u0644 \u0627\u0644\u0645\u0648\u0641\u0642 \u200Fvault adapter." },

         // EJPSK0051I: The following domain setting "{1}" has not been specified for the adapter type {0}. The system will use the release domain as a default value.
          { "INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2",
            "EJPSK0051I: \u0644\u0645 \u064A\u062A\u0645 \u062A\u0648\u0635\u064A\u0641 \u0642\u064A\u0645\u0629 \u0627\u0644\u0646\u0637\u0627\u0642 \"{1}\" \u0644\u0646\u0648\u0639 \u0627\u0644\u0645\u0648\u0641\u0642 {0}. \u0633\u064A\u0642\u0648\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0628\u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0646\u0637\u0627\u0642 \u0627\u0644\u0627\u0635\u062F\u0627\u0631 \u0643\u0642\u064A\u0645\u0629 \u0645\u0641\u062A\u0631\u0636\u0629." }, 

          // EJPSK0042E: The operation could not be completed succesfully. The parameter "{0}" is missing.
          { "MISSING_PARAMETER_EXCEPTION_1", 
            "EJPSK0042E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u0646\u0641\u064A\u0630 \u0627\u0644\u0639\u0645\u0644\u064A\u0629  \u0628\u0646\u062C\u0627\u062D. \u200F\u0627\u0644\u0645\u0639\u0627\u0645\u0644 \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F: \u200F{0}\u200F.\u200F" },

         // EJPSK0050I: No domain setting has been specified for the adapter type {0}. The system will use the release domain as a default value.
         { "NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1",
           "EJPSK0050I: \u0644\u0645 \u064A\u062A\u0645 \u062A\u062D\u062F\u064A\u062F \u0642\u064A\u0645\u0629 \u0646\u0637\u0627\u0642 \u0644\u0646\u0648\u0639 \u0627\u0644\u0645\u0648\u0641\u0642  {0}. \u0633\u064A\u0642\u0648\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0628\u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0646\u0637\u0627\u0642 \u0627\u0644\u0627\u0635\u062F\u0627\u0631 \u0643\u0642\u064A\u0645\u0629 \u0645\u0641\u062A\u0631\u0636\u0629." }, 

         // EJPSK0016I: The adapter type {0} has not been configured for managing resources. The system will use false as default.
         { "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
           "EJPSK0016I: \u0644\u0645 \u064A\u062A\u0645 \u0636\u0628\u0637 \u0627\u062F\u0627\u0631\u0629 \u0645\u0635\u0627\u062F\u0631 \u0644\u0646\u0648\u0639 \u0627\u0644\u0645\u0648\u0641\u0642 {0}. \u200F\u0633\u064A\u0642\u0648\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0628\u0627\u0641\u062A\u0631\u0627\u0636 \u200FFalse." },

         // EJPSK0015I: The adapter type {0} has not been configured as read only. The system will use true as default.
         { "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
           "EJPSK0015I: \u0644\u0645 \u064A\u062A\u0645 \u0636\u0628\u0637 \u0639\u0644\u0627\u0645\u0629 \u0642\u0631\u0627\u0621\u0629 \u0641\u0642\u0637 \u0644\u0646\u0648\u0639 \u0627\u0644\u0645\u0648\u0641\u0642 {0}. \u200F\u0633\u064A\u0642\u0648\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0628\u0627\u0641\u062A\u0631\u0627\u0636 \u200FTrue." },

         // EJPSK0010E: The destruction of the Policy Director was not successful.
         { "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
           "EJPSK0010E: \u0644\u0645 \u064A\u0646\u062C\u062D \u0627\u063A\u0644\u0627\u0642 Policy Director." }, 

         // EJPSK0004I: The portlet request does not contain a valid Portlet Entity ObjectID.
         { "REQUEST_DOES_NOT_CONTAIN_CPIID_0",
           "EJPSK0004I: \u0637\u0644\u0628 Portlet \u0644\u0627 \u064A\u062D\u062A\u0648\u064A \u0639\u0644\u0649 \u0647\u0648\u064A\u0629 \u0639\u0646\u0635\u0631  Portlet Entity ObjectID \u0635\u062D\u064A\u062D\u0629." }, 

          // EJPSK0030E: The resource "{0}" does not exist in the segment "{1}". The resource must exist before the system can access the credential slot.
          { "RESOURCE_NOT_EXIST_IN_SEGMENT_2",
            "EJPSK0030E: \u0627\u0644\u0645\u0635\u062F\u0631 \"{0}\" \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F \u0641\u064A \u0627\u0644\u0645\u0642\u0637\u0639 segment \"{1}\".  \u200F\u064A\u062C\u0628 \u0623\u0646 \u064A\u0643\u0648\u0646 \u0627\u0644\u0645\u0635\u062F\u0631 \u0645\u0648\u062C\u0648\u062F\u0627 \u0642\u0628\u0644 \u0623\u0646 \u064A\u0642\u0648\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0628\u0627\u0644\u062A\u0648\u0635\u0644 \u0627\u0644\u0649 \u062E\u0627\u0646\u0629 \u0627\u0644\u0645\u0639\u062A\u0645\u062F\u064A\u0646.\u200F" }, 

          // EJPSK0053E: The secret type of identity {0} is not supported by the vault adapter "{1}".
          { "SECRET_TYPE_NOT_SUPPORTED_2",
            "EJPSK0053E: \u0646\u0648\u0639 \u0627\u0644\u0633\u0631\u064A\u0629 \u0628\u0627\u0644\u0647\u0648\u064A\u0629 {0} \u063A\u064A\u0631 \u0645\u062F\u0639\u0645 \u0641\u064A \u0645\u0648\u0641\u0642 vault \"{1}\"." },

          // EJPSK0046E: The system could not set the segment data as the segments are immutable.
          { "SEGMENTS_ARE_IMMUTABLE_0",
            "EJPSK0046E: \u0644\u0645 \u064A\u062A\u0645 \u0627\u0644\u0627\u0639\u062F\u0627\u062F - \u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u063A\u064A\u064A\u0631 \u0627\u0644\u0645\u0642\u0627\u0637\u0639." }, 

         // EJPSK0043E: A segment with the name "{0}" already exists.
         { "SEGMENT_ALREADY_EXISTS_1",
           "EJPSK0043E: \u064A\u0648\u062C\u062F \u0628\u0627\u0644\u0641\u0639\u0644 \u0645\u0642\u0637\u0639 \u0628\u0627\u0644\u0627\u0633\u0645 \"{0}\"." }, 

          // EJPSK0029E: The segment "{0}" does not exist. The system cannot configure the credential slot.
          { "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
            "EJPSK0029E: \u200F\u0627\u0644\u062C\u0632\u0621 \u200F\"\u200F{0}\u200F\" \u200F\u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F\u0629.\u200F \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0646\u0638\u0627\u0645 \u062A\u0643\u0648\u064A\u0646 \u062E\u0627\u0646\u0629 \u0627\u0644\u0645\u0639\u062A\u0645\u062F\u064A\u0646.\u200F" }, 

          // EJPSK0045E: The credential slot could not be configured.
          { "SLOT_CREATION_FAILED_0",
            "EJPSK0045E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u0643\u0648\u064A\u0646 \u062E\u0627\u0646\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F  Credential Slot." }, 

         // EJPSK0056E: The credential slot could not be configured because the specified segment "{0}" has not been mapped to users.
          { "SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1",
            "EJPSK0056E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u0643\u0648\u064A\u0646 \u062E\u0627\u0646\u0629 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F  Credential Slot \u0644\u0623\u0646 \u0627\u0644\u0645\u0642\u0637\u0639 \u0627\u0644\u0645\u062D\u062F\u062F \u0628\u0627\u0644\u0627\u0633\u0645 \"{0}\" \u0644\u0645 \u064A\u062A\u0645 \u0645\u0646\u0627\u0638\u0631\u062A\u0647 \u0645\u0646 \u0645\u0633\u062A\u062E\u062F\u0645." }, 

         // EJPSK0055W: The length of the character group "{0}" exceeds the {1} characters. The character group is trimmed to "{2}"
          { "STRING_LENGTH_EXCEEDED_3",
            "EJPSK0055W: \u0637\u0648\u0644 \u0645\u062C\u0645\u0648\u0639\u0629 \u0627\u0644\u062D\u0631\u0648\u0641 {0} \u064A\u062A\u0639\u062F\u0649 {1} \u062D\u0631\u0641. \u0633\u064A\u062A\u0645 \u0642\u0637\u0639 \u0645\u062C\u0645\u0648\u0639\u0629 \u0627\u0644\u062D\u0631\u0648\u0641 \u0627\u0644\u0649 \"{2}\"." },

          // EJPSK0028E: The property value for the DN name identifier for the system user "{0}" is not valid. Ensure that the value for the DN name identifier is valid in the vault service properties file.
          { "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",
            "EJPSK0028E: \u0642\u064A\u0645\u0629 \u062E\u0627\u0635\u064A\u0629 \u0627\u0633\u0645 \u0645\u0645\u064A\u0632 DN \u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 ''{0}'' \u063A\u064A\u0631 \u0635\u062D\u064A\u062D\u0629. \u062A\u0623\u0643\u062F \u0645\u0646 \u0623\u0646 \u0642\u064A\u0645\u0629 \u0627\u0644\u0627\u0633\u0645 \u0627\u0644\u0645\u0645\u064A\u0632 DN \u0635\u062D\u064A\u062D\u0629 \u0641\u064A \u0645\u0644\u0641 \u062E\u0635\u0627\u0626\u0635 \u062E\u062F\u0645\u0629 vault." }, 

         // EJPSK0008E: Tivoli Access Manager user name or password is null.
         { "USERNAME_OR_PASSWORD_NULL_0",
           "EJPSK0008E: \u0643\u0648\u062F \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0623\u0648 \u0643\u0644\u0645\u0629 \u0633\u0631\u064A\u0629 Tivoli Access Manager \u0628\u0642\u064A\u0645\u0629 \u0635\u0641\u0631\u064A\u0629." }, 

         // EJPSK0035W: The system deleted the vault slot "{0}", but the credential data segment "{1}" did not exist.
          { "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
            "EJPSK0035W: \u0642\u0627\u0645 \u0627\u0644\u0646\u0638\u0627\u0645 \u0628\u062D\u0630\u0641 \u062E\u0627\u0646\u0629  vault \"{0}\"\u060C \u0648\u0644\u0643\u0646 \u0645\u0642\u0637\u0639 \u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0627\u0639\u062A\u0645\u0627\u062F \u0627\u0644\u0645\u0646\u0627\u0638\u0631 \"{1}\" \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F." }, 

         // EJPSK0024E: Unable to load vault type {0}.
          { "VA_COULD_NOT_LOADED_1",
            "EJPSK0024E: \u0644\u0627 \u064A\u0645\u0643\u0646 \u062A\u062D\u0645\u064A\u0644 \u0646\u0648\u0639 \u0645\u0648\u0641\u0642 {0}." },

          // EJPSK0025E: The system could not find any vault adapter implementation type. Enter one or more vault adapter implementation types.
          { "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
            "EJPSK0025E: \u0644\u0645 \u064A\u062A\u0645\u0643\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u0646 \u0627\u064A\u062C\u0627\u062F \u0623\u0646\u0648\u0627\u0639 \u0627\u0639\u062F\u0627\u062F \u0645\u0648\u0641\u0642 vault. \u0623\u062F\u062E\u0644 \u0639\u0645\u0644\u064A\u0629 \u0623\u0648 \u0623\u0643\u062B\u0631 \u0645\u0646 \u0639\u0645\u0644\u064A\u0627\u062A \u062A\u062C\u0647\u064A\u0632 \u062D\u0627\u0648\u064A\u0629 \u0627\u0644\u0645\u0639\u062A\u0645\u062F\u064A\u0646.\u200F" }, 

         // EJPSK0027E: The system could not load the segment "{0}". The vault adapter type "{1}" does not exist.
          { "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
            "EJPSK0027E: \u0644\u0645 \u064A\u062A\u0645\u0643\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u0646 \u062A\u062D\u0645\u064A\u0644 Segment {0}. \u200F\u0646\u0648\u0639 \u0627\u0644\u0645\u0648\u0641\u0642 \u200F{1} \u200F\u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F.\u200F" }, 

         // EJPSK0026E: The directive "{0}" is missing in the properties file {1}. The system could not load the vault adapter type "{2}".
          { "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
            "EJPSK0026E: Directive \"{0}\" \u0645\u0637\u0644\u0648\u0628 \u0641\u064A \u0645\u0644\u0641 \u062E\u0635\u0627\u0626\u0635 {1}. \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0646\u0638\u0627\u0645 \u062A\u062D\u0645\u064A\u0644 \u0646\u0648\u0639 \u0645\u0648\u0641\u0642 \u0627\u0644\u062D\u0627\u0648\u064A\u0629 \u200F{2}.\u200F" }, 

         // EJPSK0018E: The system could not find the specified class {0}. The system could not load the vault adapter type {1}. Verify that the specified class file exist on portal service unit class path.
          { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
            "EJPSK0018E: \u0644\u0645 \u064A\u062A\u0645\u0643\u0646 \u0627\u0644\u0646\u0638\u0627\u0645 \u0645\u0646 \u0627\u064A\u062C\u0627\u062F \u0627\u0644\u0641\u0626\u0629 \u0627\u0644\u0645\u062D\u062F\u062F\u0629 {0}. \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0646\u0638\u0627\u0645 \u062A\u062D\u0645\u064A\u0644 \u0646\u0648\u0639 \u0627\u0644\u0645\u0648\u0641\u0642 \u200Fvault adapter \u200F{1}\u200F.\u200F \u0642\u0645 \u0628\u0627\u0644\u062A\u0623\u0643\u062F \u0645\u0646 \u0623\u0646 \u0645\u0644\u0641 \u0627\u0644\u0641\u0626\u0629 \u0627\u0644\u0645\u062D\u062F\u062F \u0645\u0648\u062C\u0648\u062F \u0641\u064A \u0645\u0633\u0627\u0631 \u0641\u0626\u0629 \u0648\u062D\u062F\u0629 \u062E\u062F\u0645\u0629 portal." }, 

         // EJPSK0020E: The Vault adapter manager could not create an instance of the vault adapter class {0}. The system could not load the vault adapter type {1}. Ensure that the class is not abstract.
          { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", 
            "EJPSK0020E: \u0644\u0645 \u064A\u062A\u0645\u0643\u0646 Vault adapter manager \u0645\u0646 \u0627\u0633\u062A\u0646\u0633\u0627\u062E \u0641\u0626\u0629 \u0645\u0648\u0641\u0642 vault {0}. \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0646\u0638\u0627\u0645 \u062A\u062D\u0645\u064A\u0644 \u0646\u0648\u0639 \u0627\u0644\u0645\u0648\u0641\u0642 \u200Fvault adapter \u200F{1}\u200F.\u200F \u200F\u062A\u0623\u0643\u062F \u0645\u0646 \u0623\u0646 \u0647\u0630\u0647 \u0627\u0644\u0641\u0626\u0629 \u200Fclass \u200F\u0644\u064A\u0633\u062A \u200Fabstract." }, 

         // EJPSK0021E: The Vault Adapter manager does not have the permissions to access the zero-argument constructor of the {0}class.The system could not load the vault adapter type {1}.Verify that the class and its zero-argument constructor are public.
          { "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
            "EJPSK0021E: Vault Adapter manager \u0644\u064A\u0633 \u0644\u0647 \u062D\u0642 \u0627\u0644\u062A\u0648\u0635\u0644 \u0627\u0644\u0649 zero-argument constructor \u0644\u0644\u0641\u0626\u0629 \u0627\u0644\u0645\u062D\u062F\u062F\u0629 {0}. \u200F\u0644\u0627 \u064A\u0633\u062A\u0637\u064A\u0639 \u0627\u0644\u0646\u0638\u0627\u0645 \u062A\u062D\u0645\u064A\u0644 \u0646\u0648\u0639 \u0627\u0644\u0645\u0648\u0641\u0642 \u200Fvault adapter \u200F{1}\u200F.\u200F \u062A\u0623\u0643\u062F \u0645\u0646 \u0623\u0646 \u0627\u0644\u0641\u0626\u0629 \u0648 zero-argument constructor \u0627\u0644\u062E\u0627\u0635\u0629 \u0628\u0647\u0627 \u0639\u0627\u0645\u0629." }, 

          // EJPSK0023I: The vault adapter type {0} was successfully loaded: {1}
          { "VA_TYPE_SUCCESSFULLY_LOADED_2",
            "EJPSK0023I: \u062A\u0645 \u062A\u062D\u0645\u064A\u0644 \u0646\u0648\u0639 \u0645\u0648\u0641\u0642 Vault {0} \u0628\u0646\u062C\u0627\u062D: {1}" }, 
    };
}
