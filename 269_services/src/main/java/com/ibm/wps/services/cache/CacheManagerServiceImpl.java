/*
 * Supplies the cache factory and its configuration. init stores the given properties in a static
 * field, obtains the factory, initializes it with them and then reports a successful start.
 * getCacheFactory returns null until init has run.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.datastore.util.TransactionHelper;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.ReadOnlyProperties;

import javax.servlet.ServletContext;

public class CacheManagerServiceImpl extends CacheManagerService {
	
	/** Defines the copyright */
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, "
		+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Static, so a later init on any instance replaces the properties that every instance reports.
	 */
	private static Properties properties = null;
	private CacheFactoryImpl cf = null;	

	/**
	 * Constructor.
	 */
	public CacheManagerServiceImpl() {
		super();
	}
	
	/**
	 * Stores the properties and initializes the cache factory with them.
	 */
	public final void init(final ServletContext servletContext, final Properties props) throws Exception {
		properties = props;
        cf = (CacheFactoryImpl) CacheFactoryImpl.getCacheFactory();
		cf.init(properties);
		// Reached only when cf.init did not throw, so a failed initialization never reports
		// success.
		TransactionHelper.successfullyStarted();
	}

	public void destroy() {
		// Do nothing
	}

	/**
	 * @see com.ibm.wps.services.cache.CacheManagerService#getCacheFactory()
	 */
	public CacheFactory getCacheFactory()  {
		return cf;
	}

	/**
	 * @see com.ibm.wps.services.cache.CacheManagerService#getProperties()
	 */
	public ReadOnlyProperties getProperties() {
		// Return a read-only view of the properties.
		return new ReadOnlyProperties(properties);
	}
}
