package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.InvalidationEvent;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A cache that keeps entries of a delegate {@link Cache} locally in a
 * {@link ConcurrentHashMap}.
 * 
 * This class relies on the existence of a {@link DependencyCache}, but does not
 * make use of dependencies.
 * 
 */
public final class ConcurrentHashMapCache implements DependencyCache, InvalidationListener {
    /** Defines the copyright */
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Hash table for map entries.
     */
    protected Map entries;

    /**
     * Current size of cache
     */
    protected AtomicInteger currentSize = new AtomicInteger(0);

    /**
     * The maximum size of cache
     */
    protected int maxSize;

    /**
     * Keys in insertion order for eviction. It can hold duplicates and keys no longer in entries,
     * because put and removeLocal do not touch it.
     */
    protected ConcurrentLinkedQueue keyQueue = new ConcurrentLinkedQueue();

    /**
     * Changes on every put and reset, so a get can tell that its delegate value may be outdated.
     */
    private final AtomicInteger generation = new AtomicInteger(0);

    /**
     * Statistics
     */
    protected int numLookups;

    protected int numInserts;

    protected int numHits;

    /**
     * The name of this Cache; may be null.
     */
    protected final String name;

    /**
     * When false, remote invalidations do not reach this cache and local copies stay until a local
     * clear, invalidate or put.
     */
    protected boolean addedInvListener;

    private final Cache delegate;

    public ConcurrentHashMapCache(Cache aCache, int aSize) {
        this(aCache, aSize, null);
    }

    /**
     * Constructs a cache.
     * 
     * The <b>size </b> argument should be the number of items the cache is expected to hold.
     * 
     * @param aCache
     * @param aSize
     * @param name
     */
    public ConcurrentHashMapCache(Cache aCache, int aSize, String name) {
        // isLogging is static, so refreshing it here affects every instance.
        isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(112, "ConcurrentHashMapCache", new Object[] { aCache, name,
                    aSize });

        this.name = name;
        this.delegate = aCache;
        if (delegate instanceof AbstractCache) {
            addedInvListener = ((AbstractCache) delegate).addInvalidationListener(this);
        } else if (delegate instanceof DistributedMap) {
            addedInvListener = ((DistributedMap) delegate).addInvalidationListener(this);
        } else {
            logger.text(101, "ConcurrentHashMapCache",
                    "ConcurrentHashMapCache used on non-AbstractCache and non-DistributedMap.");
            addedInvListener = false;
        }
        if (isLogging) {
            if (addedInvListener)
                logger.exit(112, "ConcurrentHashMapCache",
                        "Invalidation listener added to wrapped cache.");
            else
                logger.exit(112, "ConcurrentHashMapCache",
                        "Invalidation listener not added to wrapped cache.");
        }
        // Sized so that aSize entries fit under the 0.75 load factor without resizing, e.g. aSize
        // 100 gives 151 buckets and a threshold of about 113.
        entries = new ConcurrentHashMap(aSize * 3 / 2 + 1, .75f, 4 * 3 * 2);

        // With aSize 0 every local add first runs gc.
        maxSize = aSize;
        if (isLogging)
            logger.exit(112, "ConcurrentHashMapCache");
    }


    /**
     * Clears the cache.
     */
    public void clear() {
        isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(112, "clear");

        // passthru to wrapped cache invalidates everyone
        delegate.clear();

        reset();

        if (isLogging)
            logger.exit(112, "clear");
    }

    /**
     * Returns the object associated with a given key from the cache. If it is null, it gets it
     * from the wrapped cache.
     */
    public Object get(Object key) {
        if (isLogging)
            logger.entry(112, "get", key);
        // On a local miss the delegate's value is copied locally. Null results are not stored, so
        // repeated misses always go to the delegate.
        Object rc = this.entries.get(key);
        if (null == rc) {
            int gen = generation.get();
            rc = delegate.get(key);
            if (rc != null) {
                reallyAdd(key, rc);
                if (gen != generation.get())
                    removeLocal(key);
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "get", rc);
        }
        return rc;
    }

    /**
     * Invalidates the key in the wrapped cache and drops all local entries.
     */
    public void invalidate(Object key) {
        isLogging = logger.isLogging(112);

        if (isLogging)
            logger.entry(112, "invalidate", key);

        // All local entries are dropped, not just this key, because the local map keeps no
        // dependencies and cannot tell which entries depend on the key.
        delegate.invalidate(key);

        reset();

        if (isLogging)
            logger.exit(112, "invalidate");
    }

    /**
     * Removes the locally held value for the key.
     * 
     * @param oid
     *            the Object identifier to be removed locally
     * @return the removed value, or null if there was none
     */
    protected Object removeLocal(Object oid) {
        Object rc = null;

        rc = entries.remove(oid);
        if (rc != null) {
            currentSize.decrementAndGet();
        }
        return rc;
    }

    /**
     * Puts the object into the wrapped cache and drops the local copy.
     * 
     */
    public void put(Object oid, Object obj) {
        isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(112, "put", oid, obj);
        // The delegate is written before the local copy is removed. In the other order a
        // concurrent get could reload the old value from the delegate and keep it locally.
        delegate.put(oid, obj);
        generation.incrementAndGet();
        removeLocal(oid);
        if (isLogging)
            logger.exit(112, "put");
    }

    /**
     * Puts the object into the wrapped cache without its dependencies and drops the local copy.
     */
    public void put(Object oid, Object obj, Object[] dep) {
        // dep is not passed on; the delegate receives only key and value.
        isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(112, "put", new Object[] { oid, obj, dep });

        ((DependencyCache) delegate).put(oid, obj);
        generation.incrementAndGet();
        removeLocal(oid);

        if (isLogging)
            logger.exit(112, "put");
    }

    /**
     * Adds the entry locally, evicting an older entry first when the cache is full.
     * 
     * @param oid
     */
    protected void reallyAdd(Object oid, Object cachedObject) {
        // The size check and the insert are not atomic, so under concurrent adds the count can
        // briefly exceed maxSize.
        if (currentSize.get() >= maxSize) {
            gc();
        }
        // The count grows only for a new key; a replaced key keeps the count but is queued again.
        if (null == entries.put(oid, cachedObject))
            currentSize.incrementAndGet();
        keyQueue.add(oid);
        numInserts++;
    }

    protected void gc() {
        boolean bRemoved = false;
        // Polls until one live entry is removed or the queue is empty; stale queued keys are
        // discarded along the way.
        do {
            Object oid = keyQueue.poll();
            if (null != oid)
                if (null != removeLocal(oid))
                    bRemoved = true;
        } while (!bRemoved && !keyQueue.isEmpty());

    }

    /**
     * Get the {@link ObjectID}for this {@link Cache}
     * 
     * @return the ObjectID for this Cache.
     */
    public ObjectID getObjectID() {
        return delegate.getObjectID();
    }

    /**
     * Drops the local entries when the wrapped cache reports a matching remote invalidation.
     * 
     * @param event
     *            the invalidation event
     */
    public void fireEvent(InvalidationEvent event) {
        if (isLogging)
            logger.entry(112, "fireEvent", new Object[] { event });
        int cmd = event.getCauseOfInvalidation();
        int src = event.getSourceOfInvalidation();
        // Only the listed cause and source codes drop local entries; any other event leaves them.
        if ((1 == cmd || 5 == cmd)
                && 2 == src) {
            handleRemoteInvalidation();
        }
        if (logger.isLogging(112))
            logger.exit(112, "fireEvent");
    }

    /**
     * Drops all local entries.
     */
    private void handleRemoteInvalidation() {
        if (isLogging)
            logger.entry(112, "handleRemoteInvalidation", new Object[] {});
        reset();
        if (isLogging)
            logger.exit(112, "handleRemoteInvalidation");
    }

    private void reset() {
        generation.incrementAndGet();
        keyQueue.clear();
        entries.clear(); // cleared in place; making a new map

        // here would cause concurrent gets to miss, and execute a query.
        currentSize.getAndSet(0);
    }

    public String getName() {
        return name;
    }

    public String getStats() {
        return "current size: " + currentSize.get();
    }
    /**
     * Static, so it is set when the class loads, before any constructor uses it.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            ConcurrentHashMapCache.class);

    private static boolean isLogging = logger.isLogging(112);

}
