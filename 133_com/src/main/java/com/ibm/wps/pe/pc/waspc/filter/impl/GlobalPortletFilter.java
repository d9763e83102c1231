/*
 * A portlet filter covering all four lifecycle phases. Action and event requests go down the chain
 * unchanged. For render and resource requests, the filter substitutes a wrapped response when the
 * request carries internal portal data. The wrappers record property writes and cache-control
 * writes into a PortletResponseProperties object, which the PropertyManagerService returns for the
 * request's window and HTTP request. Outside that environment, responses continue unwrapped, so no
 * property capture happens. The filter keeps no state per request; only the property manager
 * service reference is held, set at construction and shared by every call.
 */
package com.ibm.wps.pe.pc.waspc.filter.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.portal.PropertyManagerServiceImpl;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.portlet.filter.ActionFilter;
import javax.portlet.filter.EventFilter;
import javax.portlet.filter.FilterChain;
import javax.portlet.filter.FilterConfig;
import javax.portlet.filter.RenderFilter;
import javax.portlet.filter.ResourceFilter;
import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.property.PortletResponseProperties;
import org.apache.pluto.services.property.PropertyManagerService;

/**
 * This filter wraps render and resource responses, allowing us to intercept
 * calls such as PortletResponse.addProperty(), PortletResponse.setProperty()
 * and CacheControl.setExpirationTime().
 */
public class GlobalPortletFilter implements EventFilter, RenderFilter, ResourceFilter, ActionFilter
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger (GlobalPortletFilter.class);
    /**
     * Obtained once per filter instance from the singleton accessor and used only by
     * getPortletResponseProperties.
     */
    private final PropertyManagerService propertyManagerService = PropertyManagerServiceImpl.getInstance();

    public GlobalPortletFilter()
    {
    }

    /**
     * There is nothing to release, because the filter opens no resources in init or during
     * filtering.
     */
    public void destroy()
    {
    }

    /**
     * Action responses are never wrapped, so properties or cache settings written during the
     * action phase are not captured by this filter. Only entry and exit tracing surrounds the
     * chain call.
     */
    public void doFilter(ActionRequest actionRequest, ActionResponse actionResponse, FilterChain filterChain) throws PortletException, IOException
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "doFilter(ActionRequest,ActionResponse)", new Object[] {actionRequest, actionResponse, filterChain});
        }

        filterChain.doFilter(actionRequest, actionResponse);

        if ( LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "doFilter(ActionRequest,ActionResponse)");
        }
    }

    /**
     * As with actions, event responses pass through unwrapped, and only tracing is added.
     */
    public void doFilter(EventRequest eventRequest, EventResponse eventResponse, FilterChain filterChain) throws PortletException, IOException
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "doFilter(EventRequest,EventResponse)", new Object[] {eventRequest, eventResponse, filterChain});
        }

        filterChain.doFilter(eventRequest, eventResponse);

        if ( LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "doFilter(EventRequest,EventResponse)");
        }
    }

    public void doFilter(RenderRequest renderRequest, RenderResponse renderResponse, FilterChain filterChain) throws PortletException, IOException
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "doFilter(RenderRequest,RenderResponse)", new Object[] {renderRequest, renderResponse, filterChain});
        }

        // Constructing the wrapper registers the response's current cache settings as defaults
        // right away, before the rest of the chain and the portlet run. The defaults therefore
        // reflect the state before the portlet changes anything.
        if (this.isWpsEnvironment(renderRequest))
        {
            /* Wrap the RenderResponse object allowing us to intercept property settings. */
            filterChain.doFilter (renderRequest, new RenderResponseWrapperImpl (this.getPortletResponseProperties (renderRequest), renderResponse));
        }
        else
        {
            // Without internal portal data there are no response properties to fill, so the
            // original response is passed on.
            filterChain.doFilter(renderRequest, renderResponse);
        }

        if ( LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "doFilter(RenderRequest,RenderResponse)");
        }
    }

    /**
     * Uses the waspc.util PortletUtils helper, whose optional accessor yields null when the
     * request carries no internal portlet data. That null is what routes a request to the
     * unwrapped path.
     */
    private boolean isWpsEnvironment(PortletRequest portletRequest)
    {
        return PortletUtils.getInternalPortletDataOptional(portletRequest) != null;
    }

    public void doFilter(ResourceRequest resourceRequest, ResourceResponse resourceResponse, FilterChain filterChain) throws PortletException, IOException
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "doFilter(ResourceRequest,ResourceResponse)", new Object[] {resourceRequest, resourceResponse, filterChain});
        }

        // The same environment check as for render decides whether the resource response is
        // wrapped.
        if (isWpsEnvironment (resourceRequest))
        {
            /* Wrap the ResourceResponse object allowing us to intercept property settings. */
            filterChain.doFilter (resourceRequest, new ResourceResponseWrapperImpl (this.getPortletResponseProperties (resourceRequest), resourceResponse));
        }
        else
        {
            filterChain.doFilter(resourceRequest, resourceResponse);
        }

        if ( LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "doFilter(ResourceRequest,ResourceResponse)");
        }
    }

    /**
     * Returns a PortletResponseProperties object that allows us to access Portal-specific information
     * in a generic way (see: PortletResponseProperties).
     */
    private final PortletResponseProperties getPortletResponseProperties (PortletRequest portletRequest)
    {
        // This is a different PortletUtils, from std.core. The asserts below state preconditions
        // that callers provide by checking isWpsEnvironment first. With assertions disabled, a
        // null would surface instead as a NullPointerException at the next dereference.
        final InternalPortletRequest ipr = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest (portletRequest);
        assert (ipr != null);

        final HttpServletRequest httpServletRequest = ipr.getHttpServletRequest();
        assert (httpServletRequest != null);

        final PortletWindow portletWindow = ipr.getPortletWindow();
        assert (portletWindow != null);

        // The returned properties are tied to both the window and the HTTP request. Every wrapper
        // built for that request therefore writes into the properties the property manager service
        // associates with them.
        return this.propertyManagerService.getExplicitPortletResponseProperties (portletWindow, httpServletRequest);
    }

    /**
     * The filter configuration is ignored, so init only traces entry and exit.
     */
    public void init(FilterConfig filterConfig) throws PortletException
    {
        if ( LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "init(FilterConfig", filterConfig);
        }

        if ( LOGGER.isLogging(112))
        {
            LOGGER.exit(112, "init(FilterConfig");
        }
    }
}
