/*
 * Hands out per-request portlet container objects: each getter builds a fresh invoker or service
 * implementation from the arguments it is given, so nothing is cached or shared between calls. The
 * factory keeps no state of its own, and its init and destroy hooks do nothing, so the getters can
 * be called in any order once the factory exists.
 */
package com.ibm.wps.pe.factory.waspc.impl;

import com.ibm.wps.pe.factory.waspc.WaspcInvokerFactory;
import com.ibm.wps.pe.pc.std.information.ModePreferenceHandler;
import com.ibm.wps.pe.pc.waspc.PortletInvoker;
import com.ibm.wps.pe.pc.waspc.core.impl.PortletInvokerImpl;
import com.ibm.wps.pe.pc.waspc.services.CacheControlDisambiguationService;
import com.ibm.wps.pe.pc.waspc.services.InternalPersistenceProvider;
import com.ibm.wps.pe.pc.waspc.services.InternalPortletCookieService;
import com.ibm.wps.pe.pc.waspc.services.attribute.WaspcRequestAttributeServiceImpl;
import com.ibm.wps.pe.pc.waspc.services.ccd.CacheControlDisambiguationServiceImpl;
import com.ibm.wps.pe.pc.waspc.services.cookie.PortletCookieServiceImpl;
import com.ibm.wps.pe.pc.waspc.services.persistence.WaspcPersistenceProviderImpl;
import com.ibm.wsspi.portletcontainer.services.attribute.RequestAttributeService;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The waspc implementation of the PortletInvoker and service Factory
 * 
 */
public class WaspcInvokerFactoryImpl implements WaspcInvokerFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.factory.waspc.WaspcInvokerFactory#getPortletInvoker(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public PortletInvoker getPortletInvoker(HttpServletRequest request, HttpServletResponse response) {
        // A new invoker is made on every call, so a caller that needs the same invoker throughout
        // a request has to keep the returned instance itself.
        return new PortletInvokerImpl(request, response);
    }

    public InternalPersistenceProvider getPersistenceProvider(HttpServletRequest request, HttpServletResponse response,
                                                              ModePreferenceHandler modeHandler) {
        // The mode preference handler is passed on to the persistence provider together with the
        // request and response.
        return new WaspcPersistenceProviderImpl(request, response, modeHandler);
    }

    public InternalPortletCookieService getPortletCookieService(HttpServletRequest request, HttpServletResponse response, String portletWindowId) {
        // The window id binds the cookie service to one portlet window, and a separate instance is
        // built for each window and each call.
        return new PortletCookieServiceImpl(request, response, portletWindowId);
    }

    public RequestAttributeService getRequestAttributeService(HttpServletRequest request, HttpServletResponse response) {
        // Only the request reaches the attribute service; the response parameter is part of the
        // factory signature but is not passed on.
        return new WaspcRequestAttributeServiceImpl(request);
    }

    public CacheControlDisambiguationService getCacheControlDisambiguationService(HttpServletRequest request, HttpServletResponse response) {
        // The service is built with no arguments, so neither the request nor the response affects
        // the object returned.
        return new CacheControlDisambiguationServiceImpl();
    }

    /**
     * There is nothing to set up because the factory holds no configuration; servletConfig and map
     * are not read.
     */
    public void init(ServletConfig servletConfig, Map map) throws Exception {
    }

    public void destroy() throws Exception {
    }
}
