/* Stand-in for the application server's servlet cache entry configuration (com.ibm.websphere.servlet.cache.CacheConfig). */
package com.ibm.websphere.servlet.cache;

public interface CacheConfig {
}
