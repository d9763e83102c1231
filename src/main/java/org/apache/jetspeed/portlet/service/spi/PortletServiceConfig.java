package org.apache.jetspeed.portlet.service.spi;

import java.util.Enumeration;

import javax.servlet.ServletConfig;

/**
 * The configuration of a portlet service: its init parameters.
 */
public interface PortletServiceConfig
{
    public String getInitParameter(String name);

    public Enumeration getInitParameterNames();

    public ServletConfig getServletConfig();
}
