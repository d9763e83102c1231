/*
 * Runs a subclass's view command against a buffered response, passes the buffer through
 * ServiceStub's transcoding, and copies the result to the real response. Subclasses implement
 * executeCommand and write only to the response they are handed.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlet.filters.BufferedResponseWrapper;
import com.ibm.wps.portlet.filters.BufferedResponseWrapperFactory;
import com.ibm.wps.portlet.filters.ServiceStub;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.shared.struts.transcoding.urlrewriting.IOSupport;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * A view command of a legacy Struts portlet whose markup passes the transcoding service: the
 * command writes into a buffer, the transcoded buffer and then the request's annotation stream
 * ("TranscodingFilterAnnotationStream") go to the portlet's response.
 */
public abstract class WpsStrutsFilteredViewCommand extends WpsStrutsViewCommand
{
    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(WpsStrutsFilteredViewCommand.class);

    public WpsStrutsFilteredViewCommand(HttpServletRequest request)
    {
        super(request);
    }

    public void execute(PortletRequest request, PortletResponse response, ViewCommandExecutionContext context)
        throws PortletException
    {
        BufferedResponseWrapper bufferedResponse =
            BufferedResponseWrapperFactory.getInstance().createResponseWrapper(response);
        // Exceptions from the command propagate before anything is transcoded or written to the
        // real response.
        executeCommand(request, bufferedResponse, context);
        try {
            // Flushing first makes everything the command wrote readable from the buffer's input
            // stream.
            bufferedResponse.flushBuffer();
            InputStream is = (InputStream) request.getAttribute("TranscodingFilterAnnotationStream");
            // The annotation stream is read and removed before transcoding, written only after the
            // transcoded markup, and skipped when absent.
            request.removeAttribute("TranscodingFilterAnnotationStream");
            InputStream transcoded = new ServiceStub().transcode(request, response, bufferedResponse.getInputStream());
            // The transcoded bytes are decoded with the response's character encoding, whereas the
            // annotation stream below is read with the platform default charset.
            IOSupport.writeReaderToWriter(
                new InputStreamReader(transcoded, response.getCharacterEncoding()), response.getWriter());
            if (is != null)
                IOSupport.writeReaderToWriter(new InputStreamReader(is), response.getWriter());
        } catch (IOException e) {
            // IO errors while flushing, transcoding or copying are traced and rethrown as
            // PortletException carrying the cause.
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "execute", "Error while transcoding", e);
            throw new PortletException("Error while transcoding", e);
        }
    }

    protected abstract void executeCommand(PortletRequest request, PortletResponse response,
        ViewCommandExecutionContext context) throws PortletException;
}
