/*
 * Keeps a per-request queue of QueuedEvent objects in a request attribute and runs them against a
 * WaspcContext. addEvent inserts at the head and processEventLoop takes from the tail, so events
 * run first in, first out. Any event added to the same request while the loop runs extends that
 * loop, since both methods fetch the list from the same attribute. A failing event is logged and
 * recorded in the result instead of stopping the loop, and a configurable limit caps how many
 * events one loop runs.
 */
package com.ibm.wps.pe.pc.waspc.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.EventResultImpl;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.waspc.core.impl.WaspcContext;

import java.util.LinkedList;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Standard event queue manger
 * 
 *
 */
public class EventQueueManager
{

	/** COPYRIGHT notice */
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

		/** The Logger for this class. */
	private static final Logger logger = LogManager.getLogManager().getLogger(EventQueueManager.class);

	/** Prefix of the request attribute containing the event queue */
	private static final String REQUEST_QUEUE_PREFIX = "com.ibm.wps.pe.pc.std.event_queue.";

	/** Maximum number of allowed events */
	private int eventLimit = 1000;
	
	/** Name of request attribute containing the event queue */
	private final String queueAttribute;

	/** Construct manager */
	public EventQueueManager(String queueName, Properties props)
	{
		super();
		
		// Different queue names give different attributes, so several managers can keep separate
		// queues in one request.
		this.queueAttribute = REQUEST_QUEUE_PREFIX + queueName;
		
		// A missing property keeps the default of 1000, and a non-numeric value is logged and also
		// leaves 1000; a parsed value of 0 or below still lets one event run before the loop
		// stops.
		String eventLimitString = props.getProperty( "eventLimit" );
		try
		{
			if ( eventLimitString != null )
				this.eventLimit = Integer.parseInt( eventLimitString );
		}
		catch( NumberFormatException num )
		{
			logger.message(100, "<init>", PortletContainerMessages.INVALID_CONFIG_2, new Object[] { "eventLimit", eventLimitString }, num);
		}
	}
	
	/** add an event to the event queue for the current request */
	public void addEvent(ServletRequest request, QueuedEvent evt)
	{
		final boolean logging = logger.isLogging(112);
		if (logging)
		{
			logger.entry(112, "addEvent", request, evt);
		}
		
		final LinkedList evtQueue = getEventQueue(request);

		// Head insertion here, together with tail removal in getEvent, makes the queue first in,
		// first out.
		evtQueue.addFirst(evt);
		if (logging)
		{
			logger.text(112, "addEvent", "new queue is " + evtQueue);
		}
		if (logging)
		{
			logger.exit(112, "addEvent");
		}
}

	/** process the event loop in the current request */
	public void processEventLoop(WaspcContext context, EventResultImpl result)
	{
		final boolean logging = logger.isLogging(112);
		if (logging)
		{
			logger.entry(112, "processEventLoop", context);
		}

		
		HttpServletRequest request = context.getPortletInvoker().getHttpServletRequest();
		int evtNum = 0;
		final LinkedList evtQueue = getEventQueue(request);
		// The live list is checked on each pass, so events queued by an executing event are
		// processed in this same loop.
		while(!evtQueue.isEmpty())
		{
			QueuedEvent evt = getEvent(evtQueue);
			if (logging)
			{
				logger.text(112, "processEventLoop","removed next event, remainig queue: " + evtQueue);
				logger.text(112, "processEventLoop","processing event: " + evt);
			}
			try
			{
				evt.execute(context);
			}
			catch(Throwable t)
			{
				// Throwable is caught so that one failing event does not abandon the rest; the
				// failure is recorded in the result against that event's window.
				logger.message(100, "processEventLoop", PortletContainerMessages.ERROR_DURING_EVENT_PROCESSING_0, t);
				result.addException(evt.getPortletWindow(), t);
			}
			evtNum++;
			if (logging)
			{
				logger.text(112, "processEventLoop", "number of processed events: " + evtNum);
			}
			// The check follows the increment and uses >, so with the default limit of 1000 the
			// loop runs 1001 events, then logs the message and drops whatever is still queued.
			if (evtNum > eventLimit)
			{
				logger.message(100, "processEventLoop", PortletContainerMessages.UNABLE_TO_FINISH_EVENT_EXECUTION_0);
				evtQueue.clear();
				break;
			}
		}
		if (logging)
		{
			logger.exit(112, "processEventLoop");
		}
}

	private static QueuedEvent getEvent( LinkedList evtQueue )
	{
		return (QueuedEvent) evtQueue.removeLast();
	}
	
	/**
	 * On first use in a request, an empty list is created and stored, so later calls on the same
	 * request share it for as long as the request's attributes last.
	 */
	private LinkedList getEventQueue(ServletRequest request)
	{
		LinkedList evtQueue = (LinkedList) request.getAttribute(queueAttribute);
		if (evtQueue == null)
		{
			evtQueue = new LinkedList();
			request.setAttribute(queueAttribute, evtQueue);
		}
		return evtQueue;
	}

}
