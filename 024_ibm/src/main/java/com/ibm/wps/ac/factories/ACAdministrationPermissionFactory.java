package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;

import java.util.Collection;

/**
 * Each method returns the PermissionCollection guarding one access-control administration action.
 * Several actions come in pairs. Role mapping create and delete take either a single ACPrincipal
 * or a Collection of them. The inheritance and propagation role blocks take either a single
 * ActionSet or a Collection of them. The roleIntersecting arguments carry the role's action set.
 * getModifyOwnerPermissions has two forms. One takes the current and new owner plus whether the
 * resource is at the root. The other takes the domain holding the user and declares
 * AuthorizationDataException. getDeleteACPrincipalPermissions likewise declares that exception
 * only in its ObjectID form, so callers holding just an id must handle it. Methods without
 * arguments guard actions not tied to one resource. As a BasePermissionFactory, implementations
 * must also supply getChangeAccessRightsPermissions.
 */
public interface ACAdministrationPermissionFactory extends BasePermissionFactory
{
    /**
     * Interface fields are implicitly public, static and final. This String constant is inlined
     * into the classes that read it, so changing it needs those classes recompiled.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * @return guarding permissions collection.
     */
    public PermissionCollection getManageActionPermissions();
    
    /**
     * @return guarding permissions collection.
     */
    public PermissionCollection getViewActionPermissions();

    /**
     * @return guarding permissions collection.
     */
    public PermissionCollection getCreateActionSetPermissions();

    /**
     * @param resource id, role action set, principal
     * @return guarding permissions collection.
     */
    public PermissionCollection getCreateRoleMappingPermissions(ObjectID resourceOID, ActionSet roleIntersecting, ACPrincipal principal);

    /**
     * @param resource id, role action set, principals
     * @return guarding permissions collection.
     */
    public PermissionCollection getCreateRoleMappingPermissions(ObjectID resourceOID, ActionSet roleIntersecting, Collection<ACPrincipal> principals);
    
    /**
     * @param resource id, role action set, principal
     * @return guarding permissions collection.
     */
    public PermissionCollection getDeleteRoleMappingPermissions(ObjectID resourceOID, ActionSet roleIntersecting, ACPrincipal principal);

    /**
     * @param resource id, role action set, principals
     * @return guarding permissions collection.
     */
    public PermissionCollection getDeleteRoleMappingPermissions(ObjectID resourceOID, ActionSet roleIntersecting, Collection<ACPrincipal> principals);
    
    /**
     * @param resource id, principals
     * @return guarding permissions collection.
     */
    public PermissionCollection getRevokeAccessPermissions(ObjectID resourceOID, Collection<ACPrincipal> principals);

    /**
     * @return guarding permissions collection.
     */
    public PermissionCollection getDeleteVirtualResourcesPermissions();
    
    /**
     * @param onyx evaluation set id, action set
     * @return guarding permissions collection.
     */
    public PermissionCollection getCreateRolePermissions(ObjectID evalSetOID, ActionSet defaultActionSet);

    /**
     * @param onyx evaluation set id, action set
     * @return guarding permissions collection.
     */
    public PermissionCollection getModifyRoleAliasPermissions(ObjectID evalSetOID, ActionSet roleIntersecting);

    /**
     * @param onyx evaluation set id, action set
     * @return guarding permissions collection.
     */
    public PermissionCollection getDeleteRolePermissions(ObjectID evalSetOID, ActionSet roleIntersecting);
    
    /**
     * @param onyx evaluation set id, roles
     * @return guarding permissions collection.
     */
    public PermissionCollection getModifyInheritanceRoleBlockPermissions(ObjectID evalSetOID,  ActionSet roleIntersecting);

    /**
     * @param onyx evaluation set id, roles.
     * @return guarding permissions collection.
     */
    public PermissionCollection getModifyInheritanceRoleBlockPermissions(ObjectID evalSetOID, Collection<ActionSet> roleIntersecting);

    /**
     * @param onyx evaluation set id, roles
     * @return guarding permissions collection.
     */
    public PermissionCollection getModifyPropagationRoleBlockPermissions(ObjectID evalSetOID,  ActionSet roleIntersecting);

    /**
     * @param onyx evaluation set id, roles.
     * @return guarding permissions collection.
     */
    public PermissionCollection getModifyPropagationRoleBlockPermissions(ObjectID evalSetOID,  Collection<ActionSet> roleIntersecting);
    
    /**
     * @return guarding permissions collection based on current and new owners.
     */
    public PermissionCollection getModifyOwnerPermissions(ObjectID resourceID, boolean isAtRoot, ACPrincipal currentOwner, ACPrincipal newOwner);

    /**
     * @return guarding permissions collection. domainId is the domain containing this user. 
     */
    public PermissionCollection getModifyOwnerPermissions(ObjectID resourceID, ObjectID domainId) throws AuthorizationDataException;

    /**
     * @param resource id
     * @return guarding permissions collection.
     */
    public PermissionCollection getExternalizeResourcePermissions(ObjectID resourceID);

    /**
     * @param resource id
     * @return guarding permissions collection.
     */
    public PermissionCollection getInternalizeResourcePermissions(ObjectID resourceID);

    /**
     * @param evaluation set id.
     * @return guarding permissions collection.
     */
    public PermissionCollection getQueryMappedPrincipalsPermissions(ObjectID evalSetId);

    /**
     * @param evaluation set id.
     * @return guarding permissions collection.
     */
    public PermissionCollection getQueryRolesForPrincipalOnResourceCommand(ObjectID evalSetId);

    /**
     * @param resource id
     * @return guarding permissions collection.
     */
    public PermissionCollection getQueryInheritedRoleMappingsPermissions(ObjectID resourceID);
    
    /**
     * @param domain id
     * @return guarding permissions collection.
     */
    public PermissionCollection getQueryRoleDomainPermissions(ObjectID domainId);
    
    /**
     * @param resource id
     * @return guarding permissions collection.
     */
    public PermissionCollection getQueryProtectedResourcePermissions(ObjectID resourceId);

    /**
     * @param principal
     * @return guarding permissions collection.
     */
    public PermissionCollection getDeleteACPrincipalPermissions(ACPrincipal principal);

    /**
     * @param principal id
     * @return guarding permissions collection.
     */
    public PermissionCollection getDeleteACPrincipalPermissions(ObjectID principalOID) throws AuthorizationDataException;

    /**
     * @param principal
     * @return guarding permissions collection.
     */
    public PermissionCollection getQueryACPrincipalPermissions(ACPrincipal acPrincipal);

    /**
     * @return guarding permissions collection.
     */
    public PermissionCollection getOptimizeConfigurationPermissions();
    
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
