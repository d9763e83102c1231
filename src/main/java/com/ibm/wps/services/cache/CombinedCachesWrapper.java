package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.stl.Functional;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * The cache object wrapper which make it possible to provide different
 * prefixes for cache IDs of different caches.
 * 
 */
public class CombinedCachesWrapper<K,V> implements DependencyCache<K,V>, RequestEventListener {
    /** Defines the copyright */
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, "
        + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private Logger logger = LogManager.getLogManager().getLogger(CacheFactoryImpl.class);
    private DependencyCache<Map.Entry<K,ObjectID>, V> wrappedCache;
    private ObjectID cacheObjetID;
    private boolean commonInvalidation = false;

    /*
     * The keys invalidated in the current request, per wrapped cache - filled
     * by invalidate and clear, emptied in beginRequest and endRequest
     */
    private static ThreadLocal<Map<ObjectID, Set<Object>>> invalidionTL = new ThreadLocal<Map<ObjectID, Set<Object>>>() {
            protected Map<ObjectID, Set<Object>> initialValue() {
            // The map is per thread and keyed by the wrapped cache's ObjectID. Wrappers sharing
            // one wrapped cache therefore share one record of invalidated keys within a request.
            return Collections.synchronizedMap(new HashMap<ObjectID, Set<Object>>());
        };
    };

    /**
     * Registers for request events so beginRequest and endRequest can drop this thread's
     * invalidation record.
     */
    public CombinedCachesWrapper(DependencyCache<Map.Entry<K,ObjectID>, V> cache, ObjectID cacheID,
                                 boolean commonInvalidateOnEffectiveKey) {
        wrappedCache = cache;
        cacheObjetID = cacheID;
        this.commonInvalidation = commonInvalidateOnEffectiveKey;
        EventBrokerService eventBrokerService = (EventBrokerService)ServiceManager
            .getService(EventBrokerService.class,true);
        eventBrokerService.addListener(this);
       
    }

    /**
     * Clears the cache. If the cache is a common instance of the cache
     * invalidate and clear are calls only once in a request to ensure the data
     * is invalidated for reachable dependency IDs registered (and invalidate
     * may stay registered). Any put on the cache after request invalidation
     * removes it from the list of reachable invalidation IDs for restoring the
     * dependency IDs. If the cache is a combined cache instance then the a
     * direct call to the underling invalidate is done.
     */
    public void clear() {
        // In common mode the wrapped cache's own ObjectID in the set marks a clear already done,
        // so only the first clear in a request reaches the wrapped cache. Otherwise only entries
        // carrying this wrapper's cacheObjetID as a dependency are invalidated, leaving entries of
        // other wrappers on the same cache.
        if (commonInvalidation) {
            Set invalidatedKeys = getInvalidatedKeys();
            // skips unneeded clears
            if (!invalidatedKeys.contains(wrappedCache.getObjectID())) {
                invalidatedKeys.add(wrappedCache.getObjectID());
                wrappedCache.clear();
            }
        } else {
            wrappedCache.invalidate(cacheObjetID);
        }
    }

    /**
     * Invalidates the cache key. If the cache is a common instance of the cache
     * invalidate and clear are calls only once in a request to ensure the data
     * is invalidated for reachable dependency IDs registered (and invalidate
     * may stay registered). Any put on the cache after request invalidation
     * removes it from the list of reachable invalidation IDs for restoring the
     * dependency IDs. If the cache is a combined cache instance then the a
     * direct call to the underling invalidate is done.
     * 
     */
    public void invalidate(Object key) {
        if (commonInvalidation) {
            Set invalidatedKeys = getInvalidatedKeys();
            // Once null has been invalidated in this request, every further invalidation is
            // skipped until a put removes null from the set.
            if (!invalidatedKeys.contains(key) && !invalidatedKeys.contains(null)) {
                // The set holds at most 101 keys. Past that it is emptied and this key is not
                // recorded, so later calls for the same keys reach the wrapped cache again.
                if (invalidatedKeys.size() > 100) {
                    invalidatedKeys.clear(); // more than 100 invalidations is
                    // handled by clearing all
                } else {
                    invalidatedKeys.add(key);
                }
                wrappedCache.invalidate(key);
            }
        } else {
            wrappedCache.invalidate(key);
        }
    }

    /**
     * Returns the live set for this thread and wrapped cache, creating it on first use; callers
     * change it directly.
     */
    public Set<Object> getInvalidatedKeys() {
        Map invalMap = invalidionTL.get();
        Set<Object> ret = (Set<Object>) invalMap.get(wrappedCache.getObjectID());
        if (ret == null) {
            ret = Collections.synchronizedSet(new HashSet<Object>(2));
            invalMap.put(wrappedCache.getObjectID(),ret);
        }

        return ret;
    }

    public ObjectID getObjectID() {
        return cacheObjetID;
    }

    /**
     * Puts an Object element into the cache under the specified key. If the
     * cache is a common instance of the cache invalidate and clear are calls
     * only once in a request to ensure the data is invalidated for reachable
     * dependency IDs registered (and invalidate may stay registered). Any put
     * on the cache after request invalidation removes it from the list of
     * reachable invalidation IDs for restoring the dependency IDs. If the cache
     * is a combined cache instance then the a put to the given key is done as
     * added artificial entry to the dependency list.
     * 
     * @param key
     *            key for the cache entry
     * @param val
     *            the value to place in cache
     * @param newDependencies
     *            dependencies of the cache entry (special case of
     *            DependencyCache)
     */
    public void put(K key, V val, Object[] newDependencies) {
        Object[] wrapDep;

        if (commonInvalidation) {
            // Common mode appends the key itself as a dependency so that invalidate(key) removes
            // the entry, e.g. deps [a, b] become [a, b, key]. A null dependency array throws
            // NullPointerException here and in the other branch.
            wrapDep = Arrays.copyOf(newDependencies, newDependencies.length + 1);
            wrapDep[wrapDep.length - 1] = key;

            // Removes the new key, its dependencies and null from the record, so a later
            // invalidate in this request reaches the wrapped cache again and drops the fresh
            // entry.
            Set invalidatedKeys = getInvalidatedKeys();

            // remove current key and dependencies from oblivion
            for (int i = 0; i < wrapDep.length; i++)
                invalidatedKeys.remove(wrapDep[i]);
            invalidatedKeys.remove(null);

        } else {
            // Each dependency is paired with cacheObjetID so that IDs of different wrappers on one
            // cache do not collide. The bare cacheObjetID in the last slot lets clear drop all of
            // this wrapper's entries, e.g. deps [a] become [(a, id), id].
            wrapDep = new Object[newDependencies.length + 1];

            // combine each dependency with cache ID
            for (int i = 0; i < newDependencies.length; i++)
                wrapDep[i] = Functional.pair(newDependencies[i], cacheObjetID);

            // add cache ID --- registers key
            wrapDep[newDependencies.length] = cacheObjetID;

        }
        // Entries are always stored under the (key, cacheObjetID) pair; get builds the same pair.
        wrappedCache.put(Functional.pair(key, cacheObjetID), val, wrapDep);
    }

    /**
     * Puts an Object element without explicitly providing dependency it is
     * replaced by single key dependency
     * 
     * @param key
     *            key for the cache entry
     * @param val
     *            the Object to put into cache
     */
    public void put(K key, V val) {

        if (commonInvalidation) {
            // The key is the only dependency, so the entry can be invalidated by key; null is
            // removed from the record as well.
            Object[] wrapDep = new Object[] { key };
            Set invalidatedKeys = getInvalidatedKeys();
            invalidatedKeys.remove(key);
            invalidatedKeys.remove(null);
            wrappedCache.put(Functional.pair(key, cacheObjetID), val, wrapDep);
        } else {
            // Only cacheObjetID is registered, so clear on this wrapper removes the entry.
            wrappedCache.put(Functional.pair(key, cacheObjetID), val, new Object[] { cacheObjetID });
        }
    }

    @SuppressWarnings("unchecked")
    public V get(Object key) {
        return wrappedCache.get(Functional.pair(key,cacheObjetID));
    }

    /**
     * Pooled threads carry the record from an earlier request, which would otherwise suppress
     * invalidations in this one. At level 112 the leftover keys are logged first.
     */
    public void beginRequest(HttpServletRequest aRequest) {
        Map invalidationMap = invalidionTL.get();
        if (!invalidationMap.isEmpty()) {
            if(logger.isLogging(112)) {
                for(Map.Entry<ObjectID, Set<Object>> entry: (Set<Map.Entry<ObjectID, Set<Object>>>)invalidationMap.entrySet()) {
                  logger.text(112, "beginRequest", "invalidate "+entry.getKey()+" "+entry.getValue());
                }
            }
           
            invalidationMap.clear();
        }
    }

    /**
     * Drops this request's record so the next request on this thread starts empty.
     */
    public void endRequest(HttpServletRequest aRequest) {
        Map invalidationMap = invalidionTL.get();
        if (!invalidationMap.isEmpty()) {
           

            invalidationMap.clear();
           
        }
    }
}
