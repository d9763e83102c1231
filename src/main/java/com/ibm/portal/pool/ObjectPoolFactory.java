package com.ibm.portal.pool;

/**
 * A factory for object pools.
 * 
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface ObjectPoolFactory
{
    /**
     * returns a new object pool.
     * @param instantiator used for creating new objects
     * @return a new generic ObjectPool
     */
    public <E> ObjectPool<E> newPool(Instantiator<E> instantiator);
}
