package com.ibm.wps.vwat.servlet.filter;

import java.util.Collections;
import java.util.Enumeration;
import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * The configuration that the filter manager initializes a reverse proxy filter with: the filter's
 * name, and the init parameters of the reverse proxy servlet (none for a filter that a policy
 * adds) in its servlet context.
 */
public class ReverseProxyFilterConfig implements FilterConfig
{
    private final String filterName;

    private final ServletConfig servletConfig;

    private final ServletContext servletContext;

    public ReverseProxyFilterConfig(String filterName, ServletConfig servletConfig)
    {
        this.filterName = filterName;
        this.servletConfig = servletConfig;
        this.servletContext = servletConfig.getServletContext();
    }

    public ReverseProxyFilterConfig(String filterName, ServletContext servletContext)
    {
        this.filterName = filterName;
        this.servletConfig = null;
        this.servletContext = servletContext;
    }

    public String getFilterName()
    {
        return filterName;
    }

    public ServletContext getServletContext()
    {
        return servletContext;
    }

    public String getInitParameter(String name)
    {
        return servletConfig == null ? null : servletConfig.getInitParameter(name);
    }

    @SuppressWarnings("unchecked")
    public Enumeration<String> getInitParameterNames()
    {
        return servletConfig == null ? Collections.<String>emptyEnumeration() : servletConfig.getInitParameterNames();
    }
}
