package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

import java.util.Collection;

/**
 * Every method except getApplicationsAdminPermissions and
 * getCreateApplicationFromBackupPermissions takes the application entity's ObjectID, so those two
 * guard actions not tied to one entity. getManageMembershipPermissions and
 * getManageApplicationRolesPermissions take raw Collections of principals and of application
 * roles, so element types are not checked at compile time. The roles there are application roles,
 * not Onyx roles.
 */
public interface ApplicationEntityPermissionFactory extends BasePermissionFactory
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * @param resourceOID
     * @return PermissionCollection Get permissions required to create an APPLICATION ENTITY.
     */
    public PermissionCollection getCreateApplicationEntityPermissions(ObjectID resourceOID);

    /**
     * @param resourceOID
     * @return PermissionCollection Get permissions required to delete an APPLICATION ENTITY.
     */
    public PermissionCollection getDeleteApplicationEntityPermissions(ObjectID resourceOID);

    /**
     * @param resourceOID
     * @return PermissionCollection Get permissions required to act as an Application Entity Manager.
     */
    public PermissionCollection getApplicationEntityManagerPermissions(ObjectID resourceOID);

    /**
     * @param resourceOID
     * @return PermissionCollection Get permissions required to act as Community manager.
     */
    public PermissionCollection getCommunityManagerPermissions(ObjectID resourceOID);

    /**
     * @param resourceOID
     * @return PermissionCollection Get permissions required to view an APPLICATION ENTITY.
     */
    public PermissionCollection getViewApplicationEntityPermissions(ObjectID resourceOID);

    /**
     * @param resourceOID
     * @return PermissionCollection Get permissions required to modify an APPLICATION ENTITY.
     */
    public PermissionCollection getModifyApplicationEntityPermissions(ObjectID resourceOID);

    /**
     * @param resourceOID
     * @param cprincipal
     * @return PermissionCollection Get permissions required to manage Core Membership.
     */
    public PermissionCollection getManageMembershipPermissions(ObjectID resourceOID, Collection cprincipal);

    /**
     * @param resourceOID
     * @param croles
     * @return PermissionCollection Get permissions required to View/Add/Delete APPLICATION Roles (not Onyx roles) for an APPLICATION ENTITY.
     */
    public PermissionCollection getManageApplicationRolesPermissions(ObjectID resourceOID, Collection croles);

    /**
     * @param resourceOID
     * @return PermissionCollection Get permissions required to create a SERIALIZED APPLICATION from an existing APPLICATION ENTITY.
     */
    public PermissionCollection getSerializeApplicationPermissions(ObjectID resourceOID);

    /**
     * @param resourceOID
     * @return PermissionCollection Get permissions required to EXTERNALIZE an existing APPLICATION ENTITY.
     */
    public PermissionCollection getExternalizeApplicationPermissions(ObjectID resourceOID);

    /**
     * @return PermissionCollection Get permissions required to be an Application Administrator.
     */
    public PermissionCollection getApplicationsAdminPermissions();
    
    /**
     * @param resourceOID
     * @return PermissionCollection Get permissions required to modify the policy selection.
     */
    public PermissionCollection getModifyPolicySelectionPermission(ObjectID resourceOID);
    
    /**
     * permissions required to back up an application
     * @param applicationEntityID
     */
    public PermissionCollection getBackupApplicationPermissions(ObjectID applicationEntityID);
    
    /**
     * permissions required to archive an application
     * @param applicationEntityID
     */
    public PermissionCollection getArchiveApplicationPermissions(ObjectID applicationEntityID);
    
    /**
     * permissions required to restore an existing application
     * @param applicationEntityID
     */
    public PermissionCollection getRestoreExistingApplicationPermissions(ObjectID applicationEntityID);
    
    /**
     * permissions required to create a new Application from a Backup file
     */
    public PermissionCollection getCreateApplicationFromBackupPermissions();
    
    /**
     * permissions required to refresh application's cached status code
     * @param applicationEntityID
     */
    public PermissionCollection getRefreshApplicationStatusPermissions(ObjectID applicationEntityID);
    
}
