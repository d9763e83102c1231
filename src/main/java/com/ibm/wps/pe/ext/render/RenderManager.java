package com.ibm.wps.pe.ext.render;

import com.ibm.wps.pe.ext.PortletContainerExtensionException;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.Collection;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
 * Class to render the various component portlets, and include their results in the output stream
 * perhaps in parallel.
 */
public interface RenderManager
{
   /**
    * Call order: init once with the configuration, then beginRender per portal request, then
    * performService per portlet window, then endRender when work on the request is done. shutdown
    * releases resources. AbstractRenderManager tolerates endRender being called several times per
    * request and compacts the pipe pool only on the first call. Interface fields are implicitly
    * public, static and final.
    */
   static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
         + "(C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights"
         + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
   
   /**
    * Initialize the render manager
    * @param configs Properties associated with the render manager
    * @return true if successfully initialized
    */
   public boolean init(Properties configs);
   
   /**
    * Start rendering the portlets assigned to this portal request.
    * @param request http request of the user
    * @param response http response of the user
    * @param actionPortlets the set of portlets that will be serviced after this rendering
    * @param renderPortlets the set of portlets that can be rendered during this request
    * @param nestedPortlet indicates whether the current portlet request is nested inside of another
    * portlet request
    * @throws PortletContainerExtensionException
    */
   public void beginRender(HttpServletRequest request, HttpServletResponse response,
      Collection actionPortlets, Collection renderPortlets, boolean nestedPortlet)
      throws PortletContainerExtensionException;
   
   /**
    * Called to release any resources used by the render manager
    */
   public void shutdown();
   
   /**
    * Render the supplied portletWindow using the supplied request and response objects.
    * @param request http request of the user
    * @param response http response of the user
    * @throws PortletException
    * @throws IOException
    * @throws PortletContainerException
    */
   public void performService(PortletWindow portletWindow, HttpServletRequest request,
      HttpServletResponse response) throws PortletException, IOException, PortletContainerException;
   
   /**
    * Indicates that characters have been written by the portlet application and that these should
    * be accounted for in any PMI calculations.
    * 
    * @param chars number of characters
    * @param type type of character data
    */
   public void onCharactersWritten(int chars, String type);
   
   /**
    * Called when all work on the request is completed.
    * @param request http request of the user
    * @param response http response of the user
    * @throws PortletContainerException
    */
   public void endRender(HttpServletRequest request, HttpServletResponse response)
      throws PortletContainerException;
}
