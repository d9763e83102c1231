/*
 * Provides the `CorPocServiceHome` dependency that `ResolvedUrlTag` needs. It looks the service up
 * by the JNDI name "portal:service/resolver/CorPocServiceHome" once, at construction, and keeps it
 * for every later call. `SINGLETON` is built when the class loads, using a default
 * `InitialContext`.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ResolvedUrlTagParameters implements ResolvedUrlTag.Dependencies
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    protected final static int LOG_LEVEL = 111;

    protected final static Logger LOGGER =
        LogManager.getLogManager().getLogger(ResolvedUrlTagParameters.class);
    
    public static final ResolvedUrlTagParameters SINGLETON =
        createResolvedUrlTagParameters();
    
    private static ResolvedUrlTagParameters createResolvedUrlTagParameters()
    {
        try
        {
            return new ResolvedUrlTagParameters();
        }
        catch (NamingException e)
        {
            // A static initializer cannot throw a checked `NamingException`, so a failed lookup
            // fails class initialization, and the first use of the class then throws an error.
            throw new RuntimeException(e);
        }
    }
    
    private final CorPocServiceHome pocHome;
    
    public ResolvedUrlTagParameters()
        throws NamingException
    {
        this(new InitialContext());
    }
    
    public ResolvedUrlTagParameters(Context aContext)
        throws NamingException
    {
        // The bound object is cast directly; an object of another type under that name throws
        // ClassCastException.
        pocHome =
            (CorPocServiceHome) aContext
                .lookup("portal:service/resolver/CorPocServiceHome");
    }
    
    /**
     * @see ResolvedUrlTag.Dependencies#getCorPocServiceHome()
     */
    @Override
    public CorPocServiceHome getCorPocServiceHome()
    {
        return pocHome;
    }
}
