package org.apache.pluto.factory.impl;

import com.ibm.wps.proxies.org_apache_pluto_core_impl.PortletPreferencesImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.PortletPreferencesFactory;
import org.apache.pluto.om.entity.PortletEntity;
import org.apache.pluto.om.portlet.PortletDefinition;
import org.apache.pluto.om.window.PortletWindow;

/**
 * Both overloads follow one rule: the proxy PortletPreferencesImpl when Java 2 security is
 * enabled, the core one otherwise. Neither keeps state between calls.
 */
public class PortletPreferencesFactoryImpl implements PortletPreferencesFactory
{
   public void init(ServletConfig config, Map properties) {}

   public void destroy() {}

   /**
    * Builds preferences from a portlet entity. The access token, window, request and response are
    * handed through unchanged to whichever class is chosen.
    */
   public PortletPreferences getPortletPreferences(Integer portletWindowAccessToken,
                                                   PortletEntity portletEntity,
                                                   PortletWindow portletWindow,
                                                   HttpServletRequest servletRequest,
                                                   HttpServletResponse servletResponse)
   {
	  if (SecurityConfigHelper.isJava2SecEnabled) {
          return new PortletPreferencesImpl(portletWindowAccessToken, portletEntity,
                                                     portletWindow, servletRequest, servletResponse);
     } else {
    		 return new org.apache.pluto.core.impl.PortletPreferencesImpl(portletWindowAccessToken, portletEntity,
                     portletWindow, servletRequest, servletResponse);

       }
   }

   /**
    * Overload taking the portlet definition in place of an entity. Java picks between the two by
    * the static type of the second argument, and each branch then calls the matching constructor.
    */
   public PortletPreferences getPortletPreferences(Integer portletWindowAccessToken,
                                                   PortletDefinition portletDefinition,
                                                   PortletWindow portletWindow,
                                                   HttpServletRequest servletRequest,
                                                   HttpServletResponse servletResponse)
   {
	   if (SecurityConfigHelper.isJava2SecEnabled) {
           return new PortletPreferencesImpl(portletWindowAccessToken, portletDefinition,
                                                      portletWindow, servletRequest, servletResponse);
	   }
      else
       {
    		   return new org.apache.pluto.core.impl.PortletPreferencesImpl(portletWindowAccessToken, portletDefinition,
                                                       portletWindow, servletRequest, servletResponse);
         }
     
   }
}
