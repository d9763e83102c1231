/*
 * Builds MessageTriggerEvent objects, picking a proxy class when the static
 * SecurityConfigHelper.isJava2SecEnabled flag is true and the container's own MessageTriggerEvent
 * otherwise. The flag is read on each call. init and destroy are empty because the factory holds
 * no state.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent;
import com.ibm.wps.pe.pc.legacy.factory.event.MessageTriggerEventFactory;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletMessage;

/**
 * Implementation of MessageTriggerEventFactory interface.
 */
public class MessageTriggerEventFactoryImpl implements MessageTriggerEventFactory {
    /**
     *  Copyright statement.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor";

    /**
     * Initialize the factory.
     */
    public void init(ServletConfig servletConfig, Map props) {
    }

    /**
     * Destroy the factory.
     */
    public void destroy() {
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.factory.event.MessageTriggerEventFactory#getMessageTriggerEvent(PortletWindow, String, PortletMessage)
     */
    public MessageTriggerEvent getMessageTriggerEvent(PortletWindow _this,String portletApplicationName,PortletMessage message)
    {
    	// return the proxy event object when Java 2 security is enabled
       if(SecurityConfigHelper.isJava2SecEnabled){
    	   // The proxy is written fully qualified because the simple name MessageTriggerEvent
    	   // refers to the imported legacy class. Since the method returns that legacy type, this
    	   // line compiles only because the proxy class is a subtype of it.
    	   return new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event.MessageTriggerEvent(_this,portletApplicationName,message);   
       }else{
    	   // The argument order is the same as in the proxy branch: receiving window, application
    	   // name, message.
    	   return new MessageTriggerEvent(_this,portletApplicationName,message);
       }
    }
}
