/*
 * Builds the permission collections that gate work on user groups: changing membership, creating,
 * deleting, editing, viewing and delegating. Most methods ask inherited BasePermissionFactoryImpl
 * helpers for a collection made from an action and the group's ID. They then pass it to setKey
 * with a PermissionCollectionKey naming the operation. Creation instead returns a shared prebuilt
 * collection without setting a key here.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.UserGroupPermissionFactory;
import com.ibm.wps.ac.impl.AccessControlDataManagement;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;
import com.ibm.wps.util.ObjectIDConstants;

public class UserGroupPermissionFactoryImpl extends BasePermissionFactoryImpl implements UserGroupPermissionFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getChangeUserGroupMembershipPermissions(ObjectID)
     */
    public PermissionCollection getChangeUserGroupMembershipPermissions(ObjectID userGroupID)
    {
        // Without a group ID there is nothing group-specific to check, so only the users-level
        // grant-access permission is required.
        if (userGroupID != null)
        {
            // The group-level EDIT check is on by default and is dropped in just one case.
            // Example: users inheritance disabled and the ID equals ALL_AUTHENTICATED_USERS gives
            // false, which falls through to the grant-access-only branch.
            boolean checkOnGroup = true;
            if (!AccessControlDataManagement.isUsersInheritanceEnabled())
            {
                checkOnGroup = !ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(userGroupID);
            }
            // When the group is checked, the result holds both grant-access on users and EDIT on
            // this group.
            if (userGroupID != null && checkOnGroup)
                return setKey(
                    getPermissionCollection(GRANTACCESS_USERS_PERMISSION, accessControl.createPermission(
                        Action.EDIT,
                        userGroupID)),
                    PermissionCollectionKey.CHANGE_USER_GROUP_MEMBERSHIP);
            else
                return setKey(getPermissionCollection(GRANTACCESS_USERS_PERMISSION),
                              PermissionCollectionKey.CHANGE_USER_GROUP_MEMBERSHIP);
        }
        else
            return setKey(getPermissionCollection(GRANTACCESS_USERS_PERMISSION),
                          PermissionCollectionKey.CHANGE_USER_GROUP_MEMBERSHIP);
    }

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getCreateUserGroupPermissions()
     */
    public PermissionCollection getCreateUserGroupPermissions()
    {
        // Creation has no target group, so the shared add-child collection for user groups is
        // returned as is, with no key applied here.
        return ADDCHILD_USER_GROUPS_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getDeleteUserGroupPermissions(ObjectID)
     */
    public PermissionCollection getDeleteUserGroupPermissions(ObjectID userGroupID)
    {
        // Delete, edit and view all follow one pattern: a single action on the group ID, keyed by
        // the operation.
        return setKey(getPermissionCollection(Action.DELETE, userGroupID), PermissionCollectionKey.DELETE_USER_GROUP);
    }

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getEditUserGroupPermissions(ObjectID)
     */
    public PermissionCollection getEditUserGroupPermissions(ObjectID userGroupID)
    {
        return setKey(getPermissionCollection(Action.EDIT, userGroupID), PermissionCollectionKey.EDIT_USER_GROUP);
    }

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getViewUserGroupPermissions(ObjectID)
     */
    public PermissionCollection getViewUserGroupPermissions(ObjectID userGroupID)
    {
        return setKey(getPermissionCollection(Action.VIEW, userGroupID), PermissionCollectionKey.VIEW_USER_GROUP);
    }

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getChangeAccessRightsForUserGroupPermissions(ObjectID)
     */
    public PermissionCollection getChangeAccessRightsForUserGroupPermissions(ObjectID userGroupID)
    {
        // Changing access rights on a group maps to the DELEGATE action and the
        // DELEGATE_USER_GROUP key.
        return setKey(getPermissionCollection(Action.DELEGATE, userGroupID),
                      PermissionCollectionKey.DELEGATE_USER_GROUP);
    }
}
