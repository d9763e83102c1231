package com.ibm.wps.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;

import java.util.Collection;
import java.util.EventListener;

/**
 * <p>
 * Helper class for registering the cache invalidator with the event service.
 * </p>
 */
public class PerRequestCacheInvalidatorHelper {
    private final static String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with IBM Corp.";

    final EventBrokerService broker;

    /**
     * Holds the listener returned by the broker, and is null while nothing is registered.
     */
    EventListener cookie = null;

    /**
     * Logger
     */
    private static Logger logger =
            LogManager.getLogManager().getLogger(
                    PerRequestCacheInvalidatorHelper.class);

    /**
     * <p>
     * Constructor.
     * </p>
     */
    public PerRequestCacheInvalidatorHelper(final EventBrokerService broker) {
        super();
        this.broker = broker;
    }

    /**
     * <p>
     * Default constructor.
     * </p>
     */
    public PerRequestCacheInvalidatorHelper() {
        this.broker =
                (EventBrokerService) ServiceManager.getService(
                        EventBrokerService.class, true);
    }

    /**
     * <p>
     * Registers the cache invalidator with the event service. Calling register
     * more than one time is safe, the outdated cookie will be cleared.
     * </p>
     *
     * @param updateInterval
     *            the minimum interval between two cache purges
     * @param caches
     *            configured caches
     * @return EventListener listener cookie
     */
    public EventListener register(final long updateInterval,
            final Collection caches) {
        if (logger.isLogging(112)) {
            logger.entry(112, "register: ",
                    "" + updateInterval, caches);
        }
        // The earlier listener is removed first, so at most one invalidator from this helper stays
        // registered.
        if (cookie != null) {
            unregister();
        }
        cookie =
                broker.addListener(new PerRequestCacheInvalidator(
                        updateInterval, caches));
        // unregister uses the stored field, not a cookie the caller passes back.
        return cookie;
    }

    /**
     * <p>
     * Unregister the cache invalidator from the event service. The cookie is
     * cleared.
     * </p>
     */
    public void unregister() {
        // Does nothing when nothing is registered, so a second call has no effect.
        if (cookie != null) {
            broker.removeListener(cookie);
            cookie = null;
        }
    }
}
