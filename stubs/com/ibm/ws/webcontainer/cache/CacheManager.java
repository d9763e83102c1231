/* Stand-in for the application server web container's servlet cache manager (com.ibm.ws.webcontainer.cache.CacheManager):
 * whether the web container caches servlet fragments. This server's web container (Jetty) has no servlet cache. */
package com.ibm.ws.webcontainer.cache;

public class CacheManager {
    public static boolean cacheEnabled;
}
