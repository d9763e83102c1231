package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Returns the permissions needed for user operations. Creating a user has a no-argument form and a
 * form taking the parent group and the new user's id. External users have their own pair of the
 * same shape.
 */
public interface UserPermissionFactory extends BasePermissionFactory {
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Returns the permissions required to create a new user.
	 *
	 * @return the permissions required.
	 */
	public PermissionCollection getCreateUserPermissions();

	/**
	 * Returns the permissions required to create a new external user.
	 *
	 * @return the permissions required.
	 */
	public PermissionCollection getCreateExternalUserPermissions();

	/**
	 * Returns the permissions required to create a new user in the given group.
	 *
	 * @param parentGroupOID the group the user should belong to.
	 * @param userId the id of the new user.
	 * @return the permissions required.
	 */
	public PermissionCollection getCreateUserPermissions(ObjectID parentGroupOID, String userId);

    /**
     * Returns the permissions required to create a new external user in
     * the given group.
     *
     * @param parentGroupOID
     * @param userId
     * @return the permissions required.
     */
    public PermissionCollection getCreateExternalUserPermissions(ObjectID parentGroupOID, String userId);

	/**
	 * Returns the permissions required to delete the given user.
	 *
	 * @param userOID the user to be deleted.
	 * @return the permissions required.
	 */
	public PermissionCollection getDeleteUserPermissions(ObjectID userOID);

	/**
	 * Returns the permissions required to edit the given user.
	 *
	 * @param userOID   user to be edited.
	 * @return the permissions required.
	 */
	public PermissionCollection getEditUserPermissions(ObjectID userOID);

	/**
	 * Returns the permissions required for the given user/group
	 * on the given user.</br>
	 * The basicPermissionFactory must be able to handle permissions
	 * for Roles (if Roles cannot be created with user groups,
	 * these need to be taking into account)
	 *
	 * @param userOID                   the user whose information is to be viewed.
	 * @return the permissions required.
	 */
	public PermissionCollection getViewUserPermissions(ObjectID userOID);

    /**
     * Returns the permissions required for the given user/group
     * on the given user/group. The basicPermissionFactory must be able
     * to handle permissions for Roles (if roles shall be taking into
     * account when dealing with user groups)
     *
     * @param userOID the user whose information is to be viewed.
     * @return the permissions required.
     */
    public PermissionCollection getChangeAccessRightsForUserPermissions(ObjectID userOID);

	/**
	 * Returns the permissions required for the given user
	 * to impersonate the specified user
	 *
	 * @param userOID the user to impersonate
	 * @return the permissions required.
	 */
	public PermissionCollection getImpersonateUserPermissions(ObjectID userOID);

    /**
     * Markup editing is checked per user, separately from getEditUserPermissions.
     */
    public PermissionCollection getEditMarkupUserPermissions(ObjectID userOID);

    /**
     * Takes no argument, so this check is not tied to a particular user.
     */
    public PermissionCollection getViewPeerGroupOnlyPermissions();

    /**
     * Viewing users and viewing external users are separate checks, and neither takes a user ID.
     */
    public PermissionCollection getViewUsersPermissions();

    public PermissionCollection getViewExternalUsersPermissions();

    /**
     * Querying obsolete users and deleting them are separate checks, and both are scoped by
     * rootOID.
     */
    public PermissionCollection getQueryObsoleteUsersPermissions(ObjectID rootOID);

    public PermissionCollection getDeleteObsoleteUsersPermissions(ObjectID rootOID);
}
