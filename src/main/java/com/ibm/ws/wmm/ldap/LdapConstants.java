/*
 * Provides the shared names, codes and defaults of the LDAP plugin as constants in an interface
 * that extends the plugin-wide PluginConstants. LdapEntry builds its search filter from several of
 * them: it lowercases and splits define object classes on LDAP_MULTI_VALUE_SEPARATOR, turns each
 * into a term joined by LDAP_DN_EQUAL, wraps two or more terms in "(|...)", and sizes the buffer
 * from LDAP_OBJCLS_FILTER_ESTIMATED_SIZE. Most plain String constants are property names, many
 * paired with a *_DEFAULT value of that property's type. All fields are compile-time constants, so
 * their values are inlined into classes that use them, and changing one means recompiling those
 * classes.
 */
package com.ibm.ws.wmm.ldap;

import com.ibm.ws.wmm.plugin.PluginConstants;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers below change
 * nothing; an implementing class can use every name unqualified, including those inherited from
 * PluginConstants.
 */
public interface LdapConstants extends PluginConstants {

    public static final String LDAP_DN = "distinguishedName";

    public static final String LDAP_EXT_ID = "extId";

    public static final String LDAP_MEMBER_DN = "memberDN";

    /**
     * LdapEntry puts this between the attribute type and the value of each filter term, so the
     * define object class person becomes (objectClass=person).
     */
    public static final String LDAP_DN_EQUAL = "=";

    /**
     * Separates the RDNs of a distinguished name, as in cn=admins,ou=groups,o=org.
     */
    public static final String LDAP_DN_SEPARATOR = ",";

    /**
     * IBM Service provider interface (SPI).
     */
    public static final String LDAP_IBM_SPI = "com.ibm.jndi.LDAPCtxFactory";

    /**
     * SUN Service Provider Interface (SPI).
     */
    public static final String LDAP_SUN_SPI = "com.sun.jndi.ldap.LdapCtxFactory";

    /**
     * LDAP URL prefix.
     * 
     */
    public static final String LDAP_URL_PREFIX = "ldap://";

    /**
     * Character separating host name and port in LDAP URL.
     */
    public static final String LDAP_URL_PORT_SEPARATOR = ":";

    /**
     * Universal identification.
     */
    public static final String LDAP_ATTR_IBM_UUID = "ibm-appUUID";

    /**
     * Universal identification for auxiliary.
     */
    public static final String LDAP_ATTR_IBM_UUID_AUX = "ibm-appUUIDAux";

    /**
     * The attribute objectClass.
     */
    public static final String LDAP_ATTR_OBJECTCLASS = "objectClass";

    /**
     * The attribute create time stamp.
     */
    public static final String LDAP_ATTR_CREATE_TIMESTAMP = "createTimestamp";

    public static final String LDAP_ATTR_MODIFY_TIMESTAMP = "modifyTimestamp";

    /**
     * A one-element array holding the objectClass name, for APIs that take attribute names as a
     * String array.
     */
    public static final String[] LDAP_ATTR_OBJECTCLASS_ARRAY = { LDAP_ATTR_OBJECTCLASS };

    /**
     * objectGUID and unicodePwd are attribute names used by Active Directory, the first for an
     * entry's binary identifier and the second for its password.
     */
    public static final String LDAP_ATTR_OBJECTGUID = "objectGUID";

    public static final String LDAP_ATTR_UNICODEPWD = "unicodePwd";

    /**
     * Attribute in ldap object class.
     */
    public static final String LDAP_ATTR_ABSTRACT = "ABSTRACT";

    /**
     * Attribute in ldap object class.
     */
    public static final String LDAP_ATTR_STRUCTURAL = "STRUCTURAL";

    /**
     * Attribute in ldap object class.
     */
    public static final String LDAP_ATTR_AUXILIARY = "AUXILIARY";

    /**
     * Object class types.
     */
    public static final short LDAP_OBJCLS_ABSTRACT = 1;

    /**
     * The object class kinds are coded 1, 2 and 3, in the same order as the ABSTRACT, STRUCTURAL
     * and AUXILIARY keyword strings above.
     */
    public static final short LDAP_OBJCLS_STRUCTURAL = 2;

    public static final short LDAP_OBJCLS_AUXILIARY = 3;

    public static final String LDAP_ATTR_GROUP_MEMBER_DEFAULT = "member";

    /**
     * Data types.
     */
    public static final String LDAP_DATA_TYPE_STRING = "String";

    public static final String LDAP_DATA_TYPE_GENERALIZED_TIME = "GeneralizedTime";

    public static final String LDAP_DATA_TYPE_OCTET_STRING = "OctetString";

    public static final String LDAP_DATA_TYPE_DISTINGUISHED_NAME = "DistinguishedName";

    public static final String LDAP_DATA_TYPE_INTEGER = "Integer";

    /**
     * Ldap default setting.
     */
    public static final int WMM_LDAP_TIMEOUT_DEFAULT = 0;

    /**
     * 389 is the standard port for plain LDAP; the SSL default below is the standard LDAPS port
     * 636.
     */
    public static final int WMM_LDAP_PORT_DEFAULT = 389;

    public static final int WMM_LDAP_PORT_SSL_DEFAULT = 636;

    /**
     * "simple" is the JNDI authentication value for a simple bind with a DN and password.
     */
    public static final String WMM_LDAP_AUTHEN_DEFAULT = "simple";

    /**
     * Default RDN prefix for LDAP Person.
     */
    public static final String WMM_LDAP_PERSON_RDN_DEFAULT = "uid";

    /**
     * Default group name prefix.
     */
    public static final String WMM_LDAP_GRP_DEFAULT = "cn";

    /**
     * A constant to hold the RDN prefix for the Organization.
     */
    public static final String WMM_LDAP_ORG_RDN_DEFAULT = "o";

    /**
     * A constant to hold the default RDN prefix for the Organzational Unit.
     */
    public static final String WMM_LDAP_ORGUNIT_DEFAULT = "ou";

    /**
     * Caches preferences.
     */
    public static final String LDAP_DN_CACHE_MAX_SIZE = "ldapDNCacheMaxSize";

    public static final String LDAP_OBJECTCLASSES_NOT_FOR_UPDATE = "objectClassesNotForUpdate";

    public static final String LDAP_MEBMEROF_ATTRIBUTE_NAME = "memberOfAttributeName";

    public static final String LDAP_GROUP_MEMBERSHIP_ATTRIBUTE_MAP = "groupMembershipAttributeMap";

    /**
     * Each membership scope has a string and a short of the same scope name: direct is 0, nested
     * is 1 and all is 2.
     */
    public static final String LDAP_DIRECT_GROUP_MEMBERSHIP_STRING = "direct";

    public static final short LDAP_DIRECT_GROUP_MEMBERSHIP = 0;

    public static final String LDAP_NESTED_GROUP_MEMBERSHIP_STRING = "nested";

    public static final short LDAP_NESTED_GROUP_MEMBERSHIP = 1;

    public static final String LDAP_ALL_GROUP_MEMBERSHIP_STRING = "all";

    public static final short LDAP_ALL_GROUP_MEMBERSHIP = 2;

    public static final String LDAP_GROUP_MEMBER_ATTRIBUTE_MAP = "groupMemberAttributeMap";

    public static final String LDAP_GROUP_DYNAMIC_MEMBER_ATTRIBUTE_MAP = "groupDynamicMemberAttributeMap";

    public static final String LDAP_CACHE_GROUPS = "cacheGroups";

    public static final String GROUPS_CACHE_SIZE = "groupsCacheSize";

    public static final int GROUPS_CACHE_SIZE_DEFAULT = 100000;

    public static final String GROUPS_CACHE_TIME_OUT = "groupsCacheTimeOut";

    public static final String LDAP_GROUP_CACHE_REFRESH_INTERVAL = "groupCacheRefreshInterval";

    /**
     * This time-out default is a long while the attribute and name time-out defaults are int, so
     * assigning it to an int needs a cast.
     */
    public static final long GROUPS_CACHE_TIME_OUT_DEFAULT = 600;

    public static final String LDAP_CACHE_ATTRIBUTES = "cacheAttributes";

    public static final String ATTRIBUTES_CACHE_SIZE = "attributesCacheSize";

    public static final int ATTRIBUTES_CACHE_SIZE_DEFAULT = 2000;

    public static final String ATTRIBUTES_CACHE_TIME_OUT = "attriubtesCacheTimeOut";

    public static final int ATTRIBUTES_CACHE_TIME_OUT_DEFAULT = 600;

    public static final String LDAP_CACHE_NAMES = "cacheNames";

    public static final String NAMES_CACHE_SIZE = "namesCacheSize";

    public static final int NAMES_CACHE_SIZE_DEFAULT = 2000;

    public static final String NAMES_CACHE_TIME_OUT = "namesCacheTimeOut";

    public static final int NAMES_CACHE_TIME_OUT_DEFAULT = 600;

    public static final int QUERY_CACHE_MIN_SIZE = 100;

    public static final String SERVER_TTL_ATTRIBUTE = "serverTTLAttribute";

    public static final String DIR_CONTEXT_MIN_SIZE = "dirContextsMinSize";

    /**
     * The directory context pool defaults keep the minimum, 1, below the maximum, 10.
     */
    public static final int DIR_CONTEXT_MIN_SIZE_DEFAULT = 1;

    public static final String DIR_CONTEXT_MAX_SIZE = "dirContextsMaxSize";

    public static final int DIR_CONTEXT_MAX_SIZE_DEFAULT = 10;

    public static final String DIR_CONTEXT_TIME_OUT = "dirContextTimeout";

    public static final long DIR_CONTEXT_TIME_OUT_DEFAULT = 3000;

    public static final String DIR_CONTEXT_TIME_TO_LIVE = "dirContextTimeToLive";

    public static final long DIR_CONTEXT_TIME_TO_LIVE_DEFAULT = -1;

    public static final String LDAP_CACHES_DISK_OFF_LOAD = "cachesDiskOffLoad";

    public static final String LDAP_IGNORE_READ_ONLY_UPDATE = "ignoreReadOnlyUpdate";

    public static final String LDAP_SEARCH_BATCH_SIZE = "searchBatchSize";

    public static final int LDAP_SEARCH_BATCH_SIZE_DEFAULT = 5;

    public static final String LDAP_SEARCH_PAGE_SIZE = "searchPageSize";

    public static final int LDAP_SEARCH_PAGE_SIZE_DEFAULT = 0;

    public static final String LDAP_SEARCH_RESULT_CACHE_LIMIT = "searchResultCacheLimit";

    public static final String LDAP_ATTRIBUTE_SIZE_CACHE_LIMIT = "attribtueSizeCacheLimit";

    public static final int LDAP_SEARCH_RESULT_CACHE_LIMIT_DEFAULT = 1000;

    public static final int LDAP_ATTRIBUTE_SIZE_CACHE_LIMIT_DEFAULT = 1000;

    public static final int LDAP_GROUP_CACHE_ALWAYS_REFRESH = 0;

    /**
     * Default for the ldapDNCacheMaxSize property declared above.
     */
    public static final int LDAP_DN_CACHE_MAX_SIZE_DEFAULT = 100;

    /**
     * These SSL constants are property names; the password constants name the properties that hold
     * passwords and hold no password themselves.
     */
    public static final String SSL_ENABLED = "sslEnabled";

    public static final String SSL_DEBUG = "sslDebug";

    public static final String SSL_KEY_STORE = "sslKeyStore";

    public static final String SSL_KEY_STORE_PASSWORD = "sslKeyStorePassword";

    public static final String SSL_TRUST_STORE = "sslTrustStore";

    public static final String SSL_TRUST_STORE_PASSWORD = "sslTrustStorePassword";

    public static final String UPDATE_GROUP_MEMBERSHIP = "updateGroupMembership";

    /**
     * LdapEntry multiplies this by the number of define object classes to presize its filter
     * buffer, so 3 classes give 60 chars; a StringBuffer grows past that if needed, so a wrong
     * estimate only affects allocation.
     */
    public static final int LDAP_OBJCLS_FILTER_ESTIMATED_SIZE = 20;

    public static final int LDAP_TRACE_MESSAGE_ESTIMATED_SIZE = 100;

    public static final String WAS_USER_REGISTRY_JNDI_NAME = "UserRegistry";

    /**
     * Schema Parsing information.
     */
    public static final String LDAP_SCHEMA_ATTR_NUMERICOID = "NUMERICOID";

    /**
     * Keywords that appear in LDAP schema definition strings for attribute types and object
     * classes.
     */
    public static final String LDAP_SCHEMA_ATTR_NAME = "NAME";

    public static final String LDAP_SCHEMA_ATTR_DESC = "DESC";

    public static final String LDAP_SCHEMA_ATTR_SUP = "SUP";

    /**
     * Same value as LDAP_ATTR_ABSTRACT, and the next two match LDAP_ATTR_STRUCTURAL and
     * LDAP_ATTR_AUXILIARY, so either constant of a pair compares equal.
     */
    public static final String LDAP_SCHEMA_ATTR_ABSTRACT = "ABSTRACT";

    public static final String LDAP_SCHEMA_ATTR_STRUCTURAL = "STRUCTURAL";

    public static final String LDAP_SCHEMA_ATTR_AUXILIARY = "AUXILIARY";

    public static final String LDAP_SCHEMA_ATTR_MUST = "MUST";

    public static final String LDAP_SCHEMA_ATTR_MAY = "MAY";

    public static final String LDAP_SCHEMA_ATTR_EQUALITY = "EQUALITY";

    public static final String LDAP_SCHEMA_ATTR_ORDERING = "ORDERING";

    public static final String LDAP_SCHEMA_ATTR_SYNTAX = "SYNTAX";

    public static final String LDAP_SCHEMA_ATTR_SINGLE_VALUE = "SINGLE-VALUE";

    /**
     * Schema Options.
     */
    public static final String LDAP_ATTR_DESC_BINARY_OPTION = ";binary";

    /**
     * Same text as LDAP_URL_PORT_SEPARATOR, so the two cannot be told apart by value.
     */
    public static final String LDAP_MAP_SEPARATOR = ":";

    /**
     * LdapEntry.addDefineObjectClass lowercases its input and splits it on this, so "Person;
     * inetOrgPerson" adds person and inetorgperson; tokens that are blank after trimming are
     * dropped.
     */
    public static final String LDAP_MULTI_VALUE_SEPARATOR = ";";
}
