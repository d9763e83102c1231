/* Stand-in for the application server's dynamic cache (com.ibm.websphere.cache.Cache): entries by id. */
package com.ibm.websphere.cache;

public interface Cache {
    CacheEntry getEntry(Object id);

    void invalidateById(Object id, boolean waitOnInvalidation);
}
