/*
 * Holds fixed ObjectIDs for built-in portal entities. The users and user groups come from
 * ExtIDImpl.findOrCreateID with a user or user-group type, the release database domain and a
 * unique-name string. The virtual resources, action sets, actions and default virtual portal are
 * parsed from serialized identifier strings through readInit. All of them are built once, in
 * declaration order, when the class initializes. String arrays then list, per category, the field
 * names of some of these constants.
 */
package com.ibm.wps.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.datastore.id.ObjectIDImpl;

/**
 * Constants for commonly used unique name ObjectIDs in the context of Identification
 */
public final class ObjectIDConstants {
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, " +
 	"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
 	"(C) Copyright Northwind Systems 2001, 2014 - All Rights reserved. " +
 	"US Government Users Restricted Rights - " +
 	"Use, duplication or disclosure restricted by " +
 	"GSA ADP Schedule Contract with Northwind Systems.";
 	
 	/**
 	 * With the class final and this constructor private, there can be neither instances nor
 	 * subclasses; every member is reached statically.
 	 */
 	private ObjectIDConstants() {
        // Instantiating this class is not allowed
     }

    /**
     * Unique name for the anonymous portal user
     */
    public static final ObjectID ANONYMOUS_USER =
        ExtIDImpl.findOrCreateID(ObjectTypeConstants.USER.getType(), DatabaseDomain.DOMAIN_RELEASE, "anonymous portal user");

    /**
     * Unique name for the xmlaccess scripting user
     */
    public static final ObjectID XML_ACCESS_SCRIPTING_USER =
        ExtIDImpl.findOrCreateID(
            ObjectTypeConstants.USER.getType(),
            DatabaseDomain.DOMAIN_RELEASE,
            "xmlaccess scripting user");
			
    /**
     * Unique name for the anonymous wsrp user
     */
    public static final ObjectID WSRP_USER =
        ExtIDImpl.findOrCreateID(
            ObjectTypeConstants.USER.getType(),
            DatabaseDomain.DOMAIN_RELEASE,
            "anonymous WSRP user");
			
    /**
     * The TR system user
     */
    public static final ObjectID TR_SYSTEM_USER =
        ExtIDImpl.findOrCreateID(
            ObjectTypeConstants.USER.getType(),
            DatabaseDomain.DOMAIN_RELEASE,
            "tr system user");
			
    /**
     * The TR anonymous system user
     */
    public static final ObjectID TR_ANONYMOUS_SYSTEM_USER =
        ExtIDImpl.findOrCreateID(
            ObjectTypeConstants.USER.getType(),
            DatabaseDomain.DOMAIN_RELEASE,
            "tr anonymous system user");

    /**
     * Unique name for the group of all authenticated portal users
     */
    public static final ObjectID ALL_AUTHENTICATED_USERS =
        ExtIDImpl.findOrCreateID(
            ObjectTypeConstants.USER_GROUP.getType(),
            DatabaseDomain.DOMAIN_RELEASE,
            "all authenticated portal users");
    /**
     * Unique name for the group of all external portal users
     */
    public static final ObjectID ALL_EXTERNAL_USERS =
        ExtIDImpl.findOrCreateID(
            ObjectTypeConstants.USER_GROUP.getType(),
            DatabaseDomain.DOMAIN_RELEASE,
            "all external portal users");

    /**
     * Unique name for the group of all internal portal users
     */
    public static final ObjectID ALL_INTERNAL_USERS =
        ExtIDImpl.findOrCreateID(
            ObjectTypeConstants.USER_GROUP.getType(),
            DatabaseDomain.DOMAIN_RELEASE,
            "all internal portal users");

    /**
     * Unique name for the group of all portal user groups
     */
    public static final ObjectID ALL_USER_GROUPS =
        ExtIDImpl.findOrCreateID(
            ObjectTypeConstants.USER_GROUP.getType(),
            DatabaseDomain.DOMAIN_RELEASE,
            "all portal user groups");
    
	/**
	 * Static fields initialize in textual order when the class loads, so these lines run after the
	 * unique-name constants above. If readInit or findOrCreateID throws during that pass, class
	 * initialization fails. The first access then raises ExceptionInInitializerError and later
	 * accesses NoClassDefFoundError, so one bad string breaks every user of this class, not only
	 * its own constant. Each string is the whole definition of its identifier, so editing it
	 * changes or breaks that constant.
	 */
	public static final ObjectID AC_VIRTUAL_RESOURCE_PORTAL = readInit("Z0_000000000000G3RCDT7BG0S000");
	public static final ObjectID AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL = readInit("Z0_000000000000G3RCDT7BG00100");
	public static final ObjectID AC_VIRTUAL_RESOURCE_WEB_MODULES = readInit("Z0_000000000000G3RCDT7BG04100");
	public static final ObjectID AC_VIRTUAL_RESOURCE_PORTLETS = readInit("Z0_000000000000G3RCDT7BG08100");
	public static final ObjectID AC_VIRTUAL_RESOURCE_USER_GROUPS = readInit("Z0_000000000000G3RCDT7BG0C100");
	public static final ObjectID AC_VIRTUAL_RESOURCE_USERS = readInit("Z0_000000000000G3RCDT7BG0G100");
	public static final ObjectID AC_VIRTUAL_RESOURCE_URL_MAPPING_CONTEXTS = readInit("Z0_000000000000G3RCDT7BG0S100");
	public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP = readInit("Z0_000000000000G3RCDT7BG08200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP_PRODUCERS = readInit("Z0_000000000000G3RCDT7BG0C200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP_EXPORT = readInit("Z0_000000000000G3RCDT7BG0G200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_XML_ACCESS = readInit("Z0_000000000000G3RCDT7BG0K200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_PORTAL_SETTINGS = readInit("Z0_000000000000G3RCDT7BG0O200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_REMOTELY_ACCESSIBLE_PORTLETS = readInit("Z0_000000000000G3RCDT7BG0S200");
	public static final ObjectID AC_VIRTUAL_RESOURCE_EVENT_HANDLERS = readInit("Z0_000000000000G3RCDT7BG00300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_PORTLET_APPLICATIONS = readInit("Z0_000000000000G3RCDT7BG04300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_MARKUPS = readInit("Z0_000000000000G3RCDT7BG08300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_ADMIN_SLOTS = readInit("Z0_000000000000G3RCDT7BG04610");
	public static final ObjectID AC_VIRTUAL_RESOURCE_CONTENT_NODES = readInit("Z0_000000000000G3RCDT7BG0C300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_ACTION_SETS = readInit("Z0_000000000000G3RCDT7BG0G300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_TRANSFORMATION_APPLICATIONS = readInit("Z0_000000000000G3RCDT7BG0K300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_PSE_SOURCES = readInit("Z0_000000000000G3RCDT7BG0O300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_VP_URL_MAPPINGS = readInit("Z0_000000000000G3RCDT7BG0S300");
	public static final ObjectID AC_VIRTUAL_RESOURCE_TEMPLATES = readInit("Z0_000000000000G3RCDT7BG04400");
	/**
	 * Action-set identifiers, built by readInit in the same initialization pass as the virtual
	 * resources above, so a failure in any of these strings also blocks all the other constants.
	 */
	public static final ObjectID ACTION_SET_UNDEFINED = readInit("ZO_000000000000G3RCDT7BG0KA00");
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
	public static final ObjectID ACTION_SET_REVIEWER = readInit("ZO_80000000000000I793FAR11000");
	public static final ObjectID ACTION_SET_DRAFT_CREATOR = readInit("ZO_80000000000000I793FAR11004");
	/**
	 * Identifiers for individual actions, kept apart from the action sets above by field name
	 * only; they are parsed the same way and referenced by name from the actions array.
	 */
	public static final ObjectID ACTION_TRAVERSE = readInit("Z13_000000000000G3RCDT7BG0KB00");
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
	public static final ObjectID ACTION_APPROVE = readInit("Z13_80000000000000I793FN4I1000");
	public static final ObjectID ACTION_ADD_DRAFT = readInit("Z13_80000000000000I793FN4I1004");
	/**
	 * The default virtual portal identifier, the only entry of virtualPortals; as the last
	 * readInit call it is created after every other constant in the class.
	 */
	public static final ObjectID DEFAULT_VIRTUAL_PORTAL = readInit("Z18_000000000000GCF74A9BG00000");

	/**
	 * These arrays hold field names as plain strings, not the ObjectIDs themselves. Renaming a
	 * constant does not update them, and the strings must match the field names exactly.
	 * The arrays are public, static and not final, so any code can replace or modify them.
	 */
	public static String[] users = {
		"ANONYMOUS_USER",
		"XML_ACCESS_SCRIPTING_USER"
	}; 
		
	/**
	 * Names all four USER_GROUP constants declared above, in the order they are declared.
	 */
	public static String[] userGroups = {
		"ALL_AUTHENTICATED_USERS",
		"ALL_EXTERNAL_USERS",
		"ALL_INTERNAL_USERS",
		"ALL_USER_GROUPS"
	};

	/**
	 * Names action-set fields in the relative order of their declarations; an entry with no
	 * matching field goes unnoticed by the compiler, since each entry is only a string.
	 */
	public static String[] actionSets = {
		"ACTION_SET_UNDEFINED",
		"ACTION_SET_ADMINISTRATOR",
		"ACTION_SET_SECURITY_ADMINISTRATOR",
		"ACTION_SET_DELEGATOR",
		"ACTION_SET_MANAGER",
		"ACTION_SET_EDITOR",
		"ACTION_SET_CONTRIBUTOR",
		"ACTION_SET_PRIVILEGED_USER",
		"ACTION_SET_USER",
		"ACTION_SET_REVIEWER",
		"ACTION_SET_DRAFT_CREATOR"
	};

	/**
	 * Names action fields in the same relative order as their declarations, again as plain strings
	 * that nothing checks at compile time.
	 */
	public static String[] actions = {			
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
		"ACTION_APPROVE",
		"ACTION_ADD_DRAFT"
	};
		
	/**
	 * Holds the single virtual portal field name.
	 */
	public static String[] virtualPortals = {
		"DEFAULT_VIRTUAL_PORTAL"
	};
	
    /**
     * Creates an object identifier with a predefined value.
     * @param valueString the serialized identifier
     * @return the object identifier
     */
	private static ObjectID readInit(String valueString) {
		// Thin wrapper over ObjectIDImpl.readInit, used by every constant built from a serialized
		// string. It runs inside static initialization, so anything it throws shows up as a class
		// initialization failure rather than at the caller who reads a constant. Being private and
		// static, it can be called from field initializers before the remaining fields are set.
		return ObjectIDImpl.readInit(valueString);
	}
}
