/*
 * Defines, as public static final String constants, the element names, attribute names and allowed
 * attribute values of the command XML, so that code which reads and code which writes that XML
 * compare against the same text. The class holds no other state and has no methods. In the shown
 * code, ClientCapabilityData uses the client-capability tag and the update attribute with its set
 * and remove values, and BooleanHolder uses the true and false values. Each constant has a
 * constant initializer, so Java compiles its text into every class that refers to it; after
 * changing a value, those classes must be recompiled or they keep the old text.
 */
package com.ibm.wps.command.xml.items;

/**
 * This class holds all the attributes and elements names which can be used within
 * the XML of the command.
 */

public class Attributes
{
    public static final String EMPTY_STRING = "";

    public static final String OBJECTIDTYPE_OBJECTID = "objectid";

    public static final String UNIQUENAME = "uniquename";
    public static final String OWNER = "owner";
    public static final String SUBJECTID = "subjectid";
    public static final String SUBJECTTYPE = "subjecttype";
    /**
     * ACTION_SET_ALLOWED_ACTION_NAME and ACTION_SET_NAME are initialized from this constant, so
     * all three always carry the same text and change together.
     */
    public static final String NAME = "name";
    /**
     * BLOCKTYPES_NONE holds the same text but is a separate constant, so changing one does not
     * change the other.
     */
    public static final String NONE = "none";
    public static final String REQUEST = "request";
    public static final String RESULT = "result";
    public static final String ALL = "all";
    public static final String OK = "ok";
    public static final String WARNING = "warning";
    public static final String FAILED = "failed";
    public static final String STATUS = "status";
    public static final String ID = "id";
    public static final String UID = "uid";
    public static final String URL = "url";
    /**
     * ROLEBLOCKDATA_TYPE and PARAMETERDATA_TYPE repeat this text as separate literals; only
     * PREFERENCES_DATA_TYPE is tied to PARAMETERDATA_TYPE by reference.
     */
    public static final String TYPE = "type";
    public static final String ACTION = "action";
    /**
     * ALLACTIONS_UPDATE has the same text as UPDATE, and ALLACTIONS_DELETE the same text as
     * ACTION_SET_ALLOWED_ACTION_DELETE, but each is declared separately.
     */
    public static final String ALLACTIONS_CREATE = "create";
    public static final String ALLACTIONS_DELETE = "delete";
    public static final String ALLACTIONS_UPDATE = "update";
    public static final String ALLACTIONS_LOCATE = "locate";
    public static final String ALLACTIONS_EXPORT = "export";
    public static final String ALIAS = "alias";
    public static final String ACTIVE = "active";
    public static final String DEFAULTLOCALE = "defaultlocale";
    public static final String RESOURCEROOT = "resourceroot";
    public static final String DEFAULT = "default";
    public static final String CONTEXT_ROOT = "context-root";
    public static final String REFERENCEID = "referenceid";
    public static final String CONFIGITEMSTUB_INTERNAL = "internal";
    public static final String READONLY = "readonly";

    /**
     * ClientCapabilityData reads this attribute from each client-capability element into its
     * update field, and its export writes the attribute on every element it builds.
     */
    public static final String UPDATE = "update";
    /**
     * In ClientCapabilityData.update, an entry with this value adds its capability only when the
     * collection does not already contain it, so two "set" entries for one capability leave a
     * single copy. Export always writes this value, so an exported element read back in adds its
     * capability.
     */
    public static final String UPDATEVALUES_SET = "set";
    /**
     * In ClientCapabilityData.update, an entry with this value removes its capability if present.
     * The match uses String.equals, so it is case-sensitive: an update value such as "Remove" or
     * "SET", or any text other than these two constants, leaves the collection unchanged.
     */
    public static final String UPDATEVALUES_REMOVE = "remove";

    public static final String REFERENCETYPE_RESOURCEREF = "resourceref";
    public static final String REFERENCETYPE_PARENTREF = "parentref";
    public static final String REFERENCETYPE_SKIN = "skin";
    /**
     * REFERENCETYPEOPTIONAL_SKINREF has this same text, so a test against either constant matches
     * the same attribute value.
     */
    public static final String REFERENCETYPE_SKINREF = "skinref";
    public static final String REFERENCETYPE_SERVLETREF = "servletref";
    public static final String REFERENCETYPE_CONTENT_PARENTREF = "content-parentref";
    public static final String REFERENCETYPE_DERIVATION_PARENTREF = "derivation-parentref";
    /**
     * SKINTYPES_PORTLET and PORTLETITEM hold this same text as separate constants.
     */
    public static final String REFERENCETYPE_PORLET = "portlet";
    public static final String REFERENCETYPE_PORLETREF = "portletref";
    public static final String REFERENCETYPE_SHADOWREF = "shadowref";
    public static final String REFERENCETYPE_SHADOW_PARENTREF = "shadow-parentref";
    public static final String REFERENCETYPE_SOURCE_PORTLETINSTANCEREF = "source-portletinstanceref";
    public static final String REFERENCETYPE_TARGET_PORTLETINSTANCEREF = "target-portletinstanceref";

    public static final String DESCRIPTION = "description";
    public static final String TITLE = "title";
    public static final String KEYWORDS = "keywords";
    public static final String LOCALE = "locale";
    public static final String CHARSET = "charset";
    public static final String PREFIX = "prefix";
    public static final String MARKUP = "markup";
    public static final String ADDITIONAL_LABEL = "additional-label";
    public static final String LABEL = "label";
    public static final String WIDTH = "width";
    public static final String MAXSIZE = "maxsize";
    public static final String ORIENTATION = "orientation";
    public static final String EXPAND_STATE = "expand-state";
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
    public static final String RESOURCE = "resource";
    public static final String INTERFACE = "interface";
    public static final String CLASSNAME = "classname";
    public static final String MESSAGE = "message";
    public static final String ELEMENT = "element";
    public static final String TAGNAME = "tagname";
    public static final String INPUT_ID = "input-id";
    public static final String ACTUAL_ID = "actual-id";

    /**
     * BooleanHolder's String constructor maps exactly this text to Boolean.TRUE. Boolean.toString
     * also yields "true", so a holder written with toString reads back as the same value, while
     * input such as "TRUE" or "1" leaves the holder undefined.
     */
    public static final String TRUE = "true";
    /**
     * BooleanHolder's String constructor maps exactly this text to Boolean.FALSE; as with TRUE,
     * the comparison is case-sensitive and any other text gives an undefined (null) holder.
     */
    public static final String FALSE = "false";
    public static final String CREATE_OIDS = "create-oids";
    public static final String EXPORT_USERS = "export-users";
    public static final String EXPORT_MAPPING = "export-mapping";
    public static final String SKIP_CACHE_REFRESH = "skip-cache-refresh";
    public static final String TRANSACTION_LEVEL = "transaction-level";
    public static final String REMOVABLE = "removable";
    public static final String DEBUG = "debug";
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
     * BooleanHolder.NULL_BOOL_STRING and SECRETTYPE_UNDEFINED hold this same text. An undefined
     * BooleanHolder written out with toString is read back as undefined, because the text matches
     * neither TRUE nor FALSE.
     */
    public static final String UNDEFINEDTYPE = "undefined";

    public static final String MAPINFO = "map";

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
    public static final String ACCESSCONTROLDATA_PRIVATE = "private";
    public static final String ACCESSCONTROLDATA_EXTERNALIZED = "externalized";

    public static final String ROLEBLOCKDATA = "role-block";
    public static final String ROLEBLOCKDATA_TYPE = "type";
    public static final String BLOCKTYPES_INHERITANCE = "inheritance";
    public static final String BLOCKTYPES_PROPAGATION = "propagation";
    public static final String BLOCKTYPES_NONE = "none";

    public static final String ROLEINSTANCEDATA = "role";
    public static final String ROLEMAPPINGDATA = "mapping";
    public static final String ACTIONSET = "actionset";

    /**
     * Unlike most values here, the action-set names contain capital letters and spaces, so a
     * case-sensitive comparison such as String.equals matches only the exact text, e.g.
     * "Privileged User" and not "privileged user".
     */
    public static final String ACTIONSET_USER = "User";
    public static final String ACTIONSET_PRIVILEGED_USER = "Privileged User";
    public static final String ACTIONSET_EDITOR = "Editor";
    public static final String ACTIONSET_ADMINISTRATOR = "Administrator";
    public static final String ACTIONSET_SECURITY_ADMINISTRATOR = "Security Administrator";
    public static final String ACTIONSET_MANNAGER = "Manager";
    public static final String ACTIONSET_DELEGATOR = "Delegator";

    public static final String LOCALEDATA = "localedata";

    // Parameter data item
    public static final String PARAMETERDATA = "parameter";
    public static final String PARAMETERDATA_TYPE = "type";
    public static final String PARAMETERDATA_TYPE_STRING = "string";
    public static final String PARAMETERDATA_TYPE_BINARY = "binary";

    // Preferences data item
    public static final String PREFERENCES_DATA = "preferences";
    /**
     * These three are defined by reference to the PARAMETERDATA constants, so preferences and
     * parameter data always use the same type attribute and type values. They remain compile-time
     * constants because their initializers are constant expressions.
     */
    public static final String PREFERENCES_DATA_TYPE = PARAMETERDATA_TYPE;
    public static final String PREFERENCES_DATA_TYPE_STRING = PARAMETERDATA_TYPE_STRING;
    public static final String PREFERENCES_DATA_TYPE_BINARY = PARAMETERDATA_TYPE_BINARY;
    public static final String PREFERENCES_DATA_VALUE = "value";

    public static final String MARKUPDATA = "supported-markup";

    // Item types
    public static final String SETTINGSITEM_GLOBAL_SETTINGS = "global-settings";
    public static final String SETTINGSITEM_SERVICES_SETTINGS = "services-settings";
    public static final String VIRTUALRESOURCEITEM = "virtual-resource";
    public static final String PROTECTED_RESOURCE_ITEM = "protected-resource";
    public static final String PROTECTED_RESOURCE_RESOURCETYPE  = "resource-type";
    public static final String PROTECTED_RESOURCE_PARENT_RESOURCE_ID  = "resource-parentref";
    public static final String ACTION_SET_ITEM = "action-set";
    public static final String ACTION_SET_ALLOWED_ACTION = "allowed-action";
    /**
     * Initialized from NAME, so an allowed-action entry and an action-set entry use the same name
     * attribute as other items.
     */
    public static final String ACTION_SET_ALLOWED_ACTION_NAME = NAME;
    public static final String ACTION_SET_ALLOWED_ACTION_VIEW = "view";
    public static final String ACTION_SET_ALLOWED_ACTION_EDIT = "edit";
    public static final String ACTION_SET_ALLOWED_ACTION_PERSONALIZE = "personalize";
    public static final String ACTION_SET_ALLOWED_ACTION_ADD_CHILD = "add-child";
    public static final String ACTION_SET_ALLOWED_ACTION_ADD_PRIVATE_CHILD = "add-private-child";
    public static final String ACTION_SET_ALLOWED_ACTION_DELETE = "delete";
    public static final String ACTION_SET_ALLOWED_ACTION_TRAVERSE = "traverse";
    public static final String ACTION_SET_ALLOWED_ACTION_GRANT_ACCESS = "grant-access";
    public static final String ACTION_SET_ALLOWED_ACTION_DELEGATE = "delegate";
    public static final String ACTION_SET_NAME = NAME;

    /**
     * USER and PASSWORDSECRETITEM_USER carry this same text as separate constants, so an element
     * tag and an attribute name here share one spelling.
     */
    public static final String USERITEM = "user";
    public static final String GROUPITEM = "group";
    public static final String MEMBERDATA_MEMBER_USER = "member-user";
    public static final String MEMBERDATA_MEMBER_GROUP = "member-group";
    public static final String CLIENTITEM = "client";
    /**
     * ClientCapabilityData.initClientCapabilityData collects the child elements with this tag into
     * an array, one entry per element in list order, and returns a zero-length array when there
     * are none. ClientCapabilityData.export creates elements with this same tag, so exported XML
     * can be read back in.
     */
    public static final String CLIENTCAPABILITYDATA = "client-capability";

    // event handler item and its interface kinds
    public static final String EVENTHANDLERITEM = "event-handler";
    public static final String EVENTHANLDERINTERFACES_GENERIC_ALL = "generic-all";
    public static final String EVENTHANLDERINTERFACES_GENERIC    = "generic";
    public static final String EVENTHANLDERINTERFACES_DEDICATED  = "dedicated";

    public static final String SKINITEM = "skin";
    public static final String SKINTYPES_NAVIGATION = "navigation";
    public static final String SKINTYPES_PORTLET = "portlet";
    public static final String SKINTYPES_ROW = "row";
    public static final String SKINTYPES_COLUMN = "column";
    /**
     * DEFAULT holds the same text, so the default skin type and the default attribute cannot be
     * told apart by value alone.
     */
    public static final String SKINTYPES_DEFAULT = "default";

    public static final String ALLOWEDSKINDATA = "allowed-skin";
    public static final String PORTALITEM = "portal";
    public static final String THEMEITEM = "theme";
    public static final String WEBAPPITEM = "web-app";
    public static final String SERVLETITEM = "servlet";
    public static final String PORTLETAPPITEM = "portlet-app";
    public static final String PORTLETITEM = "portlet";
    public static final String PORTLETINSTANCEITEM = "portletinstance";
    public static final String ALLOWEDPORTLETDATA = "allowed-portlet";

    // constants for component item
    public static final String COMPONENTITEM = "component";
    public static final String COMPONENTTYPES_CONTAINER = "container";
    public static final String COMPONENTTYPES_CONTROL = "control";

    // constants for content-node
    public static final String CONTENTNODEITEM = "content-node";
    public static final String CONTENTNODEITEM_CREATE_TYPE = "create-type";
    public static final String CONTENTNODEITEM_CREATE_TYPE_EXPLICIT = "explicit";
    public static final String CONTENTNODEITEM_CREATE_TYPE_IMPLICIT = "implicit";
    public static final String CONTENTNODETYPES_PAGE = "page";
    /**
     * LABEL holds the same text as a separate constant.
     */
    public static final String CONTENTNODETYPES_LABEL = "label";
    public static final String CONTENTNODETYPES_PLACE = "place";
    public static final String CONTENTNODETYPES_INTERNAL_URL = "internal-url";
    public static final String CONTENTNODETYPES_EXTERNAL_URL = "external-url";

    // constants for wires
    public static final String WIREITEM = "wire";

    // credential-segment creds
    public static final String CREDENTIALSEGMENTITEM = "credential-segment";
    public static final String CREDENTIALSLOTITEM    = "credential-slot";

    public static final String SECRETTYPE = "secrettype";
    /**
     * Same text as UNDEFINEDTYPE and BooleanHolder.NULL_BOOL_STRING; the three are not linked, so
     * changing one leaves the others as they are.
     */
    public static final String SECRETTYPE_UNDEFINED = "undefined";
    public static final String SECRETTYPE_USERID_PASSWORD = "userid-password";
    public static final String SECRETTYPE_BYTEARRAY = "bytearray";
    public static final String SECRETTYPE_JAVA_OBJECT = "java-object";
    public static final String SECRETTYPE_NO_SECRET_DATA = "no-secret-data";
    public static final String SECRETTYPE_JAAS_SUBJECT = "jaas-subject";

    public static final String URLMAPPINGITEM = "url-mapping-context";
    public static final String PORTALURLDATA = "portal-url";

    public static final String PASSWORDSECRETITEM = "password-secret";
    /**
     * Same text as USER and USERITEM, declared separately.
     */
    public static final String PASSWORDSECRETITEM_USER = "user";
    public static final String PASSWORDSECRETITEM_EXTERNAL_ID = "external-id";

    public static final String WSRPPRODUCERITEM = "wsrp-producer";
    public static final String WSPPRODUCER = "wspproducer";
    public static final String REGISTRATIONREQUIRED = "registration-required";
    public static final String FORCE = "force";

    public static final String GROUPID = "groupid";
    public static final String HANDLE = "handle";
    public static final String STATE = "state";
    public static final String COOKIEPOLICY = "cookiepolicy";
    public static final String PORTALID = "portalid";
    public static final String WSDL_URL = "wsdl-url";
    public static final String SERVICEDESCRIPTION_URL = "service-description-url";
    public static final String MARKUP_URL = "markup-url";
    public static final String REGISTRATION_URL = "registration-url";
    public static final String PORTLETMGT_URL = "portlet-mgt-url";
    public static final String PROVIDED = "provided";

}
