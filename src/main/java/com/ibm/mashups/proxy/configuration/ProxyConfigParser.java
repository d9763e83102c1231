package com.ibm.mashups.proxy.configuration;

import com.ibm.mashups.proxy.exceptions.AjaxProxyConfigurationException;

import java.io.InputStream;

/**
 * Reads a proxy configuration document (mappings with their policies) into the configuration
 * that the AJAX proxy service runs on.
 */
public interface ProxyConfigParser {

	/**
	 * Parses the document. Policy URLs are resolved through the provider when it resolves them.
	 * @param in the configuration document
	 * @param configProvider the provider the configuration is read for, or null
	 * @return the configuration
	 */
	public AjaxProxyConfiguration parse(InputStream in, ProxyConfigProvider configProvider)
		throws AjaxProxyConfigurationException;

}
