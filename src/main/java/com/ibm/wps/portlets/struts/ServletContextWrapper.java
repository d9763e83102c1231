package com.ibm.wps.portlets.struts;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletConfig;

/**
 * The servlet context a legacy Struts portlet hands to Struts: attribute names are prefixed with
 * the portlet's name, as the JSR 168 framework's wrapper does.
 */
public class ServletContextWrapper extends com.ibm.wps.standard.struts.portlet.ServletContextWrapper
{
    public ServletContextWrapper(ServletContext servletContext, PortletConfig config)
    {
        super(servletContext, config.getName());
    }
}
