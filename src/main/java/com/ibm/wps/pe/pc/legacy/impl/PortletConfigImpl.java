package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.ContentTypeSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletConfig;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * The configuration of a legacy portlet: the servlet config of the portlet's servlet, which the
 * portlet delegate hands in before each call, with the portlet's context, its name, and the
 * modes and window states its definition supports.
 */
public class PortletConfigImpl implements PortletConfig, InternalPortletConfig
{
    private final PortletDefinition portletDefinition;

    private final PortletContext portletContext;

    /** The servlet config of the portlet's servlet */
    private ServletConfig servletConfig;

    public PortletConfigImpl(PortletDefinition portletDefinition, PortletContext portletContext)
    {
        this.portletDefinition = portletDefinition;
        this.portletContext = portletContext;
    }

    /**
     * Sets the servlet config of the portlet's servlet; the delegate calls it before each call
     * of the portlet.
     */
    public void setProxiedServletConfig(ServletConfig servletConfig)
    {
        this.servletConfig = servletConfig;
    }

    /**
     * @return the context, as the container's class, for the delegate to hand in the servlet
     *         context.
     */
    public PortletContextImpl getPortletContextImpl()
    {
        return (PortletContextImpl)portletContext;
    }

    public PortletContext getContext()
    {
        return portletContext;
    }

    public String getName()
    {
        return portletDefinition.getName();
    }

    /**
     * @return true if the portlet supports the mode for the markup type of the client.
     */
    public boolean supports(Portlet.Mode mode, Client client)
    {
        ContentTypeSet contentTypes = getServletDefinition().getContentTypeSet();
        ContentType contentType = contentTypes.findByContentType(client.getMimeType());
        return contentType != null && contentType.supportsPortletMode(mode);
    }

    public boolean supports(PortletWindow.State state)
    {
        return getServletDefinition().supportsState(state);
    }

    public ServletDefinition getServletDefinition()
    {
        return portletDefinition.getServletDefinition();
    }

    public String getServletName()
    {
        return servletConfig.getServletName();
    }

    public ServletContext getServletContext()
    {
        return servletConfig.getServletContext();
    }

    public String getInitParameter(String name)
    {
        return servletConfig.getInitParameter(name);
    }

    public Enumeration getInitParameterNames()
    {
        return servletConfig.getInitParameterNames();
    }

    public ServletConfig getServletConfig()
    {
        return servletConfig;
    }

    public PortletDefinition getPortletDefinition()
    {
        return portletDefinition;
    }
}
