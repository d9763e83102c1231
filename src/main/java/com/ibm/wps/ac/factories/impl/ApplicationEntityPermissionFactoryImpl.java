/*
 * Maps each application entity operation onto one action on the entity's object id. The view, edit
 * and delete methods are reused by the others, so changing one of them changes every operation
 * built on it. Operations that have no entity, creating applications and creating from a backup,
 * return the base class's shared collection for adding content nodes.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.ApplicationEntityPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

import java.util.Collection;

/**
 * Permissions on application entities (the applications that CreateUrlCommand's PAC checks find
 * through a page's application guid): viewing, serializing and backing up read the entity,
 * changing it or its policies edits it, managing its members, roles and managers grants access on
 * it, and creating applications adds content nodes.
 */
public class ApplicationEntityPermissionFactoryImpl extends BasePermissionFactoryImpl implements ApplicationEntityPermissionFactory
{
    /**
     * Checked as add-child on resourceOID, the same action that getApplicationsAdminPermissions
     * asks for on content nodes.
     */
    public PermissionCollection getCreateApplicationEntityPermissions(ObjectID resourceOID) {
        return getPermissionCollection(Action.ADD_CHILD, resourceOID);
    }

    public PermissionCollection getDeleteApplicationEntityPermissions(ObjectID resourceOID) {
        return getPermissionCollection(Action.DELETE, resourceOID);
    }

    /**
     * The manager, community manager, membership and role methods all return the base class's
     * change-access-rights collection for the entity.
     */
    public PermissionCollection getApplicationEntityManagerPermissions(ObjectID resourceOID) {
        return getChangeAccessRightsPermissions(resourceOID);
    }

    public PermissionCollection getCommunityManagerPermissions(ObjectID resourceOID) {
        return getChangeAccessRightsPermissions(resourceOID);
    }

    public PermissionCollection getViewApplicationEntityPermissions(ObjectID resourceOID) {
        return getPermissionCollection(Action.VIEW, resourceOID);
    }

    public PermissionCollection getModifyApplicationEntityPermissions(ObjectID resourceOID) {
        return getPermissionCollection(Action.EDIT, resourceOID);
    }

    /**
     * cprincipal is not read, so the same check applies whichever principals are managed; croles
     * below is ignored in the same way.
     */
    public PermissionCollection getManageMembershipPermissions(ObjectID resourceOID, Collection cprincipal) {
        return getChangeAccessRightsPermissions(resourceOID);
    }

    public PermissionCollection getManageApplicationRolesPermissions(ObjectID resourceOID, Collection croles) {
        return getChangeAccessRightsPermissions(resourceOID);
    }

    /**
     * Serialize, externalize and backup go through getViewApplicationEntityPermissions, so they
     * follow any change to the view check.
     */
    public PermissionCollection getSerializeApplicationPermissions(ObjectID resourceOID) {
        return getViewApplicationEntityPermissions(resourceOID);
    }

    public PermissionCollection getExternalizeApplicationPermissions(ObjectID resourceOID) {
        return getViewApplicationEntityPermissions(resourceOID);
    }

    public PermissionCollection getApplicationsAdminPermissions() {
        return ADDCHILD_CONTENT_NODES_PERMISSION_COLLECTION;
    }

    /**
     * Policy selection, restoring an existing entity and refreshing its status all reuse the edit
     * check through getModifyApplicationEntityPermissions.
     */
    public PermissionCollection getModifyPolicySelectionPermission(ObjectID resourceOID) {
        return getModifyApplicationEntityPermissions(resourceOID);
    }

    public PermissionCollection getBackupApplicationPermissions(ObjectID applicationEntityID) {
        return getViewApplicationEntityPermissions(applicationEntityID);
    }

    /**
     * Archiving needs delete on the entity, not view as backup does.
     */
    public PermissionCollection getArchiveApplicationPermissions(ObjectID applicationEntityID) {
        return getDeleteApplicationEntityPermissions(applicationEntityID);
    }

    public PermissionCollection getRestoreExistingApplicationPermissions(ObjectID applicationEntityID) {
        return getModifyApplicationEntityPermissions(applicationEntityID);
    }

    /**
     * No entity exists yet, so there is no id to check against.
     */
    public PermissionCollection getCreateApplicationFromBackupPermissions() {
        return ADDCHILD_CONTENT_NODES_PERMISSION_COLLECTION;
    }

    public PermissionCollection getRefreshApplicationStatusPermissions(ObjectID applicationEntityID) {
        return getModifyApplicationEntityPermissions(applicationEntityID);
    }
}
