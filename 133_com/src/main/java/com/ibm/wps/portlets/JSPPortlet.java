package com.ibm.wps.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
* JSP Portlet This class wraps around a JSP page. It renders the JSP
* by including the JSP URL from the PortletSettings of this portlet. 
*/
public class JSPPortlet extends AbstractPortlet
{
	   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * Name of the portlet setting that holds the JSP path to include.
    */
   private static final String JSP_URL_TAG = "url";
   
   /**
    * Called by the portlet container to allow the portlet 
    * to render itself.
    *
    * It includes the JSP given by the "url" portlet setting; errors are logged.
    *
    * @param request The servlet request.
    * @param response The servlet response.
    * @exception PortletException
    * @exception IOException
    */
   public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
   {
      // Every Exception, including a missing "url" setting, is caught here. No exception leaves
      // this method for the container.
      try 
      {
         // Checked first so the message string is only built when debug output is enabled.
         if(getPortletLog().isDebugEnabled())
         {
            getPortletLog().debug("JSPPortlet: Rendering JSP "+getPortletSettings().getAttribute(JSP_URL_TAG));
         }
         
         // Include the JSP to render the content
         getPortletConfig().getContext().include(getPortletSettings().getAttribute(JSP_URL_TAG), request, response);
      } 
      catch(Exception exc) 
      {
         // On failure nothing is written to the response, unlike ServletInvokerPortlet, which
         // writes an HTML note.
         getPortletLog().error("JSPPortlet: An error occurred while including JSP "
                               + getPortletSettings().getAttribute(JSP_URL_TAG), exc);
      }
   }

   /**
   * Called by the portlet container to indicate to a portlet that
   * the portlet is being placed into a service.
   *
   * Each portlet will be given a portlet config object with its already
   * defined initialization parameters.
   *
   * If the portlet fails to properly initialize, it should throw a 
   * UnavailableException.
   *
   * A portlet requests from the portlet container should not be serviced
   * when the portlet is not properly initialized.
   *
   * @exception UnavailableException.
   * @param portletConfig the portlet configuration.
   */
  public void init(PortletConfig portletConfig) throws UnavailableException
  {
      // delegate method call to superclass
      super.init(portletConfig);
  }
}
