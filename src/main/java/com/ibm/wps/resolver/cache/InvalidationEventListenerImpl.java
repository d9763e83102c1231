/*
 * Bridges invalidation events to a DataSourceCacheImpl by turning each invalidated URI into a
 * dependency invalidation on that cache. The four-argument overload drops mode, parameters and
 * context and goes through the one-argument form, so both entry points behave alike. Tracing is
 * written at FINER around the call.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.content.operations.registry.api.Context;

import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Event listener that simply invalidates caches of {@link DataSourceCacheImpl}.
 */
public class InvalidationEventListenerImpl extends
		AbstractInvalidationEventListener {

	/** The copyright string. */
	protected static final String COPYRIGHT = "Licensed Materials - Property "
			+ "of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor 2001, 2010 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
	/** The log class. */
	private static final String LOG_CLASS = InvalidationEventListenerImpl.class
			.getName();
    
	/** The log level. */
	private static final Level LOG_LEVEL = Level.FINER;
    
	/** The logger. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/** The wrapped cache. */
	private final DataSourceCacheImpl<?> cache;

	public InvalidationEventListenerImpl(
				final DataSourceCacheImpl<?> aCache) {
		super();
		cache = aCache;
	}

	public void invalidate(final URI aURI) {
		// The level is read once, so the entry and exit records stay paired even if the level
		// changes during the call.
		final boolean debug = LOGGER.isLoggable(LOG_LEVEL);

		if (debug) {
			LOGGER.entering(LOG_CLASS, "invalidate(aURI)", new Object[] { aURI });
		}

		if (debug) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "invalidate(aURI)",
					"Invalidating cache [{0}].", this.cache.getClass());
		}

		// The URI itself is the dependency key, so cached entries registered under this URI are
		// the ones affected.
		this.cache.invalidateDependency(aURI);

		if (debug) {
			LOGGER.exiting(LOG_CLASS, "invalidate(aURI)");
		}
	}

	public void invalidate(final URI aURI, final String aMode,
			final Map<String, String[]> aParms, final Context aCtx) {
		// Mode, parameters and context are ignored.
		this.invalidate(aURI);
	}
}
