/*
 * Variant of the early-binding lookup URL that belongs to an object pool: it receives the pool in
 * its constructor and puts itself back into that pool when disposed, so instances are reused
 * instead of discarded.
 */
package com.ibm.wps.resolver.accessors.url;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.accessors.url.lookup.LinkProcessor;

public class PooledPocEarlyBindingLookupUrl extends PocEarlyBindingLookupUrl
    implements Disposable
{

    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved." + 
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PooledPocEarlyBindingLookupUrl.class);
    protected static final int LOG_LEVEL = 111;

    /**
     * The pool this instance returns to; it is fixed at construction.
     */
    private final ObjectPool<PooledPocEarlyBindingLookupUrl> pool;

    public PooledPocEarlyBindingLookupUrl(final ObjectPool<PooledPocEarlyBindingLookupUrl> aPool, 
                                          final ObjectPool<LinkProcessor> aLinkProcessorPool,
                                          final PocEarlyBindingLookupUrl.Context aCtx)
    {
        super(aLinkProcessorPool, aCtx);
        this.pool = aPool;
    }

	/**
     * @see com.ibm.portal.Disposable#dispose()
     */
    @Override
    public void dispose()
    {
        // The parent's cleanup runs before the instance goes back to the pool, so the next
        // borrower gets a cleared object.
        super.dispose();
        this.pool.put(this);
    }

}
