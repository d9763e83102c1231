/*
 * Writes byte content to an OutputStream. Each content call converts the source to a
 * ByteDataSource with the inherited convert, writes it to the stream set by reset, and disposes
 * the converted source. metaData keeps the inherited no-op.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.exceptions.DataSourceConversionException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Content handler that writes byte data sources to an output stream.
 */
public class DataSourceContentHandlerOnOutputStream //
		extends
		AbstractDataSourceContentHandlerOnStream<OutputStream> {

	public static interface Dependencies
			extends
				AbstractDataSourceContentHandlerOnStream.Dependencies {
		DataSourceConverter getDataSourceConverter();
	}

	/**
	 * The copyright notice.
	 *  
	 */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	@SuppressWarnings("hiding")
	private static final String LOG_CLASS = DataSourceContentHandlerOnOutputStream.class
			.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	@SuppressWarnings("hiding")
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * This is this class's own flag, separate from the private one in the superclass; reset
	 * refreshes it, and content reads it.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	public DataSourceContentHandlerOnOutputStream(
			Dependencies aDependencies) {

		super(aDependencies);
	}

	/**
	 * Converts the source to a byte data source and writes it to the stream.
	 * 
	 * @see com.ibm.wps.resolver.streams.AbstractDataSourceContentHandlerOnStream#content(java.io.Closeable,
	 *      com.ibm.portal.resolver.data.DataSource)
	 */
	protected void content(OutputStream aOut, DataSource aSource) //
			throws IOException, SAXException {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "content(aOut, aSource)", new Object[]{toString(aOut), toString(aSource)});
		}

		// A null result means the converter cannot give bytes for this source.
		final ByteDataSource source = convert(ByteDataSource.class, aSource);

		if (source != null) {
			try {
				source.write(aOut);
			} finally {
				// The converted source belongs to this method and is disposed even when write
				// throws.
				source.dispose();
			}

			if (bIsLogging) {
				LOGGER.exiting(LOG_CLASS, "content(aOut, aSource)");
			}
		} else {
			// Thrown from the hook, so the public content method wraps it in a
			// DataSourceProcessingIOException with the same source.
			throw new DataSourceConversionException(ByteDataSource.class,
					aSource);
		}
	}

	public void reset(OutputStream aOut) throws IOException {

		// Refreshed before delegating, so both this class and the superclass log at the current
		// level for the new stream.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(out)",
					new Object[]{toString(aOut)});
		}

		super.reset(aOut);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(out)");
		}
	}
}
