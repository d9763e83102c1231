package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.wcp.analysis.util.MultiAccessQueue;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;
import com.ibm.websphere.personalization.workmanager.ThreadAdapterException;
import com.ibm.websphere.personalization.workmanager.ThreadFactory;

import java.util.Hashtable;

/**
 * Manages log listeners and coordinates the delivery of events to one or more 
 * registered listeners.
 * 
 */
public class LogManager {

	// Private variables
	private static LogManager logManager = null;
	private Hashtable listeners = null; 
	private MultiAccessQueue eventQueue = null;
	private LogMonitor nanny = null;
	private ThreadFactory threadFactory;
	
	// Log Manager Method Names
	private static String CLASSNAME = null;
	private static final String METHOD_CTOR = "LogManager";
	private static final String METHOD_ADDLISTENER = "addListener";
	private static final String METHOD_REMOVELISTENER = "removeListener";
	private static final String METHOD_GETLISTENERS = "getListeners";
	private static final String METHOD_PROCESSEVENT = "processEvent";
	
	// Copyright
	private static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM" +
			"\n\n" +
			"5724-B88" +	
			"\n\n" +
            "\u00a9 Copyright IBM Corp.  2001, 2002";  

	/**
	 * Returns an instance of a <code>LogManager</code> in response to static
	 * invocation. 
	 */
	public static synchronized LogManager getInstance() {
		// Creates the single shared instance on the first call. Every later call returns that same
		// object.
		if (logManager == null) {
			logManager = new LogManager();
		}

		return logManager;
	}

	/** 
	 * Instantiates an instance of a <code>LogManager</code>
	 */
	private LogManager() {
		// CLASSNAME is static but set from the first instance built. It is only used as the source
		// name in trace output.
		if (CLASSNAME == null) {	
			CLASSNAME = getClass().getName();
		}

		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_CTOR);
		}

		// Maps each registered LogListener to the ListenerThread serving it. LogMonitor is handed
		// this same table and queue and reads them directly.
		listeners = new Hashtable();

		eventQueue = new MultiAccessQueue();

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_CTOR);
		}
	}
	
	 /**
	  * Add a log event listener and start it in a separate thread.
	  *
	  *@param listener Log event listener to add to set of active listeners.
	  */
	public synchronized void addListener(LogListener listener) {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_ADDLISTENER, listener);        
		}
	      
		// Every listener thread drains the one shared eventQueue.
		ListenerThread listenerThread = 
			new ListenerThread(listener, eventQueue);

 		
		ThreadAdapter newThread = getThreadFactory().createThreadAdapter(listenerThread);
 
		// Start the listenerThread
		try {
			// If the start fails, the exception is rethrown unchecked before the table or log
			// interests are touched. A listener whose thread never started is therefore never
			// registered.
			newThread.start();
		}
		catch (ThreadAdapterException e1) {
			e1.printStackTrace();
			throw new RuntimeException("Could not start listener thread", e1);
		}
 
		// Add listener thread to its table
		listeners.put(listener, listenerThread);
		
		// Log interests are chosen by the listener's exact class name, so a subclass falls to the
		// last branch. AuditLogListener adds none. Any other unmatched class gets the same
		// interest as FeedbackListener.
		LogSettings logSettings = LogSettings.getInstance();
		
		// Turn on the log interests needed by the listener that is started
		String className = listener.getClass().getName(); 
		if (("com.ibm.wcp.analysis.event.FeedbackListener").equals(className)) {
			logSettings.addLogInterest(63);
		} else if (("com.ibm.wcp.analysis.event.LMListener").equals(className)) {
			logSettings.addLogInterest(17);
		} else if (!("com.ibm.wcm.audit.AuditLogListener").equals(className) && !("com.ibm.wcp.analysis.event.FeedbackListener").equals(className)){
			logSettings.addLogInterest(63);
		}
				
		// if feedback listener is added, start log monitor thread.
		if(!nannyIsRunning() && ("com.ibm.wcp.analysis.event.FeedbackListener").equals(className)) {
			// Only a FeedbackListener starts the monitor, and only when no monitor has sent a
			// heartbeat recently. Its alarm first fires after 120000 ms (two minutes).
			nanny = new LogMonitor(listeners, eventQueue);
			getThreadFactory().createAlarm(nanny, null, 120000);
		}
				
		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_ADDLISTENER);
		}
	}
	/**
	 * Built lazily from the LogSettings work manager on first use. A failure is rethrown
	 * unchecked, so the addListener call that needed it aborts.
	 */
	private ThreadFactory getThreadFactory() {		
		if (threadFactory != null) {
			return threadFactory;
		}
		try {
			threadFactory = new ThreadFactory(LogSettings.getInstance().getWorkManager());
		} catch (ThreadAdapterException e) {
			e.printStackTrace();
			throw new RuntimeException("Could not create thread factory", e);
		}
		return threadFactory;
	}
	/**
	 * Returns a boolean which states whether or not the log monitor is running.
	 * 
	 * @return True if the log monitor is running, false otherwise.
	 * 
	 */
	private boolean nannyIsRunning() {
		// A monitor that has stopped firing counts as not running once its heartbeat is older than
		// its inactivity threshold. The next FeedbackListener added then starts a new one.
		return nanny != null && nanny.isRunning();
	}

	/**
	 * Stops the listener from handling events and removes it from the list of
	 * active listeners if it exists.
	 * @param listener Log listener to be removed.
	 */
	public synchronized void removeListener(LogListener listener) {

		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_REMOVELISTENER, listener);
		}

		// Called even for a listener that was never registered. Apart from this call, removing an
		// unknown listener does nothing.
		listener.stopHandlingEvents();

		ListenerThread listenerThread = 
			(ListenerThread) listeners.get(listener); 
				
		// Is the listener still registered?
		if (listenerThread != null) {
			listeners.remove(listener);
			// Once the entry is gone from the table, LogMonitor drops this thread from its
			// delinquent list on its next pass.
			listenerThread.setStopThread();
		}

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_REMOVELISTENER);
		}
	}

	/**
	 * Returns the list of active listeners. 
	 * @return LogListener[] of active listeners.
	 */
	public synchronized LogListener[] getListeners() {
		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_GETLISTENERS);        
		}

		// Returns a snapshot array, or an empty array when none are registered. Later changes to
		// the table do not alter it.
		LogListener[] registered = 
			(LogListener[]) (listeners.keySet()).toArray(new LogListener[0]);

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_GETLISTENERS, registered);		
		}

		return registered;
	}

	/**
	 * Casts the event to its concrete type and queues it for the registered
	 * log event listeners.
	 * @param event Log event fired off by an application hook.
	 */
	public void processEvent(Event event) {

		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Logger.traceEntry(CLASSNAME, METHOD_PROCESSEVENT, event);        
		}

		// With no listeners registered, events are dropped without being queued.
		if(!listeners.isEmpty()) {

			try {
				// Only these seven event types are queued. Anything else raises
				// IllegalArgumentException, which the catch below traces at ERROR. No
				// RuntimeException from queuing reaches the caller.
				if (event instanceof ActionEvent) {
					eventQueue.enqueue((ActionEvent)event);
				} else if (event instanceof AuditEvent) {
					eventQueue.enqueue((AuditEvent)event);
				} else if (event instanceof CategoryEvent) {
					eventQueue.enqueue((CategoryEvent)event);
				} else if (event instanceof CustomLogEvent) {
					eventQueue.enqueue((CustomLogEvent)event);
				} else if (event instanceof PageViewEvent) {
					eventQueue.enqueue((PageViewEvent)event);
				} else if (event instanceof RatingEvent) {
					eventQueue.enqueue((RatingEvent)event);
				} else if (event instanceof RuleEvent) {
					eventQueue.enqueue((RuleEvent)event);
				} else {
					throw new IllegalArgumentException();   
				}
			} catch (RuntimeException re) {
				Logger.trace(Logger.ERROR, CLASSNAME,  METHOD_PROCESSEVENT,
						re.getMessage()); 
			}        
		}

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_PROCESSEVENT);
		}
	
	}
	
	/**
	 * Iterates a snapshot, so each removal does not disturb the loop. This method is not
	 * synchronized, so a listener added meanwhile may stay registered.
	 */
	public void removeAllListeners() {
		// Remove all listeners
		LogListener[] listeners = getListeners();
		for (int i=0; i < listeners.length; i++) {
			removeListener(listeners[i]);
		}		
	}
}
