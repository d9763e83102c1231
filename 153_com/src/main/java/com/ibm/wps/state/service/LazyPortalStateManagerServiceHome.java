/*
 * Supplies one shared PortalStateManagerServiceHome whose delegate is built only when first
 * needed. getDelegate fills the delegate field once through LazyServiceProxy.createService, reuses
 * it on later calls, and logs entry and exit at FINER.
 */
package com.ibm.wps.state.service;

import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.state.services.LazyServiceProxy;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LazyPortalStateManagerServiceHome extends
		AbstractPortalStateManagerServiceHomeImpl {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/** java logger class name */
	private static final String LOG_CLASS = LazyPortalStateManagerServiceHome.class.getName();

	/** all logging for this class will be done with this log level */
	private static final Level LOG_LEVEL = Level.FINER;

	/** logger for this class */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/** singleton instance */
	public static final PortalStateManagerServiceHome SINGLETON = new LazyPortalStateManagerServiceHome();

	/**
	 * singleton constructor
	 */
	private LazyPortalStateManagerServiceHome()
	{
	}

	/**
	 * Volatile so a proxy stored by one thread is seen by others; null until the first getDelegate
	 * call.
	 */
	private volatile PortalStateManagerServiceHome delegate = null;

	protected PortalStateManagerServiceHome getDelegate()
	{
		// Creation and logging happen only while the field is still null; later calls just return
		// the stored proxy.
		if (delegate == null)
		{
			// Checked once so that entering and exiting are both logged or both skipped for this
			// call.
			final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
			if (loggable)
				LOGGER.entering(LOG_CLASS, "getDelegate()");
			
			delegate = LazyServiceProxy.createService(PortalStateManagerServiceHome.class, "portal:service/state/PortalStateManager");
			
			if (loggable)
				LOGGER.exiting(LOG_CLASS, "getDelegate()");
		}
		
		return delegate;
	}
}
