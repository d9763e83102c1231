package com.ibm.mashups.proxy.util;

import java.util.Set;

/**
 * A {@link Map}-like interface for simple key/value lookups lacking an explicit
 * size or similar. Its values can be iterated and its keys listed.
 * 
 */
public interface SimpleMap<K, V> extends Iterable<V> {
    /**
     * Gets the value associated with a specific key.
     * 
     * @param key
     *            The key.
     * 
     * @return The attribute or <code>null</code> if it doesn't exist.
     */
    public V get(K key);

    /**
     * @return the keys that have a value
     */
    public Set<K> keySet();

}
