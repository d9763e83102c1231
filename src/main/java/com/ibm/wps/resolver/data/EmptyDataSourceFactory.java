/*
 * Hands out pooled empty byte data sources, each reset to the requested URI and parameters and
 * stamped with one date fixed when the factory was built. The constructor wires an instantiator
 * and a pool together, and newSource takes an instance from that pool and fills it. Dependencies
 * lets callers supply the time service and pool factory, while the no-argument constructor uses
 * the default pool factory singleton and looks the time service up through ServiceManager.
 */
package com.ibm.wps.resolver.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.ObjectInstantiationIOException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.Map;

public class EmptyDataSourceFactory implements DataSourceFactoryEx {
	private static final String	COPYRIGHT	= "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger	LOGGER	= LogManager.getLogManager().getLogger(
												EmptyDataSourceFactory.class);

	/**
	 * Supplies what the constructor needs. getTimeService is called twice during construction,
	 * once for the instantiator and once for the date, so with the default dependencies the
	 * service is looked up twice.
	 */
	public interface Dependencies {
		TimeService getTimeService();
		ObjectPoolFactory getObjectPoolFactory();
	}

	private static TimeService defaultTimeService() {
		return (TimeService) ServiceManager.getService(TimeService.class);
	}

	final ObjectPool<EmptyByteDataSourceEx> pool;
	/**
	 * Read once in the constructor, so every source from this factory reports the same date,
	 * however much later it is requested.
	 */
	private final Date date;

	public EmptyDataSourceFactory() {
		this(new Dependencies() {

			public ObjectPoolFactory getObjectPoolFactory() {
				return DefaultObjectPoolFactory.SINGLETON;
			}

			public TimeService getTimeService() {
				return defaultTimeService();
			}});
	}

	public EmptyDataSourceFactory(final Dependencies aDeps) {
		final EmptyByteDataSourceEx.EmptyDataSourceInstatiator instantiator = new EmptyByteDataSourceEx.EmptyDataSourceInstatiator(
				aDeps.getTimeService());
		pool = aDeps.getObjectPoolFactory().newPool(instantiator);
		// The pool is built from the instantiator, so the instantiator can only be given the pool
		// afterwards; from here on the two refer to each other.
		instantiator.setPool(pool);
		date = new Date(aDeps.getTimeService().getCurrentTime());
	}

	public DataSource newSource(final URI aUri, final String aKey,
			final Map<String, String[]> aParams, Context aContext)
			throws IOException {

		// Read once so the entry and exit records are written, or skipped, together.
		final boolean bIsLogging = LOGGER.isLogging(112);

		if (bIsLogging) {
			LOGGER.entry(112,
					"newSource", new Object[] { aUri, aKey, aParams });
		}
		try {
			final EmptyByteDataSourceEx source = pool.get();
			// The factory's fixed date goes into both date arguments; aKey and aContext are not
			// used.
			source.reset(aUri, aParams, date, date);
			if (bIsLogging) {
				LOGGER.exit(112,
						"newSource", source);
			}
			return source;
		} catch (ObjectInstantiationException e) {
			// A failure to create a pooled instance is rethrown wrapped in
			// ObjectInstantiationIOException, and the exit record is not logged on this path.
			throw new ObjectInstantiationIOException(e);
		}
	}
}
