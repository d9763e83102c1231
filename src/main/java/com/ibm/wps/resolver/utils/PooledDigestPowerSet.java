package com.ibm.wps.resolver.utils;

import com.ibm.portal.pool.ObjectPool;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A <tt>DigestPowerSet</tt> that returns itself to its pool when disposed.
 */
public class PooledDigestPowerSet
      extends DigestPowerSet {

	/**
	 * Copyright identifier.
	 */
	protected static final String COPYRIGHT =
	   "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "  +
	   "(C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted "      +
      "by GSA ADP Schedule Contract with IBM Corp.";

	// Logger //

	private static final String LOG_CLASS = PooledDigestPowerSet.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	// Attributes //

	/**
	 * Pool to be used.
	 */
	private final ObjectPool<PooledDigestPowerSet> pool;

	// Methods //

	/**
	 * @param aAlgorithm Algorithm name.
	 * @param aPool Pool to use when disposing <tt>this</tt>.
	 * @param aInput The dependencies.
	 * @throws NoSuchAlgorithmException
	 * @throws IOException
	 */
	public PooledDigestPowerSet(
			String aAlgorithm,
			ObjectPool<PooledDigestPowerSet> aPool,
			Dependencies aInput)
			throws
              NoSuchAlgorithmException,
              IOException {
		super(aAlgorithm, aInput);

		// aPool is stored without a check; dispose() dereferences it.
		pool = aPool;
	}

	/**
	 * Disposes this instance and puts it back into the pool.
	 */
	public void dispose() {

		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
		}

		// Order matters: once put back, the pool may hand this instance out again, so disposing
		// must finish first. The caller must not use the instance after dispose().
		super.dispose();
		pool.put(this);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}
}
