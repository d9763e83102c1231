package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.cor.service.PortletModelProvider;
import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.state.services.LazyServiceProxy;

/**
 * This class provides the interface to the Portlet Model service. The interface provides access to the portal portlet model, depending on the kind of context it is called with.
 * 
 * @see com.ibm.portal.portletmodel.PortletModel
 * @see ContentPage
 */
public class PortletModelProviderImpl implements PortletModelProvider
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** service for the standard Portlet API **/
    private final com.ibm.portal.portlet.service.model.PortletModelProvider portletService;

    /** service for the IBM Portlet API **/
    private final com.ibm.portal.ibmportlet.service.model.PortletModelProvider legacyPortletService;

    /** portal service */
    private final PortletModelHome portalService;

    @SuppressWarnings(value = { "PMD.MissingStaticMethodInNonInstantiatableClass", "PMD.NonThreadSafeSingleton" })
    public PortletModelProviderImpl()
    {
        // The standard and portal proxies are named by service name; the legacy proxy is
        // identified by its interface type alone.
        portletService = LazyServiceProxy.createPortletServiceProxy(com.ibm.portal.portlet.service.model.PortletModelProvider.class,
                "portletservice/com.ibm.portal.portlet.service.model.PortletModelProvider");
        legacyPortletService = LazyServiceProxy.createLegacyPortletServiceProxy(com.ibm.portal.ibmportlet.service.model.PortletModelProvider.class);
        portalService = LazyServiceProxy.createServiceProxy(PortletModelHome.class, "portal:service/model/PortletModel");
    }

    /**
     * The method to retrieve a portlet model.
     * 
     * @param aContentPage
     *            The content page which includes the portlets.
     * @param aContext
     *            The Context object required to access the model.
     */
    public PortletModel getPortletModel(ContentPage aContentPage, Context aContext) throws ModelException
    {
        PortletModel model = null;
        // Dispatch on the context type. Servlet contexts go to the portal home, standard portlet
        // contexts go to the Portlet-API service, and legacy resolver contexts go to the IBM
        // Portlet API service. Checks run in this order, so a context implementing several of
        // these types takes the first match.
        if (aContext instanceof ServletContext)
        {
            final ServletContext ctx = (ServletContext) aContext;

            // Only the servlet path passes aContentPage on; the two portlet paths ignore it and
            // build the model from request and response alone.
            model = portalService.getPortletModelProvider().getPortletModel(aContentPage, ctx.getRequest(), ctx.getResponse());
        }
        else if (aContext instanceof PortletContext)
        {
            final PortletContext ctx = (PortletContext) aContext;

            model = portletService.getPortletModel(ctx.getRequest(), ctx.getResponse());
        }
        else if (aContext instanceof com.ibm.wps.resolver.PortletContext)
        {
            final com.ibm.wps.resolver.PortletContext ctx = (com.ibm.wps.resolver.PortletContext) aContext;

            model = legacyPortletService.getPortletModel(ctx.getRequest(), ctx.getResponse());
        }
        else
        {
            // Any other context type is rejected with its canonical class name as the message,
            // which is null for anonymous classes. A null context also reaches this branch and
            // fails with NullPointerException on getClass.
            throw new IllegalStateException(aContext.getClass().getCanonicalName());
        }

        return model;
    }

    /**
     * The method to retrieve an admin portlet model.
     * 
     * @param aContext
     *            The Context object required to access the model.
     */
    public AdminPortletModel getAdminPortletModel(Context aContext) throws ModelException
    {
        AdminPortletModel model = null;
        // Same dispatch as getPortletModel, in the same order and with the same failure for null
        // or unknown contexts.
        if (aContext instanceof ServletContext)
        {
            final ServletContext ctx = (ServletContext) aContext;

            model = portalService.getPortletModelProvider().getAdminPortletModel(ctx.getRequest(), ctx.getResponse());
        }
        else if (aContext instanceof PortletContext)
        {
            final PortletContext ctx = (PortletContext) aContext;

            model = portletService.getAdminPortletModel(ctx.getRequest(), ctx.getResponse());
        }
        else if (aContext instanceof com.ibm.wps.resolver.PortletContext)
        {
            final com.ibm.wps.resolver.PortletContext ctx = (com.ibm.wps.resolver.PortletContext) aContext;

            model = legacyPortletService.getAdminPortletModel(ctx.getRequest(), ctx.getResponse());
        }
        else
        {
            throw new IllegalStateException(aContext.getClass().getCanonicalName());
        }

        return model;
    }
}
