package com.ibm.wps.services.workmanager.impl;

import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkEvent;
import com.ibm.wps.services.workmanager.WorkException;

/**
 * WorkEvent built from a WebSphere asynchbeans WorkEvent.
 */
class WasWorkEventImpl implements WorkEvent {
	
	
	final Work iWork;
	final int iType;
	final WorkException iException;
	
	WasWorkEventImpl( final Work aWork, final com.ibm.websphere.asynchbeans.WorkEvent aWasEvent) {
	
		
		iWork = aWork;
		// The WebSphere type code is translated so listeners only ever see WPS codes.
		iType = convertWasType2WpsType( aWasEvent.getType());
		
		// A failure is wrapped so getException always yields a WorkException, with the WebSphere
		// exception as its nested cause.
		if ( aWasEvent.getException() != null) {
			
			iException = new WorkException( ServicesMessages.ASYNCHBEANS_WRAPPED_EXCEPTION_0, null, 
				aWasEvent.getException());
		}
		else {
			
			iException = null;
		}
		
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
		
		return "type=" + iType + ", exception=" + iException;
		
	}
    
	/////////////////////////////////////////////////////////////////
	//  PRIVATE HELPER METHODS
	/////////////////////////////////////////////////////////

	// Maps the WebSphere event type to the WPS event type.
	private static int convertWasType2WpsType ( final int aWasType) {
		
		// Any unrecognised WebSphere type falls back to 1002, the same value as type 2.
		int retval = 1002;
		
		// The mapping is 1 to 1000, 2 to 1002, 3 to 1003 and 4 to 1001. Keep it in step with the
		// WPS event constants.
		switch ( aWasType) {

            case 1 :
            	retval = 1000;
            	break;
            case 2 :
            	retval = 1002;
            	break;
            case 3 :
            	retval = 1003;
            	break;
            case 4 :
            	retval = 1001;
            	break;

            default : break;
        }
                
        return retval;
		
	}
	
	

}
