/*
 * Supplies the proxy with a new cookie filter for each connection; unlike the authentication
 * factory, its creation method declares no checked IOException.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;

import java.net.URL;

/** 
 * Factory for CookieFilter
 */
public class CookieFilterFactory implements HttpURLConnectionFilterFactory {

	/**
	 * Creates a new {@link CookieFilter} instance.
	 * 
	 * @return The instance.
	 */
	public HttpURLConnectionFilter 
	newConnectionFilter(URL url, 
						AjaxProxyConfiguration proxyConfig, 
						Context runtimeCtx) {
		
		// The context and the configuration swap places here to match the constructor's parameter
		// order.
		return new CookieFilter(url, runtimeCtx, proxyConfig);
	}
}
