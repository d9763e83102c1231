package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.wps.state.accessors.url.ServerContextOnRequestFactory;

/**
 * Cached factory implementation for creating portal server context objects.
 */
public class CachedServerContextFactory
    extends com.ibm.wps.state.accessors.url.CachedServerContextFactory
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Vendor. " + "2001, 2009 - " + "All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";

	// ---- instance data ------------------------------------

	/** The key under which the server context is cached. */
	private static final String SERVER_CONTEXT_CACHE_KEY = CachedServerContextFactory.class.getName();

	// ---- constructors/destructors -------------------------
	/**
	 * Public constructor for run-time instantiation.
	 */
	public CachedServerContextFactory()
	{
		// The cache key is this class's fully qualified name, so it cannot clash with keys built
		// from other class names. The second argument creates the contexts that the parent caches
		// under that key.
		super(SERVER_CONTEXT_CACHE_KEY, new ServerContextOnRequestFactory());
	}
}
