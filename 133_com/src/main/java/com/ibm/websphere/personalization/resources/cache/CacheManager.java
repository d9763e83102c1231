package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.EJSUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Entry point to the Personalization caches.  It uses the DynaCache
 * {@link DistributedMap} when running in WebSphere and falls back to plain maps otherwise.
 * 
 * Caches are looked up by their JNDI name.  The {@link #put} method will insert a 
 * serializable object with an id into the specified cache.  The {@link #get} method 
 * will return an object from the specified cache with the given id or null if the 
 * cache object has either expired or never existed. 
 * 
 * If an {@link EnumerationProxy} is found on the call to get, a copy of it is returned.
 */
public class CacheManager {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger log = LogFactory.getLog( CacheManager.class );
    
    /**
     * Default JNDI name of the cache to use in the CacheManager.  It is used if 
     * neither the cache specific property nor rulesEngine.cache.jndiName is set.
     */
    public static final String DEFAULT_CACHE_NAME = "services/cache/distributedmap"; 

    /**
     * Default priority for cache entries, read from rulesEngine.cache.priority.
     */
    public static int DEFAULT_PRIORITY = 1;
    /**
     * Default timeout value for entries, read from rulesEngine.cache.timeout.
     */
    public static int DEFAULT_TIMEOUT = 0;
    /**
     * Default maximum size of a result set to cache, read from rulesEngine.cache.maxEnumSize.
     */
    public static String DEFAULT_MAX_RESULTS_TO_CACHE = "20";
    
    
    /**
     * Default timeout string value.
     */
    public static String defaultTimeoutString = "-1";

    /**
     * Static default priority string value.
     */
    public static String defaultPriorityString = "-1";

    static {
        try {
            defaultTimeoutString = PersConfig.getString ("rulesEngine.cache.timeout", defaultTimeoutString);
            // The field initializers 0 and 1 only survive if reading the configuration throws
            // first. When the properties are absent, the "-1" defaults are parsed, so both become
            // -1.
            DEFAULT_TIMEOUT = Integer.parseInt (defaultTimeoutString);
    
            defaultPriorityString = PersConfig.getString ("rulesEngine.cache.priority", defaultPriorityString);
            DEFAULT_PRIORITY = Integer.parseInt (defaultPriorityString);
            
            // Kept as a string and parsed on each getMaxResultSizeToCache call.
            DEFAULT_MAX_RESULTS_TO_CACHE = PersConfig.getString ("rulesEngine.cache.maxEnumSize", 
                    DEFAULT_MAX_RESULTS_TO_CACHE);
    
            // Weak keys let an entry drop once no strong reference to the name string remains. The
            // next getCacheMap then looks the name up in JNDI again.
            cacheRef = Collections.synchronizedMap (new WeakHashMap ());
        }
        catch (RuntimeException ex) {
            // configuration could not be read.  Just print 
            // out the exception.
            ex.printStackTrace();
        }
    }

    /**
     * Declared without an initializer so the value assigned in the static block above is kept.
     * Adding "= null" here would reset it after the block runs.
     */
    private static Map cacheRef;

    /**
     * Constant used to identify cache entries that are found by search Queries.
     */
    public static final short CACHE_BY_QUERY = 0;
    /**
     * Constant used to identify cache entries that are found by resource id.
     */
    public static final short CACHE_BY_ID = 0;

  
    public static final String RULE_COLLECTION_NAME = "ibmpznnt:rule";
   
    public static final String CAMPAIGN_COLLECTION_NAME = "ibmpznnt:campaign";
  
    public static final String RULE_MAPPING_COLLECTION_NAME = "ibmpznnt:ruleMappings";
  
    public static final String RESOURCE_COLLECTION_COLLECTION_NAME = "ibmpznnt:resourceCollection";
  
    public static final String APPLICATION_OBJECT_COLLECTION_NAME = "ibmpznnt:applicationObject";

    public static final String UUID_PATH_CONVERSION_COLLECTION_NAME = "ibmpznnt:uuidPathConversion";

    public static final String UUID_NODE_TYPE_COLLECTION_NAME = "ibmpznnt:jcrNodeType";


    /**
     * Resolved once at class initialization, so later changes to the jndiName properties do not
     * affect these constants.
     */
    public static final String RULE_CACHE_NAME = getCacheName(RULE_COLLECTION_NAME, CACHE_BY_ID);

    
    /**
     * Cache name for campaign objects.
     */
    public static final String CAMPAIGN_CACHE_NAME = getCacheName(CAMPAIGN_COLLECTION_NAME, CACHE_BY_ID);
    
    /**
     * Cache name for rule mapping collections.
     */
    public static final String RULE_MAPPING_CACHE_NAME = getCacheName(RULE_MAPPING_COLLECTION_NAME, CACHE_BY_QUERY);
    
    /**
     * Cache name for resource collection objects.
     */
    public static final String RESOURCE_COLLECTION_CACHE_NAME = getCacheName(RESOURCE_COLLECTION_COLLECTION_NAME, CACHE_BY_QUERY);
    
    /**
     * Cache name for application objects.
     */
    public static final String APPLICATION_OBJECT_CACHE_NAME = getCacheName(APPLICATION_OBJECT_COLLECTION_NAME, CACHE_BY_ID);
    public static final String UUID_PATH_CONVERSION_CACHE_NAME = getCacheName (UUID_PATH_CONVERSION_COLLECTION_NAME, CACHE_BY_ID);
    public static final String UUID_NODE_TYPE_CACHE_NAME = getCacheName (UUID_NODE_TYPE_COLLECTION_NAME, CACHE_BY_ID);    
    /**
     * Collections whose id invalidation skips clearing the query cache.
     */
    private static HashSet internalNodetypes = new HashSet ();
    private static boolean inited = false;
    private static boolean cacheEnabled = false;
    
    static {
      internalNodetypes.add (RULE_COLLECTION_NAME);
      internalNodetypes.add (CAMPAIGN_COLLECTION_NAME);
      internalNodetypes.add (RULE_MAPPING_COLLECTION_NAME);
      internalNodetypes.add (RESOURCE_COLLECTION_COLLECTION_NAME);
      internalNodetypes.add (APPLICATION_OBJECT_COLLECTION_NAME);
      internalNodetypes.add (UUID_PATH_CONVERSION_COLLECTION_NAME);
      internalNodetypes.add (UUID_NODE_TYPE_COLLECTION_NAME);
    }	

    /*
     * Constructor is private to ensure that this class is only called via static methods.  
     */
    private CacheManager (){
    }

    public static boolean isCacheAvailable () {
	    final String methodName = "isCacheAvailable";
	    // The probe runs once. The finally block marks it done whatever the outcome, and later
	    // calls return the stored flag.
	    if (!inited) {
            try {
                // if the distributed map loads, then we must be in WAS
                Class.forName("com.ibm.websphere.cache.DistributedMap");
                cacheEnabled = true;
                if (log.isDebugEnabled()) log.debug (methodName, "cache available");
            }
            catch (ClassNotFoundException err) {
                cacheEnabled = false;
                if (log.isDebugEnabled()) log.debug (methodName, "cache unavailable");
            }
            finally {
                CacheManager.inited = true;
            }
		}
		
		return cacheEnabled;
	}
	
    /**
     * Calculate if the cache is enabled for a resource collection.
     * @param resourceCollection resource collection to check if cache is available 
     * @return true, if the cache is enabled
     */
    public static boolean isCacheEnabled (String resourceCollection) {
        final String methodName = "isCacheEnabled";
        if (log.isEntryExitEnabled()) log.entering (CacheManager.class.getName(), methodName, resourceCollection);
        // The per-collection property overrides the global one. Any value other than "true", in
        // any case, disables caching, and so does an environment without DistributedMap.
        final String defaultCacheEnabled = PersConfig.getString ("rulesEngine.cache.enabled", Boolean.TRUE.toString());
        final String cacheEnabled = PersConfig.getString ("rulesEngine.cache.enabled." + resourceCollection, 
                    defaultCacheEnabled);
        final boolean isCacheEnabled = CacheManager.isCacheAvailable () 
                    && Boolean.valueOf (cacheEnabled).booleanValue();
        if (log.isEntryExitEnabled()) log.exiting (CacheManager.class.getName(), methodName, Boolean.toString (isCacheEnabled));
        return isCacheEnabled;
    }
    
    /**
     * Calculate the maximum size of a result set that is cached.  If the collection specific 
     * value (rulesEngine.cache.maxEnumSize.&lt;resourceCollection&gt;) is not defined, this uses 
     * {@link #DEFAULT_MAX_RESULTS_TO_CACHE}.
     * @param resourceCollection  resource collection
     * @return the maximum cacheable result set size
     */
    public static int getMaxResultSizeToCache (String resourceCollection) {
        final String maxSize = PersConfig.getString ("rulesEngine.cache.maxEnumSize." + resourceCollection, DEFAULT_MAX_RESULTS_TO_CACHE);
        // A non-numeric property value throws NumberFormatException to the caller.
        return Integer.parseInt (maxSize);
    }
    /**
     * Invalidates the id cache and, for collections that are not internal node types,
     * the enumeration cache for the resource collection.
     * 
     * @param resourceCollection the resource collection name
     * @param id the resource id
     * @return true if success
     */
    public static boolean invalidate (String resourceCollection, String id) {
        final String methodName = "invalidate";
        if (log.isEntryExitEnabled()) log.entering (CacheManager.class.getName(), methodName, new Object[] { resourceCollection, id});
        Map cache;
        boolean success = false;
        try {
            cache = getCacheMap (getCacheName (resourceCollection, CACHE_BY_ID));
            final Object cacheId = FindByIdCacheIdGenerator.getId (resourceCollection, id);
            // A DistributedMap entry is removed with invalidate, and a plain map entry with
            // remove.
            if (isCacheAvailable() && (cache instanceof DistributedMap))
                ((DistributedMap)cache).invalidate (cacheId);
            else {
                if (log.isDebugEnabled()) log.debug (methodName, "cache is not a DistributedMap");
                cache.remove (cacheId);
            }
            success = true;
        }
        catch (NamingException err) {
            if (log.isDebugEnabled()) log.debug (methodName, "Caught NamingException locating cache for resource id cache.", err);
        }
        // getCacheName ignores the type, so whenever the id and query names resolve to the same
        // map, this clear also drops the id entries.
        if (!internalNodetypes.contains (resourceCollection)) {
            // invalidate(resourceCollection) is evaluated before success so the query cache is
            // cleared even when the id step failed. The result is true only if both succeeded.
            success = CacheManager.invalidate (resourceCollection) && success;                        
        }
        if (log.isEntryExitEnabled()) log.exiting (CacheManager.class.getName(), methodName, Boolean.valueOf (success));
        return success;
    }

    /**
     * Invalidate the enumeration caches for a resource collection.  
     * 
     * @param resourceCollection the resource collection 
     * @return true, if success
     */
    public static boolean invalidate (String resourceCollection) {
        final String methodName = "invalidate";
        if (log.isEntryExitEnabled()) log.entering (CacheManager.class.getName(), methodName, new Object[] { resourceCollection});
        Map map;
        boolean success = false;
        try {
            map = getCacheMap (getCacheName (resourceCollection, CACHE_BY_QUERY));
            map.clear();
            success = true;
        }
        catch (NamingException err) {
            if (log.isDebugEnabled()) log.debug (methodName, "Caught NamingException locating cache for query cache.", err);
        }        
        
        if (log.isEntryExitEnabled()) log.exiting (CacheManager.class.getName(), methodName, Boolean.valueOf (success));
        return success;
    }

    
    /**
     * Clear all the caches that have been looked up by this class.
     * @return true, if successful
     */
    public static boolean invalidate () {
        final String methodName = "invalidate";
        if (log.isEntryExitEnabled()) log.entering (CacheManager.class.getName(), methodName);
        Map map;
        boolean success = false;
        try {
            // Iterating a synchronizedMap view requires holding its monitor for the whole loop.
            // getCacheMap returns the already cached map for these names.
            synchronized (cacheRef) {
                for (Iterator iter = cacheRef.keySet().iterator (); iter.hasNext();) {
                    final String cacheName = (String)iter.next();
                    if (log.isDebugEnabled()) log.debug (methodName, "cache name", cacheName);
                    map = getCacheMap (cacheName);
                    map.clear();
                }
                success = true;
            }
        }
        catch (NamingException err) {
            if (log.isDebugEnabled()) log.debug (methodName, "Caught NamingException locating cache for query cache.", err);
        }        
        
        if (log.isEntryExitEnabled()) log.exiting (CacheManager.class.getName(), methodName, Boolean.valueOf (success));
        return success;
    }

    
    /**
     * Returns the custom cache key. It first checks the request attribute for the key,
     * or returns the value in the session if there is no request attribute. If there
     * is a key it will be returned, otherwise null is returned to the caller.
     * @param reqContext the request context whose custom cache key will be retrieved
     * @return the custom cache key or null
     */
    protected static String getCustomCacheKey (RequestContext reqContext) {
    	final String methodName = "getCustomCacheKey";
    	if (log.isEntryExitEnabled()) log.entering (CacheManager.class.getName(), methodName, new Object[] { reqContext});
    	String customCacheKey =  null;
    	
    	if (reqContext != null){
        // The request attribute wins over the session one. Either attribute must hold a String or
        // the cast fails.
        customCacheKey = (String) reqContext.getRequestAttribute ("ibm.wcp.cache.user.key");
    	if (customCacheKey == null) customCacheKey = (String) reqContext.getSessionAttribute ("ibm.wcp.cache.user.key");
    	}
    	
    	if (log.isEntryExitEnabled()) log.exiting (CacheManager.class.getName(), methodName,  customCacheKey);
    	return customCacheKey;
    }
    
    /**
     * Marker stored under an id while the first request for it runs its query. See get with
     * enableThrottle.
     */
    public static final Object QUERY_RUNNING = new QueryObject();
    static class QueryObject implements Serializable {
        /**
         * Equality is by type, not identity, so a QueryObject copy returned by a distributed cache
         * still counts as the running marker.
         */
        public boolean equals (Object o) {
            return (o instanceof QueryObject);
        }
    }
    public static final long QUERY_TIMEOUT = Long.parseLong (PersConfig.getString ("rulesEngine.cache.queryTimeout", "60")) * 1000;
            
    private static final HashMap lockMap = new HashMap ();

    private static Object getLock (String cacheName, String id) {
        final String key = cacheName+id;
        Object lock;
        lock = lockMap.get (key);
		if (lock == null) {
			lock = new Object();
			lockMap.put (key, lock);
		}
        return lock;
    }
    
    private static void clearLock (String cacheName, String id) {
        synchronized (lockMap) {
            lockMap.remove (cacheName+id);
        }
    }
    
    /**
     * With no results, put stores null, which removes the entry from a DistributedMap and leaves a
     * null value in a plain map. Either way waiters stop seeing QUERY_RUNNING and read a miss.
     */
    public static void notifyDone (String cacheName, String id, boolean resultsFound) {
        if (log.isDebugEnabled()) log.debug ("notifyDone", "Query finished for "+cacheName+": "+id+" results: "+resultsFound); 
        synchronized (lockMap) {
            if (!resultsFound)
                CacheManager.put (cacheName, id, null);
            
            final Object lock = getLock (cacheName, id);
            if (log.isDebugEnabled()) log.debug ("notifyDone", "Notifying listeners on "+lock); 
            synchronized (lock) {
                lock.notifyAll();
            }

            // clear the lock
            clearLock (cacheName, id);
        }  
    }
    
    /**
     * Looks for an object in the cache.  This may be an actual object or a proxy object depending
     * on the caching type.
     * 
     * @param cacheName the name of the cache to query
     * @param id the unique id associated with the object
     * @return the object or null
     */    
    public static Object get (String cacheName, String id) {
        return get (cacheName, id, false);
    }

    /**
     * Looks for an object in the cache.  This may be an actual object or a proxy object depending
     * on the caching type.
     * 
     * @param cacheName the name of the cache to query
     * @param id the unique id associated with the object
     * @param enableThrottle if true, requests for a missing entry wait for the first running query to finish
     * @return the object or null
     */    
    public static Object get (String cacheName, String id, boolean enableThrottle) {
        final String methodName = "get";
        if (log.isEntryExitEnabled()) log.entering (CacheManager.class.getName(), methodName, new Object[] { cacheName, id, Boolean.valueOf (enableThrottle)});
        Object o = null;
        try {
		Map map = getCacheMap (cacheName);		
        o = map.get(id);
            
        if (log.isDebugEnabled()) log.debug(methodName, "object requested from cache", new Object[] {cacheName, id, o});

        // Each caller gets its own copy of the proxy instead of the cached instance.
        if (o instanceof EnumerationProxy) {
            o = ((EnumerationProxy)o).copy();
            if (log.isDebugEnabled()) log.debug(methodName, "copy of EnumerationProxy will be returned", new Object[] {cacheName, id, o});
        }
        else {
            // Throttling applies only to misses and running markers, never to proxy hits.
            if (enableThrottle) {            
                if ((o == null) || (QUERY_RUNNING.equals (o))) {
                    boolean startedQuery = false;
                    Object queryLock;
                    // Locks are always taken lockMap first, then the per-key lock, the same order
                    // notifyDone uses. getLock itself is unsynchronized and relies on the caller
                    // holding lockMap.
                    synchronized (lockMap) {
                    queryLock = getLock (cacheName, id);
                    synchronized (queryLock) {                    
                    // Re-read under the lock, since another thread may have stored a result or the
                    // marker after the unlocked read.
                    o = map.get (id);
                        // scale back the cache miss with a temporary running
                        // query object
                        if (o == null) {
                            if (log.isDebugEnabled()) log.debug (methodName, "Cache miss, serializing further requests on "+queryLock); 
                            // The first thread to miss gets QUERY_RUNNING back and is expected to
                            // run the query and then call put or notifyDone. Every later caller
                            // for the same id blocks until the entry changes or QUERY_TIMEOUT
                            // passes.
                            o = QUERY_RUNNING;
                        map.put (id, QUERY_RUNNING);
                            startedQuery = true;      
                        }
                    }
                    }
                    // Only threads that did not place the marker themselves wait. The thread that
                    // placed it returns at once.
                    if (!startedQuery && QUERY_RUNNING.equals (o)) {
                     // wait for the other query to run
                        if (log.isDebugEnabled()) log.debug (methodName, "waiting on query to complete lock "+queryLock);
                        // Only queryLock is held while waiting, never lockMap, so notifyDone can
                        // take lockMap and then this lock to wake the waiters. wait releases
                        // queryLock for the duration.
                        synchronized (queryLock) {
                            try {
                                o = map.get (id);
                                long end = System.currentTimeMillis()+QUERY_TIMEOUT;
                                // Waiters poll every 500 ms instead of relying only on notifyAll,
                                // so a result stored by put without a notifyDone call is still
                                // seen. With the default QUERY_TIMEOUT of 60000 ms that is at most
                                // about 120 polls.
                                while ((System.currentTimeMillis() < end) && (QUERY_RUNNING.equals (o))) {
                                    queryLock.wait (500);
                                    o = map.get (id);
                                }
                            }
                            catch (InterruptedException err) {
                                Thread.currentThread().interrupt();
                            }
                         }
                        // If the entry still holds the marker after the wait, the caller gets a
                        // RuntimeException instead of the marker.
                        o = map.get (id);
                        if (QUERY_RUNNING.equals (o))
                            throw new RuntimeException ("Cache query timed out after "+(QUERY_TIMEOUT/1000)+"s");
                    }
                }
            }
        }
    }
    catch (NamingException err) {
        if (log.isDebugEnabled()) log.debug (methodName, "Caught NamingException locating cache.  Personalization will be unable retreive the specified object from the cache.", err);
    }
        
    // Entries whose class was loaded by a different class loader are reported as a miss. The
    // marker is let through so the throttle still works.
    if (!correctClassLoader (o) && !QUERY_RUNNING.equals (o))
        o = null;

        if (log.isDebugEnabled()) {
            if ((o == null) || (o.equals (QUERY_RUNNING)))
                log.debug ("getObjectFromCache", "probable cache miss", o);
            else
                log.debug (methodName, "probable cache hit", o);
            }
        if (log.isEntryExitEnabled()) log.exiting (CacheManager.class.getName(), methodName, o);
        return o;
    }    
    
    /**
     * Gets all of the stored ids associated with the given cache name.
     * 
     * @param cacheName the name of the cache to query
     * @return the iterator of object ids
     */    
    public static Iterator getIds (String cacheName) {
        final String methodName = "getIds";
        if (log.isEntryExitEnabled()) log.entering (CacheManager.class.getName(), methodName, new Object[] { cacheName });
        ArrayList results = new ArrayList ();
        Map map;
        try {
            map = getCacheMap (cacheName);		
            for (Iterator iter = map.keySet().iterator(); iter.hasNext(); ) 
                results.add (iter.next());
            
        }
        catch (NamingException err) {
            if (log.isDebugEnabled()) log.debug (methodName, "Caught NamingException locating cache.  Personalization will be unable retreive the specified object from the cache.", err);
        }
        if (log.isEntryExitEnabled()) log.exiting (CacheManager.class.getName(), methodName, results);
        return results.iterator();    
    }
    
    private static boolean correctClassLoader (Object o) {
        final String methodName = "correctClassLoader";
        if (log.isEntryExitEnabled()) log.entering (CacheManager.class.getName(), methodName, new Object[] { o });
        
        // For a proxy, the check is made on its first cached object, not the proxy class.
        if (o instanceof EnumerationProxy) {
            o = ((EnumerationProxy)o).getFirstObject();
            if (log.isDebugEnabled()) log.debug (methodName, "got reference object as first object from proxy", new Object[] { o });
        }
        boolean rc = false;
        try {
            // The class is reloaded by name through the context loader without initializing it.
            // Identity differs when the cached object came from another loader, so a null result
            // passes and a mismatch fails.
            rc = ((o == null) || (o.getClass() == Class.forName (o.getClass().getName(), false, getContextClassLoader())));
        }
        catch (ClassNotFoundException err) {
            log.debug (methodName, "Class not found looking up object from cache.  This " +
                    "indicates that the class of the object being looked up from the cache " +
                    "is different in one classloader from another.  This is ok if the same " +
                    "resource collection is used in multiple applications with different " +
                    "resource classes or if the application binaries are being updated.", 
                    err);
            rc = false;
        }
        if (log.isEntryExitEnabled()) log.exiting (CacheManager.class.getName(), methodName, Boolean.valueOf (rc));
        return rc;
    }

    /**
     * Returns the thread context class loader, or the loader of this class if none is set.
     * @return the class loader
     */
    private static ClassLoader getContextClassLoader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null)
            cl = CacheManager.class.getClassLoader();
        return cl;
    }

    /**
     * Stores an object in the cache using the {@link #DEFAULT_PRIORITY} and {@link #DEFAULT_TIMEOUT}.
     * 
     * @param cacheName the cache identifier
     * @param id the object id which it will be identified in the cache
     * @param value the object value
     * @return true, if success
     */    
    public static boolean put (String cacheName, String id, Serializable value) {
        return put (cacheName, id, value, DEFAULT_PRIORITY, DEFAULT_TIMEOUT);
    }
                    
    /**
     * Stores an object in the cache.  A null value removes the entry from a 
     * {@link DistributedMap}.
     * 
     * @param cacheName the cache identifier
     * @param id the object id which it will be identified in the cache
     * @param value the object value
     * @param priority the cache priority value
     * @param timeout the cache entry timeout
     * @return true, if success
     */    
    public static boolean put (String cacheName, String id, Serializable value, int priority, int timeout) {
        final String methodName = "put";
        if (log.isEntryExitEnabled()) log.entering (CacheManager.class.getName(), methodName, new Object[] { cacheName, id, value });
    	boolean success = false;
        try {
            Map cache = getCacheMap (cacheName);
            		
            if (isCacheAvailable() && (cache instanceof DistributedMap)) {
                // On a DistributedMap a null value removes the entry instead of storing it.
                if (value != null) {
                    // distributing the timeout value so entries do not expire at
                    // the same time.
                    double timeoutvariability = new Double (PersConfig.getString 
                            ("rulesEngine.cache.timeout.variability", ".1")).doubleValue();
                    // Spreads expiry by plus or minus the variability fraction. With timeout 100
                    // and variability .1 the result falls in 90 to 110, truncated to an int. A
                    // timeout of 0 stays 0.
                    timeout = (int)(timeout - (timeout * timeoutvariability) 
                            + (timeout*(2*timeoutvariability)*Math.random()));
                    ((DistributedMap)cache).put (id, value, priority, timeout, ((DistributedMap)cache).getSharingPolicy(), null);
                }
                else
                    ((DistributedMap)cache).remove (id);
            }
            else { 
                if (log.isDebugEnabled()) log.debug (methodName, "cache is not a DistributedMap");
                // A plain map keeps a null value under the id. It reads back as a miss.
                if (id != null)
                    cache.put (id, value);
                else
                    cache.remove (id);
            }
            
            if (log.isDebugEnabled()) log.debug (methodName, "Added object to cache", new Object[] { cacheName, id, value });
            success = true;
        }
        catch (NamingException err) {
            if (log.isDebugEnabled()) log.debug (methodName, "Caught NamingException locating cache.  Some Personalization caches may be unavailable.", err);
            // The stack trace is printed whether or not debug logging is on, and put returns
            // false.
            err.printStackTrace();
        }
        if (log.isEntryExitEnabled()) log.exiting (CacheManager.class.getName(), methodName);
        return success;
    }
    
    // uses the initial context assuming that the caller has done the appropriate setup.
    // Without a context an uncached, empty map is returned.
    private static Map getCacheMap (String cacheName) throws NamingException {
        InitialContext context = EJSUtil.getInitialContext(); 
        Map map;
            
            map = (Map)cacheRef.get (cacheName);
            if (map != null)
                return map;
                    
            // With no initial context, a new empty map is returned and not remembered. Puts to it
            // are lost and gets always miss.
            if (context != null) {
                map = (Map)context.lookup (cacheName);
                // Only maps found in JNDI are remembered, so invalidate() clears exactly those.
                cacheRef.put (cacheName, map);                
            }
                            
            else
                map = new HashMap ();                                    
            
        return map;
    }
    
    /**
     * Gets the name of the JNDI cache name associated with the resource collection name.
     * 
     * This will be a property of the form "rulesEngine.cache.jndiName.&lt;resourceCollectionName&gt;", 
     * else the property "rulesEngine.cache.jndiName", else {@link #DEFAULT_CACHE_NAME}. 
     * 
     * @param resourceCollectionName the resource collection name
     * @param type the cache type; not used
     * @return the JNDI cache name
     */
    public static String getCacheName (String resourceCollectionName, short type) {
        // The type argument has no effect, so every cache type of a collection maps to the same
        // JNDI name.
        return PersConfig.getString ("rulesEngine.cache.jndiName."+resourceCollectionName, PersConfig.getString ("rulesEngine.cache.jndiName", DEFAULT_CACHE_NAME));
    }
    /**
     * Gets the priority associated with the resource collection name from a property of the 
     * form rulesEngine.cache.priority.&lt;resourceCollectionName&gt; or the default priority value.
     * 
     * @param resourceCollectionName the resource collection name
     * @return the priority
     */
    public static int getCachePriority (String resourceCollectionName) {
        // Falls back to the global priority string, so an unset collection uses
        // rulesEngine.cache.priority or -1. A non-numeric value throws NumberFormatException.
        return Integer.parseInt (PersConfig.getString ("rulesEngine.cache.priority." + resourceCollectionName, defaultPriorityString));
    }

    /**
     * Gets the timeout associated with the resource collection name from a property of the 
     * form rulesEngine.cache.timeout.&lt;resourceCollectionName&gt; or the default timeout value.
     * 
     * @param resourceCollectionName the resource collection name
     * @return the timeout
     */
    public static int getCacheTimeout (String resourceCollectionName) {
        // Falls back to the global timeout string, defaulting to -1. A non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt (PersConfig.getString ("rulesEngine.cache.timeout." + resourceCollectionName, defaultTimeoutString));
    }

}
