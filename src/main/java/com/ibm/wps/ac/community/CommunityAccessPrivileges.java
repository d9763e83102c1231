package com.ibm.wps.ac.community;

import com.ibm.portal.community.CommunityRole;
import com.ibm.portal.community.exception.CommunityException;
import com.ibm.portal.community.exception.MissingAccessRightsException;
import com.ibm.wps.ac.PermissionCollection;

import java.util.Map;
import java.util.Set;

/**
 * Functions to manage and check resource permissions for community roles
 */
public interface CommunityAccessPrivileges {
    /**
     * Returns if community role has permission on collection of resources
     * @param role The community role
     * @param permission The collection of resource to which the permissions should be checked
     * @return true if the community role has permission on all resources of collection, false if not
     * @throws CommunityException while evaluating resource permissions
     * @throws MissingAccessRightsException required access right is missing
     */
    public boolean hasPermission(CommunityRole role, PermissionCollection permission) throws CommunityException, MissingAccessRightsException;
    
    /**
     * Add resource permission for a community role
     * @param role A community role to which the permissions should be added
     * @param permission collection of resources which should be added to the role
     * @throws CommunityException while evaluating resource permissions
     * @throws MissingAccessRightsException required access right is missing
     */
    public void addPermission(CommunityRole role, PermissionCollection permission) throws CommunityException, MissingAccessRightsException;
    
    /**
     * Add a set of resource permissions for a community role
     * @param role A community role to which the permissions should be added
     * @param permissions set of permission collections to be added to the role
     * @throws CommunityException while evaluating resource permissions
     * @throws MissingAccessRightsException required access right is missing
     */   
    public void addPermission(CommunityRole role, Set<PermissionCollection> permissions) throws CommunityException, MissingAccessRightsException;
    
    /**
     * Remove resource permission for a community role
     * @param role A community role to which the permissions should be removed
     * @param permission collection of resources which should be removed from the role
     * @throws CommunityException while evaluating resource permissions
     * @throws MissingAccessRightsException required access right is missing
     */
    public void removePermission(CommunityRole role, PermissionCollection permission) throws CommunityException, MissingAccessRightsException;
    
    /**
     * Add permission for all community roles in community by setting a specific access
     * level for all community roles
     * @param role A community role to which the permissions should be added
     * @param permission list of community roles and access level for each of them
     * @throws CommunityException while evaluating resource permissions
     * @throws MissingAccessRightsException required access right is missing
     */
    public void addPermissionsForRolesInCommunity(CommunityRole role, Map<CommunityRole,AccessLevel> permission) throws CommunityException, MissingAccessRightsException;
    
    /**
     * Remove resource permission for all community roles in community which are in the provided
     * map
     * @param role The role for which the permissions should be removed
     * @param permission list of community roles
     * @throws CommunityException while evaluating resource permissions
     * @throws MissingAccessRightsException required access right is missing
     */
    public void removePermissionsForRolesInCommunity(CommunityRole role, Map<CommunityRole,AccessLevel> permission) throws CommunityException, MissingAccessRightsException;
}
