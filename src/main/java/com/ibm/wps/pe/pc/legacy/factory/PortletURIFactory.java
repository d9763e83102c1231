/*
 * Declares a Pluto-based factory for portlet URIs of an internal portlet window;
 * PortletObjectAccess looks it up under the PortletURI class.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.pluto.factory.Factory;

public interface PortletURIFactory extends Factory {

    public final static java.lang.String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This method takes no window state, and the URI it builds targets the return location instead
     * of a state of this portlet.
     */
    public PortletURI getPortletReturnURI(PortletWindow window,
                                          PortletRequest request,
                                          HttpServletResponse response);

    /**
     * The state is the Jetspeed PortletWindow.State, written out in full because the imported
     * PortletWindow is the internal window type.
     */
    public PortletURI getPortletURI(PortletWindow window, 
                                    org.apache.jetspeed.portlet.PortletWindow.State portletState,
                                    PortletRequest request,
                                    HttpServletResponse response);
}
