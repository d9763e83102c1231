package com.ibm.wps.pe.pc.legacy.cs.information;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.PortletContainerServices;

/**
 * <p>
 * Access to the legacy static and dynamic information providers.
 * </p>
 */
public class InformationProvider {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This is a lazily filled cache of the service interface's Class. It is not synchronized, but
     * a race only repeats Class.forName, which returns the same Class for the same loader.
     */
    static Class informationProviderServiceClass;

    /**
     * <p>
     * Get the static information provider.
     * </p>
     * 
     * @return {@link StaticInformationProvider} instance.
     */
    public static StaticInformationProvider getStaticProvider() {
        // The service is looked up again on each call and is not cached here.
        return getContainerService().getLegacyStaticProvider();
    }

    /**
     * <p>
     * Get the dynamic information provider.
     * </p>
     * 
     * @return {@link DynamicInformationProvider} instance.
     */
    public static DynamicInformationProvider getDynamicProvider(HttpServletRequest httpRequest) {
        // Each call asks the service for a provider tied to the given HTTP request.
        return getContainerService().getLegacyDynamicProvider(httpRequest);
    }

    /**
     * <p>
     * Default information provider service to get information providers.
     * </p>
     * 
     * @return {@link InformationProviderService} instance.
     */
    private static InformationProviderService getContainerService() {
        // The container service registry is keyed by the service interface's Class object.
        return (InformationProviderService) PortletContainerServices
            .get((informationProviderServiceClass == null) ? (informationProviderServiceClass = loadClass("com.ibm.wps.pe.pc.legacy.cs.information.InformationProviderService"))
                : informationProviderServiceClass);
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, so callers need no
     * checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
