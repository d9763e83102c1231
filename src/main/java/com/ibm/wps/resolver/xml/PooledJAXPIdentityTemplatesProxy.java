/*
 * Serialized form of PooledJAXPIdentityTemplates: it carries no fields, and readResolve turns each
 * deserialized copy back into PooledJAXPIdentityTemplates.SINGLETON.
 */
package com.ibm.wps.resolver.xml;

import java.io.Serializable;

public class PooledJAXPIdentityTemplatesProxy implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                           "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                           "by GSA ADP Schedule Contract with Example Vendor.";

    private static final long serialVersionUID = 1L;
    
    public static final Object SINGLETON = new PooledJAXPIdentityTemplatesProxy();                                                                                     
    
    /**
     * Called by Java serialization after the proxy is read; returning the singleton means the
     * proxy itself never reaches the caller.
     */
    private Object readResolve()
    {
        return PooledJAXPIdentityTemplates.SINGLETON;
    }
}
