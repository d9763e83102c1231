/* Stand-in for the application server's registry of dynamic cache instances (com.ibm.ws.cache.ServerCache):
 * the instances DistributedMapFactory made, by name. */
package com.ibm.ws.cache;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class ServerCache {
    private static final Map<String, Cache> INSTANCES = new ConcurrentHashMap<String, Cache>();

    public static void addCacheInstance(String name, Cache cache) {
        INSTANCES.put(name, cache);
    }

    public static Map getCacheInstances() {
        return Collections.unmodifiableMap(INSTANCES);
    }

    public static Set<String> getObjectCacheInstanceNames() {
        return new TreeSet<String>(INSTANCES.keySet());
    }
}
