/*
 * Supplies the portlet's configuration and context, so one object can hand out both a
 * PortletConfig and a PortletContext.
 */
package com.ibm.wps.standard.struts.portlet;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;

public interface PortletInfoSupplier {

    String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor 2002 - All Rights reserved.";

    /**
     * Get PortletConfig
     * @return portletConfig
     */
    PortletConfig getPortletConfig();
    
    /**
     * Get PortletContext
     * @return portletContext
     */
    PortletContext getPortletContext();
}
