/*
 * Wraps an HTTP servlet response into a PortletResponse for a given portlet window and portlet
 * request. The implementation class, from the proxies package or the legacy package, is chosen on
 * each call from SecurityConfigHelper.isJava2SecEnabled. The factory keeps no state, and its init
 * and destroy are empty.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.PortletResponseFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl.PortletResponseImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class PortletResponseFactoryImpl implements PortletResponseFactory
{   
    
    public void init(ServletConfig servletConfig, Map initProperties)
	{
    }

    public void destroy()
	{
    }

    /**
     * commitOnAccess is passed unchanged to whichever constructor runs, and this method does not
     * interpret it. All four arguments keep their order.
     */
    public PortletResponse getPortletResponse(PortletWindow portletWindow, PortletRequest portletRequest, HttpServletResponse servletResponse, boolean commitOnAccess)
    {
        if (SecurityConfigHelper.isJava2SecEnabled)
        {  
            return new PortletResponseImpl(portletWindow, portletRequest, servletResponse, commitOnAccess);
        }
        else
        {
            return new com.ibm.wps.pe.pc.legacy.impl.PortletResponseImpl(portletWindow, portletRequest, servletResponse, commitOnAccess);
        }
    }
    
}
