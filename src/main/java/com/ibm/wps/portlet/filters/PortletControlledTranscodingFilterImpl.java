/*
 * Portlet filter that runs the rest of the filter chain against a buffered response, then
 * optionally transcodes the captured output before copying it to the real response. doService
 * wraps the request, marks it with a version attribute and collects the chain's output through
 * BufferedResponseWrapperFactory. It then asks shouldTranscode whether to pass that output through
 * ServiceStub. The decision comes from an ITranscodingFilterEnabler stored under ENABLER_KEY in
 * the request attributes; without one, the buffered content is written back unchanged.
 */
package com.ibm.wps.portlet.filters;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterAdapter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterChain;
import com.ibm.wps.shared.struts.BaseTraceLogger;
import com.ibm.wps.shared.struts.transcoding.urlrewriting.IOSupport;
import com.ibm.wps.struts.base.WpsStrutsPortletRequestWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class PortletControlledTranscodingFilterImpl extends PortletFilterAdapter {

    private static List EMPTY_LIST = new ArrayList(0);

    /**
     * Logger for this class
     */
    transient private static BaseTraceLogger logger = new BaseTraceLogger(PortletControlledTranscodingFilterImpl.class);

    public PortletControlledTranscodingFilterImpl() {
        super();
    }

    /**
     * This method is used to determine whether the filter should transcode.
     * It tests for the presence of the ITranscodingFilterEnabler property
     * in the request.  If that property is present, then it will return
     * its shouldFilter() result, otherwise false.
     */
    protected boolean shouldTranscode(PortletRequest request, PortletResponse response) throws PortletException {
        // Transcoding stays off unless the request carries an enabler under ENABLER_KEY; with no
        // such attribute the result remains false.
        boolean result = false;
        if (! result) {
            ITranscodingFilterEnabler enabler =
                (ITranscodingFilterEnabler) request.getAttribute(ITranscodingFilterEnabler.ENABLER_KEY);

            if (enabler != null) {
                result = enabler.shouldFilter(request);
            }
        }
        return result;
    }

    /**
     * Buffers the response of the filter chain and, if enabled, transcodes
     * it before writing it to the real response.
     */
    public void doService(PortletRequest request, PortletResponse response,
            PortletFilterChain chain) throws IOException, PortletException {
        if (isDebugOn()) {
            logger.entry(BaseTraceLogger.TRACE, "doService");
        }
        
        // print parameters to log
        for (Enumeration p = request.getParameterNames(); p.hasMoreElements();) {
            String name = (String) p.nextElement();
            trace("doService","parameter "+name+" = "+request.getParameter(name));
        }
        
        PortletRequest wrappedRequest = new WpsStrutsPortletRequestWrapper(request);
        
        // mark the request with the filter version
        wrappedRequest.setAttribute(
        		"com.ibm.wps.portlet.filters.PortalStrutsFilterVersion", "5.0.3"
        		);
        
        BufferedResponseWrapper bufferedResponse =
            BufferedResponseWrapperFactory.getInstance().createResponseWrapper(response);
            
        // The chain writes into the buffer, not to the client. Flushing the wrapper's writer
        // pushes its pending encoded characters into the byte buffer so that getInputStream sees
        // all of them.
        chain.doFilter(wrappedRequest, bufferedResponse);
        bufferedResponse.getWriter().flush();

        InputStream result = bufferedResponse.getInputStream();

        // Looks up the enabler on the original request rather than on the wrapper.
        if (shouldTranscode(request, response)) {
            if (isDebugOn()) {
                trace("doService", "shouldTranscode is true");
            }
            ServiceStub stub;
            stub = new ServiceStub();
            result = stub.transcode(request, response, result);
        } else {
            if (isDebugOn()) {
                trace("doService", "shouldTranscode is false");
            }
        }

        // Decodes the possibly transcoded bytes using the buffered response's reported encoding
        // and copies the characters to the real response's writer; the flush that follows sends
        // them on.
        Reader r = new InputStreamReader(result, bufferedResponse.getCharacterEncoding());
        IOSupport.writeReaderToWriter(r, response.getWriter());
        
        response.getWriter().flush();
    }

    protected boolean isDebugOn() {
        return logger.isLogging(BaseTraceLogger.TRACE);
    }

     protected void trace(String method, String text) {
        logger.text(BaseTraceLogger.TRACE, method, text);
    }

}
