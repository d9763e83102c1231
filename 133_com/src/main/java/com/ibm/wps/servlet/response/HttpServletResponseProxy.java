package com.ibm.wps.servlet.response;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/** 
 * This implementation of <code>HttpServletResponse</code> is only useful for the 
 * default implementation of <code>{@link #getWriter() getWriter()}</code>.  All
 * other operations are just passed up to the contained HttpServletResponse instance.
 */
public class HttpServletResponseProxy 
        extends HttpServletResponseWrapper
{
	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	//
	// attributes
	//
    private PrintWriter iWriter;
    
	//
	// constructor
	//
	/**
	 * Sets the response object and writer object of this proxy.
	 */
	public HttpServletResponseProxy(HttpServletResponse aResponse, PrintWriter aWriter) {
		super(aResponse);
        
        // The writer may be null; getWriter then falls back to the wrapped response on every call.
        iWriter = aWriter;
	}
	
    /**
     * Gets the writer instance, falling back to the writer of the wrapped response.
     */
    public PrintWriter getWriter() throws IOException {
        PrintWriter retval = iWriter;
        
        // The wrapped response's writer is requested only when no writer was supplied, so its own
        // servlet rules apply then, such as failing after getOutputStream was used.
        if (retval == null) {
            retval = _getHttpServletResponse().getWriter();
        }
        
        return retval;
    }
    
	//
	// internal helpers
	//
	private HttpServletResponse _getHttpServletResponse() {
		return (HttpServletResponse) super.getResponse();
	}
}
