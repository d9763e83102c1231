package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.pluto.factory.Factory;

/**
 * Abstract Factory for <code>PortletURI</code> instances.
 */
public interface PortletURIFactory extends Factory
{
    
        /**
         * There are two overloads. The first takes only the window and request, and the second
         * also fixes a mode and window state. The state type is written fully qualified because
         * the PE PortletWindow is imported under the same simple name.
         */
        final static String COPYRIGHT ="Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    /**
     * Returns a PortletURI for the portlet.
     *
     * @param  portletWindow The portlet window building this URI.
     * @param  portletRequest The portlet request opened for this window.
     *
     * @return PortletURI
     */
    public PortletURI getPortletURI(PortletWindow portletWindow, PortletRequest portletRequest);
    /**
     * Returns a PortletURI for the portlet.
     *
     * @param  portletWindow The portlet window building this URI.
     * @param  mode The mode to include in the URI
     * @param  state The window state to include in the URI.
     * @param  portletRequest The portlet request opened for this window.
     *
     * @return PortletURI
     */
    public PortletURI getPortletURI(PortletWindow portletWindow, Portlet.Mode mode, org.apache.jetspeed.portlet.PortletWindow.State state, PortletRequest portletRequest);

}
