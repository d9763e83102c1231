package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;

/**
 * This is a cache wrapper which can cache null entries, i.e., it can store not
 * only objects from the source, but also <code>null</code> objects without
 * releasing the storage space.
 * <p>
 * Note that TwoWayCache requires a caller to pass in a value which
 * represents a null object in the backend. The TwoWayCache will test if
 * an object put into the cache equals this object. It is the
 * caller's responsibility to ensure that object comparisons can yield accurate
 * results when compared to such an object.
 */
public class TwoWayCache<K, V> implements Cache<K, V>
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    // Delegation objects
    private final Cache<K, V> delegate;
    private final V nullValue;

    // Cache to keep the null entries
    private final Cache<K, V> nullCache;

    /**
     * Null entries live in their own LRU cache of cacheSize entries, so they never take room in
     * the delegate. nullValue must not be null, because put calls nullValue.equals.
     */
    public TwoWayCache(Cache<K, V> delegate, V nullValue, int cacheSize) {
        this.delegate = delegate;
        this.nullValue = nullValue;
        this.nullCache = new LRUCache<K, V>(cacheSize, null);
    }

    public void clear() {
        delegate.clear();
        nullCache.clear();
    }

    public V get(Object key) {
        // The null cache is checked first, so a cached null entry comes back as the nullValue
        // marker rather than as null.
        V value = (V) ((Cache) nullCache).get(key);
        return value != null ? value : (V) ((Cache) delegate).get(key);
    }

    /**
     * Both caches are invalidated because the key may be stored in either one.
     */
    public void invalidate(Object key) {
        ((Cache) delegate).invalidate(key);
        ((Cache) nullCache).invalidate(key);
    }

    public void put(K key, V value) {
        // A value equal to nullValue is stored as the nullValue instance itself, not as the object
        // the caller passed.
        if (nullValue.equals(value))
            nullCache.put(key, nullValue);
        else {
            nullCache.invalidate(key);
            delegate.put(key, value);
        }
    }

    public ObjectID getObjectID() {
        return delegate.getObjectID();
    }

}
