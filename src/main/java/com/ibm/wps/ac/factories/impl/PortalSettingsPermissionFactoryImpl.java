package com.ibm.wps.ac.factories.impl;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortalSettingsPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

/**
 * This class is used to create Permissions and PermissionCollections that can be used by several services.
 * A PolicyResolver bean would need to hold a reference of the <code>PortalSettingsPermissionFactory</code> to
 * resolve the permissions for service invocation.
 *
 **/
public class PortalSettingsPermissionFactoryImpl extends BasePermissionFactoryImpl implements PortalSettingsPermissionFactory {

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.PortalSettingsPermissionFactory#getConfigurePortalSettingsPermissions()
     */
    public PermissionCollection getConfigurePortalSettingsPermissions() {
        return EDIT_PORTALSETTINGS_PERMISSION_COLLECTION;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.PortalSettingsPermissionFactory#getViewPortalSettingsPermissions()
     */
    public PermissionCollection getViewPortalSettingsPermissions() {
        return VIEW_PORTALSETTINGS_PERMISSION_COLLECTION;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.PortalSettingsPermissionFactory#getConfigureEventHandlersPermissions()
     */
    public PermissionCollection getConfigureEventHandlersPermissions() {
        // Event handlers and XML access each have their own collection and are not covered by the
        // portal settings edit collection.
        return MANAGE_EVENTHANDLERS_PERMISSION_COLLECTION;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.ac.factories.PortalSettingsPermissionFactory#getExecuteXMLAccessPermissions()
     */
    public PermissionCollection getExecuteXMLAccessPermissions() {
        return EXECUTE_XMLACCESS_PERMISSION_COLLECTION;
    }

    /**
     * Reading the portal's log files counts as viewing portal settings.
     */
    public PermissionCollection getViewLogFilesPermissions() {
        return VIEW_PORTALSETTINGS_PERMISSION_COLLECTION;
    }
    
    /**
     * Reading the installed portlet filter list counts as viewing portal settings.
     */
    public PermissionCollection getRetrieveInstalledPortletFilterListPermissions()
    {
    	return VIEW_PORTALSETTINGS_PERMISSION_COLLECTION;
    }
    
    /**
     * Scheduler checks reuse the portal settings collections. Viewing uses the view collection.
     */
    public PermissionCollection getViewSchedulerPermissions(){
    	return VIEW_PORTALSETTINGS_PERMISSION_COLLECTION;
    }

    /**
     * Modify, create and delete all return the edit collection, so one grant on portal settings
     * covers all three and configuring settings as well.
     */
    public PermissionCollection getModifySchedulerPermissions(){
    	return EDIT_PORTALSETTINGS_PERMISSION_COLLECTION;
    }

    public PermissionCollection getCreateSchedulerPermissions(){
    	return EDIT_PORTALSETTINGS_PERMISSION_COLLECTION;
    }

    public PermissionCollection getDeleteSchedulerPermissions(){
    	return EDIT_PORTALSETTINGS_PERMISSION_COLLECTION;
    }

	/**
	 *
	 * @return a PermissionCollection for granting external access control
	 */
    public PermissionCollection getExternalizeResourcePermissions() {
        // The interface calls this externalizing a resource; the check behind it is grant-access
        // on the portal's external access control collection.
        return GRANTACCESS_PORTAL_EXTERNAL_ACCESS_CONTROL_PERMISSION_COLLECTION;
    }
}
