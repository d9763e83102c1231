/*
 * Creates one PolicyFilterChainFilter per connection from the given URL, configuration and runtime
 * context; the filter's constructor takes the context before the configuration.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;

import java.net.URL;

public class PolicyFilterChainFilterFactory implements HttpURLConnectionFilterFactory {

	public HttpURLConnectionFilter newConnectionFilter(final URL url,
			final AjaxProxyConfiguration config, final Context runtimeCtx) {
		return new PolicyFilterChainFilter(url, runtimeCtx, config);
	}

}
