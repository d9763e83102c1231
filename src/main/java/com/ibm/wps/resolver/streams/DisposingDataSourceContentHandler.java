package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Forwards events to the delegate and disposes each data source once its end event has been passed
 * on.
 */
public class DisposingDataSourceContentHandler extends AbstractDataSourceContentHandler {

	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright "
			+ "IBM Corp. 2001, 2009 - All Rights reserved. US "
			+ "Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = DisposingDataSourceContentHandler.class.getName();

	/** Log level used for normal operation. */
	private static final Level LOG_LEVEL = Level.FINER;

	/** The logger to which this class logs. */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	

	// Cached value of log property setting for all log methods.
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	public DisposingDataSourceContentHandler(DataSourceContentHandler aDelegate) {
		super(aDelegate);
	}
	
	@Override
	public void endDataSource(DataSource aDataSource) throws IOException {
		assert aDataSource != null;

		if (bIsLogging)LOGGER.entering(LOG_CLASS, "endDataSource(ds)", new Object[] {aDataSource.getClass()});
		
		// The delegate finishes with the data source before it is disposed. If the delegate
		// throws, the data source is still disposed.
		try {
			super.endDataSource(aDataSource);
		} finally {
			aDataSource.dispose();
		}

		if (bIsLogging)LOGGER.exiting(LOG_CLASS, "endDataSource(ds)");
	}

	/**
	 * Receive notification of the beginning of the document and pass it on.
	 * 
	 * @exception IOException
	 *                An error occurred in the delegate.
	 */
	@Override
	public void startDocument() throws IOException {
		// Get logger level.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		// The logging flag is refreshed once per document, so a changed log level applies from the
		// next document on.
		if (bIsLogging)LOGGER.entering(LOG_CLASS, "startDocument()");

		super.startDocument();

		if (bIsLogging)LOGGER.exiting(LOG_CLASS, "startDocument()");
	}

}
