package com.ibm.wps.engine.tags.jstl;

/**
 * Shared by LazyInitTag and LazySetTag for the cache map's request attribute name.
 */
public interface Constants {

	/**
	 * Put the pre-evaluated expressions to a cache map with this reference only valid inside the <portal-core:init-lazy-set/>
	 */
	public static final String LAZY_MAP = "com.ibm.wps.engine.tags.jstl.lazy-cache-map";
	
}
