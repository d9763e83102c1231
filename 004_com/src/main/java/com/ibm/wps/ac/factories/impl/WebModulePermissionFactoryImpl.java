/*
 * Builds permission collections for installing, uninstalling, updating, viewing, disabling and
 * enabling web modules, and for creating portlet applications under one. Checks pair Actions with
 * the module ID, sometimes together with an inherited shared permission. The collection then goes
 * to setKey with a key naming the operation. Installation returns a shared inherited collection
 * unkeyed, and no instance state is kept.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.WebModulePermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class WebModulePermissionFactoryImpl extends BasePermissionFactoryImpl 
    implements WebModulePermissionFactory {

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getInstallWebModulePermissions()
     */
    public PermissionCollection getInstallWebModulePermissions() {
        // No module ID exists before installation, so the shared collection is returned as it is,
        // without setKey.
        return ADDCHILD_WEB_MODULES_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getUninstallWebModulePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getUninstallWebModulePermissions(ObjectID webModuleID) {
        return setKey(getPermissionCollection(Action.DELETE, webModuleID), PermissionCollectionKey.UNINSTALL_WEB_MODULE);
    }

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getUpdateWebModulePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getUpdateWebModulePermissions(ObjectID webModuleID) {
        // Updating needs both the inherited ADDCHILD_WEB_MODULES_PERMISSION and DELETE on the
        // existing module, the same rights that adding and uninstalling check separately.
        return setKey(getPermissionCollection(ADDCHILD_WEB_MODULES_PERMISSION, accessControl.createPermission(Action.DELETE, webModuleID)),
        		PermissionCollectionKey.UPDATE_WEB_MODULE);
    }
    
    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getViewWebModulePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getViewWebModulePermissions(ObjectID webModuleID) {
        return setKey(getPermissionCollection(Action.VIEW, webModuleID), PermissionCollectionKey.VIEW_WEB_MODULE);
    }

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getDisableWebModulePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDisableWebModulePermissions(ObjectID webModuleID) {
        // Disabling needs two rights on the same module: DELETE and GRANT_ACCESS.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.DELETE, webModuleID),
        		accessControl.createPermission(Action.GRANT_ACCESS, webModuleID)), PermissionCollectionKey.DISABLE_WEB_MODULE);

    }

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getEnableWebModulePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getEnableWebModulePermissions(ObjectID webModuleID) {
    	// Enabling requires exactly what disabling does. The collection built by
    	// getDisableWebModulePermissions is passed to setKey a second time, now with
    	// ENABLE_WEB_MODULE.
    	return setKey(getDisableWebModulePermissions(webModuleID), PermissionCollectionKey.ENABLE_WEB_MODULE);
    }
    
    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getCreateChildPortletApplicationPermissions(ObjectID)
     */
    public PermissionCollection getCreateChildPortletApplicationPermissions(ObjectID webModuleID) {
        // A child portlet application needs the shared add-portlet-application permission plus
        // only VIEW on the parent module, not EDIT.
        return setKey(getPermissionCollection(ADDCHILD_PORTLET_APPLICATIONS_PERMISSION, accessControl.createPermission(Action.VIEW, webModuleID)),
        		PermissionCollectionKey.CREATE_CHILD_PORTLET_APPLICATION);
    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
