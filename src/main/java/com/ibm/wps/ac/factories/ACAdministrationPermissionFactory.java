package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;

import java.util.Collection;

/**
 * This interface defines methods for creating Permission objects for the access
 * control administration permissions. The policy currently defines the access
 * control related permissions needed for Portal operations independent of configurable
 * user roles.
 * Objects implementing this class can create the necessary Permission Objects and return them.
 * The concrete implementor can either throw all permissions backed by the portal group or
 * return individual permissions backed by the roles.
 */
public interface ACAdministrationPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Takes no object ID, so the result cannot vary with the resource involved.
     */
    public PermissionCollection getCreateActionSetPermissions();

    /**
     * Form for a single principal; the overload below takes several principals in one call.
     */
    public PermissionCollection getCreateRoleMappingPermissions(ObjectID oid, ActionSet aset, ACPrincipal aCPrincipal);

    /**
     * The Collection is raw, so the compiler does not check that its elements are ACPrincipal
     * objects.
     */
    public PermissionCollection getCreateRoleMappingPermissions(ObjectID oid, ActionSet aset, Collection aCPrincipal);

    /**
     * Counterpart of the single-principal create overload, with the same three arguments.
     */
    public PermissionCollection getDeleteRoleMappingPermissions(ObjectID oid, ActionSet aset, ACPrincipal aCPrincipal);

    /**
     * Raw Collection as in the create overload, so element types are not checked at compile time.
     */
    public PermissionCollection getDeleteRoleMappingPermissions(ObjectID oip, ActionSet aset, Collection aCPrincipal);

    /**
     * Role methods take the object and an action set but no principal.
     */
    public PermissionCollection getCreateRolePermissions(ObjectID oid, ActionSet aset);

    public PermissionCollection getModifyRoleAliasPermissions(ObjectID oid, ActionSet aset);

    public PermissionCollection getDeleteRolePermissions(ObjectID oid, ActionSet aset);

    /**
     * Takes one action set; the overload below takes a Collection of them for the same object.
     */
    public PermissionCollection getModifyInheritanceRoleBlockPermissions(ObjectID oid, ActionSet aset);

    /**
     * Raw Collection, so nothing at compile time ensures that its elements are ActionSet objects.
     */
    public PermissionCollection getModifyInheritanceRoleBlockPermissions(ObjectID oid, Collection actionSets);

    public PermissionCollection getModifyPropagationRoleBlockPermissions(ObjectID oid, ActionSet aset);

    /**
     * Raw Collection, so element types are unchecked, as in the inheritance overload.
     */
    public PermissionCollection getModifyPropagationRoleBlockPermissions(ObjectID oid, Collection actionSets);

    /**
     * Takes the old and the new owner as principals and declares no exception.
     */
    public PermissionCollection getModifyOwnerPermissions(ObjectID oid, boolean flag, ACPrincipal oldOwner, ACPrincipal newOwner);

    /**
     * Identifies the principal by ObjectID instead and declares AuthorizationDataException, which
     * the principal-based overload does not.
     */
    public PermissionCollection getModifyOwnerPermissions(ObjectID objectId, ObjectID principalId) throws AuthorizationDataException;

    /**
     * Paired with the internalize method below; both take only the object ID.
     */
    public PermissionCollection getExternalizeResourcePermissions(ObjectID oid);

    public PermissionCollection getInternalizeResourcePermissions(ObjectID oid);

    public PermissionCollection getQueryMappedPrincipalsPermissions(ObjectID oid);

    public PermissionCollection getQueryRolesForPrincipalOnResourceCommand(ObjectID oid);

    public PermissionCollection getQueryInheritedRoleMappingsPermissions(ObjectID oid);

    public PermissionCollection getQueryRoleDomainPermissions(ObjectID oid);

    public PermissionCollection getQueryProtectedResourcePermissions(ObjectID oid);

    /**
     * The ACPrincipal overload declares no exception; the ObjectID overload below declares
     * AuthorizationDataException.
     */
    public PermissionCollection getDeleteACPrincipalPermissions(ACPrincipal principal);

    public PermissionCollection getDeleteACPrincipalPermissions(ObjectID oid) throws AuthorizationDataException;

    public PermissionCollection getQueryACPrincipalPermissions(ACPrincipal principal);

    /**
     * Takes no arguments, unlike the shared transform below, which names both a source and a
     * destination.
     */
    public PermissionCollection getTransformTOPrivatePermissions();

    /**
     * Declares AuthorizationDataException, so callers must be prepared for it.
     */
    public PermissionCollection getTransformTOSharedPermissions(ObjectID source, ObjectID destination) throws AuthorizationDataException;
    
    public PermissionCollection getOptimizeConfigurationPermissions();

    /**
     * @return guarding permissions collection.
     */
    public PermissionCollection getManageActionPermissions();

    /**
     * @return guarding permissions collection.
     */
    public PermissionCollection getModifyResourceTypePermissions();

    /**
     * @return guarding permissions collection.
     */
    public PermissionCollection getQueryResourceTypePermissions();

    /**
     * @return guarding permissions collection.
     */
    public PermissionCollection getCreateVirtualResourcePermissions();
}
