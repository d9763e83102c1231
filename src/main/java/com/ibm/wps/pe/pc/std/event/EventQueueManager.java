package com.ibm.wps.pe.pc.std.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.EventResultImpl;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.util.AttributeManager;
import com.ibm.wps.services.config.Config;

import java.util.LinkedList;
import java.util.NoSuchElementException;

import javax.servlet.ServletRequest;

/**
 * EventQueueManager.java
 * Event queue manager class
 *
 */
public class EventQueueManager
{
   // Purpose:  The object managing the event queue
    
    private final static String COPYRIGHT = 
          "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    private final static Logger logger = LogManager.getLogManager().getLogger( EventQueueManager.class );
    
    /** The maximum number of processed events during one request */
    private static int maxProcessedEvents = Config.getParameters().
            getInteger("portletcontainer.MaxProcessedEvents", 1000);
    
    /** The scope used for keeping the queue */
    private static final String REQUEST_QUEUE = 
         "com.ibm.wps.pe.pc.std.event_queue";
    
    /**
     * Adds an event to the end of the queue
     * @param request the servlet request holding the queue
     * @param event the event to add
     */
    public static void addEvent( ServletRequest request, ActionEvent event )
    {
        boolean isLogging = logger.isLogging( 112 );      
        if ( isLogging )
        {
            logger.entry( 112, "addEvent", request, event );
        }
        
        // New events go to the head of the list, and getEvent takes from the tail. Events
        // therefore run in the order they were added.
        LinkedList queue = getEventQueue( request );
        // append to the tail of the queue
        queue.addFirst( event );
        
        if ( isLogging )
        {
            logger.text( 112, "addEvent", "new queue is " + queue );
        }
        if ( isLogging )
        {
            logger.exit( 112, "addEvent" );
        }
    }
    
    /**
     * Process the event loop emptying the queue
     * @param env the environment providing the necessary data
     * @param result the result instance to update with results
     */
    public static void processEventLoop( EventEnvironment env, EventResultImpl result )
    {
        boolean isLogging = logger.isLogging( 112 );      
        if ( isLogging )
        {
            logger.entry( 112, "processEventLoop", env );
        }
        ServletRequest request = env.getServletRequest();
        
        int processed = 0;
        LinkedList queue = getEventQueue( request );
        // Actions run inside this loop can add events to the same request's queue. Those events
        // are processed in this same loop.
        while ( !queue.isEmpty() )
        {
            ActionEvent event = getEvent( queue, request );
            if ( isLogging )
            {
                logger.text( 112, "processEventLoop", "removed next event, remainig queue: " + queue );
                logger.text( 112, "processEventLoop", "processing event: " + event );
            }

            try
            {
                // Throwable is caught so that one failing event does not stop the others. The
                // failure is recorded in the result under the event's window.
                event.execute( env );
            }
            catch( Throwable t )
            {
                logger.message( 100, "processEventLoop", PortletContainerMessages.ERROR_IN_ACTION_0, t );
                result.addException( (com.ibm.wps.pe.om.window.PortletWindow) event.getPortletWindow(), t );
            }
            processed++;
            
            if ( isLogging )
            {
                logger.text( 112, "processEventLoop", "number of processed events: " + processed );
            }

            // The counter is checked after it is incremented. With the default limit of 1000, the
            // 1001st event still runs, and then every remaining event is dropped.
            if ( processed > maxProcessedEvents )
            {
                logger.message( 100, "processEventLoop", PortletContainerMessages.UNABLE_TO_FINISH_EVENT_EXECUTION_0 );
                // ignore all enqueued events to avoid endless loops
                queue.clear();
                break;
            }
        }
        if ( isLogging )
        {
            logger.exit( 112, "processEventLoop" );
        }
    }

    /**
     * Retrieves the next event from the queue
     * @param queue the queue
     * @param request the servlet request
     * @return the next event of the queue or null if the queue is empty
     */
    private static ActionEvent getEvent(LinkedList queue, ServletRequest request)
    {
        // remove the event from the queue
        ActionEvent event = null;
        try
        {
            // removeLast throws NoSuchElementException on an empty queue. That exception is logged
            // here and null is returned.
            event = (ActionEvent) queue.removeLast();
        }
        catch ( NoSuchElementException ex )
        {
            logger.message( 100, "getEvent", PortletContainerMessages.UNABLE_TO_FIND_EVENT_0, ex );
        }
        return event;
    }

    /**
     * Retrieves (or creates and stores) the event queue for the given request
     * @param request the servlet request holding the queue
     * @return the event queue
     */
    private static LinkedList getEventQueue( ServletRequest request )
    {
        // There is one queue per request, created on first use and kept as a container-local
        // attribute of that request.
        LinkedList queue = (LinkedList) AttributeManager.getContainerLocalAttribute( request, REQUEST_QUEUE );
        if ( queue == null )
        {
            queue = new LinkedList();
            AttributeManager.setContainerLocalAttribute( request, REQUEST_QUEUE, queue );
        }
        return queue;
    }
}
