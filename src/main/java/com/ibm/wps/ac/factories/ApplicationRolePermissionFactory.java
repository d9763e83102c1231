package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.util.Collection;

/**
 * Permissions here are keyed by different ids: the onyx resource id, an evaluation set id, and,
 * for queries, a DatabaseDomain. getUpdateApplicationRolePermissions takes raw Collections of
 * principals and collapse roles. The mapping create and delete methods take a slice id and a raw
 * Collection of acEntities, so element types are unchecked there too.
 * getQueryOwnedApplicationRolePermissions has a short form with a domain and a controlling role
 * evaluation set. Its long form also names the controlling defined role resource and the principal
 * to check. getQueryAssignedApplicationRolesPermissions accepts either an ACPrincipal or just its
 * onyx id.
 */
public interface ApplicationRolePermissionFactory extends BasePermissionFactory
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * @param abstract user domain access node.
     * @param onyx resource id.
     * @param onyx evalSet id.
     * @return guarding permissions collection for creating an APPLICATION Role.
     */
    public PermissionCollection getCreateApplicationRolePermissions(DatabaseDomain domain, ObjectID onyxResourceId, ObjectID evalSet);
    
    /**
     * Get permissions required to delete a defined APPLICATION Role. A defined Application Role is a definition of named intersection between APPLICATION Roles and Users, 
     * Groups, and DomainRoles.
     * @param onyx resource id.
     * @param onyx evalSet id.
     * @return PermissionCollection - object for making the evaluation request.
     */
    public PermissionCollection getDeleteApplicationRolePermissions(ObjectID onyxResourceId, ObjectID evalSet);
    
    /**
     * @param onyx resource id.
     * @param onyx evalSet id.
     * @return guarding permissions collection for enumerating definitions and associations on APPLICATION Roles
     */
    public PermissionCollection getQueryApplicationRolePermissions(ObjectID onyxResourceId, ObjectID evalSet);
    
    /**
     * @param onyx resource id.
     * @param domain
     * @param controlling role evalSet id.
     * @return guarding permissions collection for enumerating entities owned by APPLICATION Roles that the given user is a member of. 
     */
    public PermissionCollection getQueryOwnedApplicationRolePermissions(ObjectID onyxResourceID, DatabaseDomain domain, ObjectID controllingRoleEvalSet);

    /**
     * @param onyx resource id.
     * @param controlling defined role resource id.
     * @param domain
     * @param principal to check.
     * @param evaluation set id.
     * @return guarding permissions collection for enumerating entities owned by APPLICATION Roles that the given user is a member of. 
     */
    public PermissionCollection getQueryOwnedApplicationRolePermissions(ObjectID onyxResourceID, ObjectID controllingDefinedRoleOnyxResourceId, DatabaseDomain domainToQueryFrom, ObjectID principalToCheckForQuery, ObjectID evaluationSetId);
    
    /**
     * @param onyx resource id.
     * @param role id.
     * @return guarding permissions collection for updating definitions and associations on APPLICATION Roles
     */
    public PermissionCollection getUpdateApplicationRolePermissions(ObjectID onyxResourceId, ObjectID role, Collection principals, Collection collapseRoles);
    
    /**
     * @param onyx resource id.
     * @param role id.
     * @return guarding permissions collection for modifying definitions and associations on APPLICATION Roles
     */
    public PermissionCollection getModifyApplicationRolePermissions(ObjectID onyxResourceId, ObjectID role);
    
    /**
     * Get permission require to bind a set of ACEntity instances to a defined APPLICATION Role.
     * @param onyx resource id.
     * @param role id.
     * @param SliceId
     * @param acEntities
     * @return guarding permissions collection for modifying definitions and associations on APPLICATION Roles
     */
    public PermissionCollection getCreateApplicationRoleMappingPermissions(ObjectID SegmentOnyxRID, ObjectID appRole, ObjectID SliceId, Collection acEntities);

    /**
     * @param onyx resource id.
     * @param role id.
     * @param SliceID
     * @param acEntities
     * @return guarding permissions collection for modifying definitions and associations on APPLICATION Roles
     */
    public PermissionCollection getDeleteApplicationRoleMappingPermissions(ObjectID SegmentOnyxRID, ObjectID ApplicationRole, ObjectID SliceId, Collection acEntities);
    
    /**
     * @param Database Domain
     * @param Onyx Singular ACPrincipal to use for query projection.
     * @return guarding permission collection for direct enumeration of principal projected onto granters.
     */
    public PermissionCollection getQueryAssignedApplicationRolesPermissions(DatabaseDomain domain, ACPrincipal principal);

    /**
     * @param Database Domain
     * @param Onyx principal id to use for query projection.
     * @return guarding permission collection for direct enumeration of principal projected onto granters.
     */
    public PermissionCollection getQueryAssignedApplicationRolesPermissions(DatabaseDomain domain, ObjectID principalOnyxId);
    
    /**
     * @param Onyx resource id.
     * @param evaluation resource id.
     * @return guarding permission collection for direct enumeration of principal projected onto granters.
     */
    public PermissionCollection getQueryApplicationRoleMappingsPermissions(ObjectID onyxResourceId, ObjectID evlResourceId);
    
    /**
     * @param application resource id.
     * @param root slot id.
     * @return guarding permission collection.
     */
    public PermissionCollection getMuteApplicationRolePermissions(ObjectID applicationResourceOnyxId, ObjectID rootSerSlotOnyxId);
    
    /**
     * @param domain
     * @param resource id.
     * @return guarding permission collection for view principal in the given domain.
     */
    public PermissionCollection getViewPrincipalPermissions(DatabaseDomain domain, ObjectID principalOID);
}
