package com.ibm.wps.resolver.mashup;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.mail.internet.ParseException;

/**
 * Pooled Mashup Data Sink implementation
 */
public class PooledMashupDataSink extends MashupDataSink {
	/**
	 * Copyright
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * Logger
	 */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PooledMashupDataSink.class);
	
	/**
	 * Log level
	 */
	protected static final int LOG_LEVEL = 111;
	
	/**
	 * Pool the data sink belongs to
	 */
	private final ObjectPool pool;
	
	/**
	 * Check-in to pool when we're done
	 */
	@Override
	public void dispose() {
		// Release the parent's resources first. Putting the object in the pool earlier would let
		// it be borrowed while still being disposed.
		super.dispose();
		
		// The object may be reused by the pool from here on.
		this.pool.put(this);
	}
	
	/**
	 * Default constructor
	 * @param pool pool
	 * @param bodyStreamPool bodystream pool
	 * @param parameters parameters
	 * @throws ParseException exception
	 * @throws IOException exception
	 */
	public PooledMashupDataSink(ObjectPool pool, ObjectPool bodyStreamPool, Parameters parameters) throws ParseException, IOException {
		// bodyStreamPool goes to the parent and is separate from the pool this sink returns to on
		// dispose.
		super(bodyStreamPool, parameters);
		this.pool = pool;
	}
	
	/**
	 * Parameters
	 */
	public interface Parameters extends MashupDataSink.Parameters {}
}
