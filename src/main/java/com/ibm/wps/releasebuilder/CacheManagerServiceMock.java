/*
 * Supplies a cache manager whose factory keeps in-memory caches instead of reading any
 * configuration. Each call to getCacheFactory builds a new factory with its own empty map. That
 * factory hands out one cache per key, whether the key is an ObjectID or a String name. It creates
 * the cache on the first request and returns the same instance on every later request. Any
 * MetaData passed in is ignored, and getProperties always reports an empty property set.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.services.cache.CacheFactoryImpl;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.ReadOnlyProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * This mocks the CacheManagerService with simple in-memory caches.
 */
public class CacheManagerServiceMock extends CacheManagerService {
    static int counter = 0;
    
    /**
     * Each call returns a fresh factory with its own map, so two callers asking for the same id
     * get different cache instances.
     */
    public CacheFactory getCacheFactory() {
        return new CacheFactoryNullCache();
    }

    /** The mock's caches have no configuration. */
    public ReadOnlyProperties getProperties() {
        return new ReadOnlyProperties(new Properties());
    }
    
    final static class CacheFactoryNullCache extends CacheFactoryImpl {

        /**
         * Keys are ObjectIDs or String names, mapped to their Cache.
         */
        private Map caches;
        
        CacheFactoryNullCache() {
            caches = new HashMap(128);
        }
        
        /**
         * Overridden with an empty body, so no properties are read when the factory is set up.
         */
        protected void init(Properties aProperties) {
            // Nothing to do
        }
        
        public Cache getCache(ObjectID id) {
            checkCaches();
            return getCacheInternal(id);
        }
        
        /**
         * The config is ignored, so this returns the same cache as getCache(id).
         */
        public Cache getCache(ObjectID id, MetaData config) {
            checkCaches();
            return getCacheInternal(id);
        }
        
        public Cache getCache(String name) {
            checkCaches();
            return getCacheInternal(name);
        }
        
        public Cache getCache(String name, MetaData config) {
            checkCaches();
            return getCacheInternal(name);
        }
        
        /**
         * Lookup then create: for example, a first getCache("x") stores a new TestCache under "x",
         * and a second call returns that same object. Name keys build their TestCache with a null
         * ObjectID, so the map key is what tells name-keyed caches apart.
         */
        private Cache getCacheInternal(Object id) {
            Object res = caches.get(id);
            if (res!=null)
                return (Cache)res;
            Cache cache;
            if (id instanceof ObjectID)
                cache = new TestCache((ObjectID)id);
            else
                cache = new TestCache((ObjectID)null);
            caches.put(id, cache);
            return cache;
        }
        
        /**
         * Recreates the cache map if it is missing.
         */
        private void checkCaches() {
            // The constructor already fills the map, so this only acts if the field has been set
            // to null.
            if (caches==null)
                caches = new HashMap(128);
        }
    }
}
