package com.ibm.wps.resolver.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/** 
 * Default implementation of the digest factory. It tries the puma digest 
 * factory first and falls back to the simple digest factory.
 *
 */
public class PortalDigestFactory
    implements HttpServletRequestDigestFactory
    {
    /** Standard copyright clause.*/
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The logger used for debug messages.
     */
    private static final String LOG_CLASS = PortalDigestFactory.class.getName();
    
    /**
     * The log level to be used.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger for our component.
     */
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);



    /**
     * The delegated factory for puma.
     */
    private final HttpServletRequestDigestFactory pumaFactory;

    /**
     * The delegated simple factory.
     */
    private final HttpServletRequestDigestFactory simpleFactory;



    /**
     * Constructs the factory.
     */
    public PortalDigestFactory(Dependencies pDeps)
	{
	// Both delegates are built from the same pDeps. The simple factory creates its own digest pool
	// from it.
	simpleFactory = new HttpServletRequestDigestFactoryImpl(pDeps);
	pumaFactory = new PumaDigestFactoryImpl(pDeps); 
	}


    

    /**
     * Creates a disposable digest, from the puma factory if possible.
     *
     * @param pRequest The request to be digested.
     */
    public DisposableDigest createDisposableDigest(
	    final HttpServletRequest pRequest)
        {
        assert pRequest != null;

	final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLogging)
	    {
	    LOGGER.entering(LOG_CLASS, "createDisposableDigest(req)", 
		    new Object[] { pRequest.getClass() });
	    }

	DisposableDigest digest;
	// The puma factory is always tried first. A null from it is the signal to fall back, not an
	// error.
	digest = pumaFactory.createDisposableDigest(pRequest);
	if ( digest == null )
	    { // If the puma factory can't compute its own digest, we use a simple one.
	    // This can still be null if the simple factory fails too. Whichever digest comes back, the
	    // caller must dispose it so it returns to its own pool.
	    digest = simpleFactory.createDisposableDigest(pRequest);
	    if (bIsLogging)
		{
		LOGGER.log(LOG_LEVEL, "Created the digest via the simple digest factory.");
		}
	    }
	else
	    { // The puma factory provided the digest.
	    if (bIsLogging)
		{
		LOGGER.log(LOG_LEVEL, "Created the digest from the puma service.");
		}
	    }

	if (bIsLogging)
	    {
	    LOGGER.exiting(LOG_CLASS, "createDisposableDigest(req)");
	    }
	return digest;
	}



    /**
     * The configuration dependancies for the portal digest factory.
     */
    public static interface Dependencies 
	extends HttpServletRequestDigestFactoryImpl.Dependencies, PumaDigestFactoryImpl.Dependencies
	{
	}
    }
