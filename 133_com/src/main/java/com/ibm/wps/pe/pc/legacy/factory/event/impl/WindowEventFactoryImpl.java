/*
 * Produces window events for a portlet window and request, tagged with an int window event type
 * code. A fresh object is created on each call, its class chosen by
 * SecurityConfigHelper.isJava2SecEnabled. No state is kept, and init and destroy are empty.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.event.WindowEventFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event.WindowEventImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.WindowEvent;

public class WindowEventFactoryImpl implements WindowEventFactory
{

    public void init(ServletConfig servletConfig, Map initProperties)
	{        
	}

    public void destroy()
	{                
	}

    /**
     * The type code is not checked here, so whatever int is passed reaches the event constructor.
     * True selects the proxies-package WindowEventImpl and false the legacy one.
     */
    public WindowEvent getWindowEvent(PortletWindow portletWindow, PortletRequest request, int windowEventTypeCode)
    {
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            return new WindowEventImpl(portletWindow, request, windowEventTypeCode);
        }
        else
        {
            return new com.ibm.wps.pe.pc.legacy.event.WindowEventImpl(portletWindow, request, windowEventTypeCode);
        }
    }
    
}
