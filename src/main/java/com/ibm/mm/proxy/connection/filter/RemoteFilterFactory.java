/*
 * Implements the connection filter factory contract by creating a RemoteFilter for each requested
 * URL. Unlike the sibling factories, it hands that filter only the URL and the runtime context.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;

import java.net.URL;

/**
 * @see RemoteFilter 
 */
public class RemoteFilterFactory implements HttpURLConnectionFilterFactory {
	/**
	 * @param url URL
	 * @param proxyConfig AjaxProxyConfiguration
	 * @param runtimeCtx Context
	 * @return HttpURLConnectionFilter
	 */
	public HttpURLConnectionFilter newConnectionFilter(URL url, AjaxProxyConfiguration proxyConfig, Context runtimeCtx) {
		// The filter is built from the URL and context alone, and proxyConfig is not passed on. A
		// new instance is returned on every call.
		return new RemoteFilter(url, runtimeCtx);
	}
}
