package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This interface defines methods for creating Permission objects for the portlet 
 * application service.
 * Objects implementing this class can create the necessary Permission Objects and return them.
 *  
 */

public interface PortletApplicationDefinitionPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Create Portlet Application Permission
	 * @return PermissionCollection
	 */    
    public PermissionCollection getCreatePortletApplicationPermissions(); 

	/**
	 * Delete Portlet Application Permission
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getDeletePortletApplicationPermissions(ObjectID objectId); 
	
	/**
	 * Duplicate Portlet Application Permission
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getDuplicatePortletApplicationPermissions(ObjectID objectId); 
	
	/**
	 * Edit Portlet Application Permission
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getEditPortletApplicationPermissions(ObjectID objectId); 
	
	/**
	 * Add Portlet Application Locale Permission
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getAddPortletApplicationLocalePermissions(ObjectID objectId); 
	
	/**
	 * Delete Portlet Application Locale Permission
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getDeletePortletApplicationLocalePermissions(ObjectID objectId); 
	
	/**
	 * Delete Portlet Application Setting Permission
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getDeletePortletApplicationSettingPermissions(ObjectID objectId); 
	
	/**
	 * Disable Portlet Application Permission
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getDisablePortletApplicationPermissions(ObjectID objectId); 
	
	/**
	 * Enable Portlet Application Permission
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getEnablePortletApplicationPermissions(ObjectID objectId); 
	
	/**
	 * Get Portlet Applications Information Permissions
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getGetPortletApplicationInfoPermissions(ObjectID objectId); 
	
	/**
	 * Get Portlet Application Portlets Permissions
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getGetPortletApplicationPortletsPermissions(ObjectID objectId); 
	
	/**
	 * Get Portlet Application Permissions
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getGetPortletApplicationsPermissions(ObjectID objectId); 
	
	/**
	 * Get Portlet Application Settings Permissions
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getGetPortletApplicationSettingsPermissions(ObjectID objectId);

	/**
	 * Query Portlet Application Permissions
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getQueryPortletApplicationPermissions(ObjectID objectId);
	
	/**
	 * Set Portlet Application Default Locale Permissions
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getSetPortletApplicationDefaultLocalePermissions(ObjectID objectId); 
	
	/**
	 * Set Portlet Application Locale Permissions
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getSetPortletApplicationLocalePermissions(ObjectID objectId); 
	
	/**
	 * Set Portlet Application Setting Permissions
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getSetPortletApplicationSettingPermissions(ObjectID objectId); 
	
	/**
	 * Update Portlet Application Permissions
	 * @param objectId
	 * @return PermissionCollection
	 */    
    public PermissionCollection getUpdatePortletApplicationPermissions(ObjectID objectId); 
	

}
