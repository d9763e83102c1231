/*
 * A data source that answers a collection update with a fixed HTTP 200 status and keeps no state
 * apart from a cached logging flag, which reset refreshes.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.wps.resolver.servlet.Constants;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @param <T>
 *            the type of the item
 */
public class WebdavTreeModelUpdateCollectionDataSource<T> extends
		DefaultDataSource implements StatusCodeDataSource, Constants {
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = com.ibm.wps.resolver.webdav.tree.WebdavTreeModelUpdateCollectionDataSource.class
			.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(com.ibm.wps.resolver.webdav.tree.WebdavTreeModelUpdateCollectionDataSource.LOG_CLASS);

	/**
	 * Cached when the object is built and refreshed in reset, so a logging level change applies
	 * when the source is reused.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Constructs a new data source.
	 */
	public WebdavTreeModelUpdateCollectionDataSource() {
		super();
	}

	public void reset() {
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset()");
		}

		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset()");
		}
	}

	public int getStatus() {
		// Always 200 OK; this source reports no other status.
		return 200;
	}
}
