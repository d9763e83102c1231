package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Returns the permissions needed for user group operations. getViewUserGroupPermissions is
 * overloaded: with a group ID it covers that group, and without arguments it covers viewing user
 * groups in general. Creating a group takes no argument, so its check cannot depend on a parent
 * group. Changing access rights is checked against the group in which the user or group is shown.
 */
public interface UserGroupPermissionFactory extends BasePermissionFactory {
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the permissions required to change membership for users/groups in the
	 * given group.
	 *
	 * @param groupOID the parent group.
	 * @return the permissions required.
	 */
	public PermissionCollection getChangeUserGroupMembershipPermissions(ObjectID groupOID);

	/**
	 * Returns the permissions required to create a new group.
	 *
	 * @return the permissions required.
	 */
	public PermissionCollection getCreateUserGroupPermissions();

	/**
	 * Returns the permissions required to delete the given group.
	 *
	 * @param groupOID the group to be deleted.
	 * @return the permissions required.
	 */
	public PermissionCollection getDeleteUserGroupPermissions(ObjectID groupOID);

	/**
	 * Returns the permissions required to edit the given group.
	 *
	 * @param groupOID  group to be edited.
	 * @return the permissions required.
	 */
	public PermissionCollection getEditUserGroupPermissions(ObjectID groupOID);

	/**
	 * Returns the permissions required to view information about the given group.
	 * This check is e.g. done before displaying group information or adding subgroups
	 * within the given group.
	 *
	 * @param groupOID the group which information is to be viewed.
	 * @return the permissions required.
	 */
	public PermissionCollection getViewUserGroupPermissions(ObjectID groupOID);

    /**
     * Returns the permissions required for the given user/group
     * on the given user/group. The basicPermissionFactory must be able
     * to handle permissions for Roles (if roles shall be taking into
     * account when dealing with user groups)
     *
     * @param groupOID  the group in which the given user/group would be shown.
     * @return                          the permissions required.
     */
    public PermissionCollection getChangeAccessRightsForUserGroupPermissions(ObjectID groupOID);

	/**
	 * Returns the permissions required to view user groups
	 *
	 * @return the permissions required.
	 */
	public PermissionCollection getViewUserGroupPermissions();
}
