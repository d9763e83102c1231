/*
 * Supplies the Japanese-locale message table for the credential vault resources as one fixed array
 * of key/text pairs, which ResourceBundle lookups reach through getContents. Each text starts with
 * an EJPSK message code and may contain numbered {n} placeholders for a caller to fill in. The
 * static table is the only state, it is built once when the class loads, and getContents is the
 * only route to it.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _ja suffix of this class name when it resolves the base
 * name for a Japanese locale, so renaming the class or moving it out of this package stops that
 * match. Lookups go through the inherited getString and getObject. A key that is not in this table
 * is looked up in the parent bundle that ResourceBundle chains in, if there is one. If no bundle
 * in the chain has the key, getString throws MissingResourceException. Callers therefore have to
 * use the key strings exactly as written here, including their numeric suffixes.
 */
public class CredentialVaultMessages_ja extends ListResourceBundle {

    /**
     * Each row is a two-element pair: the first element is the lookup key and must be a String,
     * and the second is the message text. Keys must be unique and values must not be null, because
     * ListResourceBundle turns the rows into a key-to-value map. In every row the trailing digit
     * of the key equals the number of distinct placeholders in its text. For example, the _0 keys
     * have none, CVM_1 has only {0}, and the _3 key uses {0}, {1} and {2}. Keep that digit in step
     * with the text when you add or edit an entry.
     */
    private static final Object[][] resources = {

            { "VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2",
            "EJPSK0021E: \u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7\u30bf"
                    + "\u30fc\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u304c\u3001"
                    + "\"{0}\" \"{1}\" \u306b\u6307\u5b9a\u3055\u308c\u305f\u30af\u30e9"
                    + "\u30b9\u306e\u5f15\u304d\u6570\u30bc\u30ed\u306e\u30b3\u30f3\u30b9"
                    + "\u30c8\u30e9\u30af\u30bf\u30fc\u306b\u30a2\u30af\u30bb\u30b9\u3067"
                    + "\u304d\u307e\u305b\u3093\u3002 \u30dc\u30fc\u30eb\u30c8\u30fb\u30a2"
                    + "\u30c0\u30d7\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 \"{0}\" \u3092\u30ed"
                    + "\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002 \u30af"
                    + "\u30e9\u30b9\u304c public \u3067\u3042\u308b\u3053\u3068\u3092\u78ba"
                    + "\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
            { "CVM_1", "EJPSK0501E: {0}" },
            { "CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2",
            "EJPSK0017E: {0} {1} \u306b\u6307\u5b9a\u3055\u308c\u305f\u30af"
                    + "\u30e9\u30b9\u306f\u3001com.ibm.wps.services.credentialvault.Vault"
                    + "Adapter \u3092\u5c55\u958b\u3057\u307e\u305b\u3093\u3002 \u30b7\u30b9"
                    + "\u30c6\u30e0\u306f\u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7"
                    + "\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 {0} \u3092\u30ed\u30fc\u30c9\u3067"
                    + "\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
            { "NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1",
            "EJPSK0016I: \u30a2\u30c0\u30d7\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 {0}"
                    + " \u306b\u306f\u3001\u7ba1\u7406\u30ea\u30bd\u30fc\u30b9\u30fb\u30d5"
                    + "\u30e9\u30b0\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093"
                    + "\u3067\u3057\u305f\u3002 False \u306b\u30c7\u30d5\u30a9\u30eb\u30c8"
                    + "\u8a2d\u5b9a\u3057\u307e\u3059\u3002" },
            { "NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1",
            "EJPSK0015I: \u30a2\u30c0\u30d7\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 {0} "
                    + "\u306b\u306f\u3001\u8aad\u307f\u53d6\u308a\u5c02\u7528\u30d5\u30e9"
                    + "\u30b0\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093"
                    + "\u3067\u3057\u305f\u3002 True \u306b\u30c7\u30d5\u30a9\u30eb\u30c8"
                    + "\u8a2d\u5b9a\u3057\u307e\u3059\u3002" },
            { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2",
            "EJPSK0018E: \u30b7\u30b9\u30c6\u30e0\u306f {0} {1} \u306b\u6307\u5b9a"
                    + "\u3055\u308c\u305f\u30af\u30e9\u30b9\u3092\u691c\u51fa\u3067\u304d"
                    + "\u307e\u305b\u3093\u3067\u3057\u305f\u3002 \u30b7\u30b9\u30c6\u30e0"
                    + "\u306f\u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7\u30bf\u30fc"
                    + "\u30fb\u30bf\u30a4\u30d7 {0} \u3092\u30ed\u30fc\u30c9\u3067\u304d"
                    + "\u307e\u305b\u3093\u3067\u3057\u305f\u3002 \u30af\u30e9\u30b9\u30fb"
                    + "\u30d5\u30a1\u30a4\u30eb\u304c\u30dd\u30fc\u30bf\u30eb\u30fb\u30b5"
                    + "\u30fc\u30d0\u30fc\u306e\u30af\u30e9\u30b9\u30d1\u30b9\u306b\u3042"
                    + "\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055"
                    + "\u3044\u3002" },
            { "POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0",
            "EJPSK0010E: Policy Director \u304c\u6b63\u5e38\u306b\u30b7\u30e3"
                    + "\u30c3\u30c8\u30c0\u30a6\u30f3\u3055\u308c\u307e\u305b\u3093\u3067"
                    + "\u3057\u305f\u3002" },
            { "EXCEPTION_REFRESHING_PDCONTEXT_1",
            "EJPSK0011E: PDContext: {0} \u306e\u6700\u65b0\u8868\u793a\u6642"
                    + "\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
            { "COULD_NOT_CREATE_VIRTUAL_SLOT_0",
            "EJPSK0003E: \u4eee\u60f3\u30b9\u30ed\u30c3\u30c8 "
                    + "cVirtualSlotObject_UserJaasSubject \u3092\u4f5c\u6210"
                    + "\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" },
            { "ERROR_DURING_LOGIN_0",
            "EJPSK0001E: \u30ed\u30b0\u30a4\u30f3\u4e2d\u306b\u30a8\u30e9\u30fc"
                    + "\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
            { "ERROR_DURING_LOGOUT_0",
            "EJPSK0002E: \u30ed\u30b0\u30a2\u30a6\u30c8\u4e2d\u306b\u30a8\u30e9\u30fc"
                    + "\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
            { "ERROR_ADDING_CREDENTIAL_TO_PD_0",
            "EJPSK0005E: \u30af\u30ea\u30c7\u30f3\u30b7\u30e3\u30eb\u3092 PD "
                    + "\u306b\u8ffd\u52a0\u3057\u3066\u3044\u308b\u3068\u304d\u306b"
                    + "\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
            { "ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0",
            "EJPSK0006E: AccessManager \u30dc\u30fc\u30eb\u30c8\u30fb\u30ea\u30bd"
                    + "\u30fc\u30b9\u306e\u4f5c\u6210\u6642\u306b\u30a8\u30e9\u30fc\u304c"
                    + "\u767a\u751f\u3057\u307e\u3057\u305f" },
            { "ERROR_IN_PDURL_1",
            "EJPSK0007E: \u6b21\u306e pdurl \u3067\u30a8\u30e9\u30fc\u304c"
                    + "\u767a\u751f\u3057\u307e\u3057\u305f: {0}" },
            { "EXCEPTION_DURING_EXECUTE_OF_COMMAND_0",
            "EJPSK0004E: \u30b3\u30de\u30f3\u30c9 "
                    + "credentialvault.getDefaultSegmentId \u306e\u5b9f\u884c"
                    + "\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
            { "USERNAME_OR_PASSWORD_NULL_0",
            "EJPSK0008E: \u30a2\u30af\u30bb\u30b9\u30fb\u30de\u30cd\u30fc\u30b8"
                    + "\u30e3\u30fc\u306e\u30e6\u30fc\u30b6\u30fc\u540d\u307e\u305f\u306f"
                    + "\u30d1\u30b9\u30ef\u30fc\u30c9\u304c NULL \u3067\u3059\u3002" },
            { "CONFIGFILE_NOT_FOUND_1",
            "EJPSK0012I: \u69cb\u6210\u30d5\u30a1\u30a4\u30eb {0} "
                    + "\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002 "
                    + "DefaultEncryptionExit \u306b\u30c7\u30d5\u30a9\u30eb\u30c8"
                    + "\u8a2d\u5b9a\u3057\u307e\u3059\u3002" },
            { "VA_COULD_NOT_LOADED_1",
            "EJPSK0024E: \u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7"
                    + "\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 {0} \u3092\u30ed\u30fc"
                    + "\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
            { "GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1",
            "EJPSK0013I: \u30b7\u30b9\u30c6\u30e0\u306f\u6697\u53f7\u5316\u30a8"
                    + "\u30b0\u30b8\u30c3\u30c8\u306b\u30af\u30e9\u30b9 {0} "
                    + "\u3092\u4f7f\u7528\u3057\u307e\u3059\u3002" },
            { "COULD_NOT_LOAD_ENCRYPTION_EXIT_0",
            "EJPSK0014E: \u30b7\u30b9\u30c6\u30e0\u306f\u6697\u53f7\u5316\u30a8"
                    + "\u30b0\u30b8\u30c3\u30c8\u3092\u30ed\u30fc\u30c9\u3067\u304d"
                    + "\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
            { "VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2",
            "EJPSK0027E: \u30b7\u30b9\u30c6\u30e0\u304c\u30bb\u30b0\u30e1\u30f3"
                    + "\u30c8 {0} \u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067"
                    + "\u3057\u305f\u3002 \u30a2\u30c0\u30d7\u30bf\u30fc\u30fb\u30bf\u30a4"
                    + "\u30d7 {1} \u306f\u5b58\u5728\u3057\u307e\u305b\u3093\u3002" },
            { "VA_NOT_LOADED_NO_POROPERTY_KEY_2",
            "EJPSK0038E: \u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7"
                    + "\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 \"{0}\" "
                    + "\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067"
                    + "\u3057\u305f\u3002  \"{1}\" "
                    + "\u30ad\u30fc\u304c\u7a7a\u304b\u3001\u3042\u308b\u3044\u306f"
                    + "\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" },
            { "VA_IMPLEMENTATION_TYPES_NOT_FOUND_0",
            "EJPSK0025E: \u30b7\u30b9\u30c6\u30e0\u304c\u30dc\u30fc\u30eb\u30c8"
                    + "\u30fb\u30a2\u30c0\u30d7\u30bf\u30fc\u306e"
                    + "\u30a4\u30f3\u30d7\u30ea\u30e1\u30f3\u30c6\u30fc\u30b7\u30e7"
                    + "\u30f3\u30fb\u30bf\u30a4\u30d7\u3092\u691c\u51fa\u3067\u304d"
                    + "\u307e\u305b\u3093\u3067\u3057\u305f\u3002 "
                    + "1 \u3064\u4ee5\u4e0a\u306e\u30dc\u30fc\u30eb\u30c8"
                    + "\u30fb\u30a4\u30f3\u30d7\u30ea\u30e1\u30f3\u30c6\u30fc\u30b7\u30e7"
                    + "\u30f3\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
            { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2",
            "EJPSK0019E: \u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7"
                    + "\u30bf\u30fc\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u304c"
                    + "\u3001{0} {1} "
                    + "\u306b\u6307\u5b9a\u3055\u308c\u305f\u30af\u30e9\u30b9\u306e"
                    + "\u5f15\u304d\u6570\u30bc\u30ed\u306e\u30b3\u30f3\u30b9\u30c8"
                    + "\u30e9\u30af\u30bf\u30fc\u306b\u30a2\u30af\u30bb\u30b9\u3067"
                    + "\u304d\u307e\u305b\u3093\u3002 "
                    + "\u30b7\u30b9\u30c6\u30e0\u306f\u30dc\u30fc\u30eb\u30c8\u30fb\u30a2"
                    + "\u30c0\u30d7\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 {0} "
                    + "\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067"
                    + "\u3057\u305f\u3002  \u30af\u30e9\u30b9\u304c public "
                    + "\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f"
                    + "\u3060\u3055\u3044\u3002"
                    },
            { "VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2",
            "EJPSK0020E: \u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7"
                    + "\u30bf\u30fc\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u304c"
                    + "\u3001\u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7\u30bf"
                    + "\u30fc\u30fb\u30bf\u30a4\u30d7 {0} {1} "
                    + "\u306e\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3092\u751f\u6210"
                    + "\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002 "
                    + "\u30b7\u30b9\u30c6\u30e0\u306f\u30dc\u30fc\u30eb\u30c8\u30fb"
                    + "\u30a2\u30c0\u30d7\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 {0} "
                    + "\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067"
                    + "\u3057\u305f\u3002"
                    + "  \u30af\u30e9\u30b9\u304c\u62bd\u8c61\u30af\u30e9\u30b9\u3067\u306a"
                    + "\u3044\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055"
                    + "\u3044\u3002" },
            { "VA_TYPE_SUCCESSFULLY_LOADED_2",
            "EJPSK0023I: \u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7\u30bf"
                    + "\u30fc\u30fb\u30bf\u30a4\u30d7 {0} \u306f\u6b63\u5e38\u306b"
                    + "\u30ed\u30fc\u30c9\u3055\u308c\u307e\u3057\u305f: {1}" },
            { "INIT_VA_TYPE_COULD_NOT_LOADED_1",
            "EJPSK0022E: \u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7"
                    + "\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 {0} "
                    + "\u3092\u521d\u671f\u5316\u3057\u3088\u3046\u3068\u3057\u305f\u3068"
                    + "\u304d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f"
                    + "\u3002 \u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0\u30d7\u30bf\u30fc"
                    + "\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f"
                    + "\u3002" },
            { "INITIALIZATION_NOT_SUCCESSFUL_1",
            "EJPSK0009E: \u521d\u671f\u5316 {0} \u304c\u6b63\u5e38\u306b\u884c"
                    + "\u308f\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
            { "SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: {0} "
                    + "\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u306e\u5024\u304c"
                    + "\u7121\u52b9\u3067\u3059\u3002 {0} \u306e\u5024\u304c\u3001\u30dc"
                    + "\u30fc\u30eb\u30c8\u30fb\u30b5\u30fc\u30d3\u30b9\u30fb\u30d7"
                    + "\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30d5\u30a1\u30a4\u30eb"
                    + "\u3067\u6b63\u5f53\u306a\u30e6\u30fc\u30b6\u30fc\u3067\u3042"
                    + "\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060"
                    + "\u3055\u3044\u3002" },
            { "VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3",
            "EJPSK0026E: {1} \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb"
                    + "\u30d5\u30a1\u30a4\u30eb\u306b\u306f\u30c7\u30a3\u30ec"
                    + "\u30af\u30c6\u30a3\u30d6 \"{0}\" "
                    + "\u304c\u5fc5\u9808\u3067\u3059\u3002 \u30b7\u30b9\u30c6"
                    + "\u30e0\u306f\u30dc\u30fc\u30eb\u30c8\u30fb\u30a2\u30c0"
                    + "\u30d7\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 {2} "
                    + "\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057"
                    + "\u305f\u3002" },
            { "VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2",
            "EJPSK0035W: \u30b7\u30b9\u30c6\u30e0\u304c\u30dc\u30fc\u30eb\u30c8"
                    + "\u30fb\u30b9\u30ed\u30c3\u30c8 \"{0}\" "
                    + "\u3092\u524a\u9664\u3057\u307e\u3057\u305f\u3002 \u30bb\u30b0"
                    + "\u30e1\u30f3\u30c8 \"{1}\" \u306f\u5b58\u5728\u3057\u307e\u305b"
                    + "\u3093\u3002" },
            { "RESOURCE_NOT_EXIST_IN_SEGMENT_2",
            "EJPSK0030E: \u30ea\u30bd\u30fc\u30b9 \"{0}\" \u306f\u30bb\u30b0"
                    + "\u30e1\u30f3\u30c8 \"{1}\" \u306b\u5b58\u5728\u3057\u307e"
                    + "\u305b\u3093\u3002  \u30ea\u30bd\u30fc\u30b9\u304c\u306a\u3044"
                    + "\u3068\u3001\u30b7\u30b9\u30c6\u30e0\u306f\u30dc\u30fc\u30eb"
                    + "\u30c8\u30fb\u30b9\u30ed\u30c3\u30c8\u306b\u30a2\u30af\u30bb"
                    + "\u30b9\u3067\u304d\u307e\u305b\u3093\u3002" },
            { "SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1",
            "EJPSK0029E: \u30bb\u30b0\u30e1\u30f3\u30c8 \"{0}\" "
                    + "\u306f\u5b58\u5728\u3057\u307e\u305b\u3093\u3002 "
                    + "\u30dc\u30fc\u30eb\u30c8\u30fb\u30b9\u30ed\u30c3\u30c8\u306f"
                    + "\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002" },

            { "FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
            "EJPSK0031E: \u30b7\u30b9\u30c6\u30e0\u304c\u30af\u30ea\u30c7"
                    + "\u30f3\u30b7\u30e3\u30eb\u3092\u8ffd\u52a0\u3067"
                    + "\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002 \u30e6"
                    + "\u30fc\u30b6\u30fc\u307e\u305f\u306f\u30dd\u30fc\u30c8"
                    + "\u30ec\u30c3\u30c8\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9"
                    + "\u306f\u3001\u30dc\u30fc\u30eb\u30c8\u30fb\u30b9\u30ed\u30c3"
                    + "\u30c8\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b"
                    + "\u3093\u3002" },
            { "FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
            "EJPSK0032E: \u30b7\u30b9\u30c6\u30e0\u304c\u30af\u30ea\u30c7"
                    + "\u30f3\u30b7\u30e3\u30eb\u3092\u691c\u7d22\u3067\u304d\u307e"
                    + "\u305b\u3093\u3067\u3057\u305f\u3002 \u30e6\u30fc\u30b6"
                    + "\u30fc\u307e\u305f\u306f\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8"
                    + "\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306f\u3001\u30dc"
                    + "\u30fc\u30eb\u30c8\u30fb\u30b9\u30ed\u30c3\u30c8\u306b\u30a2"
                    + "\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002" },
            { "FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0",
            "EJPSK0034E: \u30b7\u30b9\u30c6\u30e0\u304c\u30af\u30ea\u30c7"
                    + "\u30f3\u30b7\u30e3\u30eb\u3092\u5909\u66f4\u3067\u304d\u307e"
                    + "\u305b\u3093\u3067\u3057\u305f\u3002 \u30e6\u30fc\u30b6\u30fc\u307e"
                    + "\u305f\u306f\u30dd\u30fc\u30c8\u30ec\u30c3\u30c8\u30fb"
                    + "\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306f\u3001\u30dc\u30fc\u30eb"
                    + "\u30c8\u30fb\u30b9\u30ed\u30c3\u30c8\u306b\u30a2\u30af\u30bb"
                    + "\u30b9\u3067\u304d\u307e\u305b\u3093\u3002" },
            { "FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0",
            "EJPSK0033E: \u30b7\u30b9\u30c6\u30e0\u304c\u30af\u30ea\u30c7"
                    + "\u30f3\u30b7\u30e3\u30eb\u3092\u524a\u9664\u3067\u304d\u307e"
                    + "\u305b\u3093\u3067\u3057\u305f\u3002 \u30e6\u30fc\u30b6\u30fc"
                    + "\u306f\u30dc\u30fc\u30eb\u30c8\u30fb\u30b9\u30ed\u30c3\u30c8"
                    + "\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002" },
            { "FAILED_TO_RETRIEVE_VAULT_SLOT_0",
            "EJPSK0036E: \u30b7\u30b9\u30c6\u30e0\u304c\u30af\u30ea\u30c7"
                    + "\u30f3\u30b7\u30e3\u30eb\u30fb\u30b9\u30ed\u30c3\u30c8\u69cb"
                    + "\u6210\u3092\u691c\u7d22\u3067\u304d\u307e\u305b\u3093\u3067"
                    + "\u3057\u305f\u3002" },
            { "FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1",
            "EJPSK0037E: \u30b7\u30b9\u30c6\u30e0\u304c\u30af\u30ea\u30c7"
                    + "\u30f3\u30b7\u30e3\u30eb\u30fb\u30bf\u30a4\u30d7 \"{0}\" "
                    + "\u306e\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u5316\u306b"
                    + "\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
            { "CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0",
            "EJPSK0039E: CredentialManager: \u30af\u30ea\u30c7\u30f3\u30b7\u30e3"
                    + "\u30eb\u30fb\u30af\u30e9\u30b9\u3092\u521d\u671f\u5316\u3067"
                    + "\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
            { "CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0",
            "EJPSK0040E: CredentialManager: \u30af\u30ea\u30c7\u30f3\u30b7\u30e3"
                    + "\u30eb\u30fb\u30af\u30e9\u30b9\u3092\u30a4\u30f3"
                    + "\u30b9\u30bf\u30f3\u30b9\u5316\u3067\u304d\u307e\u305b\u3093"
                    + "\u3067\u3057\u305f\u3002" },
            { "CREDENTIAL_SLOT_NOT_RETRIEVED_1",
            "EJPSK0041E: \u30b9\u30ed\u30c3\u30c8 ID \"{0}\" "
                    + "\u306e\u30af\u30ea\u30c7\u30f3\u30b7\u30e3\u30eb\u30fb\u30b9"
                    + "\u30ed\u30c3\u30c8\u3092\u691c\u7d22\u3067\u304d\u307e\u305b"
                    + "\u3093\u3002" },
            { "MISSING_PARAMETER_EXCEPTION_1",
            "EJPSK0042E: \u30b3\u30de\u30f3\u30c9\u306f\u5b9f\u884c\u3067\u304d"
                    + "\u307e\u305b\u3093\u3067\u3057\u305f\u3002 \u30d1\u30e9\u30e1"
                    + "\u30fc\u30bf\u30fc {0} \u304c\u6b20\u843d\u3057\u3066"
                    + "\u3044\u307e\u3059\u3002" },
            { "SEGMENT_ALREADY_EXISTS_1",
            "EJPSK0043E: \u3053\u306e\u540d\u524d \"{0}\" \u306e\u30bb\u30b0"
                    + "\u30e1\u30f3\u30c8\u306f\u3059\u3067\u306b\u5b58\u5728"
                    + "\u3057\u3066\u3044\u307e\u3059\u3002" },
            { "SLOT_CREATION_FAILED_0",
            "EJPSK0045E: \u30b9\u30ed\u30c3\u30c8\u3092\u4f5c\u6210"
                    + "\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"
                    + "Vault.createVaultSlot(slot) \u306f\u5931\u6557"
                    + "\u3057\u307e\u3057\u305f\u3002" },
            { "COMMAND_EXECUTE_ERROR_0",
            "EJPSK0044E: \u30b3\u30de\u30f3\u30c9\u306e\u5b9f\u884c"
                    + "\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f"
                    + "\u3057\u307e\u3057\u305f\u3002" },
            { "SLOT_MODIFICATION_FAILED_0",
            "EJPSK0047E: \u69cb\u6210\u3092\u8a2d\u5b9a\u3067\u304d\u307e\u305b"
                    + "\u3093\u3067\u3057\u305f\u3002Vault.modifyVaultSlot "
                    + "\u306f\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
            { "SEGMENTS_ARE_IMMUTABLE_0",
            "EJPSK0046E: \u30a4\u30f3\u30d7\u30ea\u30e1\u30f3"
                    + "\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093 - "
                    + "\u30bb\u30b0\u30e1\u30f3\u30c8\u306f\u4e0d\u5909\u3067"
                    + "\u3059\u3002" },
            { "CREDENTIAL_SECRET_NOT_SET_0",
            "EJPSK0048E: \u30af\u30ea\u30c7\u30f3\u30b7\u30e3\u30eb\u6a5f"
                    + "\u5bc6\u4e8b\u9805\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044"
                    + "\u307e\u305b\u3093\u3002" }
    };

    /**
     * ListResourceBundle calls this to fill its lookup map, so the order of rows in the array has
     * no effect on lookups. That is why the message codes are not in numeric order: EJPSK0021E
     * comes first and EJPSK0501E second. Placeholder numbers pick arguments by index, not by where
     * they appear in the text. For example, if the _3 directive-property entry is formatted with
     * arguments a, b and c, the text shows b first, then a, then c.
     * SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1 uses {0} twice, so its single argument appears in two
     * places.
     */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every caller shares the same rows. If
        // the texts are formatted with java.text.MessageFormat, the {n} markers are replaced by
        // argument values. In that case an ASCII apostrophe added to a value would start a quoted
        // section and would have to be written as two apostrophes. The double quotes around
        // several placeholders, as in "{0}", are ordinary characters and need no escaping.
        return resources;
    }
}
