package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.pluto.factory.Factory;

/**
 * Creates instances of <code>PortletRequest</code> objects.
 */
public interface PortletRequestFactory extends Factory
{
    
        /**
         * PortletObjectAccess resolves this factory under the legacy PortletRequest class and
         * passes all seven arguments in the same order. The three trailing booleans are positional
         * and share one type, so swapping them at a call site still compiles.
         */
        final static String COPYRIGHT ="Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    /**
     * Create a portlet-based Request.
     *
     * @param  portletWindow The window this requests is directed at.
     * @param  servletRequest The servlet-based request.
     * @param  servletResponse The servlet-based response.
     * @param  portletConfig the legacy portlet configuration object.
     * @param  eventBasedRequest Whether the request is event based.
     * @param  responseCommitted Whether the response has already been committed.
     * @param  portalSessionExists Whether a portal session exists.
     *
     * @return PortletRequest The Portlet Request proxy sent to the portlet.
     */
    public PortletRequest getPortletRequest(PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse, PortletConfig portletConfig, boolean eventBasedRequest, boolean responseCommitted, boolean portalSessionExists);

}
