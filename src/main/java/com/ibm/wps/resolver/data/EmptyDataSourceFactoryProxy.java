/*
 * Exposes one shared EmptyDataSourceFactory as an executable extension factory: every create call
 * returns the same lazily built instance, and any failure while building it is rethrown as a
 * CoreExceptionWrapper.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.wps.resolver.impl.cor.CoreExceptionWrapper;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Wrapper for IExecutableExtensionFactory which provides access to our default
 * DataSourceFactoryEx.
 */

public class EmptyDataSourceFactoryProxy implements IExecutableExtensionFactory {

	private static final String	COPYRIGHT	= "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String	LOG_CLASS	= EmptyDataSourceFactoryProxy.class
													.getCanonicalName();
	private static final Level	LOG_LEVEL	= Level.FINER;
	private static final Logger	LOGGER		= Logger.getLogger(LOG_CLASS);

	/**
	 * Built on first use under the class lock in getSingleton and never replaced afterwards.
	 */
	private static DataSourceFactoryEx	singleton	= null;

	/**
	 * Synchronized on the class, so concurrent first calls build only one factory.
	 */
	private static final synchronized DataSourceFactoryEx getSingleton()
			throws IOException, NamingException {
		if (null == singleton) {
			singleton = new EmptyDataSourceFactory();
		}

		return singleton;
	}

	// use default constructor

	public DataSourceFactoryEx create() throws CoreException {

		final boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLoggable) {
			LOGGER.entering(LOG_CLASS, "create()");
		}
		
		final DataSourceFactoryEx ds;
		try {
			ds = getSingleton();
		}catch (Exception e) {
			// The exiting record is skipped on this path. Because singleton is still null after a
			// failed construction, the next call tries again.
			throw new CoreExceptionWrapper(e);
		}

		if (bIsLoggable) {
			LOGGER.exiting(LOG_CLASS, "create()");
		}
		return ds;
	}
}
