/*
 * Creates a UserAuthenticationFilter for each request; it answers 403 when the policy lists
 * AllAuthenticatedUsers and the servlet request has no principal.
 */
package com.ibm.mm.proxy.servlet.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;

import java.io.IOException;
import java.net.URL;

/**
 * The factory to get the {@link UserAuthenticationFilter} instance.
 */
public class UserAuthenticationFilterFactory implements
		HttpURLConnectionFilterFactory {

	public HttpURLConnectionFilter newConnectionFilter(URL requestURL,
			AjaxProxyConfiguration proxyConfig, Context runtimeContext)
			throws IOException {
		
		// The constructor takes the context before the configuration, unlike this method's
		// parameter order.
		return new UserAuthenticationFilter(requestURL, runtimeContext, proxyConfig);
	}
}
