package com.ibm.portal.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The portlet page render event listener interface. All the methods of this
 * interface must be implemented in the class implementing this interface.
 * <p>
 * Events of this listener are raised when the rendering of a portlet page is
 * about to begin, or just before the rendering of a portlet page has ended.
 *
 */
public interface PortletPageRenderEventListener extends EventListener
{
    /**
     * The <code>COPYRIGHT</code> field contains copyright information
     */
    public static final String	COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Called when the rendering of a portlet page is about to begin.
	 *
	 * @param request The HTTP servlet request object.
	 *
	 * @param response The HTTP servlet response object.
	 */
	void beginPortletRender(HttpServletRequest request,
	                        HttpServletResponse response);

	/**
	 * Called when the rendering of a portlet page is just about to end.
	 *
	 * @param request The HTTP servlet request object.
	 *
	 * @param response The HTTP servlet response object.
	 */
	void endPortletRender(HttpServletRequest request,
	                      HttpServletResponse response);
}
