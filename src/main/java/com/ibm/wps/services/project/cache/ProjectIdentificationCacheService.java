package com.ibm.wps.services.project.cache;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.services.project.ProjectIdentificationService;

/**
 * Adds cache-key handling and cache lookup to project identification; callers pass the key and the
 * Cache to use.
 */
public interface ProjectIdentificationCacheService extends ProjectIdentificationService
{
    /**
	 * Returns the ProjectAwareCacheKey from the Cache
	 */
    Object getProjectAwareCacheKey(Object cacheKey);

    /**
	 * Return the object corresponding to the key in the cache
	 */
    <K, V> V get(Object cacheKey, Cache<K, V> cache);
}
