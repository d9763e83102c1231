/*
 * Supplies the proxy with a new authentication-header filter for each connection, passing along
 * the target URL, the runtime context and the proxy configuration; the factory itself holds no
 * state.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;

import java.io.IOException;
import java.net.URL;

/** 
 * Factory for AuthenticationHeaderFilter
 */
public class AuthenticationHeaderFilterFactory 
	implements HttpURLConnectionFilterFactory {

	/**
	 * Creates a new {@link AuthenticationHeaderFilter} instance.
	 * 
	 * @return The instance.
	 */
	public HttpURLConnectionFilter 
	newConnectionFilter(URL url, 
						AjaxProxyConfiguration proxyConfig, 
						Context runtimeCtx)
		throws IOException {
		
		// The constructor takes the context before the configuration, so the two arguments are
		// swapped here; a fresh filter comes back on every call.
		return new AuthenticationHeaderFilter(url, runtimeCtx, proxyConfig);
	}

}
