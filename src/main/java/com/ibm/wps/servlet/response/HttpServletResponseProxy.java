package com.ibm.wps.servlet.response;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * A simple extension of HttpServletResponseWrapper that returns the
 * PrintWriter given at construction when getWriter() is called, falling
 * back to the wrapped response's writer if none was given.
 */
public class HttpServletResponseProxy extends HttpServletResponseWrapper {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private PrintWriter iWriter;
	
	public HttpServletResponseProxy(HttpServletResponse aResponse, PrintWriter aWriter) {
		super(aResponse);
		// aWriter may be null. In that case getWriter() delegates to the wrapped response.
		iWriter = aWriter;
	}
	
	@Override
	public PrintWriter getWriter() throws IOException {
		PrintWriter result = iWriter;
		if (result == null) {
			// Without a given writer, each call asks the wrapped response again, so that
			// response's own writer and output-stream rules apply.
			result = ((ServletResponse) this._getHttpServletResponse()).getWriter();
		}
		return result;
	}

	private HttpServletResponse _getHttpServletResponse() {
		return (HttpServletResponse)super.getResponse();
	}
    
}
