/*
 * Wraps a servlet context and a portlet application definition in a new PortletContext, choosing
 * the class by a flag read on every call; init and destroy are no-ops.
 */
package org.apache.pluto.factory.impl;

import com.ibm.wps.proxies.org_apache_pluto_core_impl.PortletContextImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.PortletContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.apache.pluto.factory.PortletContextFactory;
import org.apache.pluto.om.portlet.PortletApplicationDefinition;

public class PortletContextFactoryImpl implements PortletContextFactory
{
   public void init(ServletConfig config, Map properties) {}

   public void destroy() {}

   public PortletContext getPortletContext(ServletContext servletContext,
                                           PortletApplicationDefinition portletApplicationDefinition)
   {
   	// True selects the PortletContextImpl imported from the proxies package, false the core class
   	// named in full; both get the same arguments.
   	if (SecurityConfigHelper.isJava2SecEnabled) {
    	 return new PortletContextImpl(servletContext, portletApplicationDefinition);
     } else {
    		return new org.apache.pluto.core.impl.PortletContextImpl(servletContext, portletApplicationDefinition);
       }
   }
}
