/*
 * Defines shared string constants for the data source cache.
 */
package com.ibm.wps.resolver.data.cache;

public interface Constants
{
	/**
	 * Resolves to "com.ibm.wps.resolver.data.cache.cache": this package's name plus ".cache".
	 */
	String DEFAULT_DATASOURCE_CACHE = Constants.class.getPackage().getName() + ".cache";
	String KEY_DATASOURCE_CACHE = "datasource.cache";
}
