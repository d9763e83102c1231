/*
 * Supplies Simplified Chinese error message texts for the credential vault service as a
 * ListResourceBundle. ResourceBundle selects this class by its _zh suffix for lookups of the base
 * name VaultServiceMessages under a Chinese locale, then reads getContents to build its key map.
 * It lists the same keys, in the same order and with the same EJPSJ identifiers, as the Turkish
 * bundle. Only the localized text after each identifier's colon differs. A key missing here falls
 * back through the parent chain that ResourceBundle maintains.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 *
 * <p>This is the Credential Vault Service message resource bundle
 * for our feature in Simplified Chinese.</p>
 *
 */

public class VaultServiceMessages_zh extends ListResourceBundle
{
    /**
     * Invoked by ListResourceBundle on the first key lookup rather than on each request, and the
     * pairs are then copied into an internal map. A duplicated key would keep its later value, and
     * a null key or value would cause a NullPointerException during that loading.
     */
    public Object[][] getContents()
    {
        // Hands back the static array itself, not a copy, so repeated calls share the same rows.
        // Static initialisation of the class finishes before any instance exists, so resources is
        // never null here.
        return resources;
    }


    /**
     * Rows are key and message pairs, sorted alphabetically by key. For every row in this array,
     * the digit that ends the key equals the count of distinct placeholder indexes in the message.
     * Keys ending in _0 have none, and the three _NON_EXISTENT_SEGMENT_2 keys use {0} and {1}.
     * INVALID_SYSTEMCRED_DN_1 uses {0} twice, so the suffix counts indexes rather than
     * occurrences, and one argument fills both spots. Full-width brackets surround placeholders
     * inside the escaped text, and the braces themselves stay plain ASCII so placeholder parsing
     * still finds them. A trailing comma after the final row is valid Java.
     */
    private static final Object[][] resources = {

    {"ACCESS_NOT_ALLOWED_ERROR_0","EJPSJ0001E: \u672a\u6388\u6743\u7684\u8bbf\u95ee\u3002"},
    {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0","EJPSJ0038E: \u5c1d\u8bd5\u4ece\u6807\u5fd7\u4e3a\u201c\u6d3b\u52a8\u201d\u7684\u51ed\u8bc1\u69fd\u68c0\u7d22\u88ab\u52a8\u51ed\u8bc1\u3002"},
    {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0","EJPSJ0039E: \u65e0\u6cd5\u68c0\u7d22\u51ed\u8bc1\u79d8\u5bc6\u3002"},
    {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2","EJPSJ0026E: \u6bb5\uff08{0}\uff09\u4e0d\u5b58\u5728\uff0c\u65e0\u6cd5\u4e3a\u4fdd\u9669\u5e93\u69fd\uff08{1}\uff09\u6dfb\u52a0\u51ed\u8bc1\u3002"},
    {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPSJ0015E: \u7cfb\u7edf\u65e0\u6cd5\u6dfb\u52a0\u51ed\u8bc1\u3002\u8d44\u6e90\u4e0d\u5b58\u5728\u3002"},
    {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0027E: \u65e0\u6cd5\u6dfb\u52a0\u51ed\u8bc1\uff0c\u4fdd\u9669\u5e93\u7c7b\u578b\uff08{0}\uff09\u4e3a\u53ea\u8bfb\u3002"},
    {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2","EJPSJ0030E: \u6bb5\uff08{0}\uff09\u4e0d\u5b58\u5728\uff0c\u65e0\u6cd5\u4e3a\u4fdd\u9669\u5e93\u69fd\uff08{1}\uff09\u5220\u9664\u51ed\u8bc1\u3002"},
    {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0032E: \u65e0\u6cd5\u5220\u9664\u51ed\u8bc1\uff0c\u4fdd\u9669\u5e93\u7c7b\u578b\uff08{0}\uff09\u4e3a\u53ea\u8bfb\u3002"},
    {"CREDENTIAL_NOT_FOUND_1","EJPSJ0016E: \u7cfb\u7edf\u65e0\u6cd5\u627e\u5230\u51ed\u8bc1\uff08\u8d44\u6e90\uff1a{0}\uff09\u3002"},
    {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0034E: \u65e0\u6cd5\u4fee\u6539\u51ed\u8bc1\uff0c\u4fdd\u9669\u5e93\u7c7b\u578b\uff08{0}\uff09\u4e3a\u53ea\u8bfb\u3002"},
    {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2","EJPSJ0028E: \u6bb5\uff08{0}\uff09\u4e0d\u5b58\u5728\uff0c\u65e0\u6cd5\u4e3a\u4fdd\u9669\u5e93\u69fd\uff08{1}\uff09\u68c0\u7d22\u51ed\u8bc1\u3002"},
    {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0","EJPSJ0040E: \u65e0\u6cd5\u521d\u59cb\u5316\u51ed\u8bc1\u5bf9\u8c61\u3002"},
    {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1","EJPSJ0037E: \u5c1d\u8bd5\u68c0\u7d22\u4e0e\u51ed\u8bc1\u69fd\uff08{0}\uff09\u4e0d\u517c\u5bb9\u7684\u51ed\u8bc1\u7c7b\u578b\u3002"},
    {"INVALID_RESOURCE_NAME_1","EJPSJ0022E: \u8d44\u6e90\u540d\u79f0\u53ef\u80fd\u4e0d\u5305\u542b\uff08{0}\uff09\u5b57\u7b26\u3002"},
    {"INVALID_SYSTEMCRED_DN_1","EJPSJ0042E: \u201c{0}\u201d\u5c5e\u6027\u65e0\u6548\u3002\u8bf7\u786e\u4fdd\u201c{0}\u201d\u7684\u503c\u662f\u4fdd\u9669\u5e93\u670d\u52a1\u5c5e\u6027\u6587\u4ef6\u4e2d\u7684\u6709\u6548\u7528\u6237\u3002"},
    {"INVALID_VAULT_SLOT_1","EJPSJ0021E: \u4fdd\u9669\u5e93\u69fd\uff08{0}\uff09\u65e0\u6548\uff0c\u5b83\u5e94\u53d7\u7528\u6237\u7ba1\u7406\uff0c\u4f46\u6ca1\u6709\u7528\u6237\u4e0e\u5176\u5173\u8054\u3002"},
    {"INVALID_VAULT_SLOT_KEY_NAME_1","EJPSJ0023E: \u4fdd\u9669\u5e93\u69fd\u952e\u4e0d\u53ef\u4ee5\u5305\u542b\uff08{0}\uff09\u5b57\u7b26\u3002"},
    {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0","EJPSJ0002E: \u7cfb\u7edf\u672a\u6dfb\u52a0\u51ed\u8bc1\u3002\u6ca1\u6709\u53d1\u751f DBMS \u5f02\u5e38\u3002"},
    {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0","EJPSJ0004E: \u7cfb\u7edf\u65e0\u6cd5\u627e\u5230\u51ed\u8bc1\u3002\u6ca1\u6709\u53d1\u751f DBMS \u5f02\u5e38\u3002"},
    {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0","EJPSJ0008E: \u7cfb\u7edf\u672a\u6dfb\u52a0\u8d44\u6e90\u3002\u6ca1\u6709\u53d1\u751f DBMS \u5f02\u5e38\u3002"},
    {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0","EJPSJ0010E: \u7cfb\u7edf\u65e0\u6cd5\u627e\u5230\u8d44\u6e90\u3002\u6ca1\u6709\u53d1\u751f DBMS \u5f02\u5e38\u3002"},
    {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0","EJPSJ0036E: \u5c1d\u8bd5\u4e0d\u6307\u5b9a portlet \u5b9e\u4f8b\u6807\u8bc6\u8fdb\u884c portlet \u4e13\u7528\u51ed\u8bc1\u68c0\u7d22\u3002"},
    {"RESOURCE_ALREADY_EXISTS_1","EJPSJ0013E: \u8d44\u6e90\uff08{0}\uff09\u5df2\u5b58\u5728\u3002"},
    {"RESOURCE_NOT_EXISTS_1","EJPSJ0014E: \u8d44\u6e90\uff08{0}\uff09\u4e0d\u5b58\u5728\u3002"},
    {"SECRET_TYPE_IS_NOT_SUPPORTED_1","EJPSJ0041E: \u4e0d\u652f\u6301\u79d8\u5bc6\u7c7b\u578b\u201c{0}\u201d\u3002"},
    {"SEGMENT_DOES_NOT_EXIST_1","EJPSJ0020E: \u6807\u8bc6\u4e3a {0} \u7684\u6307\u5b9a\u6bb5\u4e0d\u5b58\u5728\u3002"},
    {"SLOT_ALREADY_EXISTS_1","EJPSJ0018E: \u69fd\uff08{0}\uff09\u5df2\u5b58\u5728\u3002"},
    {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1","EJPSJ0025E: \u4fdd\u9669\u5e93\u4e2d\u8d44\u6e90\uff08{0}\uff09\u4e0d\u5b58\u5728\u3002\u65e0\u6cd5\u521b\u5efa\u4fdd\u9669\u5e93\u69fd\u3002"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPSJ0017E: \u5c1d\u8bd5\u6dfb\u52a0\u51ed\u8bc1\u65f6\u53d1\u751f SQL \u5f02\u5e38\u3002"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0","EJPSJ0011E: \u68c0\u67e5\u8d44\u6e90\u65f6\u53d1\u751f SQL \u5f02\u5e38\u3002"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0","EJPSJ0007E: \u5c1d\u8bd5\u521b\u5efa\u8d44\u6e90\u65f6\u53d1\u751f SQL \u5f02\u5e38\u3002"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0","EJPSJ0005E: \u5c1d\u8bd5\u5220\u9664\u51ed\u8bc1\u65f6\u53d1\u751f SQL \u5f02\u5e38\u3002"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0","EJPSJ0009E: \u5c1d\u8bd5\u5220\u9664\u8d44\u6e90\u65f6\u53d1\u751f SQL \u5f02\u5e38\u3002"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0","EJPSJ0003E: \u5c1d\u8bd5\u4fee\u6539\u51ed\u8bc1\u65f6\u53d1\u751f SQL \u5f02\u5e38\u3002"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0","EJPSJ0006E: \u5c1d\u8bd5\u68c0\u7d22\u51ed\u8bc1\u65f6\u53d1\u751f SQL \u5f02\u5e38\u3002"},
    {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0","EJPSJ0012E: \u68c0\u7d22\u8d44\u6e90\u5217\u8868\u65f6\u53d1\u751f SQL \u5f02\u5e38\u3002"},
    {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0","EJPSJ0035E: \u5c1d\u8bd5\u4e0d\u6307\u5b9a\u7528\u6237\u6807\u8bc6\u8fdb\u884c\u7528\u6237\u51ed\u8bc1\u68c0\u7d22\u3002"},
    {"VAULT_ADAPTER_DOES_NOT_EXIST_1","EJPSJ0019E: \u7c7b\u578b\uff08{0}\uff09\u7684\u4fdd\u9669\u5e93\u9002\u914d\u5668\u4e0d\u5b58\u5728\u3002"},

    }; // end resources

}
