package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.wcp.analysis.util.MultiAccessQueue;
import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * LogMonitor encapsulates logic associated with processing 
 * resource "nanny" responsibilities.  
 * 
 */

public class LogMonitor implements AlarmListener  {

	// Private variables 
	private Hashtable listeners;
	private MultiAccessQueue eventQueue;
	private boolean stopThread = false;
  	/**
  	 * Holds threads that looked unresponsive on a pass. If a thread is still unresponsive on the
  	 * next checked pass, it is restarted.
  	 */
  	private Vector dilinquentThreads;

	// LogMonitor Method Names
	private static String CLASSNAME = null;
	private static final String METHOD_CTOR = "ctor";	
	private static final String METHOD_RUN = "run";	
	private static final String METHOD_STOP = "setStopThread";
	
	// Log statements
	private static final String MSG_CHECKLISTENERS = 
		"Checking for inactive listeners.";
	private static final String ERROR_INACTIVE = 
		"Logging facility has detected an unresponsive " + 
		"listener of {0}.  It will be removed from the active " +
		"listeners set.";
	private static final String ERROR_RESTART = 
		"Logging facility unable to restart listener of {0}.";
	private static final String ERROR_BUFFER_WARN = 
		"Feedback log buffer is nearing capacity.  It is " +
		"currently {0}% full.";
	private static final String ERROR_OVERFLOW =
		"Feedback log buffer has exceeded capacity.  " +
		"Data will be lost!";

	 // Log Monitor heartbeat 
  	private long lastProcessed = System.currentTimeMillis();

	// Copyright
	private static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM" +
			"\n\n" +
			"5724-B88" +	
			"\n\n" +
            "\u00a9 Copyright IBM Corp.  2001, 2002";  
			
	/**
	 * Constructor for LogMonitor.
	 * @param listeners
	 * @param eventQueue
	 */
	public LogMonitor(Hashtable listeners,
			MultiAccessQueue eventQueue){
		// Stores references to LogManager's own table and queue, so the monitor sees listeners as
		// they are added and removed.
		super();
		if (CLASSNAME == null) {
			CLASSNAME = getClass().getName();
		}

		if (Logger.isTraceEnabled(Logger.ENTRY)) {
			Object[] parms = { listeners, eventQueue };
			Logger.traceEntry(CLASSNAME, METHOD_CTOR, parms);
		}

		this.listeners = listeners;
		this.eventQueue = eventQueue;
	    this.dilinquentThreads = new Vector();

		if (Logger.isTraceEnabled(Logger.EXIT)) {
			Logger.traceExit(CLASSNAME, METHOD_CTOR);
		}
		}

	/**
	 * Turns off this thread.
	 */
	protected void setStopThread() {
		if (Logger.isTraceEnabled(Logger.ENTRY))
			Logger.traceEntry(CLASSNAME, METHOD_STOP);
	
		// Never cleared once set. The next fired call returns without resetting the alarm, which
		// ends the monitor.
		if(!this.stopThread){
		  stopThread=true;
		}
	
		if (Logger.isTraceEnabled(Logger.EXIT))
			Logger.traceExit(CLASSNAME, METHOD_STOP);
	}

  
	/**
	 * Runs each time the alarm expires. Every path except the stop path re-arms the alarm, which
	 * keeps the monitor going.
	 */
	public void fired(Alarm alarm) {
		if (Logger.isTraceEnabled(Logger.ENTRY))
			Logger.traceEntry(CLASSNAME, "fired");
		if (this.stopThread){
			if (Logger.isTraceEnabled(Logger.AUDIT))
				Logger.trace(CLASSNAME, "fired", "stopping log monitor");
			return;
		}
		/* This monitor is currently being used for the FeedbackService Only,
		 * and  not for other static facilities which use logging without feedback
		 */
		if (feedbackNotInitialized()){
			// No heartbeat is sent on this path. After 360000 ms of it, isRunning reports false,
			// and LogManager may start another monitor.
			if (Logger.isTraceEnabled(Logger.AUDIT))
				Logger.trace(CLASSNAME, "fired", "feedback not initialized");
			resetAlarm(alarm, 120000);
			return;
		}
		// A full buffer skips the listener checks and the heartbeat for this pass. Checking this
		// first also keeps a zero buffer size from reaching the division in getLoadFactor.
		if (logBufferIsFull()){
			outputBufferFullWarning();
			resetAlarm(alarm, getInactiveDelay());
			return;
		}
		if (loadFactorIsNearCapacity()){
			outputLoadFactorWarning();
		}
		if (Logger.isTraceEnabled(Logger.AUDIT))
			Logger.trace(Logger.AUDIT, CLASSNAME, METHOD_RUN, MSG_CHECKLISTENERS); 

		// Handle delinquent threads
		if(eventQueue.size() > 0) {
			handleDelinquentThreads();
			}
			// Runs on every pass, including passes with an empty queue.
			removeInactiveDelinquents();
			// Send a heartbeat to indicate you are alive...
			setLastProcessed(System.currentTimeMillis());
			// The heartbeat is recorded before re-arming, so isRunning stays true while passes
			// complete.
			resetAlarm(alarm, getInactiveDelay());
				if (Logger.isTraceEnabled(Logger.EXIT))
					Logger.traceExit(CLASSNAME, "fired");
	}
	private void resetAlarm(Alarm alarm, int delayInMillis) {
		if (Logger.isTraceEnabled(Logger.AUDIT))
		Logger.trace(CLASSNAME, "fired", "resetting log monitor alarm");
		alarm.reset(delayInMillis);
	}


	/**
	 * If there are any threads which were marked as delinquent in a previous iteration of the log monitor
	 * and are no longer registered, remove them from the delinquent list.
	 */
	private void removeInactiveDelinquents() {
		Enumeration suspectEnum = ((Vector) this.dilinquentThreads.clone()).elements();
		while(suspectEnum.hasMoreElements()) {
		  ListenerThread suspect = (ListenerThread)suspectEnum.nextElement();
		  // Hashtable.contains tests the table's values, which are ListenerThreads, not the
		  // listener keys.
		  if(!this.listeners.contains(suspect))
			this.dilinquentThreads.remove(suspect);
		}
	}
	/**
	 * Check all listeners to see if they're responsive and mark them as delinquent if they're not.
	 * If the listener was previously marked as delinquent and is still unresponsive,
	 * force a restart of the listener. 
	 */
	private void handleDelinquentThreads() {
		for(Enumeration enumeration = listeners.keys(); 
				enumeration.hasMoreElements();) 
			{
            // Grab the next registered listener
			LogListener listener = (LogListener) enumeration.nextElement();

			ListenerThread listenerThread = 
				(ListenerThread) listeners.get(listener);

            // Let's make sure that the listener is keeping up...
			if (listenerLooksUnresponsive(listenerThread)) {
							
			// The first strike only marks the thread. A second consecutive strike replaces the
			// listener.
			if (dilinquentThreads.contains(listenerThread)) {				
				// Replace listener
				restartDelinquientThreads(listener, listenerThread);
			} else {		
				dilinquentThreads.add(listenerThread);
			}											
				}  else {
			  // If the listener was in a previous list of delinquents, remove it
			  // since it is healthy now. 
			  if (dilinquentThreads.contains(listenerThread)) {
				  dilinquentThreads.remove(listenerThread);
			  }
			}

		}
	}
	
	/**
	 * Needs a public no-argument constructor on the listener's class. If creating the instance
	 * fails, the old listener stays removed and an ERROR trace is written.
	 */
	private void restartDelinquientThreads(LogListener listener, ListenerThread listenerThread) {
		Logger.trace(Logger.ERROR, CLASSNAME, METHOD_RUN, 
				MessageFormat.format(ERROR_INACTIVE, new Object[] {listener.getClass()}));						
				// Replace listener
				LogManager.getInstance().removeListener(listener);
				// removeListener stops the thread only if the listener was still registered. This
				// call stops it in either case.
				listenerThread.setStopThread();
		
				// Remove thread from delinquent list
				dilinquentThreads.remove(listenerThread);
                
				try {
				  // Instantiate an equivalent object
				  LogManager.getInstance().addListener((LogListener)
						listener.getClass().newInstance());
				} catch (Exception e) {
                    e.printStackTrace();					
				  // Log...
				  Logger.trace(Logger.ERROR, CLASSNAME,  METHOD_RUN,
						MessageFormat.format(ERROR_RESTART,
								new Object[] {listener.getClass()}));
				}		
	}
	
	/**
	 * Returns true if the log listening thread appears to be hanging.  Otherwise return false. 
	 * @param listenerThread
	 */
	private boolean listenerLooksUnresponsive(ListenerThread listenerThread) {
		// Times are in milliseconds. With an inactive delay of 30000, a thread that last processed
		// 40000 ms ago counts as unresponsive.
		return System.currentTimeMillis() -
		listenerThread.getLastProcessed() >
		getInactiveDelay();
		}



	/**
	 * Determines if the log settings are appropriately initialized. 
	 */
	private boolean feedbackNotInitialized() {
		// An inactive delay of zero is treated as feedback settings not being loaded.
		return getInactiveDelay() == 0;
	}

	// Inactivity threshold from the log settings
	private int getInactiveDelay() {
		return LogSettings.getInstance().getInactiveDelay();
	}

	/**
	 * Logs when the log buffer is close to being full, but not yet overloaded.
	 */
	private void outputLoadFactorWarning() {
		Logger.log(Logger.WARNING, CLASSNAME, METHOD_RUN,
				"logBufferWarning", new Long(getLoadFactor()).toString());
		if (Logger.isTraceEnabled(Logger.WARNING)) {
			Logger.trace(Logger.WARNING, CLASSNAME,  METHOD_RUN,
					ERROR_BUFFER_WARN, new Long(getLoadFactor()).toString());
		}
	}
	
	/**
	 * Returns true if the log buffer passes the warning threshhold but is not full.
	 * @return true if close to full, but not full.
	 */
	private boolean loadFactorIsNearCapacity() {
		return (getLoadFactor() > LogSettings.getInstance().getBufferWarn());
		}

	/**
	 * Returns how full the log buffer is.
	 * @return the number of queued events as a percentage of the buffer size.
	 */
	private int getLoadFactor() {
		// Queued events as a whole percentage of buffer size. It is reached from fired only after
		// logBufferIsFull returned false.
		return eventQueue.size() * 100 / LogSettings.getInstance().getBufferSize();
		}
	
	/**
	 * Outputs a warning that the log buffer is full.
	 */
	private void outputBufferFullWarning() {
		if (Logger.isTraceEnabled(Logger.ERROR)) {
			Logger.trace(Logger.ERROR, CLASSNAME, 
					METHOD_RUN, ERROR_OVERFLOW);
		}
	}

	/**
	 * Returns a boolean stating whether or not the log buffer is full.
	 * @return True if the log buffer is full, false otherwise.
	 */
	private boolean logBufferIsFull() {
		// The buffer counts as full once the queued count reaches the buffer size. A buffer size
		// of zero or less always counts as full.
		return LogSettings.getInstance().getBufferSize() <= eventQueue.size();
	}
	
	public boolean isRunning() {
		return System.currentTimeMillis() - getLastProcessed() < getInactivityThreshold();
	}
	
	private long getInactivityThreshold() {
		// 1000 * 60 * 3 * 2 = 360000 ms, which is six minutes without a heartbeat.
		return 1000 * 60 * 3 * 2;
	}
	
	private long getLastProcessed() {
		return lastProcessed;
	}

	private void setLastProcessed(long l) {
		lastProcessed = l;
	}
		}
