package com.ibm.wps.ac.factories;

import com.ibm.wps.ac.PermissionCollection;

/**
 * Provides accessors to create permissions related to portal settings.
 */
public interface PortalSettingsPermissionFactory extends BasePermissionFactory {
    /**
     * Interface fields are implicitly public, static and final, so this constant is visible to
     * every implementor. None of the accessors below takes an argument: their permissions cover
     * the portal settings as a whole, not one object.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
                      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
                      "US Government Users Restricted Rights - Use, duplication or disclosure " + 
                      "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 *
	 * @return a PermissionCollection for managing the portal event handlers
	 */
	PermissionCollection getConfigureEventHandlersPermissions();
	
	/**
	 * 
	 * @return a PermissionCollection for granting external access control
	 */
	PermissionCollection getExternalizeResourcePermissions();
	
	/**
	 *
	 * @return a PermissionCollection for editing the portal settings
	 */
	PermissionCollection getConfigurePortalSettingsPermissions();
	
	/**
	 *
	 * @return a PermissionCollection for viewing the portal settings
	 */
	PermissionCollection getViewPortalSettingsPermissions();
	
    
	/**
	 * 
	 * @return a PermissionCollection for executing XML access
	 */
	PermissionCollection getExecuteXMLAccessPermissions();

	PermissionCollection getViewLogFilesPermissions();

}
