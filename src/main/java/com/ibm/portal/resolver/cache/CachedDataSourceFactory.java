package com.ibm.portal.resolver.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * Makes the data sources of URIs and keeps, for each, a value made from it by a callback, so that
 * the value is made once for all requests that may share it.
 */
public interface CachedDataSourceFactory<T> {

	/**
	 * Makes the value that is kept for a data source, and disposes of it when it leaves the cache.
	 */
	interface Callback<T> {

		/**
		 * @param source
		 *            the data source
		 * @param bCached
		 *            whether the value is kept in the cache
		 * @param ctx
		 *            the context of the request
		 * @return the value
		 */
		T createValue(DataSource source, boolean bCached, Context ctx) throws IOException;

		void disposeValue(T value);
	}

	/**
	 * A data source with the value that was made for it.
	 */
	interface Value<T> extends DataSource {

		T getValue();
	}

	/**
	 * A value that is not kept in the cache: its user disposes of it.
	 */
	interface UncacheableValue<T> extends Value<T> {
	}

	Callback<? extends T> getCallback();

	/**
	 * @return the factory that makes the data sources
	 */
	DataSourceFactoryEx getDataSourceFactory();

	Value<T> newSource(URI uri, String mode, Map<String, String[]> params, Context ctx) throws IOException;
}
