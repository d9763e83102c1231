/*
 * Container service contract, looked up by InformationProvider, that supplies a static provider
 * without arguments and a dynamic provider bound to a servlet request and response.
 */
package com.ibm.wps.pe.pc.legacy.cs.information;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.services.ContainerService;

/**
 * Container service that provides the legacy static and dynamic information providers.
 */
public interface InformationProviderService extends ContainerService
{
    public StaticInformationProvider getLegacyStaticProvider();
    /**
     * Takes the current request and response, so an implementation can hand out a dynamic provider
     * per request.
     */
    public DynamicInformationProvider getLegacyDynamicProvider(HttpServletRequest request, HttpServletResponse response);
        
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
