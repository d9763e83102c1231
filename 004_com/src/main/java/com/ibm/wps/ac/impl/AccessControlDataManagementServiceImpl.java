/*
 * Concrete access-control data management service. init reads feature switches and cache settings
 * from the service properties, works out the protected resource types and then builds the managers
 * in dependency order. The ExternalAccessControlManager is built last and set back into
 * ResourceManager and RoleManager. The getters only return what init stored: before init the
 * manager getters return null and the resource-type methods throw NullPointerException. The WPCP,
 * WCS and LWP flags decide both the active protected type list and the larger list handed to the
 * cache manager.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.GroupAccess;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

import java.util.Arrays;
import java.util.Collection;

import javax.servlet.ServletConfig;

public class AccessControlDataManagementServiceImpl extends AccessControlDataManagementService 
{
    /**
     * The COPYRIGHT string.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static Logger logger = 
        LogManager.getLogManager().getLogger(AccessControlDataManagementServiceImpl.class);
     
    private ResourceManager resourceManager;
	private RoleManager roleManager;
	private Engine engine;
	private ActionSetManager actionSetManager;
	private ACPrincipalManager acPrincipalManager;
    /**
     * Stays null unless the groupAccess property names a class.
     */
    private GroupAccess groupAccessImpl = null;
	private ExternalAccessControlManager externalizeManager;
	private ACCacheManager cacheManager;
    private boolean isWPCPEnabled = false;
    private boolean isWCSEnabled = false;

    private boolean isLWPEnabled = false;
	/*
	* Passed to the ExternalAccessControlManager; determines whether
	* role names are reordered.
	*/
	private boolean isReorderRoleNames = false;
	private ResourceType[] protectedTypes;
	private ResourceType[] allProtectedTypes;
	private Collection protectedTypesCollection;
	private Collection allProtectedTypesCollection;
	/**
	 * Zero-length array used only for its runtime type in toArray. For a non-empty list, toArray
	 * allocates a new ResourceType array of the list's size; for an empty list it returns this
	 * shared array.
	 */
	private static final ResourceType[] TYPES = new ResourceType[] {};
	private Optimizer optimizer;
    
    public ResourceManager getResourceManager()
    {
        return resourceManager; 
    }

    public RoleManager getRoleManager()
    {
        return roleManager; 
    }

    public Engine getEngine()
    {
        return engine; 
    }

    public GroupAccess getGroupAccess()
    {
        return groupAccessImpl; 
    }


    public ACPrincipalManager getACPrincipalManager()
    {
        return acPrincipalManager; 
    }

    public ActionSetManager getActionSetManager()
    {
        return actionSetManager; 
    }

    public ExternalAccessControlManager getExternalAccessControlManager()
    {
        return externalizeManager; 
    }

    public ACCacheManager getACCacheManager()
    {
        return cacheManager; 
    }

    public Optimizer getOptimizer()
    {
        return optimizer; 
    }

    public boolean isWPCPEnabled()
    {
        return isWPCPEnabled; 
    }
    
    public boolean isWCSEnabled()
    {
        return isWCSEnabled; 
    }
    
    public boolean isLWPEnabled()
    {
        return isLWPEnabled; 
    }

    /**
     * Builds a new array on each call from the list set up by initResourceTypes.
     */
    public ResourceType[] getActiveProtectedResourceTypes()
    {
        return (ResourceType[]) protectedTypesCollection.toArray(TYPES);
    }
    
    public ResourceType[] getAllActiveProtectedResourceTypes()
    {
        return (ResourceType[]) allProtectedTypesCollection.toArray(TYPES);
    }
    
    /**
     * Returns the list made by Arrays.asList, which is fixed-size: add and remove throw
     * UnsupportedOperationException.
     */
    public Collection getActiveProtectedResourceTypesCollection()
    {   
        return protectedTypesCollection;
    }
	protected void init(ServletConfig aConfig, Properties aProperties) 
    throws Exception 
    {
		super.init(aConfig, aProperties);
        boolean enableResourceGroupPermissions;
        
                
        if(logger.isLogging(111)) {
            logger.text(111, "init", "properties: " + aProperties);
        }

		// Read here but used only when the Engine is built at the end of init.
		boolean enableNestedGroups = aProperties.getBoolean("accessControlDataManagement.enableNestedGroups", true);
		if(logger.isLogging(110)) {
			logger.text(110, "init", "enableNestedGroups Activated: " + enableNestedGroups);
		}

		enableResourceGroupPermissions = aProperties.getBoolean("accessControlDataManagement.enableTargetResourceGroupInheritance", false);
		
		if(logger.isLogging(110)) {
			logger.text(110, "init", "enableResourceGroupPermissions Activated: " + enableResourceGroupPermissions);
		}

		boolean cacheMode = aProperties.getBoolean("accessControlDataManagement.cacheMode", true);
		if(logger.isLogging(110)) {
			logger.text(110, "init", "cacheMode Activated: " + cacheMode);
		}

		isReorderRoleNames = aProperties.getBoolean("accessControlDataManagement.reorderRoleNames", false);
		if(logger.isLogging(110)) {
			logger.text(110, "init", "reorderRoleNames Activated: " + isReorderRoleNames);
		}

		boolean useInternalCache = aProperties.getBoolean("accessControlDataManagement.useInternalCache", false);
		if(logger.isLogging(110)) {
			logger.text(110, "init", "useInternalCache Activated: " + useInternalCache);
		}

		// Given in seconds, with a default of 600 (ten minutes).
		int cacheTimeoutSeconds = aProperties.getInteger("accessControlDataManagement.cacheTimeout", (60*10));
		if(logger.isLogging(110)) {
			logger.text(110, "init", "cacheTimeoutSeconds: " + cacheTimeoutSeconds);
		}

		// Only zero is replaced by the default; other values pass through unchanged, and the value
		// is later multiplied by 1000 in int arithmetic for the cache manager.
		if (cacheTimeoutSeconds == 0) cacheTimeoutSeconds = (60*10);

		isWPCPEnabled = aProperties.getBoolean("accessControlDataManagement.useWPCP", false);
		
		if(logger.isLogging(110)) {
			logger.text(110, "init", "isWPCPEnabled Activated: " + isWPCPEnabled);
		}
		
		isWCSEnabled = aProperties.getBoolean("accessControlDataManagement.useWCS", false);
		
		if(logger.isLogging(110)) {
			logger.text(110, "init", "isWCSEnabled Activated: " + isWCSEnabled);
		}
		
		// The three feature flags must be set before initResourceTypes runs, because it reads them
		// through the isXxxEnabled getters.
		isLWPEnabled = aProperties.getBoolean("accessControlDataManagement.useLWP", false);
		
		if(logger.isLogging(110)) {
			logger.text(110, "init", "isLWPEnabled Activated: " + isLWPEnabled);
		}
        
        String groupAccessClassName = aProperties.getString("accessControlDataManagement.groupAccess");
        
        if(logger.isLogging(110)) {
            logger.text(110, "init", "groupAccessClassName: " + groupAccessClassName);
        }

        // The class must be a GroupAccess with a public no-argument constructor; a missing class,
        // a failed instantiation or a failed cast makes init throw.
        if( groupAccessClassName != null )
        { 
            groupAccessImpl = (GroupAccess) Class.forName(groupAccessClassName).newInstance();
        }
        
		// Must run before the cache manager is built, which needs allProtectedTypesCollection; for
		// example, a 600-second timeout is passed as 600000 ms.
		initResourceTypes();
		cacheManager = new ACCacheManager(cacheMode, useInternalCache, allProtectedTypesCollection, (1000 * cacheTimeoutSeconds));
		// Each manager takes the ones built before it, so this construction order cannot be
		// changed freely.
		resourceManager = new ResourceManager(cacheManager, isWPCPEnabled, isWCSEnabled, isLWPEnabled);
		actionSetManager = new ActionSetManager();
		roleManager = new RoleManager(resourceManager, cacheManager, actionSetManager);
		engine = new Engine(resourceManager, roleManager, cacheManager, enableNestedGroups, enableResourceGroupPermissions);
		acPrincipalManager = new ACPrincipalManager(resourceManager);
		externalizeManager = new ExternalAccessControlManager(resourceManager, roleManager, cacheManager, engine, isReorderRoleNames);

		// ResourceManager and RoleManager exist before the external manager that depends on them,
		// so it is handed to them afterwards through setters.
		resourceManager.setExternalManager(externalizeManager);
		roleManager.setExternalManager(externalizeManager);

		// RoleManager is likewise built after ResourceManager, so ResourceManager only gets it
		// now.
		resourceManager.setRoleManager (roleManager);
		optimizer = new Optimizer(resourceManager, roleManager);
	}
	
	// Determines the protected resource types from the enabled features.
    private void initResourceTypes() {
		ResourceType[] allTypes, types;
		// The all-types list holds the base types plus those of every enabled feature. The active
		// list adds only the WPCP types, and only when WPCP is on. WCS and LWP types are never in
		// the active list.
		if (isWCSEnabled() && isWPCPEnabled() && isLWPEnabled()) {
			allTypes = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedWPCPTypes(), 
					ResourceType.getProtectedWCSTypes(), ResourceType.getProtectedLWPTypes());
			types = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedWPCPTypes(), null, null);
		} else if (isWCSEnabled() && isWPCPEnabled()) {
			allTypes = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedWPCPTypes(), 
					ResourceType.getProtectedWCSTypes(), null);
			types = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedWPCPTypes(), null, null);
		} else if (isWCSEnabled() && isLWPEnabled()) {
			// Here the LWP types come before the WCS types, while the three-feature branch puts
			// WCS before LWP.
			allTypes = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedLWPTypes(),
					ResourceType.getProtectedWCSTypes(), null);
			// Example: with WCS and LWP on and WPCP off, allTypes is base+LWP+WCS while types is
			// only the base types.
			types = ResourceType.getProtectedResourceTypes();
		} else if (isLWPEnabled() && isWPCPEnabled()) {
			allTypes = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedWPCPTypes(),
					ResourceType.getProtectedLWPTypes(), null);
			types = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedWPCPTypes(), null, null);
		} else if (isWPCPEnabled()) {
			allTypes = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedWPCPTypes(), null, null);
			types = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedWPCPTypes(), null, null);
		} else if (isWCSEnabled()) {
			allTypes = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedWCSTypes(), null, null);
			types = ResourceType.getProtectedResourceTypes();
		} else if(isLWPEnabled()) {
			allTypes = mergeResourceTypes(ResourceType.getProtectedResourceTypes(), ResourceType.getProtectedLWPTypes(), null, null);
			types = ResourceType.getProtectedResourceTypes();
		} else {
			// With no feature enabled both lists hold the same base types.
			allTypes = ResourceType.getProtectedResourceTypes();
			types = ResourceType.getProtectedResourceTypes();

		}
		allProtectedTypes = allTypes;
		// Arrays.asList wraps the arrays as fixed-size lists without copying them.
		allProtectedTypesCollection = Arrays.asList(allTypes);
		protectedTypes = types;
		protectedTypesCollection = Arrays.asList(types);
    }
    
    // Concatenates the given arrays; rt3 and rt4 may be null.
    private ResourceType[] mergeResourceTypes(ResourceType[] rt1, ResourceType[] rt2, ResourceType[] rt3, ResourceType[] rt4) {
        ResourceType[] types; 
        // rt1 and rt2 must be non-null. If rt3 is null, rt4 is ignored even when it is not null.
        if (rt3 == null) {
            types = new ResourceType[rt1.length + rt2.length];
            System.arraycopy(rt1, 0, types, 0, rt1.length);
            System.arraycopy(rt2, 0, types, rt1.length, rt2.length);
        } else if (rt4 == null) {
            // Example: lengths 5, 2 and 3 give a 10-element array, with rt2 starting at index 5
            // and rt3 at index 7.
            types = new ResourceType[rt1.length + rt2.length + rt3.length];
            System.arraycopy(rt1, 0, types, 0, rt1.length);
            System.arraycopy(rt2, 0, types, rt1.length, rt2.length);
            System.arraycopy(rt3, 0, types, rt1.length + rt2.length, rt3.length);
        } else {
            types = new ResourceType[rt1.length + rt2.length + rt3.length + rt4.length];
            System.arraycopy(rt1, 0, types, 0, rt1.length);
            System.arraycopy(rt2, 0, types, rt1.length, rt2.length);
            System.arraycopy(rt3, 0, types, rt1.length + rt2.length, rt3.length);
            System.arraycopy(rt4, 0, types, rt1.length + rt2.length + rt3.length, rt4.length);
        }
        // Duplicates are not removed; a type present in two inputs appears twice.
        return types;
    }
}
