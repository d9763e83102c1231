/*
 * Stores resources under ResourceCacheKey in two places. Keys marked private go to a map held by
 * this instance. So does every key when no shared cache exists. All other keys go to a shared
 * cache, which is looked up only in LIVE isolation mode. When the shared cache tracks
 * dependencies, each put records the key's depends object IDs, so remove(Object) can drop every
 * entry tied to one ID. A class-wide switch read once from ContentModelConfig turns every method
 * into a no-op: get returns null and all fields stay null.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.services.cache.CacheManager;

import java.util.Hashtable;
import java.util.Map;

/**
 * Stores view resources in a private map and, if available, in a shared
 * cache.
 */
public class ResourceCache {

    /**
     * A Hashtable, so its single operations are synchronized; null only when caching is off.
     */
    private final Map privateResources;

    /**
     * Null when caching is off, the mode is not LIVE, or the cache lookup threw.
     */
    private final Cache sharedResources;

    /**
     * The same object as sharedResources, seen as a DependencyCache, or null when it is not one.
     */
    private final DependencyCache sharedResourcesDependencyCache;

    private static final String KEY_CACHE = "com.ibm.wps.model.content.impl.ResourceCache";

    private static final Logger cLogger = LogManager.getLogManager()
            .getLogger(ResourceCache.class);

    /**
     * Fixed for the life of the class, so every instance either caches or does not.
     */
    private static final boolean fCaching = ContentModelConfig.RESOURCE_CACHING;

    /**
     * Creates the resource cache. A shared cache is only used in the LIVE
     * isolation mode.
     */
    public ResourceCache(IsolationMode isolationMode) {
        if (fCaching) {
            Cache possibleSharedCache = null;
            if (isolationMode.equals(IsolationMode.LIVE)) {
                try {
                    possibleSharedCache = CacheManager.getCacheFactory()
                            .getCache(KEY_CACHE);
                } catch (Exception e) {
                    cLogger.text(100, "ResourceCache()",
                            "cannot initiate shared cache, using fallback", e);
                }
            }
            privateResources = new Hashtable();
            sharedResources = possibleSharedCache;
            // Also false for a null cache, so dependency support is off whenever there is no
            // shared cache.
            if (sharedResources instanceof DependencyCache) {
                sharedResourcesDependencyCache = (DependencyCache) sharedResources;
            } else {
                sharedResourcesDependencyCache = null;
            }
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "ResourceCache()",
                        "using cache " + sharedResources
                                + " to store shared resources");
                cLogger.text(112, "ResourceCache()",
                        "using cache " + privateResources
                                + " to store private resources");
            }
        } else {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "ResourceCache()",
                        "caching of resources disabled");
            }
            privateResources = null;
            sharedResourcesDependencyCache = null;
            sharedResources = null;
        }
    }

    /**
     * Retrieve a resource from the cache.
     * 
     * @param key
     *            the key for the resource to retrieve.
     */
    public Object get(ResourceCacheKey key) {
        if (!fCaching) {
            return null;
        }
        Object result;
        // get, put and remove route by the same rule, so an entry is looked up in the same store
        // it was put into.
        if (key.isPrivate() || sharedResources == null) {
            result = privateResources.get(key);
        } else {
            result = sharedResources.get(key);
        }
        if (cLogger.isLogging(110)) {
            if (result == null) {
                cLogger.text(110, "get()", "cache miss for key "
                        + key);
            } else {
                cLogger.text(110, "get()", "cache hit for key "
                        + key + " , found " + result);
            }
        }
        return result;
    }

    /**
     * Puts a resource to cache.
     * 
     * @param key
     *            the key of the resource to store
     * @param resource
     *            the resource to store
     */
    public void put(ResourceCacheKey key, Object resource) {
        if (!fCaching) {
            return;
        }
        if (key.isPrivate() || sharedResources == null) {
            if (cLogger.isLogging(110)) {
                cLogger.text(110, "put()", "put resource "
                        + resource + " to private cache");
            }
            privateResources.put(key, resource);
        } else {
            if (cLogger.isLogging(110)) {
                cLogger.text(110, "put()", "put resource "
                        + resource + " to shared cache");
            }
            if (sharedResourcesDependencyCache != null) {
                // With dependency support, a key that depends on IDs X and Y is later dropped by
                // remove(X) or remove(Y).
                sharedResourcesDependencyCache.put(key, resource, key
                        .getDependsObjectIDs());
            } else {
                sharedResources.put(key, resource);
            }
        }
    }

    public void remove(ResourceCacheKey key) {
        if (!fCaching) {
            return;
        }
        if (key.isPrivate() || sharedResources == null) {
            if (cLogger.isLogging(110)) {
                cLogger.text(110, "remove()",
                        "removing private resource for cache key " + key);
            }
            privateResources.remove(key);
        } else {
            if (cLogger.isLogging(110)) {
                cLogger.text(110, "remove()",
                        "removing shared resource for cache key " + key);
            }
            // Shared entries are invalidated through the cache rather than removed from a map.
            sharedResources.invalidate(key);
        }
    }

    public void remove(Object dependsId) {
        if (!fCaching) {
            return;
        }
        // Only the shared dependency cache is affected; private entries that depend on the ID stay
        // put, and without a dependency cache the call does nothing.
        if (sharedResourcesDependencyCache != null) {
            sharedResourcesDependencyCache.invalidate(dependsId);
        }
    }

    /**
     * Lets callers check whether remove(Object) has any effect before relying on it.
     */
    public boolean supportsDependentInvalidation() {
        return fCaching && sharedResourcesDependencyCache != null;
    }

    public boolean supportsSharedResources() {
        return fCaching && sharedResources != null;
    }

    public void clear() {
        if (!fCaching) {
            return;
        }
        if (cLogger.isLogging(110)) {
            cLogger.text(110, "remove()",
                    "removing all private resource from cache!");
        }
        // Only the private map is emptied; shared entries survive.
        privateResources.clear();
    }

}
