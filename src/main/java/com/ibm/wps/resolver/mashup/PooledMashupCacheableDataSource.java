package com.ibm.wps.resolver.mashup;

import com.ibm.portal.pool.ObjectPool;

import java.io.IOException;

/**
 * Pooled Cacheable Data Source backed by a Mashup Pool
 */
public class PooledMashupCacheableDataSource extends MashupCacheableDataSource {
	/**
	 * Copyright
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Datasource pool this datasource object belongs to.
	 */
	private final ObjectPool<PooledMashupCacheableDataSource> pool;
	
	/**
	 * Default constructor
	 * @param pool pool
	 * @param d dependencies
	 * @throws IOException exception
	 */
	public PooledMashupCacheableDataSource(ObjectPool<PooledMashupCacheableDataSource> pool, Dependencies d) throws IOException {
		// Java requires the parent to be built first. The pool is kept only for dispose.
		super(d);
		this.pool = pool;
	}

	/**
	 * Disposes the data source and returns it to its pool
	 */
	@Override
	public void dispose() {
		// The parent's resources are released before returning to the pool, so the next borrower
		// gets a disposed object.
		super.dispose();
		
		// The pool may reuse the object from here on, so it must not be touched after dispose.
		this.pool.put(this);
	}
	
	/**
	 * Dependencies
	 */
	public interface Dependencies extends MashupCacheableDataSource.Dependencies {}
}
