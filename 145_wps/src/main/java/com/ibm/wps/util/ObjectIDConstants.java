/*
 * Holds ObjectIDs of commonly used portal objects as static final constants, all set once when the
 * class is initialized. User and group IDs come from ExtIDImpl.findOrCreateID, keyed by object
 * type, the release database domain and a fixed name. All others are parsed from literal external
 * string forms through the private readInit wrapper around ObjectIDImpl.readInit. String arrays at
 * the end list constant names as text, grouped by kind of object. Fields are initialized in
 * declaration order during class loading, so if any lookup or parse throws, the class fails to
 * initialize and none of its constants can be used.
 */
package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.datastore.id.ObjectIDImpl;

/**
 * A placeholder for ObjectIDs of commonly used portal objects.
 */
public final class ObjectIDConstants {

    /**
     * Private so the class can never be instantiated; with the class final, only its static
     * constants and arrays are meant for use.
     */
    private ObjectIDConstants() {}

    //default users
    public static final ObjectID ANONYMOUS_USER = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER.getType(), DatabaseDomain.DOMAIN_RELEASE, "anonymous portal user");
    /**
     * Built like ANONYMOUS_USER from the USER type, the release domain and a fixed name; only the
     * name text differs between these user IDs.
     */
    public static final ObjectID XML_ACCESS_SCRIPTING_USER = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER.getType(), DatabaseDomain.DOMAIN_RELEASE, "xmlaccess scripting user");
    public static final ObjectID WSRP_USER = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER.getType(), DatabaseDomain.DOMAIN_RELEASE, "anonymous WSRP user");

    //default user groups
    public static final ObjectID ALL_AUTHENTICATED_USERS = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER_GROUP.getType(), DatabaseDomain.DOMAIN_RELEASE, "all authenticated portal users");
    /**
     * Group IDs follow the same three-part pattern with the USER_GROUP type, so each group
     * constant is fixed by its type, domain and literal name.
     */
    public static final ObjectID ALL_EXTERNAL_USERS = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER_GROUP.getType(), DatabaseDomain.DOMAIN_RELEASE, "all external portal users");
    public static final ObjectID ALL_INTERNAL_USERS = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER_GROUP.getType(), DatabaseDomain.DOMAIN_RELEASE, "all internal portal users");
    public static final ObjectID ALL_USER_GROUPS = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER_GROUP.getType(), DatabaseDomain.DOMAIN_RELEASE, "all portal user groups");

    // init default AccessControllers
    // ACs for elementary virtual resources
    public static final ObjectID AC_VIRTUAL_RESOURCE_PORTAL = readInit("Z0_000000000000G3RCDT7BG0S000");

    /**
     * Like AC_VIRTUAL_RESOURCE_PORTAL above, each access-controller ID here comes from readInit on
     * a literal external form, evaluated once at class load; editing a literal changes which
     * object the constant refers to.
     */
    public static final ObjectID AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL = readInit("Z0_000000000000G3RCDT7BG00100");
    public static final ObjectID AC_VIRTUAL_RESOURCE_WEB_MODULES = readInit("Z0_000000000000G3RCDT7BG04100");
    public static final ObjectID AC_VIRTUAL_RESOURCE_PORTLETS = readInit("Z0_000000000000G3RCDT7BG08100");
    public static final ObjectID AC_VIRTUAL_RESOURCE_USER_GROUPS = readInit("Z0_000000000000G3RCDT7BG0C100");
    public static final ObjectID AC_VIRTUAL_RESOURCE_USERS = readInit("Z0_000000000000G3RCDT7BG0G100");
    public static final ObjectID AC_VIRTUAL_RESOURCE_URL_MAPPING_CONTEXTS = readInit("Z0_000000000000G3RCDT7BG0S100");

    public static final ObjectID AC_VIRTUAL_RESOURCE_UDDI_REGISTRIES = readInit("Z0_000000000000G3RCDT7BG00200");
    public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP = readInit("Z0_000000000000G3RCDT7BG08200");
    public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP_PRODUCERS = readInit("Z0_000000000000G3RCDT7BG0C200");
    public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP_EXPORT = readInit("Z0_000000000000G3RCDT7BG0G200");
    public static final ObjectID AC_VIRTUAL_RESOURCE_XML_ACCESS = readInit("Z0_000000000000G3RCDT7BG0K200");
    public static final ObjectID AC_VIRTUAL_RESOURCE_PORTAL_SETTINGS = readInit("Z0_000000000000G3RCDT7BG0O200");
    public static final ObjectID AC_VIRTUAL_RESOURCE_REMOTELY_ACCESSIBLE_PORTLETS = readInit("Z0_000000000000G3RCDT7BG0S200");

    public static final ObjectID AC_VIRTUAL_RESOURCE_EVENT_HANDLERS = readInit("Z0_000000000000G3RCDT7BG00300");
    public static final ObjectID AC_VIRTUAL_RESOURCE_PORTLET_APPLICATIONS = readInit("Z0_000000000000G3RCDT7BG04300");
    public static final ObjectID AC_VIRTUAL_RESOURCE_MARKUPS = readInit("Z0_000000000000G3RCDT7BG08300");
    public static final ObjectID AC_VIRTUAL_RESOURCE_CONTENT_NODES = readInit("Z0_000000000000G3RCDT7BG0C300");
    public static final ObjectID AC_VIRTUAL_RESOURCE_ACTION_SETS = readInit("Z0_000000000000G3RCDT7BG0G300");
    public static final ObjectID AC_VIRTUAL_RESOURCE_TRANSFORMATION_APPLICATIONS = readInit("Z0_000000000000G3RCDT7BG0K300");
    public static final ObjectID AC_VIRTUAL_RESOURCE_PSE_SOURCES = readInit("Z0_000000000000G3RCDT7BG0O300");
    public static final ObjectID AC_VIRTUAL_RESOURCE_VP_URL_MAPPINGS = readInit("Z0_000000000000G3RCDT7BG0S300");

    public static final ObjectID AC_VIRTUAL_RESOURCE_TEMPLATES = readInit("Z0_000000000000G3RCDT7BG04400");

    // action sets
    public static final ObjectID ACTION_SET_UNDEFINED = readInit("ZO_000000000000G3RCDT7BG0KA00");
    /**
     * Action-set IDs go through the same readInit path, so they are parsed from fixed literals
     * rather than found or created by name as the users and groups are.
     */
    public static final ObjectID ACTION_SET_ADMINISTRATOR = readInit("ZO_000000000000G3RCDT7BG0OA00");
    public static final ObjectID ACTION_SET_SECURITY_ADMINISTRATOR = readInit("ZO_000000000000G3RCDT7BG0SA00");
    public static final ObjectID ACTION_SET_DELEGATOR = readInit("ZO_000000000000G3RCDT7BG00B00");
    public static final ObjectID ACTION_SET_MANAGER = readInit("ZO_000000000000G3RCDT7BG04B00");
    public static final ObjectID ACTION_SET_EDITOR = readInit("ZO_000000000000G3RCDT7BG08B00");
    public static final ObjectID ACTION_SET_CONTRIBUTOR = readInit("ZO_000000000000G3RCDT7BG00D00");
    public static final ObjectID ACTION_SET_PRIVILEGED_USER = readInit("ZO_000000000000G3RCDT7BG0CB00");
    public static final ObjectID ACTION_SET_USER = readInit("ZO_000000000000G3RCDT7BG0GB00");
    public static final ObjectID ACTION_SET_CAN_RUN_AS_USER = readInit("ZO_00000000000080I4NO1UGT10C5");
    public static final ObjectID ACTION_SET_MARKUP_EDITOR = readInit("ZO_000000000000G3RCDT7BG04D00");

    // actions
    public static final ObjectID ACTION_TRAVERSE = readInit("Z13_000000000000G3RCDT7BG0KB00");
    /**
     * Action IDs are parsed the same way; each literal has to remain a form that
     * ObjectIDImpl.readInit accepts, because a throw here aborts initialization of the whole
     * class.
     */
    public static final ObjectID ACTION_VIEW = readInit("Z13_000000000000G3RCDT7BG0OB00");
    public static final ObjectID ACTION_PERSONALIZE = readInit("Z13_000000000000G3RCDT7BG0SB00");
    public static final ObjectID ACTION_EDIT = readInit("Z13_000000000000G3RCDT7BG00C00");
    public static final ObjectID ACTION_ADD_PRIVATE_CHILD = readInit("Z13_000000000000G3RCDT7BG04C00");
    public static final ObjectID ACTION_ADD_CHILD = readInit("Z13_000000000000G3RCDT7BG08C00");
    public static final ObjectID ACTION_DELETE = readInit("Z13_000000000000G3RCDT7BG0CC00");
    public static final ObjectID ACTION_GRANT_ACCESS = readInit("Z13_000000000000G3RCDT7BG0GC00");
    public static final ObjectID ACTION_DELEGATE = readInit("Z13_000000000000G3RCDT7BG0KC00");
    public static final ObjectID ACTION_DISCONNECT = readInit("Z13_000000000000G3RCDT7BG0OC00");
    public static final ObjectID ACTION_JOIN = readInit("Z13_000000000000G3RCDT7BG0SC00");
    public static final ObjectID ACTION_RUN_AS_USER = readInit("Z13_00000000000080I4NO1UGT10C2");
    public static final ObjectID ACTION_EDIT_MARKUP = readInit("Z13_000000000000G3RCDT7BG08D00");

    // pre-available content nodes
    public static final ObjectID TRANSFORMATION_CONTENT_NODE = readInit("Z6_000000000000G3RCDT7BG0SC00");

    // predeployed Virtual Portals
    public static final ObjectID DEFAULT_VIRTUAL_PORTAL = readInit("Z18_000000000000GCF74A9BG00000");

    /**
     * Reads an ObjectID from its external string form.
     * @param objectIDExternal the external form of the ObjectID
     * @return the ObjectID
     */
    private static ObjectID readInit( String objectIDExternal)
    {
        // Single delegation point for every string-based constant above. Static methods may be
        // called from field initializers that appear earlier in the file, so placing it after the
        // fields is fine.
        return ObjectIDImpl.readInit( objectIDExternal);
    }

    // constant names grouped by kind of object
    public static String[] users = { "ANONYMOUS_USER", "XML_ACCESS_SCRIPTING_USER" };
    /**
     * The entries are field names held as plain text, so the compiler never checks them. Renaming
     * a constant leaves these strings unchanged, and any lookup by name has to match the text
     * exactly.
     */
    public static String[] userGroups = { "ALL_AUTHENTICATED_USERS", "ALL_EXTERNAL_USERS", "ALL_INTERNAL_USERS", "ALL_USER_GROUPS" };
    /**
     * Holds action-set constant names as strings, in the order written here; the ObjectIDs
     * themselves live only in the matching static fields, so a caller must resolve each string to
     * its field.
     */
    public static String[] actionSets = { "ACTION_SET_UNDEFINED", "ACTION_SET_ADMINISTRATOR", "ACTION_SET_SECURITY_ADMINISTRATOR", "ACTION_SET_DELEGATOR", "ACTION_SET_MANAGER", "ACTION_SET_EDITOR", "ACTION_SET_CONTRIBUTOR", "ACTION_SET_PRIVILEGED_USER", "ACTION_SET_USER" };
    /**
     * Action names in the same name-only form; iterating code sees exactly these entries, in this
     * order, and nothing more.
     */
    public static String[] actions = { "ACTION_TRAVERSE", "ACTION_VIEW",	"ACTION_PERSONALIZE", "ACTION_EDIT", "ACTION_ADD_PRIVATE_CHILD", "ACTION_ADD_CHILD", "ACTION_DELETE", "ACTION_GRANT_ACCESS", "ACTION_DELEGATE", "ACTION_DISCONNECT" };

    /**
     * One-entry lists for the content-node and virtual-portal groups, built the same way as the
     * arrays above.
     */
    public static String[] contentNodes = { "TRANSFORMATION_CONTENT_NODE" };
    public static String[] virtualPortals = { "DEFAULT_VIRTUAL_PORTAL" };

}
