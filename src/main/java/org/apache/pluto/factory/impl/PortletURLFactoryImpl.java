/*
 * Builds a new PortletURL for a portlet window; the three-argument form delegates to the
 * four-argument one, which picks the implementation class from a flag read on each call. init and
 * destroy are empty.
 */
package org.apache.pluto.factory.impl;

import com.ibm.wps.proxies.org_apache_pluto_core_impl.PortletURLImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.PortletURL;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.PortletURLFactory;
import org.apache.pluto.om.window.PortletWindow;

public class PortletURLFactoryImpl implements PortletURLFactory
{
   public void init(ServletConfig config, Map properties) {}

   public void destroy() {}

   public PortletURL getPortletURL(PortletWindow portletWindow,
                                   HttpServletRequest servletRequest,
                                   HttpServletResponse servletResponse)
   {
      // A URL made through this overload always has isAction false.
      return getPortletURL(portletWindow, servletRequest, servletResponse, false);
   }

   public PortletURL getPortletURL(PortletWindow portletWindow, HttpServletRequest servletRequest,
           HttpServletResponse servletResponse, boolean isAction)
   {
	  // True selects the PortletURLImpl imported from the proxies package, false the core class;
	  // isAction is passed through unchanged in both.
	  if (SecurityConfigHelper.isJava2SecEnabled) {
		  return new PortletURLImpl( portletWindow, servletRequest, servletResponse, isAction );
      } 
	  else {
    		return new org.apache.pluto.core.impl.PortletURLImpl( portletWindow, servletRequest, servletResponse, isAction );
	       }
      }
}
