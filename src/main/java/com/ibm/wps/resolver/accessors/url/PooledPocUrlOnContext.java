/*
 * A PocUrlOnContext that can be recycled: it keeps the pool it belongs to and, on dispose, clears
 * its parent state and puts itself back into that pool.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Pooled implementation of {@link PocUrlOnContext}.
 */
public class PooledPocUrlOnContext extends PocUrlOnContext {

	/*
	 * Constants
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PooledPocUrlOnContext.class);
	protected static final int LOG_LEVEL = 111;

	/*
	 * Immutable member variables
	 */
	private final ObjectPool<PooledPocUrlOnContext> pool;

	/*
	 * Constructors
	 */
	public PooledPocUrlOnContext(final ObjectPool<PooledPocUrlOnContext> pool, final Context context) {
		// The context goes to the parent, while the pool is used later by dispose.
		super(context);
		this.pool = pool;
	}

	/*
	 * Disposes this instance and returns it to its pool.
	 */
	@Override
	public void dispose() {
		// Order matters here: putting the instance back first could let another user take it while
		// the parent is still cleaning up.
		super.dispose();
		this.pool.put(this);
	}

}
