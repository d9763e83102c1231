/*
 * Wraps a HashMap with a ReentrantReadWriteLock so that many threads can read at once while writes
 * run alone, serving as both a BasicMap and a Cache. Reads (get, size, containsKey, containsValue)
 * hold only the shared read lock. put, clear and invalidate hold the exclusive write lock and also
 * synchronize on the HashMap. Each lock is released in a finally block, so an exception thrown by
 * the HashMap call still lets other threads proceed.
 */
package com.ibm.wps.util.collections;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.util.BasicMap;

import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Map guarded by a read-write lock: reads share the read lock,
 * writes take the exclusive write lock.
 */

public class ReadWriteSynchronizedMap implements BasicMap, Cache
{
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
    	"(C) Copyright Example Vendor 2001, 2008 - " +
    	"All Rights reserved. US Government Users Restricted Rights - " +
    	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Plain HashMap, which is not thread-safe on its own; every access below goes through one of
     * the two locks.
     */
    private final HashMap  delegate;

    /**
     * Both lock views come from this single lock, so while any reader holds readLock no thread can
     * take writeLock, and the reverse.
     */
    private final ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    private final Lock readLock  = rwl.readLock();
    private final Lock writeLock = rwl.writeLock();

    public ReadWriteSynchronizedMap( int initialCapacity )
    {
        // The capacity is passed straight to HashMap, which throws IllegalArgumentException for a
        // negative value.
        delegate = new HashMap( initialCapacity );
    }

    public Object get( Object key )
    {
        // The lock is taken before the try, so if locking itself failed, the finally block would
        // not unlock a lock this thread never held.
        readLock.lock();
        try
        {
            // Returns null both for a missing key and for a key mapped to null; containsKey tells
            // the two apart.
            return delegate.get( key );
        }
        finally
        {
            readLock.unlock();
        }
    }

    public void put( Object key, Object value )
    {
        writeLock.lock();
        try
        {
            // Writers hold the HashMap's monitor as well as the write lock; readers never take
            // this monitor, so their exclusion from writers comes from the read-write lock alone.
            synchronized( delegate )
            {
                delegate.put( key, value );
            }
        }
        finally
        {
            writeLock.unlock();
        }
    }


    public void clear()
    {
        writeLock.lock();
        try
        {
            synchronized( delegate )
            {
                delegate.clear();
            }
        }
        finally
        {
            writeLock.unlock();
        }
    }

    public void invalidate( Object key )
    {
        writeLock.lock();
        try
        {
            synchronized( delegate )
            {
                // Removing a key that is not present leaves the map unchanged.
                delegate.remove( key );
            }
        }
        finally
        {
            writeLock.unlock();
        }
    }

    public ObjectID getObjectID()
    {
        // No ObjectID is attached to this cache, so callers always receive null.
        return null;
    }

    int size()
    {
        readLock.lock();
        try
        {
            return delegate.size();
        }
        finally
        {
            readLock.unlock();
        }
    }

    boolean containsKey(Object key)
    {
        readLock.lock();
        try
        {
            return delegate.containsKey( key );
        }
        finally
        {
            readLock.unlock();
        }
    }

    boolean containsValue(Object value)
    {
        readLock.lock();
        try
        {
            return delegate.containsValue( value );
        }
        finally
        {
            readLock.unlock();
        }
    }
}
