/*
 * Provides a CachedDataSourceFactory that never caches: each newSource call asks the underlying
 * DataSourceFactoryEx for a fresh DataSource and turns it into a value through the callback. The
 * underlying factory is fetched once, in the constructor, from the injected Dependencies with the
 * flag set to FALSE, and is reused for every later call. Each result is an UncacheableValue
 * wrapper that pairs the callback's value with its DataSource. Its metadata getters read through
 * to that DataSource, and dispose hands the value back to the callback. Callers own each returned
 * value and are expected to dispose it.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UncachedDataSourceFactoryImpl<T> implements CachedDataSourceFactory<T> {

	/** The copyright string. */
	protected static final String COPYRIGHT = "Licensed Materials - Property "
			+ "of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor 2001, 2010 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Interface of this class that contains all dependencies that need
	 * to be injected.
	 */
	public interface Dependencies {
		/**
		 * The DataSourceFactoryEx to use.
		 * 
		 * @return The DataSourceFactoryEx to use.
		 */
		public DataSourceFactoryEx getDataSourceFactory(Boolean aFlush);
	}

	/** The specific data source implementation of this class. */
	private final class CacheValue implements UncacheableValue<T> {

		/** The cached object. */
		private final T value;

		/** The data source. */
		private final DataSource dataSource;

		private CacheValue(final T aValue, final DataSource aDataSource) {
			super();
			value = aValue;
			dataSource = aDataSource;
		}

		/**
		 * Disposal is delegated to the callback that created the value.
		 */
		public void dispose() {
			callback.disposeValue(this.value);
		}

		public String getContentType() {
			return dataSource.getContentType();
		}

		public Date getCreated() {
			return dataSource.getCreated();
		}

		public Date getExpiration() {
			return dataSource.getExpiration();
		}

		public Date getLastModified() {
			return dataSource.getLastModified();
		}

		public Map<String, String[]> getParameters() {
			return dataSource.getParameters();
		}

		public URI getURI() throws URISyntaxException {
			return dataSource.getURI();
		}

		public T getValue() {
			return value;
		}

	}

	/** The log class. */
	private static final String LOG_CLASS = UncachedDataSourceFactoryImpl.class
			.getName();

	/** The log level. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** The logger. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/** The value factory. */
	private final Callback<T> callback;

	/** The actual DataSourceFactory implementation. */
	private final DataSourceFactoryEx delegate;

	public UncachedDataSourceFactoryImpl(final Callback<T> aCallback,
			final Dependencies aDependencies) {
		super();
		assert null != aCallback;
		assert null != aDependencies;
		callback = aCallback;
		// Resolved once here, so a Dependencies implementation that returns different factories
		// later has no effect on this instance.
		delegate = aDependencies.getDataSourceFactory(Boolean.FALSE);
	}

	/**
	 * The field is typed Callback<T>, which also satisfies the wider Callback<? extends T> return
	 * type.
	 */
	public Callback<? extends T> getCallback() {
		return callback;
	}

	public DataSourceFactoryEx getDataSourceFactory() {
		return delegate;
	}

	public Value<T> newSource(final URI aURI,
			final String aMode, final Map<String, String[]> aParams,
			final Context aContext) throws IOException {
		assert null != aURI;
		assert null != aContext;
		final boolean finer = LOGGER.isLoggable(LOG_LEVEL);
		if (finer) {
			LOGGER.entering(LOG_CLASS, "newSource(uri, mode, params, ctx)",
					new Object[] { aURI, aMode, StringUtils.printMap(aParams),
							Helper.getClass(aContext) });
		}
		// A null result from the delegate is passed on as a null value, and the callback is not
		// called in that case.
		final DataSource dataSource = delegate.newSource(aURI, aMode, aParams, aContext);
		final CacheValue value;
		if (null != dataSource) {
			// The false argument is passed to the callback on every call, so every value it builds
			// is created for this uncached path.
			value = new CacheValue(callback.createValue(dataSource, false, aContext), dataSource);
		} else {
			value = null;
		}
		if (finer) {
			LOGGER.exiting(LOG_CLASS, "newSource(uri, mode, params, ctx)",
					Helper.getClass(value));
		}
		return value;
	}
}
