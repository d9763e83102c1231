/*
 * Hands out, per callback class, one pair of data source factories over a single shared cache: a
 * scoped cached factory and an uncached one. The pair is created the first time a callback of that
 * class is passed in. After that, lookups by callback instance or by class return the same pair,
 * and the Boolean flag picks which half is returned. Invalidation by URI goes straight to the
 * shared cache, while the full invalidate fans out to every cached factory created so far. Access
 * to the factory map is serialized on a private lock.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.resolver.cache.CacheFactory;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps one pair of cached and uncached data source factories per callback
 * class, so that equal callback classes share the same data source factories.
 */
public class CacheFactoryImpl implements CacheFactory, InvalidationEventListener {

	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright Northwind 2001, 2010 - All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
		+ "ADP Schedule Contract with Northwind.";

	/**
	 * Combines the dependencies needed by both the cached and the uncached factory, so one object
	 * can be passed to each constructor.
	 */
	public static interface Dependencies
		extends DataSourceCacheImpl.Dependencies, UncachedDataSourceFactoryImpl.Dependencies { }

	private static final String LOG_CLASS = CacheFactoryImpl.class.getName();
	/**
	 * Entry, exit and construction traces are written only when FINER logging is enabled.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Stores in turn cached and uncached data source factories for each
	 * callback class that they receive.
	 */
	private final Map<Class<?>, Map.Entry<ScopedCachedDataSourceFactoryImpl<?>, UncachedDataSourceFactoryImpl<?>>> factories;

	/**
	 * Shared by every cached factory this instance creates, and the target of invalidate(URI).
	 */
	private final Cache<Object, Object> cache;

	private final Dependencies dependencies;

	/**
	 * Guards reads and writes of factories in createEntry, getEntry and invalidate.
	 */
	private final Object lock;

	/**
	 * Instantiates new instance of <code>CacheFactoryImpl</code>.
	 * 
	 * @param cache
	 * @param dependencies
	 */
	public CacheFactoryImpl(Cache<Object, Object> cache, Dependencies dependencies) {
		assert cache!=null;
		assert dependencies!=null;
		// A plain hash map, which is why every read and write below takes the lock.
		this.factories = Collections.newHashMap();
		this.lock = new Object();
		this.dependencies = dependencies;
		this.cache = cache;
	}

	/**
	 * @param <T>
	 * @param callback
	 * @return
	 */
	private final <T> Map.Entry<ScopedCachedDataSourceFactoryImpl<T>, UncachedDataSourceFactoryImpl<T>> createEntry(
		CachedDataSourceFactory.Callback<T> callback
	) {
		assert callback!=null;
		boolean debug = LOGGER.isLoggable(LOG_LEVEL);
		if (debug) LOGGER.entering(LOG_CLASS, "getEntry(aCallback)", new Object[] { Helper.getClass(callback) }); //$NON-NLS-1$
		// The map is keyed by class, not instance. A second callback object of an already-seen
		// class gets the existing pair, so its own instance is never used.
		Class<?> callbackClass=callback.getClass();
		Map.Entry<ScopedCachedDataSourceFactoryImpl<T>, UncachedDataSourceFactoryImpl<T>> entry;
		// The lookup and insert happen under one lock, so two threads racing on a new class build
		// and store only one pair.
		synchronized(lock) {
			entry=(Map.Entry)factories.get(callbackClass);
			if (entry==null) {
				entry =
					Functional.pair(
						new ScopedCachedDataSourceFactoryImpl<T>(this.cache, callback, this.dependencies),
						new UncachedDataSourceFactoryImpl<T>(callback, this.dependencies)
					);
				
				factories.put(callbackClass, (Map.Entry)entry);
				if (debug) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getEntry(aCallback)", "Constructed new entry for [{0}] = [{1}].", new Object[] { callbackClass, entry }); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		
		if (debug) LOGGER.exiting(LOG_CLASS, "getEntry(aCallback)"); //$NON-NLS-1$
		return entry;
	}

	@Override
	public <T> CachedDataSourceFactory<T> getCachedDataSourceFactory(CachedDataSourceFactory.Callback<T> callback, Boolean cached) {
		assert callback!=null;
		boolean debug = LOGGER.isLoggable(LOG_LEVEL);
		if (debug) LOGGER.entering(LOG_CLASS, "getCachedDataSourceFactory(aCallback, bCached)", new Object[] { Helper.getClass(callback), cached }); //$NON-NLS-1$
		// This path creates the pair on demand, so it never yields null.
		CachedDataSourceFactory<T> factory = this.getCachedDataSourceFactory(this.createEntry(callback), cached);
		if (debug) LOGGER.exiting(LOG_CLASS, "getCachedDataSourceFactory(aCallback, bCached)", Helper.getClass(factory)); //$NON-NLS-1$
		return factory;
	}

	@Override
	public <T> CachedDataSourceFactory<T> getCachedDataSourceFactory(
		Class<? extends CachedDataSourceFactory.Callback<T>> callbackClass, Boolean cached
	) {
		assert callbackClass!=null;
		boolean debug = LOGGER.isLoggable(LOG_LEVEL);
		if (debug) LOGGER.entering(LOG_CLASS, "getCachedDataSourceFactory(aClass, bCached)", new Object[] { Helper.getClass(callbackClass), cached }); //$NON-NLS-1$
		// Only looks up the pair and never creates one, so it returns null until some callback of
		// that class has gone through the instance-based overload.
		CachedDataSourceFactory<T> factory = this.getCachedDataSourceFactory(this.getEntry(callbackClass), cached);
		if (debug) LOGGER.exiting(LOG_CLASS, "getCachedDataSourceFactory(aClass, bCached)", Helper.getClass(factory)); //$NON-NLS-1$
		return factory;
	}

	/**
	 * @param <T>
	 * @param entry
	 * @param cached
	 * @return
	 */
	private final <T> CachedDataSourceFactory<T> getCachedDataSourceFactory(
		Map.Entry<? extends CachedDataSourceFactory<T>, ? extends CachedDataSourceFactory<T>> entry, Boolean cached
	) {
		CachedDataSourceFactory<T> factory;
		if (entry!=null) {
			// A null flag counts as false, so for example getCachedDataSourceFactory(cb, null)
			// returns the uncached factory.
			if (cached!=null && cached.booleanValue()) {
				factory=entry.getKey();
			} else {
				factory=entry.getValue();
			}
		} else {
			factory=null;
		}		
		return factory;
	}

	/**
	 * @param <T>
	 * @param callbackClass
	 * @return
	 */
	private final <T> Map.Entry<CachedDataSourceFactory<T>, CachedDataSourceFactory<T>> getEntry(
		Class<? extends CachedDataSourceFactory.Callback<? extends T>> callbackClass
	) {
		Map.Entry<CachedDataSourceFactory<T>, CachedDataSourceFactory<T>> entry;
		synchronized(lock) {
			entry = (Map.Entry)factories.get(callbackClass);
		}
		return entry;
	}

	@Override
	public void invalidate(URI uri) {
		boolean debug = LOGGER.isLoggable(LOG_LEVEL);
		if (debug) LOGGER.entering(LOG_CLASS, "invalidate(aURI)", new Object[] { uri }); //$NON-NLS-1$
		// Acts on the shared cache directly and does not go through the per-callback factories.
		cache.invalidate(uri);
		if (debug) LOGGER.exiting(LOG_CLASS, "invalidate(aURI)"); //$NON-NLS-1$
	}

	@Override
	public void invalidate(URI uri, Map<String, String[]> parameters) {
		// The parameters play no part; every entry for the URI is invalidated.
		invalidate(uri);
	}

	@Override
	public void invalidate(URI uri, String mode, Map<String, String[]> parameters, Context context) {
		boolean debug = LOGGER.isLoggable(LOG_LEVEL);
		if (debug) LOGGER.entering(LOG_CLASS, "invalidate(aURI, aMode, aParams, aCtx)", new Object[] { uri, mode, StringUtils.printMap(parameters), Helper.getClass(context) }); //$NON-NLS-1$
		
		List<Map.Entry<ScopedCachedDataSourceFactoryImpl<?>, UncachedDataSourceFactoryImpl<?>>> snapshot;
		synchronized(lock) {
			// Copies the pairs under the lock, then invalidates outside it. Factories can still be
			// added meanwhile without disturbing the loop, and no lock is held while each factory
			// does its work.
			snapshot = new ArrayList<Map.Entry<ScopedCachedDataSourceFactoryImpl<?>, UncachedDataSourceFactoryImpl<?>>>(factories.values());
		}
		for(Map.Entry<ScopedCachedDataSourceFactoryImpl<?>, UncachedDataSourceFactoryImpl<?>> entry : snapshot) {
			ScopedCachedDataSourceFactoryImpl<?> cachedFactory = entry.getKey();
			if (debug) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "invalidate(aURI, aMode, aParams, aCtx)", "Invalidating cache [{0}].", cachedFactory.getScope()); //$NON-NLS-1$ //$NON-NLS-2$
			// Only the cached half of each pair is invalidated; the uncached factory is skipped.
			cachedFactory.invalidate(uri, mode, parameters, context);
		}
		
		if (debug) LOGGER.exiting(LOG_CLASS, "invalidate(aURI, aMode, aParams, aCtx)"); //$NON-NLS-1$
	}
	
}
