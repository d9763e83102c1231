package com.ibm.wps.resolver.data;

import com.ibm.portal.pool.ObjectPool;

/**
 * A {@link ByteServletDataSource} that returns itself to its pool when disposed.
 *
 */

public class PooledByteServletDataSource extends ByteServletDataSource {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$


    private final ObjectPool<? super PooledByteServletDataSource> pool;

    /**
     * Creates an object of this class given its owning pool.
     *
     * @param aPool
     *            The pool this object is returned to on disposal.
     */

    public PooledByteServletDataSource(final ObjectPool<? super PooledByteServletDataSource> aPool) {
        super();
        pool = aPool;
    }

    /**
     * Forwards to the owning pool and returns its result.
     */
    public int compact () {
        return pool.compact();
    }

    @Override
    public void dispose() {
        // The superclass is disposed before this object is put back, so the pool only receives
        // disposed instances. The caller must not use this object after dispose.
        super.dispose();
        pool.put(this);
    }
}
