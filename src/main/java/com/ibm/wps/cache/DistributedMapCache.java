/*
 * Extends the dependency cache with one put that also takes a lifetime, a priority and dependency
 * objects.
 */
package com.ibm.wps.cache;

import com.ibm.portal.cache.DependencyCache;

public interface DistributedMapCache<K, V> extends DependencyCache<K, V> {

	void put(K key, V value, int lifetime, int priority, Object[] dependencies);
}
