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

/**
 * A utility portlet that is able to invoke a servlet by url.
 * <P>
 * Config params: (from portlet.xml file)<br>
 *   - <code>url</code>: the url of the servlet to be included
 * </p>
 */
public class ServletInvokerPortlet extends AbstractPortlet 
{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

  /**
   * Config param url.
   */
  private static final String SERVLET_URL_TAG = "url";    // the param name of the servlet url

  /** render portlet
   */
  public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
  {
    PortletContext ctx = getPortletConfig().getContext();
    // Starts as "" rather than null so the error text in the catch block still prints when the
    // failure happens before the url is read.
    String url = ""; // the url of the servlet to be included

    try {
      // The guard skips building the debug string when debug logging is off.
      if(getPortletLog().isDebugEnabled())
        getPortletLog().debug( "ServletInvokerPortlet: Rendering Servlet "+ getPortletSettings().getAttribute(SERVLET_URL_TAG) ); 

      ContentAccessService cas = (ContentAccessService)ctx.getService(ContentAccessService.class);

      url = getPortletSettings().getAttribute(SERVLET_URL_TAG);
      // A missing or empty url is only logged, and the portlet renders nothing.
      if(url==null || url.equals(""))
      {
      	getPortletLog().error("ServletInvokerPortlet: No servlet url given!");
        return;
      }

      cas.include(url, request, response);
     }
     catch(Throwable t)
     {
       // Any Throwable from the include is caught, not rethrown. The user sees an inline notice
       // and the cause goes to the log.
       response.getWriter().println( "<br>A PROBLEM OCCURED - the given url<br>  " + url + "<br>could not be included...<br>" 
         + "<br>(for more details see log files)" );

      getPortletLog().error ( "ServletInvokerPortlet: exception occured: " + t );
     }
  }

  /** init has been called by container or parent.
   * @param portletConfig portlet configuration access
   * @throws UnavailableException
   */
  public void init(PortletConfig portletConfig) throws UnavailableException
  { super.init(portletConfig);
  }

}
