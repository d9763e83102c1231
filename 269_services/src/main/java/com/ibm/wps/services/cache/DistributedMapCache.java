package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.ws.security.core.ContextManagerFactory;
import com.ibm.wsspi.cache.DistributedObjectCacheFactory;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Properties;

/**
 * <P>
 * This class is a wrapper for a distributed cache instance obtained from
 * DistributedObjectCacheFactory.getMap(). It does not cache anything locally.
 * </P>
 */
public class DistributedMapCache extends AbstractDependencyCache {

    /** Defines the copyright */
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final long serialVersionUID = 6318398470286137075L;
    
    /** The wrapped distributed map */
	private final DistributedMap myDistMap;

    /**
     * The ObjectID of this cache
     */
    private ObjectID myObjectID = null;

    /**
     * The name of this cache
     * 
     * This should be considered final.
     */
    private String myName = null;

    /**
     * The maximum size of this cache
     */
    protected int maxSize = 0;

    /**
     * The object life time of this cache
     */
    private int objectLifeTime;

    /**
     * Cache logger
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
        DistributedMapCache.class);

    /**
     * how much (if any) to vary the object lifetime
     */
    private double randomizePercent;

    private boolean useAuthorizedInvalidation;

    private boolean useAsyncInvalidation;

    private int numLookups;

    private int numHits;

    private int numInserts;

    private int numFlushes;

    /**
     * The counters are plain ints updated without synchronization, so values are approximate under
     * concurrent use.
     */
    public void clearStatistics() {
        numLookups = 0;
        numHits = 0;
        numInserts = 0;
        numFlushes = 0;
    }

    public int getNumLookups() {
        return numLookups;
    }

    public int getNumHits() {
        return numHits;
    }

    public int getNumInserts() {
        return numInserts;
    }

    public int getFlushCount() {
        return numFlushes;
    }

    /**
     * Get any object from the cache
     * 
     * @param key
     *            the key to fetch
     * @return the fetched object
     */
    public Object get(Object key) {
        // A lookup counts as a hit whenever the result is non-null.
        Object rc = myDistMap.get(key);
        numLookups++;
        if (rc != null)
            numHits++;
        return rc;
    }

    /**
     * Put any object to the cache
     * 
     * @param key
     *            the key for the object
     * @param val
     *            the object to place in cache
     */
    public void put(Object key, Object val) {
        // The lifetime is recomputed on each put from objectLifeTime, randomizePercent and the
        // name, so entries can get different lifetimes.
        int lifetime = (int) getLifeTime(objectLifeTime, randomizePercent, myName);
        myDistMap.put(key, val, 0, lifetime, 1, null);
        numInserts++;
        registerKey(key);
    }

    /**
     * Puts an Object element into the cache under the specified key.
     * 
     * @param key
     *            key for the cache entry
     * @param val
     *            the value to place in cache
     * @param dependencies
     *            dependencies of the cache entry
     */
    public void put(Object key, Object val, Object[] dependencies) {
        int lifetime = (int) getLifeTime(objectLifeTime, randomizePercent, myName);
        myDistMap.put(key, val, 0, lifetime, 1, dependencies);
        numInserts++;
        registerKey(key);
    }

    /**
     * Invalidate an object
     * 
     * @param key
     *            the object to invalidate
     */
    public void invalidate(final Object key) {
        int beforeSize = 0;
        int afterSize = 0;
        // Sizes are read only when level 110 is logged; they feed checkThreshold.
        boolean isMonitoringEnabled = logger.isLogging(110);
        if (isMonitoringEnabled) {
            beforeSize = size();
        }

        // Runs as system through ContextManagerFactory. A PrivilegedActionException is logged and
        // not rethrown, so the caller does not learn of the failure. Runtime exceptions from run
        // are not wrapped and propagate.
        if (useAuthorizedInvalidation) {
            PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
                public Object run() {
                    // When invalidation is not asynchronous, the flag makes the call wait for the
                    // invalidation to complete.
                    myDistMap.invalidate(key, !useAsyncInvalidation);
                    return null;
                }
            };

            try {
                ContextManagerFactory.getInstance().runAsSystem(action);
            } catch (PrivilegedActionException e) {
                logger
                    .message(100, "invalidate",
                             ServicesMessages.CACHE_INVALIDATION_FAILED_1,
                             new Object[] { myName }, e);
            }
        } else {
            myDistMap.invalidate(key, !useAsyncInvalidation);
        }
        if (isMonitoringEnabled) {
            afterSize = size();
            checkThreshold(beforeSize, afterSize, "invalidate");
        }
    }

    /**
     * Clear the cache.
     */
    public void clear() {
        int beforeSize = 0;
        int afterSize = 0;
        boolean isMonitoringEnabled = logger.isLogging(110);
        if (isMonitoringEnabled) {
            beforeSize = size();
        }

        if (useAuthorizedInvalidation) {
            PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
                public Object run() {
                    // Counted before the clear, so a failed clear still increments numFlushes.
                    numFlushes++;
                    myDistMap.clear();
                    return null;
                }
            };

            try {
                ContextManagerFactory.getInstance().runAsSystem(action);
            } catch (PrivilegedActionException e) {
                logger.message(100, "clear",
                        ServicesMessages.CACHE_CLEAR_FAILED_1, new Object[] { myName }, e);
            }
        } else {
            numFlushes++;
            myDistMap.clear();
        }

        if (isMonitoringEnabled) {
            // The size after a clear is taken as 0 instead of being read again.
            afterSize = 0;
            checkThreshold(beforeSize, afterSize, "clear");
        }
    }

    /**
     * Get the ObjectID of this cache.
     * 
     * @return the ObjectID of this cache
     */
    public ObjectID getObjectID() {
        return myObjectID;
    }

    /**
     * Get the max size of this cache.
     * @return 0 if size unknown
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Initialize this cache.
     * 
     * <p>
     * Create or initialize a DistributedMap using the cache config properties provided by the
     * configuration parameters for this cache.
     * </p>
     * 
     * @param myID
     *            the ObjectID of this cache
     * @param myName
     *            the name of this cache
     * @param maxCacheSize
     *            the cache size, may be null
     * @param flushToDiskOnExit
     *            not used
     * @param myObjectLifeTime
     *            the numeric object lifetime associated with this cache
     * @param myRandomizePercent
     *            how much (if any) to vary the lifetime
     * @param dependencyIdEnabled
     *            <code>true</code> if dependency ids are enabled.
     * @param enableCacheReplication
     *            <code>true</code> if cache replication is enabled
     * @param useAuthorizedInvalidation
     *            whether invalidate and clear run as system
     * @param useAsyncInvalidation
     *            whether invalidations are done asynchronously
     * @param enableDiskOffload
     *            whether disk offload is enabled
     * @param flushToDiskOnStop
     *            whether the cache is flushed to disk on stop
     * @param diskCacheSizeInGB
     *            the disk cache size
     * @param diskCachePerformanceLevel
     *            the disk cache performance level
     */
    DistributedMapCache(ObjectID myID, String myName, String maxCacheSize, boolean flushToDiskOnExit,
            int myObjectLifeTime, double myRandomizePercent, boolean dependencyIdEnabled, boolean enableCacheReplication, boolean useAuthorizedInvalidation,
            boolean useAsyncInvalidation, boolean enableDiskOffload, boolean flushToDiskOnStop, String diskCacheSizeInGB, int diskCachePerformanceLevel) {
        // Package-private; instances are created only inside this package.
        myObjectID = myID;
        this.myName = myName;
        this.objectLifeTime = myObjectLifeTime;
        this.randomizePercent = myRandomizePercent;
        this.useAuthorizedInvalidation = useAuthorizedInvalidation;
        this.useAsyncInvalidation = useAsyncInvalidation;

        // Settings passed to DistributedObjectCacheFactory.getMap for this named map.
        Properties config = new Properties();
        config.put("com.ibm.ws.cache.CacheConfig.filterLRUInvalidation", "true");
        config.put("com.ibm.ws.cache.CacheConfig.filterTimeOutInvalidation", "true");
        if (!dependencyIdEnabled) {
            config.put("com.ibm.ws.cache.CacheConfig.disableDependencyId", "true");
        }
        // A null size leaves maxSize at 0 (unknown). A non-numeric value is still passed in the
        // config while maxSize stays 0.
        if (maxCacheSize != null) {
            config.put("com.ibm.ws.cache.CacheConfig.cacheSize", maxCacheSize);

            try {
                maxSize = Integer.parseInt(maxCacheSize);
            } catch (NumberFormatException e) {
                // Should not happen
            }
        }
        
        // Behavioral settings for DIskOffload
        config.put("com.ibm.ws.cache.CacheConfig.enableDiskOffload", String.valueOf(enableDiskOffload));
        if(enableDiskOffload) {
            // Flush to disk on stop.
            config.put("com.ibm.ws.cache.CacheConfig.flushToDiskOnStop", String.valueOf(flushToDiskOnStop));
            // Eviction policy and size
            config.put("com.ibm.ws.cache.CacheConfig.diskCacheEvictionPolicy", String.valueOf(1));
            // Properties rejects null values, so with disk offload enabled a null
            // diskCacheSizeInGB throws NullPointerException.
            config.put("com.ibm.ws.cache.CacheConfig.diskCacheSizeInGB", diskCacheSizeInGB);
            config.put("com.ibm.ws.cache.CacheConfig.diskCachePerformanceLevel", String.valueOf(diskCachePerformanceLevel));
        }
        // Replication is set explicitly only when disabled; otherwise the factory's default
        // applies.
        if (!enableCacheReplication)
            config.put("com.ibm.ws.cache.CacheConfig.enableCacheReplication","false"); 

        if (logger.isLogging(110)) {
            logger.text(110, "<init>", "Creating DynaCache instance '" + myName
                    + "' with properties " + config + ".");
        }
        myDistMap = DistributedObjectCacheFactory.getMap(myName, config);
        // A null map aborts construction with IllegalArgumentException. With replication enabled,
        // the sharing policy is set on the map.
        if (myDistMap == null) {
            logger.text(100, "<init>", 
            "DynaCache instance named '" + myName + "' was not created!");
            throw new java.lang.IllegalArgumentException(
            "DynaCache instance named '" + myName + "' was not created!");            
        } else if(enableCacheReplication)
            myDistMap.setSharingPolicy(1);

        // A failure here is only logged, and construction continues.
        if (!myDistMap.enableListener(true)) {
            logger.text(100,"<init>", "Could not enable listeners for distributed cache "
                + myName + "!");
        }
    }

    /**
     * @return the name of this cache
     */
    public String getName() {
        return this.myName;
    }

    /**
     * @return the size of this cache
     */
    public int size() {
        return myDistMap.size();
    }

    /**
     * Add an invalidation listener to this cache.
     * 
     * @param whom
     *            the listener to add
     * 
     * @return true if this invalidation listener was added successfully
     */
    public boolean addInvalidationListener(InvalidationListener whom) {
        return this.myDistMap.addInvalidationListener(whom);
    }

    /**
     * Remove an invalidation listener from this cache
     * 
     * @param whom
     *            the listener to remove
     * 
     * @return true if the listener was removed
     */
    public boolean removeInvalidationListener(InvalidationListener whom) {
        return this.myDistMap.removeInvalidationListener(whom);
    }

    /**
     * Return an internal representation of this cache formatted for possible output...
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(70);
        buffer.append(super.toString()).append(" [").append(myName).append("]");
        return buffer.toString();
    }
}
