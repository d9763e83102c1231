/*
 * Abstract base that joins the platform Service type with the PermissionFactory contract; it
 * implements none of the factory methods, so a concrete subclass must supply them all.
 */
package com.ibm.wps.services.ac;

import com.ibm.wps.services.Service;

public abstract class PermissionFactoryService
        extends Service
        implements PermissionFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
            + " (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights -"
            + " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
