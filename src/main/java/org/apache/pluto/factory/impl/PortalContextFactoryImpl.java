/*
 * Creates a new PortalContext on each call from no arguments; a flag read at call time picks the
 * class, and init and destroy are empty.
 */
package org.apache.pluto.factory.impl;

import com.ibm.wps.proxies.org_apache_pluto_core_impl.PortalContextImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.PortalContext;
import javax.servlet.ServletConfig;

import org.apache.pluto.factory.PortalContextFactory;

public class PortalContextFactoryImpl implements PortalContextFactory
{
   public void init(ServletConfig config, Map properties) {}

   public void destroy() {}
   
   public PortalContext getPortalContext()
   {
   	// True gives the proxies-package PortalContextImpl, false the core one.
   	if (SecurityConfigHelper.isJava2SecEnabled) {
        return new PortalContextImpl();
     } else {
    		return new org.apache.pluto.core.impl.PortalContextImpl();
       }
      
   }
}
