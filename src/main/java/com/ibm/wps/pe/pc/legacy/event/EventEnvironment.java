package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.IOException;
import java.util.Collection;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.pluto.PortletContainerException;

/**
 * Contextual interface used to provide access to the context of events
 * being processed.
 */
public interface EventEnvironment
{

    /**
     * Callers in this package use phase 200 with a window and the action event as target, and
     * phases 206 and 208 with a definition only for settings and application settings batches.
     */
    final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All "+
    "Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
    "Schedule Contract with Example Vendor.";

    /**
     * Fields declared in an interface are implicitly public, static and final, so every
     * implementation inherits this constant.
     */
    final static String COMPONENT_NAME = "portletcontainer";

    /**
     * Returns the portlet request for the given portlet window.
     * @param portletWindow
     * @return the portlet request
     */
    public PortletRequest getPortletRequest(PortletWindow portletWindow);

    /**
     * Returns the current HttpServletRequest for this event.
     * @return HttpServletRequest
     */
    public HttpServletRequest getServletRequest();

    /**
     * Returns the current HttpServletResponse for this event.
     * @return HttpServletResponse
     */
    public HttpServletResponse getServletResponse();

    /**
     * Returns a Collection of the portlets on the current page.
     * @return A Collection of <code>Portlet</code>'s.
     */
    public Collection getPortletsOnPage();

    /**
     * Returns the current configuration for a given portlet.
     * @param portletDefinition
     * @return <code>PortletConfig</code> for the given portlet.
     */
    public PortletConfig getPortletConfig(PortletDefinition portletDefinition);

    /**
     * Invokes the portlet of the given portlet window for the given phase.
     * @param phase that identifies the portlet method to invoke.
     * @param portletWindow to target the portlet for invocation
     * @param target an object to pass to the listener
     * @throws PortletException
     * @throws PortletContainerException
     * @throws IOException
     */
    public void includePortlet(int phase, PortletWindow portletWindow, Object target) throws PortletException, PortletContainerException, IOException;

    /**
     * Invokes the portlet of the given portlet definition for the given phase.
     * @param phase that identifies the portlet method to invoke.
     * @param portletDefinition
     * @throws PortletException
     * @throws PortletContainerException
     * @throws IOException
     */
    public void includePortlet(int phase, PortletDefinition portletDefinition) throws PortletException, PortletContainerException, IOException;
}
