/*
 * Provides one shared PortalLocalizedContextHome whose working implementation is a service proxy
 * created on first use rather than when the class loads. The getDelegate override builds that
 * proxy from its service name and stores it in a volatile field, so later calls from any thread
 * reuse it.
 */
package com.ibm.wps.model;

import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.state.services.LazyServiceProxy;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LazyPortalLocalizedContextHome extends AbstractPortalLocalizedContextHomeImpl {

	// Copyright
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Example Corp.";

	//------------------------------------------------------------------------
	// Global
	//------------------------------------------------------------------------
	private static final String LOG_CLASS = PortalLocalizedContextHome.class.getName();
	/**
	 * Entry and exit of getDelegate are traced only when FINER is enabled.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * The one shared instance; the private constructor prevents any other.
	 */
	public static final PortalLocalizedContextHome SINGLETON = new LazyPortalLocalizedContextHome();

    /**
     * Constructor.
     */
	private LazyPortalLocalizedContextHome() {
	}

    /**
     * Returns the lazy delegate.
     *
     * @return the lazy delegate.
     */
	@Override
	protected PortalLocalizedContextHome getDelegate() {
		// The proxy is built only while the field is still null; later calls return the stored
		// proxy without tracing.
		if (delegate == null) {
			final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
	        if (isLoggable) {
	        	LOGGER.entering(LOG_CLASS, "getDelegate()");
	        }
			
			delegate = LazyServiceProxy.createServiceProxy(PortalLocalizedContextHome.class, "portal:service/model/PortalLocalizedContextHome");
			
            if (isLoggable) {
            	LOGGER.exiting(LOG_CLASS, "getDelegate()");
            }
		}

		return delegate;
	}

	/**
	 * Volatile so that a proxy stored by one thread is seen by other threads reading the field.
	 */
	private volatile PortalLocalizedContextHome delegate = null;

}
