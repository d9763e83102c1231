package com.ibm.wps.ac.factories;

import com.ibm.wps.ac.PermissionCollection;

/**
 * This is an simple interface used to define methods  
 * returning a PermissionCollection for use with the Access Control Client.
 * This interface does not depend on any objects being passed.
 * 
 */

public interface PortalSettingsPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Returns the policy permissions needed to perform this operation.
	 * @return PermissionCollection
	 */	
	public PermissionCollection getConfigureEventHandlersPermissions(); 

	/**
	 * Returns the policy permissions needed to perform this operation.
	 * @return PermissionCollection
	 */	
	public PermissionCollection getConfigurePortalSettingsPermissions(); 

	/**
	 * Returns the policy permissions needed to perform this operation.
	 * @return PermissionCollection
	 */	
	public PermissionCollection getViewPortalSettingsPermissions(); 
	
	/**
	 * Returns the policy permissions needed to perform this operation.
	 * @return PermissionCollection
	 */	
	public PermissionCollection getExecuteXMLAccessPermissions(); 
    
    /**
     * Returns the policy permissions needed to perform this operation.
     * @return PermissionCollection
     */ 
    public PermissionCollection getRetrieveInstalledPortletFilterListPermissions();

}
