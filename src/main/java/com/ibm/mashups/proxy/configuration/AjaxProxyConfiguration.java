package com.ibm.mashups.proxy.configuration;

import com.ibm.mashups.proxy.util.SimpleMap;

/**
 * The configuration of a proxy.
 * Holds a map of mapping-path to {@link Mapping} and the mapping for the root.  
 * 
 */
public interface AjaxProxyConfiguration {
	
	/**
	 * Return a map of all mappings that are part of this configuration.
	 * @return mapping table.
	 */
	public SimpleMap<String, Mapping> getMappings();
	/**
	 * Returns the {@link Mapping} to be used, when no matching mappings could be found.
	 * @return the reference to the root mapping.
	 */
	public Mapping getRootMapping();
}
