/*
 * Creates the portlet-API response for a portlet window by wrapping the servlet response together
 * with the window, the matching portlet request and a flag named beginPageResponse. A fresh
 * PortletResponseImpl is built for every call from those four arguments alone, so each portlet
 * invocation gets its own response object. The configuration stored by init does not feed into it.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.PortletResponseFactory;
import com.ibm.wps.pe.pc.legacy.impl.PortletResponseImpl;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * <p>
 * The default implementation for <code>PortletResponseFactory</code>.
 * </p>
 */
public class PortletResponseFactoryImpl implements PortletResponseFactory {

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Keeps the configuration given by the container; properties are dropped.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletResponseFactory#getPortletResponse(com.ibm.wps.pe.om.window.PortletWindow, org.apache.jetspeed.portlet.PortletRequest, javax.servlet.http.HttpServletResponse, boolean)
     */
    public PortletResponse getPortletResponse(PortletWindow portletWindow, PortletRequest portletRequest, HttpServletResponse httpServletResponse, boolean beginPageResponse)
    {
        // Arguments go in the same order they arrive, the boolean is passed through unchanged, and
        // no argument is checked for null here.
        return new PortletResponseImpl(portletWindow, portletRequest, httpServletResponse, beginPageResponse);
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null before init.
     */
    private ServletConfig servletConfig;

}
