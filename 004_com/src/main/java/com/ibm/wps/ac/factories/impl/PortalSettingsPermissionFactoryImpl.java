package com.ibm.wps.ac.factories.impl;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortalSettingsPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

/**
 * Provides accessors to create permissions related to portal settings.
 */
public class PortalSettingsPermissionFactoryImpl
    extends BasePermissionFactoryImpl
    implements PortalSettingsPermissionFactory {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
                                            "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
                                            "US Government Users Restricted Rights - Use, duplication or disclosure " + 
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * 
     * @return a PermissionCollection for editing the portal settings
     */
    public PermissionCollection getConfigurePortalSettingsPermissions() {
        // Each accessor returns a collection field inherited from BasePermissionFactoryImpl, so
        // every call hands back the same object; callers share it and must not add to it.
        return EDIT_PORTALSETTINGS_PERMISSION_COLLECTION;
    }

    /**
     * 
     * @return a PermissionCollection for viewing the portal settings
     */
    public PermissionCollection getViewPortalSettingsPermissions() {
        return VIEW_PORTALSETTINGS_PERMISSION_COLLECTION;
    }

    /**
     *
     * @return a PermissionCollection for managing the portal event handlers
     */
    public PermissionCollection getConfigureEventHandlersPermissions() {
        return MANAGE_EVENTHANDLERS_PERMISSION_COLLECTION;
    }
	
    /**
     * 
     * @return a PermissionCollection for executing XML access
     */
    public PermissionCollection getExecuteXMLAccessPermissions() {
        return EXECUTE_XMLACCESS_PERMISSION_COLLECTION;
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
