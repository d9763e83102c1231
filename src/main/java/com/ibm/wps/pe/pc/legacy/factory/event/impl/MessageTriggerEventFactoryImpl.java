/*
 * Packages a portlet message with its source window and the identifier of the destination portlet
 * into a MessageTriggerEvent. The destination is named by a String id rather than a window object,
 * and the factory does not resolve it to a window. Each call builds a new event from its arguments
 * alone; the configuration kept by init takes no part.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent;
import com.ibm.wps.pe.pc.legacy.factory.event.MessageTriggerEventFactory;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletMessage;

/**
 * <p>
 * The default implementation for Factory for creating instances of
 * {@link com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent}
 * </p>
 */
public class MessageTriggerEventFactoryImpl implements MessageTriggerEventFactory
{

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Stores the configuration given by the container; properties are ignored.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.event.MessageTriggerEventFactory#getMessageTriggerEvent(com.ibm.wps.pe.om.window.PortletWindow, java.lang.String, org.apache.jetspeed.portlet.PortletMessage)
     */
    public MessageTriggerEvent getMessageTriggerEvent(PortletWindow sourcePortletWindow, String destinationPortletId, PortletMessage message)
    {
        // The destination id goes through unchecked, so an empty or null id reaches the event
        // exactly as given.
        return new MessageTriggerEvent(sourcePortletWindow, destinationPortletId, message);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null until init.
     */
    private ServletConfig servletConfig;

}
