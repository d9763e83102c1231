package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.pluto.factory.Factory;

/**
 * Abstract Factory for <code>PortletResponse</code> instances.
 */
public interface PortletResponseFactory extends Factory
{
    
        /**
         * The response takes a portlet request as an argument, so the request for a window has to
         * exist before its response is built. PortletObjectAccess forwards beginPageResponse
         * unchanged.
         */
        final static String COPYRIGHT ="Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    /**
     * Obtain a portlet response.
     *
     * @param  portletWindow The window for which a portlet response is desired.
     * @param  portletRequest The corresponding request.
     * @param  servletResponse The hosting servlet's response.
     * @param  beginPageResponse Whether this response begins the page.
     *
     * @return PortletResponse
     */
    public PortletResponse getPortletResponse(PortletWindow portletWindow, PortletRequest portletRequest, HttpServletResponse servletResponse, boolean beginPageResponse);

}
