/*
 * Defines fixed identifiers as public static final ObjectID constants, each built once during
 * class initialization by calling the same-package ObjectIDImpl constructor with a ResourceType,
 * the int 0 and a long number. The constants are grouped by resource type: users and user groups,
 * several blocks of virtual resources, action sets, actions, and one content node and one virtual
 * portal definition. Numbers restart within each type. For instance, 1L appears under USER,
 * VIRTUAL, ACTION_SET, ACTION and VIRTUAL_PORTAL_DEFINITION, so a number alone never names a
 * constant; the type passed beside it is needed too. The class declares no mutable fields and
 * needs no call order, since callers only read the fields.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so its constants are reached only through static field access.
 */
public final class ObjectIDConstants
{
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";    
    /**
     * Empty on purpose: the class exists only as a holder for static fields, and this constructor
     * keeps other code from creating an instance.
     */
    private ObjectIDConstants()
    {
    }
    
    /**
     * Java runs these initializers in textual order the first time the class is initialized. If
     * any ObjectIDImpl constructor call throws, initialization fails with
     * ExceptionInInitializerError and every later use of the class gets NoClassDefFoundError. In
     * this block, USER takes numbers 1, 3 and 10, and USER_GROUP takes 2, 4 and 11. The
     * declaration order does not follow numeric order, so look up a value by its number, not by
     * its position.
     */
    public static final ObjectID ANONYMOUS_USER = new ObjectIDImpl(ResourceType.USER, 0, 1L);
    public static final ObjectID ADMIN_USER = new ObjectIDImpl(ResourceType.USER, 0, 10L);
    public static final ObjectID ADMIN_GROUP = new ObjectIDImpl(ResourceType.USER_GROUP, 0, 11L);
    public static final ObjectID ALL_AUTHENTICATED_USERS = new ObjectIDImpl(ResourceType.USER_GROUP, 0, 2L);
    public static final ObjectID XML_ACCESS_SCRIPTING_USER = new ObjectIDImpl(ResourceType.USER, 0, 3L);
    public static final ObjectID ALL_USER_GROUPS = new ObjectIDImpl(ResourceType.USER_GROUP, 0, 4L);
    
    /**
     * First VIRTUAL block, numbered from 0 to 28. In this class, numbers 4 and 22 through 25 have
     * no VIRTUAL constant. The 0L here does not clash with ACTION_SET_UNDEFINED below, because the
     * resource type differs.
     */
    public static final ObjectID AC_VIRTUAL_RESOURCE_PORTAL = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 0L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 1L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WEB_MODULES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 2L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_PORTLETS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 3L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_USER_GROUPS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 5L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_USERS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 6L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_CATEGORIES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 7L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LIBRARY_SEGMENTS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 8L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_URL_MAPPING_CONTEXTS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 9L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_UDDI_REGISTRIES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 10L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_CREDENTIAL_VAULT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 11L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 12L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP_PRODUCERS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 13L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WSRP_EXPORT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 14L);
    /**
     * Same pattern as the lines above. Only the spacing around the equals sign differs; the
     * constructor arguments follow the same type, 0, number order.
     */
    public static final ObjectID AC_VIRTUAL_RESOURCE_XML_ACCESS =new ObjectIDImpl(ResourceType.VIRTUAL, 0, 15L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_PORTAL_SETTINGS =new ObjectIDImpl(ResourceType.VIRTUAL, 0, 16L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_REMOTELY_ACCESSIBLE_PORTLETS =new ObjectIDImpl(ResourceType.VIRTUAL, 0, 17L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_EVENT_HANDLERS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 18L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_PORTLET_APPLICATIONS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 19L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_MARKUPS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 20L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_CONTENT_NODES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 21L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_ACTION_SETS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 26L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_TRANSFORMATION_APPLICATIONS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 27L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_PSE_SOURCES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 28L);
    
    /**
     * Second VIRTUAL block, starting at 100 and running to 124. Numbers 101 to 103, 108 and 115 to
     * 120 are not assigned in this class. When you add a constant, check the whole VIRTUAL range
     * first, because a reused number would give two fields with identical constructor arguments.
     */
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 100L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_PRESENTATION_TEMPLATES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 104L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_CONTRIBUTION_TEMPLATES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 105L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_SERVERS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 106L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_RESOURCES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 107L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_SYNDICATED_CONTENT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 109L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_SITE_IMPORT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 110L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_FILE_IMPORT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 111L);
    /**
     * The missing spaces after the commas are only formatting; the arguments are the same type, 0,
     * number triple as in the rest of the block.
     */
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_EDITIONS = new ObjectIDImpl(ResourceType.VIRTUAL,0,112L); 
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_APPROVE_REQUEST = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 113L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_APPROVE_CONTENT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 114L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_PROJECTS = new ObjectIDImpl(ResourceType.VIRTUAL,0,121L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_PROJECT = new ObjectIDImpl(ResourceType.VIRTUAL,0,122L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_TASKS = new ObjectIDImpl(ResourceType.VIRTUAL,0,123L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WPCP_PUBLISH = new ObjectIDImpl(ResourceType.VIRTUAL,0,124L);
    
    
    /**
     * Only one VIRTUAL constant is defined in the 200 range.
     */
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCS_CATALOG = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 200L);
    
    /**
     * Third VIRTUAL block, running from 300 to 325. Numbers 304 and 305 have no constant here, so
     * the sequence jumps from the TEAM root at 303 to the MEET root at 306.
     */
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 300L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_NCS_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 301L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_NCS_MY_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 302L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_NCS_TEAM_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 303L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_NCS_MEET_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 306L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_NCS_LEARN_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 307L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_MAILBOX_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 308L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_CALENDAR_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 309L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_ADDRESSBOOK_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 310L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_DISCUSSION_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 311L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_DOCLIBRARY_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 312L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_WORKLIST_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 313L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_CREDSTORE_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 314L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_SEARCHINDEX_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 315L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_TMPLCATALOG_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 316L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_TEMPLATE_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 317L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_ACCOUNT_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 318L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_PREFERENCE_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 319L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_POLICY_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 320L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_COMMUNITY_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 321L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_CLB_CTX_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 322L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_CLB_DMN_OBJ_CAT_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 323L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_CLB_DMN_OBJ_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 324L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_LWP_PROP_BROK_WB_ROOT = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 325L);
    
    /**
     * Fourth VIRTUAL block. Its numbers run without gaps from 400 to 409, with the parent-like WCM
     * entry at 400 and its subdivisions after it.
     */
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCM = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 400L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCM_SITES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 401L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCM_TAXONOMIES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 402L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCM_CONTENT_LIBRARIES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 403L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCM_COMPONENT_LIBRARIES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 404L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCM_RENDERING_TEMPLATES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 405L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCM_SEARCH_RULES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 406L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCM_AUTHORING_TEMPLATES = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 407L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCM_WORKFLOWS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 408L);
    public static final ObjectID AC_VIRTUAL_RESOURCE_WCM_SYNDICATIONS = new ObjectIDImpl(ResourceType.VIRTUAL, 0, 409L);
    
    /**
     * ACTION_SET numbers run without gaps from 0 to 7. Zero is the one named UNDEFINED, so the
     * named roles start at 1.
     */
    public static final ObjectID ACTION_SET_UNDEFINED = new ObjectIDImpl(ResourceType.ACTION_SET, 0, 0L);
    public static final ObjectID ACTION_SET_ADMINISTRATOR = new ObjectIDImpl(ResourceType.ACTION_SET, 0, 1L);
    public static final ObjectID ACTION_SET_SECURITY_ADMINISTRATOR = new ObjectIDImpl(ResourceType.ACTION_SET, 0, 2L);
    public static final ObjectID ACTION_SET_DELEGATOR = new ObjectIDImpl(ResourceType.ACTION_SET, 0, 3L);
    public static final ObjectID ACTION_SET_MANAGER = new ObjectIDImpl(ResourceType.ACTION_SET, 0, 4L);
    public static final ObjectID ACTION_SET_EDITOR = new ObjectIDImpl(ResourceType.ACTION_SET, 0, 5L);
    public static final ObjectID ACTION_SET_PRIVILEGED_USER = new ObjectIDImpl(ResourceType.ACTION_SET, 0, 6L);
    public static final ObjectID ACTION_SET_USER = new ObjectIDImpl(ResourceType.ACTION_SET, 0, 7L);

    /**
     * ACTION numbers run without gaps from 1 to 10. Unlike ACTION_SET, no ACTION constant uses 0,
     * so 0L under this type does not match any field in this class.
     */
    public static final ObjectID ACTION_TRAVERSE = new ObjectIDImpl(ResourceType.ACTION, 0, 1L);
    public static final ObjectID ACTION_VIEW = new ObjectIDImpl(ResourceType.ACTION, 0, 2L);
    public static final ObjectID ACTION_PERSONALIZE = new ObjectIDImpl(ResourceType.ACTION, 0, 3L);
    public static final ObjectID ACTION_EDIT = new ObjectIDImpl(ResourceType.ACTION, 0, 4L);
    public static final ObjectID ACTION_ADD_PRIVATE_CHILD = new ObjectIDImpl(ResourceType.ACTION, 0, 5L);
    public static final ObjectID ACTION_ADD_CHILD = new ObjectIDImpl(ResourceType.ACTION, 0, 6L);
    public static final ObjectID ACTION_DELETE = new ObjectIDImpl(ResourceType.ACTION, 0, 7L);
    public static final ObjectID ACTION_GRANT_ACCESS = new ObjectIDImpl(ResourceType.ACTION, 0, 8L);
    public static final ObjectID ACTION_DELEGATE = new ObjectIDImpl(ResourceType.ACTION, 0, 9L);
    public static final ObjectID ACTION_DISCONNECT = new ObjectIDImpl(ResourceType.ACTION, 0, 10L);


    /**
     * This is the only CONTENT_NODE constant in the class, and its number 33 sits apart from every
     * other numbering sequence here. The separate VIRTUAL constant at 27 covers transformation
     * applications as a virtual resource, while this one is typed as a content node.
     */
    public static final ObjectID TRANSFORMATION_CONTENT_NODE = new ObjectIDImpl(ResourceType.CONTENT_NODE, 0, 33L);
    /**
     * This is the only VIRTUAL_PORTAL_DEFINITION constant. It uses number 1 under its own type,
     * the same long value that ANONYMOUS_USER, ACTION_SET_ADMINISTRATOR and ACTION_TRAVERSE carry
     * under theirs.
     */
    public static final ObjectID DEFAULT_VIRTUAL_PORTAL = new ObjectIDImpl(ResourceType.VIRTUAL_PORTAL_DEFINITION, 0, 1L);
}
