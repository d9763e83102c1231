/*
 * Renders a single portlet window as a unit of work that can run on its own thread, either as a
 * Runnable or through the asynch beans Work interface. run() wraps the shared servlet request in a
 * ThreadAttributeHttpServletRequestProxy and has the PPRHelper render into the response proxy. It
 * then copies the collected attributes back to the real request and closes the writer. Any failure
 * is stored on the response proxy and the writer is closed, so the consumer of the output learns
 * of it. The pipe is also canceled, except after a cancel during a write.
 */
package com.ibm.wps.pe.ext.ppr;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.PortletRenderTimeLoggingHelper;
import com.ibm.wps.pe.ext.PortletContainerExtensionMessages;
import com.ibm.wps.pe.ext.ppr.pipes.exceptions.PipeCanceledDuringWriteException;
import com.ibm.wps.pe.ext.ppr.request.ThreadAttributeHttpServletRequestProxy;
import com.ibm.wps.pe.ext.ppr.response.ResponseProxy;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.PPRHelper;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.PortletContainerException;

public class ServiceJob  implements Runnable, Work 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private PortletWindow portletWindow = null;
	/**
	 * Request shared with the caller. Rendering sees it only through a proxy, and it gets the
	 * proxy's attributes only after a successful render.
	 */
	private HttpServletRequest servletRequest = null;

	private ResponseProxy responseProxy = null;
	private PPRHelper pprHelper = null;
	/**
	 * Created anew at the start of each run and used only when level 112 is logged, to time the
	 * render.
	 */
	private PortletRenderTimeLoggingHelper timeHelper = null;

	private static final Logger logger = LogManager.getLogManager().getLogger(
			ServiceJob.class);	

	//------------------------------------------------------------------------------------

	/**
	 * Constructor
	 */
	public ServiceJob(
		PortletWindow portletWindow,
		HttpServletRequest servletRequest,
		ResponseProxy responseProxy,
		PPRHelper pprHelper)
	{
		this.portletWindow = portletWindow;
		this.servletRequest = servletRequest;
	
		this.responseProxy = responseProxy;
		this.pprHelper = pprHelper;
	}

	/**
	 * This is the actual Job that renders the portlet. 
	 */
	public void run()
	{
		timeHelper = new PortletRenderTimeLoggingHelper();
		try
		{
			if (logger.isLogging(112))	
				logger.entry(112, "run()");
		
			if (portletWindow != null)	{

				// create a wrapper around the http servlet request to store thread specific
				// attributes.
				HttpServletRequest proxiedRequest = new ThreadAttributeHttpServletRequestProxy(servletRequest);
								
				try
				{
					if (logger.isLogging(112))					
						timeHelper.startPortletRender(responseProxy, portletWindow);
					
					pprHelper.doRenderPortlet(portletWindow, proxiedRequest, responseProxy);

					// transfer any attributes in the proxiedRequest to the real servletRequest
					((ThreadAttributeHttpServletRequestProxy)proxiedRequest).transferAttributes(servletRequest);

	                if (logger.isLogging(112))					
						timeHelper.endPortletRender(responseProxy);
					
					// Reached only after a successful render; every failure path below also closes
					// the writer.
					responseProxy.closeWriter();

				} catch (PortletException e) {
					// Store the failure on the response, then cancel its pipe and close the
					// writer. The container and IO handlers below take the same three steps.
					responseProxy.setException(e);
					responseProxy.cancelPipe();
					responseProxy.closeWriter();

					logger.message(100, "run()",
						PortletContainerExtensionMessages.CALL_METHOD_ERROR,
						new Object[] { portletWindow }, e);

				} catch (PortletContainerException e) {
					responseProxy.setException(e);
					responseProxy.cancelPipe();
					responseProxy.closeWriter();

					logger.message(100, "run()",
						PortletContainerExtensionMessages.CALL_METHOD_ERROR,
						new Object[] { portletWindow }, e);

				} catch (PipeCanceledDuringWriteException e) {
					// PipeImpl throws this when its pipe is already canceled, so here only the
					// exception is stored and the writer closed.
					responseProxy.setException(e);
					responseProxy.closeWriter();
					logger.message(100, "run()",
						PortletContainerExtensionMessages.CANCEL_PIPE_WRITE,
						new Object[] { portletWindow }, e);

				} catch (IOException e) {
					responseProxy.setException(e);
					responseProxy.cancelPipe();
					responseProxy.closeWriter();
					logger.message(100, "run()",
						PortletContainerExtensionMessages.CALL_METHOD_ERROR,
						new Object[] { portletWindow }, e);

				} catch (ThreadDeath e) {
					logger.message(100, "run()",
						PortletContainerExtensionMessages.JOB_STOPPED_BY_ANOTHER_PROCESS,
						new Object[] { portletWindow }, e);
					// The rethrown ThreadDeath is caught by the outer handler, which prints it and
					// records it on the response.
					throw (e);
				}

			} else
				logger.message(100, "run()",
					PortletContainerExtensionMessages.MISSING_PORTLET_WINDOW);

			if (logger.isLogging(112))	
			    logger.exit(112, "run()");

		} catch (Throwable t) {
			// Nothing thrown escapes run(). Any other throwable, including one raised in the
			// handlers above, is printed to stderr and recorded on the response, whose pipe is
			// canceled and writer closed.
			t.printStackTrace(System.err);
			try {
				// setException is given an Exception, so an Error such as ThreadDeath is wrapped
				// first. Failures in these cleanup calls are swallowed.
				responseProxy.setException(t instanceof Exception ? (Exception) t : new Exception(t));
				responseProxy.cancelPipe();
				responseProxy.closeWriter();
			} catch (Throwable ignored) {
			}
		}
	}
	
	//--------------------------------------------------------------------------------------
	public void release()
	{
		
	}
}
