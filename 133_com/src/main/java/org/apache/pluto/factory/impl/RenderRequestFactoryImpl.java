/*
 * Builds a new RenderRequest for a portlet window from the servlet request and response, choosing
 * between two implementation classes on each call; init and destroy do nothing, so no state is
 * kept between calls.
 */
package org.apache.pluto.factory.impl;

import com.ibm.wps.proxies.org_apache_pluto_core_impl.RenderRequestImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.RenderRequest;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.RenderRequestFactory;
import org.apache.pluto.om.window.PortletWindow;

public class RenderRequestFactoryImpl implements RenderRequestFactory
{
   public void init(ServletConfig config, Map properties) {}

   public void destroy() {}

   public RenderRequest getRenderRequest( PortletWindow portletWindow,
                                          HttpServletRequest servletRequest,
                                          HttpServletResponse servletResponse )
   {
   	  // Checked on every call: true selects the RenderRequestImpl imported from the proxies
   	  // package, false the core class named in full below.
   	  if (SecurityConfigHelper.isJava2SecEnabled) {
   		  return new RenderRequestImpl( portletWindow, servletRequest, servletResponse );
      } else {
    	  return new org.apache.pluto.core.impl.RenderRequestImpl( portletWindow, servletRequest, servletResponse );
       }
   }
}
