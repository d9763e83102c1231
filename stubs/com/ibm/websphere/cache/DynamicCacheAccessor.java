/* Stand-in for the application server's dynamic cache accessor (com.ibm.websphere.cache.DynamicCacheAccessor):
 * hands out the local base cache; no servlet cache runs here. */
package com.ibm.websphere.cache;

import com.ibm.ws.cache.spi.DistributedMapFactory;

public class DynamicCacheAccessor {
    private static final String BASE_CACHE = "baseCache";

    public static DistributedMap getDistributedMap() {
        return DistributedMapFactory.getMap(BASE_CACHE, null);
    }

    public static Cache getCache() {
        final DistributedMap map = getDistributedMap();
        return new Cache() {
            public CacheEntry getEntry(final Object id) {
                final Object value = map.get(id);
                if (value == null) {
                    return null;
                }
                return new CacheEntry() {
                    public Object getId() {
                        return id;
                    }

                    public Object getValue() {
                        return value;
                    }
                };
            }

            public void invalidateById(Object id, boolean waitOnInvalidation) {
                map.invalidate(id, waitOnInvalidation);
            }
        };
    }

    public static boolean isCachingEnabled() {
        return true;
    }

    public static boolean isServletCachingEnabled() {
        return false;
    }
}
