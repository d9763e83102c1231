/*
 * Defines fixed object IDs for well-known users, groups, access-control virtual resources, action
 * sets and container node descriptors. Each is built once at class initialization through
 * ObjectID's package-private (type, lpid, count) constructor with local portal ID 0. Because lpid
 * is 0, that constructor asks the ID generator for the type whether the count could still be
 * generated. If it could, IllegalArgumentException is thrown and class initialization fails; a
 * DataBackendException there is only logged. With lpid 0 the stored value equals the count, so
 * identity rests on the pair of resource type and count.
 */
package com.ibm.wps.util;

import com.ibm.portal.ResourceType;

/**
 * ObjectIDConstants defines common object IDs used by the portal runtime e.g., object IDs for the
 * standard container or virtual core IDs used for e.g. access control.
 */
public final class ObjectIDConstants {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Widgets, 5724-E76 and 5724-E77, (C) Copyright Acme Widgets 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

    /**
     * The private constructor blocks instantiation; the class is used only for its static fields.
     */
    private ObjectIDConstants() {
    }


    // Users and user groups
    public final static ObjectID ANONYMOUS_USER = new ObjectID(ResourceType.USER, 0, 1);
    /**
     * ADMIN_USER holds value 10: the count 10 masked to the low 48 bits, ORed with 0 shifted left
     * by 48, stays 10.
     */
    public final static ObjectID ADMIN_USER = new ObjectID(ResourceType.USER, 0, 10);
    public final static ObjectID ADMIN_GROUP = new ObjectID(ResourceType.USER_GROUP, 0, 11);
    /**
     * USER and USER_GROUP reuse small counts (USER 1 and 3, USER_GROUP 2 and 4), but equals
     * compares the resource type first, so ANONYMOUS_USER and an ID of type USER_GROUP with count
     * 1 differ. An ID of UNSPECIFIED type skips that type check and equals any of them with the
     * same value.
     */
    public final static ObjectID ALL_AUTHENTICATED_USERS = new ObjectID(ResourceType.USER_GROUP, 0, 2);
    public final static ObjectID XML_ACCESS_SCRIPTING_USER = new ObjectID(ResourceType.USER, 0, 3);
    public final static ObjectID ALL_USER_GROUPS = new ObjectID(ResourceType.USER_GROUP, 0, 4);

    //----------------------------------------
    // Constants for virtual resources
    //----------------------------------------

    public final static ObjectID AC_VIRTUAL_RESOURCE_PORTAL = new ObjectID(ResourceType.VIRTUAL, 0, 0);
    /**
     * VIRTUAL counts overlap the user counts above, and hashCode is just the value cast to int, so
     * EXTERNAL_ACCESS_CONTROL and ANONYMOUS_USER both hash to 1 yet stay unequal keys.
     */
    public final static ObjectID AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL = new ObjectID(ResourceType.VIRTUAL, 0, 1);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WEB_MODULES = new ObjectID(ResourceType.VIRTUAL, 0, 2);
    public final static ObjectID AC_VIRTUAL_RESOURCE_PORTLETS = new ObjectID(ResourceType.VIRTUAL, 0, 3);
    public final static ObjectID AC_VIRTUAL_RESOURCE_USER_GROUPS = new ObjectID(ResourceType.VIRTUAL, 0, 5);
    public final static ObjectID AC_VIRTUAL_RESOURCE_USERS = new ObjectID(ResourceType.VIRTUAL, 0, 6);
    public final static ObjectID AC_VIRTUAL_RESOURCE_CATEGORIES = new ObjectID(ResourceType.VIRTUAL, 0, 7);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LIBRARY_SEGMENTS = new ObjectID(ResourceType.VIRTUAL, 0, 8);
    public final static ObjectID AC_VIRTUAL_RESOURCE_URL_MAPPING_CONTEXTS = new ObjectID(ResourceType.VIRTUAL, 0, 9);
    public final static ObjectID AC_VIRTUAL_RESOURCE_UDDI_REGISTRIES = new ObjectID(ResourceType.VIRTUAL, 0, 10);
    public final static ObjectID AC_VIRTUAL_RESOURCE_CREDENTIAL_VAULT = new ObjectID(ResourceType.VIRTUAL, 0, 11);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WSRP = new ObjectID(ResourceType.VIRTUAL, 0, 12);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WSRP_PRODUCERS = new ObjectID(ResourceType.VIRTUAL, 0, 13);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WSRP_EXPORT = new ObjectID(ResourceType.VIRTUAL, 0, 14);
    public final static ObjectID AC_VIRTUAL_RESOURCE_XML_ACCESS = new ObjectID(ResourceType.VIRTUAL, 0, 15);
    public final static ObjectID AC_VIRTUAL_RESOURCE_PORTAL_SETTINGS = new ObjectID(ResourceType.VIRTUAL, 0, 16);
    public final static ObjectID AC_VIRTUAL_RESOURCE_REMOTELY_ACCESSIBLE_PORTLETS = new ObjectID(ResourceType.VIRTUAL, 0, 17);
    public final static ObjectID AC_VIRTUAL_RESOURCE_EVENT_HANDLERS = new ObjectID(ResourceType.VIRTUAL, 0, 18);
    public final static ObjectID AC_VIRTUAL_RESOURCE_PORTLET_APPLICATIONS = new ObjectID(ResourceType.VIRTUAL, 0, 19);
    public final static ObjectID AC_VIRTUAL_RESOURCE_MARKUPS = new ObjectID(ResourceType.VIRTUAL, 0, 20);
    public final static ObjectID AC_VIRTUAL_RESOURCE_CONTENT_NODES = new ObjectID(ResourceType.VIRTUAL, 0, 21);
    /**
     * The VIRTUAL counts skip 4 and 22 to 25. A new VIRTUAL field needs a count not used anywhere
     * in this list, since two fields with the same type and count compare equal and share a hash
     * code.
     */
    public final static ObjectID AC_VIRTUAL_RESOURCE_ACTION_SETS = new ObjectID(ResourceType.VIRTUAL, 0, 26);

    /**
     * toString on this field goes through writeLocal, which encodes the type, the lpid 0 and the
     * count 100, joined by the '_' delimiter.
     */
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP = new ObjectID(ResourceType.VIRTUAL, 0, 100);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_PRESENTATION_TEMPLATES =
        new ObjectID(ResourceType.VIRTUAL, 0, 104);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_CONTRIBUTION_TEMPLATES =
        new ObjectID(ResourceType.VIRTUAL, 0, 105);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_SERVERS = new ObjectID(ResourceType.VIRTUAL, 0, 106);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_RESOURCES = new ObjectID(ResourceType.VIRTUAL, 0, 107);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_SYNDICATED_CONTENT =
        new ObjectID(ResourceType.VIRTUAL, 0, 109);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_SITE_IMPORT = new ObjectID(ResourceType.VIRTUAL, 0, 110);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_FILE_IMPORT = new ObjectID(ResourceType.VIRTUAL, 0, 111);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_EDITIONS = new ObjectID(ResourceType.VIRTUAL, 0, 112);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_APPROVE_REQUEST = new ObjectID(ResourceType.VIRTUAL, 0, 113);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_APPROVE_CONTENT = new ObjectID(ResourceType.VIRTUAL, 0, 114);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_PROJECTS = new ObjectID(ResourceType.VIRTUAL, 0, 121);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_PROJECT = new ObjectID(ResourceType.VIRTUAL, 0, 122);
    public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_TASKS = new ObjectID(ResourceType.VIRTUAL,0,123);
	public final static ObjectID AC_VIRTUAL_RESOURCE_WPCP_PUBLISH = new ObjectID(ResourceType.VIRTUAL, 0, 124);
    /**
     * The count 200 fits easily in the 48 count bits; ObjectID throws IllegalStateException only
     * for a count with bits set above bit 47.
     */
    public final static ObjectID AC_VIRTUAL_RESOURCE_WCS_CATALOG = new ObjectID(ResourceType.VIRTUAL, 0, 200);

    /**
     * The block from 300 to 316 skips 304 and 305; the same uniqueness rule within the VIRTUAL
     * type applies here.
     */
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP = new ObjectID(ResourceType.VIRTUAL, 0, 300);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_NCS_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 301);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_NCS_MY_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 302);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_NCS_TEAM_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 303);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_NCS_MEET_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 306);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_NCS_LEARN_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 307);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_MAILBOX_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 308);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_CALENDAR_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 309);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_ADDRESSBOOK_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 310);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_DISCUSSION_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 311);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_DOCLIBRARY_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 312);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_BC_WORKLIST_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 313);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_CREDSTORE_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 314);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_SEARCHINDEX_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 315);
    public final static ObjectID AC_VIRTUAL_RESOURCE_LWP_IC_TMPLCATALOG_ROOT = new ObjectID(ResourceType.VIRTUAL, 0, 316);

    // Static Action Sets
    public final static ObjectID ACTION_SET_UNDEFINED = new ObjectID(ResourceType.ACTION_SET, 0, 0);
    /**
     * Action set counts run 0 to 7 in declaration order. ObjectID.write(object, stmt, column)
     * stores the raw value, so ACTION_SET_ADMINISTRATOR is written to its BIGINT column as 1.
     */
    public final static ObjectID ACTION_SET_ADMINISTRATOR = new ObjectID(ResourceType.ACTION_SET, 0, 1);
    public final static ObjectID ACTION_SET_SECURITY_ADMINISTRATOR = new ObjectID(ResourceType.ACTION_SET, 0, 2);
    public final static ObjectID ACTION_SET_DELEGATOR = new ObjectID(ResourceType.ACTION_SET, 0, 3);
    public final static ObjectID ACTION_SET_MANAGER = new ObjectID(ResourceType.ACTION_SET, 0, 4);
    public final static ObjectID ACTION_SET_EDITOR = new ObjectID(ResourceType.ACTION_SET, 0, 5);
    public final static ObjectID ACTION_SET_PRIVILEGED_USER = new ObjectID(ResourceType.ACTION_SET, 0, 6);
    public final static ObjectID ACTION_SET_USER = new ObjectID(ResourceType.ACTION_SET, 0, 7);

    // Portal containers
    public final static ObjectID LAYERED_CONTAINER = new ObjectID(ResourceType.NODE_DESCRIPTOR, 0, 10);
    /**
     * NODE_DESCRIPTOR counts 10 to 14 match ADMIN_USER (10) and ADMIN_GROUP (11) numerically. They
     * hash the same but differ in equals because their types differ.
     */
    public final static ObjectID UNLAYERED_CONTAINER = new ObjectID(ResourceType.NODE_DESCRIPTOR, 0, 11);
    public final static ObjectID CONTROL_CONTAINER = new ObjectID(ResourceType.NODE_DESCRIPTOR, 0, 12);
    public final static ObjectID LAYOUT_CONTAINER = new ObjectID(ResourceType.NODE_DESCRIPTOR, 0, 13);
    /**
     * Like every constant here, this ID gets its count from the list, not from the ID generator.
     * The generator is only asked whether it could still produce 14 for NODE_DESCRIPTOR.
     */
    public final static ObjectID IMPLIED_LAYERED_CONTAINER = new ObjectID(ResourceType.NODE_DESCRIPTOR, 0, 14);
}
