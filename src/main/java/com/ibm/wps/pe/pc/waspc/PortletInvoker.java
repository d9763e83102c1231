package com.ibm.wps.pe.pc.waspc;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wsspi.portletcontainer.PortletContainerException;
import com.ibm.wsspi.portletcontainer.services.ContainerService;

import java.io.IOException;

import javax.portlet.Event;
import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A PortletInvoker is responsible for invoking the lifecycle phases on a portlet.
 *
 * {@link #getContainerService(Class)} allows access to container services
 * running for the current request.
 */
public interface PortletInvoker {

    /**
     * Register a container service override.
     */
    public <IF extends ContainerService, IMP extends IF> void registerContainerService(Class<IF> serviceIntf, IMP service);

    /**
     * Invokes the lifecycle phase "Render" for a portlet.
     * @param window a portlet window representing the portlet instance
     * @throws PortletException
     * @throws java.io.IOException
     * @throws PortletContainerException
     */

    public void invokeRender(PortletWindow window)
    throws PortletException, IOException, PortletContainerException;

    /**
     * Variant of {@link #invokeRender(PortletWindow)} that takes the response
     * to be used as the target of the portlet output.
     *
     * @param servletResponse A servlet response object to be used as the target of the portlet output.
     *
     * @throws PortletException
     * @throws IOException
     * @throws PortletContainerException
     */
    public void invokeRender(PortletWindow window,
                             HttpServletResponse servletResponse)
    throws PortletException, IOException, PortletContainerException;

    /**
     * Invokes the lifecycle phase "serveResource" for a portlet.
     * @param window a portlet window representing the portlet instance
     * @param resourceID the id of the requested resource
     * @throws PortletException
     * @throws java.io.IOException
     * @throws PortletContainerException
     */
    public void invokeServeResource(PortletWindow window, String resourceID)
    throws PortletException, IOException, PortletContainerException;
    
    /**
     * Described in the portlet API
     * @throws PortletException
     * @throws IOException
     * @throws PortletContainerException
     */
    public void invokeProcessAction(PortletWindow window, boolean isParallel)
    throws PortletException, IOException, PortletContainerException;

    /**
     * Described in the portlet API
     * @throws PortletException
     * @throws IOException
     * @throws PortletContainerException
     */
    public void invokeProcessEvent(PortletWindow window, Event event)
    throws PortletException, IOException, PortletContainerException;

    /**
     * @return the http servlet request for the request currently being processed,
     * or <code>null</code> if not applicable.
     */
    public HttpServletRequest getHttpServletRequest();
    
    /**
     * @return the http servlet response for the request currently being processed,
     * or <code>null</code> if not applicable.
     */
    public HttpServletResponse getHttpServletResponse();

    /**
     * Lookup a portlet container service by class
     *
     * @return the container service instance
     */
    public ContainerService getContainerService(Class serviceClass);
}
