/*
 * Gives legacy portlet event handling the servlet request, response and container of one request;
 * they are captured at construction and shared by every call. Config lookups go through the
 * container's internal data for a portlet definition, and a portlet request is built only when
 * that data exists. The includePortlet variants forward a portlet method code to the container.
 * The window variant also publishes the event as a per-thread attribute for the length of the
 * call, then restores the value that was there before.
 */
package com.ibm.wps.pe.pc.legacy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.event.EventEnvironment;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.util.PortletContainerUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.io.IOException;
import java.util.Collection;

import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.pluto.PortletContainerException;

public class EventEnvironmentImpl implements EventEnvironment {
	private static final Logger logger = LogManager.getLogManager().getLogger(EventEnvironmentImpl.class);

	/**
	 * These four fields are private and assigned only in the constructor, so every method works on
	 * the same request, response, container and config.
	 */
	private HttpServletRequest servletRequest = null;
	private HttpServletResponse servletResponse = null;
	private PortletContainerImpl container = null;
	private ServletConfig servletConfig = null;

	public EventEnvironmentImpl(
			HttpServletRequest servletRequest,
			HttpServletResponse servletResponse,
			PortletContainerImpl container,
			ServletConfig servletConfig) {
		// The tracing flag is read once so the constructor's entry and exit traces stay paired
		// even if the log level changes during the call.
		boolean isLogging = logger.isLogging( 112 );
        if ( isLogging )
            logger.entry( 112, "EventEnvironmentImpl", new Object[] { servletRequest, servletResponse, container, servletConfig } );
		this.servletRequest = servletRequest;
		this.servletResponse = servletResponse;
		this.container = container;
		this.servletConfig = servletConfig;

		if ( isLogging )
		    logger.exit( 112, "EventEnvironmentImpl" );
	}

	public PortletRequest getPortletRequest(
			PortletWindow portletWindow)
	{
        boolean isLogging = logger.isLogging( 112 );
        if ( isLogging )
            logger.entry( 112, "getPortletRequest", portletWindow );
		PortletConfig portletConfig = null;

		// The window's definition is the key for the config lookup below; the window itself is
		// only passed on to build the request.
		PortletDefinition portletDefinition = portletWindow.getPortletEntity().getPortletDefinition();
		portletConfig = getPortletConfig(portletDefinition);
		// If there is no internal data for the definition, there is no config, and null is
		// returned rather than a request built without one.
		if (portletConfig == null)
		{
			if ( isLogging )
		        logger.exit( 112, "getPortletRequest" );
			return null;
		}
		if ( isLogging )
	        logger.exit( 112, "getPortletRequest" );
		return PortletObjectAccess.getPortletRequest(
				portletWindow,
				servletRequest,
				servletResponse,
				portletConfig,
		        true);
	}

	public HttpServletRequest getServletRequest()
	{
        if ( logger.isLogging( 112 ) )
        {
            logger.entry( 112, "getServletRequest" );
            logger.exit( 112, "getServletRequest", servletRequest );
        }
		return servletRequest;
	}

	public HttpServletResponse getServletResponse()
	{
        if ( logger.isLogging( 112 ) )
        {
            logger.entry( 112, "getServletResponse" );
            logger.exit( 112, "getServletResponse", servletResponse );
        }
		return servletResponse;
	}

	public Collection getPortletsOnPage()
	{
        if ( logger.isLogging( 112 ) )
        {
            logger.entry( 112, "getPortletsOnPage" );
            // Both traces are written before the lookup runs, so the exit trace carries no result.
            logger.exit( 112, "getPortletsOnPage" );
        }
		// The list is resolved again from the stored request on each call; nothing is cached here.
		return PortletContainerUtils.getPortletsOnPage(servletRequest);
	}

	public PortletConfig getPortletConfig(
			PortletDefinition portletDefinition)
	{
        boolean isLogging = logger.isLogging( 112 );
        if ( isLogging )
            logger.entry( 112, "getPortletConfig", portletDefinition );
		InternalPortletData portletData = getInternalPortletData(portletDefinition);
		PortletConfig returnConfig;
		if (portletData == null)
		{
			returnConfig = null;
		}
		else
		{
			returnConfig = portletData.getPortletConfig();
		}
		
		if ( isLogging )
	        logger.exit( 112, "getPortletConfig", returnConfig );
		return returnConfig;
	}

	public void includePortlet(
			int portletMethod,
			PortletWindow portletWindow,
			Object event) throws PortletException, PortletContainerException, IOException
	{
		boolean isLogging = logger.isLogging( 112 );
		if ( isLogging)
	        logger.entry( 112, "includePortlet(int,PortletWindow,Object)",
	            new Object[] { new Integer(portletMethod), portletWindow, event} );
		
        // expose the event as a thread attribute while the portlet method runs
        String eventAttribute = null;
        // Only the first matching event type is published. For null or any other object no
        // attribute is set, and the portlet method runs without one.
        if(event instanceof ActionEvent)
            eventAttribute = "org.apache.jetspeed.portlet.Portlet.ActionEvent";
        else if(event instanceof WindowEvent)
            eventAttribute = "org.apache.jetspeed.portlet.Portlet.WindowEvent";
        else if(event instanceof MessageEvent)
            eventAttribute = "org.apache.jetspeed.portlet.Portlet.MessageEvent";
        Object oldAttribute = null;
        if(eventAttribute != null)
        {
            // The prior value is saved so that a nested include on the same thread gets its own
            // event back once the inner call returns.
            oldAttribute = ThreadAttributesManager.getAttribute(eventAttribute);
            ThreadAttributesManager.setAttribute(eventAttribute, event);
        }
        try
        {
            // Any exception from the container still passes through the finally block below before
            // it propagates.
            container.callPortletMethod(portletMethod, portletWindow, servletRequest, servletResponse);
        }
        finally
        {
            // The saved value is written back only when an attribute was set, so the event does
            // not outlive this call on the thread.
            if(eventAttribute != null)
                ThreadAttributesManager.setAttribute(eventAttribute, oldAttribute);
        }
		
		if ( isLogging )
	        logger.exit( 112, "includePortlet(int,PortletWindow,Object)" );
	}

	public void includePortlet(
			int portletMethod,
			PortletDefinition portletDefinition
                        ) throws PortletException, PortletContainerException, IOException
	{
		boolean isLogging = logger.isLogging( 112 );
		if ( isLogging )
	        logger.entry( 112, "includePortlet(int,PortletDefinition)",
	        	new Object[] { new Integer(portletMethod), portletDefinition});

		// This makes the same container call keyed by definition instead of window. No event is
		// published on this path, so event attributes already on the thread are left as they are.
		container.callPortletMethod(portletMethod, portletDefinition, servletRequest, servletResponse);
		
		if ( isLogging )
	        logger.exit( 112, "includePortlet(int,PortletDefinition)" );
	}

	/**
	 * The container owns the per-definition data; a null result here makes getPortletConfig return
	 * null.
	 */
	private InternalPortletData getInternalPortletData(
		PortletDefinition portletDefinition)
	{
		return
			container.getInternalPortletData(portletDefinition);
	}

}
