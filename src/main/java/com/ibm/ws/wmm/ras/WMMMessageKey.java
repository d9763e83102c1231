/*
 * Defines string constants that callers pass as message keys, for example as the messageKey
 * argument of the WMMLog message and msg methods. As interface fields they are implicitly public,
 * static and final, so a class implementing the interface can use them unqualified, and because
 * each is initialized from a string literal the compiler inlines its value into callers, so
 * changing a value takes effect only after those callers are recompiled. The three generic keys
 * cover error, warning and informational severities, and all remaining constant names start with
 * _ERR_. The interface holds no behavior and no state beyond these compile-time constants.
 */
package com.ibm.ws.wmm.ras;

/*
 * Message keys used for WMM log messages and exceptions.
 */
public interface WMMMessageKey {
    /**
     * The only keys here whose names carry the _WRN_ and _INF_ prefixes; every constant name from
     * here down uses _ERR_.
     */
    public static final String _ERR_GENERIC = "_ERR_GENERIC";
    public static final String _WRN_GENERIC = "_WRN_GENERIC";
    public static final String _INF_GENERIC = "_INF_GENERIC";

    /**
     * Keys for attribute lookup and argument checks; in both, the string value repeats the
     * constant name, which keeps a key seen in a log searchable back to its constant.
     */
    public static final String _ERR_ATTRIBUTE_NOT_FOUND = "_ERR_ATTRIBUTE_NOT_FOUND";
    public static final String _ERR_INVALID_ARGUMENT = "_ERR_INVALID_ARGUMENT";

    /**
     * Member keys covering existence, lookup, unsupported member types, mandatory attributes,
     * external identifier uniqueness and return, naming failures and undo failures.
     */
    public static final String _ERR_MEMBER_ALREADY_EXISTS = "_ERR_MEMBER_ALREADY_EXISTS";
    public static final String _ERR_MEMBER_NOT_FOUND = "_ERR_MEMBER_NOT_FOUND";
    public static final String _ERR_MEMBERTYPE_NOT_SUPPORTED = "_ERR_MEMBERTYPE_NOT_SUPPORTED";
    public static final String _ERR_MISSING_MANDATORY_ATTRIBUTE = "_ERR_MISSING_MANDATORY_ATTRIBUTE";
    public static final String _ERR_EXTID_NOT_UNIQUE = "_ERR_EXTID_NOT_UNIQUE";
    public static final String _ERR_EXT_ID_NOT_RETURNED = "_ERR_EXT_ID_NOT_RETURNED";
    public static final String _ERR_NAMING_EXCEPTION = "_ERR_NAMING_EXCEPTION";
    public static final String _ERR_UNDO_EXCEPTION = "_ERR_UNDO_EXCEPTION";

    /**
     * Start-up keys: missing or invalid initialization properties, SQL failures, configured
     * classes that cannot be used and attribute definitions that cannot be read.
     */
    public static final String _ERR_MISSING_INIT_PROPERTY = "_ERR_MISSING_INIT_PROPERTY";
    public static final String _ERR_INVALID_INIT_PROPERTY = "_ERR_INVALID_INIT_PROPERTY";
    public static final String _ERR_INITIALIZATION_EXCEPTION = "_ERR_INITIALIZATION_EXCEPTION";
    public static final String _ERR_SQL_EXCEPTION = "_ERR_SQL_EXCEPTION";
    /**
     * The initializer continues on the next line; the value is still one literal, so the constant
     * stays a compile-time constant.
     */
    public static final String _ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS =
                    "_ERR_CONFIG_INVALID_EXTERNAL_IDENTIFIER_CLASS";
    public static final String _ERR_CONFIG_INVALID_SOFTGROUPADDER_CLASS =
                    "_ERR_CONFIG_INVALID_SOFTGROUPADDER_CLASS";
    public static final String _ERR_DB_READING_ATTRIBUTE_INFO = "_ERR_DB_READING_ATTRIBUTE_INFO";
    public static final String _ERR_ATTRIBUTE_NOT_DEFINED = "_ERR_ATTRIBUTE_NOT_DEFINED";
    public static final String _ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE = "_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE";

    /**
     * Attribute validation keys covering read-only updates, multi-value and data-type mismatches,
     * duplicates and bad definitions.
     */
    public static final String _ERR_INVALID_ATTRIBUTE = "_ERR_INVALID_ATTRIBUTE";
    public static final String _ERR_UPDATE_READ_ONLY_ATTRIBUTE = "_ERR_UPDATE_READ_ONLY_ATTRIBUTE";
    public static final String _ERR_ATTRIBUTE_NOT_MULTIVALUED = "_ERR_ATTRIBUTE_NOT_MULTIVALUED";
    public static final String _ERR_ATTRIBUTE_INVALID_DATA_TYPE = "_ERR_ATTRIBUTE_INVALID_DATA_TYPE";
    public static final String _ERR_ATTRIBUTE_ALREADY_EXISTS = "_ERR_ATTRIBUTE_ALREADY_EXISTS";
    public static final String _ERR_INVALID_ATTRIBUTE_DEFINITION = "_ERR_INVALID_ATTRIBUTE_DEFINITION";

    /**
     * Keys for configured repository and data access classes and for component attributes that are
     * invalid or missing.
     */
    public static final String _ERR_INVALID_PROFILE_REPOSITORY_CLASS = "_ERR_INVALID_PROFILE_REPOSITORY_CLASS";
    public static final String _ERR_INVALID_FEDERATION_REPOSITORY_CLASS = "_ERR_INVALID_FEDERATION_REPOSITORY_CLASS";
    public static final String _ERR_INVALID_DATA_ACCESSMANAGER_CLASS = "_ERR_INVALID_DATA_ACCESSMANAGER_CLASS";
    public static final String _ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED =
                    "_ERR_INVALID_COMPONENT_ATTRIBUTE_SPECIFIED";
    public static final String _ERR_INVALID_NON_HORIZONTAL_REPOSITORIES =
                    "_ERR_INVALID_NON_HORIZONTAL_REPOSITORIES";
    public static final String _ERR_MISSING_REQUIRED_COMPONENT_ATTRIBUTE =
                    "_ERR_MISSING_REQUIRED_COMPONENT_ATTRIBUTE";
    public static final String _ERR_REMOVE_MEMBER_WITH_DESCENDANTS = "_EER_REMOVE_MEMBER_WITH_DESCENDANTS";

    /**
     * Operation keys such as unsupported operations, DNs or external IDs that cannot be found or
     * fall outside a range, required attributes being removed and descendant checks.
     */
    public static final String _ERR_INVALID_MODE_SPECIFIED = "_ERR_INVALID_MODE_SPECIFIED";
    public static final String _ERR_MISSING_MEMBER_KEY_VALUES = "_ERR_MISSING_MEMBER_KEY_VALUES";
    public static final String _ERR_MEMBER_HAS_DESCENDENTS = "_ERR_MEMBER_HAS_DESCENDENTS";
    public static final String _ERR_OPERATION_NOT_SUPPORTED = "_ERR_OPERATION_NOT_SUPPORTED";
    public static final String _ERR_EXT_ID_NOT_FOUND = "_ERR_EXT_ID_NOT_FOUND";
    public static final String _ERR_MEMBER_DN_NOT_FOUND = "_ERR_MEMBER_DN_NOT_FOUND";
    public static final String _ERR_LDAP_DN_NOT_FOUND = "_ERR_LDAP_DN_NOT_FOUND";
    public static final String _ERR_REMOVE_REQUIRED_ATTRIBUTE = "_ERR_REMOVE_REQUIRED_ATTRIBUTE";
    public static final String _ERR_MEMBER_DN_NOT_IN_RANGE = "_ERR_MEMBER_DN_NOT_IN_RANGE";

    /**
     * Argument and operator keys; their values differ from the similarly named keys elsewhere in
     * this interface, so swapping one constant for another changes the key passed on.
     */
    public static final String _ERR_INVALID_AUGUMENT = "_ERR_INVALID_AUGUMENT";
    public static final String _ERR_OPERATOR_NOT_SUPPORTED = "_ERR_OPERATOR_NOT_SUPPORTED";

    /**
     * Search criteria keys, including search by LOB or composite attributes and invalid comparison
     * or logical operators.
     */
    public static final String _ERR_INVALID_SEARCH_CRITERIA = "_ERR_INVALID_SEARCH_CRITERIA";
    public static final String _ERR_INVALID_MEMBER_TYPE = "_ERR_INVALID_MEMBER_TYPE";
    public static final String _ERR_SEARCH_BY_LOB_ATTRIBUTES_NOT_SUPPORTED = "_ERR_SEARCH_BY_LOB_ATTRIBUTES_NOT_SUPPORTED";
    public static final String _ERR_SEARCH_BY_COMPOSITE_ATTRIBUTES_NOT_SUPPORTED = "_ERR_SEARCH_BY_COMPOSITE_ATTRIBUTES_NOT_SUPPORTED";
    public static final String _ERR_INVALID_SEARCH_COMPARISON_OPERATOR = "_ERR_INVALID_SEARCH_COMPARISON_OPERATOR";
    public static final String _ERR_INVALID_SEARCH_LOGICAL_OPERATOR = "_ERR_INVALID_SEARCH_LOGICAL_OPERATOR";
    public static final String _ERR_INVALID_MEMBER_REFERENCE_ATTRIBUTE_VALUE =
                    "_ERR_INVALID_MEMBER_REFERENCE_ATTRIBUTE_VALUE";
    public static final String _ERR_INVALID_USER_DEFINED_TYPE = "_ERR_INVALID_USER_DEFINED_TYPE";

    /**
     * Validation keys for RDNs per member type, multi-valued external IDs, cross-repository
     * operations and account-name lookup.
     */
    public static final String _ERR_VALIDATION_FAIL = "_ERR_VALIDATION_FAIL";
    public static final String _ERR_INVALID_RDN_FOR_MEMBER_TYPE = "_ERR_INVALID_RDN_FOR_MEMBER_TYPE";
    public static final String _ERR_EXT_ID_HAS_MULTIPLE_VALUES = "_ERR_EXT_ID_HAS_MULTIPLE_VALUES";
    public static final String _ERR_INVALID_CROSS_REPOSITORY_OPERATION = "_ERR_INVALID_CROSS_REPOSITORY_OPERATION";
    public static final String _ERR_ACCOUNTNAME_NOT_FOUND = "_ERR_ACCOUNTNAME_NOT_FOUND";
    public static final String _ERR_ACCOUNTNAME_NOT_UNIUQE = "_ERR_ACCOUNTNAME_NOT_UNIUQE";

    /**
     * Syntax keys that keep member DN syntax separate from LDAP DN syntax, plus a length check for
     * attribute values.
     */
    public static final String _ERR_INVALID_MEMBER_DN_SYNTAX = "_ERR_INVALID_MEMBER_DN_SYNTAX";
    public static final String _ERR_INVALID_LDAP_DN_SYNTAX = "_ERR_INVALID_LDAP_DN_SYNTAX";
    public static final String _ERR_INVALID_ATTRIBUTE_VALUE_LENGTH = "_ERR_INVALID_ATTRIBUTE_VALUE_LENGTH";

    /**
     * Logon keys for missing or duplicate logon IDs, missing passwords and member types that
     * cannot take them.
     */
    public static final String _ERR_MISSING_LOGONID = "_ERR_MISSING_LOGONID";
    public static final String _ERR_MISSING_LOGONPASSWORD = "_ERR_MISSING_LOGONPASSWORD";
    public static final String _ERR_DUPLICATE_LOGONID = "_ERR_DUPLICATE_LOGONID";
    public static final String _ERR_INVALID_MEMBERTYPE_FOR_LOGINANDPASSWORD = "_ERR_INVALID_MEMBERTYPE_FOR_LOGINANDPASSWORD";

    /**
     * Paging and sorting keys: missing page controls or cookies, exceeded totals, null sort-key
     * names and ordering by attribute kinds that cannot be sorted.
     */
    public static final String _ERR_MISSING_PAGE_CONTROL = "_ERR_MISSING_PAGE_CONTROL";
    public static final String _ERR_MISSING_COOKIE = "_ERR_MISSING_COOKIE";
    public static final String _ERR_EXCEED_MAX_TOTAL_PAGING_LIMIT = "_ERR_EXCEED_MAX_TOTAL_PAGING_LIMIT";
    public static final String _ERR_EXCEED_MAX_TOTAL_SEARCH_LIMIT = "_ERR_EXCEED_MAX_TOTAL_SEARCH_LIMIT";
    public static final String _ERR_SORT_KEY_ATTRIBUTE_NAME_IS_NULL = "_ERR_SORT_KEY_ATTRIBUTE_NAME_IS_NULL";
    public static final String _ERR_EXCEED_MAX_PAGING_RESULTS_LIMIT = "_ERR_EXCEED_MAX_PAGING_RESULTS_LIMIT";
    public static final String _ERR_ORDER_BY_COMPOSITE_ATTRIBUTES_NOT_SUPPORTED =
                    "_ERR_ORDER_BY_COMPOSITE_ATTRIBUTES_NOT_SUPPORTED";
    public static final String _ERR_ORDER_BY_MEMBER_REFERENCE_ATTRIBUTE_NOT_SUPPORTED =
                    "_ERR_ORDER_BY_MEMBER_REFERENCE_ATTRIBUTE_NOT_SUPPORTED";
    public static final String _ERR_ORDER_BY_LOB_ATTRIBUTE_NOT_SUPPORTED =
                    "_ERR_ORDER_BY_LOB_ATTRIBUTE_NOT_SUPPORTED";
    public static final String _ERR_CRITICAL_SORT = "_ERR_CRITICAL_SORT";

    /**
     * Keys naming initialization failures of specific XML resources.
     */
    public static final String _ERR_INITIALIZATION_WMM_XML = "_ERR_INITIALIZATION_WMM_XML";

    public static final String _ERR_INITIALIZATION_RESOURCE_PME_XML =
                    "_ERR_INITIALIZATION_RESOURCE_PME_XML";

    /**
     * File keys for a file that is absent or cannot be used.
     */
    public static final String _ERR_MISSING_FILE = "_ERR_MISSING_FILE";
    public static final String _ERR_INVALID_FILE = "_ERR_INVALID_FILE";

    public static final String _ERR_DYNAMIC_ATTRIBUTE_NOT_SUPPORTED =
                    "_ERR_DYNAMIC_ATTRIBUTE_NOT_SUPPORTED";

    /**
     * Authentication keys: security name lookups that find none or several matches, password check
     * failure, empty names or passwords, and unimplemented or unsupported authentication.
     */
    public static final String _ERR_USER_SECURITY_NAME_NOT_FOUND =
                    "_ERR_USER_SECURITY_NAME_NOT_FOUND";
    public static final String _ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND =
                    "_ERR_MULTIPLE_USER_SECURITY_NAMES_FOUND";
    public static final String _ERR_PASSWORD_CHECK_FAILED = "_ERR_PASSWORD_CHECK_FAILED";
    public static final String _ERR_EMPTY_USER_SECURITY_NAME = "_ERR_EMPTY_USER_SECURITY_NAME";
    public static final String _ERR_EMPTY_USER_PASSWORD = "_ERR_EMPTY_USER_PASSWORD";
    public static final String _ERR_NOT_IMPLEMENTED = "_ERR_NOT_IMPLEMENTED";
    public static final String _ERR_AUTHENTICATE_NOT_SUPPORTED = "_ERR_AUTHENTICATE_NOT_SUPPORTED";

    /**
     * Keys for write failures and recursive attributes.
     */
    public static final String _ERR_IO_EXCEPTION_ON_WRITE = "_ERR_IO_EXCEPTION_ON_WRITE";
    public static final String _ERR_INVALID_RECURSIVE_ATTRIBUTE = "_ERR_INVALID_RECURSIVE_ATTRIBUTE";

    /**
     * Certificate filter keys, from filter syntax through unsupported filters and unknown fields
     * to matches of none or more than one.
     */
    public static final String _ERR_CERTIFICATE_FILTER_SYNTAX = "_ERR_CERTIFICATE_FILTER_SYNTAX";
    public static final String _ERR_CERTIFICATE_FILTER_NOT_SUPPORTED =
                    "_ERR_CERTIFICATE_FILTER_NOT_SUPPORTED";
    public static final String _ERR_CERTIFICATE_FILTER_UNKNOWN_FIELD =
                    "_ERR_CERTIFICATE_FILTER_UNKNOWN_FIELD";
    public static final String _ERR_CERTIFICATE_FILTER_NOT_MATCH =
                    "_ERR_CERTIFICATE_FILTER_NOT_MATCH";
    public static final String _ERR_CERTIFICATE_FILTER_MULTIPLE_MATCH =
                    "_ERR_CERTIFICATE_FILTER_MULTIPLE_MATCH";
    /**
     * Unsupported attribute data type key; like the others, it is matched by this exact string, so
     * its value must not change without updating its users.
     */
    public static final String _ERR_UNSUPPORTED_ATTRIBUTE_DATATYPE ="_ERR_UNSUPPORTED_ATTRIBUTE_DATATYPE"; 
}
