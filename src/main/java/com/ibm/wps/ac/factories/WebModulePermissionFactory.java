package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Permission lookups for Web Modules. Install takes no ID because it concerns no existing module.
 * Every other method names one module by its ObjectID.
 */
public interface WebModulePermissionFactory extends BasePermissionFactory
{
  final static String COPYRIGHT =
    "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  /**
   * Gets the permission collection for creating a child portlet application
   * of a given Web Module.
   * 
   * @param webModuleID
   * @return PermissionCollection  PermissionCollection object containing the 
   *    permissions required to create a child portlet application.
   *    
   */
    PermissionCollection getCreateChildPortletApplicationPermissions(ObjectID webModuleID);
  
    /**
     * Returns the permissions needed to disable the Web Module with webModuleID.
     */
    PermissionCollection getDisableWebModulePermissions(ObjectID webModuleID);

  
    /**
     * Returns the permissions needed to enable the Web Module with webModuleID.
     */
    PermissionCollection getEnableWebModulePermissions(ObjectID webModuleID);
    
	/**
   * 
   * Gets the permission collection for installing Web Modules.
   * 
   * @return PermissionCollection PermissionCollection object containing the 
   *    permissions required to install Web Modules.
   */
  public PermissionCollection getInstallWebModulePermissions();
  
  
  /**
   * Gets the permission collection for uninstalling a given Web Module.
   * 
   * @param webModuleID
   * @return PermissionCollection    PermissionCollection object containing 
   *    the permission required to 
   *    uninstall the web module with webModuleID.
   */
  public PermissionCollection getUninstallWebModulePermissions(
      ObjectID webModuleID);
  
  /**
   * Gets the permission collection for updating a given Web Module.
   * 
   * @param webModuleID
   * @return PermissionCollection    PermissionCollection object containing 
   *    the permission required
   */
  public PermissionCollection getUpdateWebModulePermissions(ObjectID webModuleID);

  /**
   * Gets the permission collection for getting the web module details for a given Web Module.
   * 
   * @param webModuleID
   * @return PermissionCollection    PermissionCollection object containing 
   *    the permission required
   */    
  public PermissionCollection getViewWebModulePermissions(ObjectID webModuleID);
}
