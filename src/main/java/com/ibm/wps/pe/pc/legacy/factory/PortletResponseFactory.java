/*
 * Declares a Pluto-based factory that builds a portlet response for an internal portlet window
 * from the portlet request and the servlet response.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.pluto.factory.Factory;

public interface PortletResponseFactory extends Factory {

    public final static java.lang.String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * PortletObjectAccess passes its own check argument straight into checkStateful and, unlike
     * the request factory, adds no session or commit state.
     */
    public PortletResponse getPortletResponse(PortletWindow portletWindow,
                                              PortletRequest portletRequest,
                                              HttpServletResponse servletResponse,
                                              boolean checkStateful);
}
