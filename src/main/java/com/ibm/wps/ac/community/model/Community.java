package com.ibm.wps.ac.community.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.community.CommunityRole;
import com.ibm.portal.community.DomainRole;
import com.ibm.portal.community.LocalizedCommunityRole;
import com.ibm.portal.community.LocalizedDomainRole;
import com.ibm.portal.um.Principal;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.community.AccessLevel;

import java.util.Map;
import java.util.Set;

/**
 * The Community model.
 */
public interface Community extends Identifiable
{
    /**
     * Returns the community roles.
     * @return set of LocalizedCommunityRole
     */
    Set<LocalizedCommunityRole> getCommunityRoles();


    /**
     * Returns the domain roles.
     */
    Set<LocalizedDomainRole> getDomainRoles();


    /**
     * Returns the preloaded domain roles.
     */
    Set<DomainRole> getPreloadedDomainRoles();


    /**
     * Returns a map of community role to set of principals.
     */
    Map<CommunityRole, Set<Principal>> getMappedPrincipals();


    /**
     * Returns a map of community role to set of domain roles.
     */
    Map<CommunityRole, Set<ObjectID>> getMappedDomainRoles();


    /**
     * Returns the permissions for the roles in community.
     */
    Map<CommunityRole, Map<CommunityRole, AccessLevel>> getPermissionsForRolesInCommunity();


    /**
     * Returns the permissions for each community role.
     */
    Map<CommunityRole, Set<PermissionCollection>> getPermissionsForCommunityRole();


    /**
     * Tests if a permission collection is in the community for a given role.
     * @param role
     * @param permission
     */
    boolean hasPermission(CommunityRole role, PermissionCollection permission);


    /**
     * Adds the community roles.
     * @param roles
     */
    void addCommunityRoles(Set<LocalizedCommunityRole> roles);


    /**
     * Adds a community role.
     * @param localizedRole
     */
    void addCommunityRole(LocalizedCommunityRole localizedRole);


    /**
     * Adds the domain roles.
     * @param roles
     */
    void addDomainRoles(Set<LocalizedDomainRole> roles);


    /**
     * Adds a domain role.
     * @param localizedRole
     */
    void addDomainRole(LocalizedDomainRole localizedRole);


    /**
     * Maps a principal to a community role.
     * @param role
     * @param principal
     */
    void addMappedPrincipal(CommunityRole role, Principal principal);


    /**
     * Maps a domain role to a community role.
     * @param role
     * @param domainRoleId
     */
    void addMappedDomainRole(CommunityRole role, ObjectID domainRoleId);


    /**
     * Maps a domain role to a community role.
     * @param role
     * @param domainRoleId
     * @param domainRole
     */
    void addMappedDomainRole(CommunityRole role, ObjectID domainRoleId, DomainRole domainRole);


    /**
     * Adds the permissions for the roles in community.
     * @param role
     * @param permissionsForRolesInCommunity
     */
    void addPermissionsForRolesInCommunity(CommunityRole role, Map<CommunityRole, AccessLevel> permissionsForRolesInCommunity);


    /**
     * Adds the permissions for the roles in community.
     * @param permissionsForRolesInCommunity
     */
    void addPermissionsForRolesInCommunity(Map<CommunityRole, Map<CommunityRole, AccessLevel>> permissionsForRolesInCommunity);


    /**
     * Adds the defined permissions for the community role.
     * @param role
     * @param permission
     */
    void addPermissionsForCommunityRole(CommunityRole role, PermissionCollection permission);


    /**
     * Adds the defined permissions for the community role.
     * @param role
     * @param permissions
     */
    void addPermissionsForCommunityRole(CommunityRole role, Set<PermissionCollection> permissions);


    /**
     * Removes the domain role.
     * @param role
     * @param id
     */
    void removeMappedDomainRole(CommunityRole role, ObjectID id);


    /**
     * Removes the domain role.
     * @param role
     * @param oid
     * @param domainRole
     */
    void removeMappedDomainRole(CommunityRole role, ObjectID oid, DomainRole domainRole);
}
