/*
 * Holds a Closeable output and routes data source callbacks into protected hooks that subclasses
 * override to write to it. reset must come first: it asserts that no output is held, stores the
 * new one and refreshes the logging flag. content and metaData then pass that output and the
 * source to their hooks, and wrap any failure in a DataSourceProcessingIOException that carries
 * the source. close closes the output without clearing it, and dispose clears it without closing
 * it, so the next reset passes its assertion.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.streams.helper.EmptyDataSourceContentHandler;
import com.ibm.utilities.streams.ResettableOutput;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.NonDisposable;
import com.ibm.wps.resolver.data.exceptions.DataSourceProcessingIOException;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.Closeable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Content handler that writes the content of data sources to a resettable
 * output of type <code>T</code>.
 */
public abstract class AbstractDataSourceContentHandlerOnStream<T extends Closeable> extends
		EmptyDataSourceContentHandler //
		implements ResettableOutput<T>, Disposable {

	/**
	 * Supplies the converter that convert uses; it is read once, in the constructor.
	 */
	public static interface Dependencies {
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

	private final DataSourceConverter dataSourceConverter;

	/**
	 * Cached so close and dispose skip the level check; reset refreshes it for each new output.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private T delegate;

	protected AbstractDataSourceContentHandlerOnStream(
			Dependencies aDependencies) {

		super();

		dataSourceConverter = aDependencies.getDataSourceConverter();
	}

	/**
	 * 
	 * @see java.io.Closeable#close()
	 */
	public void close() throws IOException {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "close()");

			CloseableLogger.logClose();
		}

		// The delegate is only set by reset, so close needs a reset before it; close does not
		// clear the field.
		delegate.close();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "close()");
		}
	}

	/**
	 * 
	 * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#content(com.ibm.portal.resolver.data.DataSource)
	 */
	public void content(DataSource aSource) throws IOException {

        // This local shadows the field, so this method re-reads the level on every call and
        // ignores the cached value.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "content(ds)", new Object[] { toString(aSource) });
        }

        // The catch takes any Exception, including the hook's SAXException and runtime exceptions,
        // so callers only ever see an IOException that carries the source.
        try {
            content(this.delegate, aSource);
        } catch (final Exception ex) {
            throw new DataSourceProcessingIOException(aSource, ex);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "content(ds)");
        }        
	}

	/**
	 * Writes the content of the source to the output; does nothing by
	 * default.
	 * 
	 * @param aOut
	 * @param aSource
	 * @throws IOException
	 * @throws SAXException
	 */
	protected void content(T aOut, DataSource aSource) throws IOException,
			SAXException {
	}

	/**
	 * The converter gets the source through a NonDisposable wrapper rather than the caller's
	 * instance; the result may be null, and both subclasses turn null into a
	 * DataSourceConversionException.
	 */
	protected <E extends DataSource> E convert(Class<E> aClass,
			DataSource aSource) throws IOException {

		return dataSourceConverter.convert(aClass, NonDisposable
				.createInstance(DataSource.class, aSource));
	}

	/**
	 * 
	 * @see com.ibm.portal.Disposable#dispose()
	 */
	public void dispose() {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");

			DisposableLogger.logDispose();
		}

		// Only the reference is dropped and the output is not closed; clearing it lets the next
		// reset pass its assert delegate == null.
		delegate = null;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	public void metaData(DataSource aSource) throws IOException {

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "content(ds)", new Object[] { toString(aSource) });
        }

        try {
            metaData(this.delegate, aSource);
        } catch (final Exception ex) {
            throw new DataSourceProcessingIOException(aSource, ex);
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "content(ds)");
        }
	}
	
	/**
	 * Writes the meta data of the source to the output; does nothing by
	 * default.
	 * 
	 * @param aOut
	 * @param aSource
	 * @throws IOException
	 * @throws SAXException
	 */
	protected void metaData(T aOut, DataSource aSource) throws IOException,
			SAXException {
	}

	/**
	 * 
	 * @see com.ibm.utilities.streams.ResettableOutput#reset(java.io.Closeable)
	 */
	public void reset(T aOut) throws IOException {

		// Each reset needs a non-null output and a previous dispose, or assertions fail when they
		// are enabled.
		assert aOut != null;
		assert delegate == null;

		// The flag is refreshed here so that close and dispose, which read the field, follow the
		// level set at reset time.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(out)", new Object[] { toString(aOut) });
		}

		delegate = aOut;

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(out)");
		}	
	}

	protected String toString(DataSource aSource) {

		return Helper.toString(aSource);
	}

	protected String toString(T aOut) {

		return Helper.toString(aOut);
	}
}
