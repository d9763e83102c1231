package com.ibm.portal.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>
 * Session event listeners are used to receive dedicated session events, i.e. the start
 * of a session and its time out.
 * </p>
 * 
 * <p>
 * In case a session event listener fails to process an intended event, the
 * session event listener has to handle this exception case on its own or
 * notify the administrator about this failure.
 * </p>
 */
public interface SessionEventListener extends EventListener
{
    /**
	 * <code>COPYRIGHT</code> defines a copyright statement.
     */
	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    /**
     *  The session start method is called after the session
     *  has been established. Session information from the
     *  request can be used for altering specific event
     *  listener behavior.
     */
    public void start( HttpServletRequest request );     
    
    /**
     * The timed out method is called after a session has timed out.
     * The logged in user cannot be accessed anymore. 
     *
     * Attributes of the passed session can be read but must not
     * be modified or removed.
     */
    public void timedOut(HttpSession session);
}
