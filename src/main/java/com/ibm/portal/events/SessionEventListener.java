package com.ibm.portal.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This interface is the base interface for session event listeners.
 */
public interface SessionEventListener extends EventListener {
  
  /**
   * start receives the request, while timedOut receives only the session. start can fire before
   * the session and user objects are initialised, so listeners should not depend on them there.
   */
  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";


  /**
   * The event is fired whenever the portal recognizes that a new session has been started.
   * <br/>
   * This event is fired even if the functionality as described in the servlet specification 
   * 2.2  is intentionally disabled for some reason such native authentication fails.
   * <br/>
   * These events will usually be fired before any other (re-)initialization steps have
   * been taken. In particular. session and user objects may not be originally available.
   *  
   * @param request The currently valid request object.
   */
  public void start(HttpServletRequest request);

  /**
   * The event is fired when a session has timed out.
   *
   * @param session The session that timed out.
   */
  public void timedOut(HttpSession session);

}
