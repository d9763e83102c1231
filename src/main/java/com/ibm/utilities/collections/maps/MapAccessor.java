package com.ibm.utilities.collections.maps;

/**
 * Read access to the value stored under a key.
 */
public interface MapAccessor<V> {

	V get(Object key);
}
