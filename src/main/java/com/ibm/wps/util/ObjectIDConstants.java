/*
 * Builds a fixed set of portal ObjectID constants once, when the class is initialized: well-known
 * users, user groups, access-control virtual resources, action sets, actions and the default
 * virtual portal. User and group IDs are found or created through ExtIDImpl from an object type,
 * the release database domain and a textual name. All other IDs come from a qualifier string
 * passed through readInit to ObjectIDImpl. Static fields initialize in textual order, so every ID
 * exists before the name arrays at the end are built, and those arrays hold field names as plain
 * strings, not the IDs themselves.
 */
package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.datastore.id.ObjectIDImpl;

/**
 * Holds only static members, and all IDs are computed when the class is first initialized. An
 * exception thrown by ExtIDImpl or ObjectIDImpl at that point surfaces as
 * ExceptionInInitializerError, and later uses of the class then fail with NoClassDefFoundError.
 */
public final class ObjectIDConstants
{
    /**
     * The private constructor ensures that no instances of this class will be created.
     */
    private ObjectIDConstants()
    {
    }


    /**
     * Each user constant passes USER's type code, DOMAIN_RELEASE and a distinct name to
     * findOrCreateID. The name string is part of the lookup, so changing it asks for a different
     * ID rather than renaming the existing one.
     */
    public static final ObjectID ANONYMOUS_USER                           = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER.getType(), DatabaseDomain.DOMAIN_RELEASE, "anonymous portal user");
    public static final ObjectID XML_ACCESS_SCRIPTING_USER                = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER.getType(), DatabaseDomain.DOMAIN_RELEASE, "xmlaccess scripting user");  
    public static final ObjectID WSRP_USER                                = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER.getType(), DatabaseDomain.DOMAIN_RELEASE, "anonymous WSRP user");
    public static final ObjectID TR_SYSTEM_USER                           = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER.getType(), DatabaseDomain.DOMAIN_RELEASE, "tr system user");
    public static final ObjectID TR_ANONYMOUS_SYSTEM_USER                 = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER.getType(), DatabaseDomain.DOMAIN_RELEASE, "tr anonymous system user");
    public static final ObjectID ADMIN_USER                               = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER.getType(), DatabaseDomain.DOMAIN_RELEASE, "portal administrator user");
    /**
     * Group constants differ from the user ones above only in passing the USER_GROUP type code,
     * which enters the lookup alongside the domain and the name.
     */
    public static final ObjectID ALL_AUTHENTICATED_USERS                  = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER_GROUP.getType(), DatabaseDomain.DOMAIN_RELEASE, "all authenticated portal users");
    public static final ObjectID ALL_EXTERNAL_USERS                       = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER_GROUP.getType(), DatabaseDomain.DOMAIN_RELEASE, "all external portal users");
    public static final ObjectID ALL_INTERNAL_USERS                       = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER_GROUP.getType(), DatabaseDomain.DOMAIN_RELEASE, "all internal portal users");
    
    public static final ObjectID ALL_USER_GROUPS                          = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER_GROUP.getType(), DatabaseDomain.DOMAIN_RELEASE, "all portal user groups");
    public static final ObjectID ADMIN_GROUP                              = ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER_GROUP.getType(), DatabaseDomain.DOMAIN_RELEASE, "portal administrator group");
       
    /**
     * Access-control virtual resource IDs are not looked up by name. Each is rebuilt by readInit
     * from its literal qualifier, so the string must be copied exactly as it stands.
     */
    public static final ObjectID AC_VIRTUAL_RESOURCE_PORTAL               = readInit("Z0_000000000000G3RCDT7BG0S000");
    public static final ObjectID AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL = readInit("Z0_000000000000G3RCDT7BG00100");
    public static final ObjectID AC_VIRTUAL_RESOURCE_WEB_MODULES          = readInit("Z0_000000000000G3RCDT7BG04100");
    public static final ObjectID AC_VIRTUAL_RESOURCE_PORTLETS             = readInit("Z0_000000000000G3RCDT7BG08100");
    public static final ObjectID AC_VIRTUAL_RESOURCE_USER_GROUPS          = readInit("Z0_000000000000G3RCDT7BG0C100");
    public static final ObjectID AC_VIRTUAL_RESOURCE_USERS                = readInit("Z0_000000000000G3RCDT7BG0G100");
    public static final ObjectID AC_VIRTUAL_RESOURCE_URL_MAPPING_CONTEXTS = readInit("Z0_000000000000G3RCDT7BG0S100");
    
	public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP                 = readInit("Z0_000000000000G3RCDT7BG08200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP_PRODUCERS       = readInit("Z0_000000000000G3RCDT7BG0C200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP_EXPORT 	      = readInit("Z0_000000000000G3RCDT7BG0G200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_XML_ACCESS 	      = readInit("Z0_000000000000G3RCDT7BG0K200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_PORTAL_SETTINGS      = readInit("Z0_000000000000G3RCDT7BG0O200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_REMOTELY_ACCESSIBLE_PORTLETS = readInit("Z0_000000000000G3RCDT7BG0S200");

	public static final ObjectID AC_VIRTUAL_RESOURCE_EVENT_HANDLERS       = readInit("Z0_000000000000G3RCDT7BG00300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_PORTLET_APPLICATIONS = readInit("Z0_000000000000G3RCDT7BG04300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_MARKUPS              = readInit("Z0_000000000000G3RCDT7BG08300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_ADMIN_SLOTS          = readInit("Z0_000000000000G3RCDT7BG04610");
	public static final ObjectID AC_VIRTUAL_RESOURCE_CONTENT_NODES 	      = readInit("Z0_000000000000G3RCDT7BG0C300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_ACTION_SETS          = readInit("Z0_000000000000G3RCDT7BG0G300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_TRANSFORMATION_APPLICATIONS = readInit("Z0_000000000000G3RCDT7BG0K300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_PSE_SOURCES          = readInit("Z0_000000000000G3RCDT7BG0O300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_VP_URL_MAPPINGS      = readInit("Z0_000000000000G3RCDT7BG0S300");

    public static final ObjectID AC_VIRTUAL_RESOURCE_TEMPLATES            = readInit("Z0_000000000000G3RCDT7BG04400");
    
    /**
     * Action set IDs follow the same readInit path, and their qualifiers are opaque values to be
     * matched as they are, not edited.
     */
    public static final ObjectID ACTION_SET_UNDEFINED                     = readInit("ZO_000000000000G3RCDT7BG0KA00");
    public static final ObjectID ACTION_SET_ADMINISTRATOR                 = readInit("ZO_000000000000G3RCDT7BG0OA00");
    public static final ObjectID ACTION_SET_SECURITY_ADMINISTRATOR		  = readInit("ZO_000000000000G3RCDT7BG0SA00");
	public static final ObjectID ACTION_SET_DELEGATOR                     = readInit("ZO_000000000000G3RCDT7BG00B00");
    public static final ObjectID ACTION_SET_MANAGER                       = readInit("ZO_000000000000G3RCDT7BG04B00");
    public  static final ObjectID ACTION_SET_EDITOR                       = readInit("ZO_000000000000G3RCDT7BG08B00");
    public static final ObjectID ACTION_SET_CONTRIBUTOR                   = readInit("ZO_000000000000G3RCDT7BG00D00");
    public static final ObjectID ACTION_SET_PRIVILEGED_USER               = readInit("ZO_000000000000G3RCDT7BG0CB00");
    public static final ObjectID ACTION_SET_USER                          = readInit("ZO_000000000000G3RCDT7BG0GB00");
    public static final ObjectID ACTION_SET_CAN_RUN_AS_USER               = readInit("ZO_00000000000080I4NO1UGT10C5");
    public static final ObjectID ACTION_SET_MARKUP_EDITOR       	      = readInit("ZO_000000000000G3RCDT7BG04D00");
    
    /**
     * Action IDs are read the same way. ACTION_JOIN, ACTION_RUN_AS_USER and ACTION_EDIT_MARKUP are
     * defined here but are not named in the actions array below, so code that walks that array
     * never reaches them.
     */
    public static final ObjectID ACTION_TRAVERSE                          = readInit("Z13_000000000000G3RCDT7BG0KB00");
    public static final ObjectID ACTION_VIEW                              = readInit("Z13_000000000000G3RCDT7BG0OB00");
    public static final ObjectID ACTION_PERSONALIZE                       = readInit("Z13_000000000000G3RCDT7BG0SB00");
    public static final ObjectID ACTION_EDIT                              = readInit("Z13_000000000000G3RCDT7BG00C00");
    public static final ObjectID ACTION_ADD_PRIVATE_CHILD                 = readInit("Z13_000000000000G3RCDT7BG04C00");
    public static final ObjectID ACTION_ADD_CHILD                         = readInit("Z13_000000000000G3RCDT7BG08C00");
    public static final ObjectID ACTION_DELETE                            = readInit("Z13_000000000000G3RCDT7BG0CC00");
    public static final ObjectID ACTION_GRANT_ACCESS                      = readInit("Z13_000000000000G3RCDT7BG0GC00");
    public static final ObjectID ACTION_DELEGATE                          = readInit("Z13_000000000000G3RCDT7BG0KC00");
    public static final ObjectID ACTION_DISCONNECT                        = readInit("Z13_000000000000G3RCDT7BG0OC00");
    public static final ObjectID ACTION_JOIN                              = readInit("Z13_000000000000G3RCDT7BG0SC00");
    public static final ObjectID ACTION_RUN_AS_USER                       = readInit("Z13_00000000000080I4NO1UGT10C2");
    public static final ObjectID ACTION_EDIT_MARKUP                       = readInit("Z13_000000000000G3RCDT7BG08D00");
    
    /**
     * The single virtual-portal constant is also built through readInit, and it is the only name
     * listed in virtualPortals.
     */
    public static final ObjectID DEFAULT_VIRTUAL_PORTAL                   = readInit("Z18_000000000000GCF74A9BG00000");

    /**
     * Names only ANONYMOUS_USER and XML_ACCESS_SCRIPTING_USER, and the other four user constants
     * are not listed. The array is public, static and not final, so any caller can replace it or
     * change its entries for every other user of the class.
     */
    public static String[] users = new String[]{
        "ANONYMOUS_USER",
        "XML_ACCESS_SCRIPTING_USER"
    };
    /**
     * Lists four of the five group constants, leaving out ADMIN_GROUP.
     */
    public static String[] userGroups = new String[]{
        "ALL_AUTHENTICATED_USERS",
        "ALL_EXTERNAL_USERS",
        "ALL_INTERNAL_USERS",
        "ALL_USER_GROUPS"
    };
    
    /**
     * Lists nine of the eleven action set fields. ACTION_SET_CAN_RUN_AS_USER and
     * ACTION_SET_MARKUP_EDITOR exist only as fields.
     */
    public static String[] actionSets = new String[]{
            "ACTION_SET_UNDEFINED",
            "ACTION_SET_ADMINISTRATOR",
            "ACTION_SET_SECURITY_ADMINISTRATOR",
            "ACTION_SET_DELEGATOR",
            "ACTION_SET_MANAGER",
            "ACTION_SET_EDITOR",
            "ACTION_SET_CONTRIBUTOR",
            "ACTION_SET_PRIVILEGED_USER",
            "ACTION_SET_USER"
    };

    /**
     * Text names only; they are not checked against the fields above, so entries must match the
     * field names exactly.
     */
    public static String[] actions = new String[]{
        "ACTION_TRAVERSE",
        "ACTION_VIEW",
        "ACTION_PERSONALIZE",
        "ACTION_EDIT",
        "ACTION_ADD_PRIVATE_CHILD",
        "ACTION_ADD_CHILD",
        "ACTION_DELETE",
        "ACTION_GRANT_ACCESS",
        "ACTION_DELEGATE",
        "ACTION_DISCONNECT",
    };
    
    /**
     * A one-entry list, so adding another virtual-portal constant means adding its field name here
     * by hand as well.
     */
    public static String[] virtualPortals = new String[]{
        "DEFAULT_VIRTUAL_PORTAL"
    };
    
	/**
	 * Every qualifier-based constant goes through this method, which keeps the ObjectIDImpl call
	 * in one place. It adds no checks of its own, so a null or malformed qualifier reaches
	 * ObjectIDImpl.readInit unchanged.
	 */
	private static ObjectID readInit(String qualifier)
	{
		return ObjectIDImpl.readInit(qualifier);
	}
}
