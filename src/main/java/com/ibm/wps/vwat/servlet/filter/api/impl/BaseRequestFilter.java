package com.ibm.wps.vwat.servlet.filter.api.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.filter.api.ProxyRequest;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 
 * This class implements the Filter interface for request filter plugins.
 * 
 */

public abstract class BaseRequestFilter implements Filter {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BaseRequestFilter.class);

	/**
	 * init
	 */
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	/**
	 * destroy
	 */
	@Override
	public void destroy() {
	}

	/**
	 * doFilter is called by the Filter mechanism for every proxy call.
	 */
	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "doFilter");
		}

		// The chain must hand in a ReverseProxyRequest; any other request type fails here with a
		// ClassCastException.
		ReverseProxyRequest proxyRequest = (ReverseProxyRequest) servletRequest;

		// wrap the reverse proxy request class in an instance of our own class
		// and pass the new request instance to doFilter.
		ProxyRequestWrapper proxyRequestWrapper = new ProxyRequestWrapper(proxyRequest);

		// ProxyRequestImpl casts its argument back to ProxyRequestWrapper, so it has to receive
		// the wrapper, not the original proxyRequest.
		ProxyRequest request = new ProxyRequestImpl(proxyRequestWrapper);

		// The plugin runs before the chain continues, so header, cookie and body changes made
		// through the API are already in place when the wrapper is passed on.
		doFilter(request);

		// call the doFilter method on the WebSphere reverse proxy chain
		// passing it our wrapper for the request.
		filterChain.doFilter(proxyRequestWrapper, servletResponse);
	}

	/*
	 * Abstract doFilter(ProxyRequest request)
	 */
	protected abstract void doFilter(ProxyRequest request) throws IOException, ServletException;
}
