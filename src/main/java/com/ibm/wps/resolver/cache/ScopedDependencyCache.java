/*
 * Adds dependency-aware puts to ScopedCache, scoping the key while passing the dependency array
 * through to the backing DependencyCache unchanged.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.portal.cache.DependencyCache;

import java.util.Map;

public class ScopedDependencyCache<K, V> extends ScopedCache<K, V>
		implements DependencyCache<K, V> {

	private final DependencyCache<Map.Entry<Object, Object>, V> cache;
	
	public ScopedDependencyCache(final Object aScope, final DependencyCache<Map.Entry<Object, Object>, V> aCache) {
		super(aScope, aCache);
		cache = aCache;
	}


	/**
	 * Overrides the base no-op by forwarding the dependency object to the backing cache's
	 * invalidate.
	 */
	public void invalidateDependency(final Object aKey) {
		cache.invalidate(aKey);
	}

	
	public void put(final K aKey, final V aValue, final Object[] aDeps) {
		// Only the key is scoped; the dependencies are passed as given.
		cache.put(this.createKey(aKey), aValue, aDeps);
	}

}
