/*
 * Builds MessageEvent objects and chooses between two classes that are both named
 * MessageEventImpl. When the static SecurityConfigHelper.isJava2SecEnabled flag is true, it uses
 * the class from the proxies package; otherwise it uses the class from the legacy event package.
 * The flag is checked on every call rather than once at init, so each event follows the flag's
 * value at the moment it is created. init and destroy are empty because this factory keeps no
 * state.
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

/**
 * Implementation of MessageEventFactory interface.
 */
public class MessageEventFactoryImpl implements MessageEventFactory {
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
     * @see com.ibm.wps.pe.pc.legacy.factory.event.MessageEventFactory#getMessageEvent(PortletWindow, PortletRequest, PortletMessage)
     */
    public MessageEvent getMessageEvent(PortletWindow receivingWindow, PortletRequest referrerRequest, PortletMessage message ) {
    	// return the proxy event object when Java 2 security is enabled
    	if(SecurityConfigHelper.isJava2SecEnabled){
    		// The simple name MessageEventImpl resolves through the import to the proxies package
    		// class, not the legacy one.
    		return new MessageEventImpl(receivingWindow,referrerRequest,message);
    	}else{
        	// The name is written in full because the import already claims the simple name. All
        	// three arguments are passed unchanged to the legacy constructor.
        	return new com.ibm.wps.pe.pc.legacy.event.MessageEventImpl(receivingWindow,referrerRequest,message);
    	}
    }

}
