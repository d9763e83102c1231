package com.ibm.wps.resolver.utils;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheManager;
import com.ibm.wps.services.config.ConfigService;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Caches digest values by key. On a miss it computes digests for every variation of the key in one
 * pass and stores them all, so later lookups for weaker or stronger variants of the same key
 * become hits.
 */
public class DigestCache
{
	//~ Static fields/initializers -------------------------------------------------------------------

	/**
	 * Copyright notice.
	 */
	protected static final String COPYRIGHT =
			"Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright Acme 2001, 2010 - All Rights reserved. US Government Users " +
			"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
			"Schedule Contract with Acme.";
	
	/**
	 * Used as prefix for all logging methods.
	 */
	private static final String LOG_CLASS = DigestCache.class.getName();
	
	/**
	 * The default logging level for all invocations of
	 * {@link Logger#log} and
	 * {@link Logger#logp}
	 * methods in this class.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	
	/**
	 * Static logger instance.
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	/**
	 * Default digest algorithm to be used if no other algorithm is specified.
	 */
	public static final String DEFAULT_DIGEST = "MD5";
	
	/**
	 * Key to be used within the config service parameter bag to get the name
	 * of the digest algorithm to use.
	 */
	public static final String KEY_ALGORITHM = "DigestCache.algorithm";
	
	/**
	 * Name of the cache to retrieve from the cache factory.
	 */
	public static final String KEY_CACHE = "DigestCache.cache";
	
	/**
	 * Falls back to DEFAULT_DIGEST when the config parameter bag has no entry under KEY_ALGORITHM.
	 */
	private static final String getAlgorithm(ConfigService config)
	{
		return config.getParameters().getString(DigestCache.KEY_ALGORITHM, DigestCache.DEFAULT_DIGEST);
	}
	
	private static final Cache<DigestCacheKey, DigestCacheValue> getCache(CacheManager cacheManager)
	{
		return cacheManager.getCacheFactory().getCache(DigestCache.KEY_CACHE);
	}

	
	//~ Instance fields ------------------------------------------------------------------------------

	private final String algorithm;
	private final AtomicLong cacheHits;
	private final AtomicLong cacheMisses;
	private final Cache<DigestCacheKey, DigestCacheValue> delegate;
	private final Dependencies dependencies;
	
	//~ Constructors ---------------------------------------------------------------------------------
	
	public DigestCache(Cache<DigestCacheKey, DigestCacheValue> cache, Dependencies dependencies)
	{
		// The algorithm comes from configuration, so a custom algorithm needs the three-argument
		// constructor.
		this(getAlgorithm(dependencies.getConfigService()), cache, dependencies);
	}
	
	public DigestCache(Dependencies dependencies)
	{
		this(getCache(dependencies.getCacheManager()), dependencies);
	}
	
	public DigestCache(String algorithm, Cache<DigestCacheKey, DigestCacheValue> cache, Dependencies dependencies)
	{
		super();
		
		// The counters are AtomicLong so that concurrent hits and misses are all counted and
		// numbered without locking.
		cacheHits = new AtomicLong();
		cacheMisses = new AtomicLong();
		
		this.dependencies = dependencies;
		this.delegate = cache;
		this.algorithm = algorithm;
	}

	//~ Methods --------------------------------------------------------------------------------------

	/**
	 * Generates a digest for a given {@link DigestCacheKey}, caches the generated digest
	 * and digests for powerset results for aKey and returns the initially requested result.
	 */
	private final DigestCacheValue create(DigestCacheKey aKey)
		throws NoSuchAlgorithmException, IOException
	{
		assert null != aKey;
		
		DigestCacheValue result = null;
		
		// A new power set is built for each miss, so each miss computes all VARIATIONS digests.
		DigestPowerSet value = new DigestPowerSet(algorithm, dependencies);
		
		value.reset(aKey);
		try
		{
			// The values are cloned before caching because the power set is disposed in the
			// finally block below. Its own values should not outlive it.
			for(DigestCacheValue v : value.getCacheValues())
			{
				final DigestCacheValue cachedValue = v.clone();
				final DigestCacheKey cachedKey = cachedValue.getKey();
				
				delegate.put(cachedKey, cachedValue);
				onCachePut(cachedValue);
				// Only the variation whose key equals the requested key is returned. The other
				// variations are cached as a side effect.
				if(cachedKey.equals(aKey))
				{
					result = cachedValue;
				}
			}
		}
		finally
		{
			// This runs even when a put throws, so the power set's maps are always cleared.
			value.dispose();
		}
		assert null != result;
		
		return result;
	}
	
	/**
	 * Looks up a digest in the cache. If no digest matching the given key can be
	 * found, create a new one and adds it via
	 * {@link #create(DigestCacheKey) create(DigestCacheKey aKey)} to the cache, including all
	 * digest from a powerset including aKey.
	 * 
	 * @param aKey
	 * 	{@link DigestCacheKey} for which a digest will be generated.
	 * 	
	 * @return
	 * 	Requested digest.
	 */
	public DigestCacheValue get(final DigestCacheKey aKey)
	{
		assert null != aKey;
		
		// The flag is refreshed on every lookup so that a changed log level takes effect. The on*
		// hooks read this flag instead of querying the logger.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		DigestCacheValue result = delegate.get(aKey);
		if(null == result)
		{
			try
			{
				onCacheMiss(aKey);
				// The power set receives its own clone of the key rather than the caller's object.
				result = create(aKey.clone());
			}
			catch (Exception e)
			{
				// Any failure, such as an unknown algorithm or an I/O error, is logged as a
				// warning and returns null. Callers must handle a null result.
				onException(aKey, e);
				result = null;
			}
		}
		else
		{
			// A hit must carry the key it was stored under.
			assert result.getKey().equals(aKey);
			
			onCacheHit(result.getKey());
		}
		
		return result;
	}
	
	/**
	 * Looks up a digest in the cache. If no digest matching the given key can be
	 * found, create a new one and adds it via
	 * {@link #create(DigestCacheKey) create(DigestCacheKey aKey)} to the cache,
	 * including all digest from a powerset including aKey.
	 * 
	 * @param aValue
	 * 	Original {@link DigestCacheValue}.
	 * 	
	 * @return
	 * 	Requested digest.
	 */
	public DigestCacheValue get(final DigestCacheValue aValue)
	{
		assert null != aValue;
		
		// Only the key of aValue is used. Its digest is neither read nor compared.
		return get(aValue.getKey());
	}
	
	/**
	 * Increments {@link #cacheHits} and creates a trace log entry.
	 */
	protected void onCacheHit(final DigestCacheKey aKey)
	{
		final long l = cacheHits.incrementAndGet();
		
		if(bIsLogging)
		{
			LOGGER.log(LOG_LEVEL, "Cache hit #[{0}] for [{1}].", new Object[]{
					Long.valueOf(l),
					aKey });
		}
	}
	
	/**
	 * Increments {@link #cacheMisses} and creates a trace log entry.
	 */
	protected void onCacheMiss(final DigestCacheKey aKey)
	{
		final long l = cacheMisses.incrementAndGet();
		
		if(bIsLogging)
		{
			LOGGER.log(LOG_LEVEL, "Cache miss #[{0}] for [{1}].", new Object[]{
					Long.valueOf(l),
					aKey});
		}
	}

	/**
	 * Creates a trace log entry noting that a new digest is being added to
	 * the cache.
	 */
	protected void onCachePut(final DigestCacheValue aValue)
	{
		if(bIsLogging)
		{
			LOGGER.log(LOG_LEVEL, "Adding cache entry [{0}].", aValue);
		}
	}
	
	/**
	 * Logs any exception that occurs during the creation of a digest for
	 * a given {@link DigestCacheKey}.
	 */
	protected void onException(final DigestCacheKey aKey, final Exception e)
	{
		if(LOGGER.isLoggable(Level.WARNING))
		{
			LOGGER.log(Level.WARNING, aKey.toString(), e);
		}
	}
	
	/**
	 * This field is static, so it is shared by every instance and every thread. Each call to get
	 * overwrites it.
	 */
	private static boolean bIsLogging = false;
	
	//~ Inner Interfaces -----------------------------------------------------------------------------

	public interface Dependencies
		extends DigestPowerSet.Dependencies
	{
		/**
		 * Adds cache and configuration access to what DigestPowerSet needs.
		 */
		CacheManager getCacheManager();

		ConfigService getConfigService();
	}
}
