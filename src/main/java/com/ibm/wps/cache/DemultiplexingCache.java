package com.ibm.wps.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.utilities.collections.stl.Functional;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A meta cache that is composed of several other caches. Depending on the hash
 * value of the key one of the caches is responsible for the store and retrieval
 * of the corresponding entry. The underlying caches are not known to this
 * class.
 */
public class DemultiplexingCache<K, V> implements Cache<K, V> {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The array length is fixed at construction, so a key whose hashCode is stable always maps to
     * the same underlying cache.
     */
    private final Cache<K, V>[] caches;
    private final ObjectID id;

    // logging is enabled through the java.util.logging configuration
    private final boolean bIsLogging;

    private static final String LOG_CLASS = DemultiplexingCache.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * This stays null unless logging was enabled at construction. Enabling logging later does not
     * start counting, and it is only touched under bIsLogging.
     */
    private final int[] frequencies;

    /**
     * Creates a new cache object based on the arguments.
     * 
     * @param numberOfCaches the number of caches to be managed.
     * @param id the object id of the pipeline this cache is working for.
     * @param aFactory the generator that is used to create the underlying caches.
     */
    public DemultiplexingCache(final int numberOfCaches, final ObjectID id,
            final Functional.Generator<? extends Cache<K, V>> aFactory) {

        // set logging in order to output information about granularity
        // of synchronization
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        this.id = id;

        // create the underlying cache instances
        caches = new Cache[numberOfCaches];
        // Each slot gets the result of its own generate() call. With numberOfCaches 0 the array is
        // empty and every keyed call fails on the modulo by zero.
        for (int i = 0; i < numberOfCaches; i++) {
            caches[i] = aFactory.generate();
        }

        // for debugging / logging information only
        frequencies = bIsLogging ? new int[numberOfCaches] : null;
    }

    @Override
    public void clear() {
        // clear reaches every underlying cache, while get, put and invalidate reach only the one
        // selected by the key.
        for (Cache<K, V> cache : caches) {
            cache.clear();
        }

    }

    @Override
    public V get(Object aKey) {
        return getCache(aKey).get(aKey);
    }

    /*
     * returns the cache responsible for this entry based on a simple modulo
     * hash like definition similar to hash tables. Note, the resulting integer
     * works as a pointer (array index) to the responsible cache.
     */
    private final Cache<K, V> getCache(final Object aKey) {
        // The index below clears the sign bit so negative hash codes still give a valid slot. For
        // example, -7 & Integer.MAX_VALUE is 2147483641, and with 4 caches 2147483641 % 4 = 1. A
        // null key throws NullPointerException.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getCache(aKey)", new Object[] { aKey });
        }

        // determine cache based on the hash value of the given key
        int index = (aKey.hashCode() & Integer.MAX_VALUE) % caches.length;

        // for debugging / logging information only
        Cache<K, V> result = caches[index];
        if (bIsLogging) {
            // This counts lookups per slot, in the same order as caches, to show how evenly keys
            // spread.
            frequencies[index]++;
            LOGGER.exiting(LOG_CLASS, "getCache(aKey)", Arrays
                    .toString(frequencies));
        }

        return result;
    }

    @Override
    public ObjectID getObjectID() {
        return id;
    }

    @Override
    public void invalidate(Object aKey) {
        // delegate to responsible cache that will perform invalidation
        getCache(aKey).invalidate(aKey);
    }

    @Override
    public void put(K aKey, V aValue) {
        // delegate to responsible cache that will perform bookkeeping
        getCache(aKey).put(aKey, aValue);
    }
}
