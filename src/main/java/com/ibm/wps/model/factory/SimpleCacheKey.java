package com.ibm.wps.model.factory;

import com.ibm.wps.util.IntFactory;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Immutable implementation of a cache key
 */
public class SimpleCacheKey implements CacheKey, Serializable {

    /** @exclude */
    private static final long serialVersionUID = 602L;

    /** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Cache key used for all <code>null</code> keys
     */
    public static final SimpleCacheKey NULL = new SimpleCacheKey(IntFactory.SINGLETON.get(-1));

    /**
     * Cache key used for all objects that cannot be cached
     */
    public static final SimpleCacheKey PRIMITIVE = new SimpleCacheKey(null);

    /**
     * The precomputed hash code
     */
    private final int hash;

    /**
     * Unique reference to the cached object
     */
    private final Object iReference;

    /**
     * Weak map keys let an entry vanish once the wrapped object is unreachable. The values are
     * WeakReferences because each key holds its object strongly. A strong value would keep the map
     * key alive forever.
     */
    private static final Map<Object, WeakReference<CacheKey>> liveCache = Collections.synchronizedMap(new WeakHashMap<Object, WeakReference<CacheKey>>());

    private static final Map<Object, WeakReference<CacheKey>> isolatedCache = Collections.synchronizedMap(new WeakHashMap<Object, WeakReference<CacheKey>>());

    /**
     * Create an instance of the cache key
     * @param object Unique reference to or instance of the cached object
     */
    private SimpleCacheKey( Object object) {
        if (object != null) {
            // Checked only when assertions are enabled.
            assert object instanceof Serializable;
            this.hash = object.hashCode();
            this.iReference = object;
        } else {
            // Keys without a reference all share hash 1 and compare equal to each other.
            this.hash = 1;
            this.iReference = null;
        }
    }

    /**
     * Retrieve the cache key for the given object, wrapping it in the process.
     * @param object The cached object
     * @param mode The isolation mode used
     * @return The cache key for the given object
     */
    public static CacheKey keyFor( Object object,  IsolationMode mode) {
        if (object != null) {
            CacheKey key = null;
            // Only LIVE uses liveCache. Every other mode, including null, uses isolatedCache.
            final Map cache = IsolationMode.LIVE.equals(mode) ? liveCache : isolatedCache;
            final WeakReference ref = (WeakReference) cache.get(object);
            // The referent may already be collected, and a cleared reference is treated like a
            // miss.
            if (ref != null) key = (CacheKey) ref.get();
            if (key == null) {
                key = new SimpleCacheKey(object);
                cache.put(object, new WeakReference<CacheKey>(key));
            }
            return key;
        }
        // A null object yields PRIMITIVE, not NULL. keyFor never returns NULL.
        return PRIMITIVE;
    }

    /**
     * Get the cached object
     * @return The object
     */
    public Object getReference() {
        return this.iReference;
    }

    /**
     * Simple CacheKey.equals
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals( Object o) {
        // Equality follows equals of the wrapped objects, so keys for equal objects match even
        // when they come from different caches.
        if (o == this) return true;
        else if (o instanceof SimpleCacheKey) return this.iReference == null ? ((SimpleCacheKey) o).iReference == null : this.iReference
            .equals(((SimpleCacheKey) o).iReference);
        return false;
    }

    /**
     * Simple CacheKey.hashcode
     *
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return this.hash;
    }

    /**
     * Simple CacheKey.toString
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return super.toString() + ":" + this.iReference;
    }

}
