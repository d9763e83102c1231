package com.ibm.wps.state.utils.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.state.utils.collections.Collections;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Two-level cache. get reads through to the second level once per key and remembers the answer in
 * a local map. put and invalidate write through to the second level.
 */
public class FirstLevelCacheOnMap implements Cache
{
    private static final Object NULL_OBJ = new Object();

    // A null value from the second level is stored as NULL_OBJ, which is unboxed
    // on return, so that it can be told apart from a missing entry.

    private static final Object box(Object val)
    {
        Object r = val;
        if (r == null)
            r = NULL_OBJ;

        return r;
    }

    private static final Object unbox(Object val)
    {
        Object r = val;
        if (r == NULL_OBJ)
            r = null;

        return r;
    }

    private final Map firstLevel;
    private final Cache secondLevel;
    private long cacheHits;
    private long cacheInserts;
    private long cacheLookups;
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String LOG_CLASS = FirstLevelCacheOnMap.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    
    public FirstLevelCacheOnMap(Cache secondLevel)
    {
        assert secondLevel != null;

        this.secondLevel = secondLevel;
        // The first level grows with every distinct key read and is emptied only by clear or
        // invalidate.
        this.firstLevel = Collections.newHashMap();
    }

    public void clear()
    {
        this.secondLevel.clear();        
        this.firstLevel.clear();
    }

    public Object get(Object key)
    {
        assert key != null;

        cacheLookups++;
        
        onCacheLookup( key );
        
        Object result = this.firstLevel.get(key);
        
        // A raw null means the key was never fetched. A boxed NULL_OBJ counts as a hit that
        // returns null, so a key missing from the second level is asked for only once.
        if (result == null)
        {
            // only put in firstLevel and invoke onCachePut if the object came 
            // from the secondLevel
            result = secondLevel.get(key);
            firstLevel.put(key, box(result));

            // cacheInserts counts first-level fills from misses as well as explicit puts.
            cacheInserts++;
            onCachePut( key, result );
        }
        else
        {
            result = unbox(result);
            
            cacheHits++;
            onCacheHit( key, result );
        }

        return result;
    }

    public ObjectID getObjectID()
    {
        return secondLevel.getObjectID();
    }

    public void invalidate(Object key)
    {
        assert key != null;

        secondLevel.invalidate(key);
        // The whole first level is dropped, not just this key, so every later get reads the second
        // level again.
        firstLevel.clear();
    }

    /**
     * This method may be called after a cache hit has occured and provides a hook for logging.
     * Subclasses may decide to log additional information including stack traces.
     * 
     * @param key
     *            that caused the hit
     */
    protected void onCacheHit( Object key, Object value )
    {
        if (LOGGER.isLoggable(LOG_LEVEL))
        {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(key, value)", "Hit on [{0}], hits [{1}], puts [{2}], lookups [{3}].", new Object[]{key,Long.valueOf(cacheHits),Long.valueOf(cacheInserts),Long.valueOf(cacheLookups)});
        }
    }

    /**
     * This method is called before each lookup and provides a hook for logging.
     * Subclasses may decide to log additional information including stack traces.
     * 
     * @param key
     *            that is looked up
     */
    protected void onCacheLookup( Object key )
    {
        if (LOGGER.isLoggable(LOG_LEVEL))
        {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheLookup(key, value)", "Lookup for [{0}].", key);
        }
    }

    /**
     * This method may be called after a put has occured and provides a hook for logging.
     * Subclasses may decide to log additional information including stack traces.
     * 
     * @param key
     *            that caused the put
     */
    protected void onCachePut(Object key, Object value)
    {
        if (LOGGER.isLoggable(LOG_LEVEL))
        {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCachePut(key, value)", "Put on [{0}], hits [{1}], puts [{2}], lookups [{3}].", new Object[]{key,Long.valueOf(cacheHits),Long.valueOf(cacheInserts),Long.valueOf(cacheLookups)});
        }
    }

    public void put(Object key, Object value)
    {
        assert key != null;

        secondLevel.put(key, value);

        // The value is stored unboxed. A null put here is therefore treated by get as never
        // fetched and is read again from the second level.
        firstLevel.put(key, value);
        cacheInserts++;
        onCachePut( key, value );
    }
}
