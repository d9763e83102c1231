/* Stand-in for the application server's dynamic cache accessor (com.ibm.websphere.cache.DynamicCacheAccessor):
 * hands out the local base cache; no servlet cache runs here. */
package com.ibm.websphere.cache;

import com.ibm.ws.cache.spi.DistributedMapFactory;

public class DynamicCacheAccessor {
    private static final String BASE_CACHE = "baseCache";

    public static DistributedMap getDistributedMap() {
        return DistributedMapFactory.getMap(BASE_CACHE, null);
    }

    /** The base cache's map is the cache: its entries carry the time they were put. */
    public static Cache getCache() {
        return (Cache) getDistributedMap();
    }

    public static boolean isCachingEnabled() {
        return true;
    }

    public static boolean isServletCachingEnabled() {
        return false;
    }
}
