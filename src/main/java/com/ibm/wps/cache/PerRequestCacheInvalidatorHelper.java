/*
 * Keeps at most one PerRequestCacheInvalidator registered with an event broker, which is either
 * passed in or fetched from the service manager. register wraps the timeout and caches in a new
 * invalidator, adds it as a listener and stores the cookie the broker returns; unregister removes
 * the listener through that cookie. Calling register again first drops the previous listener.
 */
package com.ibm.wps.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;

import java.util.Collection;
import java.util.EventListener;

public class PerRequestCacheInvalidatorHelper
{
    private static final String		COPYRIGHT	= "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    final EventBrokerService    broker;

    /**
     * Listener returned by the broker on the last register; null when none is registered, so a
     * second unregister does nothing.
     */
    EventListener               cookie = null;

    private final static Logger logger = LogManager.getLogManager().getLogger(PerRequestCacheInvalidatorHelper.class);

    public PerRequestCacheInvalidatorHelper(EventBrokerService aBroker)
    {
        super();
        broker = aBroker;
    }

    public PerRequestCacheInvalidatorHelper()
    {
        super();
        broker = (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
    }

    /**
     * Registers a new invalidator for the given caches, replacing any previously registered one.
     * 
     * @param nTimeout time in millis
     * @param caches collection of Cache objects
     * @return the listener registered at the event broker
     */
    public EventListener register(long nTimeout, Collection caches)
    {
    	if (logger.isLogging(112))
    		logger.entry(112, "register: ", ""+nTimeout, caches);

        // Removing the old listener first means only one invalidator is active, so the caches are
        // not cleared on two schedules.
        if (cookie != null)
            unregister();
        
        return cookie = broker.addListener(new PerRequestCacheInvalidator(nTimeout, caches));
    }

    public void unregister()
    {
        if (cookie != null)
        {
            broker.removeListener(cookie);
            cookie = null;
        }
    }

}
