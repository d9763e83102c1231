package com.ibm.wps.ac.factories.impl;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortalSettingsPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

/**
 * Every method here returns a shared, prebuilt collection, and none takes an object ID.
 */
public class PortalSettingsPermissionFactoryImpl
    extends BasePermissionFactoryImpl
    implements PortalSettingsPermissionFactory
{
    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Example, 5724-E76 and " +
        "5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Gets the permission collection for configuring the Portal Settings.
     * 
     * @return PermissionCollection  PermissionCollection object containing the
     *    permissions required to configure the Portal Settings.
       */
    public PermissionCollection getConfigurePortalSettingsPermissions()
    {
        return EDIT_PORTALSETTINGS_PERMISSION_COLLECTION;
    }
    
    /**
     * Gets the permission collection for viewing the Portal Settings
     * 
     * @return PermissionCollection  PermissionCollection object containing the
     *     permissions required to view the Portal Settings.
     */
    public PermissionCollection getViewPortalSettingsPermissions()
    {
        return VIEW_PORTALSETTINGS_PERMISSION_COLLECTION;
    }

    /**
     * Gets the permission collection for configuring the event handlers.
     * 
     * @return PermissionCollection  PermissionCollection object containing the
     *     permissions required to configure the event handlers.
     */
    public PermissionCollection getConfigureEventHandlersPermissions()
    {
        return MANAGE_EVENTHANDLERS_PERMISSION_COLLECTION;
    }

    /**
     * Gets the permission collection for executing XMLAccessRequests.
     * 
     * @return PermissionCollection  PermissionCollection object containing the
     *     permissions required to execute XMLAccess requests.
     */
    public PermissionCollection getExecuteXMLAccessPermissions()
    {
        // Executing XMLAccess has its own collection, separate from configuring the settings.
        return EXECUTE_XMLACCESS_PERMISSION_COLLECTION;
    }
    
    
    /**
	 * Get permissions for retrieving the Portlet filter list. These are the permissions for viewing the Portal Settings.
	 * 
	 * @return PermissionCollection PermissionCollection object containing the permissions required to retrieve the list of portlet filters.
	 */
    public PermissionCollection getRetrieveInstalledPortletFilterListPermissions() {
        // Listing installed portlet filters uses the same collection as viewing the Portal
        // Settings, so changing that collection changes both checks.
        return VIEW_PORTALSETTINGS_PERMISSION_COLLECTION;
    }

}
