/*
 * Single shared entity resolver built on CachedEntityResolverImpl. It is serializable but writes
 * none of its own fields, and readResolve returns SINGLETON, so every deserialized reference
 * points to the one instance.
 */
package com.ibm.wps.resolver.xml;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

import org.xml.sax.EntityResolver;

public class PortalEntityResolverImpl extends CachedEntityResolverImpl implements Serializable 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                           "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                           "by GSA ADP Schedule Contract with Example Vendor.";

    private static final long serialVersionUID = 7L;
    
    public static final EntityResolver SINGLETON = createEntityResolver();

    /**
     * Construction failures, including the declared IOException, become IllegalStateException,
     * which makes initialization of this class fail.
     */
    private static final EntityResolver createEntityResolver()
    {
        try
        {
            return new PortalEntityResolverImpl();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
    
    private PortalEntityResolverImpl() throws IOException
    {
    }

    /**
     * Discards the freshly read object in favour of SINGLETON.
     */
    private Object readResolve() throws ObjectStreamException
    {
        return SINGLETON;
    }
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // no state is written; readResolve returns the singleton
    }
}
