/*
 * Static entry point for the legacy information providers. Each call looks up the
 * InformationProviderService registered with the Pluto container services and delegates to it, so
 * no provider is cached here.
 */
package com.ibm.wps.pe.pc.legacy.cs.information;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerServices;

public class InformationProvider
{
    
    public static StaticInformationProvider getStaticProvider()
    {
        return getContainerService().getLegacyStaticProvider();        
    }
    
    /**
     * The request and response are passed straight to the service, which returns the dynamic
     * provider for them.
     */
    public static DynamicInformationProvider getDynamicProvider(HttpServletRequest request, HttpServletResponse response)
    {
        return getContainerService().getLegacyDynamicProvider(request, response);
    } 
    
    private static InformationProviderService getContainerService()
    {
        // The service is looked up on every call, keyed by the interface class. The cast fails if
        // the registered object does not implement InformationProviderService.
        return (InformationProviderService)PortletContainerServices.get(InformationProviderService.class);
    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
