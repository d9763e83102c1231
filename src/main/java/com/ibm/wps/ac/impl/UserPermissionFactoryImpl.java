/*
 * Hands out read-only permission collections that state what is needed to create, delete, edit or
 * view users, or to change access rights on them. View, edit and access-right changes each yield a
 * new collection holding one permission on the given user ID. Create and the no-argument delete
 * return shared collections inherited from BasePermissionFactoryImpl. Delete by ID chooses between
 * the two forms according to the users inheritance setting.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.UserPermissionFactory;

public class UserPermissionFactoryImpl extends BasePermissionFactoryImpl implements UserPermissionFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * @see com.ibm.wps.ac.factories.UserPermissionFactory#getCreateUserPermissions()
     */
    public PermissionCollection getCreateUserPermissions()
    {
        return ADDCHILD_USERS_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.UserPermissionFactory#getDeleteUserPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDeleteUserPermissions(ObjectID userID)
    {
        // With users inheritance off, deleting needs DELETE on the specific user instead of the
        // shared collection.
        if (!AccessControlDataManagement.isUsersInheritanceEnabled())
        {
            PermissionCollection permissionCollection = accessControl.createPermissionCollection();
            permissionCollection.add(accessControl.createPermission(Action.DELETE, userID));
            // Marked read-only before it leaves the factory, as is every per-user collection built
            // here.
            permissionCollection.setReadOnly();
            return permissionCollection;
        }
        // With inheritance on, the user ID is ignored.
        return DELETE_USERS_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.UserPermissionFactory#getEditUserPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getEditUserPermissions(ObjectID userID)
    {
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.EDIT, userID));
        permissionCollection.setReadOnly();
        return permissionCollection;
    }

    /**
     * @see com.ibm.wps.ac.factories.UserPermissionFactory#getViewUserPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getViewUserPermissions(ObjectID userID)
    {
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(Action.VIEW, userID));
        permissionCollection.setReadOnly();
        return permissionCollection;
    }

    /**
     * @see com.ibm.wps.ac.factories.UserPermissionFactory#getChangeAccessRightsForUserPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getChangeAccessRightsForUserPermissions(ObjectID userID)
    {
        PermissionCollection permissionCollection = accessControl.createPermissionCollection();
        // Changing access rights on a user is expressed as the DELEGATE action on that user.
        permissionCollection.add(accessControl.createPermission(Action.DELEGATE, userID));
        permissionCollection.setReadOnly();
        return permissionCollection;
    }

    /**
     * Returns the shared collection whatever the inheritance setting, unlike the variant that
     * takes a user ID.
     */
    public PermissionCollection getDeleteUserPermissions() {
        return DELETE_USERS_PERMISSION_COLLECTION;
    }
}
