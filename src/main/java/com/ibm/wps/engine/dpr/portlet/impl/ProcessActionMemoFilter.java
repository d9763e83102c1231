/*
 * An action-phase portlet filter that records, in the underlying servlet request, each portlet
 * window whose action passes through it, keyed by the window's object ID. After the rest of the
 * chain has run, it sets a flag attribute when SharedSessionModificationListener reports that
 * application scope was modified. The two static readers look these attributes up from the same
 * servlet request. Until doFilter has run in that request they return null and false.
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

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.filter.ActionFilter;
import javax.portlet.filter.FilterChain;
import javax.portlet.filter.FilterConfig;
import javax.servlet.http.HttpServletRequest;

public class ProcessActionMemoFilter implements ActionFilter {

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(ProcessActionMemoFilter.class);

    /**
     * Request attribute name for the map of invoked windows, written by memorizeProcessAction and
     * read by getInvokedPortlets.
     */
    private static String INVOKED_PORTLETS =
        "com.ibm.wps.dpr.portlets.processAction";

    /**
     * Request attribute name set to Boolean.TRUE when a shared session change is detected, read by
     * isSharedSessionModified.
     */
    private static final String SESSION_MODIFICATION_FLAG =
        "com.ibm.wps.dpr.shared.session.modified";

    /* (non-Javadoc)
     * @see javax.portlet.filter.ActionFilter#doFilter(javax.portlet.ActionRequest, javax.portlet.ActionResponse, javax.portlet.filter.FilterChain)
     */
    public void doFilter(ActionRequest request, ActionResponse response, FilterChain filterChain) throws IOException, PortletException {

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "doFilter()");
        }

        // The internal data is optional; when it is absent, nothing is recorded and the later
        // session check is skipped.
        InternalPortletRequest ipr = PortletUtils.getInternalPortletDataOptional(request);
        HttpServletRequest internalHttpServletRequest = null;

        if (ipr != null) {
            internalHttpServletRequest = ipr.getHttpServletRequest();
            // The window is recorded before the chain runs, so it counts as invoked even if the
            // portlet's action throws.
            memorizeProcessAction(internalHttpServletRequest, ipr.getPortletWindow());
        }

        // The modification check has to come after this call, because the action run inside the
        // chain is what may change the session.
        filterChain.doFilter(request, response);

        // Passing false avoids creating a session just to inspect it; with no session there is
        // nothing shared to have been modified.
        if (ipr == null || request.getPortletSession(false) == null)
        {
            // No internal portlet data or no session
            
        }
        else if (SharedSessionModificationListener.isApplicationScopeModified(internalHttpServletRequest))
        {
            if (LOGGER.isLogging(111)) {
                LOGGER.entry(111, "doFilter()", "Modification of shared portlet session detected.");
            }
            // The flag goes on the servlet request rather than the portlet request, so
            // isSharedSessionModified can read it given only an HttpServletRequest.
            internalHttpServletRequest.setAttribute(SESSION_MODIFICATION_FLAG, Boolean.TRUE);
        }
        
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "doFilter()");
        }
    }

    /* (non-Javadoc)
     * @see javax.portlet.filter.PortletFilter#destroy()
     */
    public void destroy() {
        // intentionally empty
    }

    /* (non-Javadoc)
     * @see javax.portlet.filter.PortletFilter#init(javax.portlet.filter.FilterConfig)
     */
    public void init(FilterConfig config) throws PortletException {
        // intentionally empty
    }

    /**
     * Creates the map on the first call in a request and reuses it afterwards; a second action for
     * the same window in one request replaces its entry, so each object ID appears once.
     */
    private void memorizeProcessAction(HttpServletRequest request, PortletWindow portletWindow) {

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "memorizeProcessAction()", request, portletWindow);
        }

        Map memo = (Map) request.getAttribute(INVOKED_PORTLETS);
        if (memo == null) {
            memo = new HashMap();
            request.setAttribute(INVOKED_PORTLETS, memo);
        }
        memo.put(portletWindow.getObjectID(), portletWindow);

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "memorizeProcessAction()");
        }
    }

    /**
     * @param request the servlet request
     * @return the portlet windows whose processAction was invoked, keyed by object ID, or <code>null</code>
     */
    public static Map<ObjectID, PortletWindow> getInvokedPortlets(HttpServletRequest request) {

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "getInvokedPortlets()", request);
        }

        // Null when no action was recorded in this request, so callers must check before using the
        // map.
        Map invoked = (Map) request.getAttribute(INVOKED_PORTLETS);

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "getInvokedPortlets()", invoked);
        }

        return invoked;
    }
    
    public static boolean isSharedSessionModified(HttpServletRequest request)
    {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "isSharedSessionModified()", request);
        }

        // Boolean.TRUE.equals gives false for a missing attribute or any other value, so an absent
        // flag reads as not modified.
        boolean modified = Boolean.TRUE.equals(request.getAttribute(SESSION_MODIFICATION_FLAG));

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "isSharedSessionModified()", modified);
        }

        return modified;
    }
}
