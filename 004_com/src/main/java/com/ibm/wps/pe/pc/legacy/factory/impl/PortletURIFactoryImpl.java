/*
 * Creates PortletURI objects for a portlet window, either with just the window and the current
 * request or with an explicit target mode and window state as well. Both overloads build a fresh
 * PortletURIImpl and return it directly, so URIs are not shared between calls. Two PortletWindow
 * types are in play: the parameter is the imported object-model window, while the state comes from
 * the portlet API's PortletWindow, which is why that type is written out in full.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.PortletURIFactory;
import com.ibm.wps.pe.pc.legacy.impl.PortletURIImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;

/**
 * <p>
 * This class provides an implementation of {@link PortletURIFactory} that creates 
 * instances of {@link PortletURIImpl}.
 * </p>
 */
public class PortletURIFactoryImpl implements PortletURIFactory {

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#init(javax.servlet.ServletConfig, java.util.Map)
     */
    public void init(ServletConfig config, Map properties) throws Exception
    {
        // Keeps the configuration given by the container; neither overload reads it.
        this.servletConfig = config;
    }

    /* (non-Javadoc)
     * @see org.apache.pluto.factory.Factory#destroy()
     */
    public void destroy() throws Exception
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletURIFactory#getPortletURI(com.ibm.wps.pe.om.window.PortletWindow, org.apache.jetspeed.portlet.PortletRequest)
     */
    public PortletURI getPortletURI(
            PortletWindow portletWindow, PortletRequest portletRequest)
    {
        // Mode and state are left to the PortletURIImpl constructor that takes only the window and
        // the request.
        PortletURI portletURI = new PortletURIImpl(portletWindow, portletRequest);
        return portletURI;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletURIFactory#getPortletURI(com.ibm.wps.pe.om.window.PortletWindow, org.apache.jetspeed.portlet.Portlet.Mode, org.apache.jetspeed.portlet.PortletWindow.State, org.apache.jetspeed.portlet.PortletRequest)
     */
    public PortletURI getPortletURI(
            PortletWindow portletWindow, Portlet.Mode mode, org.apache.jetspeed.portlet.PortletWindow.State state, PortletRequest portletRequest)
    {
        // Mode and state go between the window and the request, matching the constructor's order;
        // a null mode or state is passed through unchecked.
        PortletURI portletURI = new PortletURIImpl(portletWindow, mode, state, portletRequest);
        return portletURI;
    }

    // Private ----------------------------------------------------------

    /** Copyright notice string */
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Null until init.
     */
    private ServletConfig servletConfig;

}
