package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * <p>
 * All PermissionFactory implementations should implement this base PermissionFactory interface.
 * All PermissionFactory implementations must support this permission.
 * <p>
 */
public interface BasePermissionFactory
{
    /**
     * Every extending factory inherits this constant and must implement
     * getChangeAccessRightsPermissions. Factories that do not extend this interface, such as
     * AdminSlotsPermissionFactory, need not.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Factories must support this permission. Permission to change
     * the access rights on the resource.
     *
     * @return guarding permission
     * @param resource id.
     */
    public PermissionCollection getChangeAccessRightsPermissions(ObjectID resourceOID);
}
