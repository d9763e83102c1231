package com.ibm.wps.pe.pc.legacy.cache;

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
 * This class is a wrapper of the RequestDispatcher.<br>
 * The include() method is overriden to let a ParserFilter check for paths
 * that need to be rewritten<br>
 */

public class CacheRequestDispatcherWrapper implements RequestDispatcher
{
    public final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** The logger */
    protected final static Logger logger =
        LogManager.getLogManager().getLogger(CacheRequestDispatcherWrapper.class);
    
    private RequestDispatcher requestDispatcher = null;
    /**
     * One map serves every include made through this wrapper, and each ParserFilter gets it.
     */
    private Map paramMap = new HashMap();

    /**
     * Creates a wrapper of a given RequestDispatcher
     * 
     * @param requestDispatcher :the actual RequestDispatcher
     */
    public CacheRequestDispatcherWrapper(RequestDispatcher requestDispatcher)
    {
        this.requestDispatcher = requestDispatcher;
    }

    /**
     * Creates a Writer wrapper around a ServletResponse's Writer.
     * The wrapper parses the stream it receives for url occurences that must be rewritten
     * and writes the resulting stream to the response's Writer
     * 
     * @param request
     * @param response
     * @return Writer the Wrapper Writer Object
     */
    private Writer wrapResponseWriter(ServletRequest request,
                                      ServletResponse response) throws IOException
    {
        boolean isTrace = logger.isLogging(112);

        if (isTrace)
        {
            logger.entry(112, "wrapResponse()", request.toString());
            logger.text(112, "wrapResponse()", response.toString());
        }

        // The handler writes to the real response writer. Because it reads the portlet request and
        // response from thread attributes when built, include must run on the request's own
        // thread.
        CacheContentHandler contentHandler = new CacheContentHandler(response.getWriter());
        Codec codec = CacheCodec.getStringCodec();

        if (isTrace)
        {
            logger.text(112, "wrapResponse()", contentHandler.toString());
            logger.exit(112, "wrapResponse()", codec.toString());
        }

        // The same string codec is passed for both codec arguments of the filter.
        return new ParserFilter(this.paramMap, contentHandler, codec, codec);
    }

    /**
     * forward() is not supported.
     * 
     * @param request
     * @param response
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    public void forward(ServletRequest request, ServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException
    {
        // This is an unchecked exception, so callers see it even though only ServletException and
        // IOException are declared.
        throw new IllegalStateException("forward is not allowed for portlet request dispatcher");
    }

    /**
     * include overriden to implement the rewriting of urls
     * 
     * @param request
     * @param response
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */
    public void include(ServletRequest request, ServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException
    {

        //wraps the writer
        PrintWriter wp = new PrintWriter(wrapResponseWriter(request, response));
        
        //include servlet with a wrapped response that substitutes its writer for the 
        //wrapper writer
        requestDispatcher.include(request, new CacheHttpServletResponseWrapper(wp, (HttpServletResponse)response));
        // Closing the PrintWriter closes the ParserFilter beneath it, which ends its input. If the
        // included servlet throws, this line is skipped.
        wp.close();
    }
}
