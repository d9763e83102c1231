package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * A WebdavHeadDataSource serves as a simple HEAD Response. It keeps track of
 * the HTTP status code and otherwise provides no content.
 * </p>
 */
public class WebdavHeadDataSource extends AbstractDataSource
		implements DataSourceChecksum, ContentDispositionDataSource,
		StatusCodeDataSource {

	/** Flag, indicating if class is logging DEBUG statements. */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	/**
	 * <p>
	 * The status code of this "Webdav" head response, as set by
	 * {@link #reset(int, DataSource)}.
	 * </p>
	 */
	private int statusCode;

	/*
	 * @see com.ibm.portal.resolver.helper.AbstractDataSource#dispose()
	 */
	@Override
	public void dispose() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		// Marks a disposed instance as holding no status, so getStatus() returns -1 until the next
		// reset.
		this.statusCode = -1;
		super.dispose();
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dispose()");
	}

	/*
	 * @see com.ibm.portal.resolver.data.DataSource#getContentType()
	 */
	public String getContentType() {
		// A HEAD response carries no body, so there is no content type, the length is zero and
		// there is no disposition.
		return null;
	}
	
	/*
	 * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getDisposition()
	 */
	public DISPOSITION getDisposition() {
		return ContentDispositionDataSource.DISPOSITION.NONE;
	}

	/*
	 * @see com.ibm.portal.resolver.data.DataSource#getContentLength()
	 */
	public long getContentLength() {
		return 0;
	}

	/*
	 * @see com.ibm.portal.resolver.data.StatusCodeDataSource#getStatus()
	 */
	public int getStatus() {
		return this.statusCode;
	}

	/**
	 * <p>
	 * (Re)initialize this {@link WebdavHeadDataSource}.
	 * </p>
	 * 
	 * @param aStatusCode
	 *            of the HEAD response.
	 * @param aDelegate
	 *            the data source this HEAD response is based on.
	 * @throws URISyntaxException
	 *             from the underlying reset.
	 * @throws IOException
	 *             from the underlying reset.
	 */
	public void reset(final int aStatusCode, final DataSource aDelegate)
			throws URISyntaxException, IOException {
		assert aDelegate != null;
		// Re-read on every reset so that a log level change takes effect when the instance is
		// reinitialized.
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "reset(aStatusCode, aDelegate)",
					new Object[] { Integer.valueOf(aStatusCode),
							aDelegate.getClass() });
		// The delegate is reset before the status is stored, so if super.reset throws, the
		// previous status stays in place. The URI and parameters logged below come from that
		// reset.
		super.reset(aDelegate);
		this.statusCode = aStatusCode;
		if (this.bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS,
					"reset(aStatusCode, aDelegate)",
					"URI [{0}], params [{1}].", new Object[] { this.getURI(),
							MapHelper.toString(this.getParameters()) });
			LOGGER.exiting(LOG_CLASS, "reset(aStatusCode, aDelegate)");
		}
	}

	/* ------------ Constants ------------- */

	/** Common copyright statement. */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Log properties. */
	private static final String LOG_CLASS = WebdavHeadDataSource.class
			.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

}
