package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Returns the permissions needed for virtual portal operations. Creation takes no argument, so its
 * check cannot depend on an existing portal. Update, delete and view are each checked on the given
 * portal.
 */
public interface VirtualPortalPermissionFactory extends BasePermissionFactory{
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the permission required to create a new virtual portal
     *
     * @return  a permission collection containing the createVirtualPortal.
     */
    public PermissionCollection getCreateVirtualPortalPermissions();

    /**
     * Returns the permission required to update the specified virtual portal
     *
     * @param virtualPortalOID  the specified virtual portal
     * @return  a permission collection containing the updateVirtualPortal.
     */
    public PermissionCollection getUpdateVirtualPortalPermissions(ObjectID virtualPortalOID);

    /**
     * Returns the permission required to delete the specified virtual portal
     *
     * @param virtualPortalOID  the specified virtual portal
     * @return  a permission collection containing the deleteVirtualPortal.
     */
    public PermissionCollection getDeleteVirtualPortalPermissions(ObjectID virtualPortalOID);

    /**
     * Returns the permission required to view the specified virtual portal
     *
     * @param virtualPortalOID  the specified virtual portal
     * @return  a permission collection containing the viewVirtualPortal.
     */
    public PermissionCollection getViewVirtualPortalPermissions(ObjectID virtualPortalOID);
}
