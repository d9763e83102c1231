/*
 * Supplies the proxy with a new response-code validation filter for each outgoing connection,
 * passing along the target URL, runtime context and proxy configuration.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;

import java.net.URL;

public class ResponseCodeValidationFilterFactory implements HttpURLConnectionFilterFactory {

	public HttpURLConnectionFilter newConnectionFilter(URL url, AjaxProxyConfiguration proxyConfig, Context runtimeCtx) {
		// The filter's constructor takes the context before the configuration, the reverse of this
		// method's parameter order.
		return new ResponseCodeValidationFilter(url, runtimeCtx, proxyConfig);
	}

}
