package com.ibm.wps.resolver.utils;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A pooled implementation of the servlet request digest implementation.
 * 
 */
public class PooledHttpServletRequestDigestImpl
    extends HttpServletRequestDigestImpl
    {
    /** Standard copyright clause.*/
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * The logger used for debug messages.
     */
    private static final String LOG_CLASS = PooledHttpServletRequestDigestImpl.class.getName();
    
    /**
     * The log level to be used.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger for our component.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    

    /**
     * The pool in which this request must be put back once it is disposed.
     */
    private final ObjectPool<PooledHttpServletRequestDigestImpl> pool;



    /**
     * Constructs the digester with its final member configuration.
     */
    public PooledHttpServletRequestDigestImpl(
	    final String pAlgorithm, 
	    final String[] pHeaderNames,
	    final ObjectPool<PooledHttpServletRequestDigestImpl> pPool,
	    final HttpServletRequestDigestImpl.Dependencies pDep)
	throws NoSuchAlgorithmException, IOException
	{
	// The base class builds the message digest. NoSuchAlgorithmException or IOException from it
	// stops construction, and the factory's instantiator wraps that.
	super(pAlgorithm, pHeaderNames, pDep);
	pool = pPool;
	}



    /**
     * Disposable digest, put in a pool.
     */
    @Override
    public void dispose()
        {
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLogging)
	    {
	    LOGGER.entering(LOG_CLASS, "dispose()");
	    DisposableLogger.logDispose();
	    }

	// The base class clears its cached digest first, so the pooled instance holds no value from
	// the request it served.
	super.dispose();
	// After this, another caller may borrow the same object. The former owner must not call
	// getDigest or dispose on it again.
	pool.put(this);
	
	if (bIsLogging)
	    {
	    LOGGER.exiting(LOG_CLASS, "dispose()");
	    }
	return;
        }
    }
