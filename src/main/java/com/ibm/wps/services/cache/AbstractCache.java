package com.ibm.wps.services.cache;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.InvalidationEventProvider;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.rsadapter.ConcurrentHashSet;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Random;
import java.util.Set;

/**
 * Abstract cache implementation.
 *
 */
public abstract class AbstractCache implements Cache, Serializable, InvalidationEventProvider
{
    private static final Logger logger = LogManager.getLogManager().getLogger( AbstractCache.class );

    /** Member to detect huge cache growth or shrinkage */
    private static final int DROP_THRESHOLD = 10;
    /**
     * Key tracking is fixed when the class loads. When HashCodeTracking is off, both sets stay
     * null, so registerKey does nothing and getKeys and getGlobalKeys return null.
     */
    private static final boolean bTrackHashCodes = HashCodeTracking.bIsLogging;
    private static final Set<Object> GLOBAL_HASH_CODES = bTrackHashCodes?new ConcurrentHashSet():null;
    private final Set<Object> hashCodes = bTrackHashCodes?new ConcurrentHashSet():null;

    private Random random = new Random();

    /**
     * Returns the number of entries in the cache.
     *
     * @return number of entries in the cache
     */
    public abstract int size();

    /**
     * Returns the maximum size of the cache.
     *
     * @return maximum number of entries in the cache
     */
    public abstract int getMaxSize();

    /**
     * Returns the name of the cache.
     *
     * @return name of the cache
     */
    public abstract String getName();

    public abstract int getNumLookups();

    public abstract int getNumHits();

    public abstract int getNumInserts();

    /**
     * Returns the number of garbage collections as seen by the cache;
     * -1 is returned if the information is not available.
     *
     * @return number of garbage collections
     */
    public int getNumGCs()
{ return -1; }

    public abstract boolean addInvalidationListener(InvalidationListener invalidationListener);

    public abstract boolean removeInvalidationListener(InvalidationListener invalidationListener);

    /**
     * Returns the number of cache flush during which all cache entries
     * have been discarded.
     *
     * @return number of cache flush
     */
    public int getFlushCount()
{ return -1; }

    /**
     * Clear all accumulated statistics.
     */
    public abstract void clearStatistics();

    protected Object writeReplace() throws ObjectStreamException
    {
        // The serialized form is a SerializationProxy built from this cache, not the cache's own
        // fields.
        return new SerializationProxy( this );
    }

    protected long getLifeTime( long lifeTime, double randomizePercent, String cacheName )
    {
        // A lifeTime of -1 or a randomizePercent of zero is returned unchanged. randomizePercent
        // is a fraction, not a percentage.
        if ( randomizePercent != 0.0 && lifeTime != -1 ) {
            double lifeTimeDouble = lifeTime;
            double lifeTimeCopy = lifeTimeDouble;
            // Picks a value uniformly within plus or minus randomizePercent of lifeTime, but never
            // below half of it. For example, lifeTime 100 with 0.2 gives 80 to 120, and with 0.8
            // gives 20 to 180, raised to at least 50.
            lifeTime = (long)Math.max( lifeTimeDouble * 0.5,
                                       ( lifeTimeDouble * (1.0 - randomizePercent) + random.nextDouble() * lifeTimeDouble * 2.0 * randomizePercent ) );
            if (logger.isLogging(112))
                logger.text(112, "getLifeTime", "cache " + cacheName + ", time " + lifeTime);
        }
        return lifeTime;
    }

    protected AbstractCache() {
    }

    // check if a huge change in cache size has/will occur and trace it to pin point the culprit ...
    protected void checkThreshold(int oldSize, int newSize, String operation)
    {
        // Fires on growth or shrinkage of DROP_THRESHOLD (10) or more entries, in either
        // direction.
        if((Math.abs(newSize-oldSize)) >=DROP_THRESHOLD)
        {
            if (logger.isLogging(110))
                logger.text(110, operation, "Significant cachesize delta occurred on a {0} against {1}: {2}->{3}",
                        new Object[] {operation, this.toString() ,new Integer(oldSize), new Integer(newSize)});
            if (logger.isLogging(112))
            {
                try
                {
                    // The exception is thrown only to capture the current call stack for the log.
                    // It is caught right here and never leaves this method.
                    throw new Exception();
                } catch(Exception e) {
                    logger.text(112, operation, "Call stack for cache {0} operation:", new Object[] {operation}, e);
                }
            }
        }
    }

    protected final void registerKey( Object k ){
        if (bTrackHashCodes){
            hashCodes.add( k );
            GLOBAL_HASH_CODES.add( k );
        }
    }
    public static Set<Object> getGlobalKeys(){
        return GLOBAL_HASH_CODES;
    }
    public Set<Object> getKeys()
    {
        return hashCodes;
    }
}
