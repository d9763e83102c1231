package com.ibm.wps.ac.factories;

import com.ibm.wps.ac.PermissionCollection;

/**
 * <p>
 * Factory to get the rights granted exclusively to markup.
 * <p>
 */
public interface MarkupPermissionFactory extends BasePermissionFactory
{
    /**
     * Implementations return the manage-markup permission here and, through the base interface,
     * the change-access-rights permission.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the permission to manage markups.
     */
    public PermissionCollection getManageMarkupPermission();
}
