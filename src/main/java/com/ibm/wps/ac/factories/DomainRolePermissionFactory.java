package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.domains.DatabaseDomain;

/**
 * Most methods take the onyx resource id with the role id. Creation instead takes the managed
 * DatabaseDomain, and the assigned-roles query takes a domain with an ACPrincipal. Mapping create
 * and delete also take the subject and the resource providing the mappings.
 * getQueryDomainRoleMappingsPermissions takes a single ObjectID for its principals argument.
 */
public interface DomainRolePermissionFactory extends BasePermissionFactory
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * @param domain managed database domain
     * @param onyx resource id.
     * @return guarding permission collection create DOMAIN Role.
     */
    public PermissionCollection getCreateDomainRolePermissions(DatabaseDomain domain, ObjectID resourceOID);
    
    /**
     * @param onyx resource id.
     * @param role id.
     * @return guarding permission collection delete DOMAIN Role.
     */
    public PermissionCollection getDeleteDomainRolePermissions(ObjectID resourceOID, ObjectID role);
    
    /**
     * @param onyx resource id.
     * @param role id.
     * @return guarding permission collection for enumerating definitions and associations on DOMAIN Roles
     */
    public PermissionCollection getQueryDomainRolePermissions(ObjectID resourceOID, ObjectID role);
    
    /**
     * Overload without the resource id: only the role's ObjectID selects what is guarded.
     */
    public PermissionCollection getQueryDomainRolePermissions(ObjectID role);
    
    /**
      * @param onyx resource id.
      * @param role id.
     * @return guarding permission collection for updating definitions and associations on DOMAIN Roles
     */
    public PermissionCollection getUpdateDomainRolePermissions(ObjectID resourceOID, ObjectID role);
    
    /**
     * @param onyx resource id.
     * @param role id.
     * @return guarding permission collection for modification of mappings.
     */
    public PermissionCollection getModifyDomainRolePermissions(ObjectID resourceOID, ObjectID role);
    
    /**
     * @param onyx resource id.
     * @param role id.
     * @return guarding permission collection for creating mappings on DOMAIN Roles
     */
    public PermissionCollection getCreateDomainRoleMappingPermissions(ObjectID resourceOID, ObjectID role, ObjectID subjectOID,ObjectID resourceProvidingMappings);
    
    /**
     * @param onyx resource id.
     * @param role id.
     * @return guarding permission collection for deleting mappings on DOMAIN Roles
     */
    public PermissionCollection getDeleteDomainRoleMappingPermissions(ObjectID resourceOID, ObjectID definedRole, ObjectID subjectOID,ObjectID resourceProviderOID);

    /**
    * @param domain managed database domain
    * @param abstract user domain access node.
    * @return guarding permission collection for reading the mappings that have been assigned to the principal.
    */
    public PermissionCollection getQueryAssignedDomainRolesPermissions(DatabaseDomain domain, ACPrincipal nameDomainRecord);

    /**
     * @param onyx resourceId instance.
     * @param principal subjects on which to enumerate mappings.
     * @return guarding permission collection for enumerating mappings represented by this instance.
     */
    public PermissionCollection getQueryDomainRoleMappingsPermissions(ObjectID resourceOID, ObjectID principals);
    
}
