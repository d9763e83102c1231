/*
 * Returns a virtual portal list for a registry Context by checking the context's concrete type by
 * hand instead of using AbstractProvider. A servlet context goes to the portal home's provider
 * with request and response, and a standard portlet context goes to the portlet service with the
 * request only. A legacy portlet context yields null, and any other context throws
 * IllegalStateException.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.cor.service.VirtualPortalListProvider;
import com.ibm.portal.model.VirtualPortalListHome;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.LazyServiceProxy;

/**
 * The class implements the virtual portal list service
 * 
 * @see com.ibm.portal.cor.service.VirtualPortalListProvider
 */
public class VirtualPortalListProviderImpl implements VirtualPortalListProvider
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(VirtualPortalListProviderImpl.class);

    private final VirtualPortalListHome portalService;
    private final com.ibm.portal.portlet.service.model.VirtualPortalListProvider portletService;

    public VirtualPortalListProviderImpl()
    {
        portletService = LazyServiceProxy.createPortletServiceProxy(com.ibm.portal.portlet.service.model.VirtualPortalListProvider.class,
                "portletservice/com.ibm.portal.portlet.service.model.VirtualPortalListProvider");
        // Both proxies are created once per instance and shared by every call.
        portalService = LazyServiceProxy.createServiceProxy(VirtualPortalListHome.class, "portal:service/model/VirtualPortalList");
    }

    /**
     * @see com.ibm.portal.cor.service.VirtualPortalListProvider#getVirtualPortalList(Context)
     */
    public <T extends Object & VirtualPortal> VirtualPortalList<T> getVirtualPortalList(Context aContext) throws ModelException
    {
        VirtualPortalList<T> list = null;
        // The checks run in this order, so a context implementing more than one of these types
        // takes the first matching branch.
        if (aContext instanceof ServletContext)
        {
            ServletContext ctx = (ServletContext) aContext;
            list = portalService.getVirtualPortalListProvider().getVirtualPortalList(ctx.getRequest(), ctx.getResponse());
        }
        else if (aContext instanceof PortletContext)
        {
            PortletContext ctx = (PortletContext) aContext;
            list = portletService.getVirtualPortalList(ctx.getRequest());
        }
        else if (aContext instanceof com.ibm.wps.resolver.PortletContext)
        {
            // The legacy branch only logs, at level 101 when that level is enabled, and leaves
            // list null, so callers must handle a null result.
            if (cLogger.isLogging(101))
            {
                cLogger.text(101, "getVirtualPortalList", "No VirtualPortalListProvider for IBM Portlet API available.");
            }
        }
        else
        {
            // The message is the context's class name. A null context matches no branch and ends
            // in a NullPointerException from getClass here.
            throw new IllegalStateException(aContext.getClass().getCanonicalName());
        }
        return list;
    }
}
