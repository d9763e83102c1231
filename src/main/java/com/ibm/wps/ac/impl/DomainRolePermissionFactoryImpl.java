package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.DomainRolePermissionFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.ac.VirtualResources;

/**
 * Permissions on domain roles, the same as on application roles. The onyx resource is the
 * application entity the roles belong to, the portal where none is named. Creating, changing and
 * deleting roles and their mappings grants access on it; reading them views it, reading a
 * principal's roles views the principal. The subject of a mapping is an application role, not a
 * principal, so there is nothing to delegate. Portal administrators (grant access on the portal)
 * pass each check. Domains add nothing to check: one data store holds the roles.
 */
public class DomainRolePermissionFactoryImpl extends BasePermissionFactoryImpl implements DomainRolePermissionFactory
{
    /** The action on the resource (the portal where none is named), and view on the principal where one is named. */
    private PermissionCollection getPermissions(Action action, ObjectID resourceOID, ObjectID principalOID)
    {
        PermissionCollectionImpl permissionCollection = (PermissionCollectionImpl) accessControl.createPermissionCollection();
        permissionCollection.add(accessControl.createPermission(action,
            resourceOID != null ? resourceOID : accessControl.getVirtualResourceOID(VirtualResources.PORTAL)));
        if (principalOID != null)
        {
            permissionCollection.add(accessControl.createPermission(Action.VIEW, principalOID));
        }
        permissionCollection.addShortcutPermissions(GRANTACCESS_PORTAL_PERMISSION_COLLECTION);
        permissionCollection.setReadOnly();
        return permissionCollection;
    }

    public PermissionCollection getCreateDomainRolePermissions(DatabaseDomain domain, ObjectID resourceOID)
    {
        return getPermissions(Action.GRANT_ACCESS, resourceOID, null);
    }

    public PermissionCollection getDeleteDomainRolePermissions(ObjectID resourceOID, ObjectID role)
    {
        return getPermissions(Action.GRANT_ACCESS, resourceOID, null);
    }

    public PermissionCollection getQueryDomainRolePermissions(ObjectID resourceOID, ObjectID role)
    {
        return getPermissions(Action.VIEW, resourceOID, null);
    }

    public PermissionCollection getQueryDomainRolePermissions(ObjectID role)
    {
        return getPermissions(Action.VIEW, null, null);
    }

    public PermissionCollection getUpdateDomainRolePermissions(ObjectID resourceOID, ObjectID role)
    {
        return getPermissions(Action.GRANT_ACCESS, resourceOID, null);
    }

    public PermissionCollection getModifyDomainRolePermissions(ObjectID resourceOID, ObjectID role)
    {
        return getPermissions(Action.GRANT_ACCESS, resourceOID, null);
    }

    public PermissionCollection getCreateDomainRoleMappingPermissions(ObjectID resourceOID, ObjectID role, ObjectID subjectOID, ObjectID resourceProvidingMappings)
    {
        return getPermissions(Action.GRANT_ACCESS, resourceOID, null);
    }

    public PermissionCollection getDeleteDomainRoleMappingPermissions(ObjectID resourceOID, ObjectID definedRole, ObjectID subjectOID, ObjectID resourceProviderOID)
    {
        return getPermissions(Action.GRANT_ACCESS, resourceOID, null);
    }

    public PermissionCollection getQueryAssignedDomainRolesPermissions(DatabaseDomain domain, ACPrincipal nameDomainRecord)
    {
        return getPermissions(Action.VIEW, nameDomainRecord.getObjectID(), null);
    }

    public PermissionCollection getQueryDomainRoleMappingsPermissions(ObjectID resourceOID, ObjectID principals)
    {
        return getPermissions(Action.VIEW, resourceOID, principals);
    }
}
