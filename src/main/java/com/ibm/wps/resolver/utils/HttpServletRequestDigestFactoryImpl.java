package com.ibm.wps.resolver.utils;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.resolver.Config;
import com.ibm.wps.resolver.servlet.ContentHandlerDownload;
import com.ibm.wps.resolver.streams.CharWriterPool;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementation of a simple factory. Delivered in its default constructor.
 */
public class HttpServletRequestDigestFactoryImpl
    implements HttpServletRequestDigestFactory
    {
    /** Standard copyright clause.*/
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Default configuration construction dependencies. 
     */
    public static final class DefaultDependencies implements Dependencies
	{
	/** 
	 * Gets the char writer pool.
	 */
	public ObjectPool<CharWriter> getCharWriterPool()
	    {
	    // Every digest built from these dependencies borrows its tail writers from this one shared
	    // pool.
	    return CharWriterPool.SINGLETON;
	    }


	/**
	 * Gets the object pool factory.
	 */
	public ObjectPoolFactory getObjectPoolFactory()
	    {
	    // The factory only uses this to build its own digest pool. That pool is not shared with
	    // other factories.
	    return Config.DEFAULT_OBJECT_POOL_FACTORY;
	    }
	}


    /**
     * Instanciator of digests.
     */
    private final class DigestInstantiator 
	extends InstantiatorAdapter<PooledHttpServletRequestDigestImpl>
	{
	/** The parameters to be used for this digest.*/
	private final HttpServletRequestDigestImpl.Dependencies params;


	/**
	 * Simple constructor.
	 */
	public DigestInstantiator(final HttpServletRequestDigestImpl.Dependencies pParams)
	    {
	    params = pParams;
	    return;
	    }


	/**
	 * Creates a new pooled digest.
	 */
	@Override
	public PooledHttpServletRequestDigestImpl newObject()
	  throws IllegalAccessException, InstantiationException,
	    ExceptionInInitializerError, SecurityException
	  {
	  PooledHttpServletRequestDigestImpl digest;
	  try
	    {
	    // The enclosing factory's algorithm, header array and pool are read when the object is
	    // created. The pool reference lets the digest return itself there on dispose.
	    digest = new PooledHttpServletRequestDigestImpl(algorithm, headerNames, digestPool, params);
	    }
		  catch (Exception e)
		    {
		    // Any construction failure, for example an algorithm name that MessageDigest does not
		    // know, is rethrown as NlsInstantiationException naming HttpServletRequestDigestImpl.
		    throw new NlsInstantiationException(HttpServletRequestDigestImpl.class, e);
		    }
	    return digest;
	    }
	}



    /***************************************************************************
     * Attribute-like-members.
     **************************************************************************/
    /**
     * The default name of the digest algorithm.
     */
    public static final String DEFAULT_DIGEST = "MD5";

    /**
     * The default set of headers to be digested.
     */
    public static final String DEFAULT_VARY_HEADERS[] = ContentHandlerDownload.DEFAULT_VARY_HEADERS;

    /**
     * The logger used for debug messages.
     */
    private static final String LOG_CLASS = HttpServletRequestDigestFactoryImpl.class.getName();
    
    /**
     * The log level to be used.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger for our component.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);



    /***************************************************************************
     * Members.
     **************************************************************************/
    /**
     * The digest algorithm to be used for this factory.
     */
    private final String algorithm;

    /**
     * The pool to hold the digest.
     */
    private final ObjectPool<PooledHttpServletRequestDigestImpl> digestPool;

    /**
     * The header names to be used.
     */
    private final String headerNames[];



    /***************************************************************************
     * Constructors
     **************************************************************************/
    /**
     * Simple constructor with the default algorithm and the default set of headers.
     */
    public HttpServletRequestDigestFactoryImpl() {
	// Uses the MD5 algorithm and the default vary headers, with the shared pools.
	this(new DefaultDependencies());
	return;
	}


    /**
     * Constructor with the default algorithm and the default set of headers.
     */
    public HttpServletRequestDigestFactoryImpl(final Dependencies pDeps)
	{
	this(DEFAULT_DIGEST, DEFAULT_VARY_HEADERS, pDeps);
	return;
	}


    /**
     * Complete constructor. Digested information are fixed for the factory. 
     * Only a new factory allows to change them on the fly.
     * 
     * @param pAlgorithm The algorithm to be used.
     * @param pHeaderNames The set of header names to be finger printed.
     */
    public HttpServletRequestDigestFactoryImpl(
        	final String pAlgorithm, final String[] pHeaderNames,
        	final Dependencies pDeps)
        {
        // These checks run only with assertions enabled. Without them, a null passes through and
        // fails later, when a digest is first built.
        assert pAlgorithm != null;
        assert pHeaderNames != null;
        assert pDeps != null;
        // The log level is sampled once for the whole constructor.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLogging)
	    {
	    LOGGER.entering(LOG_CLASS, "HttpServletRequestDigestFactoryImpl(aAlgorithm, aHeaderNames)",
		    new Object[] { pAlgorithm, pHeaderNames });
	    }
	algorithm = pAlgorithm;
	// The array is kept by reference and shared by every pooled digest. Changing its contents
	// later changes what all digests fingerprint.
	headerNames = pHeaderNames;

	final ObjectPoolFactory objectPoolFactory = pDeps.getObjectPoolFactory();
	assert objectPoolFactory != null;
	// There is one digest pool per factory. The instantiator gets pDeps so each digest can reach
	// the char writer pool.
	digestPool = objectPoolFactory.newPool(
		new DigestInstantiator(pDeps));

        if (bIsLogging)
	    {
	    LOGGER.exiting(LOG_CLASS, "HttpServletRequestDigestFactoryImpl(aAlgorithm, aHeaderNames)");
	    }
	return;
	}



    /***************************************************************************
     * Behavior.
     **************************************************************************/
    /**
     * Create a disposable digest.
     * 
     * @return The new digest.
     */
    public DisposableDigest createDisposableDigest(
	    final HttpServletRequest pRequest)
        {
        assert pRequest != null;

	HttpServletRequestDigestImpl digest = null;
	final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	if (bIsLogging)
	    {
	    LOGGER.entering(LOG_CLASS, "createDisposableDigest(req)", 
		    new Object[] { pRequest.getClass() });
	    }
	
	try
	    {
	    // The pool may return an instance that was used for an earlier request. reset binds it to
	    // pRequest before it is handed out.
	    final PooledHttpServletRequestDigestImpl pDigest = digestPool.get();
	    pDigest.reset(pRequest);
	    digest = pDigest;
	    }
	catch (Exception pException)
	    { // Cannot instanciate the digest.
	    // Any failure, whether from the pool or from reset, ends as a null result. The interface
	    // documents null as "no digest can be created", so no exception leaves this method.
	    if (bIsLogging)
		{
		LOGGER.log(LOG_LEVEL, "Cannot instantiate the digest.", pException);
		}
	    digest = null;
	    }
	
	if (bIsLogging)
	    {
	    LOGGER.exiting(LOG_CLASS, "createDisposableDigest(req)");
	    }
	return digest;
	}



    /**
     * The configuration dependencies for this factory.
     */
    public static interface Dependencies
	extends HttpServletRequestDigestImpl.Dependencies
	{
	/** The factory used to create the digest pool. */
	ObjectPoolFactory getObjectPoolFactory();
	}
    }
