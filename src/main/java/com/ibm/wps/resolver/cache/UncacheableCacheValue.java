package com.ibm.wps.resolver.cache;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.cache.CachedDataSourceFactory;

/**
 * Interface that combines {@link CacheValue} with {@link CachedDataSourceFactory.UncacheableValue} and
 * {@link Disposable}.
 */
public interface UncacheableCacheValue<T> extends CacheValue<T>, CachedDataSourceFactory.UncacheableValue<T>, Disposable {
    /**
     * Disposes the cached value.
     */
    void dispose();
}
