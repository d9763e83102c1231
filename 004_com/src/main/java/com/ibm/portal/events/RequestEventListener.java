package com.ibm.portal.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;

/**
 * This interface has to be implemented if someone is interested in the start and end of a request.
 * <ul>
 *   <li>The request events are fired after all session events which may be triggered during the setup.</li>
 *   <li>The end event is fired only if the session is still valid.</li>
 * </ul>
 */
public interface RequestEventListener extends EventListener {

  /**
   * Neither event fires when the origin session was invalidated. endRequest fires only while the
   * session is still valid, so an endRequest does not follow every beginRequest. Listeners must
   * not rely on that pairing to release resources.
   */
  String COPYRIGHT =
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";
  

  /**
   * The event is fired after all listeners listening for session events are called but before
   * all components are rendered and before the theme and skin are stored in the current session.
   * <br/>
   * The event is not fired if the origin session was invalidated.
   *  
   * @param request The currently valid request object.
   */
  public void beginRequest(HttpServletRequest request);

  /**
   * The event is fired after the whole page is done - therefore it is safe to invalidate the session.
   * <br/>
   * The event is not fired if the origin session was invalidated.
   *
   * @param request The currently valid request object.
   */
  public void endRequest(HttpServletRequest request);

}
