/*
 * Builds, once per instance, the fixed permissions that guard portal-wide virtual resources, such
 * as users, categories, portal settings and WSRP producers, and wraps most of them in locked
 * permission collections tagged with the static collection key. The constructor fills all of these
 * fields. It relies on the accessControl field initializer having already run, and it must create
 * a permission before any collection that contains it. The add-child collections are also indexed
 * by virtual resource ID, so getAddRootChildPermission can turn a resource type into the
 * collection for its default parent. Helper methods build locked collections on demand and read a
 * protected resource's private and externalized flags.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructor is protected, so only subclasses and code in this package can create an
 * instance; every field below is set by the time it returns.
 */
public class BasePermissionFactoryImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected static final String ID = "";
	//PermissionFactory members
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

	/**
	 * These five are private, so code outside this class reaches them only through the collections
	 * the constructor builds from them; EXECUTE_XMLACCESS_PERMISSION has no collection of its own
	 * and is always paired with the portal grant-access permission.
	 */
	private Permission EXECUTE_XMLACCESS_PERMISSION;
	private Permission DELETE_USERS_PERMISSION;
	private Permission EDIT_USERS_PERMISSION;
	private Permission VIEW_USERS_PERMISSION;
	private Permission ADDCHILD_ACTION_SETS_PERMISSION;
	
	
	
	//PermissionCollectionFactory members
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

	/**
	 * Each collection in this group holds one permission, except
	 * EXECUTE_XMLACCESS_PERMISSION_COLLECTION, which holds edit on the XML access resource plus
	 * grant-access on the portal resource.
	 */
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

	
	
	//maps virtual parent resource IDs to their add-child permission collections
	protected Map ADD_CHILD_PERMISSIONS;
	/**
	 * Grant-access on the users, portal and external access control resources; the users one gets
	 * no collection, while the other two are combined below.
	 */
	protected Permission GRANTACCESS_USERS_PERMISSION;
	protected Permission GRANTACCESS_PORTAL_PERMISSION;
	protected Permission GRANTACCESS_EXTERNAL_ACL_PERMISSION;
	/**
	 * The portal grant-access permission alone; the next field holds it together with the external
	 * access control grant-access permission.
	 */
	protected PermissionCollection GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
	protected PermissionCollection GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION;
	
	//PtMarkup edit
	protected Permission EDIT_MARKUPS;
	//local reference to the access control service
	protected AccessControl accessControl = ACManager.getAccessControl();

	/**
	 * Creates a fresh one-permission collection for any action and resource, then locks it. The
	 * permission comes from ACManager.getAccessControl() and the collection from the accessControl
	 * field. Unlike the constructor's collections, the result carries no key.
	 */
	protected PermissionCollection getPermissionCollection(Action action, ObjectID objectId) {
		PermissionCollection permissionCollection = accessControl.createPermissionCollection();
		permissionCollection.add(ACManager.getAccessControl().createPermission(action, objectId));
		permissionCollection.setReadOnly();
		return permissionCollection;
	}

    /**
     * Wraps an already created permission; the constructor passes each permission field through
     * here and then through setKey.
     */
    protected PermissionCollection getPermissionCollection(Permission permission) {
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(permission);
        permissionCollection.setReadOnly();
        return permissionCollection;
    }

	/**
	 * Adds the two permissions in the order given; the constructor uses it to combine the portal
	 * grant-access permission with another permission.
	 */
	protected PermissionCollection getPermissionCollection(Permission permission1, Permission permission2) {
		PermissionCollection permissionCollection = accessControl.createPermissionCollection();
		permissionCollection.add(permission1);
		permissionCollection.add(permission2);
		permissionCollection.setReadOnly();
		return permissionCollection;
	}

	/**
	 * Adds the permissions in array order. An empty array gives an empty locked collection, and a
	 * null array throws NullPointerException at permissions.length. Setting permissions to null
	 * only clears the local parameter, so the caller's array stays as it was.
	 */
	protected PermissionCollection getPermissionCollection(Permission[] permissions) {
		PermissionCollection permissionCollection = accessControl.createPermissionCollection();
		for (int i=0; i<permissions.length; i++) {
		    permissionCollection.add(permissions[i]);
		}
		permissions = null;
		permissionCollection.setReadOnly();
		return permissionCollection;
	}		

	/**
	 * Asks the resource manager for the virtual default parent of the type, then looks that ID up
	 * in the map the constructor built. Keys are compared with equals, so the returned parent need
	 * only equal one of the eleven stored IDs. Any parent without an entry, null included, yields
	 * null from the map and ends in IllegalArgumentException, so callers never receive null.
	 */
	protected PermissionCollection getAddRootChildPermission(ResourceType type) {
		ObjectID parent = AccessControlDataManagement.getResourceManager().getVirtualDefaultParent(type);
		PermissionCollection pc = (PermissionCollection) ADD_CHILD_PERMISSIONS.get(parent);
		if (pc == null) {
			throw new IllegalArgumentException("No default parent available for resource type: "+type);
		}
		return pc;
	}
	
	/**
	 * Builds a new locked collection on each call, holding grant-access on just the given
	 * resource, with no key.
	 */
	public PermissionCollection getChangeAccessRightsPermissions(ObjectID resourceId) {
		return getPermissionCollection(Action.GRANT_ACCESS, resourceId);
	}

	/**
	 * Each permission is created and then wrapped, and every collection goes through setKey so it
	 * carries STATIC_PERMISSION_COLLECTION. The map below is keyed by fresh getVirtualResourceOID
	 * calls, so later lookups depend on ObjectID equality, not on the same instances.
	 */
	protected BasePermissionFactoryImpl() {
		ADDCHILD_CATEGORIES_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.CATEGORIES));
		ADDCHILD_CATEGORIES_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_CATEGORIES_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION );
		ADDCHILD_USER_GROUPS_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.USER_GROUPS));
		ADDCHILD_USER_GROUPS_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_USER_GROUPS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION );
		ADDCHILD_LIBRARY_SEGMENTS_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.LIBRARY_SEGMENTS));
		ADDCHILD_LIBRARY_SEGMENTS_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_LIBRARY_SEGMENTS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION );
		ADDCHILD_PORTLET_APPLICATIONS_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.PORTLET_APPLICATIONS));
		ADDCHILD_PORTLET_APPLICATIONS_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_PORTLET_APPLICATIONS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION );
		ADDCHILD_URL_MAPPING_CONTEXTS_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.URL_MAPPING_CONTEXTS));
		ADDCHILD_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_URL_MAPPING_CONTEXTS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION );
		ADDCHILD_USERS_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.USERS));
		ADDCHILD_USERS_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_USERS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		ADDCHILD_WSRP_PRODUCERS_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.WSRP_PRODUCERS));
		ADDCHILD_WSRP_PRODUCERS_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_WSRP_PRODUCERS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION );
		ADDCHILD_WEB_MODULES_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.WEB_MODULES));
		ADDCHILD_WEB_MODULES_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_WEB_MODULES_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION );
		ADDCHILD_UDDI_REGISTRIES_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.UDDI_REGISTRIES));
		ADDCHILD_UDDI_REGISTRIES_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_UDDI_REGISTRIES_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION );
		ADDCHILD_CREDENTIAL_VAULT_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.CREDENTIAL_VAULT));
		ADDCHILD_CREDENTIAL_VAULT_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_CREDENTIAL_VAULT_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		ADDCHILD_CONTENT_NODES_PERMISSION = accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.CONTENT_NODES));
		ADDCHILD_CONTENT_NODES_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_CONTENT_NODES_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION );
	    // The users resource also gets delete, edit and view permissions, each in its own
	    // collection; grant-access on users is created further down and gets no collection.
	    DELETE_USERS_PERMISSION = accessControl.createPermission(Action.DELETE, accessControl.getVirtualResourceOID(VirtualResources.USERS));
		DELETE_USERS_PERMISSION_COLLECTION = setKey( getPermissionCollection(DELETE_USERS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
	    EDIT_USERS_PERMISSION = accessControl.createPermission(Action.EDIT, accessControl.getVirtualResourceOID(VirtualResources.USERS));
		EDIT_USERS_PERMISSION_COLLECTION = setKey( getPermissionCollection(EDIT_USERS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
	    VIEW_USERS_PERMISSION = accessControl.createPermission(Action.VIEW, accessControl.getVirtualResourceOID(VirtualResources.USERS));
		VIEW_USERS_PERMISSION_COLLECTION = setKey( getPermissionCollection(VIEW_USERS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		ADDCHILD_ACTION_SETS_PERMISSION=accessControl.createPermission(Action.ADD_CHILD, accessControl.getVirtualResourceOID(VirtualResources.ACTION_SETS));
		ADDCHILD_ACTION_SETS_PERMISSION_COLLECTION = setKey( getPermissionCollection(ADDCHILD_ACTION_SETS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		
		// Eleven entries in a map of capacity 32 stay under the default resize threshold of 24, so no
		// rehash happens while filling it.
		Map map = new HashMap(32);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.CATEGORIES), ADDCHILD_CATEGORIES_PERMISSION_COLLECTION);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.USER_GROUPS), ADDCHILD_USER_GROUPS_PERMISSION_COLLECTION);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.LIBRARY_SEGMENTS), ADDCHILD_LIBRARY_SEGMENTS_PERMISSION_COLLECTION);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.PORTLET_APPLICATIONS), ADDCHILD_PORTLET_APPLICATIONS_PERMISSION_COLLECTION);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.URL_MAPPING_CONTEXTS), ADDCHILD_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.USERS), ADDCHILD_USERS_PERMISSION_COLLECTION);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.WSRP_PRODUCERS), ADDCHILD_WSRP_PRODUCERS_PERMISSION_COLLECTION);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.WEB_MODULES), ADDCHILD_WEB_MODULES_PERMISSION_COLLECTION);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.UDDI_REGISTRIES), ADDCHILD_UDDI_REGISTRIES_PERMISSION_COLLECTION);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.CREDENTIAL_VAULT), ADDCHILD_CREDENTIAL_VAULT_PERMISSION_COLLECTION);
		map.put(accessControl.getVirtualResourceOID(VirtualResources.CONTENT_NODES), ADDCHILD_CONTENT_NODES_PERMISSION_COLLECTION);
		
		// The map is read-only once published, so every add-child root lookup is fixed when the
		// constructor ends. Action sets have an add-child collection but no entry here, so a
		// default parent of action sets makes getAddRootChildPermission throw.
		ADD_CHILD_PERMISSIONS = Collections.unmodifiableMap(map);

		// None of the settings, event handler, WSRP or XML access collections go into the
		// add-child map, so getAddRootChildPermission never returns them.
		EDIT_PORTALSETTINGS_PERMISSION = accessControl.createPermission(Action.EDIT, accessControl.getVirtualResourceOID(VirtualResources.PORTAL_SETTINGS));
		EDIT_PORTALSETTINGS_PERMISSION_COLLECTION = setKey( getPermissionCollection(EDIT_PORTALSETTINGS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		VIEW_PORTALSETTINGS_PERMISSION = accessControl.createPermission(Action.VIEW, accessControl.getVirtualResourceOID(VirtualResources.PORTAL_SETTINGS));
		VIEW_PORTALSETTINGS_PERMISSION_COLLECTION = setKey( getPermissionCollection(VIEW_PORTALSETTINGS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		// Managing event handlers is expressed as grant-access on the event handlers resource, not
		// as edit.
		MANAGE_EVENTHANDLERS_PERMISSION = accessControl.createPermission(Action.GRANT_ACCESS, accessControl.getVirtualResourceOID(VirtualResources.EVENT_HANDLERS));
		MANAGE_EVENTHANDLERS_PERMISSION_COLLECTION = setKey( getPermissionCollection(MANAGE_EVENTHANDLERS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		EDIT_WSRP_EPORT_PERMISSION = accessControl.createPermission(Action.EDIT, accessControl.getVirtualResourceOID(VirtualResources.WSRP_EXPORT));
		EDIT_WSRP_EPORT_PERMISSION_COLLECTION = setKey( getPermissionCollection(EDIT_WSRP_EPORT_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		DELETE_WSRP_EPORT_PERMISSION = accessControl.createPermission(Action.DELETE, accessControl.getVirtualResourceOID(VirtualResources.WSRP_EXPORT));
		DELETE_WSRP_EPORT_PERMISSION_COLLECTION = setKey( getPermissionCollection(DELETE_WSRP_EPORT_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		EDIT_WSRP_PRODUCERS_PERMISSION = accessControl.createPermission(Action.EDIT, accessControl.getVirtualResourceOID(VirtualResources.WSRP_PRODUCERS));
		EDIT_WSRP_PRODUCERS_PERMISSION_COLLECTION = setKey( getPermissionCollection(EDIT_WSRP_PRODUCERS_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		EXECUTE_XMLACCESS_PERMISSION = accessControl.createPermission(Action.EDIT, accessControl.getVirtualResourceOID(VirtualResources.XML_ACCESS));
		// These three grant-access permissions have to be created before the combined collections
		// below; moving those collection lines above this point would hand the helpers a field
		// that is still unset.
		GRANTACCESS_USERS_PERMISSION = accessControl.createPermission(Action.GRANT_ACCESS, accessControl.getVirtualResourceOID(VirtualResources.USERS));
		GRANTACCESS_PORTAL_PERMISSION = accessControl.createPermission(Action.GRANT_ACCESS, accessControl.getVirtualResourceOID(VirtualResources.PORTAL));
		GRANTACCESS_EXTERNAL_ACL_PERMISSION = accessControl.createPermission(Action.GRANT_ACCESS, accessControl.getVirtualResourceOID(VirtualResources.EXTERNAL_ACCESS_CONTROL));
		GRANTACCESS_PORTAL_PERMISSION_COLLECTION = setKey(getPermissionCollection(GRANTACCESS_PORTAL_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION = 
		    setKey( getPermissionCollection(GRANTACCESS_PORTAL_PERMISSION, GRANTACCESS_EXTERNAL_ACL_PERMISSION), PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);
		// Combines edit on the XML access resource with grant-access on the portal, so this line
		// must stay after both GRANTACCESS_PORTAL_PERMISSION and EXECUTE_XMLACCESS_PERMISSION are
		// assigned.
		EXECUTE_XMLACCESS_PERMISSION_COLLECTION = setKey( getPermissionCollection(EXECUTE_XMLACCESS_PERMISSION, GRANTACCESS_PORTAL_PERMISSION),PermissionCollectionKey.STATIC_PERMISSION_COLLECTION);

		// Built last and given no collection; a caller that needs one must wrap it itself, for
		// example with getPermissionCollection(EDIT_MARKUPS).
		EDIT_MARKUPS = accessControl.createPermission(Action.EDIT, accessControl.getVirtualResourceOID(VirtualResources.MARKUPS));
	}

	/**
	 * Fetches the protected resource by its external ID and returns its private flag. An
	 * AuthorizationDataException from the lookup or the flag read is not passed on; it yields
	 * false, the same answer as a resource that is not private.
	 */
	protected boolean isResourcePrivate(ObjectID resourceID) {
	    ResourceManager resourceManager = AccessControlDataManagement.getResourceManager();
	    try {
		    ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(resourceID);
		    return protRes.isPrivate();
	    }
	    catch (AuthorizationDataException e) {
	        return false;
	    }
	}
	
	/**
	 * Does its own lookup, separate from isResourcePrivate, so asking both questions fetches the
	 * resource twice; an AuthorizationDataException likewise yields false.
	 */
	protected boolean isResourceExternalized(ObjectID resourceID) {
	    ResourceManager resourceManager = AccessControlDataManagement.getResourceManager();
	    try {
		    ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(resourceID);
		    return protRes.isExternalized();
	    }
	    catch (AuthorizationDataException e) {
	        return false;
	    }
	}
	
	/**
	 * Casts to PermissionCollectionImpl, so any other PermissionCollection class throws
	 * ClassCastException here. The key is set first and the collection is locked afterwards. The
	 * same instance comes back, which lets the constructor wrap a getPermissionCollection call
	 * inline; there, the collection is already locked before the key is set.
	 */
	protected PermissionCollection setKey( PermissionCollection pc, PermissionCollectionKey key ) {
		((PermissionCollectionImpl) pc).setKey(key);
		pc.setReadOnly();
		return pc;
	}
}
