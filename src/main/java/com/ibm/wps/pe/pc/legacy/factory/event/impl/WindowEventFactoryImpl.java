/*
 * Turns an int window event identifier, the affected portlet window and the current request into a
 * WindowEvent by building a new WindowEventImpl. The interface calls the identifier windowId and
 * this class calls it windowEventId; it is the same positional argument. Nothing stored by init is
 * used when building events.
 */
package com.ibm.wps.pe.pc.legacy.factory.event.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.WindowEventImpl;
import com.ibm.wps.pe.pc.legacy.factory.event.WindowEventFactory;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.WindowEvent;

/**
 * <p>
 * The default implementation for <code>WindowEventFactory</code>.
 * </p>
 */
public class WindowEventFactoryImpl implements WindowEventFactory
{

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Keeps the configuration passed by the container.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.event.WindowEventFactory#getWindowEvent(com.ibm.wps.pe.om.window.PortletWindow, org.apache.jetspeed.portlet.PortletRequest, int)
     */
    public WindowEvent getWindowEvent(PortletWindow portletWindow, PortletRequest portletRequest, int windowEventId)
    {
        // The id is forwarded without a range check, so any int reaches the event as given, and a
        // new event is made for every call.
        return new WindowEventImpl(portletWindow, portletRequest, windowEventId);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null until init.
     */
    private ServletConfig servletConfig;

}
