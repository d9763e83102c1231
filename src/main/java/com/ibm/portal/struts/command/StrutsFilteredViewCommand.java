package com.ibm.portal.struts.command;

import com.ibm.wps.shared.struts.transcoding.urlrewriting.IOSupport;
import com.ibm.wps.struts.pluto.base.BufferedResponseWrapper;
import com.ibm.wps.struts.pluto.base.BufferedResponseWrapperFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>StrutsFilteredViewCommand</code> is a convenience implementation of the 
 * <code>ViewCommand</code> interface for the render case.
 *
 * This class implements execute and assists in applying the 
 * transcoding filter
 * 
 */
public abstract class StrutsFilteredViewCommand
	extends StrutsViewCommand

{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-B88, " +
    "(C) Copyright IBM Corp. 2002 - All Rights reserved.";
	/**
	 * Shared class-wide trace logger.
	 */
	private static Log s_traceLogger =
		LogFactory.getLog(StrutsFilteredViewCommand.class );

	protected Class wpsStrutsTranscodingRequestWrapper = null;

	/**
	 * Creates a new <code>StrutsFilteredViewCommand</code> instance.
	 * See documentation for the superclass for more information.
	 */
	public StrutsFilteredViewCommand(PortletRequest ignored)
	{
		// If the class cannot be loaded, the field stays null and construction still succeeds.
		super(ignored);
		try {
			wpsStrutsTranscodingRequestWrapper = Class.forName("WpsStrutsTranscodingRequestWrapper");
		} catch (java.lang.ClassNotFoundException e) {
			if (isDebugOn())
				trace("constructor","Class WpsStrutsTranscodingRequestWrapper is not available, leaving null");
		}
	}


	/**
	 * Buffers the response from executeCommand and passes the filtered 
	 * content to ServiceStub for internally managed transcoding.
	 */
	public void execute(RenderRequest request, RenderResponse response, ViewCommandExecutionContext context)
								throws PortletException
	{
		String methodName = "execute";
		if (isDebugOn())
			s_traceLogger.trace("enter " + methodName);
			BufferedResponseWrapper bufferedResponse = null;

			// The command writes into a buffer so its output can be transcoded before it reaches
			// the real response. A PortletException from executeCommand propagates, since it lies
			// outside the try.
			bufferedResponse = BufferedResponseWrapperFactory.getInstance().createResponseWrapper(response);
			executeCommand(request, bufferedResponse, context);
			try {
				// The buffer is flushed first so all written content is present in the stream read
				// below.
				bufferedResponse.flushBuffer();
				// The annotation stream is removed from the request after reading. It is appended
				// after the transcoded output and decoded with the platform default charset, since
				// no encoding is given.
				InputStream is = (InputStream) request.getAttribute("TranscodingFilterAnnotationStream");
				request.removeAttribute("TranscodingFilterAnnotationStream");
				InputStream transcoded =
						new ServiceStub().transcode(request,response,bufferedResponse.getInputStream());
				IOSupport.writeReaderToWriter(
						new InputStreamReader(transcoded, response.getCharacterEncoding()), response.getWriter());
				if (is != null)
					IOSupport.writeReaderToWriter(new InputStreamReader(is), response.getWriter());
			} catch (IOException e) {
				s_traceLogger.error(methodName +  " - " + "Error while transcoding",e);
				throw new PortletException("Error while transcoding", e);
			}
	}

	protected void
	trace(String method, String message) {
		s_traceLogger.trace(method + " - "+message);
	}

	protected boolean
	isDebugOn() {
		return s_traceLogger.isTraceEnabled();
	}

	/**
	 * Perform the required processing to prepare output to display
	 *
	 * @param request The RenderRequest that identifies the portlet and user details, as well as other
	 * information to assist in the processing
	 * @param response An object to respond to the client request.
	 * @param context An object holding the current portletName, the "roles" definitions and other
	 * information this command can use to do its work
	 *
	 * @exception PortletException If the processing fails
	 */
	protected abstract void
	executeCommand(RenderRequest request, RenderResponse response, ViewCommandExecutionContext context)
				throws PortletException;


}
