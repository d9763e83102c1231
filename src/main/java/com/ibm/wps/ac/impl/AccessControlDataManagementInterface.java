/*
 * Declares the service-internal accessors: the managers, helpers, engine factory, environment and
 * cache manager. It also declares the users-inheritance flag and its setter, and the settings for
 * the fast has-role heuristics.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.GroupAccess;
import com.ibm.wps.ac.cache.ACCacheManager;

import java.util.Set;

/**
 * Interface defining service internal methods, which are made accessible
 * through the impl.AccessControlDataManagement service.
 */
public interface AccessControlDataManagementInterface {

    ResourceManager getResourceManager();

    RoleManager getRoleManager();

    EngineFactory getEngineFactory();

    PACEnvironment getPACEnvironment();

    ACPrincipalManager getACPrincipalManager();

    ActionSetManager getActionSetManager();

    ActionManager getActionManager();

    GroupAccess getGroupAccess();

    ExternalAccessControlManager getExternalAccessControlManager();

    ACCacheManager getACCacheManager();

    Optimizer getOptimizer();

    PermissionCollectionHelper getPermissionCollectionHelper();

    GroupHelper getGroupHelper();

    VirtualResourcesImpl getVirtualResources();

    ResourceTypeManager getResourceTypeManager();

    boolean isUsersInheritanceEnabled();

    /**
     * @param usersInheritanceEnabled
     */
    void setUsersInheritanceEnabled(boolean usersInheritanceEnabled);

    boolean getEnableFastUserHasRoleHeuristic();

    /**
     * The facade's getEnableFastGroupHasRoleHeuristic reaches a method of this same name on
     * AccessControlDataManagementService.
     */
    boolean getEableFastGroupHasRoleHeuristic();
    
    public Set getExcludeFastHasRoleRTs();
    
    /**
     * Unlike the flag getters, this takes a principal ID and resource type, so the answer may
     * differ for each principal and type.
     */
    public boolean isHasRolesHeuristicsEnabled(ObjectID principalID, ResourceType resourceType);    
}
