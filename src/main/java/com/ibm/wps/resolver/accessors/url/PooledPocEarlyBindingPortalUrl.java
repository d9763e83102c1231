/*
 * Variant of the early-binding portal URL that belongs to an object pool: dispose clears its state
 * through the parent and then puts the instance back into the pool given at construction.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class PooledPocEarlyBindingPortalUrl extends PocEarlyBindingPortalUrl
{
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved." + 
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PooledPocEarlyBindingPortalUrl.class);
    protected static final int LOG_LEVEL = 111;

    private final ObjectPool<PooledPocEarlyBindingPortalUrl> pool;

    public PooledPocEarlyBindingPortalUrl(final ObjectPool<PooledPocEarlyBindingPortalUrl> aPool,
                                          final PocEarlyBindingPortalUrl.Context aCtx)
    {
        super(aCtx);
        this.pool = aPool;
    }

    @Override
    public void dispose()
    {
        // The instance is cleared first and only then handed back, so it is never in the pool
        // while still holding old state.
        super.dispose();
        this.pool.put(this);
    }

}
