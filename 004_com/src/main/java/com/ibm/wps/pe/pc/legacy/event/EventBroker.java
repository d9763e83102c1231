/*
 * Collects attribute events for portlet settings and for portlet application settings in two
 * class-wide queues, and later delivers them to the target portlets. Each prepare call turns a map
 * of setting names to Parameter values into one batch, with one event per entry, tagged with a
 * kind code and the target portlet definition. processSettingsEventLoop drains the
 * portlet-settings queue first and the application-settings queue second. Each batch is published
 * as thread attributes, and the portlet is invoked once for it through the EventEnvironment. Queue
 * access goes through synchronized static methods, and batches come out in the order they were
 * enqueued.
 */
package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.factory.event.EventObjectAccess;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.portlet.PortletException;

import org.apache.pluto.PortletContainerException;

/**
 * A class that is helpful to manage settings events firing. Consider using of
 * this class only to prepare the settings event firing and invoke
 * processing the attached settings events actually.
 */
public class EventBroker
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All "
                                                  + "Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
                                                  + "Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(EventBroker.class);

    private static final String COMPONENT_NAME = "portletcontainer";

    /**
     * queue for processing PortletSettings events
     */
    private static LinkedList portletSettingsQueue = new LinkedList();

    /**
     * queue for processing PortletApplicationSettings events
     */
    private static LinkedList portletAppSettingsQueue = new LinkedList();

    /**
     * Enqueues one batch with kind code 1 for the given definition. An empty map enqueues nothing,
     * and nothing is delivered until processSettingsEventLoop runs.
     */
    public static void preparePortletSettingsAdded(PortletDefinition portletDefinition, Map settingsHashMap)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"preparePortletSettingsAdded", new Object[] { portletDefinition, settingsHashMap});
        }
        enqueuePortletSettings(portletDefinition, 1, settingsHashMap);
        if (logger.isLogging(112))
        {
            logger.exit(112,"preparePortletSettingsAdded");
        }
    }

    /**
     * Same as the added variant but with kind code 2.
     */
    public static void preparePortletSettingsReplaced(PortletDefinition portletDefinition, Map settingsHashMap)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"preparePortletSettingsReplaced", new Object[] { portletDefinition, settingsHashMap});
        }
        enqueuePortletSettings(portletDefinition, 2, settingsHashMap);
        if (logger.isLogging(112))
        {
            logger.exit(112,"preparePortletSettingsReplaced");
        }
    }

    /**
     * Same as the added variant but with kind code 3.
     */
    public static void preparePortletSettingsRemoved(PortletDefinition portletDefinition, Map settingsHashMap)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"preparePortletSettingsRemoved", new Object[] { portletDefinition, settingsHashMap});
        }
        enqueuePortletSettings(portletDefinition, 3, settingsHashMap);
        if (logger.isLogging(112))
        {
            logger.exit(112,"preparePortletSettingsRemoved");
        }
    }

    /**
     * Same pattern as the portlet-settings variants, but it targets the application-settings
     * queue; this one uses kind code 1.
     */
    public static void preparePortletApplicationSettingsAdded(PortletDefinition portletDefinition,
            Map preferencesHashMap)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"preparePortletApplicationSettingsAdded", new Object[] {
                portletDefinition, preferencesHashMap});
        }
        enqueuePortletApplicationSettings(portletDefinition, 1, preferencesHashMap);
        if (logger.isLogging(112))
        {
            logger.exit(112,"preparePortletApplicationSettingsAdded");
        }
    }

    /**
     * Application-settings batch with kind code 2.
     */
    public static void preparePortletApplicationSettingsReplaced(PortletDefinition portletDefinition,
            Map preferencesHashMap)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"preparePortletApplicationSettingsReplaced", new Object[] {
                portletDefinition, preferencesHashMap});
        }
        enqueuePortletApplicationSettings(portletDefinition, 2, preferencesHashMap);
        if (logger.isLogging(112))
        {
            logger.exit(112,"preparePortletApplicationSettingsReplaced");
        }
    }

    /**
     * Application-settings batch with kind code 3.
     */
    public static void preparePortletApplicationSettingsRemoved(PortletDefinition portletDefinition,
            Map preferencesHashMap)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"preparePortletApplicationSettingsRemoved", new Object[] {
                portletDefinition, preferencesHashMap});
        }
        enqueuePortletApplicationSettings(portletDefinition, 3, preferencesHashMap);
        if (logger.isLogging(112))
        {
            logger.exit(112,"preparePortletApplicationSettingsRemoved");
        }
    }

    /**
     * Delivery order is fixed: every pending portlet-settings batch, including ones added by other
     * threads meanwhile, is handled before any application-settings batch. If the first loop
     * throws, the second is not reached. Batches not yet taken stay queued for the next call.
     */
    public static void processSettingsEventLoop(EventEnvironment evtEnv)
            throws PortletException, PortletContainerException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"processSettingsEventLoop", new Object[] {evtEnv});
        }

        processPortletSettingsEventLoop(evtEnv);

        processPortletApplicationSettingsEventLoop(evtEnv);

        if (logger.isLogging(112))
        {
            logger.exit(112,"processSettingsEventLoop");
        }
    }

    // -------============== Internals below ==============-------

    private static void enqueuePortletSettings(final PortletDefinition targetPortletDefinition, final int kindOfEvent,
            Map settingsHashMap)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"enqueuePortletSettings", targetPortletDefinition, new Integer(kindOfEvent));
        }

        // Batch for this one call. Every event in it gets the same definition and kind code, which
        // the processing loop relies on when it reads the target from the first event only.
        Vector events = new Vector();
        // first we build up list of settings events
        for (Iterator j = settingsHashMap.keySet().iterator(); j.hasNext();)
        {
            final String name = (String) j.next();

            // Each map value must be a Parameter, and its value becomes the value the event
            // carries. Example: a map with key "title" and a Parameter whose value is "News", with
            // kind 2, yields one event for name "title" and value "News". Event order within the
            // batch follows the map's key iteration order.
            Parameter param = (Parameter) settingsHashMap.get(name);
            final String newValue = param.getValue();

            // The factory result is cast to the implementation class because the processing loop
            // later reads getPortletDefinition from it.
            PortletSettingsAttributeEventImpl pSettingsAttributeEventImpl =
                (PortletSettingsAttributeEventImpl)EventObjectAccess.getPortletSettingsAttributeEvent(kindOfEvent,
                        targetPortletDefinition, name, newValue);
            
            if (logger.isLogging(112))
            {
                logger.text(112,"enqueuePortletSettings", "attach portlet settings event to settings event loop...");
            }

            events.add(pSettingsAttributeEventImpl);
        }

        // add settings events to the queue
        if (!events.isEmpty())
        {
            // Only non-empty batches are queued, so the processing loop can call firstElement on
            // any batch it takes.
            addPortletSettingsEvents(events);
        }

        if (logger.isLogging(112))
        {
            logger.exit(112,"enqueuePortletSettings", new Object[] {events});
        }
    }

    private static void enqueuePortletApplicationSettings(final PortletDefinition targetPortletDefinition,
            final int kindOfEvent, Map preferencesHashMap)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"enqueuePortletApplicationSettings", targetPortletDefinition, new Integer(
                kindOfEvent));
        }

        // Built the same way as the portlet-settings batch: one event per map entry, all with the
        // same definition and kind code.
        Vector events = new Vector();
        // first we build up list of settings events
        for (Iterator j = preferencesHashMap.keySet().iterator(); j.hasNext();)
        {
            final String name = (String) j.next();

            Parameter param = (Parameter) preferencesHashMap.get(name);
            final String newValue = param.getValue();

            // Cast to the implementation class so the application-settings loop can read
            // getPortletDefinition from it.
            PortletApplicationSettingsAttributeEventImpl pApplicationSettingsAttributeEventImpl =
                (PortletApplicationSettingsAttributeEventImpl) EventObjectAccess.getPortletApplicationSettingsAttributeEvent(kindOfEvent,
                        targetPortletDefinition, name, newValue);

            if (logger.isLogging(112))
            {
                logger.text(112,"enqueuePortletApplicationSettings",
                    "attach portlet application settings event to settings event loop...");
            }

            events.add(pApplicationSettingsAttributeEventImpl);
        }

        // add settings events to the queue
        if (!events.isEmpty())
        {
            // As with the portlet-settings queue, empty batches are never added.
            addPortletApplicationSettingsEvents(events);
        }

        if (logger.isLogging(112))
        {
            logger.exit(112,"enqueuePortletApplicationSettings", new Object[] {events});
        }
    }

    private static void processPortletSettingsEventLoop(EventEnvironment evtEnv)
            throws PortletException, PortletContainerException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"processPortletSettingsEventLoop", evtEnv);
        }

        // The loop runs until the queue is empty, so batches added before it finishes are handled
        // in the same call.
        while (!portletSettingsQueue.isEmpty())
        {
            // get all pending portlet settings events prepared for processing
            Vector events = getPortletSettingsEvents();
            // A null batch means the queue emptied between the isEmpty check and the synchronized
            // removal; the loop then re-checks and ends.
            if (events != null)
            {
                // all events of one batch target the same portlet definition
                PortletSettingsAttributeEventImpl firstEvent = (PortletSettingsAttributeEventImpl)events.firstElement();
                PortletDefinition targetPortletDefinition = firstEvent.getPortletDefinition();

                // A batch for an inactive definition has already been removed from the queue, so
                // it is dropped without invoking anything.
                if (targetPortletDefinition.isActive())
                {
                    if (logger.isLogging(112))
                    {
                        logger.text(112,"processPortletSettingsEventLoop", "sending all events to target portlet...", new Object[] { targetPortletDefinition, events});
                    }

                    // set batch of events as attribute while running this portlet
                    try
                    {
                        // The batch and the settings object for the target definition are placed
                        // on the current thread, so they are available while includePortlet runs.
                        // The include call itself only receives the phase code and the definition.
                        ThreadAttributesManager
                                .setAttribute("com.ibm.wps.portletcontainer.invoker.settings", events);
                        ThreadAttributesManager
                                .setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS", PortletObjectAccess.getPortletSettings(targetPortletDefinition));
                        evtEnv.includePortlet(206, targetPortletDefinition);
                    }
                    catch (PortletException ioE)
                    {
                        // A PortletException is logged with the target definition and rethrown
                        // unchanged. A PortletContainerException is not caught here and propagates
                        // without this message.
                        logger.message(100, "processPortletSettingsEventLoop",
                            PortletContainerMessages.PORTLET_COULD_NOT_SET_ATTRIBUTES_1,
                            new Object[] { targetPortletDefinition }, ioE);
                        throw ioE;
                    }
                    catch (IOException ioE)
                    {
                        logger.message(100, "processPortletSettingsEventLoop",
                            PortletContainerMessages.PORTLET_COULD_NOT_SET_ATTRIBUTES_1,
                            new Object[] { targetPortletDefinition }, ioE);
                        // An IOException is wrapped, so callers only see the two declared
                        // exception types.
                        throw new PortletException(ioE);
                    }
                    finally
                    {
                        // Runs whether the include succeeded or failed. Only the settings-object
                        // attribute is removed here; the batch attribute is replaced when the next
                        // batch is set.
                        ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS");
                    }
                }
            } // if any events available
        } // while events left to process

        if (logger.isLogging(112))
        {
            logger.exit(112,"processPortletSettingsEventLoop");
        }
    }

    /**
     * Same algorithm as processPortletSettingsEventLoop, applied to the application-settings queue
     * and invoked with phase code 208 instead of 206.
     */
    private static void processPortletApplicationSettingsEventLoop(EventEnvironment evtEnv)
            throws PortletException, PortletContainerException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112,"processPortletApplicationSettingsEventLoop", evtEnv);
        }

        while (!portletAppSettingsQueue.isEmpty())
        {
            // get all pending portlet application settings events prepared for processing
            Vector events = getPortletApplicationSettingsEvents();
            // Null means another caller emptied the queue after the isEmpty check; the while
            // condition then ends the loop.
            if (events != null)
            {
                // all events of one batch target the same portlet definition
                PortletApplicationSettingsAttributeEventImpl firstEvent = (PortletApplicationSettingsAttributeEventImpl) events.firstElement();
                PortletDefinition targetPortletDefinition = firstEvent.getPortletDefinition();

                // Batches for inactive definitions are discarded, having already been taken off
                // the queue.
                if (targetPortletDefinition.isActive())
                {
                    if (logger.isLogging(112))
                    {
                        logger.text(112,"processPortletApplicationSettingsEventLoop",
                            "sending all events to target portlet...", new Object[] {
                                targetPortletDefinition, events});
                    }

                    // set batch of events as attribute while running this portlet
                    try
                    {
                        ThreadAttributesManager
                                .setAttribute("com.ibm.wps.portletcontainer.invoker.settings", events);
                        ThreadAttributesManager
                                .setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS", PortletObjectAccess.getPortletSettings(targetPortletDefinition));
                        evtEnv.includePortlet(208, targetPortletDefinition);
                    }
                    catch (PortletException ioE)
                    {
                        logger.message(100, "processPortletApplicationSettingsEventLoop",
                            PortletContainerMessages.PORTLET_COULD_NOT_SET_ATTRIBUTES_1,
                            new Object[] { targetPortletDefinition }, ioE);
                        // Rethrown after logging, which stops the loop and leaves later batches
                        // queued.
                        throw ioE;
                    }
                    catch (IOException ioE)
                    {
                        logger.message(100, "processPortletApplicationSettingsEventLoop",
                            PortletContainerMessages.PORTLET_COULD_NOT_SET_ATTRIBUTES_1,
                            new Object[] { targetPortletDefinition }, ioE);
                        throw new PortletException(ioE);
                    }
                    finally
                    {
                        // Cleared on both success and failure, as in the portlet-settings loop.
                        ThreadAttributesManager.removeAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS");
                    }
                }
            } // if any events available
        } // while events left to process

        if (logger.isLogging(112))
        {
            logger.exit(112,"processPortletApplicationSettingsEventLoop");
        }
    }

    /**
     * Adds at the head while the getters remove from the tail, so the queue is first-in first-out.
     * Example: batches A then B give [B, A], and A is taken first. Synchronized on the class, so
     * it cannot interleave with the getters.
     */
    private static synchronized void addPortletSettingsEvents(Vector events)
    {
        boolean tracing = logger.isLogging(112);

        if (tracing)
        {
            logger.entry(112,"addPortletSettingsEvents", events);
        }

        portletSettingsQueue.addFirst(events);

        if (tracing)
        {
            logger.exit(112,"addPortletSettingsEvents");
        }
    }

    /**
     * Head insertion, as for the portlet-settings queue; it shares the same class lock as every
     * other synchronized method here.
     */
    private static synchronized void addPortletApplicationSettingsEvents(Vector events)
    {
        boolean tracing = logger.isLogging(112);

        if (tracing)
        {
            logger.entry(112,"addPortletApplicationSettingsEvents", events);
        }

        portletAppSettingsQueue.addFirst(events);

        if (tracing)
        {
            logger.exit(112,"addPortletApplicationSettingsEvents");
        }
    }

    /**
     * Takes the oldest batch from the portlet-settings queue, or returns null when none is left.
     */
    private static synchronized Vector getPortletSettingsEvents()
    {
        boolean tracing = logger.isLogging(112);
        if (tracing)
        {
            logger.entry(112,"getPortletSettingsEvents");
        }

        // check for available settings and return null if nothing found
        if (portletSettingsQueue.isEmpty())
        {
            return null;
        }

        Vector events = null;
        try
        {
            // removeLast yields the oldest batch because the add methods insert at the head.
            events = (Vector) portletSettingsQueue.removeLast();
        }
        catch (NoSuchElementException ex)
        {
            // If the list is empty here, the failure is logged and null is returned, which the
            // processing loop treats like an empty queue.
            logger.message(100, "getPortletSettingsEvents", PortletContainerMessages.UNABLE_TO_FIND_EVENT_0,
                ex);
            events = null;
        }

        if (tracing)
        {
            logger.exit(112,"getPortletSettingsEvents", new Object[] {events});
        }

        return events;
    }

    /**
     * Application-settings counterpart of getPortletSettingsEvents, with the same null-on-empty
     * result.
     */
    private static synchronized Vector getPortletApplicationSettingsEvents()
    {
        boolean tracing = logger.isLogging(112);
        if (tracing)
        {
            logger.entry(112,"getPortletApplicationSettingsEvents");
        }

        // check for available settings and return null if nothing found
        if (portletAppSettingsQueue.isEmpty())
        {
            return null;
        }

        Vector events = null;
        try
        {
            // Oldest batch first, matching the head insertion in
            // addPortletApplicationSettingsEvents.
            events = (Vector) portletAppSettingsQueue.removeLast();
        }
        catch (NoSuchElementException ex)
        {
            logger.message(100, "getPortletApplicationSettingsEvents",
                PortletContainerMessages.UNABLE_TO_FIND_EVENT_0, ex);
            events = null;
        }

        if (tracing)
        {
            logger.exit(112,"getPortletApplicationSettingsEvents", new Object[] {events});
        }

        return events;
    }

}
