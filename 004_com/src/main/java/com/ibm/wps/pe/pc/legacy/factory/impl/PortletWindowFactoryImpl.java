/*
 * Adapts the container's internal portlet window into the portlet-API PortletWindow seen by
 * portlets, by wrapping it together with the request, the portlet configuration and a flag for
 * whether the call happens during action processing. The imported PortletWindow is the API
 * interface returned to callers, so the internal window parameter has to be named with its full
 * package.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.pc.legacy.factory.PortletWindowFactory;
import com.ibm.wps.pe.pc.legacy.impl.PortletWindowImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * <p>
 * The default implementation for <code>PortletWindowFactory</code>.
 * </p>
 */
public class PortletWindowFactoryImpl implements PortletWindowFactory {
    
    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Holds the config from init; getPortletWindow does not use it.
     */
    private ServletConfig servletConfig;

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig,java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception {
        // Only the configuration is kept; the properties map is discarded.
        this.servletConfig = config;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletWindowFactory#getPortletWindow(com.ibm.wps.pe.om.window.PortletWindow,
     *      org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletConfig, boolean)
     */
    public PortletWindow getPortletWindow(com.ibm.wps.pe.om.window.PortletWindow portletWindow, PortletRequest request, PortletConfig portletConfig, boolean inAction) {
        // inAction is passed through unchanged, and a new wrapper is built per call, so two calls
        // for the same internal window yield two distinct API windows.
        PortletWindowImpl impl = new PortletWindowImpl( portletWindow, request, portletConfig, inAction);
        return impl;
    }
}
