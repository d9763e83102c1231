package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.UDDIRegistryPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

/**
 * Provides accessors to create permissions related to UDDIPermissions
 */
public class UDDIRegistryPermissionFactoryImpl extends BasePermissionFactoryImpl 
	implements UDDIRegistryPermissionFactory {
	    
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
		                                    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		                                    "US Government Users Restricted Rights - Use, duplication or disclosure " +
		                                    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * 
	 * @return a PermissionCollection with addChild permission to 'child' uddi registries
	 */
    public PermissionCollection getCreateUDDIRegistryPermissions() {
        // This is a shared inherited collection. Creating a registry is checked as add-child on
        // UDDI registries, with no ObjectID involved.
        return ADDCHILD_UDDI_REGISTRIES_PERMISSION_COLLECTION;
    }

    /**
	 * Deleting a UDDI Registry entry requires Edit permission.
	 * 
	 * @return DeleteUddiRegistryPermissions with operation Edit on
	 *         the given ObjectID.
	 */
    public PermissionCollection getDeleteUDDIRegistryEntryPermissions(
    	ObjectID uddiRegistryEntryID) {
        // Deleting an entry is gated by EDIT on the entry. Deleting a whole registry checks DELETE
        // instead.
        return getPermissionCollection(Action.EDIT, uddiRegistryEntryID);
    }

    /**
	 * Delete a UDDI Registry requires Delete permission on the UDDI Registry
	 * instance.
	 * 
	 * @return DeleteUddiRegistryPermissions with operation Delete on
	 *         UddiRegistryObjectID
	 */
    public PermissionCollection getDeleteUDDIRegistryPermissions(
    	ObjectID uddiRegistryID) {
        // DELETE is checked on the registry object alone.
        return getPermissionCollection(Action.DELETE, uddiRegistryID);
    }
	
	/**
	 * 
	 * @return EditUddiRegistryPermissions with operation Edit on
	 *         UddiRegistryObjectID
	 */
    public PermissionCollection getEditUDDIRegistryPermissions(
    	ObjectID uddiRegistryID) {
        return getPermissionCollection(Action.EDIT, uddiRegistryID);
    }

    /**
	 * Publishing to a UDDI Registry requires EDIT permission on
	 * the target UDDI Registry.
	 * 
	 * @return PublishToUddiPermissions with operation Edit on
	 *         UddiRegistryObjectID
	 */
    public PermissionCollection getPublishToUDDIRegistryPermissions(
    	ObjectID uddiRegistryID) {
        // Publishing to a registry and editing it require the identical check, EDIT on the
        // registry.
        return getPermissionCollection(Action.EDIT, uddiRegistryID);
    }

}
