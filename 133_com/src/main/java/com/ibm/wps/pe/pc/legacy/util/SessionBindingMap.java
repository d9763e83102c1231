package com.ibm.wps.pe.pc.legacy.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.pluto.PortletContainerServices;

/** A HttpSessionBindingListener map for general purpose use. Values in this map that are
 * themselves HttpSessionBindingListeners receive the valueBound() and valueUnbound() events when
 * this map is bound or unbound, respectively. Each notification is sent while the portlet
 * container named at construction is prepared.
 *
 * @see org.apache.pluto.PortletContainerServices#prepare
 * @see org.apache.pluto.PortletContainerServices#release */

public class SessionBindingMap extends HashMap implements HttpSessionBindingListener {
    
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** Logger (static). */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            SessionBindingMap.class);

    /* Variables */
    private HttpSession session;

    /**
     * Attribute name from the last valueBound event; reused for the events built for values added
     * or removed later.
     */
    private String sessionName;

    private String containerName;

    /** Create an empty Map. <code>containerName</code> is the name of the PortletContainer, used
     * for the calls to prepare.
     *
     * @param containerName name of the portlet container */

    public SessionBindingMap(String containerName) {

        this.containerName = containerName;
    }

    /** Add an object to this map. A listener value stored under a new key receives a valueBound
     * notification right away once this map is bound to a session.
     *
     * @param key the key
     * @param value the value
     * @return the previous value for the key, or null */

    public Object put(Object key, Object value) {

        if (logger.isLogging(112)) {

            logger.entry(112, "put", key, value);
        }

        // Only a key not yet present triggers valueBound, and it fires before the value is stored;
        // replacing the value of an existing key sends no notification.
        if ((!containsKey(key)) && value != null && value instanceof HttpSessionBindingListener
                && session != null) {

            // A null event makes the helper build one from the session and name saved by the last
            // valueBound call.
            mapValueBound(value, null);
        }

        if (logger.isLogging(112)) {

            logger.exit(112, "put");
        }

        return super.put(key, value);
    }

    /** Remove a specific object from the Map. A listener value receives a valueUnbound()
     * notification once this map is bound to a session.
     *
     * @param key the key
     * @return the removed value, or null */

    public Object remove(Object key) {

        if (logger.isLogging(112)) {

            logger.entry(112, "remove", key);
        }

        // The value is read before super.remove so the listener is notified while it is still in
        // the map.
        Object value = get(key);

        if (value != null && value instanceof HttpSessionBindingListener && session != null) {

            mapValueUnbound(value, null);
        }

        if (logger.isLogging(112)) {

            logger.exit(112, "remove");
        }

        return super.remove(key);
    }

    // This class is the SessionBindingListener

    /** Called when this object is bound (actually, an attribute named by this object is bound) to a
     * Session. Sends the valueBound() notification to all encapsulated listeners.
     *
     * @param event the binding event */

    public void valueBound(HttpSessionBindingEvent event) {

        if (logger.isLogging(112)) {

            logger.entry(112, "valueBound", event);
        }

        PortletContainerServices.prepare(containerName);

        // save the session reference for later use.

        session = event.getSession();
        sessionName = event.getName();

        // Iterate over the Map's keys to reach all of its contents.

        Iterator iter = super.keySet().iterator();

        while (iter.hasNext()) {
            // Keys are cast to String, so every key must be a String by the time this map is bound
            // or unbound.
            String key = (String) iter.next();
            Object value = super.get(key);

            // pass the same event on to each listener value.

            if (value instanceof HttpSessionBindingListener) {
                // mapValueBound prepares and releases the container again around each call, nested
                // inside the prepare made above.
                mapValueBound(value, event);
            }
        }

        // Pairs with the prepare call above; each prepare in this class is matched by one release.
        PortletContainerServices.release();

        if (logger.isLogging(112)) {

            logger.exit(112, "valueBound");
        }
    }

    /** Called when this object is being unbound (actually, an attribute named by this object is
     * unbound) from a Session. Sends the valueUnbound() notification to all encapsulated objects
     * that are listeners, while the portlet container is prepared.
     *
     * @param event the unbinding event */

    public void valueUnbound(HttpSessionBindingEvent event) {

        if (logger.isLogging(112)) {

            logger.entry(112, "valueUnbound", event);
        }

        PortletContainerServices.prepare(containerName);

        // Iterate over the Map's keys to reach all of its contents.

        Iterator iter = super.keySet().iterator();

        while (iter.hasNext()) {

            String key = (String) iter.next();
            Object value = super.get(key);

            // pass the same event on to each listener value.

            if (value instanceof HttpSessionBindingListener) {
                mapValueUnbound(value, event);
            }
        }

        PortletContainerServices.release();

        if (logger.isLogging(112)) {

            logger.exit(112, "valueUnbound");
        }
    }

    /** Perform the valueBound handoff. If the passed in reference is null, create a new
     * HttpSessionBindingEvent.
     *
     * @param obj the listener to notify
     * @param event the event to send, or null */

    private void mapValueBound(Object obj, HttpSessionBindingEvent event) {

        // Prepared around each single notification so a listener reached from put or remove also
        // runs with the container prepared.
        PortletContainerServices.prepare(containerName);

        if (event == null) {

            event = new HttpSessionBindingEvent(session, sessionName);

        }
        ((HttpSessionBindingListener) obj).valueBound(event); // send the event.

        PortletContainerServices.release();

    }

    /** Perform the valueUnbound handoff. If the passed in reference is null, create a new
     * HttpSessionBindingEvent.
     *
     * @param obj the listener to notify
     * @param event the event to send, or null */

    private void mapValueUnbound(Object obj, HttpSessionBindingEvent event) {

        PortletContainerServices.prepare(containerName);

        if (event == null) {

            event = new HttpSessionBindingEvent(session, sessionName);
        }

        ((HttpSessionBindingListener) obj).valueUnbound(event); // send the event.

        PortletContainerServices.release();

    }

}
