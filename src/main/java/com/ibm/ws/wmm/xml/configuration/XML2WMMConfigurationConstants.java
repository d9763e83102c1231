/*
 * Holds, as compile-time String constants, the names of the XML items read from the wmm.xml
 * configuration, grouped by section: top-level settings, supported member types, repositories with
 * their member-type operations, node maps and plugins, and LDAP entry types. The interface
 * declares no methods. Its fields are implicitly public static final, so any class can reference
 * them by qualified name or use them unqualified by implementing the interface. Several constants
 * hold the same text, so code matching on these strings cannot tell those constants apart.
 */
package com.ibm.ws.wmm.xml.configuration;

/**
 * 
 * 	This Interface holds the String constants used for the wmm.xml configuration.
 *
 */

public interface XML2WMMConfigurationConstants {
	
	/**
	 * Only the bare file name, with no directory part.
	 */
	public static final String _CONSTANT_MAIN_XML_FILE = "wmm.xml";
	
	/**
	 * Lowercase spellings of the two boolean words; a case-sensitive String.equals against either
	 * would not match "TRUE" or "False".
	 */
	public static final String _CONSTANT_TRUE = "true";
	public static final String _CONSTANT_FALSE = "false";
	
	//WMM xml elements
	public static final String _WMM_XML_SUPPORTED_MEMBER_TYPES = "supportedMemberTypes";
	/**
	 * _WMM_XML_CONFIGURATION_FILE here and _WMM_XML_REPOS_CONFIGURATION_FILE both hold
	 * "configurationFile", so the same text is reachable under either name.
	 */
	public static final String _WMM_XML_REPOSITORIES = "repositories";
	public static final String _WMM_XML_DEFAULT_REALM_NAME = "defaultRealmName";
	public static final String _WMM_XML_HORIZONTAL_PARTIONING = "horizontalPartitioning";
	public static final String _WMM_XML_LOOK_ASIDE = "lookAside";
	public static final String _WMM_XML_UNIQUE_ID_GEN_CLASS = "uniqueIdGeneratorClassName";
	public static final String _WMM_XML_SOFT_GROUP_ADDER_CLASS = "softGroupAdderClassName";
	public static final String _WMM_XML_REPOSITORY_FOR_GROUPS = "repositoryForGroups";
	public static final String _WMM_XML_CONFIGURATION_FILE = "configurationFile";
	public static final String _WMM_XML_MAXIMUM_SEARCH_RESULTS = "maximumSearchResults";
	public static final String _WMM_XML_SEARCH_TIME_OUT = "searchTimeOut";
	public static final String _WMM_XML_MAXIMUM_SEARCH_RESULTS_SP = "maximumSearchResultsForSortingAndPaging";
	public static final String _WMM_XML_MAXIMUM_TOTAL_SEARCH_RESULTS_SP = "maximumTotalSearchResultsForSortingAndPaging";
	public static final String _WMM_XML_PAGING_MEMBER_OBJECT = "pagingMemberObject";
	public static final String _WMM_XML_TIME_TO_REMOVE_PAGED_CACHE_ENTRY = "timeToRemovePagedCacheEntry";
	public static final String _WMM_XML_USER_SECURITY_NAME_ATTRIBUTE = "userSecurityNameAttribute";
	public static final String _WMM_XML_PASSWORD_ATTRIBUTE = "passwordAttribute";
	public static final String _WMM_XML_CERTIFICATE_FILTER = "certificateFilter";
	
	//per SupportedMemberTypes sub section
	public static final String _WMM_XML_MBR_TYPE_SUPPORTED_MEMBER_TYPE = "supportedMemberType";
	/**
	 * "name" is also the value of _WMM_XML_REPOS_NAME, _WMM_XML_REPOS_MEMBER_TYPE_NAME and
	 * _WMM_XML_LDAP_ENTRY_NAME. Equal string literals are interned to one String object, so
	 * choosing among them changes only readability, never what matches.
	 */
	public static final String _WMM_XML_MBR_TYPE_NAME = "name";
	/**
	 * Holds the same "rdnAttrTypes" text as _WMM_XML_LDAP_ENTRY_RDN.
	 */
	public static final String _WMM_XML_MBR_TYPE_RDN_NAME = "rdnAttrTypes";
	public static final String _WMM_XML_MBR_TYPE_DEFAULT_PARENT_MEMBER = "defaultParentMember";
	public static final String _WMM_XML_MBR_TYPE_DEFAULT_PROFILE_REPOSITORY = "defaultProfileRepository";
	
	//per Repositories sub section
	public static final String _WMM_XML_REPOS_FEDERATION_REPOSITORY = "federationRepository";
	public static final String _WMM_XML_REPOS_LOOKASIDE_REPOSITORY = "lookAsideRepository";
	public static final String _WMM_XML_REPOS_PROFILE_REPOSITORY = "profileRepository";
	public static final String _WMM_XML_REPOS_LDAP_REPOSITORY = "ldapRepository";
	public static final String _WMM_XML_REPOS_DB_REPOSITORY = "databaseRepository";
	
	public static final String _WMM_XML_REPOS_NAME = "name";
	public static final String _WMM_XML_REPOS_ADAPTER_CLASS = "adapterClassName";
	public static final String _WMM_XML_REPOS_SUPPORT_TRANSACTIONS = "supportTransactions";
	public static final String _WMM_XML_REPOS_ADMIN_ID = "adminId";
	public static final String _WMM_XML_REPOS_ADMIN_PWD = "adminPassword";
	public static final String _WMM_XML_REPOS_SUPPORT_DYNAMIC_ATTRIBUTES = "supportDynamicAttributes";
	public static final String _WMM_XML_REPOS_DESCRIPTION = "description";
	public static final String _WMM_XML_REPOS_VENDOR = "vendor";
	public static final String _WMM_XML_REPOS_SPEC_VERSION = "specVersion";
	public static final String _WMM_XML_REPOS_ADAPTER_VERSION = "adapterVersion";
	public static final String _WMM_XML_REPOS_CONFIGURATION_FILE = "configurationFile";
	/**
	 * Holds the same "wmmGenerateExtId" text as _WMM_XML_REPOS_PLUGIN_GENERATE_EXT_ID.
	 */
	public static final String _WMM_XML_REPOS_WMM_GENERATE_EXT_ID = "wmmGenerateExtId";
	/**
	 * Ends in "AccountName", while _WMM_XML_REPOS_PLUGIN_GET_PERSON_BY_ACCOUNT holds
	 * "supportGetPersonByAccount"; the two strings differ, so neither matches the other.
	 */
	public static final String _WMM_XML_REPOS_SUPPORT_GET_PERSON_BY_ACCOUNT = "supportGetPersonByAccountName";
	public static final String _WMM_XML_REPOS_PROFILE_REPOSITORY_FOR_GROUPS = "profileRepositoryForGroups";
	public static final String _WMM_XML_REPOS_JDNI_NAME = "jndiName";
	/**
	 * The only value in this interface written wholly in uppercase; String matching is
	 * case-sensitive, so "uuid" would not match it.
	 */
	public static final String _WMM_XML_REPOS_UUID = "UUID";
	public static final String _WMM_XML_REPOS_STND_NAMING_CTX = "standardNamingSubContext";
	public static final String _WMM_XML_REPOS_RESOURCE_TYPE = "resourceType";
	public static final String _WMM_XML_REPOS_REF_ID = "refId";
	public static final String _WMM_XML_REPOS_CATEGORY = "category";
	public static final String _WMM_XML_REPOS_CREATE_MEMBER_TYPE = "createMemberType";
	public static final String _WMM_XML_REPOS_DELETE_MEMBER_TYPE = "deleteMemberType";
	public static final String _WMM_XML_REPOS_MOVE_MEMBER_TYPE = "moveMemberType";
	public static final String _WMM_XML_REPOS_RENAME_MEMBER_TYPE = "renameMemberType";
	public static final String _WMM_XML_REPOS_UPDATE_MEMBER_TYPE = "updateMemberType";
	public static final String _WMM_XML_REPOS_READ_MEMBER_TYPE = "readMemberType";
	
	public static final String _WMM_XML_REPOS_MEMBER_TYPE = "memberType";
	public static final String _WMM_XML_REPOS_MEMBER_TYPE_NAME = "name";
	
	public static final String _WMM_XML_REPOS_NODEMAP_NODEMAPS = "nodeMaps";
	public static final String _WMM_XML_REPOS_NODEMAP_NODEMAP = "nodeMap";
	public static final String _WMM_XML_REPOS_NODEMAP_NODE = "node";

	//plugins for repositories
	public static final String _WMM_XML_REPOS_NODEMAP_PLUGIN_NODE = "pluginNode";
	
	/**
	 * Three of the five plugin values repeat repository-level values: "wmmGenerateExtId",
	 * "supportDynamicAttributes" and "profileRepositoryForGroups" equal
	 * _WMM_XML_REPOS_WMM_GENERATE_EXT_ID, _WMM_XML_REPOS_SUPPORT_DYNAMIC_ATTRIBUTES and
	 * _WMM_XML_REPOS_PROFILE_REPOSITORY_FOR_GROUPS.
	 */
	public static final String _WMM_XML_REPOS_PLUGIN_GENERATE_EXT_ID = "wmmGenerateExtId";
	public static final String _WMM_XML_REPOS_PLUGIN_SUPPORT_DYN_ATR = "supportDynamicAttributes";
	public static final String _WMM_XML_REPOS_PLUGIN_GET_PERSON_BY_ACCOUNT = "supportGetPersonByAccount";
	public static final String _WMM_XML_REPOS_PLUGIN_PROFILE_REPOS_FOR_GROUPS = "profileRepositoryForGroups";
	/**
	 * "translateRDN" appears in no other constant here.
	 */
	public static final String _WMM_XML_REPOS_PLUGIN_TRANSLATE_RDN = "translateRDN";
	
	
	
	//per LDAP section
	public static final String _WMM_XML_LDAP_ENTRY_TYPES = "supportedLdapEntryTypes";
	/**
	 * Differs from _WMM_XML_LDAP_ENTRY_TYPES only by the plural "s", one character apart.
	 */
	public static final String _WMM_XML_LDAP_ENTRY_TYPE = "supportedLdapEntryType";
	public static final String _WMM_XML_LDAP_ENTRY_NAME = "name";
	public static final String _WMM_XML_LDAP_ENTRY_RDN = "rdnAttrTypes";
	/**
	 * Despite the constant's name, its value is "objectClassesForRead"; the next constant,
	 * _WMM_XML_LDAP_ENTRY_OBJECT_CLASSES, holds "objectClassesForWrite", so pick by the value
	 * needed.
	 */
	public static final String _WMM_XML_LDAP_ENTRY_DEFINING_CLASS = "objectClassesForRead";
	public static final String _WMM_XML_LDAP_ENTRY_OBJECT_CLASSES = "objectClassesForWrite";
	public static final String _WMM_XML_LDAP_ENTRY_SEARCH_BASES = "searchBases";
	/**
	 * The value is spelled "auxilaryClasses" exactly as written, and any text matched against it
	 * must use that same spelling.
	 */
	public static final String _WMM_XML_LDAP_ENTRY_AUXILARY_CLASSES = "auxilaryClasses";
	public static final String _WMM_XML_LDAP_ENTRY_SEARCH_FILTER = "searchFilter";
	

}
