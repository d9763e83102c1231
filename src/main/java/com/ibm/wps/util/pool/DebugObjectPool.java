/*
 * Wraps another pool so that the shared ObjectPoolStatistics records each object taken out and
 * forgets it when it is returned. Objects never returned can then be traced to the thread and
 * stack that took them. get passes the delegate's object through stats.getObject, and put and
 * putAll notify stats before handing objects back. reset and compact go straight to the delegate
 * without touching the statistics.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;

import java.util.Collection;

/**
 * An object pool implementation that puts a handler (the singleton) between the original
 * pool and the user.
 */
public class DebugObjectPool<E> implements ObjectPool<E>
{
    protected static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
    	"(C) Copyright Example Vendor 2001, 2008 - " +
    	"All Rights reserved. US Government Users Restricted Rights - " +
    	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    protected final ObjectPoolStatistics stats = ObjectPoolStatistics.SINGLETON;
    protected final ObjectPool<E> delegate;

    public DebugObjectPool( ObjectPool<E> delegate )
    {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public E get() throws ObjectInstantiationException
    {
        // getObject records the current thread and stack and returns the same object; if
        // delegate.get throws, nothing is recorded.
        return (E)stats.getObject( delegate.get() );
    }

    public void put( E o )
    {
        // Tracking ends before the object goes back to the delegate pool.
        stats.putObject( o );
        delegate.put( o );
    }

    public void reset()
    {
        delegate.reset();
    }

    public int compact()
    {
        return delegate.compact();
    }

    public void putAll( Collection<? extends E> collection )
    {
        for ( E o : collection )
        {
            // Each element is untracked one at a time, then the whole collection goes to the
            // delegate in a single call.
            stats.putObject( o );
        }
        delegate.putAll(collection);
    }
}
