/*
 * Builds a new PortletConfig from a servlet config, a portlet context and a portlet definition,
 * with the implementation class chosen per call by a flag; init and destroy are empty, so nothing
 * is kept between calls.
 */
package org.apache.pluto.factory.impl;

import com.ibm.wps.proxies.org_apache_pluto_core_impl.PortletConfigImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.servlet.ServletConfig;

import org.apache.pluto.factory.PortletConfigFactory;
import org.apache.pluto.om.portlet.PortletDefinition;

public class PortletConfigFactoryImpl implements PortletConfigFactory
{
   public void init(ServletConfig config, Map properties) {}

   public void destroy() {}

   public PortletConfig getPortletConfig(ServletConfig servletConfig,
                                         PortletContext portletContext,
                                         PortletDefinition portletDefinition)
   {
	      // True selects the PortletConfigImpl imported from the proxies package; both branches
	      // pass the same three arguments in the same order.
	      if (SecurityConfigHelper.isJava2SecEnabled) {
	       	  return new PortletConfigImpl(servletConfig, portletContext, portletDefinition);
	      }
	      else {
	    		return new org.apache.pluto.core.impl.PortletConfigImpl(servletConfig, portletContext, portletDefinition);
	       }
      
   }
}
