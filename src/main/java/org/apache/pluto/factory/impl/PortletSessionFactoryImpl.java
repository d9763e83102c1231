/*
 * Creates a new PortletSession tying a portlet window to an HTTP session, picking the
 * implementation class from a flag read on each call; the factory keeps no state.
 */
package org.apache.pluto.factory.impl;

import com.ibm.wps.proxies.org_apache_pluto_core_impl.PortletSessionImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.PortletSession;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;

import org.apache.pluto.factory.PortletSessionFactory;
import org.apache.pluto.om.window.PortletWindow;

public class PortletSessionFactoryImpl implements PortletSessionFactory
{
   public void init(ServletConfig config, Map properties) {}

   public void destroy() {}

   public PortletSession getPortletSession( PortletWindow portletWindow,
                                            HttpSession httpSession )
   {
	      // True selects the PortletSessionImpl imported from the proxies package, false the fully
	      // qualified core class.
	      if (SecurityConfigHelper.isJava2SecEnabled) {
	       	  return new PortletSessionImpl( portletWindow, httpSession );

	      } else {
	    		return new org.apache.pluto.core.impl.PortletSessionImpl( portletWindow, httpSession );

	       }
      
   }
}
