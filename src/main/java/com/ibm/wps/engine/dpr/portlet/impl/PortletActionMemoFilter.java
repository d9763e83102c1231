/*
 * Records on the underlying HttpServletRequest each portlet window that receives an action while
 * the action filter chain runs, and exposes that record through getInvokedActionPortlets. The map
 * is created on the first action of a request and is kept as a request attribute, so it lasts only
 * as long as that request. PortletActionDetector reads it later to find the windows touched by
 * those actions.
 */
package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.cmpf.ActionFilter;
import com.ibm.wps.pe.pc.std.cmpf.ActionFilterChain;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.PortletUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;

/**
 * This filter memo's which portlet windows receive an action during request
 * processing. The information is available via the request attribute
 * 'PortletActionMemoFilter.INVOKED_PORTLETS'.
 * 
 * @see PortletActionMemoFilter#getInvokedActionPortlets(HttpServletRequest)
 */
public class PortletActionMemoFilter implements ActionFilter {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5655-R17, "
            + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Request attribute key under which the map from window ID to PortletWindow is stored.
     */
    private static String INVOKED_PORTLETS = "com.ibm.wps.dpr.invoked_portlets";

    public void processAction(ActionRequest request, ActionResponse response, ActionFilterChain chain)
            throws PortletException, IOException {

        InternalPortletRequest internalRequest = PortletUtils.getInternalRequest(request);

        // The window is recorded before the request is passed on down the chain, so it stays
        // recorded even if the portlet's action then throws.
        memorizeAction(internalRequest.getHttpServletRequest(), internalRequest.getPortletWindow());
        chain.processAction(request, response);
    }

    private void memorizeAction(HttpServletRequest request, PortletWindow portletWindow) {
        Map invokedPortletsMap = (Map) request.getAttribute(INVOKED_PORTLETS);

        // The first action in a request creates the map and stores it; later actions in the same
        // request reuse it.
        if (invokedPortletsMap == null) {
            invokedPortletsMap = new HashMap();
            request.setAttribute(INVOKED_PORTLETS, invokedPortletsMap);
        }

        // Keyed by window ID, so a window that receives two actions in one request keeps a single
        // entry.
        invokedPortletsMap.put(portletWindow.getId(), portletWindow);
    }

    public static Map getInvokedActionPortlets(HttpServletRequest request) {
        // Returns null when no action was recorded during this request.
        return (Map) request.getAttribute(INVOKED_PORTLETS);
    }
}
