package com.ibm.wps.resolver.utils;

import javax.servlet.http.HttpServletRequest;

/**
 * Two levels of caching: request attributes hold the key and value for one request, and a shared
 * digest cache holds values across requests. invalidate clears only the request level, so the next
 * call in the same request rebuilds the key and looks up the value again.
 */
public interface HttpServletRequestDigestCache {

    /**
     * Returns the digest cache key for an incoming request. If an appropriate
     * cache key exists that is returned, otherwise a new key instance is
     * created based on the properties of the request and returned. When a key is
     * created it is stored in the request as an attribute.
     * 
     * @param request The incoming HTTP servlet request.
     * @return The appropriate {@link DigestCacheKey digest cache key} instance.
     */
    public DigestCacheKey getCacheKey(HttpServletRequest request);

    /**
     * Returns the value associated with the key passed in. If no value is
     * associated with the key null is returned.
     * 
     * @param key The key for which the value is returned.
     * @return The cached value, otherwise null.
     */
    public DigestCacheValue getCacheValue(DigestCacheKey key);

    /**
     * Returns the cache value for a request. If a value is already stored in
     * the request it is returned. Otherwise the key of the request is used to
     * look up the value in the underlying cache and the result is stored in the
     * request.
     * 
     * @param request The request for which the value is requested.
     * @return The response value.
     */
    public DigestCacheValue getCacheValue(HttpServletRequest request);

    /**
     * Invalidates the cache value. This is the part of the code path that
     * invalidates the value in the request if there is one. It does not
     * invalidate the value for this cache key in the underlying
     * {@link DigestCache cache}.
     * 
     * @param request The incoming HTTP servlet request.
     */
    public void invalidate(HttpServletRequest request);

}
