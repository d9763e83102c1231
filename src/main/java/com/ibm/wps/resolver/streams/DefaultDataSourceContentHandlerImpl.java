package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;
import com.ibm.portal.resolver.streams.DefaultDataSourceContentHandler;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Passes each event straight to the delegate. The ds* methods expand into start, body and end
 * calls on this object's own methods, so a subclass overriding startContent, endMetaData and so on
 * also sees calls made by dsContent, dsMetaData and dsDataSource.
 */
public class DefaultDataSourceContentHandlerImpl implements
		DefaultDataSourceContentHandler {

	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright "
			+ "IBM Corp. 2001, 2009 - All Rights reserved. US "
			+ "Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = DefaultDataSourceContentHandlerImpl.class
			.getName();

	/** Log level used for normal operation. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** The logger to which this class logs. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	// Cached value of log property setting for all log methods.
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Not checked for null; with a null delegate every forwarded event throws
	 * NullPointerException.
	 */
	private final DataSourceContentHandler delegate;

	public DefaultDataSourceContentHandlerImpl(DataSourceContentHandler aDelegate) {
		delegate = aDelegate;
	}

	public void content(DataSource aDataSource) throws IOException {
		delegate.content(aDataSource);
	}

	/**
	 * Write the content of <code>aDataSource</code> by calling
	 * {@link #startContent}, {@link #content} and {@link #endContent}.
	 * 
	 * @param aDataSource
	 *            data source object.
	 * 
	 * @throws IOException
	 *             An error occurred while writing the content.
	 */
	public void dsContent(DataSource aDataSource) throws IOException {
		assert aDataSource != null;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "dsContent(ds)",
					new Object[] { aDataSource.getClass() });

		// Start, content and end run in this order. If one throws, the later calls are skipped, so
		// no end event follows a failed start or body.
		startContent(aDataSource);
		content(aDataSource);
		endContent(aDataSource);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dsContent(ds)");
	}

	/**
	 * Write a complete representation of <code>aDataSource</code>, its meta
	 * data followed by its content.
	 * 
	 * @param aDataSource
	 *            data source object.
	 * 
	 * @exception IOException
	 *                An error occurred while writing the data source.
	 */
	@Override
	public void dsDataSource(DataSource aDataSource) throws IOException {
		assert aDataSource != null;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "dsDataSource(ds)",
					new Object[] { aDataSource.getClass() });

		// Meta data is always written before content, and both sit between the start and end of
		// the data source.
		startDataSource(aDataSource);
		dsMetaData(aDataSource);
		dsContent(aDataSource);
		endDataSource(aDataSource);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dsDataSource(ds)");
	}

	/**
	 * Write the meta data of <code>aDataSource</code> by calling
	 * {@link #startMetaData}, {@link #metaData} and {@link #endMetaData}.
	 * 
	 * @param aDataSource
	 *            data source object.
	 * 
	 * @throws IOException
	 *             An error occurred while writing the meta data.
	 */
	public void dsMetaData(DataSource aDataSource) throws IOException {
		assert aDataSource != null;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "dsMetaData(ds)",
					new Object[] { aDataSource.getClass() });

		startMetaData(aDataSource);
		metaData(aDataSource);
		endMetaData(aDataSource);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dsMetaData(ds)");
	}

	public void endContent(DataSource aDataSource) throws IOException {
		delegate.endContent(aDataSource);
	}

	public void endDataSource(DataSource aDataSource) throws IOException {
		delegate.endDataSource(aDataSource);
	}

	/**
	 * Receive notification of the end of the document and pass it to the
	 * delegate.
	 * 
	 * @exception IOException
	 *                An error occurred in the delegate.
	 */
	@Override
	public void endDocument() throws IOException {
		// The logging flag is refreshed only in startDocument, so a changed log level takes effect
		// from the next document on.
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endDocument()");

		delegate.endDocument();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endDocument()");
	}

	public void endMetaData(DataSource aDataSource) throws IOException {
		delegate.endMetaData(aDataSource);
	}

	public void metaData(DataSource aDataSource) throws IOException {
		delegate.metaData(aDataSource);
	}

	public void startContent(DataSource aDataSource) throws IOException {
		delegate.startContent(aDataSource);
	}

	public void startDataSource(DataSource aDataSource) throws IOException {
		delegate.startDataSource(aDataSource);
	}

	/**
	 * Receive notification of the beginning of the document and pass it to
	 * the delegate.
	 * 
	 * @exception IOException
	 *                An error occurred in the delegate.
	 */
	@Override
	public void startDocument() throws IOException {
		// Get logger level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startDocument()");

		delegate.startDocument();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startDocument()");
	}

	public void startMetaData(DataSource aDataSource) throws IOException {
		delegate.startMetaData(aDataSource);
	}

}
