/*
 * A PocPortalRelativeUrl that keeps the pool it was taken from and puts itself back into that pool
 * when disposed, so instances are reused rather than discarded. Construction passes the separate
 * pool of PooledPocPortalUrl instances and the context on to the parent.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Implementation of a pooled {@link PocPortalRelativeUrl}.
 */
public class PooledPocPortalRelativeUrl extends PocPortalRelativeUrl {

	/*
	 * Constants
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PooledPocPortalRelativeUrl.class);
	protected static final int LOG_LEVEL = 111;

	/*
	 * Immutable member variables
	 */
	private final ObjectPool<PooledPocPortalRelativeUrl> pool;

	/*
	 * Constructors
	 */
	public PooledPocPortalRelativeUrl(final ObjectPool<PooledPocPortalRelativeUrl> pool,
			final ObjectPool<PooledPocPortalUrl> portalUrlPool, final Context context) {
		super(portalUrlPool, context);
		this.pool = pool;
	}

	/*
	 * Disposes this instance and returns it to its pool.
	 */
	@Override
	public void dispose() {
		// Parent cleanup runs before the put, so the instance is reset before anyone can take it
		// from the pool again.
		super.dispose();
		this.pool.put(this);
	}

}
