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
 * URI cache wrapping a {@link Cache}. Intended for speeding up URI creation.
 * URI instances are stored under keys made of scheme and scheme-specific part.<br/>
 * Assignment object constraints:
 * <ul>
 * <li>Key : {@link URICacheKey}.</li>
 * <li>Value : {@link URI}.</li>
 * </ul>
 */
public class URICache implements DebugParser
{
	/** The name URI cache is published as. */
	public static final String CACHE_NAME=URICache.class.getCanonicalName();
	/** Copyright notice. */
	private static final String COPYRIGHT="Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/** Name of the class to be used for logging. */
	private static final String LOG_CLASS=URICache.class.getCanonicalName();
	/** Logging detail. */
	private static final Level LOG_LEVEL=Level.FINER;
	/** Logger facility. */
	private static final Logger LOGGER=Logger.getLogger(LOG_CLASS);
	/** Schemes separator. */
	private static final char SCHEME_SEPARATOR=':';

	/**
	 * Static helper. Creates the key for a URI.
	 * 
	 * @param aRaw raw URI.
	 * @return matching cache key.
	 */
	private static final URICacheKey getCacheKey(URI aRaw)
	{
		// Stored keys are unmodifiable and built from the URI itself, so later resets of a
		// caller's key cannot change an entry.
		assert(aRaw!=null);
		assert(aRaw.getScheme()!=null);
		assert(aRaw.getRawSchemeSpecificPart()!=null);
		return(new UnmodifiableCacheKeyStringImpl(aRaw));
	}

	/**
	 * Number of cache hits.
	 */
	private int hits;
	/**
	 * Number of cache misses.
	 */
	private int misses;
	/**
	 * Managed cache.
	 */
	private final Cache<Object,Object> cache;

	/**
	 * A constructor initializing the wrapper for a given cache. Gathers cache statistics.
	 * 
	 * @param aCache cache to wrap around.
	 */
	public URICache(Cache<Object,Object> aCache)
	{
		super();
		assert(aCache!=null);
		boolean bIsLogging=LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
		{
			LOGGER.entering(LOG_CLASS,"URICache(aCache)",new Object[]{
				aCache
			});
		}
		cache=aCache;
		if(bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS,"URICache(aCache)");
		}
	}

	/**
	 * A constructor requesting a cache by name.
	 * 
	 * @param aFct cache factory.
	 */
	public URICache(CacheFactory aFct)
	{
		// Fetches the cache published under CACHE_NAME, the canonical class name.
		this(aFct.getCache(CACHE_NAME));
	}

	/**
	 * Implements {@link #get(URICacheKeyChar)}.
	 * 
	 * @param aKey resource-specific key.
	 * @param aSSP scheme-specific part of an URI.
	 * @return URI corresponding to the key.
	 * @throws URISyntaxException if key-to-URI mapping fails.
	 */
	private final URI get(URICacheKey aKey, CharData aSSP) throws URISyntaxException
	{
		assert(aKey!=null);
		assert(aSSP!=null);
		final URI uri;
		// A hit requires the caller's resettable key to match the stored unmodifiable key in
		// equals and hashCode. The stored instance is returned, so equal URIs share one object.
		final Object o=cache.get(aKey);
		if(o!=null)
		{
			// Cache hit, return a cached URI.
			uri=(URI)o;
			onCacheHit(aKey,uri);
		}
		else
		{
			// A slow mapping.
			final StringBuilder buffer=new StringBuilder();
			buffer.append(aKey.getScheme()).append(SCHEME_SEPARATOR).append(aSSP.getData(),aSSP.getBegin(),aSSP.getSize());
			final URI raw=new URI(buffer.toString());
			final URI checked=URIBuilder.validate(raw);
			// Stored under a key derived from the new URI, never under aKey, which callers reset
			// and reuse.
			uri=put(checked);
			// Cache miss.
			onCacheMiss(aKey);
		}
		assert(uri!=null);
		return(uri);
	}

	/**
	 * Implements {@link #get(URICacheKeyString)}.
	 * 
	 * @param aKey resource-specific key.
	 * @param aSSP scheme-specific part of an URI.
	 * @return URI corresponding to the key.
	 * @throws URISyntaxException if key-to-URI mapping fails.
	 */
	private final URI get(URICacheKey aKey, String aSSP) throws URISyntaxException
	{
		assert(aKey!=null);
		assert(aSSP!=null);
		final URI uri;
		final Object o=cache.get(aKey);
		if(o!=null)
		{
			// Cache hit, return a cached URI.
			uri=(URI)o;
			onCacheHit(aKey,uri);
		}
		else
		{
			// A slow mapping.
			final StringBuilder buffer=new StringBuilder();
			buffer.append(aKey.getScheme()).append(SCHEME_SEPARATOR).append(aSSP);
			final URI raw=new URI(buffer.toString());
			final URI checked=URIBuilder.validate(raw);
			uri=put(checked);
			// Cache miss.
			onCacheMiss(aKey);
		}
		assert(uri!=null);
		return(uri);
	}

	/**
	 * Returns the URI cached for the key, caching the given URI on a miss.
	 * 
	 * @param aKey resource-specific key.
	 * @param aRaw URI to cache on a miss.
	 * @return cached URI.
	 */
	public URI get(URICacheKey aKey, URI aRaw)
	{
		assert(aKey!=null);
		assert(aRaw!=null);
		final URI uri;
		// Same lookup as above, except that the URI comes from the caller instead of being parsed.
		final Object o=cache.get(aKey);
		if(o!=null)
		{
			// Cache hit, return a cached URI.
			uri=(URI)o;
			onCacheHit(aKey,uri);
		}
		else
		{
			// Cache miss.
			uri=put(aRaw);
			onCacheMiss(aKey);
		}
		assert(uri!=null);
		return(uri);
	}

	/**
	 * Looks up an URI by its key.
	 * 
	 * @param aKey cache key.
	 * @return URI corresponding to the key.
	 * @throws URISyntaxException if key-to-URI mapping fails.
	 */
	public URI get(URICacheKeyChar aKey) throws URISyntaxException
	{
		assert(aKey!=null);
		// The raw part is read from the key itself, so the key must be reset before this call.
		return(get(aKey,aKey.getRawSchemeSpecificPart()));
	}

	/**
	 * Looks up an URI by its key.
	 * 
	 * @param aKey cache key.
	 * @return particular URI from those cached.
	 * @throws URISyntaxException on mapping failure.
	 */
	public URI get(URICacheKeyString aKey) throws URISyntaxException
	{
		assert(aKey!=null);
		return(get(aKey,aKey.getRawSchemeSpecificPart()));
	}

	/**
	 * Returns the total number of cache hits.
	 * 
	 * @return number of successful hits.
	 */
	public int getCacheHits()
	{
		return(hits);
	}

	/**
	 * Returns the total number of cache misses.
	 * 
	 * @return number of unsuccessful hits.
	 */
	public int getCacheMisses()
	{
		return(misses);
	}

	/**
	 * Implements {@link DebugParser#getDumpReader(Map)}.
	 */
	public XMLReader getDumpReader(Map aCtx)
	{
		return new DebugParserBase(this,aCtx)
		{
			public void dump(Object aCache) throws SAXException, IOException
			{
				dumpObject("hits",hits);
				dumpObject("misses",misses);
			}
		};
	}

	/**
	 * Counts a cache hit.
	 * 
	 * @param aKey cache key.
	 * @param aValue cache value.
	 */
	private final void onCacheHit(URICacheKey aKey, URI aValue)
	{
		final boolean bIsLogging=LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
		{
			LOGGER.entering(LOG_CLASS,"onCacheHit(key, value)",new Object[]{
				aKey, aValue
			});
		}
		// The counters are int, so after Integer.MAX_VALUE events they wrap to negative values.
		hits++;
		if(bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS,"onCacheHit(key, value)",hits);
		}
	}

	/**
	 * Counts a cache miss.
	 * 
	 * @param aKey cache key.
	 */
	private final void onCacheMiss(URICacheKey aKey)
	{
		final boolean bIsLogging=LOGGER.isLoggable(LOG_LEVEL);
		if(bIsLogging)
		{
			LOGGER.entering(LOG_CLASS,"onCacheMiss(key)",new Object[]{
				aKey
			});
		}
		misses++;
		if(bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS,"onCacheMiss(key)",misses);
		}
	}

	/**
	 * Stores the URI under its key.
	 * 
	 * @param aUri URI to serve from the cache.
	 * @return given URI.
	 */
	private final URI put(URI aUri)
	{
		assert(aUri!=null);
		assert(aUri.getScheme()!=null);
		assert(aUri.getRawSchemeSpecificPart()!=null);
		cache.put(getCacheKey(aUri),aUri);
		return(aUri);
	}

	/**
	 * Implements {@link Object#toString()}.
	 * 
	 * @return descriptor string.
	 * 
	 * @see #cache
	 */
	public String toString()
	{
		return(Helper.toString(this));
	}
}
