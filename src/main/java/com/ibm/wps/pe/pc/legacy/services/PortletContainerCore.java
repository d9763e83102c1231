package com.ibm.wps.pe.pc.legacy.services;

import com.ibm.wps.pe.pc.legacy.impl.PortletDelegate;
import com.ibm.wps.services.ServiceManager;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Fasade for PortletContainerCoreService
 */
public class PortletContainerCore
{
    /**
     * Looked up once at class initialization and shared by all callers, not fetched per call.
     */
    private static final PortletContainerCoreService cService =
        (PortletContainerCoreService)
            ServiceManager.getService( PortletContainerCoreService .class);

    /**
     * Creates and returns new instance of portlet delegate
     * @param portlet Portlet for which delegate will be created
     * @return The delegate for the portlet
     */
    public static PortletDelegate createPortletDelegate(Portlet portlet)
    {
        // Each call asks the service for a new delegate.
        return cService.createPortletDelegate(portlet);
    }
}
