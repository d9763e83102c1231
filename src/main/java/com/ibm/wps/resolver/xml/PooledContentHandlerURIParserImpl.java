/*
 * Parser that, once disposed, runs the base-class dispose and then puts itself back into the pool
 * it was built with, so the same instance can be fetched again. Entry and exit of dispose are
 * logged only when FINER is enabled for this class's logger.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.logging.DisposableLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PooledContentHandlerURIParserImpl extends ContentHandlerURIParserImpl
{
	public interface Dependencies extends ContentHandlerURIParserImpl.Dependencies
	{
	}
	
	private static final String LOG_CLASS = PooledContentHandlerURIParserImpl.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	protected static final String	COPYRIGHT		= "Licensed Materials - Property of Example Vendor, "
														+ "5724-E76, 5655-R17, and 5655-M44, "
														+ "(C) Copyright Example Vendor 2001, 2010 - All Rights reserved. "
														+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
														+ "by GSA ADP Schedule Contract with Example Vendor.";
														
	/**
	 * Pool that receives this instance on each dispose; it may be any pool whose element type is
	 * this class or a supertype of it.
	 */
	private final ObjectPool<?super PooledContentHandlerURIParserImpl> pool;	

	public PooledContentHandlerURIParserImpl(final ObjectPool<?super PooledContentHandlerURIParserImpl> pool, final Dependencies dependencies)
	{
		super(dependencies);
		
		assert null != pool;

		this.pool = pool;
	}
	public void dispose() 
	{
		final boolean log = LOGGER.isLoggable(LOG_LEVEL);
		if (log)
		{
			LOGGER.entering(LOG_CLASS,"dispose()"); //$NON-NLS-1$
			DisposableLogger.logDispose();
		}
		
		// The base dispose runs first, so the instance is offered to the pool only after its own
		// dispose steps have finished.
		super.dispose();
		// hand this instance back to the pool for reuse
		pool.put(this); 
		 
		if (log)
		{
			LOGGER.exiting(LOG_CLASS,"dispose()"); //$NON-NLS-1$
		}
	}
}
