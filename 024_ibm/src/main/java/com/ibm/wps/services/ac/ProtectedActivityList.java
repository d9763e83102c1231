/*
 * Types the ListModel that PermissionFactory.getProtectedActivityListPermissions converts into one
 * PermissionCollection; it adds no methods of its own beyond ListModel.
 */
package com.ibm.wps.services.ac;

import com.ibm.portal.ListModel;

/**
 * A list of {@link ProtectedActivity}s.
 */
public interface ProtectedActivityList
    extends ListModel
{
    String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
        + " (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights -"
        + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
