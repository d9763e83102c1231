/*
 * Creates one friendly selection service per request and hands each the same two home proxies,
 * which this instance builds once when it is constructed.
 */
package com.ibm.wps.resolver.friendly.service;

import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.state.services.LazyServiceProxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Hands out the friendly selection service of a request, over the portal's navigation model and
 * state manager homes (looked up in JNDI on first use).
 */
public class PortalFriendlySelectionServiceHomeImpl implements PortalFriendlySelectionServiceHome
{
    /**
     * Both home proxies are shared by every service this instance hands out. Only the services
     * themselves are per request.
     */
    private final NavigationModelHome navigationModelHome =
        LazyServiceProxy.createServiceProxy(NavigationModelHome.class, NavigationModelHome.JNDI_NAME);

    private final PortalStateManagerServiceHome stateManagerServiceHome =
        LazyServiceProxy.createServiceProxy(PortalStateManagerServiceHome.class, "portal:service/state/PortalStateManager");

    public PortalFriendlySelectionService getPortalFriendlySelectionService(HttpServletRequest aRequest,
                                                                           HttpServletResponse aResponse)
    {
        // Each call builds a new service, so the navigation model and state manager cached inside
        // it belong to that single call.
        return new PortalFriendlySelectionServiceImpl(aRequest, aResponse, navigationModelHome, stateManagerServiceHome);
    }
}
