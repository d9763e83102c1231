/*
 * Builds a ConnectionStreamingFilter for each request, which decides between fixed-length, chunked
 * or no streaming for POST and PUT bodies.
 */
package com.ibm.mm.proxy.servlet.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;

import java.io.IOException;
import java.net.URL;

/**
 * The factory to get the {@link ConnectionStreamingFilter} instance.
 */
public class ConnectionStreamingFilterFactory implements
		HttpURLConnectionFilterFactory {

	public HttpURLConnectionFilter newConnectionFilter(URL requestURL,
			AjaxProxyConfiguration proxyConfig, Context runtimeContext)
			throws IOException {
		
		// The filter constructor takes the context before the configuration, the reverse of this
		// method's parameters.
		return new ConnectionStreamingFilter(requestURL, runtimeContext, proxyConfig);
	}
}
