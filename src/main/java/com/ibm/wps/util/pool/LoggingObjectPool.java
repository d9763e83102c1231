/*
 * Decorates any ObjectPool by writing a short trace line at level 110 before forwarding each of
 * its five operations to the wrapped pool. When that level is off, each method adds only the
 * isLogging check. Results and exceptions come straight from the delegate, unchanged.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

public class LoggingObjectPool implements ObjectPool
{
    protected final ObjectPool delegate;
    protected final Logger   logger;

    /**
     * Logs all the actions performed to an object pool and then delegates them to an instance
     * of the object pool.
     * @param logger
     * @param delegate
     */
    public LoggingObjectPool( Logger logger, ObjectPool delegate )
    {
        this.logger   = logger;
        this.delegate = delegate;
    }

    public int compact()
    {
        // The message is written before the delegate call, so it appears even if the delegate then
        // throws.
        if ( logger.isLogging( 110 ) )
        {
            logger.text( 110, "compact", "compacting the pool" );
        }
        // The wrapper returns whatever count the delegate reports without inspecting it.
        return delegate.compact();
    }

    public Object get() throws ObjectInstantiationException
    {
        if ( logger.isLogging( 110 ) )
        {
            logger.text( 110, "get", "getting an object from the pool" );
        }
        return delegate.get();
    }

    public void put( Object o )
    {
        if ( logger.isLogging( 110 ) )
        {
            logger.text( 110, "put", "returning an object to the pool" );
        }
        delegate.put( o );
    }

    public void putAll( Collection collection )
    {
        if ( logger.isLogging( 110 ) )
        {
            logger.text( 110, "putAll", "returning objects to the pool" );
        }
        // Only one message is logged for the whole collection, whatever its size.
        delegate.putAll( collection );
    }

    public void reset()
    {
        if ( logger.isLogging( 110 ) )
        {
            logger.text( 110, "reset", "resetting the pool" );
        }
        delegate.reset();
    }

}
