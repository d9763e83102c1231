/*
 * Holds string constants that name XML elements and attributes and spell the values those
 * attributes may take. Every field is a public static final String set from a literal or from
 * another such field. That makes each field a compile-time constant, which Java copies into every
 * class that refers to it, so after changing a value all referring classes must be recompiled or
 * they keep the old text. Many fields share one value, so code that compares input with
 * String.equals cannot tell those fields apart. In this document, ClientCapabilityData uses
 * CLIENTCAPABILITYDATA as its tag name on both read and export, and BooleanHolder parses and
 * prints TRUE, FALSE and UNDEFINEDTYPE.
 */
package com.ibm.wps.command.xml.items;

/**
 * Class holding constants for attribute name reserved words.
 */
public class Attributes {
	
	public static final String EMPTY_STRING = "";
	public static final String OBJECTIDTYPE_OBJECTID = "objectid";
	public static final String UNIQUENAME = "uniquename";
	public static final String OWNER	=   "owner";		
	public static final String SUBJECTID	=   "subjectid";		
	public static final String SUBJECTTYPE	=   "subjecttype";	
	/**
	 * ACTION_SET_ALLOWED_ACTION_NAME and ACTION_SET_NAME hold the same text, so an equals test
	 * against any one of the three matches the same input.
	 */
	public static final String NAME     	=   "name";			
	/**
	 * BLOCKTYPES_NONE is defined from this field, so changing this value changes both.
	 */
	public static final String NONE     	=   "none";			
	public static final String REQUEST    	=   "request";		
	public static final String RESULT     	=   "result";		
	public static final String ALL        	=   "all";			
	public static final String OK         	=   "ok";			
	public static final String WARNING    	=   "warning";		
	public static final String FAILED     	=   "failed";		
	public static final String STATUS     	=   "status";		
	public static final String ID         	=   "id";			
	public static final String UID         =   "uid";			
	public static final String URL         =   "url";			
	/**
	 * ROLEBLOCKDATA_TYPE, PARAMETERDATA_TYPE and PREFERENCES_DATA_TYPE hold this same text, so one
	 * attribute spelling serves all four names.
	 */
	public static final String TYPE       	=   "type";		        		   
	/**
	 * ACTIONITEM holds the same text, so an element named by one of these two fields and an
	 * attribute named by the other are spelled alike.
	 */
	public static final String ACTION     					=   "action";
	/**
	 * The ALLACTIONS_ values are plain lowercase verbs. ALLACTIONS_UPDATE equals UPDATE and
	 * ALLACTIONS_DELETE equals ACTION_SET_ALLOWED_ACTION_DELETE, so a case-sensitive String.equals
	 * check gives the same result for either field of each pair.
	 */
	public static final String ALLACTIONS_CREATE			=   "create";
	public static final String ALLACTIONS_DELETE			=   "delete";
	public static final String ALLACTIONS_UPDATE			=   "update";
	public static final String ALLACTIONS_LOCATE			=   "locate";
	public static final String ALLACTIONS_EXPORT			=   "export";
	public static final String ALIAS      	=   "alias";		
	public static final String ACTIVE     	=   "active";		
	public static final String DEFAULTLOCALE 	=	"defaultlocale";
	public static final String RESOURCEROOT = "resourceroot";
	/**
	 * SKINTYPES_DEFAULT holds the same text.
	 */
	public static final String DEFAULT = "default";
	public static final String CONTEXT_ROOT = "context-root";
	public static final String WAS_DISPLAY_NAME = "display-name";
	public static final String REFERENCEID = "referenceid";
	public static final String CONFIGITEMSTUB_INTERNAL = "internal";
	public static final String READONLY = "readonly";
	/**
	 * ClientCapabilityData reads this as the attribute name on each client-capability element. The
	 * text found there is later compared with UPDATEVALUES_SET or UPDATEVALUES_REMOVE to decide
	 * whether a capability is added or dropped.
	 */
	public static final String UPDATE = "update";
	/**
	 * On this text, ClientCapabilityData.update adds its value only when the collection lacks it.
	 * Update text that matches neither this nor UPDATEVALUES_REMOVE leaves the collection as it
	 * was.
	 */
	public static final String UPDATEVALUES_SET = "set";
	public static final String UPDATEVALUES_REMOVE  = "remove";
	/**
	 * The REFERENCETYPE_ values keep a lowercase spelling, most with a ref suffix.
	 * REFERENCETYPE_SKIN shares its text with SKINITEM, and REFERENCETYPE_PORLET shares its text
	 * with SKINTYPES_PORTLET and PORTLETITEM.
	 */
	public static final String REFERENCETYPE_RESOURCEREF  = "resourceref";
	public static final String REFERENCETYPE_PARENTREF  = "parentref";
	public static final String REFERENCETYPE_SKIN  = "skin";	
	/**
	 * REFERENCETYPEOPTIONAL_SKINREF holds the same text, so the two fields are interchangeable
	 * wherever values are compared by content.
	 */
	public static final String REFERENCETYPE_SKINREF  = "skinref";
	public static final String REFERENCETYPE_SERVLETREF  = "servletref";
	/**
	 * These hyphenated variants are distinct strings from REFERENCETYPE_PARENTREF: an equals test
	 * for parentref matches neither content-parentref nor derivation-parentref, though an endsWith
	 * test would match all three.
	 */
	public static final String REFERENCETYPE_CONTENT_PARENTREF= "content-parentref";
	public static final String REFERENCETYPE_DERIVATION_PARENTREF = "derivation-parentref";
	public static final String REFERENCETYPE_PORLET = "portlet";
	public static final String REFERENCETYPE_PORLETREF  = "portletref";
	public static final String REFERENCETYPE_TRANSFORMATIONREF  = "transformationref";
	public static final String REFERENCETYPE_SHADOWREF  = "shadowref";
	public static final String REFERENCETYPE_SHADOW_PARENTREF = "shadow-parentref";	
	public static final String REFERENCETYPE_SOURCE_PORTLETINSTANCEREF = "source-portletinstanceref";
	public static final String REFERENCETYPE_TARGET_PORTLETINSTANCEREF = "target-portletinstanceref";
	public static final String DESCRIPTION					=   "description";
	public static final String TITLE						=   "title";
	public static final String KEYWORDS						=   "keywords";	
	public static final String LOCALE 						=	"locale";
	public static final String CHARSET 						=	"charset";
	public static final String PREFIX 						=	"prefix";
	public static final String MARKUP                     =   "markup";
	public static final String ADDITIONAL_LABEL = "additional-label";
	/**
	 * CONTENTNODETYPES_LABEL holds the same text, while ADDITIONAL_LABEL is a different string.
	 */
	public static final String LABEL = "label";
	public static final String WIDTH = "width";
	public static final String MAXSIZE = "maxsize";
	public static final String ORIENTATION = "orientation";
	public static final String EXPAND_STATE = "expand-state";
	/**
	 * USERITEM and PASSWORDSECRETITEM_USER hold the same text.
	 */
	public static final String USER = "user";
	public static final String PASSWORD = "password";
	public static final String FIRSTNAME = "firstname";
	public static final String LASTNAME = "lastname";
	public static final String MODES = "modes";
	public static final String MIMETYPE = "mimetype";
	public static final String DEFAULT_CHARSET = "default-charset";
	public static final String USERAGENT_PATTERN = "useragent-pattern";
	public static final String MANUFACTURER = "manufacturer";
	public static final String VERSION = "version";
	public static final String MARKUP_VERSION = "markup-version";	
	public static final String SOURCE_ACTION = "source-action";
	public static final String SOURCE_PARAM = "source-param";
	public static final String SOURCE_PROPERTY = "source-property";
	public static final String TARGET_ACTION = "target-action";
	public static final String TARGET_PARAM = "target-param";
	public static final String TARGET_PROPERTY = "target-property";
	public static final String USER_MAPPED = "user-mapped";
	public static final String ADAPTER_TYPE = "adapter-type";
	public static final String RESOURCE    = "resource";             
	public static final String INTERFACE  = "interface";
	public static final String CLASSNAME   = "classname";       
	public static final String MESSAGE    = "message";
	public static final String ELEMENT = "element";
	public static final String TAGNAME = "tagname";
	public static final String INPUT_ID = "input-id";
	public static final String ACTUAL_ID = "actual-id";
	/**
	 * BooleanHolder turns only these two exact lowercase spellings into Boolean values. Because
	 * String.equals is case-sensitive, text such as True or TRUE falls through to its undefined
	 * state.
	 */
	public static final String TRUE = "true";
	public static final String FALSE = "false";
	public static final String CREATE_OIDS = "create-oids";
	public static final String EXPORT_USERS = "export-users";
	public static final String EXPORT_RELEASE = "export-release";
	public static final String EXPORT_EXTERNAL_ROLEMAPPINGS = "export-external-rolemappings";
	public static final String CLEANUP_USERS = "cleanup-users";         
	public static final String EXPORT_MAPPING = "export-mapping";
	public static final String SKIP_CACHE_REFRESH = "skip-cache-refresh";
	public static final String TRANSACTION_LEVEL = "transaction-level";
	public static final String REMOVABLE = "removable";
	public static final String DEBUG ="debug";
	public static final String PREDEPLOYED = "predeployed";
	public static final String EXPORT_DECENDANTS = "export-descendants";
	public static final String PRESERVE_OLD_LAYOUT = "preserve-old-layout";
	public static final String ALLPORTLETSALLOWED = "allportletsallowed";
	public static final String SHAREABLE = "shareable";
	public static final String DELETABLE = "deletable";
	public static final String MODIFIABLE = "modifiable";
	public static final String MOVABLE = "movable";
	public static final String NESTABLE = "nestable";
	public static final String SYSTEM = "system";
	/**
	 * BooleanHolder prints this text for a holder with no value. Since the text is neither TRUE
	 * nor FALSE, parsing it back again gives no value, so the string form round-trips.
	 * SECRETTYPE_UNDEFINED holds the same text.
	 */
	public static final String UNDEFINEDTYPE = "undefined";
	public static final String MAPINFO = "map";
	/**
	 * Same text as REFERENCETYPE_SKINREF, so an equals test cannot tell whether input was meant as
	 * one or the other.
	 */
	public static final String REFERENCETYPEOPTIONAL_SKINREF = "skinref";
	public static final String REFERENCETYPEOPTIONAL_THEMEREF = "themeref";
	public static final String REFERENCETYPEOPTIONAL_DEFAULTSKINREF = "defaultskinref";
	public static final String REFERENCETYPEOPTIONAL_SHAREREF = "shareref";
	public static final String REFERENCETYPEOPTIONAL_PORTLETINSTANCEREF = "portletinstanceref";
	public static final String REFERENCETYPEOPTIONAL_REFID = "refid";
	public static final String ORDINALTYPE = "ordinal";
	public static final String ORDINALTYPE_FIRST = "first";
	public static final String ORDINALTYPE_LAST = "last";
	public static final String ACCESSCONTROLDATA = "access-control";
	public static final String ACCESSCONTROLDATA_PRIVATE						=	"private";
	public static final String ACCESSCONTROLDATA_EXTERNALIZED					=	"externalized";
	public static final String ROLEBLOCKDATA					=	"role-block";
	/**
	 * Same text as TYPE, PARAMETERDATA_TYPE and PREFERENCES_DATA_TYPE.
	 */
	public static final String ROLEBLOCKDATA_TYPE					=	"type";
	public static final String BLOCKTYPES_INHERITANCE			=	"inheritance";
	public static final String BLOCKTYPES_PROPAGATION			=	"propagation";
	/**
	 * Initialised from NONE rather than from a literal, so it is still a compile-time constant and
	 * its text follows NONE.
	 */
	public static final String BLOCKTYPES_NONE					=	NONE;
	public static final String ROLEINSTANCEDATA					=	"role";	
	public static final String ROLEMAPPINGDATA					=	"mapping";
	public static final String ACTIONSET = "actionset";
	/**
	 * Unlike most values here, the ACTIONSET_ values are capitalised words, some with spaces, such
	 * as Privileged User. Matching them with String.equals needs exact case and spacing.
	 */
	public static final String ACTIONSET_USER = "User";
	public static final String ACTIONSET_PRIVILEGED_USER = "Privileged User";
	public static final String ACTIONSET_EDITOR = "Editor";
	public static final String ACTIONSET_ADMINISTRATOR = "Administrator";
	public static final String ACTIONSET_SECURITY_ADMINISTRATOR = "Security Administrator";
	public static final String ACTIONSET_MANNAGER = "Manager";
	public static final String ACTIONSET_DELEGATOR = "Delegator";
	public static final String LOCALEDATA = "localedata";
	public static final String PARAMETERDATA = "parameter";	
	public static final String PARAMETERDATA_TYPE = "type";
	/**
	 * PREFERENCES_DATA_TYPE_STRING holds the same text, and PARAMETERDATA_TYPE_BINARY matches
	 * PREFERENCES_DATA_TYPE_BINARY, so the two type vocabularies cannot be told apart by value.
	 */
	public static final String PARAMETERDATA_TYPE_STRING = "string";
	public static final String PARAMETERDATA_TYPE_BINARY = "binary";
	public static final String PREFERENCES_DATA = "preferences";	
	public static final String PREFERENCES_DATA_TYPE = "type";
	public static final String PREFERENCES_DATA_TYPE_STRING = "string";
	public static final String PREFERENCES_DATA_TYPE_BINARY = "binary";
	public static final String PREFERENCES_DATA_VALUE = "value";
	public static final String MARKUPDATA = "supported-markup";
	public static final String SETTINGSITEM_GLOBAL_SETTINGS = "global-settings";
    public static final String SETTINGSITEM_SERVICES_SETTINGS = "services-settings";
	public static final String VIRTUALRESOURCEITEM = "virtual-resource";
	/**
	 * PROTECTED_RESOURCE_RESOURCETYPE holds the same text.
	 */
	public static final String RESOURCETYPEITEM   = "resource-type";    
	public static final String RESOURCETYPE_SUPPORTSTRAVERSAL  = "supports-traversal";
	public static final String RESOURCETYPE_AGGREGATIONMODE  = "aggregation-mode";          
	public static final String RESOURCETYPE_UNIQUEID   = "uniqueid";                
	public static final String RESOURCETYPE_ALLOWEDOWNER  = "allowed-owner-action";              
	public static final String RESOURCETYPE_ALLOWEDPRIVATEOWNER  = "allowed-private-owner-action";      
	public static final String RESOURCETYPE_APPLICABLEACTIONSET  = "applicable-actionset";              
	public static final String RESOURCETYPE_INHERITSFROM  = "inherits-from-type";
	public static final String RESOURCETYPE_VALIDVIRTUALPARENT  = "valid-virtual-parent";
    public static final String RESOURCETYPE_DEFAULTPARENT = "default-parent";
	public static final String PROTECTED_RESOURCE_ITEM = "protected-resource";
	public static final String PROTECTED_RESOURCE_RESOURCETYPE = "resource-type";
	public static final String PROTECTED_RESOURCE_PARENT_RESOURCE_ID = "resource-parentref";
	public static final String ACTION_SET_ITEM = "action-set";
	public static final String ACTIONITEM = "action";
	public static final String ACTION_SET_ALLOWED_ACTION = "allowed-action";
	public static final String ACTION_SET_ALLOWED_ACTION_NAME = "name";
	/**
	 * The ACTION_SET_ALLOWED_ACTION_ values from here on are lowercase words, some hyphenated. Of
	 * these, only ACTION_SET_ALLOWED_ACTION_DELETE shares its text with another field, namely
	 * ALLACTIONS_DELETE.
	 */
	public static final String ACTION_SET_ALLOWED_ACTION_VIEW = "view";
	public static final String ACTION_SET_ALLOWED_ACTION_EDIT = "edit";
	public static final String ACTION_SET_ALLOWED_ACTION_PERSONALIZE = "personalize";
	public static final String ACTION_SET_ALLOWED_ACTION_ADD_CHILD = "add-child";
	public static final String ACTION_SET_ALLOWED_ACTION_ADD_PRIVATE_CHILD = "add-private-child";
	public static final String ACTION_SET_ALLOWED_ACTION_DELETE = "delete";	
	public static final String ACTION_SET_ALLOWED_ACTION_TRAVERSE = "traverse";
	public static final String ACTION_SET_ALLOWED_ACTION_GRANT_ACCESS = "grant-access";
	public static final String ACTION_SET_ALLOWED_ACTION_DELEGATE = "delegate";
	public static final String ACTION_SET_NAME = "name";
	public static final String TASKITEM = "task";
	/**
	 * The TASKITEM_ values use camel case rather than the hyphenated lowercase of most other
	 * values, so they must be matched with that exact case.
	 */
	public static final String TASKITEM_DAYOFMONTH="dayOfMonth";
	public static final String TASKITEM_DAYOFWEEK="dayOfWeek";
	public static final String TASKITEM_STARTTIME="startTime";
	public static final String TASKITEM_BEAN="bean";
	public static final String USERITEM						=   "user";	
	public static final String GROUPITEM					=   "group";
	public static final String MEMBERDATA_MEMBER_USER		=   "member-user";
	public static final String MEMBERDATA_MEMBER_GROUP		=   "member-group";
	public static final String CLIENTITEM						=	"client";
	/**
	 * ClientCapabilityData selects child elements by this tag name and creates elements with the
	 * same tag on export, so changing it changes both the accepted input and the written output.
	 */
	public static final String CLIENTCAPABILITYDATA = "client-capability";
	public static final String EVENTHANDLERITEM			=   	"event-handler";	
	/**
	 * Distinct from EVENTHANLDERINTERFACES_GENERIC: an equals test for generic does not match
	 * generic-all, while a startsWith test would match both.
	 */
	public static final String EVENTHANLDERINTERFACES_GENERIC_ALL = "generic-all";
	public static final String EVENTHANLDERINTERFACES_GENERIC = "generic";
	public static final String EVENTHANLDERINTERFACES_DEDICATED = "dedicated";
	/**
	 * Same text as REFERENCETYPE_SKIN.
	 */
	public static final String SKINITEM = "skin";
	public static final String SKINTYPES_NAVIGATION = "navigation";
	public static final String SKINTYPES_PORTLET = "portlet";
	public static final String SKINTYPES_ROW = "row";
	public static final String SKINTYPES_COLUMN = "column";
    public static final String SKINTYPES_DEFAULT = "default";
	public static final String ALLOWEDSKINDATA = "allowed-skin";
	public static final String PORTALITEM = "portal";
	public static final String THEMEITEM = "theme";
	public static final String WEBAPPITEM = "web-app";
	public static final String SERVLETITEM = "servlet";
	public static final String REMOTECACHESCOPEPRIVATE = "remote-cache-scope-private";
	public static final String REMOTECACHEDYNAMIC = "remote-cache-dynamic";
	public static final String CACHEEXPIRATION = "cache-expiration";
	public static final String PORTLETAPPITEM = "portlet-app";
	/**
	 * Same text as REFERENCETYPE_PORLET and SKINTYPES_PORTLET.
	 */
	public static final String PORTLETITEM                =   "portlet";
	public static final String PORTLETINSTANCEITEM = "portletinstance";
	public static final String TRANSFORMATIONAPPITEM = "transformation-app";
	public static final String TRANSFORMATIONITEM = "transformation";
	public static final String TRANSFORMATIONINSTANCEITEM = "transformationinstance";
	public static final String ALLOWEDPORTLETDATA = "allowed-portlet";
	public static final String COMPONENTITEM = "component";	
    public static final String COMPONENTTYPES_CONTAINER = "container";
	public static final String COMPONENTTYPES_CONTROL = "control";
    public static final String CONTENTNODEITEM  = "content-node";
    public static final String CONTENTNODEITEM_CREATE_TYPE  = "create-type";
    public static final String CONTENTNODEITEM_CREATE_TYPE_EXPLICIT  = "explicit";
    public static final String CONTENTNODEITEM_CREATE_TYPE_IMPLICIT  = "implicit";
	public static final String CONTENTNODETYPES_PAGE = "page";
	/**
	 * Same text as LABEL. The other CONTENTNODETYPES_ values are not shared with any other field
	 * here.
	 */
	public static final String CONTENTNODETYPES_LABEL = "label";
	public static final String CONTENTNODETYPES_PLACE = "place";
	public static final String CONTENTNODETYPES_INTERNAL_URL = "internal-url";
	public static final String CONTENTNODETYPES_EXTERNAL_URL = "external-url";
	public static final String WIREITEM = "wire";
    public static final String IMMEDIATE_SWITCH = "immediate-switch";
	public static final String CREDENTIALSEGMENTITEM = "credential-segment";
	public static final String CREDENTIALSLOTITEM = "credential-slot";
	public static final String SECRETTYPE = "secrettype";
	/**
	 * Same text as UNDEFINEDTYPE, which BooleanHolder prints for an empty holder.
	 */
	public static final String SECRETTYPE_UNDEFINED = "undefined";
	public static final String SECRETTYPE_USERID_PASSWORD = "userid-password";
	public static final String SECRETTYPE_BYTEARRAY = "bytearray";
	public static final String SECRETTYPE_JAVA_OBJECT = "java-object";
	public static final String SECRETTYPE_NO_SECRET_DATA = "no-secret-data";
	public static final String SECRETTYPE_JAAS_SUBJECT = "jaas-subject";
	public static final String URLMAPPINGITEM = "url-mapping-context";
	public static final String PORTALURLDATA                = "portal-url";
	public static final String PASSWORDSECRETITEM           = "password-secret";
	public static final String PASSWORDSECRETITEM_USER = "user";
	public static final String PASSWORDSECRETITEM_EXTERNAL_ID = "external-id";
	public static final String WSRPPRODUCERITEM	       		= "wsrp-producer";
	public static final String WSPPRODUCER					= "wspproducer";
	public static final String REGISTRATIONREQUIRED         = "registration-required";
	public static final String FORCE                        = "force";
	public static final String GROUPID                    = "groupid";                 
	public static final String HANDLE                    = "handle";                 
	public static final String STATE                    = "state";                 
	public static final String COOKIEPOLICY             = "cookiepolicy";
	public static final String PORTALID                 = "portalid";
	public static final String WSDL_URL                 = "wsdl-url";
	public static final String SERVICEDESCRIPTION_URL   = "service-description-url";
	public static final String MARKUP_URL               = "markup-url";
	public static final String REGISTRATION_URL         = "registration-url";
	public static final String PORTLETMGT_URL           = "portlet-mgt-url";
	public static final String PROVIDED           		= "provided";	
}
