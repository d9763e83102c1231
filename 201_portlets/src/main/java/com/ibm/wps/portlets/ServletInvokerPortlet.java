/*
 * Renders a portlet by including the output of a servlet whose URL comes from the portlet setting
 * "url", using the content access service taken from the portlet context. A missing or empty URL
 * only logs an error. Any throwable raised during lookup or include is turned into an HTML error
 * message in the response plus a log entry.
 */
package com.ibm.wps.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.service.ContentAccessService;
import org.apache.jetspeed.portlets.AbstractPortlet;

public class ServletInvokerPortlet extends AbstractPortlet
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " +
	                                        "5724-B88, (C) Copyright Example Vendor Corp. 2001, 2002 - All Rights reserved.";
                                  
	/**
	 * Settings attribute key for the servlet URL, read both for the debug message and for the
	 * include.
	 */
	private static final String SERVLET_URL_TAG = "url";

  /** Standard render method.
    *
    * @param request render portlet request
    * @param response render portlet response
    */
  public void doView(PortletRequest request, PortletResponse response)
                                                throws PortletException, IOException
  {
    PortletContext       context    = getPortletConfig().getContext();
    // Starts empty rather than null so the catch block's message shows no "null" if failure
    // happens before the URL is read.
    String               tString    = "";
    ContentAccessService caservice  = null;

    try
    {
      if (getPortletLog().isDebugEnabled())
        getPortletLog().debug("ServletInvokerPortlet: Rendering Servlet " +
                                  request.getPortletSettings().getAttribute(SERVLET_URL_TAG));

      // Get the content access service
      caservice  = (ContentAccessService)context.
                                       getService(ContentAccessService.class);

      tString     = request.getPortletSettings().getAttribute(SERVLET_URL_TAG);
      /*  Return if we don't have the url of the servlet to be included. */
      if (tString == null || tString.equals(""))
      {
        getPortletLog().error("ServletInvokerPortlet: No servlet url given!");
        // Returns with nothing written, so the portlet renders empty.
        return;
      }

      /* Include the servlet output in the response object. */
      caservice.include(tString, request, response);
    }
    catch (Throwable t)
    {
      // Catching Throwable also covers Errors, so any include failure still produces markup here.
      response.getWriter()
              .println("<br>A PROBLEM OCCURED - the given url<br>  " + tString +
                               "<br>could not be included...<br>" +
                               "<br>(for more details see log files)");
      // Logs only the throwable's string form, not its stack trace.
      getPortletLog().error("ServletInvokerPortlet: exception occured: " + t);
    }
  }

  /**
   * Only delegates to the superclass.
   */
  public void init(PortletConfig portletConfig) throws UnavailableException
  {
    super.init(portletConfig);
  }
}
