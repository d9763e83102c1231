package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.EventResultImpl;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.LegacyPortletExceptionWrapper;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.util.AttributeManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.IntFactory;

import java.util.LinkedList;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * <p>
 * Manager for handling events.
 */
public class EventQueueManager {

    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16,"
            + " (C) Copyright IBM Corp. 2001, 2012"
            + " - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
            + " with IBM Corp.";

    /** The wrapped logger for this class */
    private static final Logger logger = LogManager.getLogManager().getLogger(EventQueueManager.class);
    
    /**
     * Read once when the class is initialized. The default of 1000 caps the events handled by one
     * processEventLoop call.
     */
    private static int maxProcessedEvents = Config.getParameters().getInteger("portletcontainer.MaxProcessedEvents", 1000);

    /**
     * The attribute name for the event queue object. <p/>
     */
    private final static String REQUEST_QUEUE = "com.ibm.wps.pe.pc.legacy.event_queue";

    /**
     * Queue the given portlet event in the request scope. <p/>
     */
    public static void addEvent(ServletRequest req, EventImpl event) {
        final boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "addEvent", req, event);
        }

        // New events go to the front and getEvent takes from the back, so events are processed in
        // arrival order. This includes events added while the loop runs.
        LinkedList q = getEventQueue(req);
        q.addFirst(event);

        if (tracing) {
            logger.text(112, "addEvent", "new queue is " + q);
        }
        if (tracing) {
            logger.exit(112, "addEvent");
        }
    }

    /**
     * Process all queued events.
     *
     * @param req The request.
     * @param env The environment for event processing.
     * @param eventResult The result of portlet event processing, which
     *        collects the exceptions thrown by the portlets.
     */
    public static void processEventLoop(HttpServletRequest req, EventEnvironment env, EventResultImpl eventResult) {

        final boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "processEventLoop", req, env);
        }

        // reset the counter for processed events
        EventQueueManager.setEventCount(req, 0);
        // The queue is a request attribute created on first use, so each request processes only
        // its own events.
        LinkedList q = getEventQueue(req);
                
        while (!q.isEmpty()) {
            EventImpl e = getEvent(q, req);
            if (tracing) {
                logger.text(112, "processEventLoop", "removed next event, remainig queue: " + q);
                logger.text(112, "processEventLoop", "processing event: " + e);
            }

            try {
                e.prepare(env);
            } catch (Throwable ex) { // include errors
                logger.message(100, "processEventLoop", PortletContainerMessages.ERROR_DURING_EVENT_PROCESSING_0, ex);

                // try to get the request from the event
                PortletRequest oppReq = e.getRequest();
                // if a request is received, push an exception to the result
                if (oppReq != null) {
                    PortletWindow oppWindow = PortletUtils.getInternalRequest(oppReq).getPortletWindow();

                    // report the wrapped cause of legacy portlet exceptions
                    if (ex instanceof LegacyPortletExceptionWrapper) {
                        // A LegacyPortletExceptionWrapper is reported as its cause.
                        Throwable throwable = ex.getCause();
                        ex = throwable;
                    }
                    eventResult.addException(oppWindow, ex);
                }
            }
            
            // Failed events count too. With the default limit of 1000 the 1001st event still runs;
            // then the count reaches 1001, the rest of the queue is discarded and the loop stops.
            int eventCount = EventQueueManager.getEventCount(req) + 1;
            if (tracing) {
                logger.text(112, "processEventLoop", "number of processed events: " + eventCount);
            }
            
            if (eventCount > maxProcessedEvents) {
                logger.message(100, "processEventLoop", PortletContainerMessages.UNABLE_TO_FINISH_EVENT_EXECUTION_0);
                q.clear();
                break;
            }
            
            EventQueueManager.setEventCount(req, eventCount);
        } // while

        if (tracing) {
            logger.exit(112, "processEventLoop");
        }
    }

    /**
     * Get the first event and remove it from the queue. Used when 
     * processing the queue from top to bottom, as new events are added as first elements. <p/>
     */
    private static EventImpl getEvent(LinkedList q, ServletRequest req) {
        // Takes the oldest event, since addEvent inserts at the front.
        return (EventImpl) q.removeLast();
    }

    /**
     * Get the event queue. <p/>
     */
    private static LinkedList getEventQueue(ServletRequest req) {
        LinkedList q = (LinkedList) AttributeManager.getContainerLocalAttribute(req, REQUEST_QUEUE);
        if (q == null) {
            q = new LinkedList();
            AttributeManager.setContainerLocalAttribute(req, REQUEST_QUEUE, q);
        }
        return q;
    }

    /**
     * Unboxes the request attribute, so it must already be set. processEventLoop resets it to 0
     * before the loop for that reason.
     */
    private static int getEventCount(ServletRequest req) {
        return ((Integer) req.getAttribute("PC_EventCount")).intValue(); 
    }
    
    private static void setEventCount(ServletRequest req, int eventCount) {
        req.setAttribute("PC_EventCount", IntFactory.SINGLETON.get(eventCount));
    }
}
