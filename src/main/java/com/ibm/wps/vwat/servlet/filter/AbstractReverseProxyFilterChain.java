package com.ibm.wps.vwat.servlet.filter;

import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base implementation of an in memory <code>FilterChain</code>.
 */
public abstract class AbstractReverseProxyFilterChain implements FilterChain {

    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** List of filters to be called */
	private List<Filter> filters = null;

	/** Servlet context */
	private ServletContext servletContext = null;

	/** Iterator for <code>filters</code> */
	private Iterator<Filter> iterator = null;

	/** Host configuration */
	protected HostConfig hostConfig = null;

	/** Policy configuration */
	protected PolicyConfig policyConfig = null;

	/** Underlying connection */
	protected HttpURLConnection connection = null;

	/**
	 * Constructor.
	 * 
	 * @param servletContext
	 *            servlet context
	 * @param connection
	 *            underlying connection
	 * @param hostConfig
	 *            host configuration
	 * @param policyConfig
	 *            policy configuration
	 */
	public AbstractReverseProxyFilterChain(ServletContext servletContext,
			HttpURLConnection connection, HostConfig hostConfig,
			PolicyConfig policyConfig) {
		this.servletContext = servletContext;
		this.filters = new ArrayList<Filter>();
		this.hostConfig = hostConfig;
		this.policyConfig = policyConfig;
		this.connection = connection;
		// Runs from the constructor, so a subclass override executes before that subclass's own
		// field initializers. Anything it needs must come from the parameters or the fields set
		// just above.
		addFilters(this.servletContext, this.filters);
		// Must follow addFilters. An ArrayList iterator taken before the list was filled fails
		// fast with ConcurrentModificationException once it is used.
		reset();
	}

	/**
	 * Add filters to the filter chain.
	 * 
	 * @param servletContext
	 *            servlet context
	 * @param filters
	 *            filter chain to be populated
	 */
	protected abstract void addFilters(ServletContext servletContext,
			List<Filter> filters);

	/*
	 * @see javax.servlet.FilterChain
	 * #doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse)
	 */
	@Override
	public void doFilter(ServletRequest request, ServletResponse response)
			throws IOException, ServletException {
		// Each call advances the shared iterator, so a filter that calls chain.doFilter hands over
		// to the next one. With no filters left (or none at all), finish runs at once. A chain
		// instance therefore serves one pass at a time.
		if (iterator.hasNext()) {
			iterator.next().doFilter(request, response, this);
		} else {
			// Both casts assume HTTP objects; anything else throws ClassCastException.
			finish((HttpServletRequest) request, (HttpServletResponse) response);
		}
	}

	/**
	 * Finish the processing of the request when the filter chain is
	 * exhausted.
	 * 
	 * @param request
	 *            HTTP request
	 * @param response
	 *            HTTP response
	 * @exception IOException
	 *                if an I/O problem occurs
	 * @exception ServletException
	 *                if a servlet exception occurs
	 */
	protected abstract void finish(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException;

	/** Returns the number of filters in the filter chain */
	public int getSize() {
		return (filters.size());
	}

	/** Resets the filter chain */
	public void reset() {
		// Rewinds to the first filter. Without this, a second pass over an exhausted chain goes
		// straight to finish.
		iterator = filters.iterator();
	}

	/**
	 * Processes the request and response over the given connection.
	 */
	public abstract void invoke(HttpServletRequest request,
			HttpServletResponse response, HttpURLConnection connection)
			throws IOException, ServletException;
}
