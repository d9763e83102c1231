package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the portlet service event listener interface.
 * <p>
 * The method <code>beginService</code> is raised
 * when the portlet window service is about to begin.
 * <p>
 * The method <code>endService</code> is raised
 * after the portlet window service ends.
 *
 */
public interface PortletServiceEventListener
extends EventListener
{



	/**
	 * Called when the portlet window service is about to begin.
	 *
	 * @param request The HTTP servlet request object.
	 *
	 * @param portletWindows The object id of portlet windows.
	 *
	 * @param activeWindow The object id of the active portlet window.
	 */
	void beginService (HttpServletRequest request,
		                 ObjectID              portletWindows,
											 ObjectID              activeWindow);
    	/**
    	 * Called after the portlet window service ends. It receives the same three arguments as
    	 * beginService, so an implementation can match each end with its begin.
    	 */
    	void endService (HttpServletRequest request,
		                 ObjectID              portletWindows,
		                 ObjectID              activeWindow);
}
