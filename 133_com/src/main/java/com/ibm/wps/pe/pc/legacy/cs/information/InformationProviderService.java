/*
 * Container service that hands out the legacy information providers; InformationProvider looks it
 * up through PortletContainerServices and forwards its static and per-request provider calls here.
 */
package com.ibm.wps.pe.pc.legacy.cs.information;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.services.ContainerService;

public interface InformationProviderService extends ContainerService
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    public StaticInformationProvider getLegacyStaticProvider(); 
    /**
     * Receives the current servlet request and response, so the returned provider can be tied to
     * that one request.
     */
    public DynamicInformationProvider getLegacyDynamicProvider(HttpServletRequest req, HttpServletResponse res);    

}
