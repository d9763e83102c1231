package com.ibm.portal.cache;

/**
 * <p>Provides access to the portal's <code>CacheFactory</code>.</p>
 * 
 */

public interface CacheManager {

	/**
	 * This is a compile-time constant, inlined into readers. getCacheFactory is the entry point
	 * through which CacheFactory is obtained.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * <p>Obtains the <code>CacheFactory</code> of choice of the current portal server</p>
	 * @return CacheFactory use to access underlying caches
	 */
	public CacheFactory getCacheFactory();
}
