/*
 * An ObjectPool that keeps nothing: put, putAll and reset discard what they get, compact reports
 * zero, and get always yields null, so anything calling get must cope with a null result instead
 * of a fresh instance.
 */
package com.ibm.wps.state.utils.pool;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

public class NullObjectPool <E> implements ObjectPool<E>
{

    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(NullObjectPool.class);

    public NullObjectPool()
    {
    }

    /* irrelevant */
    public void reset()
    {
    }

    /* irrelevant */
    public void put(final E o)
    {
    }

    /* irrelevant */
    public void putAll(final Collection<? extends E> list)
    {
    }

    public E get() throws ObjectInstantiationException
    {
        return null;
    }

    /* irrelevant */
    public int compact()
    {
        return 0;
    }

}
