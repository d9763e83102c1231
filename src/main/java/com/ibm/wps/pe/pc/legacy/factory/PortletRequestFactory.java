/*
 * Declares a Pluto-based factory that turns a servlet request and response into a portlet request
 * for an internal portlet window.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.pluto.factory.Factory;

public interface PortletRequestFactory extends Factory {

    public final static java.lang.String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * PortletObjectAccess computes sessionStarted from getSession(false) != null, which never
     * creates a session, and responseCommitted from isCommitted(), then passes both here; the two
     * booleans sit next to each other, so swapping them still compiles.
     */
    public PortletRequest getPortletRequest(PortletWindow portletWindow,
                                            HttpServletRequest servletRequest,
                                            HttpServletResponse servletResponse,
                                            PortletConfig config,
                                            boolean checkStateful,
                                            boolean responseCommitted,
                                            boolean sessionStarted);
}
