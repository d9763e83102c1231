/*
 * Builds a PortletRequest for a portlet window from the servlet request and response, the portlet
 * config and three boolean switches. SecurityConfigHelper.isJava2SecEnabled, read on each call,
 * picks the implementation from the proxies or the legacy package. Nothing is kept between calls,
 * and init and destroy are empty.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.PortletRequestFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl.PortletRequestImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

public class PortletRequestFactoryImpl implements PortletRequestFactory 
{

    public void init(ServletConfig servletConfig, Map initProperties)
	{
		
	}

    public void destroy() throws Exception
	{
		
	}

    /**
     * All seven arguments, including eventRequest, commitOnAccess and sessionOnAccess, go in the
     * same order to either constructor. This method interprets none of the flags, so their effect
     * is decided by the request implementation.
     */
    public PortletRequest getPortletRequest(PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse, PortletConfig portletConfig, boolean eventRequest, boolean commitOnAccess, boolean sessionOnAccess)
    {
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            return new PortletRequestImpl(portletWindow, servletRequest, servletResponse, portletConfig, eventRequest, commitOnAccess, sessionOnAccess);
        }
        else
        {
            return new com.ibm.wps.pe.pc.legacy.impl.PortletRequestImpl(portletWindow, servletRequest, servletResponse, portletConfig, eventRequest, commitOnAccess, sessionOnAccess);
        }
    }
}
