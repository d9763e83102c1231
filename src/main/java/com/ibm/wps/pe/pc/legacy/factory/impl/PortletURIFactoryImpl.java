/*
 * Creates PortletURI objects for a portlet window, choosing on each call between two
 * PortletURIImpl classes: the one from the proxies package when
 * SecurityConfigHelper.isJava2SecEnabled is true, otherwise the one in the legacy impl package.
 * Both creation methods pass the window, request and response straight through and differ only in
 * the state and flag arguments. init and destroy do nothing, so the factory keeps no state between
 * calls.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.factory.PortletURIFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl.PortletURIImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;

public class PortletURIFactoryImpl implements PortletURIFactory
{

    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletURIFactory#init(javax.servlet.ServletConfig, Map)
     */
    public void init( ServletConfig config, Map properties ) {
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletURIFactory#destroy()
     */
    public void destroy() {
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletURIFactory#getPortletReturnURI(com.ibm.wps.pe.om.window.PortletWindow, PortletRequest, HttpServletResponse)
     */
    public PortletURI getPortletReturnURI( PortletWindow portletWindow, PortletRequest req, HttpServletResponse response )
    {
        // The return URI is built with a null state and true as the third constructor argument,
        // while getPortletURI passes false there.
        if (SecurityConfigHelper.isJava2SecEnabled)
            return new PortletURIImpl(portletWindow, null, true, req, response);
        else
            return new com.ibm.wps.pe.pc.legacy.impl.PortletURIImpl(portletWindow, null, true, req, response);
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletURIFactory#getPortletURI(com.ibm.wps.pe.om.window.PortletWindow, org.apache.jetspeed.portlet.PortletWindow.State, PortletRequest, HttpServletResponse)
     */
    public PortletURI getPortletURI( PortletWindow portletWindow, org.apache.jetspeed.portlet.PortletWindow.State state, PortletRequest req, HttpServletResponse response ) {
        // Passes the caller's state through as given, null included, with false as the third
        // argument; the same flag test picks the class.
        if (SecurityConfigHelper.isJava2SecEnabled)
            return new PortletURIImpl(portletWindow, state, false, req, response);
        else
            return new com.ibm.wps.pe.pc.legacy.impl.PortletURIImpl(portletWindow, state, false, req, response);
    }

}
