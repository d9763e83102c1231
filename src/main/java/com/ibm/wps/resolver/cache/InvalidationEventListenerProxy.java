/*
 * Decorates another invalidation listener, tracing each of its three invalidate overloads at FINER
 * before and after forwarding the call unchanged to the same overload of the delegate. Arguments
 * are rendered for the log only when tracing is enabled, so the parameter map is not printed
 * otherwise. The delegate is fixed at construction and is expected to be non-null. Nothing is
 * filtered or retried, so the delegate sees exactly the calls made on the proxy.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * InvalidationEventListener that logs all
 * {@link InvalidationEventListener#invalidate(URI) invalidation} events before
 * delegating them to the actual implementation.
 */
public class InvalidationEventListenerProxy extends
		AbstractInvalidationEventListener {

	/** The copyright string. */
	protected static final String COPYRIGHT = "Licensed Materials - Property "
			+ "of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor 2001, 2010 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/** The log class. */
	private static final String LOG_CLASS = InvalidationEventListenerProxy.class
			.getName();

	/** The log level. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** The logger. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/** The actual listener implementation. */
	private final InvalidationEventListener delegate;

	public InvalidationEventListenerProxy(
			final InvalidationEventListener aDelegate) {
		super();
		// The assertion runs only when assertions are enabled; otherwise a null delegate is
		// accepted and fails on the first event.
		assert null != aDelegate;
		delegate = aDelegate;
	}

	public void invalidate(final URI aURI) {
		assert null != aURI;
		// The flag is captured once so entering and exiting records always come in pairs for a
		// call that returns normally; if the delegate throws, no exiting record is written.
		final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
		if (debug) {
			LOGGER.entering(LOG_CLASS, "invalidate(aURI)", new Object[] { aURI });
			logCallStack();
		}
		delegate.invalidate(aURI);
		if (debug) {
			LOGGER.exiting(LOG_CLASS, "invalidate(aURI)");
		}
	}

	public void invalidate(final URI aURI, final Map<String, String[]> aParms) {
		assert null != aURI;
		final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
		if (debug) {
			LOGGER.entering(LOG_CLASS, "invalidate(aURI, aParams)", new Object[] {
					aURI, StringUtils.printMap(aParms) });
			logCallStack();
		}
		delegate.invalidate(aURI, aParms);
		if (debug) {
			LOGGER.exiting(LOG_CLASS, "invalidate(aURI, aParams)");
		}
	}

	public void invalidate(final URI aURI, final String aMode,
			final Map<String, String[]> aParms, final Context aCtx) {
		assert null != aURI;
		assert null != aCtx;
		final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
		if (debug) {
			LOGGER.entering(LOG_CLASS, "invalidate(aURI, aMode, aParams, aCtx)",
					new Object[]{aURI, aMode, StringUtils.printMap(aParms), Helper.getClass(aCtx)});
            logCallStack();
		}
		delegate.invalidate(aURI, aMode, aParms, aCtx);
		if (debug) {
			LOGGER.exiting(LOG_CLASS, "invalidate(aURI, aMode, aParams, aCtx)");
		}
	}

	private void logCallStack() {
		// intentionally empty
	}
}
