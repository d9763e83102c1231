package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.URLMappingPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

/**
 * Implementation of the URLMAppings PermissionFactory
 */
public class URLMappingPermissionFactoryImpl extends BasePermissionFactoryImpl implements URLMappingPermissionFactory {

	private static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$ 
										   + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " //$NON-NLS-1$
										   + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
										   + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Compared against the lower-cased unique name, so this prefix must itself stay lower case.
	 * The trailing dot is part of the match.
	 */
	private static final String VP_MAPPING_STRING = "wps.vp."; //$NON-NLS-1$
	
	/**
	 * Constructor
	 */
	public URLMappingPermissionFactoryImpl() {
		super();
	}

	/**
	 * Returns a permission object to add a URL mapping context.
	 * Note that this may return the same PermissionCollection object every time
	 * so it is the responsibility of the caller not to modify it.
	 * @param parentURLMappingContextId the id of the parent URL mapping context
	 * into which to add the child mapping
	 * @return The permission collection
	 */
	public PermissionCollection getCreateURLMappingContextPermissions(ObjectID parentURLMappingContextId) {
		// A null parent means the context goes under the root. The root-child permission for URL
		// mapping contexts is returned then, instead of ADD_CHILD on a parent.
		if (parentURLMappingContextId == null) {
			// You are adding a context to the root
			return getAddRootChildPermission(ResourceType.URL_MAPPING_CONTEXT);
		} else {
 			return setKey(getPermissionCollection(accessControl.createPermission(Action.ADD_CHILD, parentURLMappingContextId)), PermissionCollectionKey.CREATE_URL_MAPPING);
		}
	}
	
	/**
	 * Returns a permission object to delete a URL mapping context.
	 * @param urlMappingContextId the id of the URL mapping context.
	 * @return The permission collection
	 */
	public PermissionCollection getDeleteURLMappingContextPermissions(ObjectID urlMappingContextId) {
		// VP mappings return a fixed collection that does not involve this ID, and they are
		// checked before the per-context DELETE.
		if (isVPMapping(urlMappingContextId)) {
			return DELETE_VP_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION;
		}
		return setKey(getPermissionCollection(Action.DELETE, urlMappingContextId), PermissionCollectionKey.DELETE_URL_MAPPING);
	}
  
	/**
	 * Returns a permission object to change a URL mapping context.
	 * This only pertains to the name and description of the context and
	 * does not involve the content of the context or any sub transformers.
	 * @param urlMappingContextId the id of the URL mapping context.
	 * @return The permission collection
	 */
	public PermissionCollection getEditURLMappingContextPermissions(ObjectID urlMappingContextId) {
		// VP mappings return a fixed collection here too, rather than EDIT on this context.
		if (isVPMapping(urlMappingContextId)) {
			return EDIT_VP_URL_MAPPING_CONTEXTS_PERMISSION_COLLECTION;
		}	
		return setKey(getPermissionCollection(Action.EDIT, urlMappingContextId), PermissionCollectionKey.EDIT_URL_MAPPING);
	}

	/**
	 * Returns a permission object to change assign a URL mapping to a resource (page, portlet etc)
	 * @param urlMappingContextId The id of the URL mapping context.
	 * @param assignedResourceId The id of the resource receiving the mapping.
	 * @return The permission collection
	 */
	public PermissionCollection getAssignURLMappingPermissions(ObjectID urlMappingContextId, ObjectID assignedResourceId) {
		// if it's a U-VP mapper, we require permission, other than EDIT.
		if (isVPMapping(urlMappingContextId)) {
			// VIEW permission is requested against the assignedResource for 
			// UVP Mappers.
			return setKey(getPermissionCollection(EDIT_VP_URL_MAPPING_CONTEXTS_PERMISSION, ACManager.getAccessControl().createPermission(Action.VIEW, assignedResourceId)), PermissionCollectionKey.ASSIGN_VP_URL_MAPPING);
		}
		// An ordinary mapping needs EDIT on the context plus VIEW on the resource receiving it.
		return setKey(getPermissionCollection(ACManager.getAccessControl().createPermission(Action.EDIT, urlMappingContextId),
										      ACManager.getAccessControl().createPermission(Action.VIEW, assignedResourceId)), PermissionCollectionKey.ASSIGN_URL_MAPPING);
	}
	
	/**
	 * Returns a permission object to traverse into a URL mapping context.
	 * @param urlMappingContextId the id of the URL mapping context.
	 * @return The permission collection
	 */
	public PermissionCollection getTraverseURLMappingContextPermissions(ObjectID urlMappingContextId) {
		return setKey(getPermissionCollection(ACManager.getAccessControl().createPermission(Action.TRAVERSE, urlMappingContextId)), PermissionCollectionKey.TRAVERSE_URL_MAPPING);
	}

	/**
	 * Returns a permission object to display a URL mapping context.
	 * @param urlMappingContextId the id of the URL mapping context.
	 * @return The permission collection
	 */
	public PermissionCollection getDisplayURLMappingContextPermissions(ObjectID urlMappingContextId) {
		return setKey(getPermissionCollection(ACManager.getAccessControl().createPermission(Action.VIEW, urlMappingContextId)), PermissionCollectionKey.VIEW_URL_MAPPING);
	}
	
	/**
	 * Determine whether mapping is a 'VP' mapping (as opposed to a 'U' mapping).
	 * @return <code>true</code> if mapping is a 'VP' mapping, <code>false</code> otherwise.
	 */
	private boolean isVPMapping(ObjectID mappingID) {
		// a mapping is a VP mapping if its unique name starts with wps.vp. (ignoring case)
		String uniqueName = mappingID.getUniqueName();
		// mappingID must be non-null, but a null unique name simply means the mapping is not a VP
		// mapping. Example: "WPS.VP.Home" lower-cases to "wps.vp.home" and matches, while
		// "wps.vphome" lacks the dot and does not.
		if (uniqueName != null && uniqueName.toLowerCase().startsWith(VP_MAPPING_STRING)) {
			return true;
		}
		return false;
	}
	
}
