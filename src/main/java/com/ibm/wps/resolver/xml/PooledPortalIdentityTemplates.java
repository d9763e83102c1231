/*
 * Shared identity templates that pool transformers over an IdentityTemplatesImpl built with a 1024
 * buffer size, the portal entity resolver and the JAXP identity templates as its inner templates.
 * The resolver is also kept so callers can read it back through getEntityResolver. Like the JAXP
 * variant, it serializes as a proxy with no state that resolves back to SINGLETON.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.util.pool.SimpleObjectPoolFactory;

import java.io.IOException;
import java.io.Serializable;

import org.xml.sax.EntityResolver;

public class PooledPortalIdentityTemplates extends PooledTemplatesImpl implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                           "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                           "by GSA ADP Schedule Contract with Example Vendor.";

    private static final long serialVersionUID = 7L;
    
    public static final PooledTemplates SINGLETON = newPooledTemplates();                                                                                      
                                                                                                 
    /**
     * Any exception from construction, including the declared IOException, is rethrown as
     * IllegalStateException, so a failure surfaces while initializing this class rather than as a
     * checked exception.
     */
    private static final PooledPortalIdentityTemplates newPooledTemplates()
    {
        try
        {
            return new PooledPortalIdentityTemplates();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
    
    private PooledPortalIdentityTemplates() throws IOException
    {
        this(DEFAULT_BUFFER_SIZE, PortalEntityResolverImpl.SINGLETON, PooledJAXPIdentityTemplates.SINGLETON, SimpleObjectPoolFactory.SINGLETON); // default buffer size
    }
    
    public static final int  DEFAULT_BUFFER_SIZE = 1024;

    private final EntityResolver entityResolver;


    
    /**
     * The same resolver goes both into IdentityTemplatesImpl and into the field, so
     * getEntityResolver returns the one the templates were built with.
     */
    private PooledPortalIdentityTemplates(final int bufferSize, final EntityResolver entityResolver, final PooledTemplates templates, final ObjectPoolFactory objectPoolFactory) 
    {
        super(new IdentityTemplatesImpl(bufferSize, entityResolver, templates), objectPoolFactory); 
        
        assert null != entityResolver; 
        
        this.entityResolver = entityResolver;
    }

    private Object writeReplace()
    {
        return PooledPortalIdentityTemplatesProxy.SINGLETON;
    }
    
    public EntityResolver getEntityResolver()
    {
        return entityResolver;
    }
}
