/*
 * A PocPortalUrl that keeps a reference to its owning pool and returns itself to that pool on
 * dispose, so callers can reuse instances. The parent is built with its no-argument constructor.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Implementation of a pooled {@link PocPortalUrl}.
 */
public class PooledPocPortalUrl extends PocPortalUrl {

	/*
	 * Constants
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PooledPocPortalUrl.class);
	protected static final int LOG_LEVEL = 111;

	/*
	 * Member variables
	 */
	private final ObjectPool<PooledPocPortalUrl> pool;

	/*
	 * Constructors
	 */
	public PooledPocPortalUrl(final ObjectPool<PooledPocPortalUrl> pool) {
		this.pool = pool;
	}

	/*
	 * Disposes this instance and returns it to its pool.
	 */
	@Override
	public void dispose() {
		// The parent's dispose resets its state first, and only then is the instance put back, so
		// a reused object does not start with leftover data.
		super.dispose();
		this.pool.put(this);
	}

}
