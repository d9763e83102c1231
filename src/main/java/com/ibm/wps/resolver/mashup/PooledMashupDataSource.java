package com.ibm.wps.resolver.mashup;

import com.ibm.portal.pool.ObjectPool;

import java.io.IOException;

/**
 * Pooled Mashup Data Source implementation
 */
public class PooledMashupDataSource extends MashupDataSource {
	/**
	 * Copyright
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Datasource pool this datasource object belongs to.
	 */
	private final ObjectPool<? super PooledMashupDataSource> pool;
	
	/**
	 * Default constructor
	 * @param processor processor
	 * @param pool pool
	 * @param parameters parameters
	 * @throws IOException exception
	 */
	public PooledMashupDataSource(ObjectPool<? super PooledMashupDataSource> pool, MashupProcessor processor, Parameters parameters) throws IOException {
		// A pool typed with a supertype of this class is accepted, so one pool can hold several
		// data source kinds.
		super(processor, parameters);
		this.pool = pool;
	}
	
	/**
	 * Disposes the data source and returns it to its pool
	 */
	@Override
	public void dispose() {
		// The parent is disposed before the object goes back to the pool, so no borrower receives
		// it mid-dispose.
		super.dispose();
		
		// After this call the object belongs to the pool again and may be handed to another user.
		this.pool.put(this);
	}
	
	/**
	 * Parameters
	 */
	public interface Parameters extends MashupDataSource.Parameters {}
}
