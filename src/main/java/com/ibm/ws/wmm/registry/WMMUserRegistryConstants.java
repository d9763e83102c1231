/*
 * Holds the property keys, default paths and fixed values that configure the WMM user registry.
 * Several settings come as a pair, a current key and an _OLD key with the older spelling.
 * WMMDAFileRegistryImpl uses the same literals for its logging and file-location keys, but it
 * declares its own copies instead of implementing this interface.
 */
package com.ibm.ws.wmm.registry;

public interface WMMUserRegistryConstants {
    /**
     * Fixed realm name, separate from the userRegistryRealm key below.
     */
    String realm = "WMMRealm";
    String WMMUR_TRACE_PREFIX = "WMM-UR: ";
    String WMMUR_CONFIG = "wmmURConfig";
    /**
     * Older spelling of the configuration key; WMMDAFileRegistryImpl uses the same fallback
     * pattern for the logging key.
     */
    String WMMUR_CONFIG_OLD = "WMMUR_CONFIG";
    String WMMUR_CONFIG_DEFAULT = "config/wmm/xml/wmmur.xml";
    String WMMUR_LOGGING = "wmmURLogging";
    String WMMUR_LOGGING_OLD = "WMMUR_LOGGING";
    String WMMUR_USER_REGISTRY_REALM = "userRegistryRealm";
    String WMMUR_USER_REGISTRY_REALM_OLD = "UserRegistryRealm";
    String WMMUR_WASUSER_REGISTRY_TYPE = "wasUserRegistryType";
    String WMMUR_WASUSER_REGISTRY_TYPE_OLD = "WASUSER_REGISTRY_TYPE";
      
    /**
     * Values that name the backing registry kind, kept apart from the property keys around them.
     */
    String WMMUR_USING_WMMLDAP = "wmmLDAP";
    String WMMUR_USING_WMMDB = "wmmDB";
    String WMMUR_USING_WMMFILE = "wmmFileRegistry";
    String WMMUR_USING_CUSTOM = "custom";
    
    String WMMUR_GROUP_SEARCH_NESTED = "groupSearchNested";
    
    String WMMUR_USER_SECURITY_NAME_ATTR = "wmmUserSecurityNameAttr";
    String WMMUR_GROUP_SECURITY_NAME_ATTR = "wmmGroupSecurityNameAttr";
    String WMMUR_UNIQUE_USER_ID_ATTR = "wmmUniqueUserIdAttr";
    String WMMUR_UNIQUE_GROUP_ID_ATTR = "wmmUniqueGroupIdAttr";
    String WMMUR_USER_DISPLAY_NAME_ATTR = "wmmUserDisplayNameAttr";
    String WMMUR_GROUP_DISPLAY_NAME_ATTR = "wmmGroupDisplayNameAttr";

    String WMMUR_DB_TYPE = "dbType";
    String WMMUR_DB_DRIVER = "dbDriver";
    String WMMUR_DB_URL = "dbURL";
    String WMMUR_DB_USER_ID = "dbUserId";
    String WMMUR_DB_PASSWORD = "dbPassword";
    String WMMUR_ENCRYPTION_KEY = "encryptionKey";
    String WMMUR_DB_CONN_POOL_SIZE = "dbConnPoolSize";
    String WMMUR_DB_CONN_TIME_OUT = "dbConnTimeOut";
    
    String WMMUR_LDAP_HOST = "ldapHost";
    String WMMUR_LDAP_PORT = "ldapPort";
    String WMMUR_LDAP_TYPE = "ldapType";
    String WMMUR_BASE_DN = "baseDN";
    String WMMUR_LDAP_BASE_DN = "ldapBaseDN";
    String WMMUR_LDAP_BASE_DN_OLD = "LdapBaseDN";
    String WMMUR_BIND_DN = "bindDN";
    String WMMUR_BIND_PASSWORD = "bindPassword";
    String WMMUR_USER_ID_MAP = "userIdMap";
    String WMMUR_LDAP_USER_ID_MAP = "ldapUserIdMap";
    String WMMUR_LDAP_USER_ID_MAP_OLD = "LdapUserIdMap";
    String WMMUR_GROUP_ID_MAP = "groupIdMap";
    String WMMUR_USER_FILTER = "userFilter";
    String WMMUR_GROUP_FILTER = "groupFilter";
    String WMMUR_IGNORE_CASE = "ignoreCase";
    String WMMUR_SSL_CONFIGURATION = "sslConfig";
    String WMMUR_SSL_CONFIGURATION_OLD = "SSLConfig";
    String WMMUR_GROUP_MEMBER_ID_MAP = "groupMemberIdMap";
    /**
     * Key that WMMDAFileRegistryImpl.initialize reads for the admin file path; the default below
     * is appended to the install root when the key is missing or blank.
     */
    String WMMUR_FILE_LOCATION = "wasAdminFileLoc";
    String WMMUR_FILE_LOCATION_DEFAULT = "config/wmm/xml/wmmWASAdmin.xml";
    String WMMUR_WASUSER_REGISTRY_ADAPTER_CLASS = "directAccessAdapterClass";
    String WMMUR_REALMS = "realms";
    String WMMUR_REALM = "realm";
    String WMMUR_REALM_ID = "id";
    String WMMUR_REALM_DELIMITER = "delimiter";
    String WMMUR_REALM_DEFAULT = "default";
    String WMMUR_WMMNODE = "wmmnode";
    String WMMUR_NODE = "node";
    String WMMUR_DEFAULTPARENT = "defaultParent";
}
