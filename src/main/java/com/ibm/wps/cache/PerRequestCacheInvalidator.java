package com.ibm.wps.cache;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.time.TimeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * <code>PerRequestCacheInvalidator</code> is a per request helper
 * class for invalidating configured caches whenever more than
 * <code>updateInterval</code> milliseconds have passed since
 * the last purge.
 * </p>
 *
 * @see com.ibm.portal.events.RequestEventListener
 */

public class PerRequestCacheInvalidator implements RequestEventListener {
    private final static String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with IBM Corp.";

    /**
     * Marks that no purge has happened yet, so the first beginRequest always purges.
     */
    final static long INVALID_TIME = -1;

    long lastPurge;

    final long updateInterval;

    final Collection caches;

    final Object mutex = new Object();

    private static Logger logger = LogManager.getLogManager().getLogger(PerRequestCacheInvalidator.class);

    private final TimeService timeService = (TimeService) ServiceManager.getService(TimeService.class, false);

    /**
     * <p>
     * Constructor for <code>PerRequestCacheInvalidator</code>.
     * </p>
     *
     * @param updateInterval the minimum interval between two
     *                       cache purges
     * @param caches         configured caches
     */
    public PerRequestCacheInvalidator(final long updateInterval,
                                      final Collection caches) {
        super();
        lastPurge = INVALID_TIME;
        this.updateInterval = updateInterval;
        // Copied so later changes to the caller's collection do not change which caches get
        // cleared. A null collection throws here.
        this.caches = Collections.unmodifiableCollection(new ArrayList(caches));
    }

    /*
     * @see com.ibm.portal.events.RequestEventListener#endRequest(HttpServletRequest)
     */
    public void endRequest(final HttpServletRequest req) {
        // No-op
    }

    /**
     * <p>
     * Updates the timestamp if more than <code>updateInterval</code> has
     * passed since the last purge or if the timestamp is not already set.
     * </p>
     *
     * @param currentTime the new timestamp value
     * @return whether the timestamp was updated
     */
    private final synchronized boolean updateTimestamp(
            final long currentTime) {
        // The test is strictly greater: with interval 1000 and last purge 5000, a request at 6000
        // does not purge but one at 6001 does. The method is synchronized, so only one request
        // wins each interval.
        final boolean ret =
                (lastPurge == INVALID_TIME)
                        || (currentTime - lastPurge > updateInterval);
        if (ret) {
            lastPurge = currentTime;
        }
        return ret;
    }

    /**
     * <p>Clears the given caches.</p>
     *
     * @param caches Collection of caches.
     */
    private void clearCaches(final Collection caches) {
        final Iterator i = caches.iterator();
        while (i.hasNext()) {
            final Cache cache = (Cache) i.next();
            cache.clear();
        }
        if (logger.isLogging(112)) {
            logger.text(112, "clearCaches", "caches cleared: " + caches);
        }
    }

    void invalidateCaches() {
        // Clears take a separate lock from the timestamp check, so a slow clear does not block
        // later requests from checking the time.
        synchronized (mutex) {
            clearCaches(caches);
        }
    }

    /*
     * @see com.ibm.portal.events.RequestEventListener#beginRequest(HttpServletRequest)
     */
    public void beginRequest(final HttpServletRequest req) {
        // Only the request that moves the timestamp clears the caches. The others go on without
        // waiting.
        if (updateTimestamp(timeService.getCurrentTime())) {
            invalidateCaches();
        }
    }
}
