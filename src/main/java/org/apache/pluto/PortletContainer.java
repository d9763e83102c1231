package org.apache.pluto;

import com.ibm.wps.pe.pc.EventResult;

import java.io.IOException;
import java.util.Collection;
import java.util.Properties;

import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.PortletContainerEnvironment;

/**
 * <p>
 * The Pluto portlet container interface.
 * </p>
 * <p>
 * This interface defines the contract with the Pluto Portlet Container.
 * </p>
 *  */
public interface PortletContainer
{
    /**
     * Must be called on startup prior to using the container.
     * 
     * @param containerId
     * @param containerConfig
     * @param env
     * @param props
     * @throws PortletContainerException
     */
    public void init(String containerId, ServletConfig containerConfig,
	    PortletContainerEnvironment env, Properties props)
	    throws PortletContainerException;

    /**
     * Must be called on shutdown of the container.
     * 
     * @throws PortletContainerException
     */
    public void shutdown() throws PortletContainerException;

    /**
     * Called by portlet framework on a portal to have container render a
     * portlet.
     * 
     * @param window
     * @param request
     * @param response
     * @throws PortletContainerException
     * @throws PortletException
     * @throws IOException
     */
    public void renderPortlet(PortletWindow window, HttpServletRequest request,
	    HttpServletResponse response) throws PortletException, IOException,
	    PortletContainerException;

    /**
     * Called by portlet framework on a portal to have container process an
     * action.
     * 
     * @param window
     * @param request
     * @param response
     * @throws PortletContainerException
     * @throws PortletException
     * @throws IOException
     */
    public void processPortletAction(PortletWindow window,
	    HttpServletRequest request, HttpServletResponse response)
	    throws PortletException, IOException, PortletContainerException;

    /**
     * Called by a portal to have container dispatch events.
     * 
     * @param events
     * @param request
     * @param response
     * @return the result of the event processing
     * @throws PortletException
     * @throws PortletContainerException
     */
    public EventResult performEvents(Collection events,
	    HttpServletRequest request, HttpServletResponse response)
	    throws PortletException, PortletContainerException;

    /**
     * Called by portlet framework on a portal to have container initialize
     * the portlets of a page.
     * 
     * @param portletWindow
     * @param request
     * @param response
     * @throws PortletException
     * @throws PortletContainerException
     */
    public void initPage(Collection portletWindow, HttpServletRequest request,
	    HttpServletResponse response) throws PortletException,
	    PortletContainerException;

}
