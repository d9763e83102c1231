/*
 * A static facade that forwards every call to the one AccessControlDataManagementService fetched
 * from ServiceManager when the class is initialized. It gives code in this package the service's
 * managers, helpers and cache manager, plus its configuration flags. A few methods are public for
 * callers outside the package. The service reference is the only state held here, so each call
 * reflects the service's current state.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.GroupAccess;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.services.ServiceManager;

import java.util.Set;

/**
 * Access Control Data Management Service.
 */
public class AccessControlDataManagement {

    /**
     * Looked up once during class initialization, with true passed as the second argument to
     * ServiceManager.getService. If this lookup throws, initialization fails and every later use
     * of the class fails as well.
     */
    private static AccessControlDataManagementService cService =
	(AccessControlDataManagementService) ServiceManager.getService(AccessControlDataManagementService.class, true);


    /**
     * There must be no way to create an instance of this service
     */
    private AccessControlDataManagement() {
    }


    static ResourceManager getResourceManager() {
        return cService.getResourceManager();
    }

    static RoleManager getRoleManager() {
        return cService.getRoleManager();
    }

    static EngineFactory getEngineFactory() {
        return cService.getEngineFactory();
    }

    static GroupAccess getGroupAccess() {
        return cService.getGroupAccess();
    }

    static ACPrincipalManager getACPrincipalManager() {
        return cService.getACPrincipalManager();
    }

    static ActionSetManager getActionSetManager() {
        return cService.getActionSetManager();
    }

    static ActionManager getActionManager() {
        return cService.getActionManager();
    }

    static ExternalAccessControlManager getExternalAccessControlManager() {
        return cService.getExternalAccessControlManager();
    }

    static ACCacheManager getACCacheManager() {
        return cService.getACCacheManager();
    }

    static Optimizer getOptimizer() {
        return cService.getOptimizer();
    }

    static PermissionCollectionHelper getPermissionCollectionHelper() {
        return cService.getPermissionCollectionHelper();
    }

    static GroupHelper getGroupHelper() {
        return cService.getGroupHelper();
    }

    static VirtualResourcesImpl getVirtualResources() {
        return cService.getVirtualResources();
    }

    public static PACEnvironment getPACEnvironment() {
        return cService.getPACEnvironment();
    }

    static ResourceTypeManager getResourceTypeManager() {
        return cService.getResourceTypeManager();
    }

    /**
     * Service configuration.
     * 
     * @return true if enabled
     */
    public static boolean isUsersInheritanceEnabled() {
        return cService.isUsersInheritanceEnabled();
    }

    /**
     * Package-private, so only this package can change the flag. The change is made on the shared
     * service, so later isUsersInheritanceEnabled calls see it.
     */
    static void setUsersInheritanceEnabled(boolean usersInheritanceEnabled) {
        cService.setUsersInheritanceEnabled(usersInheritanceEnabled);
    }

    /**
     * Returns the service's set as it is; no copy is made here.
     */
    public static Set getExcludeFastHasRoleRTs() {
        return cService.getExcludeFastHasRoleRTs();
    }

    public static boolean getEnableFastUserHasRoleHeuristic() {
        return cService.getEnableFastUserHasRoleHeuristic();
    }

    public static boolean getEnableFastGroupHasRoleHeuristic() {
        return cService.getEableFastGroupHasRoleHeuristic();
    }

    /**
     * Unlike the two flag getters above, the answer depends on the principal ID and resource type.
     * The service's isHasRolesHeuristicsEnabled computes it.
     */
    public static boolean isFastHasRolesHeuristicsEnabled(ObjectID principalID, ResourceType resourceType) {
        return cService.isHasRolesHeuristicsEnabled(principalID, resourceType);
    }
}
