/*
 * Builds the permission collections that guard user-group operations: changing membership,
 * creating, deleting, editing, viewing and changing access rights. Per-group checks pair one
 * Action with the group's ObjectID and pass the collection to setKey with a key that names the
 * operation. Creation instead returns a shared inherited collection as it is. No instance state is
 * kept.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.UserGroupPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class UserGroupPermissionFactoryImpl extends BasePermissionFactoryImpl implements UserGroupPermissionFactory {
    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getChangeUserGroupMembershipPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getChangeUserGroupMembershipPermissions(ObjectID userGroupID) {
        // With a group ID, changing membership needs GRANTACCESS_USERS_PERMISSION together with
        // EDIT on that group. With null, only GRANTACCESS_USERS_PERMISSION is required. Both
        // branches use the same CHANGE_USER_GROUP_MEMBERSHIP key, so the key alone does not show
        // which case applied.
        if (userGroupID != null) {
            return setKey(getPermissionCollection(GRANTACCESS_USERS_PERMISSION, accessControl.createPermission(Action.EDIT, userGroupID)),
            		PermissionCollectionKey.CHANGE_USER_GROUP_MEMBERSHIP);
        }
        return setKey(getPermissionCollection(GRANTACCESS_USERS_PERMISSION), PermissionCollectionKey.CHANGE_USER_GROUP_MEMBERSHIP);
    }

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getCreateUserGroupPermissions()
     */
    public PermissionCollection getCreateUserGroupPermissions() {
        // There is no group ID to check before creation, so the inherited
        // ADDCHILD_USER_GROUPS_PERMISSION_COLLECTION is returned itself and setKey is not applied.
        return ADDCHILD_USER_GROUPS_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getDeleteUserGroupPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDeleteUserGroupPermissions(ObjectID userGroupID) {
        return setKey(getPermissionCollection(Action.DELETE, userGroupID), PermissionCollectionKey.DELETE_USER_GROUP);
    }

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getEditUserGroupPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getEditUserGroupPermissions(ObjectID userGroupID) {
        return setKey(getPermissionCollection(Action.EDIT, userGroupID), PermissionCollectionKey.EDIT_USER_GROUP);
    }

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getViewUserGroupPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getViewUserGroupPermissions(ObjectID userGroupID) {
        return setKey(getPermissionCollection(Action.VIEW, userGroupID), PermissionCollectionKey.VIEW_USER_GROUP);
    }

    /**
     * @see com.ibm.wps.ac.factories.UserGroupPermissionFactory#getChangeAccessRightsForUserGroupPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getChangeAccessRightsForUserGroupPermissions(ObjectID userGroupID) {
        // Changing access rights on a group maps to the DELEGATE action on that group.
        return setKey(getPermissionCollection(Action.DELEGATE, userGroupID), PermissionCollectionKey.DELEGATE_USER_GROUP);
    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
