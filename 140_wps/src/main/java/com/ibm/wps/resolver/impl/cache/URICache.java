package com.ibm.wps.resolver.impl.cache;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharData;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * {@link URI} cache.
 */
public class URICache implements DebugParser {

	/**
	 * Cache name.
	 */
	public static final String CACHE_NAME = URICache.class.getCanonicalName();

	/**
	 * Copyright statement.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Log class name.
	 */
	private static final String LOG_CLASS = URICache.class.getCanonicalName();

	/**
	 * Log level.
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	/**
	 * Logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Scheme separator character.
	 */
	private static final char SCHEME_SEPARATOR = ':';

	/**
	 * Create a URI cache key.
	 * 
	 * @param uri the URI used to create the cache key.
	 * @return the URI cache key.
	 */
	private static final URICacheKey getCacheKey(final URI uri) {
		// Stored keys are unmodifiable String keys built from the URI itself, never the caller's
		// probe, which may point at a buffer that is reused later.
		assert uri != null;
		assert uri.getScheme() != null;
		assert uri.getRawSchemeSpecificPart() != null;
		return new UnmodifiableCacheKeyStringImpl(uri);
	}

	/**
	 * URI cache.
	 */
	private final Cache<Object, Object> cache;

	/**
	 * Cache hits.
	 */
	private int hits;

	/**
	 * Cache misses.
	 */
	private int misses;

	/**
	 * Public constructor.
	 * 
	 * @param cache a cache.
	 */
	public URICache(final Cache<Object, Object> cache) {
		assert cache != null;

		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "URICache(aCache)", new Object[] { cache });
		}

		this.cache = cache;

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "URICache(aCache)");
		}
	}

	/**
	 * Public constructor.
	 * 
	 * @param cacheFactory a cache factory.
	 */
	public URICache(final CacheFactory cacheFactory) {
		// The cache is looked up under this class's canonical name, so every instance built from
		// the same factory shares it.
		this(cacheFactory.getCache(CACHE_NAME));
	}

	/**
	 * Get a cached URI, if not cached then create a new URI.
	 * 
	 * @param key a cache key.
	 * @param schemeSpecificPart a URI scheme specific part.
	 * @return a URI.
	 * @throws URISyntaxException if a URI cannot be created.
	 */
	private final URI get(final URICacheKey key, final CharData schemeSpecificPart) throws URISyntaxException {
		assert key != null;
		assert schemeSpecificPart != null;

		// The key may be a resettable probe over a shared buffer; it is used for the lookup only
		// and is never stored.
		final Object object = cache.get(key);
		final URI uri;
		if (object != null) {
			// This class only ever puts URI values.
			uri = (URI) object;
			onCacheHit(key, uri);
		} else {
			// Rebuild "scheme:part" from the probe, e.g. scheme "cm" and chars "oid:7" give
			// "cm:oid:7". A parse failure propagates before anything is cached or counted.
			final StringBuilder sb = new StringBuilder();
			sb.append(key.getScheme()).append(SCHEME_SEPARATOR).append(schemeSpecificPart.getData(), schemeSpecificPart
					.getBegin(), schemeSpecificPart.getSize());
			final URI value = new URI(sb.toString());
			// Lookup and insert are separate calls, so two callers that miss at the same time can
			// each create and put their own URI.
			uri = put(value);
			onCacheMiss(key);
		}

		assert uri != null;
		return uri;
	}

	/**
	 * Get a cached URI, if not cached then create a new URI.
	 * 
	 * @param key a cache key.
	 * @param schemeSpecificPart a URI scheme specific part.
	 * @return a URI.
	 * @throws URISyntaxException if a URI cannot be created.
	 */
	private final URI get(final URICacheKey key, final String schemeSpecificPart) throws URISyntaxException {
		assert key != null;
		assert schemeSpecificPart != null;

		final Object object = cache.get(key);
		final URI uri;
		if (object != null) {
			uri = (URI) object;
			onCacheHit(key, uri);
		} else {
			final StringBuilder sb = new StringBuilder();
			sb.append(key.getScheme()).append(SCHEME_SEPARATOR).append(schemeSpecificPart);
			final URI value = new URI(sb.toString());
			uri = put(value);
			onCacheMiss(key);
		}

		assert uri != null;
		return uri;
	}

	/**
	 * Get a cached URI, if not cached then cache the given URI.
	 * 
	 * @param key a cache key.
	 * @param aValue a URI.
	 * @return the URI.
	 */
	public URI get(final URICacheKey key, final URI aValue) {
		assert key != null;
		assert aValue != null;
		final Object object = cache.get(key);

		final URI uri;
		if (object != null) {
			uri = (URI) object;
			onCacheHit(key, uri);
		} else {
			// The caller's instance becomes the cached one and is returned unchanged.
			uri = put(aValue);
			onCacheMiss(key);
		}

		assert uri != null;
		return uri;
	}

	/**
	 * Get a cached URI, if not cached then create a new URI.
	 * 
	 * @param key a cache key.
	 * @return a URI.
	 * @throws URISyntaxException if a URI cannot be created.
	 */
	public URI get(final URICacheKeyChar key) throws URISyntaxException {
		assert key != null;
		// For the char implementation, the raw scheme specific part is the key object itself.
		return get(key, key.getRawSchemeSpecificPart());
	}

	/**
	 * Get a cached URI, if not cached then create a new URI.
	 * 
	 * @param key a cache key.
	 * @return a URI.
	 * @throws URISyntaxException if a URI cannot be created.
	 */
	public URI get(final URICacheKeyString key) throws URISyntaxException {
		assert key != null;
		return get(key, key.getRawSchemeSpecificPart());
	}

	/**
	 * Get cache hits.
	 * 
	 * @return the number of cache hits.
	 */
	public int getCacheHits() {
		return hits;
	}

	/**
	 * Get cache misses.
	 * 
	 * @return the number of cache misses.
	 */
	public int getCacheMisses() {
		return misses;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public XMLReader getDumpReader(final Map options) {
		return new DebugParserBase(this, options) {
			@Override
			public void dump(Object subject) throws SAXException, IOException {
				// Only the counters are dumped, not the cached entries.
				dumpObject("hits", hits);
				dumpObject("misses", misses);
			}
		};
	}

	/**
	 * Called when a cache hit occurs.
	 * 
	 * @param key a cache key.
	 * @param value a URI.
	 */
	private final void onCacheHit(final URICacheKey key, final URI value) {
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "onCacheHit(key, value)", new Object[] { key, value });
		}

		hits++;

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "onCacheHit(key, value)", hits);
		}
	}

	/**
	 * Called when a cache miss occurs.
	 * 
	 * @param key a key.
	 */
	private final void onCacheMiss(final URICacheKey key) {
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "onCacheMiss(key)", new Object[] { key });
		}

		misses++;

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "onCacheMiss(key)", misses);
		}
	}

	/**
	 * Put a value in the cache.
	 * 
	 * @param uri a URI.
	 * @return the URI.
	 */
	private final URI put(final URI uri) {
		assert uri != null;
		assert uri.getScheme() != null;
		assert uri.getRawSchemeSpecificPart() != null;
		// The stored key comes from the parsed URI's scheme and raw scheme specific part.
		cache.put(getCacheKey(uri), uri);
		return uri;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return Helper.toString(this);
	}

}
