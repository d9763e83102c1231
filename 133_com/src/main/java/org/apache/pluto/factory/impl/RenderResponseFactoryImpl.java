/*
 * Builds a new RenderResponse for a portlet window from the servlet request and response, picking
 * one of two implementation classes on each call; init and destroy are empty, so the factory holds
 * no state.
 */
package org.apache.pluto.factory.impl;

import com.ibm.wps.proxies.org_apache_pluto_core_impl.RenderResponseImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.RenderResponse;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.RenderResponseFactory;
import org.apache.pluto.om.window.PortletWindow;

public class RenderResponseFactoryImpl implements RenderResponseFactory
{
   public void init(ServletConfig config, Map properties) {}

   public void destroy() {}

   public RenderResponse getRenderResponse( PortletWindow portletWindow,
                                            HttpServletRequest servletRequest,
                                            HttpServletResponse servletResponse )
   {
   	  // True selects the RenderResponseImpl imported from the proxies package; otherwise the fully
   	  // qualified core class is used, with the same three arguments passed through unchanged.
   	  if (SecurityConfigHelper.isJava2SecEnabled) {
   		  return new RenderResponseImpl( portletWindow, servletRequest, servletResponse );
      } else {
    	  return new org.apache.pluto.core.impl.RenderResponseImpl( portletWindow, servletRequest, servletResponse );

    	  }
      
   }
}
