/*
 * Puts a first-level cache in front of a second-level cache. A read checks the first level, falls
 * back to the second on a miss, and stores what it found in the first level. A null result is
 * stored as a marker, so the miss itself is remembered. Writes go to the second level and then the
 * first. An invalidation goes to the second level. If that level accepted the internal listener,
 * its events clear the first-level entry and are passed on to listeners registered here; otherwise
 * invalidate clears the first level itself.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.websphere.cache.InvalidationEvent;
import com.ibm.websphere.cache.InvalidationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * A two level cache.
 * </p>
 */
public class SecondLevelCache extends AbstractDependencyCache {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Northwind Systems 2001, 2010 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Northwind Systems.";


    /**
     * Receives the second level's invalidation events, drops the matching first-level entry and
     * forwards the key to this cache's own listeners through invalidateFirstLevel.
     */
    private final class Listener implements InvalidationListener {
        public void fireEvent(InvalidationEvent event) {
            assert event != null;

            final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
            if (loggable) {
                LOGGER.entering(LOG_CLASS, "fireEvent(event)",
                        new Object[]{event.getId()});
            }

            invalidateFirstLevel(event.getId());

            if (loggable) {
                LOGGER.exiting(LOG_CLASS, "fireEvent(event)");
            }
        }
    }

    private static final String LOG_CLASS = SecondLevelCache.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final Cache firstLevel;

    private final Cache secondLevel;

    private final DependencyCache dependencyCache;

    private int cacheHits;

    private int cacheInserts;

    private int cacheLookups;

    private final List<InvalidationListener> listeners = new ArrayList<InvalidationListener>();

    private final InvalidationListener eventListener = new Listener();

    private final ObjectID cacheID;

    private final AbstractCache abstractCache;

    /**
     * Marker stored in the first level in place of null. Example: secondLevel.get returns null, so
     * NULL_OBJ is stored. The next get then finds a non-null first-level entry, counts a hit and
     * unbox returns null.
     */
    private static final Object NULL_OBJ = new Object();

    private static final Object box(Object obj) {
        return obj != null ? obj : NULL_OBJ;
    }

    private static final Object unbox(Object obj) {
        return obj != NULL_OBJ ? obj : null;
    }

    /**
     * True only when the second level accepted eventListener. It decides whether invalidate must
     * clear the first level directly.
     */
    private final boolean bHasListener;

    /**
     * Creates a new instance of <code>SecondLevelCache</code>.
     */
    public SecondLevelCache(Cache aFirstLevel, Cache aSecondLevel) {
        super();

        assert aFirstLevel != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "SecondLevelCache(aFirstLevel, aSecondLevel)",
                    new Object[]{aFirstLevel, aSecondLevel});
        }

        // Only the first level is asserted non-null, but this call dereferences the second level,
        // so a null second level throws NullPointerException here.
        cacheID = aSecondLevel.getObjectID();
        firstLevel = aFirstLevel;
        secondLevel = aSecondLevel;
        dependencyCache = secondLevel instanceof DependencyCache ? (DependencyCache)secondLevel : null;
        abstractCache = secondLevel instanceof AbstractCache ? (AbstractCache)secondLevel : null;
        // The internal listener is offered only to an AbstractCache or DistributedMapCache second
        // level. For any other type bHasListener is false.
        if (secondLevel instanceof AbstractCache) {
            bHasListener = ((AbstractCache)secondLevel).addInvalidationListener(eventListener);
        } else if (secondLevel instanceof DistributedMapCache) {
            bHasListener = ((DistributedMapCache)secondLevel).addInvalidationListener(eventListener);
        } else {
            bHasListener = false;
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "SecondLevelCache(aFirstLevel, aSecondLevel)", bHasListener);
        }
    }

    public boolean addInvalidationListener(InvalidationListener listener) {
        assert listener != null;

        return listeners.add(listener);
    }

    public void clear() {
        secondLevel.clear();
        firstLevel.clear();
    }

    /**
     * Resets only the counters kept by this class. The levels' own statistics are not touched.
     */
    public void clearStatistics() {
        cacheHits = 0;
        cacheInserts = 0;
        cacheLookups = 0;
    }

    private final void fireInvalidations(Object key) {
        assert key != null;

        // No event object is built when nobody is registered. When listeners are registered, each
        // one receives the same event instance in registration order.
        if (!listeners.isEmpty()) {
            InvalidationEvent event = new InvalidationEvent(key, null, 1, 2, getName());
            for (InvalidationListener listener : listeners) {
                listener.fireEvent(event);
            }
        }
    }

    public Object get(Object key) {
        assert key != null;

        cacheLookups++;
        onCacheLookup(key);

        Object result;

        // A first-level miss counts as an insert, even when the second level also misses and only
        // the null marker is stored.
        Object cached = firstLevel.get(key);
        if (cached == null) {
            result = secondLevel.get(key);
            firstLevel.put(key, box(result));
            cacheInserts++;
            onCachePut(key, result);
        } else {
            result = unbox(cached);
            cacheHits++;
            onCacheHit(key, result);
        }

        return result;
    }

    /**
     * This method, getName and size report the second level only, and only when it is an
     * AbstractCache. Otherwise they give 0 or null.
     */
    public int getMaxSize() {
        return abstractCache != null ? abstractCache.getMaxSize() : 0;
    }

    public String getName() {
        return abstractCache != null ? abstractCache.getName() : null;
    }

    public int getNumHits() {
        return cacheHits;
    }

    public int getNumInserts() {
        return cacheInserts;
    }

    public int getNumLookups() {
        return cacheLookups;
    }

    @Override
    public ObjectID getObjectID() {
        return cacheID;
    }

    public void invalidate(Object key) {
        assert key != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable) {
            LOGGER.entering(LOG_CLASS, "invalidate(key)", new Object[]{key});
        }

        // The second level is invalidated first. When it holds our listener, clearing the first
        // level and notifying listeners is left to the events that level fires. This keeps the
        // first-level entry from being removed and reported twice.
        secondLevel.invalidate(key);
        if (!bHasListener) {
            invalidateFirstLevel(key);
        }

        if (loggable) {
            LOGGER.exiting(LOG_CLASS, "invalidate(key)");
        }
    }

    private final void invalidateFirstLevel(Object aKey) {
        firstLevel.invalidate(aKey);
        fireInvalidations(aKey);
    }

    /**
     * Logs a cache hit.
     */
    protected void onCacheHit(Object aKey, Object aValue) {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(key, value)", "Hit on ["+"{0}], hits ["+"{1}], puts ["+"{2}], lookups ["+"{3}].", new Object[]{aKey, Integer.valueOf(cacheHits), Integer.valueOf(cacheInserts), Integer.valueOf(cacheLookups)});
        }
    }

    /**
     * Logs a cache lookup.
     */
    protected void onCacheLookup(Object aKey) {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheLookup(key, value)", "Lookup for ["+"{0}].", aKey);
        }
    }

    /**
     * Logs a cache put.
     */
    protected void onCachePut(Object aKey, Object aValue) {
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCachePut(key, value)", "Put on ["+"{0}], hits ["+"{1}], puts ["+"{2}], lookups ["+"{3}].", new Object[]{aKey, Integer.valueOf(cacheHits), Integer.valueOf(cacheInserts), Integer.valueOf(cacheLookups)});
        }
    }

    /**
     * Both levels receive the raw value, not boxed, and the insert counter rises once for the
     * pair.
     */
    public void put(Object key, Object value) {
        assert key != null;

        secondLevel.put(key, value);
        firstLevel.put(key, value);

        cacheInserts++;
        onCachePut(key, value);
    }

    public void put(Object key, Object value, Object[] dependencies) {
        assert key != null;

        // Dependencies are kept only when the second level is a DependencyCache; otherwise they
        // are dropped. The first level never sees them.
        if (dependencyCache != null) {
            dependencyCache.put(key, value, dependencies);
        } else {
            secondLevel.put(key, value);
        }
        firstLevel.put(key, value);

        cacheInserts++;
        onCachePut(key, value);
    }

    public boolean removeInvalidationListener(InvalidationListener listener) {
        assert listener != null;

        return listeners.remove(listener);
    }

    public int size() {
        return abstractCache != null ? abstractCache.size() : 0;
    }

}
