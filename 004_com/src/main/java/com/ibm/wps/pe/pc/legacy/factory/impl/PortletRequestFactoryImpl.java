/*
 * Creates the portlet-API request object for a portlet window from the servlet request, the
 * portlet configuration and three flags that describe the call. Each call builds a fresh
 * PortletRequestImpl, so no request state survives between calls through this factory. The
 * configuration saved by init is not consulted when a request is built.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.PortletRequestFactory;
import com.ibm.wps.pe.pc.legacy.impl.PortletRequestImpl;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * <p>
 * The default implementation for <code>PortletRequestFactory</code>.
 * </p>
 */
public class PortletRequestFactoryImpl implements PortletRequestFactory {

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Saves the servlet configuration for the lifetime of the factory.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletRequestFactory#getPortletRequest(com.ibm.wps.pe.om.window.PortletWindow, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.jetspeed.portlet.PortletConfig, boolean, boolean, boolean)
     */
    public PortletRequest getPortletRequest(PortletWindow portletWindow, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, PortletConfig config, boolean eventBasedRequest, boolean responseCommitted, boolean portalSessionExists)
    {
        // The constructor receives the window, the servlet request, the portlet config and then
        // eventBasedRequest, responseCommitted and portalSessionExists in that order; the three
        // booleans are matched by position only, so swapping two of them still compiles but gives
        // each flag the other's value. The servlet response parameter is not among the constructor
        // arguments.
        PortletRequest portletRequest = new PortletRequestImpl(portletWindow, httpServletRequest, config, eventBasedRequest, responseCommitted, portalSessionExists);
        return portletRequest;
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null before init; otherwise the config from the most recent init call.
     */
    private ServletConfig servletConfig;

}
