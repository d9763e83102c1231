package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;

/**
 * This implementation of the object pool factory allows the pool to contain a utility that tracks
 * objects gotten from and returned to the pool.
 */
public class DebugObjectPoolFactory implements ObjectPoolFactory
{
    protected final ObjectPoolFactory delegate;

    public DebugObjectPoolFactory( ObjectPoolFactory delegate )
    {
        this.delegate = delegate;
    }

    public ObjectPool newPool(Instantiator instantiator)
    {
        // Every pool the wrapped factory makes is wrapped, so its gets and puts are recorded in
        // the shared statistics.
        return new DebugObjectPool( delegate.newPool( instantiator ) );
    }
}
