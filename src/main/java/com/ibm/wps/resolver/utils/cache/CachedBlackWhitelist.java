package com.ibm.wps.resolver.utils.cache;

import com.ibm.portal.cache.Cache;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.resolver.utils.BlackWhitelist;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.Hash;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.PatternSyntaxException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * A caching implementation of the <code>BlackWhitelist</code>.
 * </p>
 * <p>
 * Match results are stored in the cache passed in, keyed by the path together with the
 * black-/whitelist key, so the cache may be shared between instances.
 * </p>
 * 
 * @see BlackWhitelist
 */
public class CachedBlackWhitelist extends BlackWhitelist {

	protected final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * The effectively compound cache key.
	 */
	private static final class CacheKey implements DebugParser, Unmodifiable, Serializable {

		private static final long serialVersionUID = 85L;
		private final int hashCode;
		private final BlackWhitelistCacheKey key;
		private final String value;

		private CacheKey(final String aValue, final BlackWhitelistCacheKey aKey) {
			assert aValue != null;
			assert aKey != null;
			this.key = aKey;
			this.value = aValue;

			// Both parts are final, so the hash is computed once here rather than on every lookup.
			this.hashCode = Hash.hash(this.key.hashCode(), this.value);
		}

		public boolean equals(final Object o) {
			if (o == this) {
				return true;
			} else if (o instanceof CacheKey) {
				final CacheKey other = (CacheKey) o;

				// Both the path and the list key must match, so one shared cache can hold results
				// for several lists without one list's answer being returned for another.
				return Algorithm.equal(this.value, other.value) && Algorithm.equal(this.key, other.key);
			} else {
				return false;
			}
		}

		public XMLReader getDumpReader(final Map duplicates) {
			return new DebugParserBase(this, duplicates) {

				public void dump(final Object anObject) throws SAXException, IOException {
					dumpObject("value", CacheKey.this.value);
					dumpObject("list", CacheKey.this.key);
				}
			};
		}

		public int hashCode() {
			return this.hashCode;
		}

		public String toString() {
			return Helper.toDebugString(this);
		}
	}

	private static final String LOG_CLASS = CachedBlackWhitelist.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private final Cache<Object, Object> cache;

	/**
	 * Creates a new <code>CachedBlackWhitelist</code> with a particular whitelist and blacklist as
	 * defined by the <code>aKey</code>.
	 * 
	 * @param aKey
	 *            the key providing the black-/whitelist information.
	 * @param aCache
	 *            the cache that must be used with this.
	 * @throws PatternSyntaxException
	 */
	public CachedBlackWhitelist(final BlackWhitelistCacheKey aKey, final Cache<Object, Object> aCache) throws PatternSyntaxException {
		super(aKey);
		this.cache = aCache;
	}

	/**
	 * Returns a two part key made of the path and the black-/whitelist key.
	 */
	private final CacheKey getCacheKey(final String aPath) {
		// The path must be non-null (asserted); the second part identifies this list's patterns
		// and default.
		return new CacheKey(aPath, getCacheKey());
	}

	/**
	 * Overriden to return the cached result if present, otherwise asks the super class for the
	 * match and caches it.
	 * 
	 * @see BlackWhitelist#matches(java.lang.String)
	 */
	public boolean matches(final String path) {
		// Read once per call so the entry and exit logging stay paired even if the level changes
		// meanwhile.
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		final String LOG_METHOD = "matches(path)";

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, LOG_METHOD, path);
		}

		final CacheKey key = getCacheKey(path);

		final Object cachedResult = cache.get(key);

		boolean bResult;

		// A miss returns no Boolean; any other value under this key is also treated as a miss and
		// overwritten below.
		if (cachedResult instanceof Boolean) {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Cache hit [{0}] = [{1}].", new Object[] {
						key,
						cachedResult
				});
			}

			bResult = ((Boolean) cachedResult).booleanValue();
		} else {
			bResult = super.matches(path);
			// There is no locking, so two threads that miss at the same time both compute the
			// match and both store it.
			cache.put(key, bResult);
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, LOG_METHOD, Boolean.valueOf(bResult));
		}

		return bResult;
	}
}
