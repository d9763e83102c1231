package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.PooledTemplates;

/**
 * Holds a reusable instance of Templates that can pool Transformer objects.
 */
public class PooledIdentityTemplates
{
    /**
     * SINGLETON below is the same object as PooledPortalIdentityTemplates.SINGLETON, so both names
     * share one instance and one transformer pool.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                           "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                           "by GSA ADP Schedule Contract with Example Vendor.";

    /** The instance that can be used for XML transformation. */
    public static final PooledTemplates SINGLETON = PooledPortalIdentityTemplates.SINGLETON; 
}
