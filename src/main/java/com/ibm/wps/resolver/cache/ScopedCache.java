/*
 * Lets several logical caches share one backing cache by combining each caller key with a fixed
 * scope object before every lookup, store or invalidation. Clearing clears the whole backing
 * cache, so all scopes are cleared together.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.stl.Functional;

import java.util.Map;

public class ScopedCache<K, V> implements Cache<K, V> {

	private final Object scope;
	private final Cache<Map.Entry<Object, Object>, V> delegate;
	
	public ScopedCache(final Object aScope, final Cache<Map.Entry<Object, Object>, V> aDelegate) {
		delegate = aDelegate;
		scope = aScope;
	}
	
	public void clear() {
		delegate.clear();
	}
	
	/**
	 * Every keyed operation goes through this method, so the same key under two scope objects
	 * gives two separate backing keys.
	 */
	protected final Map.Entry<Object, Object> createKey(final Object aKey) {
		return Functional.pair(aKey, this.scope);
	}
	
	public V get(final Object aKey) {
		return delegate.get(this.createKey(aKey));
	}
	
	public ObjectID getObjectID() {
		return delegate.getObjectID();
	}
	
	public Object getScope() {
		return this.scope;
	}
	
	public void invalidate(final Object aKey) {
		delegate.invalidate(this.createKey(aKey));
	}

	/**
	 * This base class has no dependency tracking, so dependency invalidation is a no-op here.
	 */
	public void invalidateDependency( final Object aDep ) {
		// plain caches track no dependencies
	}
	
	public void put(final K aKey, final V aValue) {
		delegate.put(this.createKey(aKey), aValue);
	}
}
