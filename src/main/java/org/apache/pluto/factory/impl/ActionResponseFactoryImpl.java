/*
 * Builds a new ActionResponse for a portlet window from the servlet request and response, choosing
 * the class by a flag read on each call; init only records the ServletConfig it is given.
 */
package org.apache.pluto.factory.impl;

import com.ibm.wps.proxies.org_apache_pluto_core_impl.ActionResponseImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.ActionResponse;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.ActionResponseFactory;
import org.apache.pluto.om.window.PortletWindow;

public class ActionResponseFactoryImpl implements ActionResponseFactory
{
   /**
    * Set only by init and replaced by each later init call; null until init has run.
    */
   private ServletConfig servletConfig;

   public void init( ServletConfig config, Map properties ) throws Exception
   {
      servletConfig = config;
   }

   public ActionResponse getActionResponse( PortletWindow portletWindow,
                                            HttpServletRequest servletRequest,
                                            HttpServletResponse servletResponse )
   {
   	// True selects the ActionResponseImpl imported from the proxies package, false the core class
   	// named in full.
   	if (SecurityConfigHelper.isJava2SecEnabled) {
    	  return new ActionResponseImpl( portletWindow,servletRequest, servletResponse );
      } else {
    	  return new org.apache.pluto.core.impl.ActionResponseImpl( portletWindow,servletRequest, servletResponse );
      } 
   }

   public void destroy() throws Exception {}
}
