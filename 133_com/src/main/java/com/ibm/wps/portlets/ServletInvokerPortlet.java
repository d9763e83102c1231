package com.ibm.wps.portlets;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.finder.Finder;

import java.io.IOException;
import java.io.PrintWriter;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.service.ContentAccessService;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
* Portlet to invoke any servlet by its url. This class wraps around a servlet, identified by
* an url. The given URl is resolved by using the search methods of the finder
* and the request is handed to the CAS for rendering the content.
* The URL is stored within the PortletSettings of this portlet.
*/
public class ServletInvokerPortlet extends AbstractPortlet
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * Name of the portlet setting that holds the servlet URL.
    */
   private static final String SERVLET_URL_TAG = "url";
   
   /**
    * Called by the portlet container to allow the portlet 
    * to render itself.
    *
    * It includes the servlet given by the "url" portlet setting; on failure
    * an HTML error note is written and the error is logged.
    *
    * @param request The servlet request.
    * @param response The servlet response.
    * @exception PortletException
    * @exception IOException rethrows a IOException.
    */
   public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException 
   {
      PortletContext context = getPortletConfig().getContext();
      // Starts as an empty string so the catch block always has a value for its message, even if
      // the failure happens before the setting is read.
      String url = ""; // this is needed in case of errror for the error message
      // Throwable is caught, not just Exception. Any failure, including errors, becomes an HTML
      // note in the response and never reaches the container.
      try 
      {
         // Checked first so the message string is only built when debug output is enabled.
         if(getPortletLog().isDebugEnabled())
         {
            getPortletLog().debug("ServletInvokerPortlet: Rendering Servlet "+getPortletSettings().getAttribute(SERVLET_URL_TAG));
         }
         // Looked up on every request. A failing lookup or cast ends in the catch block below.
         ContentAccessService caService = (ContentAccessService)
            context.getService(org.apache.jetspeed.portlet.service.ContentAccessService.class);
           
         //
         //  resolve the url for the portlet
         //
         url = getPortletSettings().getAttribute(SERVLET_URL_TAG);
           
         //
         // try to resolve the url against logical root
         //
         RunData runData = RunData.from(request); // make sure we can resolve the url against the current context
         // A missing or empty setting is logged and the method returns with no output. No HTML
         // error note is written in this case.
         if((url == null) || url.equals(""))
         {
            getPortletLog().error("ServletInvokerPortlet: No servlet url given!");
            return; // no need to go on here ...
         }
         
         String urlInclude = url; // this is the url we will finally yuse
         // A value containing "://" is treated as a complete URL and included unchanged. Any other
         // value goes through the Finder.
         if(url.indexOf("://") < 0)
         {
            //
            //  NO 'scheme://' is given 
            //more complex resolution is needed
            //
            //get the ending of the url to use this as real file name
            int ix = url.lastIndexOf("/");
            // Only the part after the last slash is passed to the Finder, e.g.
            // "/servlets/news/Show" becomes "Show", so the directory part is dropped. A value
            // without a slash is passed whole.
            if(ix >= 0)
            {
                urlInclude = url.substring(ix+1,url.length());
            }
            //call the finder to get the final url
            urlInclude = Finder.find(
               runData.getContext(),
               "/",
               runData.getClient(),
               runData.getLocale(),
               "",
               urlInclude);
         }
         
         // in case resolution went gtoing wrong: make one more try to use the url 'as is'        
         if(urlInclude == null)
         {
            // If the Finder returns null, the raw setting is included as given, e.g.
            // "/servlets/news/Show" with its path intact.
            urlInclude = url;
         }

         // Invoke content access service to render the servlet
         caService.include(urlInclude, request, response);
      } 
      catch(Throwable t) 
      {
         // write some useful stuff as Html to the output:
         PrintWriter out = response.getWriter();
         // Shows the raw setting value, not the resolved urlInclude. An IOException from getWriter
         // propagates from doView.
         out.println("<br>A PROBLEM OCCURED - the given url<br>  "+url+"<br>could not be included...<br>"+
                "<br>(for more details see log files)");
         // Only the Throwable's toString is logged, without its stack trace.
         getPortletLog().error("ServletInvokerPortlet: exception occured: "+t);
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
   * @exception UnavailableException
   * @param portletConfig the portlet configuration.
   */
  public void init(PortletConfig portletConfig) throws UnavailableException
  {
      // delegate method call to superclass
      super.init(portletConfig);
  }



}
