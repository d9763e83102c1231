package com.ibm.wps.portlets.struts;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;

/**
 * Implemented by the legacy Struts action servlet to hand the portlet's configuration and
 * context to the request processor.
 */
public interface PortletInfoSupplier {

    public PortletConfig getPortletConfig();

    public PortletContext getPortletContext();
}
