package com.ibm.wps.pe.pc.legacy.cache;

import com.ibm.websphere.servlet.cache.CacheableServlet;
import com.ibm.websphere.servlet.cache.ServletCacheRequest;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;

/*
 * Abstract implementation of a simple cacheable portlet
 */
public abstract class CacheablePortlet extends HttpServlet implements CacheableServlet
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, "
			+ "(C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	static final long serialVersionUID = 5100;

	/**
	 * Subclasses must implement this method to return the id for the given request
	 */
	public abstract String getId(HttpServletRequest portletrequest);
	
	/**
	 * Returns the sharing policy for this request
	 */
	public int getSharingPolicy(HttpServletRequest portletrequest)
	{
		return 1;
	}

	/*
	 * Subclasses must implement this abstract method to return the last
	 * modified date supporting Servlet Caching.
	 */
	public abstract long getLastModified(PortletRequest portletRequest);
    	
    /*
     * Overrides the servlet service method so we can intercept the request.
     */
    protected void service(HttpServletRequest servletRequest,
	    HttpServletResponse servletResponse) throws ServletException,
	    IOException
    {
	// Only PortletException marks the request uncacheable; other exceptions pass through
	// unchanged.
	try
	{
	    super.service(servletRequest, servletResponse);
	}
	catch (PortletException e)
	{
	    /*
	     * If a PortletException is caught, then we want to mark the
	     * request as uncacheable. We may have to unwrap the request if it
	     * has been wrapped.
	     */
	    HttpServletRequest req = servletRequest;
	    // Walk the whole wrapper chain, since any layer may be a ServletCacheRequest; each one
	    // found is marked, not just the outermost. The loop ends only by rethrowing.
	    while (true)
	    {
		if (req instanceof ServletCacheRequest)
		{
		    ServletCacheRequest cacheRequest = (ServletCacheRequest) req;
		    cacheRequest.setUncacheable(true);
		}
		if (req instanceof HttpServletRequestWrapper)
		{
		    HttpServletRequestWrapper wrapper = (HttpServletRequestWrapper) req;
		    // The inner request must be an HttpServletRequest, or this cast throws
		    // ClassCastException.
		    req = (HttpServletRequest) wrapper.getRequest();
		}
		else
		{
		    // Innermost request reached: rethrow so the caller still sees the PortletException,
		    // with the response now kept out of the cache.
		    throw e;
		}
	    }
	}
    }
}
