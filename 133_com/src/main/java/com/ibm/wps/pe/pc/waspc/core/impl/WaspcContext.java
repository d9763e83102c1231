/*
 * Builds, for one HTTP request and response, a portlet invoker and the container services that
 * invoker calls back into, and exposes the invoker and four of those services to the event
 * classes. The constructor gets the invoker from a factory shared by all instances. It looks up
 * the Pluto information, property manager and environment services in the container environment,
 * wraps each in a request-bound implementation and registers it on the invoker under its service
 * interface. All registration happens inside the constructor, so an instance is ready once built.
 * ActionEvent, JsrEvent and EventQueueManager then read the invoker, and the information and
 * attribute services, from it while actions and events run. Every service is given the request, so
 * an instance belongs to a single request.
 */
package com.ibm.wps.pe.pc.waspc.core.impl;

import com.ibm.wps.pe.factory.waspc.WaspcInvokerFactory;
import com.ibm.wps.pe.pc.std.cs.event.EventDispatcher;
import com.ibm.wps.pe.pc.std.cs.information.EnvironmentInformationService;
import com.ibm.wps.pe.pc.std.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.std.portal.UserInformationProviderImpl;
import com.ibm.wps.pe.pc.waspc.PortletInvoker;
import com.ibm.wps.pe.pc.waspc.services.InternalPortletCookieService;
import com.ibm.wps.pe.pc.waspc.services.attribute.WaspcRequestAttributeServiceImpl;
import com.ibm.wps.pe.pc.waspc.services.cookie.PortletCookieServiceImpl;
import com.ibm.wps.pe.pc.waspc.services.information.WaspcInformationProviderImpl;
import com.ibm.wps.pe.pc.waspc.services.persistence.WaspcPersistenceProviderImpl;
import com.ibm.wps.pe.pc.waspc.services.property.WaspcPropertyManagerServiceImpl;
import com.ibm.wps.pe.pc.waspc.services.title.WaspcDynamicTitleServiceImpl;
import com.ibm.wps.services.factorymanager.FactoryManager;
import com.ibm.wsspi.portletcontainer.services.attribute.RequestAttributeService;
import com.ibm.wsspi.portletcontainer.services.cookie.PortletCookieService;
import com.ibm.wsspi.portletcontainer.services.information.InformationProvider;
import com.ibm.wsspi.portletcontainer.services.information.InformationProvider20;
import com.ibm.wsspi.portletcontainer.services.information.PortalContextProvider;
import com.ibm.wsspi.portletcontainer.services.persistence.PersistenceProvider;
import com.ibm.wsspi.portletcontainer.services.title.DynamicTitleService;
import com.ibm.wsspi.portletcontainer.services.userinformation.UserInformationProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.services.PortletContainerEnvironment;
import org.apache.pluto.services.information.InformationProviderService;
import org.apache.pluto.services.property.PropertyManagerService;

/**
 * 
 * Container data
 * 
 */
public class WaspcContext
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /**
     * Looked up once when the class is loaded and shared by every context; each constructor asks
     * it for an invoker for its own request and response.
     */
    private static WaspcInvokerFactory invokerFactory =
        (WaspcInvokerFactory) FactoryManager.getFactory(WaspcInvokerFactory.class);

    private final PortletInvoker portletInvoker;
    /**
     * These fields hold the same objects that the constructor registers on the invoker, so the
     * getters return the registered services themselves.
     */
    private WaspcInformationProviderImpl informationProvider;
    private WaspcPropertyManagerServiceImpl propertyManager;
    private WaspcRequestAttributeServiceImpl attributeService;
    private InternalPortletCookieService portletCookieService;

    public WaspcContext(PortletContainerEnvironment containerEnvironment, PortalContextProvider portalContextProvider,
                        EventDispatcher eventDispatcher, HttpServletRequest request, HttpServletResponse response)
    {

        // The invoker must exist before any registerContainerService call below.
        this.portletInvoker = invokerFactory.getPortletInvoker(request, response);

        InformationProviderService informationProviderService =
            (InformationProviderService) containerEnvironment
                .getContainerService(InformationProviderService.class);
        // This one dynamic provider is handed to both the information provider and the persistence
        // provider below, so both work from the same per-request source.
        DynamicInformationProvider dynamicInformationProvider =
            (DynamicInformationProvider) informationProviderService.getDynamicProvider(request, response);

        this.informationProvider =
            new WaspcInformationProviderImpl(request, response, dynamicInformationProvider, portalContextProvider,
                                             eventDispatcher);
        // One object is registered under both InformationProvider20 and InformationProvider, so a
        // lookup through either interface reaches the same instance.
        portletInvoker.registerContainerService(InformationProvider20.class, informationProvider);
        portletInvoker.registerContainerService(InformationProvider.class, informationProvider);

        PropertyManagerService propertyManagerService =
            (PropertyManagerService) containerEnvironment
                .getContainerService(PropertyManagerService.class);
        EnvironmentInformationService environmentInformationService =
            (EnvironmentInformationService) containerEnvironment
                .getContainerService(EnvironmentInformationService.class);
        this.propertyManager =
            new WaspcPropertyManagerServiceImpl(request, response, propertyManagerService,
                                                environmentInformationService);
        // Registered under the wsspi PropertyManagerService interface, which is a different type
        // from the Pluto PropertyManagerService it wraps, hence the fully qualified name.
        portletInvoker
            .registerContainerService(
                com.ibm.wsspi.portletcontainer.services.property.PropertyManagerService.class,
                propertyManager);

        this.attributeService = new WaspcRequestAttributeServiceImpl(request);
        portletInvoker.registerContainerService(RequestAttributeService.class, attributeService);

        // These three services are registered on the invoker but not kept in fields, so no getter
        // returns them.
        portletInvoker.registerContainerService(UserInformationProvider.class, new UserInformationProviderImpl(request));
        portletInvoker.registerContainerService(PersistenceProvider.class, new WaspcPersistenceProviderImpl(request, response, dynamicInformationProvider));
        portletInvoker.registerContainerService(DynamicTitleService.class, new WaspcDynamicTitleServiceImpl(request));

        // Stored as InternalPortletCookieService, the type getPortletCookieService returns, while
        // registered on the invoker under the public PortletCookieService interface.
        this.portletCookieService = new PortletCookieServiceImpl(request, response, null);
        portletInvoker.registerContainerService(PortletCookieService.class, portletCookieService);
        
    }

    public PortletInvoker getPortletInvoker()
    {
        return portletInvoker;
    }

    /**
     * @return the information provider instance
     */
    public WaspcInformationProviderImpl getInformationProvider()
    {
        return informationProvider;
    }

    /**
     * @return the PropertyManager instance
     */
    public WaspcPropertyManagerServiceImpl getPropertyManager()
    {
        return propertyManager;
    }

    /**
     * @return the AttributeService instance
     */
    public WaspcRequestAttributeServiceImpl getAttributeService()
    {
        return attributeService;
    }

    /**
     * @return the CookieService instance
     */
    public InternalPortletCookieService getPortletCookieService()
    {
        return portletCookieService;
    }

}
