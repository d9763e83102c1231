package com.ibm.mashups.proxy.util;

/**
 * A {@link Map}-like interface for simple key/value lookups lacking an explicit
 * size or similar.
 * 
 */
public interface SimpleMap<K, V> {
    /**
     * Gets the value associated with a specific key.
     * 
     * @param key
     *            The key.
     * 
     * @return The attribute or <code>null</code> if it doesn't exist.
     */
    public V get(K key);

}
