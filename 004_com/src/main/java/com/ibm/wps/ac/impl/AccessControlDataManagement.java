package com.ibm.wps.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.GroupAccess;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;

/**
 * The central access to the ACS data managers.
 *
 * @see com.ibm.wps.ac.cache.ACCacheManager
 * @see com.ibm.wps.ac.impl.ResourceManager
 * @see com.ibm.wps.ac.impl.RoleManager
 * @see com.ibm.wps.ac.impl.Engine
 * @see com.ibm.wps.ac.impl.ActionSetManager
 * @see com.ibm.wps.ac.impl.ACPrincipalManager
 *
 */

public class AccessControlDataManagement {
	
	/**
     * The COPYRIGHT string.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The service is looked up once, when the class is initialized. Every static accessor below
     * delegates to this one instance, so callers get the managers that the service built in its
     * own init.
     */
    private static AccessControlDataManagementService cService =
        (AccessControlDataManagementService)ServiceManager.getService(AccessControlDataManagementService.class, true);
    
    /**
     * Private constructor prevents instantiation.
     */
    private AccessControlDataManagement() {}
    
    /**
     * Get the reference to the ResourceManager object. 
     * 
     * @return the ResourceManager instance.
     */
    
    static ResourceManager getResourceManager() {
    	return cService.getResourceManager();
    }
    
     /**
     * Get the reference to the RoleManager object. 
     * 
     * @return the RoleManager instance.
     */
    
    static RoleManager getRoleManager() {
    	return cService.getRoleManager();
    }
    
    /**
     * Get the reference to the Engine object.
     * 
     * @return the Engine instance.
     */
    
    static Engine getEngine() {
		return cService.getEngine();
    }
    
    /**
     * Get the reference to the GroupAccess object.
     * 
     * @return the GroupAccess instance.
     */
    
    static GroupAccess getGroupAccess() {
		return cService.getGroupAccess();
	}
    
    /**
     * Get the reference to the ACPrincipalManager object.
     * 
     * @return the ACPrincipalManager instance.
     */

    static ACPrincipalManager getACPrincipalManager() {
		return cService.getACPrincipalManager();
	}
    
    /**
     * Get the reference to the ActionSetManager object.
     * 
     * @return the ActionSetManager instance.
     */

    static ActionSetManager getActionSetManager() {
		return cService.getActionSetManager();
	}
    
    /**
     * Get the reference to the ExternalAccessControlManager object.
     * 
     * @return the ExternalAccessControlManager instance.
     */
    
    static ExternalAccessControlManager getExternalAccessControlManager() {
		return cService.getExternalAccessControlManager();
	}
    
    /**
     * Get the reference to the ACCacheManager object.
     * 
     * @return the ACCache instance.
     */

    static ACCacheManager getACCacheManager() {
		return cService.getACCacheManager();
	}

    /**
     * Get the reference to the Optimizer object.
     * 
     * @return the Optimizer instance.
     */

    static Optimizer getOptimizer() {
		return cService.getOptimizer();
	}

    /**
     * Is WPCP enabled 
     * 
     * @return true if WPCP is enabled
     */

    static boolean isWPCPEnabled() {
		return cService.isWPCPEnabled();
    }

    /**
     * Is the LWP adapter enabled 
     * 
     * @return true if the LWP adapter is enabled
     */

    static boolean isLWPEnabled() {
		return cService.isLWPEnabled();
	}

    /**
     * Is WCS enabled 
     * 
     * @return true if WCS is enabled
     */

    static boolean isWCSEnabled() {
		return cService.isWCSEnabled();
	}

	/**
	* Get the list of active resource types
	* that need to be protected.
	*
	* @return array The ResourceType array
	*/
	
	static ResourceType[] getActiveProtectedResourceTypes() {
		// The active types are a subset of the full list from getAllActiveProtectedResourceTypes.
		// In AccessControlDataManagementServiceImpl, WCS and LWP types appear only in the full
		// list, while WPCP types appear in both.
		return cService.getActiveProtectedResourceTypes();
	}
	
	/**
	 * Get the maximum list of resource types
	 * that need to be protected.
	 * This list will be the same as {@link ResourceType#getProtectedResourceTypes()} if
	 * no optional features are activated.
	 *
	 * @return array The ResourceType array
	 */

	
	static ResourceType[] getAllActiveProtectedResourceTypes() {
		return cService.getAllActiveProtectedResourceTypes();
	}
	
	/**
	 * Holds the same types as getActiveProtectedResourceTypes, but as a collection. In
	 * AccessControlDataManagementServiceImpl this is the stored list itself rather than a copy, so
	 * callers must not modify it.
	 */
	static Collection getActiveProtectedResourceTypesCollection(){
		return cService.getActiveProtectedResourceTypesCollection();
	}
 
}
