package com.ibm.portal;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 *
 * A typesafe enumeration class for protected
 * resource types. Each type has a fixed int value and a fixed name.
 */
public class ResourceType implements Serializable {

	/** Copyright notice */

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Private constants */
	private final static String UNSPECIFIED_NAME = "UNSPECIFIED";

	/**
	 * The name strings are the external form of each type: toString returns them and fromString
	 * accepts them.
	 */
	private final static String VIRTUAL_NAME = "VIRTUAL";

	private final static String WEB_MODULE_NAME = "WEB_MODULE";

	private final static String PORTLET_APPLICATION_DEFINITION_NAME = "PORTLET_APPLICATION_DEFINITION";

	private final static String PORTLET_DEFINITION_NAME = "PORTLET_DEFINITION";

	private final static String PORTLET_GROUP_NAME = "PORTLET_GROUP";

	private final static String PORTLET_ENTITY_NAME = "PORTLET_ENTITY";

	private final static String CONTENT_NODE_NAME = "CONTENT_NODE";

	private final static String NAVIGATION_NODE_NAME = "NAVIGATION_NODE";

	private final static String USER_GROUP_NAME = "USER_GROUP";

	private final static String USER_NAME = "USER";

	private final static String COMMUNITY_NAME = "COMMUNITY";

	private final static String CATALOG_SEGMENT_NAME = "CATALOG_SEGMENT";

	private final static String URL_MAPPING_CONTEXT_NAME = "URL_MAPPING_CONTEXT";

	private final static String UDDI_REGISTRY_NAME = "UDDI_REGISTRY";

	private final static String VAULT_SEGMENT_NAME = "VAULT_SEGMENT";

	private final static String VAULT_SLOT_NAME = "VAULT_SLOT";

	private final static String CATEGORY_NAME = "CATEGORY";

	private final static String WSRP_CLIENT_PORTAL_NAME = "WSRP_CLIENT_PORTAL";

	private final static String URL_MAPPING_NAME = "URL_MAPPING";

	private final static String THEME_NAME = "THEME";

	private final static String SKIN_NAME = "SKIN";

	private final static String MARKUP_NAME = "MARKUP";

	private final static String CLIENT_NAME = "CLIENT";

	private final static String PROTECTED_RESOURCE_INFO_NAME = "PROTECTED_RESOURCE_INFO";

	private final static String ACTION_SET_NAME = "ACTION_SET";
	
	private final static String ROLE_INSTANCE_NAME = "ROLE_INSTANCE";
	
	private final static String NODE_DESCRIPTOR_NAME = "NODE_DESCRIPTOR";

	private final static String EVENT_HANDLER_NAME = "EVENT_HANDLER";

	private final static String CACHE_NAME = "CACHE";

	private final static String PORTLET_APPLICATION_ENTITY_NAME = "PORTLET_APPLICATION_ENTITY";

	private final static String PORTAL_URL_NAME = "PORTAL_URL";

	private final static String SERVLET_DEFINITION_NAME = "SERVLET_DEFINITION";

	private final static String PORTLET_WIRE_NAME = "PORTLET_WIRE";

	private final static String WSRP_PRODUCER_NAME = "WSRP_PRODUCER";

	private final static String WPCP_PROJECT_NAME = "WPCP_PROJECT";

	private final static String WPCP_RESOURCE_COLLECTION_NAME = "WPCP_RESOURCE_COLLECTION";

	private final static String WPCP_DIRECTORY_NAME = "WPCP_DIRECTORY";

	private final static String WPCP_RESOURCE_NAME = "WPCP_RESOURCE";

	private final static String WPCP_FILE_TYPE_NAME = "WPCP_FILE_TYPE";

	private final static String WPCP_EDITION_NAME = "WPCP_EDITION";

	private final static String WCS_CATALOG_NAME = "WCS_CATALOG";

	private final static String WCS_CATEGORY_NAME = "WCS_CATEGORY";

	private final static String WCS_PRODUCT_NAME = "WCS_PRODUCT";

	private final static String LWP_BC_NCS_NAME = "LWP_BC_NCS";

	private final static String LWP_BC_MAILBOX_NAME = "LWP_BC_MAILBOX";

	private final static String LWP_BC_CALENDAR_NAME = "LWP_BC_CALENDAR";

	private final static String LWP_BC_ADDRESSBOOK_NAME = "LWP_BC_ADDRESSBOOK";

	private final static String LWP_BC_DISCUSSION_NAME = "LWP_BC_DISCUSSION";

	private final static String LWP_BC_DOCLIBRARY_NAME = "LWP_BC_DOCLIBRARY";

	private final static String LWP_BC_WORKLIST_NAME = "LWP_BC_WORKLIST";

	private final static String LWP_IC_CREDSTORE_NAME = "LWP_IC_CREDSTORE";

	private final static String LWP_IC_SEARCHINDEX_NAME = "LWP_IC_SEARCHINDEX";

	private final static String LWP_IC_TMPLCATALOG_NAME = "LWP_IC_TMPLCATALOG";

	/**
	 * Initial capacity for both lookup maps. HashMap rounds 61 up to a table of 64, which with the
	 * default load factor of 0.75 has room for 48 entries before it grows.
	 */
	private final static int INITIAL_NAMES_TO_TYPES_MAP_SIZE = 61;

	/**
	 * Type for the virtual portal.
	 */
	public final static ResourceType VIRTUAL = new ResourceType(0, VIRTUAL_NAME);

	/**
	 * Type for Web Modules
	 */
	public final static ResourceType WEB_MODULE = new ResourceType(1, WEB_MODULE_NAME);

	/**
	 * Type for Portlet Application Definitions
	 */
	public final static ResourceType PORTLET_APPLICATION_DEFINITION = new ResourceType(2, PORTLET_APPLICATION_DEFINITION_NAME);

	/**
	 * Type for Portlet Definitions
	 */
	public final static ResourceType PORTLET_DEFINITION = new ResourceType(3, PORTLET_DEFINITION_NAME);

	/**
	 * Type for Portlet Groups
	 */
	public final static ResourceType PORTLET_GROUP = new ResourceType(4, PORTLET_GROUP_NAME);

	/**
	 * Type for Portlet Entities
	 */
	public final static ResourceType PORTLET_ENTITY = new ResourceType(5, PORTLET_ENTITY_NAME);

	/**
	 * Type for Content Nodes
	 */
	public final static ResourceType CONTENT_NODE = new ResourceType(6, CONTENT_NODE_NAME);

	/**
	 * Type for Navigation Nodes
	 */
	public final static ResourceType NAVIGATION_NODE = new ResourceType(7, NAVIGATION_NODE_NAME);

	/**
	 * Type for User Groups
	 */
	public final static ResourceType USER_GROUP = new ResourceType(8, USER_GROUP_NAME);

	/**
	 * Type for Users
	 */
	public final static ResourceType USER = new ResourceType(9, USER_NAME);

	/**
	 * Type for Communities
	 */
	public final static ResourceType COMMUNITY = new ResourceType(10, COMMUNITY_NAME);

	/**
	 * Type for Catalog Segments
	 */
	public final static ResourceType CATALOG_SEGMENT = new ResourceType(11, CATALOG_SEGMENT_NAME);

	/**
	 * Type for the Portal URL Mapping Context
	 */
	public final static ResourceType URL_MAPPING_CONTEXT = new ResourceType(12, URL_MAPPING_CONTEXT_NAME);

	/**
	 * Type for Registry
	 */
	public final static ResourceType UDDI_REGISTRY = new ResourceType(13, UDDI_REGISTRY_NAME);

	/**
	 * Type for Vault segments
	 */
	public final static ResourceType VAULT_SEGMENT = new ResourceType(14, VAULT_SEGMENT_NAME);

	/**
	 * Type for Vault slots
	 */
	public final static ResourceType VAULT_SLOT = new ResourceType(15, VAULT_SLOT_NAME);

	/**
	 * Type for Categories
	 */
	public final static ResourceType CATEGORY = new ResourceType(16, CATEGORY_NAME);

	/**
	 * Type for WSRP Portal Client
	 */
	public final static ResourceType WSRP_CLIENT_PORTAL = new ResourceType(17, WSRP_CLIENT_PORTAL_NAME);

	/**
	 * Type for URL Mappings
	 */
	public final static ResourceType URL_MAPPING = new ResourceType(18, URL_MAPPING_NAME);

	/**
	 * Type for Themes
	 */
	public final static ResourceType THEME = new ResourceType(19, THEME_NAME);

	/**
	 * Type for Skins
	 */
	public final static ResourceType SKIN = new ResourceType(20, SKIN_NAME);

	/**
	 * Type for Markup
	 */
	public final static ResourceType MARKUP = new ResourceType(21, MARKUP_NAME);

	/**
	 * Type for Clients
	 */
	public final static ResourceType CLIENT = new ResourceType(22, CLIENT_NAME);

	/**
	 * Type for Protected Resources
	 */
	public final static ResourceType PROTECTED_RESOURCE_INFO = new ResourceType(23, PROTECTED_RESOURCE_INFO_NAME);

	/**
	 * Type for Action Sets
	 */
	public final static ResourceType ACTION_SET = new ResourceType(24, ACTION_SET_NAME);

	/**
	 * Type for Role Instances
	 */
	public final static ResourceType ROLE_INSTANCE = new ResourceType(25, ROLE_INSTANCE_NAME);

	/**
	 * Type for Node Descriptor
	 */
	public final static ResourceType NODE_DESCRIPTOR = new ResourceType(26, NODE_DESCRIPTOR_NAME);

	/**
	 * Type for Event Handler
	 */
	public final static ResourceType EVENT_HANDLER = new ResourceType(27, EVENT_HANDLER_NAME);

	/**
	 * Type for Cache
	 */
	public final static ResourceType CACHE = new ResourceType(28, CACHE_NAME);
	
	/**
	 * Type for Portlet Application Entity
	 */
	public final static ResourceType PORTLET_APPLICATION_ENTITY = new ResourceType(29, PORTLET_APPLICATION_ENTITY_NAME);
	
	/**
	 * Type for Portal URL
	 */
	public final static ResourceType PORTAL_URL = new ResourceType(30, PORTAL_URL_NAME);

	/**
	 * Type for Servlet Definition
	 */
	public final static ResourceType SERVLET_DEFINITION = new ResourceType(31, SERVLET_DEFINITION_NAME);

	/**
	 * Type for Portlet Wires
	 */
	public final static ResourceType PORTLET_WIRE = new ResourceType(32, PORTLET_WIRE_NAME);
	
	/**
	 * Type for UNSPECIFIED
	 */
	public final static ResourceType UNSPECIFIED = new ResourceType(33, UNSPECIFIED_NAME);

	/**
	 * Type for WSRP Producer
	 */
	public final static ResourceType WSRP_PRODUCER = new ResourceType(34, WSRP_PRODUCER_NAME);

	/**
	 * Type for the WPCP Project.
	 */
	public final static ResourceType WPCP_PROJECT = new ResourceType(101, WPCP_PROJECT_NAME);

	/**
	 * Type for the WPCP Resource Collection.
	 */
	public final static ResourceType WPCP_RESOURCE_COLLECTION = new ResourceType(102, WPCP_RESOURCE_COLLECTION_NAME);

	/**
	 * Type for the WPCP Directory.
	 */
	public final static ResourceType WPCP_DIRECTORY = new ResourceType(103, WPCP_DIRECTORY_NAME);

	/**
	 * Type for the WPCP Resource.
	 */
	public final static ResourceType WPCP_RESOURCE = new ResourceType(104, WPCP_RESOURCE_NAME);

	/**
	 * Type for the WPCP Edition.
	 */
	public final static ResourceType WPCP_EDITION = new ResourceType(105, WPCP_EDITION_NAME);


	/**
	 * Type for the WCS Catalog.
	 */
	public final static ResourceType WCS_CATALOG = new ResourceType(201, WCS_CATALOG_NAME);

	/**
	 * Type for the WCS Category.
	 */
	public final static ResourceType WCS_CATEGORY = new ResourceType(202, WCS_CATEGORY_NAME);

	/**
	 * Type for the WCS Product.
	 */
	public final static ResourceType WCS_PRODUCT = new ResourceType(203, WCS_PRODUCT_NAME);
	
	/**
	 * Type for the LWP NCS.
	 */
	public final static ResourceType LWP_BC_NCS = new ResourceType(301, LWP_BC_NCS_NAME);

	/**
     * Type for the LWP Mailbox.
     */
	public final static ResourceType LWP_BC_MAILBOX = new ResourceType(304, LWP_BC_MAILBOX_NAME);
	
	/**
     * Type for the LWP Calendar.
     */
	public final static ResourceType LWP_BC_CALENDAR = new ResourceType(305, LWP_BC_CALENDAR_NAME);

	/**
     * Type for the LWP Address Book.
     */
	public final static ResourceType LWP_BC_ADDRESSBOOK = new ResourceType(306, LWP_BC_ADDRESSBOOK_NAME);

	/**
     * Type for the LWP Discussion.
     */
	public final static ResourceType LWP_BC_DISCUSSION = new ResourceType(307, LWP_BC_DISCUSSION_NAME);
	
	/**
     * Type for the LWP Document Library.
     */
	public final static ResourceType LWP_BC_DOCLIBRARY = new ResourceType(308, LWP_BC_DOCLIBRARY_NAME);

	/**
     * Type for the LWP Worklist.
     */
	public final static ResourceType LWP_BC_WORKLIST = new ResourceType(309, LWP_BC_WORKLIST_NAME);

	/**
     * Type for the LWP Credential Store.
     */
	public final static ResourceType LWP_IC_CREDSTORE = new ResourceType(310, LWP_IC_CREDSTORE_NAME);
	
	/**
     * Type for the LWP Search Index.
     */
	public final static ResourceType LWP_IC_SEARCHINDEX = new ResourceType(311, LWP_IC_SEARCHINDEX_NAME);
	
	/**
     * Type for the LWP Template Catalog.
     */
	public final static ResourceType LWP_IC_TMPLCATALOG = new ResourceType(312, LWP_IC_TMPLCATALOG_NAME);
	
	/**
	 * Array order is not intValue order. PORTAL_TYPES[0] is UNSPECIFIED (33) and PORTAL_TYPES[1]
	 * is VIRTUAL (0), so an index must never be used as a type value. It lists all 35 types
	 * numbered 0 to 34 and none of the adapter types numbered 101 and above.
	 */
	private static final ResourceType[] PORTAL_TYPES
	= { UNSPECIFIED,
		VIRTUAL,
		WEB_MODULE,
		PORTLET_APPLICATION_DEFINITION,
		PORTLET_DEFINITION,
		PORTLET_GROUP,
		PORTLET_ENTITY,
		CONTENT_NODE,
		NAVIGATION_NODE,
		USER_GROUP,
		USER,
		COMMUNITY,
		CATALOG_SEGMENT,
		URL_MAPPING_CONTEXT,
		UDDI_REGISTRY,
		VAULT_SEGMENT,
		VAULT_SLOT,
		CATEGORY,
		WSRP_CLIENT_PORTAL,
		URL_MAPPING,
		THEME,
		SKIN,
		MARKUP,
		CLIENT,
		PROTECTED_RESOURCE_INFO,
		ACTION_SET,
		ROLE_INSTANCE,
		NODE_DESCRIPTOR,
		EVENT_HANDLER,
		CACHE,
		PORTLET_APPLICATION_ENTITY,
		PORTAL_URL,
		SERVLET_DEFINITION,
		PORTLET_WIRE, 
		WSRP_PRODUCER };

	/**
	 * A subset of the portal types, kept separate from PORTAL_TYPES. A new portal type appears
	 * here only if it is added explicitly.
	 */
	private static final ResourceType[] PROTECTED_PORTAL_TYPES
	= { CONTENT_NODE,
		WEB_MODULE,
		PORTLET_APPLICATION_DEFINITION,
		PORTLET_DEFINITION,
		PORTLET_ENTITY,
		USER_GROUP,
		URL_MAPPING_CONTEXT,
		VIRTUAL,
		WSRP_PRODUCER};

	/**
	 * Adapter types use their own hundreds range: WPCP 101 to 105, WCS 201 to 203, LWP 301 and 304
	 * to 312. This keeps their values apart from the portal types 0 to 34.
	 */
	private static final ResourceType[] PROTECTED_WPCP_TYPES
	= { WPCP_PROJECT,
		WPCP_EDITION,
		WPCP_RESOURCE_COLLECTION,
		WPCP_DIRECTORY,
		WPCP_RESOURCE };

	private static final ResourceType[] PROTECTED_WCS_TYPES
	= { WCS_CATALOG,
		WCS_CATEGORY,
		WCS_PRODUCT };
	
	/**
	 * The LWP values skip 302 and 303, so fromInt returns null for those two numbers.
	 */
	private static final ResourceType[] PROTECTED_LWP_TYPES
	= { LWP_BC_NCS,
		LWP_BC_MAILBOX,
		LWP_BC_CALENDAR,
		LWP_BC_ADDRESSBOOK,
		LWP_BC_DISCUSSION,
		LWP_BC_DOCLIBRARY,
		LWP_BC_WORKLIST,
		LWP_IC_CREDSTORE,
		LWP_IC_SEARCHINDEX,
		LWP_IC_TMPLCATALOG };

	// Private ivars
	private String name;

	/**
	 * readResolve uses this field alone to pick the canonical constant after deserialization.
	 */
	private int intValue;

	/**
	 * Both maps are filled only in the static block below and only read afterwards. Class
	 * initialization finishes before fromInt or fromString can run on any thread, so the
	 * unsynchronized HashMap entries are visible to all callers. The maps hold 53 entries: 35
	 * portal, 5 WPCP, 3 WCS and 10 LWP.
	 */
	private static HashMap namesToTypesMap = new HashMap(INITIAL_NAMES_TO_TYPES_MAP_SIZE);

	private static HashMap intToTypesMap = new HashMap(INITIAL_NAMES_TO_TYPES_MAP_SIZE);

	/**
	 * Static initializer block to fill the HashMaps that enable the fromString and fromInt static methods to operate.
	 */
	static {
		// Each key is the same string the constant was built with, so fromString(t.toString())
		// returns t for every registered constant. Lookup is exact and case-sensitive, so "user"
		// finds nothing, and a null name returns null because no null key is stored.
		namesToTypesMap.put(UNSPECIFIED_NAME, UNSPECIFIED);
		namesToTypesMap.put(VIRTUAL_NAME, VIRTUAL);
		namesToTypesMap.put(WEB_MODULE_NAME,WEB_MODULE);
		namesToTypesMap.put(PORTLET_APPLICATION_DEFINITION_NAME, PORTLET_APPLICATION_DEFINITION);
		namesToTypesMap.put(PORTLET_DEFINITION_NAME, PORTLET_DEFINITION);
		namesToTypesMap.put(PORTLET_GROUP_NAME, PORTLET_GROUP);
		namesToTypesMap.put(PORTLET_ENTITY_NAME, PORTLET_ENTITY);
		namesToTypesMap.put(CONTENT_NODE_NAME, CONTENT_NODE);
		namesToTypesMap.put(NAVIGATION_NODE_NAME, NAVIGATION_NODE);
		namesToTypesMap.put(USER_GROUP_NAME, USER_GROUP);
		namesToTypesMap.put(USER_NAME, USER);
		namesToTypesMap.put(COMMUNITY_NAME, COMMUNITY);
		namesToTypesMap.put(CATALOG_SEGMENT_NAME, CATALOG_SEGMENT);
		namesToTypesMap.put(URL_MAPPING_CONTEXT_NAME, URL_MAPPING_CONTEXT);
		namesToTypesMap.put(UDDI_REGISTRY_NAME, UDDI_REGISTRY);
		namesToTypesMap.put(VAULT_SEGMENT_NAME, VAULT_SEGMENT);
		namesToTypesMap.put(VAULT_SLOT_NAME, VAULT_SLOT);
		namesToTypesMap.put(CATEGORY_NAME, CATEGORY);
		namesToTypesMap.put(WSRP_CLIENT_PORTAL_NAME, WSRP_CLIENT_PORTAL);
		namesToTypesMap.put(URL_MAPPING_NAME, URL_MAPPING);
		namesToTypesMap.put(THEME_NAME, THEME);
		namesToTypesMap.put(SKIN_NAME, SKIN);
		namesToTypesMap.put(MARKUP_NAME, MARKUP);
		namesToTypesMap.put(CLIENT_NAME, CLIENT);
		namesToTypesMap.put(PROTECTED_RESOURCE_INFO_NAME, PROTECTED_RESOURCE_INFO);
		namesToTypesMap.put(ACTION_SET_NAME, ACTION_SET);
		namesToTypesMap.put(ROLE_INSTANCE_NAME, ROLE_INSTANCE);
		namesToTypesMap.put(NODE_DESCRIPTOR_NAME, NODE_DESCRIPTOR);
		namesToTypesMap.put(EVENT_HANDLER_NAME, EVENT_HANDLER);
		namesToTypesMap.put(CACHE_NAME, CACHE);
		namesToTypesMap.put(PORTLET_APPLICATION_ENTITY_NAME, PORTLET_APPLICATION_ENTITY);
		namesToTypesMap.put(PORTAL_URL_NAME, PORTAL_URL);
		namesToTypesMap.put(SERVLET_DEFINITION_NAME,SERVLET_DEFINITION);
		namesToTypesMap.put(PORTLET_WIRE_NAME,PORTLET_WIRE);
		namesToTypesMap.put(WSRP_PRODUCER_NAME,WSRP_PRODUCER);

		namesToTypesMap.put(WPCP_PROJECT_NAME, WPCP_PROJECT);
		namesToTypesMap.put(WPCP_RESOURCE_COLLECTION_NAME, WPCP_RESOURCE_COLLECTION);
		namesToTypesMap.put(WPCP_DIRECTORY_NAME, WPCP_DIRECTORY);
		namesToTypesMap.put(WPCP_RESOURCE_NAME, WPCP_RESOURCE);
		namesToTypesMap.put(WPCP_EDITION_NAME, WPCP_EDITION);

		namesToTypesMap.put(WCS_CATALOG_NAME, WCS_CATALOG);
		namesToTypesMap.put(WCS_CATEGORY_NAME, WCS_CATEGORY);
		namesToTypesMap.put(WCS_PRODUCT_NAME, WCS_PRODUCT);
		
		namesToTypesMap.put(LWP_BC_NCS_NAME, LWP_BC_NCS);
		namesToTypesMap.put(LWP_BC_MAILBOX_NAME, LWP_BC_MAILBOX);
		namesToTypesMap.put(LWP_BC_CALENDAR_NAME, LWP_BC_CALENDAR);
		namesToTypesMap.put(LWP_BC_ADDRESSBOOK_NAME, LWP_BC_ADDRESSBOOK);
		namesToTypesMap.put(LWP_BC_DISCUSSION_NAME, LWP_BC_DISCUSSION);
		namesToTypesMap.put(LWP_BC_DOCLIBRARY_NAME, LWP_BC_DOCLIBRARY);
		namesToTypesMap.put(LWP_BC_WORKLIST_NAME, LWP_BC_WORKLIST);
		namesToTypesMap.put(LWP_IC_CREDSTORE_NAME, LWP_IC_CREDSTORE);
		namesToTypesMap.put(LWP_IC_SEARCHINDEX_NAME, LWP_IC_SEARCHINDEX);
		namesToTypesMap.put(LWP_IC_TMPLCATALOG_NAME, LWP_IC_TMPLCATALOG);
		
		// Every constant must be registered in both maps. A constant missing here makes fromInt
		// return null for it, and readResolve then rejects any serialized copy of it. The
		// intValues must stay unique: a second put with the same Integer key replaces the first,
		// so fromInt would return the later type. equals and hashCode would also treat the two as
		// the same.
		intToTypesMap.put(new Integer(UNSPECIFIED.intValue()), UNSPECIFIED);
		intToTypesMap.put(new Integer(VIRTUAL.intValue()), VIRTUAL);
		intToTypesMap.put(new Integer(WEB_MODULE.intValue()),WEB_MODULE);
		intToTypesMap.put(new Integer(PORTLET_APPLICATION_DEFINITION.intValue()), PORTLET_APPLICATION_DEFINITION);
		intToTypesMap.put(new Integer(PORTLET_DEFINITION.intValue()), PORTLET_DEFINITION);
		intToTypesMap.put(new Integer(PORTLET_GROUP.intValue()), PORTLET_GROUP);
		intToTypesMap.put(new Integer(PORTLET_ENTITY.intValue()), PORTLET_ENTITY);
		intToTypesMap.put(new Integer(CONTENT_NODE.intValue()), CONTENT_NODE);
		intToTypesMap.put(new Integer(NAVIGATION_NODE.intValue()), NAVIGATION_NODE);
		intToTypesMap.put(new Integer(USER_GROUP.intValue()), USER_GROUP);
		intToTypesMap.put(new Integer(USER.intValue()), USER);
		intToTypesMap.put(new Integer(COMMUNITY.intValue()), COMMUNITY);
		intToTypesMap.put(new Integer(CATALOG_SEGMENT.intValue()), CATALOG_SEGMENT);
		intToTypesMap.put(new Integer(URL_MAPPING_CONTEXT.intValue()), URL_MAPPING_CONTEXT);
		intToTypesMap.put(new Integer(UDDI_REGISTRY.intValue()), UDDI_REGISTRY);
		intToTypesMap.put(new Integer(VAULT_SEGMENT.intValue()), VAULT_SEGMENT);
		intToTypesMap.put(new Integer(VAULT_SLOT.intValue()), VAULT_SLOT);
		intToTypesMap.put(new Integer(CATEGORY.intValue()), CATEGORY);
		intToTypesMap.put(new Integer(WSRP_CLIENT_PORTAL.intValue()), WSRP_CLIENT_PORTAL);
		intToTypesMap.put(new Integer(URL_MAPPING.intValue()), URL_MAPPING);
		intToTypesMap.put(new Integer(THEME.intValue()), THEME);
		intToTypesMap.put(new Integer(SKIN.intValue()), SKIN);
		intToTypesMap.put(new Integer(MARKUP.intValue()), MARKUP);
		intToTypesMap.put(new Integer(CLIENT.intValue()), CLIENT);
		intToTypesMap.put(new Integer(PROTECTED_RESOURCE_INFO.intValue()), PROTECTED_RESOURCE_INFO);
		intToTypesMap.put(new Integer(ACTION_SET.intValue()), ACTION_SET);
		intToTypesMap.put(new Integer(ROLE_INSTANCE.intValue()), ROLE_INSTANCE);
		intToTypesMap.put(new Integer(NODE_DESCRIPTOR.intValue()), NODE_DESCRIPTOR);
		intToTypesMap.put(new Integer(EVENT_HANDLER.intValue()), EVENT_HANDLER);
		intToTypesMap.put(new Integer(CACHE.intValue()), CACHE);
		intToTypesMap.put(new Integer(PORTLET_APPLICATION_ENTITY.intValue()), PORTLET_APPLICATION_ENTITY);
		intToTypesMap.put(new Integer(PORTAL_URL.intValue()), PORTAL_URL);
		intToTypesMap.put(new Integer(SERVLET_DEFINITION.intValue()), SERVLET_DEFINITION);
		intToTypesMap.put(new Integer(PORTLET_WIRE.intValue()), PORTLET_WIRE);
		intToTypesMap.put(new Integer(WSRP_PRODUCER.intValue()), WSRP_PRODUCER);

		intToTypesMap.put(new Integer(WPCP_PROJECT.intValue()), WPCP_PROJECT);
		intToTypesMap.put(new Integer(WPCP_RESOURCE_COLLECTION.intValue()), WPCP_RESOURCE_COLLECTION);
		intToTypesMap.put(new Integer(WPCP_DIRECTORY.intValue()), WPCP_DIRECTORY);
		intToTypesMap.put(new Integer(WPCP_RESOURCE.intValue()), WPCP_RESOURCE);
		intToTypesMap.put(new Integer(WPCP_EDITION.intValue()), WPCP_EDITION);

		intToTypesMap.put(new Integer(WCS_CATALOG.intValue()), WCS_CATALOG);
		intToTypesMap.put(new Integer(WCS_CATEGORY.intValue()), WCS_CATEGORY);
		intToTypesMap.put(new Integer(WCS_PRODUCT.intValue()), WCS_PRODUCT);
		
		intToTypesMap.put(new Integer(LWP_BC_NCS.intValue()), LWP_BC_NCS);
		intToTypesMap.put(new Integer(LWP_BC_MAILBOX.intValue()), LWP_BC_MAILBOX);
		intToTypesMap.put(new Integer(LWP_BC_CALENDAR.intValue()), LWP_BC_CALENDAR);
		intToTypesMap.put(new Integer(LWP_BC_ADDRESSBOOK.intValue()), LWP_BC_ADDRESSBOOK);
		intToTypesMap.put(new Integer(LWP_BC_DISCUSSION.intValue()), LWP_BC_DISCUSSION);
		intToTypesMap.put(new Integer(LWP_BC_DOCLIBRARY.intValue()), LWP_BC_DOCLIBRARY);
		intToTypesMap.put(new Integer(LWP_BC_WORKLIST.intValue()), LWP_BC_WORKLIST);
		intToTypesMap.put(new Integer(LWP_IC_CREDSTORE.intValue()), LWP_IC_CREDSTORE);
		intToTypesMap.put(new Integer(LWP_IC_SEARCHINDEX.intValue()), LWP_IC_SEARCHINDEX);
		intToTypesMap.put(new Integer(LWP_IC_TMPLCATALOG.intValue()), LWP_IC_TMPLCATALOG);

	}

	/**
	 * Creates an unnumbered type (int value -1) named UNSPECIFIED.
	 */
	private ResourceType() {
		// An instance built this way has intValue -1. No map entry has that value, so fromInt(-1)
		// returns null. readResolve would reject a serialized copy of it, and equals would not
		// match it against UNSPECIFIED, which is 33.
		intValue = -1;
		name = UNSPECIFIED_NAME;
	}

	/**
	 * Private constructor used to initialize all the values.
	 *
	 * @param type
	 *            Int representing the resource type.
	 * @param name
	 *            Name of the resource type.
	 */
	private ResourceType(int type, String name) {
		// The constants above are created before the maps are declared and filled. For that reason
		// the constructor only stores its arguments, and registration happens in the static block.
		this.intValue = type;
		this.name = name;
	}

	/**
	 * Returns a ResourceType equivalent of the integer that was passed, or null if
	 * no type has that value.
	 *
	 * @param intValue Integer representing the resource type.
	 */
	public static ResourceType fromInt(int intValue) {
		// Returns null, not an exception, for any value without a type. Callers must check the
		// result.
		return (ResourceType) intToTypesMap.get(new Integer(intValue));
	}

	/**
	 * Returns a ResourceType equivalent of the string that was passed, or null if
	 * no type has that name.
	 *
	 * @param resourceTypeName String representing the resource type name.
	 */
	public static ResourceType fromString(String resourceTypeName) {
		// Returns null for an unknown or null name. The argument must be the exact upper-case name
		// that toString returns.
		return (ResourceType) namesToTypesMap.get(resourceTypeName);
	}

	/**
	 * Returns the integer value of this ResourceType.
	 */
	public int intValue() {
		return intValue;
	}

	/**
	 * Returns an array with all of the portal's ResourceTypes.
	 */
	public static ResourceType[] getPortalResourceTypes() {
		// The same array instance is returned on every call.
		return PORTAL_TYPES;
	}

	/**
	 * Returns an array with all of the protected resource types in the portal.
	 */
	public static ResourceType[] getProtectedResourceTypes() {
		return PROTECTED_PORTAL_TYPES;
	}

	/**
	 * Returns an array with all of the protected resource types for the WPCP
	 * adapter.
	 */
	public static ResourceType[] getProtectedWPCPTypes() {
		return PROTECTED_WPCP_TYPES;
	}

	/**
	 * Returns an array with all of the protected resource types for the WCS
	 * adapter.
	 */
	public static ResourceType[] getProtectedWCSTypes() {
		return PROTECTED_WCS_TYPES;
	}

	/**
	 * Returns an array with all of the protected resource types for the LWP
	 * adapter.
	 */
	public static ResourceType[] getProtectedLWPTypes() {
		return PROTECTED_LWP_TYPES;
	}

	/**
	 * Returns a String representation of the current ResourceType instance.
	 * @see Object#toString()
	 */
	public String toString() {
		// The name doubles as the fromString key, so changing a name constant changes both this
		// output and the string that fromString accepts.
		return name;
	}

	/**
	 * Returns true if o is a ResourceType with the same intValue as this instance,
	 * false otherwise.
	 */
	public boolean equals(Object o) {
		if ( o == null ) {
			return false;
		}
		try {
			// A ResourceType instance passes this cast, so only the int comparison decides the
			// result.
			ResourceType other = (ResourceType) o;
			return ( other.intValue() == intValue );
		} catch ( ClassCastException c ) {
			return false;
		}
	}

	/**
	 * For a ResourceType instance, return the ResourceType value as its hashCode.
	 */
	public int hashCode() {
		// Equal types share an intValue, so they also share this hash. That keeps ResourceType
		// usable as a key in hash-based collections.
		return intValue;
	}

	/**
	 * Check for the validity of the resource type so that no one can deserialize an invalid ResourceType.
	 * @return the original ResourceType
	 * @throws ObjectStreamException
	 */
	private Object readResolve() throws ObjectStreamException {
		// Deserialization creates a fresh object, so the stream's intValue is looked up and the
		// matching static constant is returned instead. This keeps exactly one instance per type,
		// so == holds across serialization. The deserialized name field is ignored. An intValue
		// with no entry, such as 302 or -1, fails with InvalidObjectException rather than
		// producing an unregistered type.
		ResourceType resourceType = fromInt(intValue);
		if ( resourceType == null ) {
			throw new InvalidObjectException("ResourceType: Invalid ResourceType");
		}
		return resourceType;
	}
}
