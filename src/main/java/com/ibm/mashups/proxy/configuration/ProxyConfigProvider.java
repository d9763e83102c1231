package com.ibm.mashups.proxy.configuration;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.exceptions.AjaxProxyConfigurationException;

import java.util.List;

/**
 * Interface for providing configuration to the proxy.
 * If you want to implement a dynamic configuration for the proxy, implement
 * this interface and map the extension point.
 */
public interface ProxyConfigProvider {
	
	/**
	 * Extension point id for the registry.
	 */
	public static final String EXTENSION_POINT_ID = "com.ibm.mm.proxy.common.configProvider"; 
	/**
	 * Class attribute in the Extension Registry.
	 */
	public static final String ATTR_CLASS = "class";
	
	/**
	 * Returns the current proxy configuration for the given application context.
	 * @param appCtx the application context
	 * @return the proxy configuration
	 */
	public AjaxProxyConfiguration getConfiguration(Context appCtx) throws AjaxProxyConfigurationException;
	
	/**
	 * Returns a String with the path to the mapping which the proxy should use per default.
	 * The path starts with '/' and is separated by this character. It must match the path coming in on the servlets
	 * context path. Please note that this path can vary for different requests.
	 * @return string representing the path to the default mapping
	 */
	public String getDefaultMappingPath();

	/**
	 * Returns the URLs that a policy's URL stands for, when it names an endpoint rather than a URL.
	 * @param url the URL of a policy
	 * @return the URLs, or null when the URL is taken as it is
	 */
	public List<String> resolveEndpointURL(String url);
}
