package com.ibm.wps.proxy.servlet;

import com.ibm.wps.proxy.HttpGenericRequest;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * This class wraps around HttpServletRequest just enough to implement
 * HttpGenericRequest. It implements getRequestURI and getQueryString.
 * 
 */
public class HttpGenericRequestWrapper implements HttpGenericRequest {

	/**
	 * Holds the servlet request by reference, so each getter reads the live request rather than a
	 * copy taken at construction.
	 */
	HttpServletRequest parent;

	/**
	 * Creates a wrapper around the given servlet request.
	 */
	public HttpGenericRequestWrapper(final HttpServletRequest parent) {
		this.parent = parent;
	}

	/**
	 * Method to retrieve request URI.
	 * 
	 * @return URI of request.
	 */
	public String getRequestURI() {
		return parent.getRequestURI();
	}

	/**
	 * Method to retrieve query string.
	 * 
	 * @return The query string of the request.
	 */
	public String getQueryString() {
		// Passed through unchanged, so this is null when the request has no query string.
		return parent.getQueryString();
	}

}
