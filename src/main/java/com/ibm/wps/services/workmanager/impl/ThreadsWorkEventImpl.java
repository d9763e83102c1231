package com.ibm.wps.services.workmanager.impl;

import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkEvent;
import com.ibm.wps.services.workmanager.WorkException;

/**
 * WorkEvent holding the work, the event type and an optional exception.
 */
class ThreadsWorkEventImpl 
implements WorkEvent {
	
	final Work iWork;
	final int iType;
	final WorkException iException;
	
	/**
	 * Events with no failure carry a null exception.
	 */
	ThreadsWorkEventImpl( final Work aWork, final int aType) {
	
		this( aWork, aType, null);
		
	}
	
	/**
	 * All fields are final, so an event is fixed once created.
	 */
	ThreadsWorkEventImpl( final Work aWork, final int aType, 
		final WorkException aE) 
	{
		iWork = aWork;
		iType = aType;
		iException = aE;
	}
	
	
  
    /**
     * Type of event.
     */
	public int getType() {
		return iType;
	}


    /**
     * The Work object associated with this event.
     */
	public Work getWork() {
		return iWork;
	}
	
    /**
     * The exception that occurred (if applicable) and caused the associated
     * work execution to fail.
     */
	public WorkException getException() {
		return iException;
	}
		
	
	
	public String toString() {
		
		// The work is left out. Only the type code and the exception, or null, are printed.
		return "type=" + iType + ", exception=" + iException;
		
	}
	
}
