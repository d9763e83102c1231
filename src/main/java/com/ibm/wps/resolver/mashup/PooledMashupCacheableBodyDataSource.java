package com.ibm.wps.resolver.mashup;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Pooled Cacheable Data Source with a body, backed by a Mashup Pool.
 */
public class PooledMashupCacheableBodyDataSource extends MashupCacheableBodyDataSource {
	/**
	 * Copyright
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Log Class
	 */
	private static final String LOG_CLASS = PooledMashupCacheableBodyDataSource.class.getName();
	
	/**
	 * Log level
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	
	/**
	 * Logger
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	/**
	 * Datasource pool this datasource object belongs to.
	 */
	private final ObjectPool<PooledMashupCacheableBodyDataSource> pool;
	
	/**
	 * Default constructor
	 * @param pool
	 * @param outputOK
	 * @param d
	 * @throws IOException exception
	 */
	public PooledMashupCacheableBodyDataSource(ObjectPool<PooledMashupCacheableBodyDataSource> pool, Boolean outputOK, Dependencies d) throws IOException {
		// The pool is stored only after the parent has been built. The instance always returns to
		// this pool, not to whichever pool handed it out.
		super(outputOK, d);
		this.pool = pool;
	}

	/**
	 * Disposes the data source and returns it to its pool
	 */
	@Override
	public void dispose() {
		// Read once so the entering and exiting records are both written or both skipped.
		final boolean LOG = LOGGER.isLoggable(LOG_LEVEL);
		
		if(LOG) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			
			// Only logged when FINER is enabled for this class.
			DisposableLogger.logDispose();
		}
		
		// Releases the parent's state before the object goes back to the pool. Reversing the two
		// would let another borrower get an object still being disposed.
		super.dispose();
		
		// After this the pool may hand the object out again, so the caller must not use it
		// further.
		this.pool.put(this);
		
		if(LOG) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}
	
	/**
	 * Dependencies
	 */
	public interface Dependencies extends MashupCacheableBodyDataSource.Dependencies {}
}
