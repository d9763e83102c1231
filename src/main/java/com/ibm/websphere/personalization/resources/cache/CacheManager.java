package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.EJSUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <p>This class provides all the cache operations required to cache
 * the results of queries or items requested by id for a specified
 * resource.</p>
 *
 */
public class CacheManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger log = LogFactory.getLog( CacheManager.class);

    public static final String DEFAULT_CACHE_NAME = "services/cache/distributedmap";

    /**
     * These public defaults are overwritten by the static block when the class is loaded.
     */
    public static int DEFAULT_PRIORITY = 1;
    public static int DEFAULT_TIMEOUT = 0;
    public static String DEFAULT_MAX_RESULTS_TO_CACHE = "20";
    private static Map cacheRef;
    static {
	try{
		// A missing setting yields "-1" here, replacing the field's initial value. A malformed
		// number throws NumberFormatException, caught below, and every assignment after the
		// failing one keeps its earlier value.
		String timeoutString = PersConfig.getString( "rulesEngine.cache.timeout", "-1" );
	    DEFAULT_TIMEOUT = Integer.parseInt(timeoutString);
        String priorityString = PersConfig.getString( "rulesEngine.cache.priority", "-1" );
	    DEFAULT_PRIORITY = Integer.parseInt(priorityString);
	    DEFAULT_MAX_RESULTS_TO_CACHE = PersConfig.getString("rulesEngine.cache.maxEnumSize",DEFAULT_MAX_RESULTS_TO_CACHE);
	    //Cache maps are remembered by cache name; the keys are held weakly
	    cacheRef = Collections.synchronizedMap(new WeakHashMap());
        }
    catch (RuntimeException runtimeException) {
	runtimeException.printStackTrace();
	}
    }
    public static final short CACHE_BY_QUERY = 0;
    /**
     * Both constants are 0, and getCacheName ignores the type anyway, so query and id entries
     * share one cache.
     */
    public static final short CACHE_BY_ID = 0;

    public static final String RULE_COLLECTION_NAME = "ibmpznnt:rule";
    public static final String CAMPAIGN_COLLECTION_NAME = "ibmpznnt:campaign";
    public static final String RULE_MAPPING_COLLECTION_NAME = "ibmpznnt:ruleMappings";
    public static final String RESOURCE_COLLECTION_COLLECTION_NAME = "ibmpznnt:resourceCollection";

    /**
     * Resolved once during class initialization, after the static block above; later configuration
     * changes do not alter these names.
     */
    public static final String RULE_CACHE_NAME = getCacheName(RULE_COLLECTION_NAME, CACHE_BY_QUERY);
    public static final String CAMPAIGN_CACHE_NAME = getCacheName(CAMPAIGN_COLLECTION_NAME, CACHE_BY_QUERY);
    public static final String RULE_MAPPING_CACHE_NAME = getCacheName(RULE_MAPPING_COLLECTION_NAME, CACHE_BY_QUERY);
    public static final String RESOURCE_COLLECTION_CACHE_NAME = getCacheName(RESOURCE_COLLECTION_COLLECTION_NAME, CACHE_BY_QUERY);
    public static final String UUID_NODE_TYPE_COLLECTION_NAME = "ibmpznnt:jcrNodeType";
    public static final String UUID_NODE_TYPE_CACHE_NAME = getCacheName(UUID_NODE_TYPE_COLLECTION_NAME, CACHE_BY_ID);

    /**
     * The priority of a collection's cache entries: rulesEngine.cache.priority.&lt;collection&gt;,
     * else the default priority.
     */
    public static int getCachePriority(String resourceCollectionName) {
        return Integer.parseInt(PersConfig.getString("rulesEngine.cache.priority." + resourceCollectionName, String.valueOf(DEFAULT_PRIORITY)));
    }



    private static boolean inited = false;
    private static boolean cacheEnabled = false;

    /**
     * Only static members are offered, so no instances are created.
     */
    private CacheManager() {
    }

    /**
     * Check to see if the dynacache API is available.
     *
     * The result is determined once and remembered for later calls.
     *
     * @return  boolean indicating whether cache is available.
     */
    public static boolean isCacheAvailable() {
        String methodName = "isCacheAvailable";

        // The flags are not synchronized; two threads may both run the probe, and both reach the
        // same result.
        if (!inited) {
            try {
                Class.forName("com.ibm.websphere.cache.DistributedMap");
                cacheEnabled = true;
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cache available");
                }
            } catch (ClassNotFoundException e) {
                //Log the fact that we can't use the cache
                cacheEnabled = false;
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cache unavailable");
                }
            } finally {
                // Set in finally so the class probe runs at most once per successful pass,
                // whichever branch was taken.
                inited = true;
            }
        }


        return (cacheEnabled);
    }

    /**
     * Check to see whether caching is enabled for this resource collection.
     *
     * @param resourceCollection        resource collection name
     * @return                          boolean indicating whether caching is enabled.
     */
    public static boolean isCacheEnabled(String resourceCollection) {
        String methodName = "isCacheEnabled";

        if (log.isEntryExitEnabled()) {
            log.entering(CacheManager.class.getName(), methodName, resourceCollection);
        }

        String defaultCacheEnabled = PersConfig.getString("rulesEngine.cache.enabled", Boolean.TRUE.toString());
        // The per-collection setting overrides the global rulesEngine.cache.enabled, which
        // defaults to true.
        String cacheEnabled = PersConfig.getString("rulesEngine.cache.enabled." + resourceCollection, defaultCacheEnabled);

        // Boolean.valueOf is true only for "true" in any case, so a setting such as "yes" or "1"
        // disables caching for the collection.
        boolean isCacheEnabled = isCacheAvailable() && Boolean.valueOf( cacheEnabled ).booleanValue();

        if (log.isEntryExitEnabled()) {
            log.exiting(CacheManager.class.getName(), methodName, Boolean.toString(isCacheEnabled));
        }

        return isCacheEnabled;
    }

    /**
     * Get the maximum number of results that this cache manager is enabled to
     * cache for the given resource collection.
     *
     * @param resourceCollection    resource collection name
     * @return                      maximum number of results to cache
     */
    public static int getMaxResultSizeToCache(String resourceCollection) {
        String maxSize = PersConfig.getString("rulesEngine.cache.maxEnumSize." + resourceCollection, DEFAULT_MAX_RESULTS_TO_CACHE);
        // Not guarded: a non-numeric setting throws NumberFormatException to the caller. Without
        // configuration the limit is 20.
        return Integer.parseInt(maxSize);
    }

    /**
     * Invalidates the cache for the specified resource ID in the specified collection.
     * <p>This will invalidate the cache for findById() and any related non-enumeration objects for the resource.
     * The query cache for the resource collection is also invalidated.</p>
     *
     * @param resourceCollection    resource collection name
     * @param id                    resource ID
     * @return                      boolean indicating whether the invalidation was successful.
     */
    public static boolean invalidate(String resourceCollection, String id) {
        String methodName = "invalidate";

        if (log.isEntryExitEnabled()) {
            log.entering(CacheManager.class.getName(),
			 methodName, new Object[]{resourceCollection,id});
        }

        boolean success = false;
        try {
            Map cache = getCacheMap( getCacheName(resourceCollection, CACHE_BY_QUERY));
            String cacheId = FindByIdCacheIdGenerator.getId(resourceCollection, id);

            // A DistributedMap is invalidated through its own invalidate call; any other map just
            // has the key removed.
            if (isCacheAvailable() && cache instanceof DistributedMap) {
                 ((DistributedMap) cache).invalidate(cacheId);
            } else {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cache is not a DistributedMap");
                }
                cache.remove(cacheId);
            }
            success = true;
        } catch (NamingException e) {
            if (log.isDebugEnabled()) {
                log.debug(methodName, "Caught NamingException locating cache for resource id cache.", e);
            }
        }

        // The call is placed left of && so it is never short-circuited: the query cache is cleared
        // even when the id removal above failed, and the result is true only if both steps
        // succeeded.
        success = invalidate(resourceCollection) && success;

        if (log.isEntryExitEnabled()) {
            log.exiting(CacheManager.class.getName(), methodName, new Boolean(success));
        }

        return success;
    }

    /**
     * Invalidates the query cache for the resource collection
     *
     * @param resourceCollection    resource collection id
     * @return                      boolean indicating whether the invalidation was successful.
     */
    public static boolean invalidate(String resourceCollection) {
        String methodName = "invalidate";

        if (log.isEntryExitEnabled()) {
            log.entering(CacheManager.class.getName(),
			 methodName, new Object[]{resourceCollection});
        }

        boolean success = false;
        try {
            Map map = getCacheMap( getCacheName(resourceCollection, CACHE_BY_QUERY));
            // Unless a per-collection jndiName is configured, every collection resolves to
            // DEFAULT_CACHE_NAME, so clearing this map also drops entries cached for all other
            // collections.
            map.clear();
            success = true;
        } catch (NamingException e) {
            if (log.isDebugEnabled()) {
                log.debug(methodName, "Caught NamingException locating cache for query cache.", e);
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CacheManager.class.getName(), methodName, new Boolean(success));
        }

        return success;
    }

    /**
     * Invalidates all of the personalization resource cache.  This includes
     * both the query cache and the resource id cache.
     *
     * @return  boolean indicating whether the invalidation was successful.
     */
    public static boolean invalidate() {
        String methodName = "invalidate";

        if (log.isEntryExitEnabled()) {
            log.entering(CacheManager.class.getName(), methodName);
        }

        boolean success = false;
        try {
	    // Locks cacheRef for the whole walk, as a synchronized map requires for iteration. When no
	    // cache has been looked up yet, the loop does nothing and the result is still true.
	    synchronized(cacheRef) {
            Iterator iter = cacheRef.keySet().iterator();

            while(iter.hasNext()) {
                String cacheName = (String) iter.next();
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cache name", cacheName);
                }
                Map map = getCacheMap(cacheName);
                map.clear();
            }
            success = true;
	    }
        } catch (NamingException e) {
            if (log.isDebugEnabled()) {
                log.debug(methodName, "Caught NamingException locating cache for query cache.", e);
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CacheManager.class.getName(), methodName, new Boolean(success));
        }

        return success;
    }

    /**
     * Returns the custom cache key set on the request, falling back to the session.
     */
    protected static String getCustomCacheKey( RequestContext reqContext ) {
        String methodName = "getCustomCacheKey";

        if (log.isEntryExitEnabled()) {
            log.entering(CacheManager.class.getName(), methodName, new Object[] {reqContext} );
        }

        // The request attribute takes precedence over the session attribute; a non-String value
        // causes a ClassCastException.
        String customCacheKey = (String)reqContext.getRequestAttribute("ibm.wcp.cache.user.key");
        if (customCacheKey == null) {
            customCacheKey = (String)reqContext.getSessionAttribute("ibm.wcp.cache.user.key");
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CacheManager.class.getName(), methodName, customCacheKey);
        }

        return customCacheKey;
    }

    /**
     * Get an object from the cache.
     *
     * @param cacheName     cache name
     * @param id            object identifier
     * @return  Object that matches the specified cache name and id.
     *          This object may be an EnumerationProxy.
     */
    public static Object get(String cacheName, String id) {
        String methodName = "get";

        if (log.isEntryExitEnabled()) {
            log.entering(CacheManager.class.getName(), methodName, new Object[] { cacheName, id } );
        }

        Object o = null;
        try {
            Map map = getCacheMap(cacheName);
            
	    o = map.get(id);
            if (log.isDebugEnabled()) {
                log.debug(methodName, "object requested from cache", new Object[] {cacheName, id, o});
            }

            //If the object in cache is an EnumerationProxy (representing a query result), return a copy
            if (o instanceof EnumerationProxy) {
                // The caller receives a copy, so the instance held in the cache is not handed out
                // directly.
                o = ((EnumerationProxy) o).copy();
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "copy of EnumerationProxy will be returned", new Object[] {cacheName, id, o});
                }
            }
        } catch (NamingException e) {
            if (log.isDebugEnabled()) {
                log.debug(methodName, "Caught NamingException locating cache.  Personalization will be unable retreive the specified object from the cache.", e);
            }
        }

        // Also reached after a NamingException, when o is null; null passes the check, so the
        // result stays null.
        if (!correctClassLoader(o)) {
            o = null;
        }

        if (log.isDebugEnabled()) {
            if (o != null) {
                log.debug(methodName, "probable cache hit", o);
            } else {
                log.debug("getObjectFromCache", "probable cache miss", o);
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CacheManager.class.getName(), methodName, o);
        }

        return o;
    }

    /**
     * Determines if the cached object is of the correct class type, in the correct ClassLoader.
     * This check is required because it is possible that different applications can define Resource Collections
     * that have the same name
     *
     * @param obj   cached object, possibly an EnumerationProxy
     * @return      true if the object is null or its class matches the one from the context class loader
     */
    private static boolean correctClassLoader(Object obj) {
        String methodName = "correctClassLoader";

        if (log.isEntryExitEnabled()) {
            log.entering(CacheManager.class.getName(), methodName, new Object[] {obj} );
        }

        if (obj instanceof EnumerationProxy) {
            // Only the first element's class is checked; the remaining elements of the proxy are
            // assumed to share it.
            obj = ((EnumerationProxy) obj).getFirstObject();
            if (log.isDebugEnabled()) {
                log.debug(methodName, "got reference object as first object from proxy", new Object[] {obj});
            }
        }

        boolean rc = false;
        try {
            //See if the object's class can be loaded by this application's classloader
            rc = (obj == null) || (obj.getClass() == Class.forName(obj.getClass().getName(), false, getContextClassLoader()));
        } catch (ClassNotFoundException e) {
                    log.debug(methodName, "Class not found looking up object from cache.  This indicates that the "
                        + "class of the object being looked up from the cache is different in one classloader from another."
                        + "  This is ok if the same resource collection is used in multiple applications with different resource "
                        + "classes or if the application binaries are being updated.", e);
            rc = false;
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CacheManager.class.getName(), methodName, Boolean.valueOf(rc));
        }

        return rc;
    }

    private static ClassLoader getContextClassLoader() {
        // A thread may have no context loader; the loader of CacheManager is used instead.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
            cl = CacheManager.class.getClassLoader();
        }

        return cl;
    }
    
    /**
     * Puts an object into the cache.
     *
     * @param cacheName     cache name
     * @param id            object identifier
     * @param value         object to be cached
     * @return  Indicates whether the object was sucessfully added to the cache.
     */
    
    public static boolean put(String cacheName, String id, Serializable value) {
        String methodName = "put";

        if (log.isEntryExitEnabled()) {
            log.entering(CacheManager.class.getName(), methodName, new Object[] {cacheName, id, value} );
        }

        boolean success = false;
        try {
            Map cache = getCacheMap(cacheName);

            if (isCacheAvailable() && cache instanceof DistributedMap) {
                ((DistributedMap) cache).put(id, value, CacheManager.DEFAULT_PRIORITY, CacheManager.DEFAULT_TIMEOUT, ((DistributedMap) cache).getSharingPolicy(), null);
            } else {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cache is not a DistributedMap");
                }
                // A plain Map has no priority or timeout, so those settings do not apply on this
                // path.
                cache.put(id, value);
            }

            if (log.isDebugEnabled()) {
                log.debug(methodName, "Added object to cache", new Object[] {cacheName, id, value});
            }

            success = true;
        } catch (NamingException e) {
            if (log.isDebugEnabled()) {
                log.debug(methodName, "Caught NamingException locating cache.  Some Personalization caches may be unavailable.", e);
            }
            e.printStackTrace();
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CacheManager.class.getName(), methodName);
        }

        return success;
    }
    
    /**
     * Returns the map used to store the personalization cache.
     * A map already looked up for the cache name is reused; otherwise a JNDI
     * lookup is performed to retrieve it and the result is remembered.  If no
     * initial context is available an empty HashMap is returned.
     *
     * @return  Map used to store the personalization cache
     * @throws NamingException  necessary JNDI bindings could not be found
     */
    
    private static Map getCacheMap(String cacheName) throws NamingException {
    	Map map;
    	// The context is obtained even when a remembered map is returned, and a null context is
    	// what selects the HashMap fallback below.
    	InitialContext context = EJSUtil.getInitialContext();
    	map = (Map) cacheRef.get(cacheName);
    	if (map != null) {
    		return map;
    	} else if (context != null) {

    		// The bound object must implement Map or a ClassCastException results. The map is
    		// remembered so later calls skip the JNDI lookup.
    		map = (Map) context.lookup(cacheName);
    		cacheRef.put(cacheName,map);
    	} else {
    		//No initial context: use a regular HashMap instead.
    		map = new HashMap();
    	}
    	return map;
    }
    
    public static String getCacheName(String resourceCollectionName,short type){
    	// The type argument is not used, so CACHE_BY_QUERY and CACHE_BY_ID give the same name. A
    	// per-collection key wins over the global key, which wins over DEFAULT_CACHE_NAME. With
    	// neither set, "ibmpznnt:rule" maps to "services/cache/distributedmap".
    	return PersConfig.getString("rulesEngine.cache.jndiName." + resourceCollectionName, PersConfig.getString("rulesEngine.cache.jndiName", DEFAULT_CACHE_NAME));
    }

}
