package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.factory.event.EventObjectAccess;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.pluto.PortletContainerException;

/**
 * <p>
 * This is the broker for all event handling.
 */
public class EventBroker {

    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
            + " (C) Copyright IBM Corp. 2001, 2012"
            + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
            + " with IBM Corp.";

    /** The wrapped logger for this class */
    private static final Logger logger = LogManager.getLogManager().getLogger(EventBroker.class);

    /** The component name for tracing */
    private static final String COMPONENT_NAME = "portletcontainer";

    /**
     * The event queue for portlet settings events.
     */
    private static LinkedList portletSettingsQueue = new LinkedList();

    /**
     * The event queue for portlet application settings events.
     */
    private static LinkedList portletAppSettingsQueue = new LinkedList();

    /**
     * Prepare firing of portlet settings added events for one portlet window.
     *
     * @param portletDefinition
     *            The portlet definitions for which the event has to be fired.
     * @param settings
     *            The settings added, must be stored in the portletdefinition.
     */
    public static void preparePortletSettingsAdded(PortletDefinition portletDefinition, Map settings) {
        if (logger.isLogging(112)) {
            logger.entry(112, "preparePortletSettingsAdded", new Object[] { portletDefinition, settings });
        }

        // Type 1 is passed for added. The replaced and removed variants pass 2 and 3 to the same
        // queue.
        enqueuePortletSettings(portletDefinition, 1, settings);

        if (logger.isLogging(112)) {
            logger.exit(112, "preparePortletSettingsAdded");
        }
    }

    /**
     * Prepare firing of portlet settings replaced events for one portlet window.
     *
     * @param portletDefinition
     *            The portlet definition for which the event has to be fired.
     * @param settings
     *            The settings replaced, must be stored in the portletdefinition.
     */
    public static void preparePortletSettingsReplaced(PortletDefinition portletDefinition, Map settings) {

        if (logger.isLogging(112)) {
            logger.entry(112, "preparePortletSettingsReplaced", new Object[] { portletDefinition, settings });
        }

        enqueuePortletSettings(portletDefinition, 2, settings);

        if (logger.isLogging(112)) {
            logger.exit(112, "preparePortletSettingsReplaced");
        }
    }

    /**
     * Prepare firing of portlet settings removed events for one portlet window.
     *
     * @param portletDefinition
     *            The portlet definition for which the event has to be fired.
     * @param settings
     *            The settings removed, must be removed in the portletdefinition.
     */
    public static void preparePortletSettingsRemoved(PortletDefinition portletDefinition, Map settings) {

        if (logger.isLogging(112)) {
            logger.entry(112, "preparePortletSettingsRemoved", new Object[] { portletDefinition, settings });
        }

        enqueuePortletSettings(portletDefinition, 3, settings);

        if (logger.isLogging(112)) {
            logger.exit(112, "preparePortletSettingsRemoved");
        }
    }

    /**
     * Queue firing of portlet application settings added event fore the given
     * portlet definition.
     *
     * @param portletDefinition
     *            The portlet definition for which the event has to be fired.
     * @param settings
     *            The settings of the portlet application that have been added.
     */
    public static void preparePortletApplicationSettingsAdded(PortletDefinition portletDefinition, Map settings) {

        if (logger.isLogging(112)) {
            logger.entry(112, "preparePortletApplicationSettingsAdded", new Object[] { portletDefinition, settings });
        }

        // Uses the same type codes as the portlet settings variants, but on the application
        // settings queue. That queue is delivered after the portlet settings queue.
        enqueuePortletApplicationSettings(portletDefinition, 1, settings);

        if (logger.isLogging(112)) {
            logger.exit(112, "preparePortletApplicationSettingsAdded");
        }
    }

    /**
     * Prepare firing of portlet application settings replaced event fore the
     * given portlet definition.
     *
     * @param portletDefinition
     *            The portlet definition for which the event has to be fired.
     * @param settings
     *            The settings of the portlet application that have been replaced.
     */
    public static void preparePortletApplicationSettingsReplaced(PortletDefinition portletDefinition, Map settings) {

        if (logger.isLogging(112)) {
            logger.entry(112, "preparePortletApplicationSettingsReplaced", new Object[] { portletDefinition, settings });
        }

        enqueuePortletApplicationSettings(portletDefinition, 2, settings);

        if (logger.isLogging(112)) {
            logger.exit(112, "preparePortletApplicationSettingsReplaced");
        }
    }

    /**
     * Prepare firing of portlet application settings removed event for the
     * given portlet definition.
     *
     * @param portletDefinition
     *            The portlet definition for which the event has to be fired.
     * @param settings
     *            The settings of the portlet application that have been removed.
     */
    public static void preparePortletApplicationSettingsRemoved(PortletDefinition portletDefinition, Map settings) {

        if (logger.isLogging(112)) {
            logger.entry(112, "preparePortletApplicationSettingsRemoved", new Object[] { portletDefinition, settings });
        }

        enqueuePortletApplicationSettings(portletDefinition, 3, settings);

        if (logger.isLogging(112)) {
            logger.exit(112, "preparePortletApplicationSettingsRemoved");
        }
    }

    /**
     * Process the settings event loop.
     * <p>
     *
     * @param env
     *            The environment for event processing.
     * @exception PortletException
     *                If a portlet throws a portlet exception.
     * @exception PortletContainerException
     *                If the portlet container cannot process the event.
     */
    public static void processSettingsEventLoop(EventEnvironment env) throws PortletException, PortletContainerException {
        if (logger.isLogging(112)) {
            logger.entry(112, "processSettingsEventLoop", new Object[] { env });
        }

        // Touching comes first so that the application definitions of non-standard portlets on the
        // page are loaded before any settings event is delivered.
        touchAllPortlets(env.getPortletsOnPage());
        // Every portlet settings batch is delivered before any application settings batch,
        // including batches queued while these are delivered. If this throws, the application
        // settings loop does not run and its batches stay queued.
        processPortletSettingsEventLoop(env);
        processPortletApplicationSettingsEventLoop(env);

        if (logger.isLogging(112)) {
            logger.exit(112, "processSettingsEventLoop");
        }
    }

    /**
     * Iterates over all portlets and touches the portlet application definition
     * of each non-standard portlet to ensure that its entries are initialized
     * and up-to-date.
     * @param portletWindows The portlet windows on the page.
     */
    private static void touchAllPortlets(final Collection portletWindows) {
        // Goes through the whole collection. A failure for one window is only traced, so the other
        // windows are still touched. This covers any Throwable, including a null definition.
        for (Iterator it = portletWindows.iterator(); it.hasNext();) {
            final PortletWindow current = (PortletWindow) it.next();
            try {
                final PortletDefinition definition = current.getPortletDefinition();
                if (!definition.isStandard()) {
                    // The result is discarded; the call is made only for the loading described
                    // above.
                    definition.getPortletApplicationDefinition();
                }
            } catch (Throwable e) {
                // not reported as an error, only traced
                if (logger.isLogging(112)) {
                    logger.text(112, "touchAllPortlets", "exception for " + current, e);
                }
            }
        }
    }

    /**
     * Queue portlet settings event.
     * <p>
     * Queue the events and send them to the target portlet after the
     * original request is finished <br>
     * Each time, one piece is taken from the queue and send to the
     * portlet.
     */
    private static void enqueuePortletSettings(PortletDefinition portletDefinition, int type, Map settings) {
        if (logger.isLogging(112)) {
            logger.entry(112, "enqueuePortletSettings", portletDefinition, new Integer(type));
        }
        String key = null;
        PortletSettingsAttributeEventImpl psae = null;
        Vector events = new Vector();
        // Creates one event per key, all with the same type and definition. Keys must be Strings
        // and values Parameters, or a ClassCastException is thrown. A null value throws
        // NullPointerException. Either way nothing from this map is queued.
        for (Iterator it = settings.keySet().iterator(); it.hasNext();) {
            key = (String) it.next();
            psae = (PortletSettingsAttributeEventImpl) EventObjectAccess.getPortletSettingsAttributeEvent(type, portletDefinition, key, ((Parameter) settings.get(key)).getValue());
            if (logger.isLogging(112)) {
                logger.text(112, "enqueuePortletSettings", "attach portlet settings event to settings event loop...");
            }
            events.add(psae);
        }
        // An empty map queues nothing, so the processing loop never receives an empty batch.
        if (!events.isEmpty()) {
            addPortletSettingsEvents(events);
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "enqueuePortletSettings", new Object[] { events });
        }
    }

    /**
     * Queue portlet application settings event.
     * <p>
     * Queue the events and send them to the target portlet after the
     * original request is finished <br>
     * Each time, one piece is taken from the queue and send to the
     * portlet.
     */
    private static void enqueuePortletApplicationSettings(PortletDefinition portletDefinition, int type, Map settings) {

        if (logger.isLogging(112)) {
            logger.entry(112, "enqueuePortletApplicationSettings", portletDefinition, new Integer(type));
        }

        String key = null;
        PortletApplicationSettingsAttributeEventImpl psae;
        Vector events = new Vector();
        for (Iterator it = settings.keySet().iterator(); it.hasNext();) {
            key = (String) it.next();
            // Same per-key rules as in enqueuePortletSettings.
            psae = (PortletApplicationSettingsAttributeEventImpl) EventObjectAccess.getPortletApplicationSettingsAttributeEvent(type, portletDefinition, key, ((Parameter) settings.get(key)).getValue());
            if (logger.isLogging(112)) {
                logger.text(112, "enqueuePortletApplicationSettings", "attach portlet application settings event to settings event loop...");
            }
            events.add(psae);
        }
        if (!events.isEmpty()) {
            addPortletApplicationSettingsEvents(events);
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "enqueuePortletApplicationSettings", new Object[] { events });
        }
    }

    /**
     * Process all queued portlet settings events.
     *
     * @param env
     *            The environment for event processing.
     * @exception PortletException
     *                If an exception occurs during the servlet handling.
     * @exception PortletContainerException
     *                If an exception occurs within the container itself.
     */
    private static void processPortletSettingsEventLoop(EventEnvironment env) throws PortletException, PortletContainerException {
        if (logger.isLogging(112)) {
            logger.entry(112, "processPortletSettingsEventLoop", env);
        }

        PortletDefinition targetPortletDefinition = null;
        Vector portletSettingsEvents;
        PortletSettingsAttributeEventImpl psae = null;

        Object potentialOldInvokerSettings;
        Object potentialOldPortletSettings;

        // Runs until the shared queue is empty, so batches queued by a portlet while it handles an
        // event are delivered in this same loop. If includePortlet throws, the loop ends and the
        // remaining batches stay queued for the next call.
        while (!portletSettingsQueue.isEmpty()) {
            portletSettingsEvents = getPortletSettingsEvents();
            // Null when another thread drained the queue between the isEmpty check, which is
            // outside the lock, and the synchronized removal.
            if (portletSettingsEvents != null) {
                // Each batch comes from one enqueue call, so every event in it carries the same
                // definition and the first one names the target. Batches are never empty, so
                // firstElement cannot throw NoSuchElementException here.
                psae = (PortletSettingsAttributeEventImpl) portletSettingsEvents.firstElement();
                targetPortletDefinition = psae.getPortletDefinition();
                // A batch for an inactive portlet is dropped: it has already left the queue and is
                // not put back.
                if (targetPortletDefinition.isActive()) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "processPortletSettingsEventLoop", "sending all events to target portlet...", new Object[] { targetPortletDefinition, portletSettingsEvents });
                    }

                    // The current values are saved before they are overwritten so the finally
                    // block can restore them. Otherwise an enclosing invocation on the same thread
                    // would afterwards see this batch and these settings.
                    potentialOldInvokerSettings = ThreadAttributesManager.getAttribute("com.ibm.wps.portletcontainer.invoker.settings");
                    ThreadAttributesManager.setAttribute("com.ibm.wps.portletcontainer.invoker.settings", portletSettingsEvents);
                    potentialOldPortletSettings = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS");
                    ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS", PortletObjectAccess.getPortletSettings(targetPortletDefinition));

                    try {
                        env.includePortlet(206, targetPortletDefinition);
                    } catch (IOException e) {
                        // includePortlet declares IOException but this method does not, so it is
                        // wrapped.
                        throw new PortletException(e);
                    } finally {
                        // Restored even when the include throws, in the reverse order of setting.
                        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS", potentialOldPortletSettings);
                        ThreadAttributesManager.setAttribute("com.ibm.wps.portletcontainer.invoker.settings", potentialOldInvokerSettings);
                    }
                } // if active
            } // if event found
        } // while

        if (logger.isLogging(112)) {
            logger.exit(112, "processPortletSettingsEventLoop");
        }
    }

    /**
     * Process all queued portlet application settings events.
     *
     * @param env
     *            The environment for event processing.
     * @exception PortletException
     *                If an exception occurs during the servlet handling.
     * @exception PortletContainerException
     *                If an exception occurs within the container itself.
     */
    private static void processPortletApplicationSettingsEventLoop(EventEnvironment env) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "processPortletApplicationSettingsEventLoop", env);
        }

        PortletDefinition targetPortletDefinition = null;
        Vector portletApplicationSettingsEvents;
        PortletApplicationSettingsAttributeEventImpl psae = null;

        Object potentialOldInvokerSettings;
        Object potentialOldPortletSettings;
        PortletSettings portalSettings;

        // Same draining rules as the portlet settings loop: it runs until the queue is empty, and
        // remaining batches stay queued when an include throws.
        while (!portletAppSettingsQueue.isEmpty()) {
            portletApplicationSettingsEvents = getPortletApplicationSettingsEvents();
            // Null when another thread emptied the queue after the isEmpty check.
            if (portletApplicationSettingsEvents != null) {
                psae = (PortletApplicationSettingsAttributeEventImpl) portletApplicationSettingsEvents.firstElement();
                targetPortletDefinition = psae.getPortletDefinition();

                // Batches for inactive portlets are dropped without delivery.
                if (targetPortletDefinition.isActive()) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "processPortletApplicationSettingsEventLoop", "sending all events to target portlet...", new Object[] { targetPortletDefinition, portletApplicationSettingsEvents });
                    }

                    // Fetched once and used both for the null test and as the thread attribute
                    // value.
                    portalSettings = PortletObjectAccess.getPortletSettings(targetPortletDefinition);

                    // With no PortletSettings the batch is only traced and dropped.
                    if (portalSettings != null) {
                        potentialOldInvokerSettings = ThreadAttributesManager.getAttribute("com.ibm.wps.portletcontainer.invoker.settings");

                        ThreadAttributesManager.setAttribute("com.ibm.wps.portletcontainer.invoker.settings", portletApplicationSettingsEvents);
                        potentialOldPortletSettings = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS");
                        ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS", portalSettings);
                        try {
                            env.includePortlet(208, targetPortletDefinition);
                        } catch (IOException e) {
                            // Wrapped because this method does not declare IOException.
                            throw new PortletException(e);
                        } finally {

                            // Restored even when the include throws, so callers on this thread see
                            // their own values again.
                            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS", potentialOldPortletSettings);
                            ThreadAttributesManager.setAttribute("com.ibm.wps.portletcontainer.invoker.settings", potentialOldInvokerSettings);
                        }
                    } else {
                        if (logger.isLogging(112)) {
                            logger.text(112, "processPortletApplicationSettingsEventLoop", "Porlet already deleted");
                        }
                    }

                } // if active
            } // if event found
        } // while

        if (logger.isLogging(112)) {
            logger.exit(112, "processPortletApplicationSettingsEventLoop");
        }
    }

    /**
     * Queue a vector of portlet settings events.
     * <p>
     * Add a vector of portlet settings events to the EventQueue.
     * <p>
     *
     * @param portletSettingsEvents
     *            The Vector of portlet settings events.
     */
    private static synchronized void addPortletSettingsEvents(Vector portletSettingsEvents) {
        boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "addPortletSettingsEvents", portletSettingsEvents);
        }
        // Batches go in at the front and are taken from the back, so they are delivered oldest
        // first. The queue is static and shared by every request on every thread, which is why
        // adding and removing are synchronized on the class.
        portletSettingsQueue.addFirst(portletSettingsEvents);
        if (tracing) {
            logger.exit(112, "addPortletSettingsEvents");
        }
    }

    /**
     * Queue a vector of portlet application settings events.
     * <p>
     * Add a vector of portlet application settings events to the EventQueue.
     * <p>
     *
     * @param portletApplicationSettingsEvents
     *            The Vector of portlet application settings events.
     */
    private static synchronized void addPortletApplicationSettingsEvents(Vector portletApplicationSettingsEvents) {
        boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "addPortletApplicationSettingsEvents", portletApplicationSettingsEvents);
        }
        // Front in, back out: the oldest batch is delivered first, as for portlet settings.
        portletAppSettingsQueue.addFirst(portletApplicationSettingsEvents);
        if (tracing) {
            logger.exit(112, "addPortletApplicationSettingsEvents");
        }
    }

    /**
     * Get portlet settings events from the queue.
     * <p>
     * Note: Must be synchronized or containing a synchronized block.
     * </p>
     * <p>
     * These vectors contain events asking for all changes, that the target
     * portlet window needs to be informed about.
     * </p>
     *
     * @return the portlet settings event vector
     */
    private static synchronized Vector getPortletSettingsEvents() {
        boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "getPortletSettingsEvents");
        }

        // Checked again inside the lock because the caller's isEmpty test runs outside it.
        if (portletSettingsQueue.isEmpty()) {
            return null;
        }

        // Removes the oldest batch.
        Vector portletSettingsEvents = (Vector) portletSettingsQueue.removeLast();

        if (tracing) {
            logger.exit(112, "getPortletSettingsEvents", new Object[] { portletSettingsEvents });
        }
        return portletSettingsEvents;
    }

    /**
     * Get portlet application settings events from the queue.
     * <p>
     * Note: Must be synchronized or containing a synchronized block.
     * </p>
     * <p>
     * These vectors contain events asking for all changes, that the target
     * portlet window needs to be informed about.
     * </p>
     *
     * @return the portlet application settings event vector
     */
    private static synchronized Vector getPortletApplicationSettingsEvents() {
        boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "getPortletApplicationSettingsEvents");
        }
        // Checked again inside the lock because the caller's isEmpty test runs outside it.
        if (portletAppSettingsQueue.isEmpty()) {
            return null;
        }

        Vector portletApplicationSettingsEvents = (Vector) portletAppSettingsQueue.removeLast();
        if (tracing) {
            logger.exit(112, "getPortletApplicationSettingsEvents", new Object[] { portletApplicationSettingsEvents });
        }
        return portletApplicationSettingsEvents;
    }

}
