/*
 * Serialized form of PooledPortalIdentityTemplates; it holds no fields, and readResolve maps every
 * deserialized copy back to PooledPortalIdentityTemplates.SINGLETON, so the shared pooled
 * templates keep their identity across a serialization round trip.
 */
package com.ibm.wps.resolver.xml;

import java.io.Serializable;

public class PooledPortalIdentityTemplatesProxy implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                           "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                           "by GSA ADP Schedule Contract with Example Vendor.";

    private static final long serialVersionUID = 1L;
    
    public static final Object SINGLETON = new PooledPortalIdentityTemplatesProxy();                                                                                     
    
    /**
     * Runs after deserialization; returning the singleton means the caller never sees this proxy.
     */
    private Object readResolve()
    {
        return PooledPortalIdentityTemplates.SINGLETON;
    }
}
