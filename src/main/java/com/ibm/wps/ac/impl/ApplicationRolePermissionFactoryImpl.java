package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.ApplicationRolePermissionFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.ac.VirtualResources;

import java.util.Collection;

/**
 * Permissions on application roles. The onyx resource is the application entity the roles belong
 * to, the portal where none is named. Creating, changing, muting and deleting roles grants access
 * on it, as the entity's getManageApplicationRolesPermissions asks; mapping principals into a role
 * also delegates to each principal, as role mappings do. Reading roles and their mappings views
 * the resource, reading a principal's roles views the principal. Portal administrators (grant
 * access on the portal) pass each check. Domains, slices and evaluation sets add nothing to check:
 * one data store holds the roles.
 */
public class ApplicationRolePermissionFactoryImpl extends BasePermissionFactoryImpl implements ApplicationRolePermissionFactory
{
    /** The action on the resource (the portal where none is named) and the delegate action on each principal. */
    private PermissionCollection getPermissions(Action action, ObjectID resourceOID, Collection principals)
    {
        PermissionCollectionImpl permissionCollection = (PermissionCollectionImpl) accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(action,
            resourceOID != null ? resourceOID : accessControl.getVirtualResourceOID(VirtualResources.PORTAL)));
        if (principals != null)
        {
            for (Object principal : principals)
            {
                permissionCollection.add(accessControl.createPermission(Action.DELEGATE, ((ACPrincipal) principal).getObjectID()));
            }
        }
        permissionCollection.addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        permissionCollection.setReadOnly();
        return permissionCollection;
    }

    public PermissionCollection getCreateApplicationRolePermissions(DatabaseDomain domain, ObjectID onyxResourceId, ObjectID evalSet)
    {
        return getPermissions(Action.GRANT_ACCESS, onyxResourceId, null);
    }

    public PermissionCollection getDeleteApplicationRolePermissions(ObjectID onyxResourceId, ObjectID evalSet)
    {
        return getPermissions(Action.GRANT_ACCESS, onyxResourceId, null);
    }

    public PermissionCollection getQueryApplicationRolePermissions(ObjectID onyxResourceId, ObjectID evalSet)
    {
        return getPermissions(Action.VIEW, onyxResourceId, null);
    }

    public PermissionCollection getQueryOwnedApplicationRolePermissions(ObjectID onyxResourceID, DatabaseDomain domain, ObjectID controllingRoleEvalSet)
    {
        return getPermissions(Action.VIEW, onyxResourceID, null);
    }

    public PermissionCollection getQueryOwnedApplicationRolePermissions(ObjectID onyxResourceID, ObjectID controllingDefinedRoleOnyxResourceId,
            DatabaseDomain domainToQueryFrom, ObjectID principalToCheckForQuery, ObjectID evaluationSetId)
    {
        PermissionCollectionImpl permissionCollection = (PermissionCollectionImpl) accessControl.createPermissionCollection();
        permissionCollection.add(getPermissions(Action.VIEW, onyxResourceID, null));
        permissionCollection.add(accessControl.createPermission(Action.VIEW, principalToCheckForQuery));
        permissionCollection.addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        permissionCollection.setReadOnly();
        return permissionCollection;
    }

    public PermissionCollection getUpdateApplicationRolePermissions(ObjectID onyxResourceId, ObjectID role, Collection principals, Collection collapseRoles)
    {
        return getPermissions(Action.GRANT_ACCESS, onyxResourceId, principals);
    }

    public PermissionCollection getModifyApplicationRolePermissions(ObjectID onyxResourceId, ObjectID role)
    {
        return getPermissions(Action.GRANT_ACCESS, onyxResourceId, null);
    }

    public PermissionCollection getCreateApplicationRoleMappingPermissions(ObjectID SegmentOnyxRID, ObjectID appRole, ObjectID SliceId, Collection acEntities)
    {
        return getPermissions(Action.GRANT_ACCESS, SegmentOnyxRID, acEntities);
    }

    public PermissionCollection getDeleteApplicationRoleMappingPermissions(ObjectID SegmentOnyxRID, ObjectID ApplicationRole, ObjectID SliceId, Collection acEntities)
    {
        return getPermissions(Action.GRANT_ACCESS, SegmentOnyxRID, acEntities);
    }

    public PermissionCollection getQueryAssignedApplicationRolesPermissions(DatabaseDomain domain, ACPrincipal principal)
    {
        return getViewPrincipalPermissions(domain, principal.getObjectID());
    }

    public PermissionCollection getQueryAssignedApplicationRolesPermissions(DatabaseDomain domain, ObjectID principalOnyxId)
    {
        return getViewPrincipalPermissions(domain, principalOnyxId);
    }

    public PermissionCollection getQueryApplicationRoleMappingsPermissions(ObjectID onyxResourceId, ObjectID evlResourceId)
    {
        return getPermissions(Action.VIEW, onyxResourceId, null);
    }

    public PermissionCollection getMuteApplicationRolePermissions(ObjectID applicationResourceOnyxId, ObjectID rootSerSlotOnyxId)
    {
        return getPermissions(Action.GRANT_ACCESS, applicationResourceOnyxId, null);
    }

    public PermissionCollection getViewPrincipalPermissions(DatabaseDomain domain, ObjectID principalOID)
    {
        return getPermissions(Action.VIEW, principalOID, null);
    }
}
