package org.apache.pluto.factory.impl;

import com.ibm.wps.proxies.org_apache_pluto_core_impl.PortletPreferencesImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.PortletPreferencesFactory;
import org.apache.pluto.om.window.PortletWindow;

/**
 * The proxy PortletPreferencesImpl when Java 2 security is enabled, the core one otherwise, each
 * initialized with its window's preference layers. It keeps no state between calls.
 */
public class PortletPreferencesFactoryImpl implements PortletPreferencesFactory
{
   public void init(ServletConfig config, Map properties) {}

   public void destroy() {}

   /**
    * Builds the preferences of a window. The access token, window, request and response are
    * handed through unchanged to whichever class is chosen.
    */
   public PortletPreferences getPortletPreferences(Integer portletWindowAccessToken,
                                                   PortletWindow portletWindow,
                                                   HttpServletRequest servletRequest,
                                                   HttpServletResponse servletResponse)
   {
	  org.apache.pluto.core.impl.PortletPreferencesImpl preferences;
	  if (SecurityConfigHelper.isJava2SecEnabled) {
          preferences = new PortletPreferencesImpl(portletWindowAccessToken, portletWindow, servletRequest, servletResponse);
     } else {
    		 preferences = new org.apache.pluto.core.impl.PortletPreferencesImpl(portletWindowAccessToken,
                     portletWindow, servletRequest, servletResponse);

       }
	  preferences.init();
	  return preferences;
   }
}
