package com.ibm.wps.engine;

import com.ibm.wps.engine.portalfilter.PortalFilterConfig;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;

/**
 * The configuration the portal filter service hands to each portal filter: its name, the init
 * parameters of its service configuration and the portal's servlet context.
 */
public class PortalFilterConfigImpl implements PortalFilterConfig
{
    private final String filterName;

    private final Hashtable initParameters;

    private final ServletContext servletContext;

    public PortalFilterConfigImpl(String filterName, Hashtable initParameters, ServletContext servletContext)
    {
        this.filterName = filterName;
        this.initParameters = initParameters;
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
        return (String) initParameters.get(name);
    }

    public Enumeration getInitParameterNames()
    {
        return initParameters.keys();
    }
}
