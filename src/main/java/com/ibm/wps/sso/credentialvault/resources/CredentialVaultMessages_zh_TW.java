/*
 * Supplies the Credential Vault's Traditional Chinese message texts to Java's ResourceBundle
 * lookup, keyed by symbolic names rather than by message ID. ResourceBundle.getBundle picks this
 * class for the zh_TW locale by its name suffix, then asks getContents once for the key and text
 * pairs and keeps them in its own map. Callers fetch a text by key and fill its numbered
 * placeholders with java.text.MessageFormat, passing as many arguments as the key's suffix states.
 * A key not listed here is looked up in the bundle's parent, if one is set.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese messages of the Credential Vault. Every message starts
 * with its <B>EJPSK</B> message ID. Each key ends in the number of arguments
 * its message takes.
 */
public class CredentialVaultMessages_zh_TW  extends ListResourceBundle {

    /**
     * ListResourceBundle calls this on the first lookup of any key, not on every getString, and
     * builds its map from the returned rows. Every row must be a two-element pair whose first
     * element is a String key and whose second is non-null; a null key or value makes that loading
     * fail. If two rows share a key, the later row's value replaces the earlier one in the map.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than building a new one, so every call
        // yields the same rows. The field is declared below this method, but a static field is
        // initialized when the class loads, before any instance method can run, so it is never
        // null here.
        return resources;
    }

    /**
     * Rows are in no particular order of message ID, so code must look texts up by key and never
     * by position. A placeholder's index selects the argument, not where it appears in the text:
     * CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2 puts {1} before {0}, and MessageFormat still fills
     * {0} with the first argument. Under MessageFormat a doubled single quote prints one quote, so
     * a text written ''{0}'' shows the first argument between single quotes. An escaped double
     * quote, as in \"{0}\", needs no such doubling. STRING_LENGTH_EXCEEDED_3 shows the count rule:
     * it uses {0}, {1} and {2}, three arguments.
     */
    private static final Object[][] resources = {
        { "COULD_NOT_LOAD_ENCRYPTION_EXIT_1", 
                "EJPSK0014E: \u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5668 {0} \u7684\u52a0\u5bc6\u7d50\u675f\u7a0b\u5f0f\u3002" },

        { "DOMAIN_NOT_RETRIEVABLE_ERROR_1",
                "EJPSK0052E: \u7531\u65bc\u8cc7\u6599\u5eab\u932f\u8aa4\uff0c\u7121\u6cd5\u64f7\u53d6\u7269\u4ef6 ID {0} \u7684\u8cc7\u6599\u5eab\u7db2\u57df\u3002" },
        { "MISSING_PARAMETER_EXCEPTION_1",
                "EJPSK0042E: \u7121\u6cd5\u9806\u5229\u57f7\u884c\u4f5c\u696d\u3002\u7f3a\u5c11\u53c3\u6578\uff1a{0}\u3002" },
        { "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                "EJPSK0031E: \u7cfb\u7d71\u7121\u6cd5\u65b0\u589e\u8a8d\u8b49\u3002\u4f7f\u7528\u8005\u6216 Portlet \u5be6\u4f8b\u7121\u6cd5\u5b58\u53d6\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002" },
        { "SLOT_CREATION_FAILED_0",
                "EJPSK0045E: \u7121\u6cd5\u5efa\u7acb\u300c\u8a8d\u8b49\u4f4d\u7f6e\u300d\u3002" },
        { "SLOT_CREATION_FAILED_SEGMENT_NOT_USER_MAPPED_1",
                "EJPSK0056E: \u56e0\u70ba\u540d\u7a31\u70ba \"{0}\" \u7684\u7d66\u5b9a\u5340\u6bb5\u4e0d\u662f\u4f7f\u7528\u8005\u5c0d\u6620\u7684\uff0c\u7121\u6cd5\u5efa\u7acb\u300c\u8a8d\u8b49\u4f4d\u7f6e\u300d\u3002" },
        { "CREDENTIAL_SLOT_NOT_RETRIEVED_1",
                "EJPSK0041E: \u7121\u6cd5\u64f7\u53d6 slotID \"{0}\" \u7684 CredentialSlot\u3002" },
        { "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                "EJPSK0032E: \u7cfb\u7d71\u7121\u6cd5\u64f7\u53d6\u8a8d\u8b49\u3002\u4f7f\u7528\u8005\u6216 Portlet \u5be6\u4f8b\u7121\u6cd5\u5b58\u53d6\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002" },
        { "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
                "EJPSK0033E: \u7cfb\u7d71\u7121\u6cd5\u522a\u9664\u8a8d\u8b49\u3002\u4f7f\u7528\u8005\u7121\u6cd5\u5b58\u53d6\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002" },
        { "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
                "EJPSK0034E: \u7cfb\u7d71\u7121\u6cd5\u4fee\u6539\u8a8d\u8b49\u3002\u4f7f\u7528\u8005\u6216 Portlet \u5be6\u4f8b\u7121\u6cd5\u5b58\u53d6\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002" },
        { "REQUEST_DOES_NOT_CONTAIN_CPIID_0",
                "EJPSK0004I: Portlet \u8981\u6c42\u672a\u5305\u542b\u6709\u6548\u7684 Portlet \u5be6\u9ad4 ObjectID\u3002" },
        { "ERROR_ADDING_CREDENTIAL_TO_PD_0",
                "EJPSK0005E: \u8a8d\u8b49\u65b0\u589e\u81f3 PD \u6642\u767c\u751f\u932f\u8aa4" },
        { "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
                "EJPSK0006E: \u5efa\u7acb AccessManager \u5132\u5b58\u5eab\u8cc7\u6e90\u6642\u767c\u751f\u932f\u8aa4" },
        { "ERROR_IN_PDURL_1", "EJPSK0007E: \u64f7\u53d6 pdurl \u6642\u767c\u751f\u932f\u8aa4\uff1a{0}" },
        { "USERNAME_OR_PASSWORD_NULL_0",
                "EJPSK0008E: Tivoli Access Manager \u7684\u4f7f\u7528\u8005\u540d\u7a31\u6216\u5bc6\u78bc\u662f\u7a7a\u503c\u3002" },
        { "DESTROYMENT_NOT_SUCCESSFUL_1",
                "EJPSK0009E: \u672a\u9806\u5229\u6bc0\u640d\u5132\u5b58\u5eab\u914d\u63a5\u5668 ''{0}''\u3002" },
        { "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
                "EJPSK0010E: \u672a\u9806\u5229\u95dc\u9589 Policy Director\u3002" },
        { "INITIALIZATION_NOT_SUCCESSFUL_1",
                "EJPSK0279E: \u8d77\u59cb\u8a2d\u5b9a\u300c\u5132\u5b58\u5eab\u914d\u63a5\u5668\u300d''{0}'' \u5931\u6557\u3002" },
        { "INITIALIZATION_NOT_SUCCESSFUL_BIND_FAILED_1",
                "EJPSK0054E: \u300c\u5132\u5b58\u5eab\u670d\u52d9\u300d\u8d77\u59cb\u8a2d\u5b9a\u5931\u6557\u3002\u7121\u6cd5\u767b\u9304 JNDI \u540d\u7a31 ''{0}''\u3002" },

        { "VA_COULD_NOT_LOADED_1",
                "EJPSK0024E: \u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5668\u985e\u578b {0}\u3002" },
        { "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
                "EJPSK0025E: \u7cfb\u7d71\u627e\u4e0d\u5230\u5132\u5b58\u5eab\u914d\u63a5\u5668\u5be6\u4f5c\u985e\u578b\u3002\u8acb\u8f38\u5165\u4e00\u6216\u591a\u500b\u5132\u5b58\u5eab\u5be6\u4f5c\u65b9\u5f0f\u3002" },
        { "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",
                "EJPSK0037E: \u7cfb\u7d71\u7121\u6cd5\u5efa\u7acb\u8a8d\u8b49\u985e\u578b \"{0}\" \u7684\u5be6\u4f8b\u3002" },
        { "FAILED_TO_RETRIEVE_VAULT_SLOT_1",
                "EJPSK0036E: \u7cfb\u7d71\u7121\u6cd5\u64f7\u53d6\u4f4d\u7f6e ID \"{0}\" \u7684\u8a8d\u8b49\u4f4d\u7f6e\u914d\u7f6e\u3002" },
        { "RESOURCE_NOT_EXIST_IN_SEGMENT_2",
                "EJPSK0030E: \u8cc7\u6e90 \"{0}\" \u4e0d\u5b58\u5728\u5340\u6bb5 \"{1}\" \u4e2d\u3002\u8cc7\u6e90\u5fc5\u9808\u5b58\u5728\uff0c\u7cfb\u7d71\u624d\u80fd\u5b58\u53d6\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002" },
        { "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
                "EJPSK0035W: \u7cfb\u7d71\u5df2\u522a\u9664\u5132\u5b58\u5eab\u4f4d\u7f6e \"{0}\"\uff0c\u4f46\u76f8\u5c0d\u61c9\u7684\u8a8d\u8b49\u5340\u6bb5 \"{1}\" \u4e0d\u5b58\u5728\u3002" },
        { "SEGMENT_ALREADY_EXISTS_1",
                "EJPSK0043E: \u9019\u500b\u540d\u7a31 \"{0}\" \u7684\u5340\u6bb5\u5df2\u5b58\u5728\u3002" },
        { "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
                "EJPSK0029E: \u5340\u6bb5 \"{0}\" \u4e0d\u5b58\u5728\u3002\u7cfb\u7d71\u7121\u6cd5\u5efa\u7acb\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002" },
        { "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_2",
                "EJPSK0040E: CredentialManager: \u7121\u6cd5\u5be6\u4f8b\u5316\u8a8d\u8b49\u985e\u578b {1} \u7684\u8a8d\u8b49\u985e\u5225 {0}\u3002" },
        { "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_2", 
                "EJPSK0039E: CredentialManager: \u7121\u6cd5\u8d77\u59cb\u8a2d\u5b9a\u8a8d\u8b49\u985e\u578b {1} \u7684\u8a8d\u8b49\u985e\u5225 {0}\u3002" },
        { "COMMAND_EXECUTE_ERROR_0",
                "EJPSK0044E: \u6307\u4ee4\u57f7\u884c\u671f\u9593\u767c\u751f\u932f\u8aa4\u3002" },
        { "SECRET_TYPE_NOT_SUPPORTED_2",
                "EJPSK0053E: \u5132\u5b58\u5eab\u914d\u63a5\u5668 \"{1}\" \u4e2d\u4e0d\u652f\u63f4 ID={0} \u7684\u5bc6\u9470\u985e\u578b\u3002" },
        { "CREDENTIAL_SECRET_NOT_SET_0",
                "EJPSK0048E: \u672a\u8a2d\u5b9a\u300c\u8a8d\u8b49\u5bc6\u9470\u300d\u3002" },
                { "SEGMENTS_ARE_IMMUTABLE_0",
                        "EJPSK0046E: \u672a\u5be6\u4f5c - \u5340\u6bb5\u4e0d\u6703\u8b8a\u66f4\u3002" },

        { "CVM_1",
                "EJPSK0501E: \u767c\u751f\u4e0b\u5217\u932f\u8aa4\uff1a{0}" },
       
        { "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
                "EJPSK0016I: \u914d\u63a5\u5668\u985e\u578b {0} \u672a\u8a2d\u5b9a\u7ba1\u7406\u8cc7\u6e90\u65d7\u6a19\u3002\u7cfb\u7d71\u9810\u8a2d\u70ba False\u3002" },
        { "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
                "EJPSK0015I: \u914d\u63a5\u5668\u985e\u578b {0} \u672a\u8a2d\u5b9a\u552f\u8b80\u65d7\u6a19\u3002\u7cfb\u7d71\u9810\u8a2d\u70ba True\u3002" },
        { "NO_DOMAIN_SETTING_FOR_ADAPTER_TYPE_1",
                "EJPSK0050I: \u914d\u63a5\u5668\u985e\u578b {0} \u672a\u8a2d\u5b9a\u7db2\u57df\u503c\u3002\u7cfb\u7d71\u9810\u8a2d\u63a1\u7528\u300c\u767c\u884c\u300d\u7db2\u57df\u3002" },
        { "INVALID_DOMAIN_SETTING_FOR_ADAPTER_TYPE_2",
                "EJPSK0051I: \u672a\u914d\u7f6e\u914d\u63a5\u5668\u985e\u578b {0} \u7684\u7db2\u57df\u503c \"{1}\"\u3002\u7cfb\u7d71\u9810\u8a2d\u63a1\u7528\u300c\u767c\u884c\u300d\u7db2\u57df\u3002" },
        { "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
                "EJPSK0017E: \u6307\u5b9a\u7684\u985e\u5225 {0} \u672a\u5ef6\u4f38 com.ibm.portal.portlet.service.credentialvault.spi.VaultAdapterDN\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {1}\u3002" },
        { "CONFIGFILE_NOT_FOUND_2",
                "EJPSK0012I: \u627e\u4e0d\u5230\u914d\u7f6e\u6a94 {0}\u3002\u7cfb\u7d71\u9810\u8a2d\u63a1\u7528\u5132\u5b58\u5eab\u914d\u63a5\u5668 {1} \u7684\u9810\u8a2d\u52a0\u5bc6\u7d50\u675f\u7a0b\u5f0f\u3002" },
        { "ENCRYPTION_FAILED_1",
                "EJPSK0061E: \u8a8d\u8b49\u52a0\u5bc6/\u89e3\u5bc6\u5931\u6557\uff0c\u8a0a\u606f\u5982\u4e0b\uff1a{0}" },
        { "ERROR_DURING_LOGIN_0", "EJPSK0001E: \u767b\u5165\u671f\u9593\u767c\u751f\u932f\u8aa4\u3002" },
        { "ERROR_DURING_LOGOUT_0", "EJPSK0002E: \u767b\u51fa\u671f\u9593\u767c\u751f\u932f\u8aa4\u3002" },
        { "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_2",
                "EJPSK0013I: \u7cfb\u7d71\u5c07\u4f7f\u7528\u985e\u5225 {0} \u4f5c\u70ba\u5132\u5b58\u5eab\u914d\u63a5\u5668 {1} \u7684\u52a0\u5bc6\u7d50\u675f\u7a0b\u5f0f\u3002" },
        { "IMPORT_FAILED_1",
                "EJPSK0063E: \u532f\u5165\u5931\u6557\uff0c\u767c\u751f\u57f7\u884c\u6642\u671f\u7570\u5e38\u72c0\u6cc1 ''{0}''\u3002" },
        { "INIT_VA_TYPE_COULD_NOT_LOADED_1",
                "EJPSK0022E: \u5617\u8a66\u8d77\u59cb\u8a2d\u5b9a\u5132\u5b58\u5eab\u914d\u63a5\u5668\u985e\u578b {0} \u6642\u767c\u751f\u7570\u5e38\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u3002" },
        { "INVALID_MIGRATION_USER_1",
                "EJPSK0057E: \u7121\u6cd5\u5c07\u57f7\u884c\u8a8d\u8b49\u79fb\u8f49\u7684\u6b0a\u9650\u6307\u6d3e\u7d66\u6307\u5b9a\u7684\u4f7f\u7528\u8005 ''{0}''\u3002" },
        { "MIGRATION_NOT_ALLOWED_FOR_USER_1",
                "EJPSK0058E: \u4e0d\u5141\u8a31\u57f7\u884c\u4e2d\u7684\u4f7f\u7528\u8005 ''{0}'' \u57f7\u884c\u8a8d\u8b49\u79fb\u8f49\u3002" },
        { "MIGRATION_REQUIRES_SSL_0",
                "EJPSK0059E: \u8a8d\u8b49\u79fb\u8f49\u9700\u8981\u4f7f\u7528 SSL \u9023\u7dda" },
        { "PASSPHRASE_TOO_SHORT_1",
                "EJPSK0060E: \u5c0d\u65bc\u6307\u5b9a\u7684 keyLength {0} \u4f4d\u5143\uff0c\u6307\u5b9a\u7684\u901a\u884c\u8a5e\u7d44\u592a\u77ed\u3002" },
        { "SLOT_USER_NOT_MATCHING_2",
                "EJPSK0062W: \u660e\u78ba\u6307\u5b9a\u7684\u4f4d\u7f6e\u4f7f\u7528\u8005 ''{0}'' \u8207\u89e3\u5bc6\u7684\u4f4d\u7f6e\u4f7f\u7528\u8005 ''{1}'' \u4e0d\u7b26" },
        { "STRING_LENGTH_EXCEEDED_3",
                "EJPSK0055W: {0} \u5b57\u4e32\u7684\u9577\u5ea6\u8d85\u51fa {1} \u500b\u5b57\u5143\u3002\u5b57\u4e32\u622a\u65b7\u70ba \"{2}\"\u3002" },
        { "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1",
                "EJPSK0028E: \u7cfb\u7d71\u4f7f\u7528\u8005 DN ''{0}'' \u5167\u5bb9\u503c\u7121\u6548\u3002\u8acb\u78ba\u5b9a DN \u503c\u5728\u5132\u5b58\u5eab\u670d\u52d9\u5167\u5bb9\u6a94\u4e2d\u6709\u6548\u3002" },
        { "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
                "EJPSK0027E: \u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5340\u6bb5 {0}\u3002\u914d\u63a5\u5361\u985e\u578b {1} \u4e0d\u5b58\u5728\u3002" },
        { "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
                "EJPSK0026E: {1} \u5167\u5bb9\u6a94\u4e2d\u9700\u8981\u6307\u5f15 \"{0}\"\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {2}\u3002" },
        { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
                "EJPSK0018E: \u7cfb\u7d71\u627e\u4e0d\u5230\u6307\u5b9a\u7684\u985e\u5225 {0}\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {1}\u3002\u8acb\u78ba\u5b9a\u914d\u7f6e\u7684\u985e\u5225\u6a94\u4f4d\u65bc\u5165\u53e3\u7db2\u7ad9\u4f3a\u670d\u5668\u985e\u5225\u8def\u5f91\u4e2d\u3002" },
        { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",
                "EJPSK0020E: \u5132\u5b58\u5eab\u914d\u63a5\u5668\u7ba1\u7406\u7a0b\u5f0f\u7121\u6cd5\u5efa\u7acb\u5132\u5b58\u5eab\u914d\u63a5\u5668\u985e\u5225 {0} \u7684\u5be6\u4f8b\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {1}\u3002\u8acb\u78ba\u5b9a\u4e0d\u662f\u62bd\u8c61\u985e\u5225\u3002" },
        { "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
                "EJPSK0021E: \u300c\u5132\u5b58\u5eab\u914d\u63a5\u5668\u300d\u7ba1\u7406\u7a0b\u5f0f\u6c92\u6709\u6b0a\u9650\u5b58\u53d6\u6307\u5b9a\u7684\u985e\u5225 {0} \u7684\u96f6\u5f15\u6578\u5efa\u69cb\u5b50\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {1}\u3002\u8acb\u78ba\u5b9a\u985e\u5225\u53ca\u5176\u96f6\u5f15\u6578\u5efa\u69cb\u5b50\u662f\u516c\u7528\u7684\u3002" },
        { "VA_TYPE_SUCCESSFULLY_LOADED_2",
                "EJPSK0023I: \u9806\u5229\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5668\u985e\u578b {0}\uff1a{1}" },

    };
}
