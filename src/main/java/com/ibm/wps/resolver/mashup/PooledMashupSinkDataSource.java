package com.ibm.wps.resolver.mashup;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

/**
 * Pooled Sink Data Source implementation
 */
public class PooledMashupSinkDataSource extends MashupSinkDataSource {
	/**
	 * Copyright
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Log level
	 */
	protected static final int LOG_LEVEL = 111;
	
	/**
	 * Logger
	 */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PooledMashupSinkDataSource.class);
	
	/**
	 * Pool this data source belongs to
	 */
	private final ObjectPool pool;
	
	/**
	 * Default constructor
	 * @param pool pool
	 * @param parameters parameters
	 * @throws IOException exception
	 */
	public PooledMashupSinkDataSource(ObjectPool pool, Parameters parameters) throws IOException {
		// The pool is untyped and is used only for returning this instance on dispose.
		super(parameters);
		this.pool = pool;
	}
	
	/**
	 * Disposes the data source and returns it to its pool
	 */
	@Override
	public void dispose() {
		// The parent's resources are released before the pool can reissue this object.
		super.dispose();
		
		// After this the object belongs to the pool and must not be used by the caller.
		this.pool.put(this);
	}
	
	/**
	 * Parameters
	 */
	public interface Parameters extends MashupSinkDataSource.Parameters {}
}
