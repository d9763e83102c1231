package com.ibm.wps.model.content.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.util.collections.ReadWriteSynchronizedMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * Cache of TopologyEntities with ability to cache private as well as shared
 * TEs. The shared TEs are stored under a TopologyEntityCacheKey, the private
 * TEs under their ObjectID.
 * </p>
 * <p>
 * The general setting of the local (private) topology cache depends on the
 * Content model configuration. The content model configuration controls the
 * topology caching, the number of the public pages, and the size of the
 * private topology cache.
 * </p>
 */
public class TopologyCache implements AbstractTreeModel.Topology {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Holds the non-sharable TopologyEntities.
     */
    private final Cache<ObjectID, AbstractTreeModel.TopologyEntity> privateTEs;

    /**
     * Holds the sharable TopologyEntities.
     */
    private final DependencyCache sharedTEs;

    /** the name of the cache instance in the shared cache service */
    private static final String KEY_CACHE = "com.ibm.wps.model.content.impl.TopologyCache";

    /** The log for this class. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
            TopologyCache.class);

    /** true if the TopologyEntities should be cached. */
    private final static boolean fCaching = ContentModelConfig.TOPOLOGY_CACHING;

    /**
     * Creates the TopologyCache with default settings.
     * 
     * @param aCacheInPublicMode
     */
    public TopologyCache(boolean aCacheInPublicMode) {
        // create the private (local) topology cache
        if (aCacheInPublicMode) {
            // In public mode the private cache is sized by the number of public pages. Otherwise a
            // synchronized HashMap gets TOPOLOGY_PRIVATE_CACHE_SIZE as its initial capacity.
            privateTEs = new ReadWriteSynchronizedMap(
                    ContentModelConfig.NUMBER_OF_PUBLIC_PAGES);
        } else {
            privateTEs = new CacheOnMap(Collections
                    .synchronizedMap(new HashMap(
                            ContentModelConfig.TOPOLOGY_PRIVATE_CACHE_SIZE)));
        }

        // create the shareable topology cache
        if (fCaching) {
            // A failure to get the shared cache is only logged. Any result that is not a
            // DependencyCache leaves sharedTEs null, because put and invalidateShared need
            // dependency groups keyed by ObjectID.
            Cache cache = null;
            try {
                cache = CacheManager.getCacheFactory().getCache(KEY_CACHE);
            } catch (Exception e) {
                cLogger.text(100, "TopologyCache()",
                        "cannot initiate shared cache, using fallback", e);
            }
            if (cache instanceof DependencyCache) {
                sharedTEs = (DependencyCache) cache;
            } else {
                sharedTEs = null;
            }
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "TopologyCache()",
                        "using cache " + sharedTEs
                                + " to store shared TEs");
                cLogger.text(112, "TopologyCache()",
                        "using cache " + privateTEs
                                + " to store private TEs");
            }
        } else {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "TopologyCache()",
                        "global caching of TEs disabled");
            }
            sharedTEs = null;
        }
    }

    /**
     * Sharing requires both global caching and a successfully obtained DependencyCache.
     */
    public boolean supportsSharing() {
        return fCaching && sharedTEs != null;
    }

    /**
     * Only private entries are dropped. Shared entries survive until clearShared or invalidate.
     */
    public void clear() {
        /* invalidate the private topology cache */
        privateTEs.clear();
    }

    public void clearShared() {
        /* invalidate all shared TopologyEntities */
        if (sharedTEs != null) {
            sharedTEs.clear();
        }
    }

    /**
     * The key type decides the cache: TopologyEntityCacheKey goes to the shared cache, and any
     * other key goes to the private one.
     */
    public Object get(Object aKey) {
        boolean lLogging = cLogger.isLogging(112);
        Object lTE;
        if (aKey instanceof TopologyEntityCacheKey) {
            if (fCaching && sharedTEs != null) {
                lTE = sharedTEs.get(aKey);
                if (lLogging) {
                    if (lTE != null)
                        cLogger.text(112, "get(Object)",
                                "cache hit in the shared cache, found "
                                        + lTE + ", key was " + aKey);
                    else
                        cLogger
                                .text(112, "get(Object)",
                                        "cache miss in the shared cache, key was "
                                                + aKey);
                }
            } else {
                // With global caching off, shared keys always miss.
                lTE = null;
            }
        } else {
            lTE = ((Cache) privateTEs).get(aKey);
            if (lLogging) {
                if (lTE != null)
                    cLogger.text(112, "get(Object)",
                            "cache hit in the private cache, found "
                                    + lTE + ", key was " + aKey);
                else
                    cLogger.text(112, "get(Object)",
                            "cache miss in the private cache, key was "
                                    + aKey);
            }
        }
        return lTE;
    }

    public void put(Object aKey, Object aTE) {
        boolean lLogging = cLogger.isLogging(112);
        // Shared entries are silently dropped when caching is off or no shared cache was obtained.
        // Private keys must be ObjectIDs and values TopologyEntities, otherwise the casts throw
        // ClassCastException.
        if (aKey instanceof TopologyEntityCacheKey) {
            // store the TopologyEntity in the shared cache
            if (fCaching) {
                if (lLogging) {
                    cLogger.text(112, "put(key,value)",
                            "storing " + aTE
                                    + " to the shared cache, key is " + aKey);
                }
                // The entry's ObjectID is its dependency group. invalidate(oid) then removes every
                // shared variant of that node, whatever its entitlements, markup or isolation
                // mode.
                if (sharedTEs != null) {
                    // use the ObjectID as the dependency group
                    // this TopologyEntity depends on
                    sharedTEs.put(aKey, aTE, new Object[] { ((TopologyEntityCacheKey) aKey)
                            .getObjectID() });
                }
            }
        } else {
            // store private TopologyEntity in the private cache
            final ObjectID lOID = (ObjectID) aKey;
            final AbstractTreeModel.TopologyEntity lTopoEntry = (AbstractTreeModel.TopologyEntity) aTE;
            if (lLogging) {
                cLogger.text(112, "put()",
                        "storing " + lTopoEntry
                                + " to the private cache, key is " + aKey);
            }
            privateTEs.put(lOID, lTopoEntry);
        }
    }

    /**
     * Each entry is routed on its own by key type, so one map may feed both caches.
     */
    public void putAll(Map aMap) {
        // simply iterate the map and put it
        // we do not care if all of them go to
        // private or public cache
        Iterator iter = aMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Takes a plain ObjectID, never a composite key. It drops all shared entries depending on that
     * id and the private entry stored under it.
     */
    public void invalidate(Object aKey) {
        assert !(aKey instanceof TopologyEntityCacheKey);

        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "remove()", aKey);
        }

        if (sharedTEs != null) {
            invalidateShared(aKey);
        }
        
        ((Cache) privateTEs).invalidate(aKey);

    }

    /**
     * The caller must ensure a shared cache exists. invalidate checks this first.
     */
    public void invalidateShared(Object aKey) {
        assert !(aKey instanceof TopologyEntityCacheKey);
        assert sharedTEs != null;

        if (cLogger.isLogging(112)) {
            cLogger.text(112, "rinvalidate()",
                    "invalidating all TEs with dependency to id " + aKey
                            + " from shared cache.");
        }
        
        sharedTEs.invalidate(aKey);
    }

    /**
     * The identity comes from the private cache.
     */
    public ObjectID getObjectID() {
        return privateTEs.getObjectID();
    }
}
