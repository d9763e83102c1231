/*
 * Specializes the data source cache so that creating and disposing values is delegated to a
 * callback fixed at construction. It also makes the inherited data source factory reachable
 * through this type.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;

import java.io.IOException;

/**
 * Data source cache that creates and disposes its values through a callback.
 */
public class CachedDataSourceFactoryImpl<T> extends DataSourceCacheImpl<T> implements CachedDataSourceFactory<T> {

	private final Callback<T> callback;
	
	/**
	 * @param cache
	 * @param callback
	 * @param dependencies
	 */
	public CachedDataSourceFactoryImpl(Cache<Object, Object> cache, Callback<T> callback, Dependencies dependencies) {
		super(cache, dependencies);
		assert callback != null;
		this.callback = callback;
	}

	@Override
	protected T createValue(DataSource dataSource, boolean cached, Context context) throws IOException {
		assert dataSource != null;
		assert context != null;
		assert callback != null;
		// The callback builds each value from the data source and context; the cached flag is
		// passed through unchanged.
		return callback.createValue(dataSource, cached, context);
	}

	@Override
	protected void disposeValue(T value) {
		assert value != null;
		assert callback != null;
		// The callback owns cleanup of the values it created.
		callback.disposeValue(value);
	}

	public Callback<? extends T> getCallback() {
		return this.callback;
	}

	@Override
	public DataSourceFactoryEx getDataSourceFactory() {
		// Returns the inherited factory unchanged.
		return super.getDataSourceFactory();
	}

}
