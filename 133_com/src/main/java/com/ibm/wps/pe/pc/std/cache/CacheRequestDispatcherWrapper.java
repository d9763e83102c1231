/*
 * Wraps a request dispatcher so that included output passes through a parser filter instead of
 * going straight to the response writer. include builds a CacheContentHandler over the real
 * response writer and wraps it in a ParserFilter with a string-array codec and a string codec. The
 * included resource receives a response wrapper that writes into that filter. After include
 * returns, the PrintWriter is closed, and closing it also closes the filter beneath it. forward
 * always throws. The one paramMap field is handed to every filter this instance creates, so it is
 * shared across include calls.
 */
package com.ibm.wps.pe.pc.std.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.cache.common.CacheCodec;
import com.ibm.wps.pe.pc.cache.common.CacheHttpServletResponseWrapper;
import com.ibm.wps.util.parser.Codec;
import com.ibm.wps.util.parser.ParserFilter;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * CacheRequestDispatcherWrapper
 */
public class CacheRequestDispatcherWrapper implements RequestDispatcher {

    public static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";

    /**
     * internal Logger reference
     */
    protected static final Logger logger = LogManager.getLogManager().getLogger(CacheRequestDispatcherWrapper.class);

    /**
     * Wrapped Request Dispatcher
     */
    private RequestDispatcher requestDispatcher = null;

    /**
     * Simple Map holding the parameter information.
     */
    private Map paramMap = new HashMap();

    /**
     * The Constructor.
     * @param dispatcher RequestDispatcher to wrap
     */
    public CacheRequestDispatcherWrapper(RequestDispatcher dispatcher) {
        this.requestDispatcher = dispatcher;
    }

    /**
     * Wraps the response writer in a parser filter that rewrites cached URL tokens.
     * @param request  servlet request
     * @param response servlet response
     */
    private Writer wrapResponseWriter(ServletRequest request,
                                                ServletResponse response)
        throws IOException {

        final boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112, "wrapResponse()", request.toString());
            logger.text(112, "wrapResponse()", response.toString());
        }

        // This claims response.getWriter, so the response must not already have handed out its
        // output stream, or the servlet container throws IllegalStateException.
        CacheContentHandler contentHandler =
            new CacheContentHandler(request,response, response.getWriter());

    Codec parameterCodec = CacheCodec.getStringArrayCodec();
    Codec valueCodec = CacheCodec.getStringCodec();

        if (traceOn) {
            logger.text(112, "wrapResponse()", contentHandler.toString());
            logger.text(112, "wrapResponse()", parameterCodec.toString());
            logger.exit(112, "wrapResponse()", valueCodec.toString());
        }

    // The same paramMap instance is passed on each call rather than a new map per include.
    return new ParserFilter(paramMap,contentHandler,parameterCodec,valueCodec);
    }

    /**
     * Forwards not allowed!
     */
    public void forward(ServletRequest request, ServletResponse response) throws ServletException, IOException {
        // Throws an unchecked IllegalStateException rather than the declared ServletException;
        // callers can only use include.
        throw new IllegalStateException("forward is not allowed for portlet request dispatcher");
    }

    /**
     * Allows for the inclusion of the given servlet or jsp.
     */
    public void include(ServletRequest req, ServletResponse res)
        throws ServletException, IOException {
        // PrintWriter does not throw IOException on write failures; it records them in its error
        // flag instead.
        PrintWriter parserWriter =
            new PrintWriter(wrapResponseWriter(req, res));
        // res must be an HttpServletResponse or the cast fails; the included resource writes into
        // parserWriter instead of the real writer.
        requestDispatcher.include(req, new CacheHttpServletResponseWrapper(
                                        parserWriter, (HttpServletResponse)res));
        // Runs only when include returns normally; closing the PrintWriter closes the parser
        // filter too.
        parserWriter.close();
    }

}
