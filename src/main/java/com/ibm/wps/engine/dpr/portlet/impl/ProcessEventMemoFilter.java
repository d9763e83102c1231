/*
 * Records which portlet windows receive events during a request, so that later code in the same
 * request can list them. Each event passes through doFilter, which finds the request's internal
 * portal data and adds the target window to a map kept as an attribute of the underlying
 * HttpServletRequest. Only then is the event passed down the filter chain. getInvokedPortlets
 * reads the same attribute, so it sees every window recorded so far in that request. It must be
 * called after the events have been filtered.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.PortletException;
import javax.portlet.filter.EventFilter;
import javax.portlet.filter.FilterChain;
import javax.portlet.filter.FilterConfig;
import javax.servlet.http.HttpServletRequest;

public class ProcessEventMemoFilter implements EventFilter {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication " + "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProcessEventMemoFilter.class);

    /**
     * Request attribute key for the map of recorded windows; memorizeProcessEvent writes it and
     * getInvokedPortlets reads it, so the two must use the same key.
     */
    private static String INVOKED_PORTLETS = "com.ibm.wps.dpr.portlets.processEvent";

    public void destroy() {
    }

    public void doFilter(EventRequest request, EventResponse response, FilterChain filterChain) throws IOException, PortletException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "doFilter()");
        }
        // The optional lookup yields null when the event request carries no internal portal data;
        // then nothing is recorded, but the chain below still runs.
        InternalPortletRequest portalRequest = PortletUtils.getInternalPortletDataOptional(request);
        if (portalRequest != null) {
            // Recording happens before the chain is invoked, so the window is listed even if its
            // event processing later throws.
            memorizeProcessEvent(portalRequest.getHttpServletRequest(), portalRequest.getPortletWindow());
        }
        filterChain.doFilter(request, response);
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "doFilter()");
        }
    }

    public void init(FilterConfig filterConfig) throws PortletException {
    }

    private void memorizeProcessEvent(HttpServletRequest request, PortletWindow window) {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "memorizeProcessEvent()", request, window);
        }
        // Save the event-invoked portlets in the request for use by the DPR
        // support.
        Map<ObjectID, PortletWindow> windows = (Map) request.getAttribute(INVOKED_PORTLETS);
        // The first event of a request creates the map and stores it on the request; later events
        // in the same request add to that same instance.
        if (windows == null) {
            windows = new HashMap<ObjectID, PortletWindow>();
            request.setAttribute(INVOKED_PORTLETS, windows);
        }
        // Keyed by object ID, so a window that handles several events in one request appears once,
        // the later put replacing the earlier entry.
        windows.put(window.getObjectID(), window);
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "memorizeProcessEvent()");
        }
    }

    /**
     * Returns null rather than an empty map when no event passed through this filter in the given
     * request, so callers must check for null.
     */
    public static Map<ObjectID, PortletWindow> getInvokedPortlets(HttpServletRequest request) {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "getInvokedPortlets()", request);
        }
        Map<ObjectID, PortletWindow> map = (Map) request.getAttribute(INVOKED_PORTLETS);
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "getInvokedPortlets()", map);
        }
        return map;
    }
}
