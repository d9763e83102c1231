/*
 * Shared identity templates built from the plain JAXP templates that XMLFactoryImpl creates, with
 * transformers pooled through the simple pool factory. On serialization the instance is replaced
 * by a proxy with no state, whose readResolve returns this SINGLETON, so a deserialized reference
 * lands on the same pooled object instead of a copy.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.util.pool.SimpleObjectPoolFactory;

import java.io.Serializable;

/**
 * Same as PooledIdentityTemplates, but does not use the Portal entity resolver.
 */
public class PooledJAXPIdentityTemplates extends PooledTemplatesImpl implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                           "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                           "by GSA ADP Schedule Contract with Example Vendor.";

    private static final long serialVersionUID = 1L;
    
    public static final PooledTemplates SINGLETON = newPooledTemplates();                                                                                      
                                                                                                 
    private static final PooledTemplates newPooledTemplates()
    {
        return new PooledJAXPIdentityTemplates();
    }
    
    private PooledJAXPIdentityTemplates()
    {
        this(XMLFactoryImpl.SINGLETON, SimpleObjectPoolFactory.SINGLETON);
    }
    
    private PooledJAXPIdentityTemplates(final XMLFactoryImpl xmlFactoryImpl, final ObjectPoolFactory objectPoolFactory)
    {
        // createJAXPTemplates is called with null, and the templates it returns are handed to
        // PooledTemplatesImpl, which builds a transformer pool over them.
        super(xmlFactoryImpl.createJAXPTemplates(null), objectPoolFactory); 
    }
    
    /**
     * Writes the proxy in place of this object, so neither the templates nor the pool go into the
     * stream.
     */
    private Object writeReplace()
    {
        return PooledJAXPIdentityTemplatesProxy.SINGLETON;
    }
}
