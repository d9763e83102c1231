/*
 * Factory contract for the per-request objects used around portlet invocation: the invoker, a
 * persistence provider bound to a mode preference handler, a cookie service for a named cookie,
 * and a request attribute service. Every method takes the current servlet request and response.
 */
package com.ibm.wps.pe.factory.waspc;

import com.ibm.wps.pe.pc.std.information.ModePreferenceHandler;
import com.ibm.wps.pe.pc.waspc.PortletInvoker;
import com.ibm.wps.pe.pc.waspc.services.InternalPersistenceProvider;
import com.ibm.wps.pe.pc.waspc.services.InternalPortletCookieService;
import com.ibm.wsspi.portletcontainer.services.attribute.RequestAttributeService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.Factory;

public interface WaspcInvokerFactory extends Factory
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    public PortletInvoker getPortletInvoker(HttpServletRequest request, HttpServletResponse response);

    public InternalPersistenceProvider getPersistenceProvider(
        HttpServletRequest request,
        HttpServletResponse response,
        ModePreferenceHandler preferenceHandler);

    /**
     * cookieName selects which cookie the returned service works on.
     */
    public InternalPortletCookieService getPortletCookieService(HttpServletRequest request, HttpServletResponse response, String cookieName);

    public RequestAttributeService getRequestAttributeService(HttpServletRequest request, HttpServletResponse response);
}
