package com.ibm.mashups.proxy.connection;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.util.SimpleMap;

import java.net.URL;

/**
 * Superclass for all Filters that need the {@link AjaxProxyConfiguration}.
 * 
 */
public class HttpURLConnectionFilterOnConfig extends HttpURLConnectionFilter {
	
	private final AjaxProxyConfiguration config;
	private final SimpleMap<String, Mapping> mappings;
	private final Mapping rootMapping;
	
	/**
	 * proxyConfig must not be null. Mappings and the root mapping are fetched once here, so every
	 * lookup for this connection uses the same objects even if the configuration later returns
	 * others.
	 */
	protected HttpURLConnectionFilterOnConfig(URL url, Context runtimeCtx, AjaxProxyConfiguration proxyConfig) {
		super(url, runtimeCtx);
		this.config = proxyConfig;
		mappings    = proxyConfig.getMappings();
		rootMapping = proxyConfig.getRootMapping();
	}
	
	protected AjaxProxyConfiguration getConfig(){
		return this.config;
	}

	/**
	 * Returns the table for all mappings for this request.
	 * @return the mapping table.
	 */
	public SimpleMap<String, Mapping> getMappings(){
		return this.mappings;
	}
	
	/**
	 * Returns the root mapping.
	 * @return the root mapping.
	 */
	public Mapping getRootMapping(){
		return this.rootMapping;
	}

}
