package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.UDDIRegistryPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

/**
 * Implementation of the PermissionCollectionFactory for UDDIRegistries
 */
public class UDDIRegistryPermissionFactoryImpl extends BasePermissionFactoryImpl implements UDDIRegistryPermissionFactory {

	private static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$ 
										   + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " //$NON-NLS-1$
										   + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
										   + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  
	/**
	 * Constructor
	 */
	public UDDIRegistryPermissionFactoryImpl() {
		super();
	}

	/**
	 * Returns a permission object to add a UDDIRegistry.
	 * Note that this may return the same PermissionCollection object every time
	 * so it is the responsibility of the caller not to modify it.
	 * @return The permission collection
	 */
	public PermissionCollection getCreateUDDIRegistryPermissions() {
		// Returns the collection the base class built once, so every caller receives the same
		// collection.
		return ADDCHILD_UDDI_REGISTRIES_PERMISSION_COLLECTION;
	}

	/**
	 * Returns a permission object to delete UDDI Registry entries.
	 * @return The permission collection
	 */
	public PermissionCollection getDeleteUDDIRegistryEntryPermissions(ObjectID uddiRegistryId) {
		// Deleting entries needs only EDIT on the registry. DELETE is reserved for removing the
		// registry itself. The result is returned without a key.
		return getPermissionCollection(Action.EDIT, uddiRegistryId);
	}
	
	/**
	 * Returns a permission object to delete a UDDIRegistry.
	 * @param uddiRegistryId the id of the UDDI Registry.
	 * @return The permission collection
	 */
	public PermissionCollection getDeleteUDDIRegistryPermissions(ObjectID uddiRegistryId) {
		return getPermissionCollection(Action.DELETE, uddiRegistryId);
	}
  
	/**
	 * Returns a permission object to change a UDDIRegistry
	 * @param uddiRegistryId the id of the UDDI Registry.
	 * @return The permission collection
	 */
	public PermissionCollection getEditUDDIRegistryPermissions(ObjectID uddiRegistryId) {
		return getPermissionCollection(Action.EDIT, uddiRegistryId);
	}

	/**
	 * Returns a permission object to publish to a UDDIRegistry
	 * @param uddiRegistryId the id of the UDDI Registry.
	 * @return The permission collection
	 */
	public PermissionCollection getPublishToUDDIRegistryPermissions(ObjectID uddiRegistryId) {
		// Publishing also maps to EDIT, so any holder of EDIT on the registry may publish to it.
		return getPermissionCollection(Action.EDIT, uddiRegistryId);
	}
    
}
