/*
 * Creates message trigger events that carry a message from a source portlet window to a named
 * target portlet. SecurityConfigHelper.isJava2SecEnabled decides which MessageTriggerEvent class
 * is built. The factory holds no state, and its lifecycle methods do nothing.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent;
import com.ibm.wps.pe.pc.legacy.factory.event.MessageTriggerEventFactory;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletMessage;

public class MessageTriggerEventFactoryImpl implements MessageTriggerEventFactory
{

    public void init(ServletConfig servletConfig, Map initProperties)
	{   
	}

    public void destroy()
	{        
	}

    public MessageTriggerEvent getMessageTriggerEvent(PortletWindow sourcePortletWindow, String targetPortletName, PortletMessage message)
    {
        // Here the unqualified MessageTriggerEvent is the legacy event class, and the proxies
        // variant is the fully qualified one, chosen when the flag is true. The arguments pass
        // through untouched.
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            return new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event.MessageTriggerEvent(sourcePortletWindow, targetPortletName, message);
        }
        else
        {
            return new MessageTriggerEvent(sourcePortletWindow, targetPortletName, message);
        }
    }

}
