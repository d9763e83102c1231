/*
 * Resolves data sources through a delegate factory and caches the values built from them at two
 * levels: a per-request map kept as a servlet request attribute, and a shared cache that may also
 * record dependencies. newSource builds a key from the URI, mode, parameters and the context's
 * digest, looks in the per-request map, and then falls back to the shared cache, scanning entries
 * stored under weaker digests. A shared hit is revalidated against the data source once it has
 * expired, and a miss builds a new value through createValue. Subclasses supply value creation and
 * disposal, and may override the lock hooks, which do nothing here, that bracket each read and
 * write.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.utils.DigestCacheKey;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.resolver.utils.ModifiableDigestCacheKey;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Source cache implementation that manages a cache pool of values. 
 * </p>
 *
 **/
public abstract class DataSourceCacheImpl<T>
		implements DataSourceFactoryEx, Identifiable, Constants {

	/**
	 * Supplies the collaborators that the constructor reads once: the delegate factory (requested
	 * with TRUE), the request digest cache and the time source.
	 */
	public interface Dependencies {

		public DataSourceFactoryEx getDataSourceFactory(Boolean aExJSRCompatible);

		public HttpServletRequestDigestCache getHttpServletRequestDigestCache();

		public TimeService getTimeService();
	}

	/**
	 * Mutable carrier handed to Getter during a scan of weaker digests: lockKey is the key that
	 * gets re-keyed for each candidate digest, and key and result receive the candidate's digest
	 * key and cached value.
	 */
	private static final class Bean<T> {

		private DigestCacheKey key;
		private CacheValue<T> result;
		private final UnmodifiableCacheKey lockKey;

		private Bean(UnmodifiableCacheKey aLockKey) {
			lockKey = aLockKey;
		}
	}

	/**
	 * Looks up the shared cache for the request key re-keyed to one candidate digest, and returns
	 * FALSE when an entry exists and TRUE otherwise; newSource reads the bean only when the whole
	 * scan reports FALSE.
	 */
	private final class Getter
			implements
				Functional.UnaryOperatorFlyweight<DigestCacheValue, Boolean, Bean<T>> {

		@Override
		public Boolean unFct(DigestCacheValue aValue, Bean<T> aBean)
				throws StlException {
			// The digest key is written before the lookup, so it is overwritten for every
			// candidate that is tried, whether or not that candidate is found.
			aBean.key = aValue.getKey();
			aBean.result = getFromCache(aBean.lockKey.createKey(aValue
					.getDigest()));

			return aBean.result != null ? Boolean.FALSE : Boolean.TRUE;
		}
	}

	/**
	 * Drops the shared entry for the given key re-keyed to one digest, and returns TRUE for every
	 * digest, never signalling a stop to the scan.
	 */
	private final class Invalidator
			implements
				Functional.UnaryOperatorFlyweight<String, Boolean, UnmodifiableCacheKey> {

		public Boolean unFct(String aDigest, UnmodifiableCacheKey aCacheKey) {
			final UnmodifiableCacheKey key = aCacheKey.createKey(aDigest);
			cache.invalidate(key);
			return Boolean.TRUE;
		}
	}

	/**
	 * Wraps a value that is returned to the caller but not stored in the shared cache; dispose
	 * releases the wrapped value through disposeValue before running the base disposal.
	 */
	private final class UncacheableCacheValueImpl extends CacheValueImpl<T>
			implements
				UncacheableCacheValue<T> {

		private static final long serialVersionUID = 70L;
		private final T value;

		private UncacheableCacheValueImpl(
				UnmodifiableCacheKey aCacheKey,
				DigestCacheKey aDigestCacheKey,
				Date aCreatedDate,
				Date aLastModifiedDate,
				Date aExpiryDate,
				String aContentType,
				T aValue,
				long aCurrentTime) {
			super(aCacheKey, aDigestCacheKey, aCreatedDate, aLastModifiedDate,
					aExpiryDate, aContentType, aValue, aCurrentTime);

			value = aValue;
		}

		@Override
		public void dispose() {
			disposeValue(value);

			super.dispose();
		}
	}

	/**
	 * Marker with no key, parameters or value and the smallest possible time; the two instances
	 * below serve as per-request sentinels and are told apart by identity in newSource.
	 */
	private static final class UncacheableCacheValueSingleton
			extends
				DefaultDataSource
			implements
				UncacheableCacheValue<Object> {

		@Override
		public UnmodifiableCacheKey getKey() {
			return null;
		}

		@Override
		public UnmodifiableMap<String, String[]> getParameters() {
			return null;
		}

		@Override
		public long getTime() {
			return Long.MIN_VALUE;
		}

		@Override
		public Object getValue() {
			return null;
		}
	}

	/**
	 * One shared Getter; it holds no state of its own, because all per-scan state lives in the
	 * Bean passed to it.
	 */
	private final Getter getter = new Getter();
	/**
	 * Text printed in log messages in place of null arguments.
	 */
	private static final String NULL = "(null)";
	/**
	 * Initial capacity of each per-request map.
	 */
	private static final int FIRST_LEVEL_CACHE_SIZE = 5;
	/**
	 * Stored in the per-request map in place of an uncacheable value, so a later call in the same
	 * request rebuilds the value instead of reusing it.
	 */
	private static final UncacheableCacheValue UNCACHEABLE_VALUE = new UncacheableCacheValueSingleton();
	/**
	 * Stored in the per-request map when a lookup produced no value, so a later call in the same
	 * request returns null without resolving again.
	 */
	private static final UncacheableCacheValue NULL_VALUE = new UncacheableCacheValueSingleton();
	private static final String LOG_CLASS = DataSourceCacheImpl.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	private final HttpServletRequestDigestCache digestCache;
	/**
	 * Factory that actually resolves data sources; it is reached through the overridable
	 * getDataSourceFactory.
	 */
	private final DataSourceFactoryEx delegate;
	/**
	 * Name of the request attribute that holds this instance's per-request map.
	 */
	private final String requestKey;
	private final TimeService timeService;
	protected static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * The same object as cache when that cache implements DependencyCache, and null otherwise; put
	 * uses it to register URI and user dependencies.
	 */
	private final DependencyCache<Object, Object> depCache;

	/**
	 * Shared second-level store used across requests; both getObjectID and requestKey derive from
	 * its object ID.
	 */
	private final Cache<Object, Object> cache;

	/**
	 * Maps a value to what the per-request map stores: null becomes NULL_VALUE, any uncacheable
	 * value becomes UNCACHEABLE_VALUE, and every other value is stored as it is.
	 */
	private static final <T> CacheValue<T> box(CacheValue<T> aValue) {
		if (aValue == null) {
			return NULL_VALUE;
		}
		else if (aValue instanceof UncacheableCacheValue) {
			return UNCACHEABLE_VALUE;
		}
		else {
			return aValue;
		}
	}

	@SuppressWarnings("unchecked")
	private static final <V> V cast(Object aValue) {
		return (V) aValue;
	}

	/**
	 * Reads the per-request map. A null map, which occurs when the context has no servlet request,
	 * yields null, so the caller goes on to the shared cache.
	 */
	private static final <T> CacheValue<T> getFromCache(
			CacheKey aCacheKey,
			Map<Object, Object> aCache) {
		assert (aCacheKey != null);

		CacheValue<T> value;

		if (aCache != null) {
			final Object object = aCache.get(aCacheKey);

			if (object != null) {
				if (object instanceof CacheValue) {
					value = (CacheValue<T>) cast(object);
				}
				else {
					/*
					 * An invalid object has landed in the cache. Clear all
					 * values in the cache to drop the invalid object.
					 */
					aCache.clear();
					value = null;
				}
			}
			else {
				value = null;
			}
		}
		else {
			value = null;
		}

		return value;
	}

	/**
	 * A missing policy, MUST_REVALIDATE and UNDEFINED count as cacheable; every other policy value
	 * does not.
	 */
	private static final boolean isCacheable(CacheControlDataSource.CACHE_POLICY aCachePolicy) {
		return (aCachePolicy == null)
				|| CacheControlDataSource.CACHE_POLICY.MUST_REVALIDATE == aCachePolicy
				|| CacheControlDataSource.CACHE_POLICY.UNDEFINED == aCachePolicy;
	}

	/**
	 * A null expiry counts as expired, and the expiry instant itself still counts as valid: with
	 * an expiry of 1000, time 1000 is not expired and time 1001 is.
	 */
	private static final boolean isExpired(long aCurrentTime,
			Date aExpiryDate) {
		return (aExpiryDate == null) || aCurrentTime > aExpiryDate.getTime();
	}

	/**
	 * A null last-modified date counts as modified and forces a rebuild. Otherwise a value cached
	 * at 500 is stale if the source reports 600, and still fresh if it reports 500.
	 */
	private static final boolean isModifiedSince(
			long aCachedTime,
			Date aLastModifiedDate) {
		return (aLastModifiedDate == null)
				|| aCachedTime < aLastModifiedDate.getTime();
	}

	/**
	 * Stores the boxed value in the per-request map under the requested key and, when the value's
	 * own key differs (for example, because it carries another digest), under that key as well, so
	 * a lookup by either key hits. Returns false only when there is no map.
	 */
	private static final boolean putToCache(CacheKey aKey,
			CacheValue<?> aValue, Map<Object, Object> aCache) {
		assert (aKey != null);

		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		boolean bCached;

		if (aCache != null) {
			final CacheValue<?> value = box(aValue);
			aCache.put(aKey, value);

			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS,
						"putToCache(aKey, aValue, aCache)",
						"Adding [{0}] = [{1}] to the first level cache.",
						new Object[]{toString(aKey), toString(value)});
			}

			// A null value has no key of its own, so only the requested key receives the
			// NULL_VALUE entry.
			if (aValue != null) {
				/*
				 * Add the cache value also for the key of the value itself.
				 */
				final UnmodifiableCacheKey key = aValue.getKey();

				if (!key.equals(aKey)) {
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS,
								"putToCache(aKey, aValue, aCache)",
								"Adding [{0}] = [{1}] to the first level cache.",
								new Object[]{toString(key), toString(value)});
					}

					aCache.put(key, value);
				}
			}

			bCached = true;
		}
		else {
			bCached = false;
		}

		return bCached;
	}

	/**
	 * Null-tolerant formatters used only in log messages; those for contexts and data sources
	 * print just the class name.
	 */
	private static final String toString(CacheKey aKey) {
		return aKey != null ? aKey.toString() : NULL;
	}

	private static final String toString(CacheValue<?> aValue) {
		return aValue != null ? toString(aValue.getKey()) : NULL;
	}

	private static final String toString(Context aContext) {
		return aContext != null ? aContext.getClass().getName() : NULL;
	}

	private static final String toString(DataSource aDataSource) {
		return aDataSource != null ? aDataSource.getClass().getName() : NULL;
	}

	private static final String toString(DigestCacheKey aKey) {
		return aKey != null ? aKey.toString() : NULL;
	}

	private static final String toString(HttpServletRequest aRequest) {
		return aRequest != null ? Helper.toString(aRequest) : NULL;
	}

	private static final String toString(Map<String, String[]> aParameters) {
		return StringUtils.printMap(aParameters);
	}

	private static final String toString(ObjectID aObjectID) {
		return aObjectID != null ? Helper.toString(aObjectID) : NULL;
	}

	/**
	 * One flag shared by all methods. It is refreshed at the start of each public entry point, so
	 * a change of log level takes effect on the next call.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	/**
	 * AtomicLong keeps concurrent increments from being lost; clear resets both counters to zero.
	 */
	private final AtomicLong hits = new AtomicLong();
	private final AtomicLong misses = new AtomicLong();
	private final Invalidator invalidator = new Invalidator();

	public DataSourceCacheImpl(
			Cache<Object, Object> aCache,
			Dependencies aDeps) {
		assert (aCache != null);
		assert (aDeps != null);

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "DataSourceCacheImpl(aCache, aDeps)",
					new Object[]{Helper.getClass(aCache), Helper.getClass(aDeps)});
		}

		/**
		 * Note that this is never null
		 */
		cache = DataSourceCacheLogger.box(aCache);
		// Dependency registration in put is possible only when the wrapped cache implements
		// DependencyCache; otherwise put falls back to plain puts.
		depCache = cache instanceof DependencyCache ? (DependencyCache<Object, Object>) cache : null;
		delegate = aDeps.getDataSourceFactory(Boolean.TRUE);


		timeService = aDeps.getTimeService();
		digestCache = aDeps.getHttpServletRequestDigestCache();

		/*
		 * It does not make any sense to share the local caches between the
		 * different resolvers this is why the cache id is part of the request
		 * key.
		 */
		requestKey = StringUtils.intern(toString(cache.getObjectID()) + '.'
				+ LOG_CLASS);

		assert (delegate != null);
		assert (timeService != null);
		assert (digestCache != null);
		assert (cache != null);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "DataSourceCacheImpl(aCache, aDeps)");
		}
	}

	/**
	 * Empties only the shared cache; per-request maps already attached to live requests keep their
	 * entries.
	 */
	public void clear() {
		cache.clear();
		hits.set(0);
		misses.set(0);
	}

	/**
	 * Builds a fresh value on a miss. It resolves the data source, finds the digest that fits it,
	 * re-keys to that digest, and then either stores a cacheable value in the shared cache or
	 * wraps an uncacheable one without storing it. A null data source or a null created value
	 * invalidates the key's entries and returns null.
	 */
	private final CacheValue<T> createCacheValue(
			UnmodifiableCacheKey aCacheKey,
			Map<String, String[]> aParams,
			DigestCacheKey aDigestKey,
			DigestCacheKey aRequestKey,
			Context aCtx)
			throws IOException {
		assert (aCacheKey != null);
		assert (aDigestKey != null);
		assert (aRequestKey != null);
		assert (aCtx != null);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS,
					"createCacheValue(aCacheKey, aParams, aDigestKey, aRequestKey, aCtx)", new Object[]{
							toString(aCacheKey), toString(aParams),
							toString(aDigestKey), toString(aRequestKey),
							toString(aCtx)});
		}

		CacheValueImpl<T> value;

		final DataSource dataSource = getDataSource(aCacheKey, aParams, aCtx);

		if (dataSource != null) {
			DataSource source = dataSource;

			try {
				if (bIsLogging) {
					LOGGER
							.logp(
									LOG_LEVEL,
									LOG_CLASS,
									"createCacheValue(aCacheKey, aParams, aDigestKey, aRequestKey, aCtx)",
									"Found data source [{0}].", toString(dataSource));
				}

				// The digest depends on the resolved data source as well as on the request, so the
				// final key can carry a different digest from the one used for the lookup.
				final DigestCacheValue digestValue = getDigest(aRequestKey,
						dataSource);
				assert (digestValue != null);

				// For example, a lookup key with digest A and a digest value with digest B yields
				// a copy of the key with digest B; with equal digests it yields a plain clone.
				final UnmodifiableCacheKey key = getCacheKey(aCacheKey,
						digestValue);
				assert (key != null);

				final boolean bCacheable = isCacheable(dataSource);
				final Date createdDate = dataSource.getCreated();
				final Date lastModifiedDate = dataSource.getLastModified();
				final Date expiryDate = dataSource.getExpiration();
				final String contentType = dataSource.getContentType();
				/* Don't dispose this now: */
				source = null;

				// After source is set to null, the finally block disposes nothing, so the data
				// source is left undisposed for the created value; an exception thrown before that
				// point still disposes it.
				final T cacheSourceValue = createValue(dataSource, bCacheable,
						aCtx);

				if (cacheSourceValue != null) {
					// This time stamp becomes the value's cached time, which handleCacheHit later
					// compares with the source's last-modified date.
					final long currentTime = getCurrentTime();
					if (bCacheable) {
						value = new CacheValueImpl<T>(key, digestValue.getKey(),
								createdDate, lastModifiedDate, expiryDate,
								contentType, cacheSourceValue, currentTime);
						// Only cacheable values reach the shared cache; an uncacheable value goes
						// back to the caller alone.
						put(key, digestValue, value);
					}
					else {
						value = new UncacheableCacheValueImpl(key,digestValue.getKey(),
								createdDate, lastModifiedDate, expiryDate,
								contentType, cacheSourceValue, currentTime);
					}
				}
				else {
					// No value could be built, so the entries for this key under its stronger
					// digests are dropped.
					invalidate(key, digestValue);
					value = null;
				}
			}
			finally {
				Disposer.dispose(source);
			}
		}
		else {
			if (bIsLogging) {
				LOGGER.logp(
						LOG_LEVEL,
						LOG_CLASS,
						"createCacheValue(aCacheKey, aParams, aDigestKey, aRequestKey, aCtx)",
						"Data source not found.");
			}
			/* Invalidate the cache so that the no longer existing source is removed: */
			invalidate(aCacheKey.clone(), aDigestKey);
			// The request key passed to createCacheValue is not used on this path; invalidation
			// goes through the digest key of the original lookup.
			value = null;
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS,
					"createCacheValue(aCacheKey, aParams, aDigestKey, aRequestKey, aCtx)", toString(value));
		}

		return value;
	}

	/**
	 * Subclass hook that turns a resolved data source into the value to cache. A null result means
	 * no value and causes the key to be invalidated; the flag tells whether the value will be
	 * stored in the shared cache.
	 */
	protected abstract T createValue(
			DataSource aDataSource,
			boolean aIsCachable,
			Context aContext)
			throws IOException;

	/**
	 * Releases only the held value through disposeValue, not the CacheValue wrapper itself.
	 */
	private final void disposeCacheValue(CacheValue<T> aValue) {
		assert (aValue != null);

		disposeValue(aValue.getValue());
	}

	/**
	 * Subclass hook that releases a value the cache no longer holds.
	 */
	protected abstract void disposeValue(T aValue);

	private final boolean forceCacheMiss(Map<String, String[]> aParams) {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "forceCacheMiss(aParams)",
					new Object[]{StringUtils.printMap(aParams)});
		}

		final boolean bIsActive = "no-cache".equals(MapHelper.getParameter(
				"pragma", aParams));
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "forceCacheMiss(aParams)", Boolean.valueOf(bIsActive));
		}

		return bIsActive;

	}

	public Cache<Object, Object> getCache() {
		return cache;
	}

	/**
	 * Returns the per-request map stored under requestKey on the servlet request, creating and
	 * attaching it on first use. Without a servlet request it returns null, and the first level is
	 * skipped.
	 */
	protected Map<Object, Object> getCache(Context aContext) {
		assert (aContext != null);

		Map<Object, Object> map;

		final HttpServletRequest request = ResolverUtil
				.getHttpServletRequest(aContext);

		if (request != null) {
			final String key = requestKey;
			@SuppressWarnings("unchecked")
			final Map<Object, Object> cache = (Map<Object, Object>) request
					.getAttribute(key);
			/* Create the cache only on demand: */
			if (cache == null) {
				if (bIsLogging) {
					LOGGER
							.logp(
									LOG_LEVEL,
									LOG_CLASS,
									"getCache(ctx)",
									"Adding a new first level cache for [{0}] to request [{1}].",
									new Object[]{requestKey, toString(request)});
				}

				map = Collections.newHashMap(FIRST_LEVEL_CACHE_SIZE);
				request.setAttribute(key, map);
			}
			else {
				map = cache;
			}
		}
		else {
			map = null;
		}

		return map;
	}

	public long getCacheHits() {
		return hits.get();
	}

	/**
	 * Reuses the key, cloned, when its digest already matches the digest value, and otherwise
	 * builds a copy carrying the value's digest; either way the result carries the digest value's
	 * digest, as the final assert checks.
	 */
	private final UnmodifiableCacheKey getCacheKey(
			UnmodifiableCacheKey aKey,
			DigestCacheValue aValue) {
		assert (aKey != null);
		assert (aValue != null);

		final String digest = aKey.getDigest();
		assert (digest != null);
		final String valueDigest = aValue.getDigest();

		UnmodifiableCacheKey key;

		if (valueDigest.equals(digest)) {
			key = aKey.clone();
		}
		else {
			key = new UnmodifiableCacheKey(aKey, valueDigest);
		}

		assert (key.getDigest().equals(valueDigest));

		return key;
	}

	public long getCacheMisses() {
		return misses.get();
	}

	private final long getCurrentTime() {
		return timeService.getCurrentTime();
	}

	/**
	 * Overridable resolution step: asks the factory from getDataSourceFactory for a new source for
	 * the key's URI and mode with the given parameters.
	 */
	protected DataSource getDataSource(
			CacheKey aKey,
			Map<String, String[]> aParams,
			Context aCtx)
			throws IOException {
		assert (aKey != null);
		assert (aCtx != null);

		final DataSourceFactoryEx delegate = getDataSourceFactory();
		assert (delegate != null);

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS,
					"getDataSource(aKey, aParams, aCtx)",
					"Using [{0}] to resolve [{1}].", new Object[]{Helper.getClass(delegate),
							aKey});
		}

		return delegate.newSource(aKey.getURI(), aKey.getMode(), aParams, aCtx);
	}

	protected DataSourceFactoryEx getDataSourceFactory() {
		return delegate;
	}

	/**
	 * Builds the dependency objects passed with an entry to the dependency cache: the key's URI,
	 * plus the user ID when the digest key names a user.
	 */
	private final Object[] getDependencies(CacheKey aKey,
			DigestCacheValue aValue) {
		assert (aKey != null);
		assert (aValue != null);

		Object[] dependencies;

		final ObjectID userID = aValue.getKey().getUserID();

		if (userID != null) {
			dependencies = new Object[]{aKey.getURI(), userID};
		}
		else {
			dependencies = new Object[]{aKey.getURI()};
		}

		return dependencies;
	}

	/**
	 * Combines the data source with the request's digest key into a fresh lookup key, and asks the
	 * digest cache for the matching digest value.
	 */
	private final DigestCacheValue getDigest(
			DigestCacheKey aRequestKey,
			DataSource aDataSource) {
		assert (aRequestKey != null);
		assert (aDataSource != null);

		final ModifiableDigestCacheKey lookupKey = new ModifiableDigestCacheKey();
		lookupKey.reset(aDataSource, aRequestKey);

		return digestCache.getCacheValue(lookupKey);
	}

	public final DigestCacheKey getDigestCacheKey(Context aContext) {
		assert (aContext != null);

		return com.ibm.wps.resolver.utils.Helper.getDigestCacheKey(digestCache, aContext);
	}

	/**
	 * Ignores the URI and parameters: the digest key comes from the context alone, so every
	 * resource resolved with one context shares it.
	 */
	public DigestCacheKey getDigestCacheKey(
			URI aURI,
			Map<String, String[]> aParameters,
			Context aContext) {
		assert (aContext != null);

		return getDigestCacheKey(aContext);
	}

	/**
	 * Reads the shared cache. An entry that is not a CacheValue is invalidated for this key only,
	 * unlike the per-request map, which is cleared completely in the same situation.
	 */
	private final CacheValue<T> getFromCache(CacheKey aKey) {
		assert (aKey != null);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getFromCache(aCacheKey)",
					new Object[]{toString(aKey)});
		}

		CacheValue<T> value;

		final Object object = cache.get(aKey);

		if (object != null) {
			if (object instanceof CacheValue) {
				value = (CacheValue<T>) cast(object);
			}
			else {
				/*
				 * Values of any other type are invalid and get dropped.
				 */
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS,
							"getFromCache(aCacheKey)",
							"Detected invalid value of type [{0}] for key [{1}].",
							new Object[]{object.getClass(), toString(aKey)});
				}

				cache.invalidate(aKey);
				value = null;
			}
		}
		else {
			value = null;
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getFromCache(aCacheKey)",
					toString(value));
		}

		return value;
	}

	public ObjectID getObjectID() {
		return cache.getObjectID();
	}

	/**
	 * Validates a value found in the shared cache, and returns an unexpired value as it is. Once
	 * the value has expired, the data source is resolved again. If the source is gone, the entries
	 * are invalidated and null is returned. If the source reports a change since caching, a new
	 * value is built and the old one disposed. Otherwise the old value is rewrapped with the
	 * source's fresh metadata.
	 */
	private final CacheValue<T> handleCacheHit(
			CacheKey aKey,
			CacheValue<T> aValue,
			DigestCacheKey aValueKey,
			DigestCacheKey aRequestKey,
			Context aCtx)
			throws IOException {
		assert (aKey != null);
		assert (aValue != null);
		assert (aRequestKey != null);
		assert (aValueKey != null);
		assert (aCtx != null);

		if (bIsLogging) {
			LOGGER
					.entering(
							LOG_CLASS,
							"handleCacheHit(aLockKey, aValue, aDigestKey, aRequestKey, aCtx)",
							new Object[]{toString(aKey), toString(aValue),
									toString(aValueKey),
									toString(aRequestKey), toString(aCtx)});
		}

		CacheValue<T> value;

		UnmodifiableCacheKey cachedKey = aValue.getKey();
		assert (cachedKey != null);

		// The hit is counted up front; the rebuild path below also counts a miss, so one call can
		// raise both counters.
		onCacheHit(cachedKey);

		final long currentTime = getCurrentTime();
		final Date expiryDate = aValue.getExpiration();

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS,
					"handleCacheHit(aLockKey, aValue, aDigestKey, aRequestKey, aCtx)",
					"CurrentDate [{0}], expiryDate [{1}].", new Object[]{
							new Date(currentTime), expiryDate});
		}

		if (isExpired(currentTime, expiryDate)) {
			/*
			 * Now that the data source is expired, ask for the data source to
			 * see if they have modified that date. Otherwise, revalidate the
			 * cache entry.
			 */
			if (bIsLogging) {
				LOGGER
						.logp(
								LOG_LEVEL,
								LOG_CLASS,
								"handleCacheHit(aLockKey, aValue, aDigestKey, aRequestKey, aCtx)",
								"The data has expired, lookup the data source to check for lastModification.");
			}

			// The source is resolved with the cached key's own URI, mode and parameters, since the
			// hit may come from an entry stored under another digest.
			final DataSource dataSource = getDataSource(cachedKey,
					cachedKey.getParameters(), aCtx);

			if (dataSource != null) {
				DataSource source = dataSource;

				try {
					if (bIsLogging) {
						LOGGER
								.logp(
										LOG_LEVEL,
										LOG_CLASS,
										"handleCacheHit(aLockKey, aValue, aDigestKey, aRequestKey, aCtx)",
										"Found data source [{0}].", toString(dataSource));
					}

					final DigestCacheValue digestValue = getDigest(
							aRequestKey, dataSource);
					assert (digestValue != null);

					final UnmodifiableCacheKey key = getCacheKey(cachedKey,
							digestValue);
					assert (key != null);

					// getTime is the time stamp taken when the value was built, and it is compared
					// here with the source's last modification.
					final long cachedDate = aValue.getTime();
					final Date lastModifiedDate = dataSource.getLastModified();

					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS,
								"handleCacheHit(aLockKey, aValue, aDigestKey, aRequestKey, aCtx)",
								"CachedDate [{0}], lastModifiedDate [{1}].",
								new Object[]{new Date(cachedDate), lastModifiedDate});
					}

					if (isModifiedSince(cachedDate, lastModifiedDate)) {
						if (bIsLogging) {
							LOGGER
									.logp(
											LOG_LEVEL,
											LOG_CLASS,
											"handleCacheHit(aLockKey, aValue, aDigestKey, aRequestKey, aCtx)",
											"The cached entry is not valid any more, recreating.");
						}

						onCacheMiss(cachedKey);
						// The read lock becomes a write lock for the rebuild and returns to read
						// mode in finally, so the caller's later unlockRead still matches.
						lockWriteFromRead(aKey);

						try {
							final boolean bCachable = isCacheable(dataSource);
							final Date createdDate = dataSource.getCreated();
							final Date expiryDate2 = dataSource.getExpiration();
							final String contentType = dataSource.getContentType();
							final T cacheSourceValue = createValue(dataSource,
									bCachable, aCtx);
							if (cacheSourceValue != null) {
								/* Don't dispose this now: */
								source = null;
								// The new value is stored only when it is cacheable and carries an
								// expiry; otherwise it is wrapped as uncacheable and its
								// stronger-digest entries are dropped.
								if (bCachable && expiryDate2 != null) {
									value = new CacheValueImpl<T>(key,
											digestValue.getKey(), createdDate,
											lastModifiedDate, expiryDate2,
											contentType, cacheSourceValue,
											currentTime);
									put(key, digestValue, value);
								}
								else {
									value = new UncacheableCacheValueImpl(key,digestValue.getKey(),
											createdDate, lastModifiedDate,expiryDate2,
											contentType, cacheSourceValue, currentTime);
									invalidate(key, digestValue);
								}
							}
							else {
								if (bIsLogging) {
									LOGGER
											.logp(
													LOG_LEVEL,
													LOG_CLASS,
													"handleCacheHit(aLockKey, aValue, aDigestKey, aRequestKey, aCtx)",
													"Unable to construct the cache value, invalidating the cache.");
								}
								invalidate(key, digestValue);
								value = null;
							}
						}
						finally {
							// Runs whether or not the rebuild succeeded: the lock returns to read
							// mode and the old value is disposed, even when createValue threw.
							lockReadFromWrite(aKey);

							/* Dispose the old value: */
							disposeCacheValue(aValue);
						}
					}
					else {
						if (bIsLogging) {
							LOGGER.logp(
									LOG_LEVEL,
									LOG_CLASS,
									"handleCacheHit(aLockKey, aValue, aDigestKey, aRequestKey, aCtx)",
									"The cache entry is still valid.");
						}

						// The source is unchanged: the existing value object is reused, and only
						// its metadata and time stamp are refreshed, which moves its next expiry
						// check to the new date.
						final Date createdDate = dataSource.getCreated();
						final String contentType = dataSource.getContentType();
						final boolean bCachable = isCacheable(dataSource);
						final Date expiryDate2 = dataSource.getExpiration();
						if (bCachable && expiryDate2 != null) {
							value = new CacheValueImpl<T>(key, digestValue.getKey(),
									createdDate, lastModifiedDate,expiryDate2,
									contentType, aValue.getValue(),
									currentTime);
							put(key, digestValue, value);
						}
						else {
							value = new UncacheableCacheValueImpl(key, digestValue.getKey(),
									createdDate, lastModifiedDate,expiryDate2,
									contentType, aValue.getValue(),currentTime);
							invalidate(key, digestValue);
						}
					}
				}
				finally {
					Disposer.dispose(source);
				}
			}
			else {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS,
							"handleCacheHit(aLockKey, aValue, aDigestKey, aRequestKey, aCtx)",
							"Unable to update the entry, invalidating the cache.");
				}
				// Invalidates through the digest key of the entry that was hit, because without a
				// source no new digest value is available.
				invalidate(cachedKey, aValueKey);
				value = null;
			}
		}
		else {
			// An unexpired shared hit is returned unchanged, without touching the data source.
			value = aValue;
		}

		if (bIsLogging) {
			LOGGER
					.exiting(LOG_CLASS,
							"handleCacheHit(aLockKey, aValue, aDigestKey, aRequestKey, aCtx)",
							toString(value));
		}

		return value;
	}

	/**
	 * Counts a miss and builds the value under a write lock upgraded from the caller's read lock,
	 * always returning to read mode so the caller's unlockRead matches.
	 */
	private final CacheValue<T> handleCacheMiss(
			UnmodifiableCacheKey aCacheKey,
			Map<String, String[]> aParams,
			DigestCacheKey aDigestKey,
			DigestCacheKey aRequestKey,
			Context aCtx)
			throws IOException {
		assert (aCacheKey != null);
		assert (aRequestKey != null);
		assert (aDigestKey != null);
		assert (aCtx != null);

		if (bIsLogging) {
			LOGGER
					.entering(
							LOG_CLASS,
							"handleCacheMiss(aLockKey, aParams, aDigestKey, aRequestKey, aCtx)",
							new Object[]{toString(aCacheKey), toString(aParams),
									toString(aDigestKey),
									toString(aRequestKey), toString(aCtx)});
		}

		onCacheMiss(aCacheKey);

		lockWriteFromRead(aCacheKey);

		try {
			return createCacheValue(aCacheKey, aParams, aDigestKey,
					aRequestKey, aCtx);
		}
		finally {
			lockReadFromWrite(aCacheKey);
		}
	}

	/**
	 * Resolves the digest key to its digest value and delegates to the overload below.
	 */
	private final void invalidate(CacheKey aCacheKey,
			DigestCacheKey aDigestKey) {
		final DigestCacheValue digestValue = digestCache.getCacheValue(aDigestKey);
		invalidate(aCacheKey, digestValue);
	}

	/**
	 * Drops the key's entries under each stronger digest of the value; the key is cloned once, and
	 * Invalidator re-keys it for each digest.
	 */
	private final void invalidate(CacheKey aCacheKey,
			DigestCacheValue aDigestValue) {
		assert (aCacheKey != null);
		assert (aDigestValue != null);

		Algorithm.for_each(aDigestValue.getStrongerDigests(), invalidator,
				aCacheKey.clone());
	}

	/**
	 * Removes a resource's shared entries under each weaker digest of the context's digest value,
	 * holding the write lock on the request key during the scan.
	 */
	public void invalidate(URI aURI, String aMode,
			Map<String, String[]> aParams, Context aContext) {
		assert (aURI != null);
		assert (aContext != null);

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "invalidate(aURI, aMode, aParams, aCtx)",
					new Object[]{aURI, aMode, StringUtils.printMap(aParams),
							Helper.getClass(aContext)});
		}

		final DigestCacheKey digestKey = getDigestCacheKey(aURI, aParams,
				aContext);
		assert (digestKey != null);

		final DigestCacheValue digestValue = digestCache.getCacheValue(digestKey);

		final UnmodifiableCacheKey key = new UnmodifiableCacheKey(aURI, aMode,
				aParams, digestValue.getDigest());

		lockWrite(key);

		try {
			Algorithm.for_each(digestValue.getWeakerDigests(), invalidator, key);
		}
		finally {
			unlockWrite(key);
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "invalidate(aURI, aMode, aParams, aCtx)");
		}
	}

	/**
	 * Passes the object straight to the shared cache's invalidate through a raw-typed cast; put
	 * registers URIs and user IDs as the dependencies of its entries.
	 */
	public void invalidateDependency(Object aDependency) {
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "invalidateDependency(depKey)", new Object[]{aDependency, cache});
		}

		((Cache) cache).invalidate(aDependency);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "invalidateDependency(depKey)");
		}
	}

	/**
	 * Expired sources, including those without an expiry, are not cacheable. Otherwise a
	 * cache-control source decides by its policy, and any other source is cacheable. For example,
	 * a source expiring at 2000 that is checked at 1500 with policy UNDEFINED is cacheable.
	 */
	private final boolean isCacheable(DataSource aDataSource) {
		assert (aDataSource != null);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "isCacheable(aDataSource)",
					new Object[]{toString(aDataSource)});
		}

		final long currentTime = getCurrentTime();
		final Date expiryDate = aDataSource.getExpiration();
		final boolean bIsCacheable;

		if (isExpired(currentTime, expiryDate)) {
			/*
			 * Data sources that are already expired, or carry no expiry, are
			 * not cacheable.
			 */
			if (bIsLogging) {
				LOGGER
						.logp(
								LOG_LEVEL,
								LOG_CLASS,
								"isCacheable(aDataSource)",
								"Data source not cacheable, because of expiry [{0}], current time [{1}].",
								new Object[]{expiryDate,
										new Date(currentTime)});
			}

			bIsCacheable = false;
		}
		else if (aDataSource instanceof CacheControlDataSource) {
			final CacheControlDataSource cacheControl = (CacheControlDataSource) aDataSource;

			/* A cache can always ignore MUST_REVALIDATE: */
			bIsCacheable = isCacheable(cacheControl.getCachePolicy());

			if (bIsLogging && !bIsCacheable) {
				LOGGER
						.logp(
								LOG_LEVEL,
								LOG_CLASS,
								"isCacheable(aDataSource)",
								"Data source not cacheable, because of cache policy [{0}].",
								cacheControl.getCachePolicy());
			}
		}
		else {
			bIsCacheable = true;
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "isCacheable(aDataSource)",
					Boolean.valueOf(bIsCacheable));
		}

		return bIsCacheable;
	}

	/**
	 * Defines the lock for read access.
	 */
	protected void lockRead(CacheKey aKey) {}

	/**
	 * Releases the current write lock and locks the key for read
	 */
	protected void lockReadFromWrite(CacheKey aKey) {
		// The write lock is released before the read lock is taken, so between the two calls
		// neither lock is held on the key.
		unlockWrite(aKey);
		lockRead(aKey);
	}

	/**
	 * Defines the lock for write access.
	 */
	protected void lockWrite(CacheKey aKey) {}

	/**
	 * Releases the current read lock and locks the key for write
	 */
	protected void lockWriteFromRead(CacheKey aKey) {
		// The read lock is released before the write lock is taken, so another caller may modify
		// the entry between the two calls.
		unlockRead(aKey);
		lockWrite(aKey);
	}

	public CacheValue<T> newSource(URI aURI, String aMode,
			Map<String, String[]> aParams, Context aContext)
			throws IOException {
		assert (aURI != null);
		assert (aContext != null);

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		CacheValue<T> value;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "newSource(aURI, aMode, aParams, aCtx)",
					new Object[]{aURI, aMode, toString(aParams), toString(aContext)});
		}

		final DigestCacheKey digestKey = getDigestCacheKey(aURI,
				aParams, aContext);
		assert (digestKey != null);

		final DigestCacheValue digestValue = digestCache.getCacheValue(digestKey);

		// The lookup key uses the context's digest; a key that is built later may carry the data
		// source's digest instead.
		final UnmodifiableCacheKey key = new UnmodifiableCacheKey(aURI, aMode,
				aParams, digestValue.getDigest());

		final Map<Object, Object> cache = getCache(aContext);

		if (forceCacheMiss(aParams)) {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS,
						"newSource(aURI, aMode, aParams, aCtx)",
						"Forced cache miss for [{0}].", toString(key));
			}

			lockWrite(key);

			try {
				onCacheMiss(key);
				value = createCacheValue(key, aParams, digestValue.getKey(),
						digestKey, aContext);
				// Even a forced rebuild refreshes the per-request map, so later calls in the same
				// request see the new value.
				putToCache(key, value, cache);
			}
			finally {
				unlockWrite(key);
			}
		}
		else {
			lockRead(key);

			try {
				/*
				 * Get the data source from the cache, if not found or
				 * expired.Create a new one.
				 */
				value = getFromCache(key, cache);
				// Identity comparison, because both sentinels are separate instances of the same
				// class.
				if (value == NULL_VALUE) {
					if (bIsLogging) {
						LOGGER
								.logp(
										LOG_LEVEL,
										LOG_CLASS,
										"newSource(aURI, aMode, aParams, aCtx)",
										"Complete cache miss read from first level cache.");
					}

					// NULL_VALUE records an earlier null result in this request, so null is
					// returned without resolving again.
					value = null;
				}
				else if (value == UNCACHEABLE_VALUE) {
					if (bIsLogging) {
						LOGGER
								.logp(
										LOG_LEVEL,
										LOG_CLASS,
										"newSource(aURI, aMode, aParams, aCtx)",
										"The previous cache entry resulted in an uncacheable value.");
					}

					onCacheMiss(key);
					value = handleCacheMiss(key, aParams, digestValue.getKey(),
							digestKey, aContext);
					putToCache(key, value, cache);
				}
				else if (value == null) {
					// The bean starts with key and result null, and Getter fills them from the
					// candidates it tries.
					final Bean<T> bean = new Bean<T>(key);

					// TRUE means no weaker digest had a shared entry, so the value is built; FALSE
					// means a candidate's lookup found an entry, which the bean holds and which is
					// then revalidated.
					if (Algorithm.for_each(digestValue.getWeakerCacheValues(), getter,
							bean)) {
						value = handleCacheMiss(key, aParams, digestValue
								.getKey(), digestKey, aContext);
					}
					else {
						assert (bean.key != null);
						assert (bean.result != null);

						value = handleCacheHit(key, bean.result,
								bean.key, digestKey, aContext);
					}

					// Recording the result, including null as NULL_VALUE, keeps later calls in
					// this request from repeating the scan.
					putToCache(key, value, cache);
				}
				else {
					assert !(value instanceof UncacheableCacheValue);

					// A first-level hit is counted but not revalidated, so the value is served for
					// the rest of the request even past its expiry.
					onCacheHit(key);

					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS,
								"newSource(aURI, aMode, aParams, aCtx)",
								"Cache hit in first level cache.");
					}
				}
			}
			finally {
				unlockRead(key);
			}
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "newSource(aURI, aMode, aParams, aCtx)", toString(value));
		}

		return value;
	}

	/**
	 * Called if the cache has been hit.
	 */
	protected void onCacheHit(CacheKey aKey) {
		// Overridable hook; the base counts the hit and logs the running total.
		final long hits = this.hits.incrementAndGet();

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(key)",
					"hits [{0}] on [{1}].", new Object[]{Long.valueOf(hits), aKey});
		}
	}

	/**
	 * Called if the cache has been missed.
	 */
	protected void onCacheMiss(CacheKey aKey) {
		// Overridable hook; the base counts the miss and logs the running total.
		final long misses = this.misses.incrementAndGet();

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheMiss(key)",
					"misses [{0}] on [{1}].", new Object[]{Long.valueOf(misses),
							aKey});
		}
	}

	/**
	 * Put an value with a dependency
	 */
	private final void put(
			CacheKey aKey,
			DigestCacheValue aDigest,
			CacheValue<T> aValue) {
		// Walks every stronger cache value of the digest: the entry matching the key's own digest
		// is stored, with dependencies when depCache exists, and every other stronger-digest entry
		// is invalidated, so a later scan finds no older copy.
		assert (aKey != null);
		assert (aDigest != null);
		assert (aValue != null);

		final UnmodifiableCacheKey key = aKey.clone();

		for (DigestCacheValue value: aDigest.getStrongerCacheValues()) {
			final String digest = value.getDigest();
			assert (digest != null);
			final UnmodifiableCacheKey newKey = key.createKey(digest);
			// Only the key's own digest receives the value; for example, with own digest A and
			// stronger digest B, A is stored and B is invalidated.
			if (digest.equals(aKey.getDigest())) {
				assert (newKey.equals(aKey));
				if (depCache != null) {
					final Object[] depends = getDependencies(newKey, value);

					if (bIsLogging) {
						LOGGER
								.logp(
										LOG_LEVEL,
										LOG_CLASS,
										"put(aCacheKey, aDigest, aValue)",
										"Adding entry for key [{0}] and dependencies [{1}].",
												new Object[]{aKey,
												Arrays.deepToString(depends)});
					}

					depCache.put(newKey, aValue, depends);
				}
				else {
					if (bIsLogging) {
						LOGGER
								.logp(
										LOG_LEVEL,
										LOG_CLASS,
										"put(aCacheKey, aDigest, aValue)",
										"Adding entry for key [{0}].",
										aKey);
					}

					/* If there's no depCache do a simple put. */
					cache.put(newKey, aValue);
				}
			}
			else {
				// Any entry under a stronger digest other than the key's own is removed from the
				// shared cache.
				cache.invalidate(newKey);
			}
		}
	}

	/**
	 * Defines the unlock for read access.
	 */
	protected void unlockRead(CacheKey aKey) {}

	/**
	 * Defines the unlock for write access.
	 */
	protected void unlockWrite(CacheKey aKey) {}
}
