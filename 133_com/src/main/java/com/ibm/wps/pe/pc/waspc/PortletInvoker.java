/*
 * Declares how to run a portlet's render, resource, action and event phases on a given portlet
 * window, register and look up container services by interface class, and reach the servlet
 * request and response.
 */
package com.ibm.wps.pe.pc.waspc;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.PortletContainerException;
import com.ibm.wsspi.portletcontainer.services.ContainerService;

import java.io.IOException;

import javax.portlet.Event;
import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface PortletInvoker
{
    
    /**
     * The generic bounds make the compiler check that the implementation is a subtype of the
     * interface class it is registered under.
     */
    public <IF extends ContainerService, IMP extends IF> void registerContainerService(Class<IF> serviceInterface, IMP serviceImpl);

    public void invokeRender(PortletWindow portletWindow) throws PortletException, IOException, PortletContainerException;

    public void invokeServeResource(PortletWindow portletWindow, String resourceId) throws PortletException, IOException, PortletContainerException;

    public void invokeProcessAction(PortletWindow portletWindow, boolean isStateful) throws PortletException, IOException, PortletContainerException;

    public void invokeProcessEvent(PortletWindow portletWindow, Event event) throws PortletException, IOException, PortletContainerException;

    public HttpServletRequest getHttpServletRequest();
    
    public HttpServletResponse getHttpServletResponse();

    /**
     * Takes a raw Class and returns the base type, so callers must cast the result to the
     * interface they asked for.
     */
    public ContainerService getContainerService(Class serviceInterface);   
}
