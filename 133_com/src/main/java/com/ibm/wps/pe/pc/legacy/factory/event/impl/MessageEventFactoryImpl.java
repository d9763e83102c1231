/*
 * Creates message events for the legacy portlet container, choosing one of two MessageEventImpl
 * classes on each call by whether SecurityConfigHelper.isJava2SecEnabled is set. The factory keeps
 * no state, and init and destroy are empty.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.event.MessageEventFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event.MessageEventImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.MessageEvent;

public class MessageEventFactoryImpl implements MessageEventFactory
{

    public void init(ServletConfig servletConfig, Map initProperties)
	{
        
	}

    public void destroy()
	{        
	}

    public MessageEvent getMessageEvent(PortletWindow window, PortletRequest request, PortletMessage message)
    {   
        // The flag is read on every call, so a change to it takes effect for the next event
        // created. True selects the class from the proxies package and false the one in the legacy
        // event package, and both get the same window, request and message.
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            return new MessageEventImpl(window, request, message);
        }
        else
        {
            return new com.ibm.wps.pe.pc.legacy.event.MessageEventImpl(window, request, message);
        }
    }

}
