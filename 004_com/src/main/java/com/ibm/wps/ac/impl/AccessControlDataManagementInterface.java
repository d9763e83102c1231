package com.ibm.wps.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.GroupAccess;
import com.ibm.wps.ac.cache.ACCacheManager;

import java.util.Collection;

/**
 * The central access to the ACS data managers.
 *
 *
 * @see com.ibm.wps.ac.cache.ACCacheManager
 * @see com.ibm.wps.ac.impl.ResourceManager
 * @see com.ibm.wps.ac.impl.RoleManager
 * @see com.ibm.wps.ac.impl.Engine
 * @see com.ibm.wps.ac.impl.ActionSetManager
 * @see com.ibm.wps.ac.impl.ACPrincipalManager
 *
 */

public interface AccessControlDataManagementInterface {
	
	/**
	 * The COPYRIGHT string.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Example, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Get the reference to the ResourceManager object.
	 * 
	 * @return the ResourceManager instance.
	 */
	public ResourceManager getResourceManager();

	/**
	 * Get the reference to the RoleManager object. 
	 * 
	 * @return the RoleManager instance.
	 */
	public RoleManager getRoleManager();

	/**
	 * Get the reference to the Engine object.
	 * 
	 * @return the Engine instance.
	 */
	public Engine getEngine();

	/**
	 * Get the reference to the ACPrincipalManager object.
	 * 
	 * @return the ACPrincipalManager instance.
	 */
	public ACPrincipalManager getACPrincipalManager();

	/**
	 * Get the reference to the ActionSetManager object.
	 * 
	 * @return the ActionSetManager instance.
	 */
	public ActionSetManager getActionSetManager();
    
	/**
	 * Get the reference to the GroupAccess implementation
	 * 
	 * @return the GroupAccess instance.
	 */
	public GroupAccess getGroupAccess();

	/**
	 * Get the reference to the ExternalAccessControlManager object.
	 * 
	 * @return the ExternalAccessControlManager instance.
	 */
	public ExternalAccessControlManager getExternalAccessControlManager();

	/**
	 * Get the reference to the ACCacheManager object.
	 * 
	 * @return the ACCache instance.
	 */
	public ACCacheManager getACCacheManager();

	/**
	 * Is WPCP enabled
	 * 
	 * @return true if WPCP is enabled
	 */
	public boolean isWPCPEnabled();

	/**
	 * Is the LWP adapter enabled
	 * 
	 * @return true if the LWP adapter is enabled
	 */
	public boolean isLWPEnabled();

	/**
	  * Is WCS enabled 
	  * 
	  * @return true if WCS is enabled
	  */
	  
	public boolean isWCSEnabled();

	/**
	 * Get the list of active resource types
	 * that need to be protected.
	 *
	 * @return array The ResourceType array
	 */
	public ResourceType[] getActiveProtectedResourceTypes();
	
	/**
	* Get the maximum list of resource types
	* that need to be protected.
	* This list will be the same as {@link ResourceType#getProtectedResourceTypes()} if
	* no optional features are activated.
	*
	* @return array The ResourceType array
	*/
	public ResourceType[] getAllActiveProtectedResourceTypes();
	
	/**
	 * Collection form of getActiveProtectedResourceTypes; both are expected to hold the same
	 * types. Unlike the array getter, an implementation may return its internal collection rather
	 * than a copy, so callers should treat the result as read-only. It does not include the extra
	 * types that getAllActiveProtectedResourceTypes adds for optional features.
	 */
	public Collection getActiveProtectedResourceTypesCollection();

    /**
     * Get the reference to the Optimizer.
     * 
     * @return the Optimizer instance.
     */
    public Optimizer getOptimizer();

}
