/*
 * Caches topology entities in two tiers: keys of type TopologyEntityCacheKey go to a shared
 * DependencyCache from the CacheManager, and any other key goes to this instance's
 * ReadWriteSynchronizedMap. The shared tier exists only when the TOPOLOGY_CACHING flag, read once
 * at class load, is on and the factory returns a DependencyCache; otherwise shared gets miss and
 * shared puts are dropped. Shared entries are stored with their key's object ID as a dependency,
 * so invalidating that ID evicts them. clear touches only the private map, clearShared only the
 * shared cache.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.collections.ReadWriteSynchronizedMap;

import java.util.Map;
import java.util.Set;

public class TopologyCache implements AbstractTreeModel.Topology
{
    private static final String copyright;
    private final Cache privateTEs;
    private final DependencyCache sharedTEs;
    private static final String KEY_CACHE = "com.ibm.wps.model.content.impl.TopologyCache";
    private static final Logger cLogger;
    private static final boolean fCaching;
    
    /**
     * sharedTopology only sizes the private map: NUMBER_OF_PUBLIC_PAGES when true,
     * TOPOLOGY_PRIVATE_CACHE_SIZE otherwise.
     */
    public TopologyCache(final boolean sharedTopology) {
        super();
        int cacheSize;
        if (sharedTopology) {
            cacheSize = ContentModelConfig.NUMBER_OF_PUBLIC_PAGES;
        }
        else {
            cacheSize = ContentModelConfig.TOPOLOGY_PRIVATE_CACHE_SIZE;
        }
        // The private map is created even when global caching is off, so private keys always have
        // a store.
        this.privateTEs = new ReadWriteSynchronizedMap(cacheSize);
        if (TopologyCache.fCaching) {
            DependencyCache cache = null;
            try {
                // A ClassCastException from this cast is caught as well, so any failure leaves
                // cache null and falls back to no shared tier.
                cache = (DependencyCache)CacheManager.getCacheFactory().getCache("com.ibm.wps.model.content.impl.TopologyCache");
            }
            catch (Exception e) {
                TopologyCache.cLogger.text(100, "TopologyCache()", "cannot initiate shared cache, using fallback", e);
            }
            // instanceof is false for null, so a failed lookup ends with sharedTEs set to null.
            if (cache instanceof DependencyCache) {
                this.sharedTEs = (DependencyCache)cache;
            }
            else {
                this.sharedTEs = null;
            }
            if (TopologyCache.cLogger.isLogging(112)) {
                TopologyCache.cLogger.text(112, "TopologyCache()", new StringBuffer().append("using cache ").append(this.sharedTEs).append(" to store shared TEs").toString());
                TopologyCache.cLogger.text(112, "TopologyCache()", new StringBuffer().append("using cache ").append(this.privateTEs).append(" to store private TEs").toString());
            }
        }
        else {
            if (TopologyCache.cLogger.isLogging(112)) {
                TopologyCache.cLogger.text(112, "TopologyCache()", "global caching of TEs disabled");
            }
            this.sharedTEs = null;
        }
    }
    
    public boolean supportsSharing() {
        return TopologyCache.fCaching && this.sharedTEs != null;
    }
    
    /**
     * Shared entries survive this; they are removed only through clearShared or invalidation.
     */
    public void clear() {
        this.privateTEs.clear();
    }
    
    public void clearShared() {
        if (this.sharedTEs != null) {
            this.sharedTEs.clear();
        }
    }
    
    public Object get(final Object key) {
        // shared keys go to the shared cache, all others to the private one
        if (key instanceof TopologyEntityCacheKey) {
            // With caching off or no shared cache, shared keys always miss and never reach the
            // private map.
            if (TopologyCache.fCaching && this.sharedTEs != null) {
                final Object value = this.sharedTEs.get(key);
                if (TopologyCache.cLogger.isLogging(112)) {
                    if (value != null) {
                        TopologyCache.cLogger.text(112, "get()", new StringBuffer().append("cache hit in the shared cache, found ").append(value).append(", key was ").append(key).toString());
                    }
                    else {
                        TopologyCache.cLogger.text(112, "get()", new StringBuffer().append("cache miss in the shared cache, key was ").append(key).toString());
                    }
                }
                return value;
            }
            return null;
        }
        else {
            // Every key that is not a TopologyEntityCacheKey, such as a bare object ID, is looked
            // up here.
            final Object value = this.privateTEs.get(key);
            if (TopologyCache.cLogger.isLogging(112)) {
                if (value != null) {
                    TopologyCache.cLogger.text(112, "get()", new StringBuffer().append("cache hit in the private cache, found ").append(value).append(", key was ").append(key).toString());
                }
                else {
                    TopologyCache.cLogger.text(112, "get()", new StringBuffer().append("cache miss in the private cache, key was ").append(key).toString());
                }
            }
            return value;
        }
    }
    
    public void put(final Object key, final Object value) {
        if (key instanceof TopologyEntityCacheKey) {
            // With caching on but no shared cache, the store is still logged but the value is
            // dropped, so a later get misses.
            if (TopologyCache.fCaching) {
                if (TopologyCache.cLogger.isLogging(112)) {
                    TopologyCache.cLogger.text(112, "put()", new StringBuffer().append("storing ").append(value).append(" to the shared cache, key is ").append(key).toString());
                }
                if (this.sharedTEs != null) {
                    // The key's object ID is registered as the entry's only dependency, which lets
                    // invalidate and invalidateShared evict it by that ID.
                    this.sharedTEs.put(key, value, new Object[] { ((TopologyEntityCacheKey)key).getObjectID() });
                }
            }
        }
        else {
            if (TopologyCache.cLogger.isLogging(112)) {
                TopologyCache.cLogger.text(112, "put()", new StringBuffer().append("storing ").append(value).append(" to the private cache, key is ").append(key).toString());
            }
            this.privateTEs.put(key, value);
        }
    }
    
    /**
     * Each entry goes through put, so a map with mixed key types is split across both tiers.
     */
    public void putAll(final Map map) {
        for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            this.put(entry.getKey(), entry.getValue());
        }
    }
    
    /**
     * The key is an ID, not a cache key. In the shared cache it acts as a dependency and evicts
     * every entry registered with it; in the private map it is removed as a plain key.
     */
    public void invalidate(final Object key) {
        assert !(key instanceof TopologyEntityCacheKey);
        if (TopologyCache.cLogger.isLogging(112)) {
            TopologyCache.cLogger.entry(112, "remove()", key);
        }
        if (this.sharedTEs != null) {
            this.invalidateShared(key);
        }
        this.privateTEs.invalidate(key);
    }
    
    public void invalidateShared(final Object key) {
        assert !(key instanceof TopologyEntityCacheKey);
        // Callers must check for a shared cache first, as invalidate does.
        assert this.sharedTEs != null;
        if (TopologyCache.cLogger.isLogging(112)) {
            TopologyCache.cLogger.text(112, "rinvalidate()", new StringBuffer().append("invalidating all TEs with dependency to id ").append(key).append(" from shared cache.").toString());
        }
        this.sharedTEs.invalidate(key);
    }
    
    public ObjectID getObjectID() {
        // The identity is that of the private map, which exists in every configuration.
        return this.privateTEs.getObjectID();
    }
    
    static {
        copyright = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
        cLogger = LogManager.getLogManager().getLogger(TopologyCache.class);
        // The flag is read once at class load, so later changes to the configuration do not affect
        // caches already created or created later.
        fCaching = ContentModelConfig.TOPOLOGY_CACHING;
    }
}
