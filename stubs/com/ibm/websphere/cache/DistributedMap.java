/* Stand-in for the application server's distributed map (com.ibm.websphere.cache.DistributedMap). */
package com.ibm.websphere.cache;

public interface DistributedMap extends DistributedObjectCache {
    /** @return the keys, those offloaded to disk included when asked */
    java.util.Set keySet(boolean includeDiskCacheEntries);
}
