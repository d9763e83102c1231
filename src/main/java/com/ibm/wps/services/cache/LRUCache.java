package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * This {@link Cache} implementation caches a configurable number of objects.  It grows until the configured 
 * <code>aMaxSize</code> is reached, after which it removes the least recently added entry.  The whole
 * implementation is made thread safe when the three-argument constructor is used with <code>true</code>
 * as its last value.
 * </p>
 */
public class LRUCache<K,V> implements Cache<K,V>
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with IBM " +
		"Corp.";
	
	/**
	 * Either the synchronized wrapper or the bare map. All operations go through this reference
	 * only.
	 */
	private Map<K,V> slave;
	private final ObjectID oid;

	/**
	 * This constructor creates a thread-safe (i.e. synchronized) cache designed to contain at most
	 * <code>maxSize</code> number of entries!
	 * 
	 * @param maxSize The maximum number of entities contained within this cache.
	 * @param oid The {@link ObjectID} used to identify the cache instance.
	 */
	public LRUCache(int maxSize, ObjectID oid)
	{
	    // Instances from this constructor are always synchronized.
	    this(maxSize, oid, true);
	}

	/**
     * This constructor optionally creates a thread-safe (i.e. synchronized) cache designed 
     * to contain at most <code>maxSize</code> number of entries!!
     * 
     * @param aMaxSize The maximum number of entities contained within this cache.
     * @param oid The {@link ObjectID} used to identify the cache instance.
     * @param synchronize A boolean true/false value to indicate if caches should be thread safe or not.
     */
    @SuppressWarnings("serial")
    public LRUCache(final int aMaxSize, ObjectID oid, boolean synchronize)
    {
        // A LinkedHashMap created with the default constructor keeps insertion order. get() does
        // not refresh an entry, and re-putting an existing key keeps its place, so eviction
        // removes the earliest inserted key still present.
        Map<K,V> delegate = new LinkedHashMap<K,V>()
        {
            private static final long serialVersionUID = 700L;

            @Override
            protected boolean removeEldestEntry(Map.Entry eldest)
            {
                // Put simply, if we have too many things in the map get rid of the oldest thing.
                return (size() > aMaxSize);
            }
        };
        // The wrapper serialises each call on one monitor. The bare map is not kept, so nothing
        // can bypass it.
        this.slave = (synchronize) ? Collections.synchronizedMap(delegate) : delegate;
        this.oid = oid;
    }

	/**
	 * This method removes all entries on every call!  There is no optimized exit if the cache is already "empty."
	 */
	@Override
	public void clear()
	{
		slave.clear();
	}

	/**
	 * This method returns the value corresponding to the {@code key}.
	 * 
	 * @param key The key for which to get an object.
	 * @return The entity associated with {@code key} or {@code null} if none exists.
	 * @see Cache#put(Object, Object)
	 */
	@Override
	public V get(Object key)
	{
	    return slave.get(key);
	}

	/**
	 * This method invalidates the object associated with {@code key} on every call!  There is no optimized exit if
	 * the object cannot be found.
	 * 
	 * @param key The key of the object to invalidate.
	 */
	@Override
	public void invalidate(Object key)
	{
		slave.remove(key);
	}

	/**
	 * This method associates the {@code value} with the {@code key}.
	 * 
	 * @param key The key of the object to store.
	 * @param value The value to associate with the {@code key}.
	 */
	@Override
	public void put(K key, V value)
	{
		slave.put(key,value);
	}

	/**
	 * This method returns the ObjectID associated to this cache
	 * 
	 * @return an ObjectID
	 */
	@Override
	public ObjectID getObjectID()
	{
		return this.oid;
	}
}
