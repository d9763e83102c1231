package com.ibm.wps.vwat.servlet.filter.api.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;
import com.ibm.wps.vwat.servlet.filter.api.ProxyResponse;
import com.ibm.wps.vwat.servlet.utils.BytePool;
import com.ibm.wps.vwat.servlet.utils.SimpleBytePool;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 
 * This class implements the Filter interface for response filter plugins.
 * 
 */

public abstract class BaseResponseFilter implements Filter {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BaseResponseFilter.class);

	/*
	 * init
	 */
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	/*
	 * destroy
	 */
	@Override
	public void destroy() {
	}

	/*
	 * doFilter is called by the Filter mechanism for every proxy call.
	 */
	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
		if (LOGGER.isLogging(112)) {
			LOGGER.entry(112, "doFilter");
		}

		ReverseProxyRequest proxyRequest = (ReverseProxyRequest) servletRequest;
		// Both casts require the chain to pass the reverse proxy request and response types,
		// otherwise a ClassCastException is thrown.
		ReverseProxyResponse proxyResponse = (ReverseProxyResponse) servletResponse;

		// create a new instance of our com.ibm.wps.vwat.servlet.utils.BytePool
		// class and store a reference to it in a ThreadLocal object.
		ThreadLocal<BytePool> bytePoolThreadLocal = new ThreadLocal<BytePool>() {

			/*
			 * super class method initialValue.
			 */
			@Override
			protected synchronized BytePool initialValue() {
				// The ThreadLocal is a new local object on every call, so initialValue runs each
				// time and every call gets its own fresh pool; nothing is shared between calls or
				// threads.
				BytePool bytePool = new SimpleBytePool(8192, 10, 160);
				// return the new BytePool class
				return bytePool;
			}
		};

		// Get the reference initialized above.
		BytePool bytePool = bytePoolThreadLocal.get();
		// Now clear the instance of BytePool.
		bytePool.clear();

		// wrap the reverse proxy response class in an instance of our own class
		// ProxyResponseWrapper and
		// store the new response instance in the Servlet response that will
		// be passed to doFilter in each filter class.
		ProxyResponseWrapper proxyResponseWrapper = new ProxyResponseWrapper(proxyResponse, bytePool);

		// The response API gets the original request together with the wrapped response, so plugin
		// changes go to the wrapper that the chain receives next.
		ProxyResponse response = new ProxyResponseImpl(proxyRequest, proxyResponseWrapper);

		// The plugin must finish before the chain continues, because the wrapper is handed on
		// straight afterwards.
		doFilter(response);

		// Set the original request instance, not the wrapped instance
		// as we are on the outward response.
		filterChain.doFilter(servletRequest, proxyResponseWrapper);
	}

	/*
	 * Abstract doFilter(ProxyResponse response)
	 */
	protected abstract void doFilter(ProxyResponse response) throws IOException, ServletException;
}
