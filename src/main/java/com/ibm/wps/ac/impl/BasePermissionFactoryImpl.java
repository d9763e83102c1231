/*
 * Builds a fixed set of read-only Permission and PermissionCollection objects for subclasses to
 * share, each pairing an Action with the OID of a virtual resource obtained from AccessControl.
 * The constructor creates every one of them in a single pass, sets each collection's key to
 * PermissionCollectionKey.STATIC_PERMISSION_COLLECTION through setKey, and fills
 * ADD_CHILD_PERMISSIONS so getAddRootChildPermission can find an add-child collection by virtual
 * parent OID. For collections tied to one concrete resource, getCachedPermissionCollection builds
 * a single-permission collection on demand and keeps it in cacheManager under the resource ID and
 * key. isResourcePrivate and isResourceExternalized read flags of the stored protected resource
 * and answer false when the lookup throws.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.cache.PermissionCollectionCacheManager;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains all the basic permissions
 */

public class BasePermissionFactoryImpl {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Acme Software.";

	protected static final String ID = "";

	// Permissions
	protected Permission ADDCHILD_CATEGORIES_PERMISSION;
	protected Permission ADDCHILD_USER_GROUPS_PERMISSION;
	protected Permission ADDCHILD_LIBRARY_SEGMENTS_PERMISSION;
	protected Permission ADDCHILD_PORTLET_APPLICATIONS_PERMISSION;
	protected Permission ADDCHILD_URL_MAPPING_CONTEXTS_PERMISSION;
	protected Permission ADDCHILD_USERS_PERMISSION;
	protected Permission ADDCHILD_WSRP_PRODUCERS_PERMISSION;
	protected Permission ADDCHILD_WEB_MODULES_PERMISSION;
	protected Permission ADDCHILD_UDDI_REGISTRIES_PERMISSION;
	protected Permission ADDCHILD_CREDENTIAL_VAULT_PERMISSION;
	protected Permission ADDCHILD_CONTENT_NODES_PERMISSION;
	protected Permission EDIT_PORTALSETTINGS_PERMISSION;
	protected Permission VIEW_PORTALSETTINGS_PERMISSION;
	protected Permission MANAGE_EVENTHANDLERS_PERMISSION;
	protected Permission EDIT_WSRP_EPORT_PERMISSION;
	protected Permission DELETE_WSRP_EPORT_PERMISSION;
	protected Permission EDIT_WSRP_PRODUCERS_PERMISSION;
	private Permission EXECUTE_XMLACCESS_PERMISSION;
	private Permission DELETE_USERS_PERMISSION;
	private Permission EDIT_USERS_PERMISSION;
	private Permission VIEW_USERS_PERMISSION;
	private Permission ADDCHILD_ACTION_SETS_PERMISSION;
	protected Permission ADDCHILD_TRANSFORMATION_APPLICATIONS_PERMISSION;
	protected Permission ADDCHILD_PSE_SOURCES_PERMISSION;
    protected Permission EDIT_URL_MAPPING_CONTEXTS_PERMISSION;
    protected Permission EDIT_VP_URL_MAPPING_CONTEXTS_PERMISSION;
    protected Permission DELETE_URL_MAPPING_CONTEXTS_PERMISSION;
    protected Permission DELETE_VP_URL_MAPPING_CONTEXTS_PERMISSION;

	// PermissionCollections
	protected PermissionCollection EMTY_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_CATEGORIES_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_USER_GROUPS_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_LIBRARY_SEGMENTS_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_PORTLET_APPLICATIONS_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_USERS_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_WSRP_PRODUCERS_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_WEB_MODULES_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_UDDI_REGISTRIES_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_CREDENTIAL_VAULT_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_CONTENT_NODES_PERMISSION_COLLECTION;
	protected PermissionCollection EDIT_PORTALSETTINGS_PERMISSION_COLLECTION;
	protected PermissionCollection VIEW_PORTALSETTINGS_PERMISSION_COLLECTION;
	protected PermissionCollection MANAGE_EVENTHANDLERS_PERMISSION_COLLECTION;
	protected PermissionCollection EDIT_WSRP_EPORT_PERMISSION_COLLECTION;
	protected PermissionCollection DELETE_WSRP_EPORT_PERMISSION_COLLECTION;
	protected PermissionCollection EDIT_WSRP_PRODUCERS_PERMISSION_COLLECTION;
	protected PermissionCollection EXECUTE_XMLACCESS_PERMISSION_COLLECTION;
	protected PermissionCollection DELETE_USERS_PERMISSION_COLLECTION;
	protected PermissionCollection EDIT_USERS_PERMISSION_COLLECTION;
	protected PermissionCollection VIEW_USERS_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_ACTION_SETS_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_TRANSFORMATION_APPLICATIONS_PERMISSION_COLLECTION;
	protected PermissionCollection ADDCHILD_PSE_SOURCES_PERMISSION_COLLECTION;
	protected PermissionCollection EDIT_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION;
	protected PermissionCollection DELETE_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION;
    protected PermissionCollection EDIT_VP_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION;
    protected PermissionCollection DELETE_VP_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION;

	/**
	 * Raw map from virtual resource ObjectID to its ADD_CHILD PermissionCollection, so readers
	 * must cast the values, as getAddRootChildPermission does. It stays null until the constructor
	 * assigns it.
	 */
	protected Map ADD_CHILD_PERMISSIONS;
	
	// Permissions
	protected Permission GRANTACCESS_USERS_PERMISSION;
	protected Permission GRANTACCESS_PORTAL_PERMISSION;
	protected Permission GRANTACCESS_EXTERNAL_ACL_PERMISSION;
	// PermissionCollection	
	protected PermissionCollection GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
	protected PermissionCollection GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION;

	// Other Permissions
	protected Permission EDIT_MARKUPS;

	/**
	 * Set first in the constructor. Every collection builder below calls it, so none of them can
	 * run before that assignment.
	 */
	protected AccessControl accessControl;
	/**
	 * Cache of PermissionCollections
	 */
  protected PermissionCollectionCacheManager cacheManager;

	// /////////////////////////////////////////
	// Utility Operations
	// /////////////////////////////////////////

	protected PermissionCollection getPermissionCollection(
		Action action,
		ObjectID resourceID) {

		// Builds a new collection that holds one permission for the given action on the given
		// resource and marks it read-only. No key is set, and nothing is cached, so every call
		// returns a new object.
		PermissionCollection permissionCollection =
			accessControl.createPermissionCollection();

		// The permission comes from ACManager.getAccessControl() directly, the same source the
		// constructor stored in accessControl.
		permissionCollection.add(
			ACManager.getAccessControl().createPermission(action, resourceID));
		permissionCollection.setReadOnly();

		return permissionCollection;

	}

	/**
	 * Wraps an already-built permission in a new read-only collection of size one.
	 */
	protected PermissionCollection getPermissionCollection(Permission permission) {
		PermissionCollection permissionCollection =
			accessControl.createPermissionCollection();
		permissionCollection.add(permission);
		permissionCollection.setReadOnly();
		return permissionCollection;
	}

	/**
	 * Both permissions go into the same collection. The argument order is the order in which they
	 * are added.
	 */
	protected PermissionCollection getPermissionCollection(
		Permission permission1,
		Permission permission2) {
		PermissionCollection permissionCollection =
			accessControl.createPermissionCollection();
		permissionCollection.add(permission1);
		permissionCollection.add(permission2);
		permissionCollection.setReadOnly();
		return permissionCollection;
	}

	/**
	 * An empty array gives an empty read-only collection, and a null array throws
	 * NullPointerException at the length check.
	 */
	protected PermissionCollection getPermissionCollection(Permission[] permissions) {
		PermissionCollection permissionCollection =
			accessControl.createPermissionCollection();
		for (int i = 0; i < permissions.length; i++) {
			permissionCollection.add(permissions[i]);
		}
		// Reassigning the parameter changes only this method's local reference. The caller's array
		// and its elements are left as they were.
		permissions = null;
		permissionCollection.setReadOnly();
		return permissionCollection;
	}

	protected PermissionCollection getAddRootChildPermission(ResourceType resourceType) {
		// This looks up the pre-built ADD_CHILD collection for the resource type's default virtual
		// parent. It only succeeds when that parent equals one of the eleven virtual resource OIDs
		// put into ADD_CHILD_PERMISSIONS by the constructor. Any other parent, including a null
		// one, is not in the map and leads to the IllegalArgumentException below rather than a
		// null return.
		ObjectID parent = AccessControlDataManagement.getPACEnvironment().getDefaultVirtualParent(resourceType );
	    PermissionCollection pc = (PermissionCollection)ADD_CHILD_PERMISSIONS.get(parent);
		if (pc == null) 
			throw new IllegalArgumentException( "No default parent available for resource type: "+resourceType);
		return pc;
	}
	
    /**
     * Builds a new GRANT_ACCESS collection for the given resource on every call, without a key and
     * without going through cacheManager. Compare getCachedPermissionCollection, which reuses one
     * object per resource and key.
     */
    public PermissionCollection getChangeAccessRightsPermissions(ObjectID resourceId) {
    return getPermissionCollection(Action.GRANT_ACCESS, resourceId);
  }

	// ////////////////////
	// Constructor
	// ////////////////////
	protected BasePermissionFactoryImpl() {
		accessControl = ACManager.getAccessControl();

		// The shared empty collection is made read-only but gets no key, unlike the static
		// collections built below.
		EMTY_PERMISSION_COLLECTION = accessControl.createPermissionCollection();
		EMTY_PERMISSION_COLLECTION.setReadOnly();

		// Populate the static Permissions
		ADDCHILD_CATEGORIES_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.CATEGORIES));
		// Each static collection goes through setKey with STATIC_PERMISSION_COLLECTION. setKey
		// casts to PermissionCollectionImpl, so this constructor throws ClassCastException if
		// accessControl creates collections of another class.
		ADDCHILD_CATEGORIES_PERMISSION_COLLECTION =
			setKey(
			getPermissionCollection(ADDCHILD_CATEGORIES_PERMISSION),
			PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		ADDCHILD_USER_GROUPS_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.USER_GROUPS));
		ADDCHILD_USER_GROUPS_PERMISSION_COLLECTION =
			setKey(
			getPermissionCollection(ADDCHILD_USER_GROUPS_PERMISSION),
			PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		ADDCHILD_LIBRARY_SEGMENTS_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.LIBRARY_SEGMENTS));
		ADDCHILD_LIBRARY_SEGMENTS_PERMISSION_COLLECTION =
			setKey(
			getPermissionCollection(ADDCHILD_LIBRARY_SEGMENTS_PERMISSION),
			PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		ADDCHILD_PORTLET_APPLICATIONS_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.PORTLET_APPLICATIONS));
		ADDCHILD_PORTLET_APPLICATIONS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_PORTLET_APPLICATIONS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		ADDCHILD_URL_MAPPING_CONTEXTS_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.URL_MAPPING_CONTEXTS));
		ADDCHILD_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_URL_MAPPING_CONTEXTS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
                
		ADDCHILD_USERS_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.USERS));
		ADDCHILD_USERS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_USERS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		ADDCHILD_WSRP_PRODUCERS_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.WSRP_PRODUCERS));
		ADDCHILD_WSRP_PRODUCERS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_WSRP_PRODUCERS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		ADDCHILD_WEB_MODULES_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.WEB_MODULES));
		ADDCHILD_WEB_MODULES_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_WEB_MODULES_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		ADDCHILD_UDDI_REGISTRIES_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.UDDI_REGISTRIES));
		ADDCHILD_UDDI_REGISTRIES_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_UDDI_REGISTRIES_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		ADDCHILD_CREDENTIAL_VAULT_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.CREDENTIAL_VAULT));
		ADDCHILD_CREDENTIAL_VAULT_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_CREDENTIAL_VAULT_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		ADDCHILD_CONTENT_NODES_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD, 
				accessControl.getVirtualResourceOID(VirtualResources.CONTENT_NODES));
		ADDCHILD_CONTENT_NODES_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_CONTENT_NODES_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION
			);

		// Transformation applications, PSE sources and action sets get add-child permissions and
		// keyed collections here, but they are reachable only through these fields.
		ADDCHILD_TRANSFORMATION_APPLICATIONS_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD, 
				accessControl.getVirtualResourceOID(VirtualResources.TRANSFORMATION_APPLICATIONS));
		ADDCHILD_TRANSFORMATION_APPLICATIONS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_TRANSFORMATION_APPLICATIONS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION
			);

		ADDCHILD_PSE_SOURCES_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD, 
				accessControl.getVirtualResourceOID(VirtualResources.PSE_SOURCES));
		ADDCHILD_PSE_SOURCES_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_PSE_SOURCES_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION
			);
	
  		// The USERS virtual resource ends up with permissions for ADD_CHILD, DELETE, EDIT, VIEW
  		// and GRANT_ACCESS. Each of the first four has its own static collection, while
  		// GRANTACCESS_USERS_PERMISSION has none.
  		DELETE_USERS_PERMISSION =
			accessControl.createPermission(
				Action.DELETE,
				accessControl.getVirtualResourceOID(VirtualResources.USERS));
		DELETE_USERS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(DELETE_USERS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
				
  		EDIT_USERS_PERMISSION =
			accessControl.createPermission(
				Action.EDIT,
				accessControl.getVirtualResourceOID(VirtualResources.USERS));
		EDIT_USERS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(EDIT_USERS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
				
  		VIEW_USERS_PERMISSION =
			accessControl.createPermission(
				Action.VIEW,
				accessControl.getVirtualResourceOID(VirtualResources.USERS));
		VIEW_USERS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(VIEW_USERS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);				
					
		ADDCHILD_ACTION_SETS_PERMISSION =
			accessControl.createPermission(
				Action.ADD_CHILD,
				accessControl.getVirtualResourceOID(VirtualResources.ACTION_SETS));
		ADDCHILD_ACTION_SETS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(ADDCHILD_ACTION_SETS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		// Eleven entries are added below, so a capacity of 32 holds them without resizing.
		Map map = new HashMap(32);
		// Each key is the OID returned by a fresh getVirtualResourceOID call. A later lookup
		// succeeds only if the parent OID passed to get is equal under ObjectID's equals and
		// hashCode.
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.CATEGORIES), 
			ADDCHILD_CATEGORIES_PERMISSION_COLLECTION);
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.USER_GROUPS),
			ADDCHILD_USER_GROUPS_PERMISSION_COLLECTION);
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.LIBRARY_SEGMENTS),
			ADDCHILD_LIBRARY_SEGMENTS_PERMISSION_COLLECTION);
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.PORTLET_APPLICATIONS),
			ADDCHILD_PORTLET_APPLICATIONS_PERMISSION_COLLECTION);
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.URL_MAPPING_CONTEXTS),
			ADDCHILD_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION);
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.USERS),
			ADDCHILD_USERS_PERMISSION_COLLECTION);
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.WSRP_PRODUCERS),
			ADDCHILD_WSRP_PRODUCERS_PERMISSION_COLLECTION);
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.WEB_MODULES),
			ADDCHILD_WEB_MODULES_PERMISSION_COLLECTION);
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.UDDI_REGISTRIES),
			ADDCHILD_UDDI_REGISTRIES_PERMISSION_COLLECTION);
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.CREDENTIAL_VAULT),
			ADDCHILD_CREDENTIAL_VAULT_PERMISSION_COLLECTION);
		map.put(
			accessControl.getVirtualResourceOID(VirtualResources.CONTENT_NODES),
			ADDCHILD_CONTENT_NODES_PERMISSION_COLLECTION);
		
		// The map is wrapped as unmodifiable, so subclasses can read ADD_CHILD_PERMISSIONS but
		// cannot add entries after construction. Wrapping transformation applications, PSE sources
		// and action sets would mean adding them to the map above before this line.
		ADD_CHILD_PERMISSIONS = Collections.unmodifiableMap(map);

		// Portal settings get separate EDIT and VIEW collections, each holding exactly one
		// permission.
		EDIT_PORTALSETTINGS_PERMISSION =
			accessControl.createPermission(
				Action.EDIT,
				accessControl.getVirtualResourceOID(VirtualResources.PORTAL_SETTINGS));
		EDIT_PORTALSETTINGS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(EDIT_PORTALSETTINGS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		VIEW_PORTALSETTINGS_PERMISSION =
			accessControl.createPermission(
				Action.VIEW,
				accessControl.getVirtualResourceOID(VirtualResources.PORTAL_SETTINGS));
		VIEW_PORTALSETTINGS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(VIEW_PORTALSETTINGS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		// Event handlers are guarded by the GRANT_ACCESS action on the EVENT_HANDLERS virtual
		// resource, not by EDIT.
		MANAGE_EVENTHANDLERS_PERMISSION =
			accessControl.createPermission(
				Action.GRANT_ACCESS,
				accessControl.getVirtualResourceOID(VirtualResources.EVENT_HANDLERS));
		MANAGE_EVENTHANDLERS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(MANAGE_EVENTHANDLERS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		// Both WSRP_EXPORT collections target the same virtual resource OID and differ only in the
		// action, EDIT or DELETE.
		EDIT_WSRP_EPORT_PERMISSION =
			accessControl.createPermission(
				Action.EDIT,
				accessControl.getVirtualResourceOID(VirtualResources.WSRP_EXPORT));
		EDIT_WSRP_EPORT_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(EDIT_WSRP_EPORT_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		DELETE_WSRP_EPORT_PERMISSION =
			accessControl.createPermission(
				Action.DELETE,
				accessControl.getVirtualResourceOID(VirtualResources.WSRP_EXPORT));
		DELETE_WSRP_EPORT_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(DELETE_WSRP_EPORT_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		// WSRP_PRODUCERS is used twice: ADD_CHILD above, which also goes into the add-child map,
		// and EDIT here.
		EDIT_WSRP_PRODUCERS_PERMISSION =
			accessControl.createPermission(
				Action.EDIT,
				accessControl.getVirtualResourceOID(VirtualResources.WSRP_PRODUCERS));
		EDIT_WSRP_PRODUCERS_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(EDIT_WSRP_PRODUCERS_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		// Built with Action.EDIT on the XML_ACCESS virtual resource. It gets no single-permission
		// collection and is used only in the combined collection assigned further down.
		EXECUTE_XMLACCESS_PERMISSION = accessControl.createPermission(
		            Action.EDIT,
					accessControl.getVirtualResourceOID(VirtualResources.XML_ACCESS));

		// Populate the grant access Permissions and PermissionCollections
		GRANTACCESS_USERS_PERMISSION =
			accessControl.createPermission(
				Action.GRANT_ACCESS,
				accessControl.getVirtualResourceOID(VirtualResources.USERS));

		// GRANTACCESS_PORTAL_PERMISSION is shared by three collections: portal only, portal plus
		// external access control, and XML access plus portal. So it must be created before any of
		// them.
		GRANTACCESS_PORTAL_PERMISSION =
			accessControl.createPermission(
				Action.GRANT_ACCESS,
				accessControl.getVirtualResourceOID(VirtualResources.PORTAL));

		GRANTACCESS_EXTERNAL_ACL_PERMISSION =
			accessControl.createPermission(
				Action.GRANT_ACCESS,
				accessControl.getVirtualResourceOID(VirtualResources.EXTERNAL_ACCESS_CONTROL));

		GRANTACCESS_PORTAL_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(GRANTACCESS_PORTAL_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		// A two-element collection built from the portal and external access control GRANT_ACCESS
		// permissions, in that order.
		GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION =
			setKey(
				getPermissionCollection(GRANTACCESS_PORTAL_PERMISSION, GRANTACCESS_EXTERNAL_ACL_PERMISSION),
				PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		// This has to stay after GRANTACCESS_PORTAL_PERMISSION is assigned. If it were moved
		// earlier, getPermissionCollection would add a null in its place.
		EXECUTE_XMLACCESS_PERMISSION_COLLECTION =
			setKey(
					getPermissionCollection(EXECUTE_XMLACCESS_PERMISSION, GRANTACCESS_PORTAL_PERMISSION),
					PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);


		// Populate other Permissions
		EDIT_MARKUPS =
			accessControl.createPermission(
				Action.EDIT,
				accessControl.getVirtualResourceOID(VirtualResources.MARKUPS));

		// URL mapping contexts and VP URL mappings each get an EDIT and a DELETE collection, four
		// keyed collections in all. The ADD_CHILD collection for URL mapping contexts is built
		// earlier with the other add-child entries.
		EDIT_URL_MAPPING_CONTEXTS_PERMISSION = 
			accessControl.createPermission(
				Action.EDIT,
				accessControl.getVirtualResourceOID(VirtualResources.URL_MAPPING_CONTEXTS));
        EDIT_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION =
            setKey(
                getPermissionCollection(EDIT_URL_MAPPING_CONTEXTS_PERMISSION),
                PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
                
        EDIT_VP_URL_MAPPING_CONTEXTS_PERMISSION = 
            accessControl.createPermission(
                Action.EDIT,
                accessControl.getVirtualResourceOID(VirtualResources.VP_URL_MAPPINGS));
        EDIT_VP_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION =
            setKey(
                getPermissionCollection(EDIT_VP_URL_MAPPING_CONTEXTS_PERMISSION),
                PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
        
        DELETE_URL_MAPPING_CONTEXTS_PERMISSION = 
            accessControl.createPermission(
                Action.DELETE,
                accessControl.getVirtualResourceOID(VirtualResources.URL_MAPPING_CONTEXTS));
        DELETE_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION =
            setKey(
                getPermissionCollection(DELETE_URL_MAPPING_CONTEXTS_PERMISSION),
                PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
                
        DELETE_VP_URL_MAPPING_CONTEXTS_PERMISSION = 
            accessControl.createPermission(
                Action.DELETE,
                accessControl.getVirtualResourceOID(VirtualResources.VP_URL_MAPPINGS));
        DELETE_VP_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION =
            setKey(
                getPermissionCollection(DELETE_VP_URL_MAPPING_CONTEXTS_PERMISSION),
                PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
                

		// Created only after every static collection exists. Subclass constructors run after this
		// line, so they can already call getCachedPermissionCollection.
		cacheManager = new PermissionCollectionCacheManager();
	}

	/**
	 * Reads the private flag of the protected resource stored under this external ID. An
	 * AuthorizationDataException is turned into false, so a false result does not tell the caller
	 * whether the resource is public or the lookup failed.
	 */
	protected boolean isResourcePrivate(ObjectID resourceID) {
		ResourceManager resourceManager = AccessControlDataManagement.getResourceManager();
		try {
			ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(resourceID);
			return protRes.isPrivate();
		}
		catch(AuthorizationDataException e ) {
			return false;
		}
	}
	
	/**
	 * Same lookup as isResourcePrivate, but it returns the externalized flag. A failed lookup
	 * again answers false rather than propagating the exception.
	 */
	protected boolean isResourceExternalized(ObjectID resourceID) {
			ResourceManager resourceManager = AccessControlDataManagement.getResourceManager();
			try {
				ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(resourceID);
				return protRes.isExternalized();
			}
			catch(AuthorizationDataException e ) {
				return false;
			}
		}
	
  /**
   * The cache is looked up by resource ID and pcKey only, not by action. For example, a first call
   * with VIEW, resource R and key K misses, builds a VIEW collection for R, keys it K and stores
   * it. A later call with EDIT, R and K then returns that same VIEW collection, so each pcKey must
   * stand for exactly one action.
   */
  protected PermissionCollection getCachedPermissionCollection(Action action, ObjectID resourceID,
      PermissionCollectionKey pcKey) {
    PermissionCollection res = cacheManager.getPermissionCollection(resourceID, pcKey);
    if (res == null) {
    	// On a miss, the new collection is keyed before it is stored, so the object held in the
    	// cache already carries pcKey.
    	res = setKey(getPermissionCollection(action, resourceID ), pcKey);
      	cacheManager.putPermissionCollection(resourceID, pcKey, res);
    }
    return res;
  }

    /**
     * Puts the key into the collection through the PermissionCollectionImpl cast and then marks it
     * read-only. It returns the same object, which lets callers wrap a builder call in one
     * expression. Any collection passed in must be a PermissionCollectionImpl, or the cast throws
     * ClassCastException.
     */
    protected PermissionCollection setKey(PermissionCollection pc, PermissionCollectionKey pcKey) {
        ((PermissionCollectionImpl) pc).setKey(pcKey);
        pc.setReadOnly();
        return pc;
    }


}
