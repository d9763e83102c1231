package com.ibm.wps.services.events;

import com.ibm.cei.GenericListener;
import com.ibm.portal.Disposable;
import com.ibm.portal.IterableListModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.utils.collections.Collections;

import java.util.Collection;
import java.util.EventListener;
import java.util.Iterator;
import java.util.Map;

/**
 * An EventManager instance registers the event handlers of a provider with the
 * event broker and removes them again on dispose.
 *
 */
public class EventManager implements Disposable, IterableListModel<EventListener>
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.";

    /**
     * The logging level constant used in this class.
     */
    protected static final int LOG_LEVEL = 111;


    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(EventManager.class);

    /**
     * One broker handle per provider entry, in iteration order; dispose passes these handles back
     * to the broker.
     */
    private Collection<EventListener> cookies;
    private final EventBrokerService evtSvc;

    /**
    * A constructor that uses the default event broker from the service manager.
    *
    * @param  aProvider     an event handler provider
    */
    public EventManager(EventListenerProvider aProvider) {
        // Uses the EventBrokerService registered with the ServiceManager.
        this(aProvider, (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true));
    }

    /**
    * A constructor that accepts an event handler provider and an event broker.
    *
    * @param  aProvider     an event handler provider
    * @param  aService      the event broker service
    */
    public EventManager(EventListenerProvider aProvider, EventBrokerService aService) {
        // Checked only with assertions enabled; a null provider otherwise fails at
        // getEventListeners().
        assert aProvider != null;
        assert aService != null;

        // The level is read once, so a change during construction does not affect this call's
        // logging.
        boolean logLevel = LOGGER.isLogging(LOG_LEVEL);
        if (logLevel) { LOGGER.entry(LOG_LEVEL, "EventManager(aProvider, aService)", new Object [] { aProvider, aService }); }

        this.evtSvc = aService;

        this.cookies = Collections.newList();

        // Keys must be Class[] interface arrays and values GenericListener targets, or the casts
        // throw ClassCastException.
        for (Iterator i = aProvider.getEventListeners().entrySet().iterator(); i.hasNext();) {
            Map.Entry entry= (Map.Entry) i.next();
            Class[] clss = (Class[]) entry.getKey();
            GenericListener tgt = (GenericListener) entry.getValue();

            // Each entry is registered separately with the broker.
            EventListener hndlr =  EventManager.this.evtSvc.addListener(clss, tgt);
            this.cookies.add(hndlr);

            if (logLevel) LOGGER.text(LOG_LEVEL, "EventManager(aProvider, aService)", "Event handler for interfaces  [{0}] is [{1}].", new Object [] { clss, tgt });
        }

        if (logLevel) LOGGER.exit(LOG_LEVEL, "EventManager(aProvider, aService)");
    }

    /**
    * @see com.ibm.portal.Disposable#dispose()
    */
    public void dispose() {
        // cookies is not cleared, so iterator() still returns the handles after dispose.
        for (EventListener cookie : this.cookies) {
            this.evtSvc.removeListener(cookie);
        }
    }

    /**
    * @see com.ibm.portal.IterableListModel#iterator()
    */
    public Iterator<EventListener> iterator() {
        return this.cookies.iterator();
    }



}
