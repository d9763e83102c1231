/*
 * Holds the servlet request, servlet response, container and servlet config given at construction,
 * and lets legacy event handling reach portlet requests, portlet configs, the portlets on the page
 * and portlet method calls through them. Config lookups go from a portlet definition to the
 * container's internal portlet data. The includePortlet methods pass the call to the container's
 * callPortletMethod with the stored request and response. The variant taking a window first stores
 * an action, window or message event in a thread attribute, so portlet code running later on the
 * same thread can read it.
 */
package com.ibm.wps.pe.pc.legacy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.EventEnvironment;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.util.PortletContainerUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.io.IOException;
import java.util.Collection;

import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.pluto.PortletContainerException;

public class EventEnvironmentImpl
    implements EventEnvironment
{
    /**
     * Shared by all instances. Each method reads isLogging once and writes entry and exit traces
     * only when it is on.
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(EventEnvironmentImpl.class);

    /**
     * These four fields are set only in the constructor and reused by every call, so one instance
     * serves a single request and response pair.
     */
    private HttpServletRequest servletRequest = null;
    private HttpServletResponse servletResponse = null;
    /**
     * Supplies the internal portlet data for config lookups and runs every includePortlet call.
     */
    private PortletContainerImpl container = null;
    private ServletConfig servletConfig = null;

    public EventEnvironmentImpl(HttpServletRequest request, HttpServletResponse response, PortletContainerImpl container, ServletConfig config)
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(112, "EventEnvironmentImpl", new Object[] {
                request, response, container, config
            });
        servletRequest = request;
        servletResponse = response;
        this.container = container;
        servletConfig = config;
        if (isLogging)
            logger.exit(112, "EventEnvironmentImpl");
    }

    public PortletRequest getPortletRequest(PortletWindow portletWindow)
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(112, "getPortletRequest", portletWindow);
        // The definition comes from the window's entity and is cast to the portal's definition
        // type. A null config means the container holds no internal data for it, and the method
        // then returns null without building a request.
        PortletConfig portletConfig = getPortletConfig((PortletDefinition)portletWindow.getPortletEntity().getPortletDefinition());
        if (portletConfig == null)
        {
            if (isLogging)
                logger.exit(112, "getPortletRequest");
            return null;
        }
        // getSession(false) never creates a session, so this is true only when a session already
        // exists. It is passed on together with whether the response has already been committed.
        boolean isInitialized = servletRequest.getSession(false) != null;
        if (isLogging)
            logger.exit(112, "getPortletRequest");
        return PortletObjectAccess.getPortletRequest(portletWindow, servletRequest, servletResponse, portletConfig, true, servletResponse.isCommitted(), isInitialized);
    }

    public HttpServletRequest getServletRequest()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getServletRequest");
            logger.exit(112, "getServletRequest", servletRequest);
        }
        return servletRequest;
    }

    public HttpServletResponse getServletResponse()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getServletResponse");
            logger.exit(112, "getServletResponse", servletResponse);
        }
        return servletResponse;
    }

    public Collection getPortletsOnPage()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getPortletsOnPage");
            logger.exit(112, "getPortletsOnPage");
        }
        // Worked out again from the stored servlet request on every call; nothing is cached here.
        return PortletContainerUtils.getPortletsOnPage(servletRequest);
    }

    public PortletConfig getPortletConfig(PortletDefinition portletDefinition)
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(112, "getPortletConfig", portletDefinition);

        PortletConfig result;
        InternalPortletData iPortlet = getInternalPortletData(portletDefinition);        

        // A definition the container does not know gives a null config instead of an exception.
        if (iPortlet == null)
            result = null;
        else
            result = iPortlet.getPortletConfig();

        if (isLogging)
            logger.exit(112, "getPortletConfig", result);
        return result;
    }

    public void includePortlet(int type, PortletWindow portletWindow, Object data)
        throws PortletException, PortletContainerException, IOException
        {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(112, "includePortlet(int,PortletWindow,Object)", new Object[] {
                new Integer(type), portletWindow, data
            });

        // Only an action, window or message event is stored, each under its own attribute name.
        // Any other data, including null, sets no attribute. The attribute is set before the
        // container call, so it is in place while the portlet method runs.
        if (data instanceof ActionEvent)
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.ActionEvent", data);
        else
        if (data instanceof WindowEvent)
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.WindowEvent", data);
        else
        if (data instanceof MessageEvent)
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.MessageEvent", data);
        
        // The type selects which portlet method the container invokes for this window.
        container.callPortletMethod(type, portletWindow, servletRequest, servletResponse);
        if (isLogging)
            logger.exit(112, "includePortlet(int,PortletWindow,Object)");
    }

    public void includePortlet(int type, PortletDefinition portletDefinition)
        throws PortletException, PortletContainerException, IOException
    {
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(112, "includePortlet(int,PortletDefinition)", new Object[] {
                new Integer(type), portletDefinition
            });
        // Same container call but keyed by definition rather than window, and no event data is
        // stored first.
        container.callPortletMethod(type, portletDefinition, servletRequest, servletResponse);
        if (isLogging)
            logger.exit(112, "includePortlet(int,PortletDefinition)");
    }

    private InternalPortletData getInternalPortletData(PortletDefinition portletDefinition)
    {
        InternalPortletData result = container.getInternalPortletData(portletDefinition);
        return result;
    }

}
