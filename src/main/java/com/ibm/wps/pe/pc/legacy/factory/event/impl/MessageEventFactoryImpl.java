/*
 * Builds the MessageEvent that carries a portlet message from a source portlet window, together
 * with the request in which that source portlet was running. Every call returns a fresh
 * MessageEventImpl built only from its three arguments, so events share no state through this
 * factory. The servlet configuration stored in init is not used when building events.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.MessageEventImpl;
import com.ibm.wps.pe.pc.legacy.factory.event.MessageEventFactory;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.MessageEvent;

/**
 * <p>
 * The default implementation for Factory for creating instances of
 * {@link org.apache.jetspeed.portlet.event.MessageEvent}
 * </p>
 */
public class MessageEventFactoryImpl implements MessageEventFactory {

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Saves the container configuration; the properties map is not retained.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.event.MessageEventFactory#getMessageEvent(com.ibm.wps.pe.om.window.PortletWindow, org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletMessage)
     */
    public MessageEvent getMessageEvent(PortletWindow sourcePortletWindow, PortletRequest sourcePortletRequest, PortletMessage message)
    {
        // Window, request and message are passed in the same order as received, with no null
        // checks, so a null message reaches the event as null.
        return new MessageEventImpl(sourcePortletWindow, sourcePortletRequest, message);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null before init.
     */
    private ServletConfig servletConfig;

}
