/*
 * Writes character content to a Writer, mirroring the OutputStream variant. Each content call
 * converts the source to a CharDataSource, writes it to the writer stored by reset, and disposes
 * the converted source whether or not the write succeeds. metaData keeps the superclass no-op.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.exceptions.DataSourceConversionException;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Content handler that writes character data sources to a writer.
 */
public class DataSourceContentHandlerOnWriter //
        extends
        AbstractDataSourceContentHandlerOnStream<Writer> {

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
	private static final String LOG_CLASS = DataSourceContentHandlerOnWriter.class
			.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	@SuppressWarnings("hiding")
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Kept apart from the superclass flag and refreshed in reset; the content hook reads it.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	public DataSourceContentHandlerOnWriter(
			Dependencies aDependencies) {

		super(aDependencies);
	}

	/**
	 * Converts the source to a character data source and writes it to the
	 * writer.
	 * 
	 * @see com.ibm.wps.resolver.streams.AbstractDataSourceContentHandlerOnStream#content(java.io.Closeable,
	 *      com.ibm.portal.resolver.data.DataSource)
	 */
	protected void content(Writer aOut, DataSource aSource)
			throws IOException, SAXException {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "content(aOut, aSource)", new Object[] {
					toString(aOut), toString(aSource) });
		}

		// Conversion may return null when the source has no character form; that case fails below
		// instead of writing nothing.
		final CharDataSource source = convert(CharDataSource.class, aSource);

		if (source != null) {
			try {
				source.write(aOut);
			} finally {
				// Disposed in finally because this method owns the converted source.
				source.dispose();
			}

			if (bIsLogging) {
				LOGGER.exiting(LOG_CLASS, "content(aOut, aSource)");
			}
		} else {
			// The public content method in the superclass wraps this exception, together with the
			// source, in a DataSourceProcessingIOException.
			throw new DataSourceConversionException(CharDataSource.class,
					aSource);
		}
	}

	public void reset(Writer aOut) throws IOException {

		// Refreshed before calling the superclass reset, which refreshes its own private flag the
		// same way.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(out)", new Object[]{toString(aOut)});
		}

		super.reset(aOut);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(out)");
		}
	}
}
