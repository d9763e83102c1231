/*
 * Builds a cached data source factory whose entries live in a scoped view of a shared cache. The
 * constructors chain down to the last one, which hands the scoped cache to the superclass and
 * keeps its own reference for scope lookup and dependency invalidation. If no scope is given, the
 * callback's class is used as the scope.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;

public class ScopedCachedDataSourceFactoryImpl<T> extends CachedDataSourceFactoryImpl<T> {

	private final ScopedCache<Object, Object> cache;
	
	/**
	 * A DependencyCache is wrapped in ScopedDependencyCache so that puts with dependencies and
	 * dependency invalidation stay available; any other cache gets the plain ScopedCache, which
	 * ignores dependency invalidation.
	 */
	private static final ScopedCache createScopedCache(final Object aScope,
														final Cache aCache) {
		assert null != aScope;
		assert null != aCache;
		return aCache instanceof DependencyCache
				? new ScopedDependencyCache(aScope, (DependencyCache) aCache)
		        : new ScopedCache(aScope, aCache);
	}

	public ScopedCachedDataSourceFactoryImpl(final Cache<Object, Object> aCache,
              final CachedDataSourceFactory.Callback<T> aCallback,
              final DataSourceCacheImpl.Dependencies aDependencies) {
		// Factories whose callbacks share one class therefore share one scope and see each other's
		// entries.
		this(aCallback.getClass(), aCache, aCallback, aDependencies);
	}
	
	public ScopedCachedDataSourceFactoryImpl(final Object aScope,
			final Cache<Object, Object> aCache,
	          final CachedDataSourceFactory.Callback<T> aCallback,
	          final DataSourceCacheImpl.Dependencies aDependencies) {
		this(createScopedCache(aScope, aCache), aCallback, aDependencies);
	}
	
	public ScopedCachedDataSourceFactoryImpl(final ScopedCache<Object, Object> aCache,
				          final CachedDataSourceFactory.Callback<T> aCallback,
				          final DataSourceCacheImpl.Dependencies aDependencies) {
		super(aCache, aCallback, aDependencies);
		cache = aCache;
	}
	
	public Object getScope() {
		return cache.getScope();
	}
	
    public void invalidateDependency( final Object aDep ) {
    	// What this does depends on which scoped cache was chosen: nothing for a plain
    	// ScopedCache.
    	cache.invalidateDependency( aDep );
    }   
    
}
