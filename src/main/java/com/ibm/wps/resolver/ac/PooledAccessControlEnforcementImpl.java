/*
 * Adds pool return to access control enforcement: disposing an instance clears its principal and
 * service and then puts the instance back into the pool it was created for, ready for the next
 * reset.
 */
package com.ibm.wps.resolver.ac;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * A pooled implementation of {@link AccessControlEnforcement}.
 */
public class PooledAccessControlEnforcementImpl extends AccessControlEnforcementImpl {

	/**
	 * Clears the state and returns this instance to its pool.
	 *
	 * @see AccessControlEnforcement#dispose()
	 */
	@Override
	public void dispose() {
		// State is cleared before the instance goes back, so the next taker never sees this use's
		// principal even before it resets.
		super.dispose();
		pool.put(this);
	}

	protected final static int LOG_LEVEL = 111;
	/**
	 * The logger
	 */
	protected final static Logger LOGGER = LogManager
	.getLogManager().getLogger(PooledAccessControlEnforcementImpl.class);
	static final public String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The pool this instance returns itself to; fixed at construction.
	 */
	private final ObjectPool<PooledAccessControlEnforcementImpl> pool;

	public PooledAccessControlEnforcementImpl(final ObjectPool<PooledAccessControlEnforcementImpl> pool, AccessControlEnforcementImpl.Parameters params) {
		super(params);
		this.pool = pool;
	}

}
