/*
 * Routes response-header writes to one of three context-specific header implementations, chosen by
 * the runtime type of the context given to reset. reset checks for a servlet context, then a
 * portal portlet context, then the legacy portlet context, and creates each delegate lazily and
 * reuses it through its own reset. setHeader forwards to the chosen delegate and drops the call
 * when none matched. dispose disposes the active delegate and clears it, which reset's assertion
 * expects before the next reset; the cached delegates stay for reuse.
 */
package com.ibm.wps.resolver.webdav.factory.cor;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.resolver.PortletContext;
import com.ibm.wps.resolver.webdav.factory.AbstractResponseHeaders;
import com.ibm.wps.resolver.webdav.factory.legacy.LegacyResponseHeaders;
import com.ibm.wps.resolver.webdav.factory.portlet.PortletResponseHeaders;
import com.ibm.wps.resolver.webdav.factory.servlet.ServletResponseHeaders;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CorResponseHeaders extends AbstractResponseHeaders {

	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
		+ "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted " //$NON-NLS-1$
		+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * The name of this class.
	 */
	private final static String LOG_CLASS = CorResponseHeaders.class.getName();

	/**
	 * The logging level.
	 */
	private final static Level LOG_LEVEL = Level.FINER;

	/**
	 * A Logger
	 */
	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Delegate picked by the last reset. It is null before any reset, after dispose, or when the
	 * context matched no check.
	 */
	private AbstractResponseHeaders	headers;
	/**
	 * Each cached delegate is created on first use by its getter and kept for the life of this
	 * instance.
	 */
	@Deprecated
	private LegacyResponseHeaders	legacyHeaders;
	private PortletResponseHeaders	portletHeaders;
	private ServletResponseHeaders	servletHeaders;

	/**
	 * Creates a new instance of the CorResponseHeaders class.
	 */
	public CorResponseHeaders() {
		super();
	}

	@Override
	public void dispose() {
		// The null check lets dispose run before any reset or twice in a row without failing.
		if (headers != null) {
			headers.dispose();
			// Clearing the reference restores the state that reset asserts on entry.
			headers = null;
		}
	}

	@Deprecated
	private final LegacyResponseHeaders getLegacyHeaders(PortletContext context) {
		// The same object is reset with the new context and returned on every call, so only one
		// legacy delegate ever exists here.
		if (legacyHeaders == null)
			legacyHeaders = new LegacyResponseHeaders();
		legacyHeaders.reset(context);
		return legacyHeaders;
	}

	private final PortletResponseHeaders getPortletHeaders(com.ibm.portal.resolver.PortletContext context) {
		if (portletHeaders == null)
			portletHeaders = new PortletResponseHeaders();
		portletHeaders.reset(context);
		return portletHeaders;
	}

	private final ServletResponseHeaders getServletHeaders(ServletContext context) {
		if (servletHeaders == null)
			servletHeaders = new ServletResponseHeaders();
		servletHeaders.reset(context);
		return servletHeaders;
	}

	@SuppressWarnings("deprecation")
	public void reset(Context context) {
		assert (context != null);
		// With assertions enabled, two resets without a dispose in between fail here. With
		// assertions disabled, the second reset simply replaces the delegate.
		assert (headers == null);
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "reset(ctx)", new Object[] { context.getClass() }); //$NON-NLS-1$
		}
		// Order decides ties: a context implementing both ServletContext and the portal
		// PortletContext gets the servlet delegate, and the legacy type is tried last.
		if (context instanceof ServletContext) {
			headers = getServletHeaders((ServletContext) context);
		} else if (context instanceof com.ibm.portal.resolver.PortletContext) {
			headers = getPortletHeaders((com.ibm.portal.resolver.PortletContext) context);
		} else if (context instanceof PortletContext) {
			headers = getLegacyHeaders((PortletContext) context);
		} else {
			// Unrecognised context types leave no delegate, so later setHeader calls do nothing.
			headers = null;
		}
		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "reset(ctx)"); //$NON-NLS-1$
		}
	}

	@Override
	public void setHeader(String name, String value) {
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "setHeader(name, value)", new Object[] { name, value }); //$NON-NLS-1$
		}
		// Without a delegate the header is dropped silently; no exception is raised.
		if (headers != null) {
			headers.setHeader(name, value);
		}
		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "setHeader(name, value)"); //$NON-NLS-1$
		}
	}

}
