/*
 * Supplies the zh_TW locale variant of a message bundle for credential vault code. A fixed table
 * maps each String key to a message text. Each text starts with a code such as EJPSK0017E and may
 * hold numbered placeholders such as {0}. ResourceBundle.getBundle finds the class by its _zh_TW
 * name suffix and creates it through the public no-argument constructor. ListResourceBundle then
 * reads the table through getContents to answer lookups by key, and the table is a static constant
 * shared by every instance.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Only the class name ties this bundle to the zh_TW locale. For that locale getBundle tries the
 * base name with _zh_TW, then with _zh, then the bare base name. A key missing from this table is
 * looked up through the parent bundles found along that chain, so renaming the class or its
 * package breaks the link.
 */
public class CredentialVaultMessages_zh_TW extends ListResourceBundle
{
    /**
     * Must stay public and take no arguments, because getBundle creates bundle classes
     * reflectively. If it is made non-public or given parameters, the bundle no longer loads for
     * this locale, and lookups fall back to whatever parent bundles exist.
     */
    public CredentialVaultMessages_zh_TW()
    {
    }

    /**
     * Returns the shared static array itself, with no copy made. ListResourceBundle calls this
     * lazily on the first lookup and builds its own key map from the rows, so later lookups on
     * this instance do not call it again. A null key or null text in any row makes that build
     * throw NullPointerException.
     */
    public Object[][] getContents()
    {
        // Each row is a two-element pair: element 0 is the String key, and element 1 is the object
        // that getString or getObject returns for it. All values here are Strings, so getString
        // never fails with a ClassCastException for these keys. If a text is later passed to
        // java.text.MessageFormat, a literal apostrophe in it would have to be doubled to print.
        return resources;
    }

    private static final Object resources[][] = {{
        "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: {0} {1} \u7684\u6307\u5b9a\u985e\u5225\u6c92\u6709\u5ef6\u4f38 com.ibm.wps.services.credentialvault.VaultAdapter\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {0}\u3002"
    }, {
        "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: CredentialManager\uFF1A\u7121\u6CD5\u8D77\u59CB\u8A2D\u5B9A\u8A8D\u8B49\u985E\u5225\u3002"
    }, {
        "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: CredentialManager\uFF1A\u7121\u6CD5\u5EFA\u7ACB\u8A8D\u8B49\u985E\u5225\u7684\u5BE6\u4F8B\u3002"
    }, {
        "COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: \u6307\u4ee4\u57f7\u884c\u671f\u9593\u767c\u751f\u932f\u8aa4\u3002"
    }, {
        "CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: \u627e\u4e0d\u5230\u914d\u7f6e\u6a94 {0}\u3002\u7cfb\u7d71\u9810\u8a2d\u81f3 DefaultEncryptionExit\u3002"
    }, {
        "COULD_NOT_CREATE_VIRTUAL_SLOT_0", "EJPSK0003E: \u7121\u6cd5\u5efa\u7acb\u865b\u64ec\u4f4d\u7f6e cVirtualSlotObject_UserJaasSubject"
    }, {
        "COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: \u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u52a0\u5bc6\u7d50\u675f\u3002"
    }, {
        "CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: \u6c92\u6709\u8a2d\u5b9a\u300c\u8a8d\u8b49\u79d8\u5bc6\u300d\u3002"
    }, {
        "CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: \u7121\u6cd5\u64f7\u53d6 slotID \"{0}\" \u7684 CredentialSlot\u3002"
    }, {
        "CVM_1", "EJPSK0501E: {0}"
    }, {
        "ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: \u65b0\u589e PD \u7684\u8a8d\u8b49\u6642\u767c\u751f\u932f\u8aa4\u3002"
    }, {
        "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: \u5efa\u7acb AccessManager \u5132\u5b58\u5eab\u8cc7\u6e90\u6642\u767c\u751f\u932f\u8aa4"
    }, {
        "ERROR_DURING_LOGIN_0", "EJPSK0001E: \u767b\u5165\u6642\u767c\u751f\u932f\u8aa4\u3002"
    }, {
        "ERROR_DURING_LOGOUT_0", "EJPSK0002E: \u767b\u51fa\u6642\u767c\u751f\u932f\u8aa4\u3002"
    }, {
        "ERROR_IN_PDURL_1", "EJPSK0007E: pdurl \u767c\u751f\u932f\u8aa4\uff1a{0}"
    }, {
        "EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: \u57f7\u884c\u6307\u4ee4 credentialvault.getDefaultSegmentId \u671f\u9593\u767c\u751f\u7570\u5e38"
    }, {
        "EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: \u91cd\u65b0\u6574\u7406 PDContext \u6642\u767c\u751f\u7570\u5e38\uff1a{0}"
    }, {
        "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: \u7cfb\u7d71\u7121\u6cd5\u65b0\u589e\u8a8d\u8b49\u3002\u4f7f\u7528\u8005\u6216 Portlet \u5be6\u4f8b\u7121\u6cd5\u5b58\u53d6\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002"
    }, {
        "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: \u7cfb\u7d71\u7121\u6cd5\u522a\u9664\u8a8d\u8b49\u3002\u4f7f\u7528\u8005\u7121\u6cd5\u5b58\u53d6\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002"
    }, {
        "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: \u7cfb\u7d71\u7121\u6cd5\u5efa\u7acb\u8a8d\u8b49\u985e\u578b \"{0}\" \u7684\u5be6\u4f8b\u3002"
    }, {
        "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: \u7cfb\u7d71\u7121\u6cd5\u4fee\u6539\u8a8d\u8b49\u3002\u4f7f\u7528\u8005\u6216 Portlet \u5be6\u4f8b\u7121\u6cd5\u5b58\u53d6\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002"
    }, {
        "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: \u7cfb\u7d71\u7121\u6cd5\u64f7\u53d6\u8a8d\u8b49\u3002\u4f7f\u7528\u8005\u6216 Portlet \u5be6\u4f8b\u7121\u6cd5\u5b58\u53d6\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002"
    }, {
        "FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: \u7cfb\u7d71\u7121\u6cd5\u64f7\u53d6\u8a8d\u8b49\u4f4d\u7f6e\u914d\u7f6e\u3002"
    }, {
        "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: \u7cfb\u7d71\u5c07\u4f7f\u7528\u985e\u5225 {0} \u4f5c\u70ba\u52a0\u5bc6\u7d50\u675f\u3002"
    }, {
        "INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: \u8d77\u59cb\u8a2d\u5b9a {0} \u5931\u6557\u3002"
    }, {
        "INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: \u5617\u8a66\u8d77\u59cb\u8a2d\u5b9a\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {0} \u6642\u767c\u751f\u7570\u5e38\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u3002"
    }, {
        "MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: \u7121\u6cd5\u57f7\u884c\u6307\u4ee4\u3002\u7f3a\u5c11\u53c3\u6578\uff1a{0}\u3002"
    }, {
        "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: \u914d\u63a5\u5361\u985e\u578b {0} \u6c92\u6709\u8a2d\u5b9a\u7ba1\u7406\u8cc7\u6e90\u65d7\u6a19\u3002\u7cfb\u7d71\u9810\u8a2d\u70ba False\u3002"
    }, {
        "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: \u914d\u63a5\u5361\u985e\u578b {0} \u6c92\u6709\u8a2d\u5b9a\u552f\u8b80\u65d7\u6a19\u3002\u7cfb\u7d71\u9810\u8a2d\u70ba True\u3002"
    }, {
        "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: \u672a\u9806\u5229\u95dc\u9589 Policy Director\u3002"
    }, {
        "RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: \u8cc7\u6e90 \"{0}\" \u4e0d\u5728\u5340\u6bb5 \"{1}\" \u4e2d\u3002\u8cc7\u6e90\u5fc5\u9808\u5b58\u5728\uff0c\u7cfb\u7d71\u624d\u80fd\u5b58\u53d6\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002"
    }, {
        "SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: \u6c92\u6709\u5be6\u4f5c - \u5340\u6bb5\u6c38\u9060\u4e0d\u8b8a\u3002"
    }, {
        "SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: \u5177\u6709\u6b64\u540d\u7a31 {0} \u7684\u5340\u6bb5\u5df2\u5b58\u5728\u3002"
    }, {
        "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: \u5340\u6bb5 \"{0}\" \u4e0d\u5b58\u5728\u3002 \u7cfb\u7d71\u7121\u6cd5\u5efa\u7acb\u5132\u5b58\u5eab\u4f4d\u7f6e\u3002"
    }, {
        "SLOT_CREATION_FAILED_0", "EJPSK0045E: \u7121\u6cd5\u5efa\u7acb\u4f4d\u7f6e\uff1aVault.createVaultSlot(slot) \u5931\u6557\u3002"
    }, {
        "SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: \u7121\u6cd5\u8a2d\u5b9a\u914d\u7f6e\uff1aVault.modifyVaultSlot \u5931\u6557\u3002"
    }, {
        "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: {0} \u5c6c\u6027\u503c\u7121\u6548\u3002\u8acb\u78ba\u5b9a {0} \u503c\u662f\u5132\u5b58\u5eab\u670d\u52d9\u5c6c\u6027\u6a94\u4e2d\u7684\u6709\u6548\u4f7f\u7528\u8005\u3002"
    }, {
        "USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Access Manager \u7684\u4f7f\u7528\u8005\u540d\u7a31\u6216\u5bc6\u78bc\u662f\u7a7a\u503c\u3002"
    }, {
        "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: \u7cfb\u7d71\u5df2\u522a\u9664\u5132\u5b58\u5eab\u4f4d\u7f6e \"{0}\"\u3002\u5340\u6bb5 \"{1}\" \u4e0d\u5b58\u5728\u3002"
    }, {
        "VA_COULD_NOT_LOADED_1", "EJPSK0024E: \u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {0}\u3002"
    }, {
        "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: \u7cfb\u7d71\u627e\u4e0d\u5230\u5132\u5b58\u5eab\u914d\u63a5\u5361\u5be6\u4f5c\u65b9\u5f0f\u985e\u578b\u3002\u8acb\u8f38\u5165\u4e00\u6216\u591a\u500b\u5132\u5b58\u5eab\u5be6\u4f5c\u65b9\u5f0f\u3002"
    }, {
        "VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: \u7121\u6cd5\u8f09\u5165\u300c\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b\u300d\"{0}\"\u3002\u627e\u4e0d\u5230 \"{1}\" \u9375\uff0c\u6216\u662f\u7a7a\u7684\u3002"
    }, {
        "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: \u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5340\u6bb5 {0}\u3002\u914d\u63a5\u5361\u985e\u578b {1} \u4e0d\u5b58\u5728\u3002"
    }, {
        "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: {1} \u5c6c\u6027\u6a94\u9700\u8981\u6307\u5f15 \"{0}\"\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {2}\u3002"
    }, {
        "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: \u7cfb\u7d71\u627e\u4e0d\u5230 {0} {1} \u7684\u6307\u5b9a\u985e\u5225\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {0}\u3002\u8acb\u78ba\u5b9a\u985e\u5225\u6a94\u5728\u5165\u53e3\u7db2\u7ad9\u4f3a\u670d\u5668\u7684\u985e\u5225\u8def\u5f91\u4e2d\u3002"
    }, {
        "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: \u5132\u5b58\u5eab\u914d\u63a5\u5361\u7ba1\u7406\u7a0b\u5f0f\u7121\u6cd5\u5efa\u7acb\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {0} {1} \u7684\u5be6\u4f8b\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {0}\u3002\u8acb\u78ba\u5b9a\u4e0d\u662f\u62bd\u8c61\u985e\u5225\u3002"
    }, {
        "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", "EJPSK0019E: \u5132\u5b58\u5eab\u914d\u63a5\u5361\u7ba1\u7406\u7a0b\u5f0f\u7121\u6cd5\u5b58\u53d6 {0} {1} \u6307\u5b9a\u985e\u5225\u7684\u96f6\u5f15\u6578\u5efa\u69cb\u5b50\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {0}\u3002\u8acb\u78ba\u5b9a\u662f\u516c\u7528\u985e\u5225\u3002"
    }, {
        "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: \u5132\u5b58\u5eab\u914d\u63a5\u5361\u7ba1\u7406\u7a0b\u5f0f\u7121\u6cd5\u5b58\u53d6 \"{0}\" \"{1}\" \u6307\u5b9a\u985e\u5225\u7684\u96f6\u5f15\u6578\u5efa\u69cb\u5b50\u3002\u7cfb\u7d71\u7121\u6cd5\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b \"{0}\"\u3002\u8acb\u78ba\u5b9a\u662f\u516c\u7528\u985e\u5225\u3002"
    }, {
        "VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: \u5df2\u9806\u5229\u8f09\u5165\u5132\u5b58\u5eab\u914d\u63a5\u5361\u985e\u578b {0}\uFF1A{1}"
    }
    };
}
