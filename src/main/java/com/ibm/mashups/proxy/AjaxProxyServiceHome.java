package com.ibm.mashups.proxy;

import com.ibm.mashups.proxy.exceptions.AjaxProxyServiceHomeException;

import java.util.Map;

/**
 * A home interface for {@link AjaxProxyService}s. This class allows dynamic discovery of {@link AjaxProxyService} 
 * providers via <code>getAjaxProxyService</code> factory methods. The provider classes use the Extension Registry to make themselves
 * available.
 * 
 */
public interface AjaxProxyServiceHome {

	/**
	 * Extension point under which providers of this home interface register themselves in the
	 * Extension Registry.
	 */
	public static final String EXTENSION_POINT_ID = "com.ibm.mm.proxy.common.ajaxProxyServiceHome";
	/**
	 * Extension id of the provider to use by default among those registered under
	 * EXTENSION_POINT_ID.
	 */
	public static final String DEFAULT_EXTENSION_ID = "com.ibm.mm.proxy.common.defaultAjaxProxyServiceHome";
	/**
	 * Name of the extension attribute that holds the implementing class name, the same attribute
	 * name ProxyConfigProvider uses.
	 */
	public static final String ATTR_CLASS = "class";
	
	/**
	 * Returns an instance of the service.
	 * @return An instance of the service.
	 * @throws AjaxProxyServiceHomeException If there was an issue getting an instance.
	 */
	public AjaxProxyService getAjaxProxyService() throws AjaxProxyServiceHomeException;

	/**
	 * Returns an instance of the service.
	 * @param context A custom context passed down to the service if applicable.
	 * @return An instance of the service.
	 * @throws AjaxProxyServiceHomeException If there was an issue getting an instance.
	 */
	public AjaxProxyService getAjaxProxyService(Map<String, Object> context) throws AjaxProxyServiceHomeException;
	
	/**
	 * Returns an instance of the service.
	 * @param configFile The config file to use with the service
	 * @return An instance of the service.
	 * @throws AjaxProxyServiceHomeException If there was an issue getting an instance.
	 */
	public AjaxProxyService getAjaxProxyService(String configFile) throws AjaxProxyServiceHomeException;
	
	/**
	 * Returns an instance of the service.
	 * @param configFile The config file to use with the service
	 * @param context A custom context which is passed to the service. 
	 * @return An instance of the service.
	 * @throws AjaxProxyServiceHomeException If there was an issue getting an instance.
	 */
	public AjaxProxyService getAjaxProxyService(String configFile, Map<String, Object> context) throws AjaxProxyServiceHomeException;
	
}
