/*
 * Implements the connection filter factory contract by creating a MappingFilter for each requested
 * URL. It passes that filter the URL, the runtime context and the proxy configuration.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;

import java.net.URL;

/**
 * @see MappingFilter 
 */
public class MappingFilterFactory implements HttpURLConnectionFilterFactory {
	/**
	 * @param url URL
	 * @param proxyConfig AjaxProxyConfiguration
	 * @param runtimeCtx Context
	 * @return HttpURLConnectionFilter
	 */
	public HttpURLConnectionFilter newConnectionFilter(URL url, AjaxProxyConfiguration proxyConfig, Context runtimeCtx) {
		// A new filter is built on every call, and nothing is cached here. As with the constructor
		// call, the arguments go in the order URL, context, then configuration, not the order
		// received.
		return new MappingFilter(url, runtimeCtx, proxyConfig);
	}
}
