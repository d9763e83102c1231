package com.ibm.wps.cache;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility class to invalidate all caches in Collection caches after a given period of time.
 */
public class PerRequestCacheInvalidator implements RequestEventListener
{
	private static final String			COPYRIGHT	= "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * Marks that no purge has happened yet, so the first request always clears the caches.
     */
    final static long                   INVALID_TIME = -1L;

    long                                lastPurge = INVALID_TIME;

    final long                          updateInterval;

    final Collection                    caches;

    final Object                        mutex = new Object();

    private final static Logger         logger = LogManager.getLogManager().getLogger(PerRequestCacheInvalidator.class$com$ibm$wps$cache$PerRequestCacheInvalidator == null ? (class$com$ibm$wps$cache$PerRequestCacheInvalidator = loadClass("com.ibm.wps.cache.PerRequestCacheInvalidator")) : PerRequestCacheInvalidator.class$com$ibm$wps$cache$PerRequestCacheInvalidator);

    /**
     * <p>
     * Construct this handler with a Collection of Cache objects. The caches specified in this
     * collection will be invalidated after the given timeout (maximum) is reached.
     * </p>
     * 
     * @param aTimeout time in millis.
     * @param aCaches collection of Cache objects.
     */
    public PerRequestCacheInvalidator(long aTimeout, Collection aCaches)
    {
        super();
        updateInterval = aTimeout;
        // The caller's collection is copied, so later changes to it do not change which caches get
        // cleared. Every element must be a Cache, or clearing throws ClassCastException.
        caches = Collections.unmodifiableCollection(new ArrayList(aCaches));
    }

    /**
     * Records the given time as the last purge if no purge happened yet or the update interval
     * has elapsed since the last one.
     * 
     * @param time current time in millis
     * @return true if the caches need to be cleared
     */
    private final synchronized boolean updateTimestamp(long time)
    {
        // The comparison is strict. With an interval of 1000 and the last purge at 5000, a request
        // at 6000 does not clear and one at 6001 does. An interval of 0 clears on any later
        // millisecond.
        boolean bNeedUpdate = (lastPurge == INVALID_TIME) || ((time - lastPurge) > updateInterval);

        if (bNeedUpdate)
            lastPurge = time;

        return bNeedUpdate;
    }

    private void clearCaches(Collection coll)
    {
        Iterator i = coll.iterator();
        while (i.hasNext())
        {
            Cache cache = (Cache) i.next();
            cache.clear();
        }

        if (logger.isLogging(112))
            logger.text(112, "clearCaches", "caches cleared: " + coll);
    }

    void invalidateCaches()
    {
        // Clears are serialized on a lock separate from the instance lock held by updateTimestamp.
        // invalidateCaches can also be called directly within the package.
        synchronized (mutex)
        {
            clearCaches(caches);
        }
    }

    public void beginRequest(HttpServletRequest request)
    {
        // The timestamp is claimed under the lock before clearing, so among concurrent requests
        // only one clears per interval.
        if (updateTimestamp(System.currentTimeMillis()))
            this.invalidateCaches();
    }

    public void endRequest(HttpServletRequest request)
    {
    }

    
    static Class class$com$ibm$wps$cache$PerRequestCacheInvalidator;

    
    /**
     * Resolves a class by name for the logger; a missing class becomes NoClassDefFoundError.
     */
    static Class loadClass(String className) {
		
    	try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
