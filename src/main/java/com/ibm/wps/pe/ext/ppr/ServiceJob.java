/*
 * Renders one portlet window as a Runnable, writing its markup into the output end of a pipe whose
 * input end callers reach through getInputPipe. run registers with the ServiceJobManager, checks
 * for cancellation, renders through the manager's PPRHelper into a ResponseProxy and reports its
 * end to the manager, whose Semaphor lets the caller wait for it. Failures are stored on the
 * ResponseProxy and cancel the output pipe. run disposes the output pipe when it ends, while
 * cancel and dispose called from outside act only on the input pipe.
 */
package com.ibm.wps.pe.ext.ppr;

import com.ibm.portal.Disposable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.PortletRenderTimeLoggingHelper;
import com.ibm.wps.pe.ext.ppr.pipes.DisposableInputPipe;
import com.ibm.wps.pe.ext.ppr.pipes.DisposableOutputPipe;
import com.ibm.wps.pe.ext.ppr.pipes.DisposablePipe;
import com.ibm.wps.pe.ext.ppr.pipes.InputPipe;
import com.ibm.wps.pe.ext.ppr.pipes.PipeStatusImpl;
import com.ibm.wps.pe.ext.ppr.pipes.PipeWriter;
import com.ibm.wps.pe.ext.ppr.response.ResponseProxy;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.pmi.Pmi;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServiceJob implements Runnable, Disposable {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private final PortletWindow portletWindow;
	private final HttpServletResponse servletResponse;
	
	private final DisposableInputPipe inputPipe;
	private final DisposableOutputPipe outputPipe;
	
	private final HttpServletRequest requestProxy;
	
	private final ServiceJobManager jobManager;
	
	private ResponseProxy responseProxy;
	
	private static final Logger logger 
	= LogManager.getLogManager().
	getLogger(ServiceJob.class);
	

	public ServiceJob(PortletWindow portletWindow, HttpServletRequest servletRequest,
			HttpServletResponse servletResponse, DisposablePipe pipe, ServiceJobManager jobManager)
			throws CloneNotSupportedException {
		this.portletWindow = portletWindow;
		this.servletResponse = servletResponse;
		this.jobManager = jobManager;
		requestProxy = createRequestProxy(servletRequest);
		
		// Both ends come from the same pipe: this job writes to outputPipe in run, and inputPipe
		// is handed out through getInputPipe.
		inputPipe = pipe.newInputPipe();
		outputPipe = pipe.newOutputPipe();
		
	}
	
	protected PipeWriter newPipeWriter() {
        // When this PMI check is enabled, writes go through a PipeStatusImpl that joins outputPipe
        // with the manager's shared PipeStatus; otherwise they go straight to outputPipe.
        if (Pmi.isPmiEnabled(7))
            return new PipeWriter(new PipeStatusImpl(outputPipe, jobManager.getPipeStatus()));
		return new PipeWriter(outputPipe);
	}
	
	public void run() {
		if(logger.isLogging(112))
		{
			logger.entry(112,
					"run()");
		}
		
		try {
			if (portletWindow == null) {
				throw new IllegalStateException("Portlet window must not be null");
			}
			// A pipe canceled before the job starts skips both rendering and manager registration,
			// so no serviceJobFinished call is due.
			if(!outputPipe.isCanceled()) {
			responseProxy = new ResponseProxy(servletResponse, newPipeWriter());
			
				try {
					//this should happen before the test for canceled, as such
					//ensure we have bookkept before a canceled is set.
					//this should happen inside the try{} leading up 
					//to a finally {} with a matching jobFinished call
					jobManager.serviceJobStarted(this);
				
					if (!outputPipe.isCanceled()) {
						PortletRenderTimeLoggingHelper timeHelper = new PortletRenderTimeLoggingHelper();
						timeHelper.startPortletRender(responseProxy, portletWindow);
						jobManager.getPPRHelper().doRenderPortlet(portletWindow, requestProxy, responseProxy);
						timeHelper.endPortletRender(responseProxy);
						responseProxy.closeWriter();
					}
				} catch(Throwable e) {
					// The error stays on responseProxy, where getResponseProxy exposes it.
					responseProxy.setException(e);
					// the reader stops at once instead of waiting for more markup
					outputPipe.cancel();
				} finally {
					jobManager.serviceJobFinished(this);
				}
			}
		} catch(Throwable e) {
			// Reached when the window is null or building the writer or ResponseProxy fails, which
			// happens before any registration with the manager.
			outputPipe.cancel();
		} finally {
			outputPipe.dispose();
		}
		if(logger.isLogging(112))
		{
			logger.exit(112,
					"run()", outputPipe.isCanceled());
		}
	}

	HttpServletRequest createRequestProxy(HttpServletRequest servletRequest) throws CloneNotSupportedException {
		// Returns the request unchanged, so the job renders against the caller's own request
		// object.
		return servletRequest;
	}
	
	
	public void transferAttributes() {
	}
	
    public void cancel() {
    	inputPipe.cancel();
	}

	/**
	 * @return Response Proxy obtained from the parallel thread processing
	 */
	public ResponseProxy getResponseProxy() {
		// Null until run has created the proxy, and it stays null if the output pipe was already
		// canceled.
		return responseProxy;
	}

	/**
	 * @return Returns the inputPipe.
	 */
	public InputPipe getInputPipe() {
		return inputPipe;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Disposable#dispose()
	 */
	public void dispose() {
		inputPipe.dispose();
	}
	
}
