/*
 * Loads the proxy configuration on first use and caches it for every later call. getConfiguration
 * is synchronized, so only one caller parses at a time. It takes the servlet request from the
 * context, opens CONFIG_PATH through that request's servlet context and parses it with the default
 * parser, passing this provider along. Later calls return the cached result without reading the
 * file again.
 */
package com.ibm.wps.proxy.servlet;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.ProxyConfigProvider;
import com.ibm.mashups.proxy.exceptions.AjaxProxyConfigurationException;
import com.ibm.mm.proxy.parser.DefaultProxyConfigParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * The portal's proxy configuration: the web application's proxy-config.xml (CONFIG_PATH), read on
 * the first request that reaches the proxy, through the default configuration parser.
 */
public class ProxyConfigProviderImpl implements ProxyConfigProvider, Constants {

	/**
	 * Null until a parse succeeds. If the parser throws, it stays null and the next call tries
	 * again.
	 */
	private AjaxProxyConfiguration configuration;

	public synchronized AjaxProxyConfiguration getConfiguration(Context appCtx) throws AjaxProxyConfigurationException {
		final Object request = appCtx.getParameter(com.ibm.mashups.proxy.servlet.Constants.SERVLET_REQUEST_PARAMETER);
		// When nothing is loaded yet and the context holds no HttpServletRequest, the method
		// returns null.
		if (configuration == null && request instanceof HttpServletRequest) {
			final ServletContext servletContext = ((HttpServletRequest) request).getServletContext();
			final InputStream in = servletContext.getResourceAsStream(CONFIG_PATH);
			if (in == null) {
				throw new AjaxProxyConfigurationException("proxy_configuration_not_loaded_0");
			}
			try {
				// The stream is closed in the finally block whether the parse returns or throws.
				configuration = new DefaultProxyConfigParser().parse(in, this);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					// the configuration is read already
				}
			}
		}
		return configuration;
	}

	public String getDefaultMappingPath() {
		return com.ibm.mm.proxy.parser.Constants.DEFAULT_MAPPING_PATH;
	}

	public List<String> resolveEndpointURL(String url) {
		return null;
	}
}
