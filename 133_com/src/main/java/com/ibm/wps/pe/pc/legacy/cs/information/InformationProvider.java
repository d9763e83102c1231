package com.ibm.wps.pe.pc.legacy.cs.information;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerServices;

/**
 * Static access to the legacy information providers supplied by the container service.
 * 
 */
public class InformationProvider
{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /**
     * Exposes instances of the static provider implementation for the Portlet Container and Portlet Container Services
     * @return the StaticInformationProvider
     */
    public static StaticInformationProvider getStaticProvider()
    {        
        // Looks the container service up again on every call; only the Class object is cached.
        return getContainerService().getLegacyStaticProvider();
    }
    
    /**
     * Exposes instance of the runtime provider implementation for the Portlet Container and Portlet Container Services
     */
    public static DynamicInformationProvider getDynamicProvider(HttpServletRequest req, HttpServletResponse res)
    {       
        // A new lookup is made per call, and the result is bound to this request and response.
        return getContainerService().getLegacyDynamicProvider(req, res);
    }
    
    
    /**
     * get a handle to the container services.
     */
    private static InformationProviderService getContainerService()
    {        
        // The service class is resolved by name on first use and cached in a static field. This is
        // unsynchronized, so concurrent first calls may each load it, and both get the same Class
        // from the same loader.
        InformationProviderService ips = (InformationProviderService)PortletContainerServices.get(informationProviderServiceClass == null ? (informationProviderServiceClass = loadClass("com.ibm.wps.pe.pc.legacy.cs.information.InformationProviderService")):informationProviderServiceClass);
        return ips;
    }
    /**
     * Package-private and null until getContainerService first runs.
     */
    static Class informationProviderServiceClass;

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e)
        {
            // Turns the checked exception into an Error so callers need no throws clause; a
            // missing class surfaces on the first provider lookup.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

   
}
