package com.ibm.portal.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the portlet event listener interface. All the methods of this
 * interface must be implemented in the class implementing this interface.
 *
 */
public interface PortletEventPhaseEventListener extends EventListener
{
	//-----------------------------------------------------------------------------
   /**
    * Called when the event phase has begun.
    *
    * @param request The HTTP servlet request object.
    *
    * @param response The HTTP servlet resonse object.

    */

  void beginEventPhase(HttpServletRequest request,
	                       HttpServletResponse response);
   /**
    * Called when the event phase has ended.
    *
    * @param request The HTTP servlet request object.
    *
    * @param response The HTTP servlet resonse object.
    *
    */

  void endEventPhase(HttpServletRequest request,
	                   HttpServletResponse response);	
}
