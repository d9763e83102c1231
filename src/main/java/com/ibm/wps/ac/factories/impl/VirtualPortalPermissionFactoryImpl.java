/*
 * Answers every virtual portal operation (create, delete, update and view) with the same shared
 * grant-access-on-portal collection from the base class. None of the methods reads its virtual
 * portal ID, and none applies a key, so no per-portal permission is ever built.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.VirtualPortalPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;

public class VirtualPortalPermissionFactoryImpl extends BasePermissionFactoryImpl
    implements
      VirtualPortalPermissionFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * @see com.ibm.wps.ac.factories.VirtualPortalPermissionFactory#getCreateVirtualPortalPermissions()
     */
    public PermissionCollection getCreateVirtualPortalPermissions()
    {
        // Creation has no target, so the portal-wide grant-access collection is the whole check.
        return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.VirtualPortalPermissionFactory#getDeleteVirtualPortalPermissions(ObjectID)
     */
    public PermissionCollection getDeleteVirtualPortalPermissions(ObjectID virtualPortalID)
    {
        // The ID is not consulted, so deleting any virtual portal needs the same portal-wide right
        // as creating one.
        return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.VirtualPortalPermissionFactory#getUpdateVirtualPortalPermissions(ObjectID)
     */
    public PermissionCollection getUpdateVirtualPortalPermissions(ObjectID virtualPortalID)
    {
        // Updating likewise ignores the ID and returns the identical shared collection.
        return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.VirtualPortalPermissionFactory#getViewVirtualPortalPermissions(ObjectID)
     */
    public PermissionCollection getViewVirtualPortalPermissions(ObjectID virtualPortalID)
    {
        // Even viewing requires portal-wide grant access rather than a VIEW permission on the
        // given portal.
        return GRANTACCESS_PORTAL_PERMISSION_COLLECTION;
    }
}
