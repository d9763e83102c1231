/*
 * Builds permission collections for installing, uninstalling, updating, viewing, disabling and
 * enabling web modules, and for creating portlet applications inside them. Most methods build a
 * collection through the base helpers, from a single action on the module ID or a fixed permission
 * plus one on the module, and tag it with a PermissionCollectionKey. Install returns the shared
 * add-child collection, and enable reuses the disable result under its own key.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.WebModulePermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class WebModulePermissionFactoryImpl extends BasePermissionFactoryImpl implements WebModulePermissionFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getInstallWebModulePermissions()
     */
    public PermissionCollection getInstallWebModulePermissions()
    {
        // Installation has no existing module to check, so only the shared add-child right on web
        // modules applies, with no key set.
        return ADDCHILD_WEB_MODULES_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getUninstallWebModulePermissions(ObjectID)
     */
    public PermissionCollection getUninstallWebModulePermissions(ObjectID webModuleID)
    {
        return setKey(getPermissionCollection(Action.DELETE, webModuleID),
                      PermissionCollectionKey.UNINSTALL_WEB_MODULE);
    }

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getUpdateWebModulePermissions(ObjectID)
     */
    public PermissionCollection getUpdateWebModulePermissions(ObjectID webModuleID)
    {
        // Updating combines the install right (add-child on web modules) with DELETE on this
        // module, so a caller needs both.
        return setKey(
            getPermissionCollection(
                ADDCHILD_WEB_MODULES_PERMISSION,
                accessControl.createPermission(Action.DELETE, webModuleID)),
            PermissionCollectionKey.UPDATE_WEB_MODULE);
    }

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getViewWebModulePermissions(ObjectID)
     */
    public PermissionCollection getViewWebModulePermissions(ObjectID webModuleID)
    {
        return setKey(getPermissionCollection(Action.VIEW, webModuleID),
                      PermissionCollectionKey.VIEW_WEB_MODULE);
    }

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getDisableWebModulePermissions(ObjectID)
     */
    public PermissionCollection getDisableWebModulePermissions(ObjectID webModuleID)
    {
        // Disabling needs the same DELETE action as uninstalling. The single permission is built
        // directly and wrapped, and carries its own DISABLE_WEB_MODULE key.
        return setKey(getPermissionCollection(accessControl.createPermission(Action.DELETE, webModuleID)),
                      PermissionCollectionKey.DISABLE_WEB_MODULE);
    }

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getEnableWebModulePermissions(ObjectID)
     */
    public PermissionCollection getEnableWebModulePermissions(ObjectID webModuleID)
    {
        // Enabling needs exactly the rights of disabling; that collection is built by
        // getDisableWebModulePermissions and then passed to setKey with ENABLE_WEB_MODULE.
        return setKey(getDisableWebModulePermissions(webModuleID),
                      PermissionCollectionKey.ENABLE_WEB_MODULE);
    }

    /**
     * @see com.ibm.wps.ac.factories.WebModulePermissionFactory#getCreateChildPortletApplicationPermissions(ObjectID)
     */
    public PermissionCollection getCreateChildPortletApplicationPermissions(ObjectID webModuleID)
    {
        // Creating a portlet application inside a module needs add-child on portlet applications
        // but only VIEW on the module itself.
        return setKey(
            getPermissionCollection(
                ADDCHILD_PORTLET_APPLICATIONS_PERMISSION,
                accessControl.createPermission(Action.VIEW, webModuleID)),
            PermissionCollectionKey.CREATE_CHILD_PORTLET_APPLICATION);
    }
}
