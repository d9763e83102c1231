package com.ibm.portal.resolver.cache;

/**
 * Hands out the cached data source factories, one for each callback.
 */
public interface CacheFactory {

	<T> CachedDataSourceFactory<T> getCachedDataSourceFactory(CachedDataSourceFactory.Callback<T> callback, Boolean cached);

	<T> CachedDataSourceFactory<T> getCachedDataSourceFactory(Class<? extends CachedDataSourceFactory.Callback<T>> callbackClass,
			Boolean cached);
}
