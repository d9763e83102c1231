/* Stand-in for the application server's servlet cache id generator interface (com.ibm.websphere.servlet.cache.IdGenerator). */
package com.ibm.websphere.servlet.cache;

public interface IdGenerator {
    void initialize(CacheConfig config);

    String getId(ServletCacheRequest request);

    int getSharingPolicy(ServletCacheRequest request);
}
