/*
 * Builds permission collections for user management on top of the inherited accessControl. Create
 * and delete return collections inherited from the base class, while the edit, view and
 * change-access-rights methods each build a new collection holding one permission for the given
 * user ID and mark it read-only.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.UserPermissionFactory;

public class UserPermissionFactoryImpl extends BasePermissionFactoryImpl implements UserPermissionFactory {

    // Constructor
    
    public UserPermissionFactoryImpl() {
    	super();
    }
	
    // Helper methods for creating permission collections
    
    public PermissionCollection getCreateUserPermissions() {
        // Returns the same inherited collection on every call rather than building a new one; the
        // delete method works the same way.
        return ADDCHILD_USERS_PERMISSION_COLLECTION;
    }
    
    public PermissionCollection getDeleteUserPermissions() {
        return DELETE_USERS_PERMISSION_COLLECTION;
    }
    
    public PermissionCollection getEditUserPermissions(ObjectID userID) {
        // A fresh collection is built on each call, so callers never share it, unlike the create
        // and delete collections.
        PermissionCollection permissionCollection =
            accessControl.createPermissionCollection();
        permissionCollection.add(
            accessControl
                .createPermission(Action.EDIT, userID));
        // setReadOnly runs only after the single permission is added, following the same order in
        // all three builder methods.
        permissionCollection.setReadOnly();
        return permissionCollection;
    }
    
    public PermissionCollection getViewUserPermissions(ObjectID userID) {
        PermissionCollection permissionCollection =
            accessControl.createPermissionCollection();
        permissionCollection.add(
            accessControl
                .createPermission(Action.VIEW, userID));
        permissionCollection.setReadOnly();
        return permissionCollection;
    }
    
    public PermissionCollection getChangeAccessRightsForUserPermissions(ObjectID userID) {
        PermissionCollection permissionCollection =
            accessControl.createPermissionCollection();
        permissionCollection.add(
            accessControl
                .createPermission(Action.DELEGATE, userID));
        permissionCollection.setReadOnly();
        return permissionCollection;
    }
    
}
