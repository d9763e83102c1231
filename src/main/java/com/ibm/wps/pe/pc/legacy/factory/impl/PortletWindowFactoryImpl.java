/*
 * Builds the legacy PortletWindow view of a portal window, choosing on each call between the
 * PortletWindowImpl from the proxies package, when SecurityConfigHelper.isJava2SecEnabled is set,
 * and the one in the legacy impl package. init and destroy are empty, so nothing is configured or
 * kept between calls.
 */
package com.ibm.wps.pe.pc.legacy.factory.impl;

import com.ibm.wps.pe.pc.legacy.factory.PortletWindowFactory;
import com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl.PortletWindowImpl;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;

public class PortletWindowFactoryImpl implements PortletWindowFactory
{
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletWindowFactory#init(javax.servlet.ServletConfig, Map)
     */
    public void init( ServletConfig config, Map properties ) {
    }

    /**
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletWindowFactory#destroy()
     */
    public void destroy() {
    }
    
    /**
     * @see com.ibm.wps.pe.pc.legacy.factory.PortletWindowFactory#getPortletWindow(com.ibm.wps.pe.om.window.PortletWindow, PortletRequest, HttpServletResponse, PortletConfig, boolean)
     */
    public PortletWindow getPortletWindow( com.ibm.wps.pe.om.window.PortletWindow portletWindow,
                                           PortletRequest request,
                                           HttpServletResponse response,
                                           PortletConfig portletConfig,
                                           boolean isActive ) {
        // Both branches receive the same five arguments in the same order, isActive included, so
        // the result differs only in which class is built; a change to the argument list has to be
        // made in both constructor calls.
        if (SecurityConfigHelper.isJava2SecEnabled)
            return new PortletWindowImpl( portletWindow, request, response, portletConfig, isActive );
        else
            return new com.ibm.wps.pe.pc.legacy.impl.PortletWindowImpl( portletWindow, request, response, portletConfig, isActive );
    }
}
