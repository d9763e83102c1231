/*
 * Static front for the WSDL registry: the service instance is looked up once, when the class is
 * initialized, and each static method passes its arguments unchanged to that instance. Callers
 * never hold a service reference, and any WSDLRegistryServiceException the service throws reaches
 * them unchanged.
 */
package com.ibm.wps.services.propertybroker;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.services.ServiceManager;

import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

/**
 * Static access to the WSDL registry service.
 */
public class WSDLRegistry
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Resolved a single time and shared by all callers, so every later call depends on this one
     * lookup.
     */
    private static final WSDLRegistryService cService = (WSDLRegistryService)ServiceManager.getService(WSDLRegistryService.class);


    /**
     * Parses the WSDL and registers its metadata for the given portlet definition.
     */
    public static void parseWSDLAndRegister(ObjectID portletDefinitionID, InputStream wsdlInputStream, Locale[] supportedLocales,
            Map localeToResourceBundleMap, User user, boolean initialInstall) throws WSDLRegistryServiceException
    {
        // Passes all six arguments through as given.
        cService.parseWSDLAndRegister(portletDefinitionID, wsdlInputStream, supportedLocales, localeToResourceBundleMap, user, initialInstall);
    }


    public static void unregisterWSDLMetadata(ObjectID portletDefinitionID, User user) throws WSDLRegistryServiceException
    {
        // Uses the same shared instance as registration.
        cService.unregisterWSDLMetadata(portletDefinitionID, user);
    }
}
