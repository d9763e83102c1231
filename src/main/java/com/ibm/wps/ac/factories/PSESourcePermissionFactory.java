package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Permission factory for P8 PSE stores.
 * 
 */
public interface PSESourcePermissionFactory extends BasePermissionFactory {

    // Create permission
    public PermissionCollection getCreatePSESourcePermissions();

    // View permission
    public PermissionCollection getViewPSESourcePermissions(ObjectID pseStoreId);

    // Use permission
    public PermissionCollection getUsePSESourcePermissions(ObjectID pseStoreId);

    // Edit permission
    public PermissionCollection getEditPSESourcePermissions(ObjectID pseStoreId);

    // Delete permission
    public PermissionCollection getDeletePSESourcePermissions(ObjectID pseStoreId);
}
