/*
 * Declares a Pluto-based factory that builds the Jetspeed portlet window from an internal window,
 * a portlet request, a servlet response and a config.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.pluto.factory.Factory;

public interface PortletWindowFactory extends Factory {
    
    public final static java.lang.String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The first parameter is fully qualified because the imported PortletWindow is the Jetspeed
     * return type; PortletObjectAccess passes its check flag on as checkStateful.
     */
    public PortletWindow getPortletWindow(com.ibm.wps.pe.om.window.PortletWindow portletWindow, PortletRequest portletRequest,
            HttpServletResponse response, PortletConfig config, boolean checkStateful);
}
