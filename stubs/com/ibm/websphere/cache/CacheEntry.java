/* Stand-in for the application server's cache entry (com.ibm.websphere.cache.CacheEntry). */
package com.ibm.websphere.cache;

public interface CacheEntry {
    Object getId();

    Object getValue();

    /** When the value was put into the cache. */
    long getTimeStamp();
}
