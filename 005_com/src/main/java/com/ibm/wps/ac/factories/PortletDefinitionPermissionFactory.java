package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * This interface defines methods for creating Permission objects for the portlet 
 * service.
 * Objects implementing this class can create the necessary Permission Objects and return them.
 *  
 */

public interface PortletDefinitionPermissionFactory extends BasePermissionFactory {

    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Delete Portlet Definition Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getDeletePortletDefinitionPermissions(ObjectID objectId);	

	/**
	 * Duplicate Portlet Definition Permission
	 * @param objectId
	 * @param destinationId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getDuplicatePortletDefinitionPermissions(ObjectID objectId, ObjectID destinationId);	

	/**
	 * Edit Portlet Definition Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getEditPortletDefinitionPermissions(ObjectID objectId);	
	
	/**
	 * Instantiate Portlet Definition Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getInstantiatePortletDefinitionPermissions(ObjectID objectId);	
    
	/**
	 * View Portlet Definition Info Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getViewPortletDefinitionInformationPermissions(ObjectID objectId);	

	/**
	 * Add Portlet Definition Locale Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getAddPortletDefinitionLocalePermissions(ObjectID objectId);	

	/**
	 * Delete Portlet Definition Locale Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getDeletePortletDefinitionLocalePermissions(ObjectID objectId);	

	/**
	 * Delete Portlet Definition Setting Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getDeletePortletDefinitionSettingPermissions(ObjectID objectId);	
	
	/**
	 * Disable Portlet Definition Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getDisablePortletDefinitionPermissions(ObjectID objectId);	

	/**
	 * Enable Portlet Definition Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getEnablePortletDefinitionPermissions(ObjectID objectId);	
	
	/**
	 * Query Portlet Definition Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getQueryPortletDefinitionPermissions(ObjectID objectId);	

	/**
	 * Set Portlet Definition Default Locale Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getSetPortletDefinitionDefaultLocalePermissions(ObjectID objectId);	
	
	/**
	 * Set Portlet Definition Locale Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getSetPortletDefinitionLocalePermissions(ObjectID objectId);
    	
	/**
	 * Set Portlet Definition Setting Permission
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getSetPortletDefinitionSettingPermissions(ObjectID objectId);	

	/**
	 * Set Portlet Caching Settings Permissions 
	 * @param objectId
	 * @return PermissionCollection
	 */      
	public PermissionCollection getSetPortletCachingeSettingsPermissions(ObjectID objectId);	 
	
}
