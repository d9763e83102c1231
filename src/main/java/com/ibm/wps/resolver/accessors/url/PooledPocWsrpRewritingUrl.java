/*
 * A PocWsrpRewritingUrl that puts itself back into its owning pool when disposed, tracing entry
 * and exit through java.util.logging at FINER. The pool passed to the constructor is the one that
 * dispose returns to.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.state.logging.DisposableLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of a pooled {@link PocWsrpRewritingUrl}.
 */
public class PooledPocWsrpRewritingUrl extends PocWsrpRewritingUrl {

	/*
	 * Constant
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. "
			+ "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";
	private static final String LOG_CLASS = PooledPocWsrpRewritingUrl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/*
	 * Immutable member variables
	 */
	private final ObjectPool<PooledPocWsrpRewritingUrl> pool;

	/*
	 * Constructors
	 */
	public PooledPocWsrpRewritingUrl(final ObjectPool<PooledPocWsrpRewritingUrl> pool) {
		this.pool = pool;
	}

	/*
	 * Disposes this instance and returns it to its pool.
	 */
	@Override
	public void dispose() {
		// isLoggable is checked once and the result is reused. For one call, entry and exit
		// tracing are therefore either both written or both skipped, even if the level changes
		// midway.
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose(); // debug
		}
		// Parent cleanup comes before the put, so the instance goes back into the pool already
		// reset.
		super.dispose();
		this.pool.put(this);
		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

}
