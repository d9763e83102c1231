/*
 * Declares a Pluto factory that builds the per-request objects the WASPC portlet container works
 * with. Each method takes the current servlet request and response and returns one object: a
 * portlet invoker, a persistence provider tied to a given mode preference handler, a cookie
 * service for one portlet ID, a request attribute service, or a cache control disambiguation
 * service. The interface only declares these methods, so the wiring of the returned objects
 * depends on the class that implements it.
 */
package com.ibm.wps.pe.factory.waspc;

import com.ibm.wps.pe.pc.std.information.ModePreferenceHandler;
import com.ibm.wps.pe.pc.waspc.PortletInvoker;
import com.ibm.wps.pe.pc.waspc.services.CacheControlDisambiguationService;
import com.ibm.wps.pe.pc.waspc.services.InternalPersistenceProvider;
import com.ibm.wps.pe.pc.waspc.services.InternalPortletCookieService;
import com.ibm.wsspi.portletcontainer.services.attribute.RequestAttributeService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.Factory;

/**
 * Factory for WASPC invokers.
 */
public interface WaspcInvokerFactory extends Factory
{
    /**
     * Interface fields are implicitly public, static and final, so every implementing class
     * inherits this notice string as a compile-time constant.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    /**
     * <p> Creates a PortletInvoker
     */
    public PortletInvoker getPortletInvoker(HttpServletRequest request, HttpServletResponse response);

    /**
     * <p> Creates an InternalPersistenceProvider
     */
    public InternalPersistenceProvider getPersistenceProvider(HttpServletRequest request, HttpServletResponse response, ModePreferenceHandler modePreferenceHandler);

    /**
     * <p> Creates an InternalPortletCookieService
     */
    public InternalPortletCookieService getPortletCookieService(HttpServletRequest request, HttpServletResponse response, String portletId);

    /**
     * <p> Creates a RequestAttributeService
     */
    public RequestAttributeService getRequestAttributeService(HttpServletRequest request, HttpServletResponse response);

    /**
     * <p> Creates a CacheControlDisambiguationService
     */
    public CacheControlDisambiguationService getCacheControlDisambiguationService(HttpServletRequest request, HttpServletResponse response);
}
