package com.ibm.mm.proxy.extension;

import com.ibm.mashups.proxy.ext.ConnectionStatusEvent;
import com.ibm.mashups.proxy.ext.FlowControl;

/**
 * 
 * This interface is implemented by any class that
 * provides an error handler to determine what message should be used 
 * or if the execution can be forwarded to the next handler in the
 * list of status handler. 
 *
 */
public interface ErrorStatusHandler {
	
    /**
     * handle a http response status.
     * @param evt the connection status event
     * @param flowctrl the flow control
     */
	public void handleError(ConnectionStatusEvent evt,FlowControl flowctrl);
}
