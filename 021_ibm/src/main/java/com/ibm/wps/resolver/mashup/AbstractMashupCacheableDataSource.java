package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;
import com.ibm.portal.resolver.streams.DefaultDataSourceContentHandler;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.streams.DefaultDataSourceContentHandlerImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * This class serves as a base implementation for the different resolvers extending it.
 * </p>
 */
public abstract class AbstractMashupCacheableDataSource extends DefaultDataSource implements VaryDataSource,
	CacheControlDataSource, DataSourceChecksum, DataSourceContentHandler, UserContextDataSource, DebugParser
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, "
		+ "(C) Copyright Acme Software 2001, 2009 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
		+ "ADP Schedule Contract with Acme Software.";

	/*******************************************************************************************************************
	 * Attributes
	 ******************************************************************************************************************/

	/**
	 * Http status for an error occurred during the processing.
	 */
	private static final int ERROR_STATUS_CODE = 500;

	/**
	 * Logging class
	 */
	private static final String LOG_CLASS = AbstractMashupCacheableDataSource.class.getName();

	/**
	 * Logging level
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	/**
	 * Logger
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Sampled at construction and refreshed at each startDocument.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * <p>
	 * Each data source computed by the resolver is recorded in this field.
	 * </p>
	 * 
	 * @see #content(DataSource)
	 * @see #startDocument()
	 */
	private final List<DataSource> dataSources;

	/**
	 * <p>
	 * This handler is used to save the various headers associated to this instance.
	 * </p>
	 */
	private final MashupHeadersDataSourceContentHandler headersHandler;

	/*******************************************************************************************************************
	 * Construction & Destruction
	 ******************************************************************************************************************/

	/**
	 * <p>
	 * Creates a new instance of {@link AbstractMashupCacheableDataSource} using the provided dependencies.
	 * </p>
	 * 
	 * @param aDeps
	 *            The common dependencies.
	 */
	protected AbstractMashupCacheableDataSource(Dependencies aDeps) throws IOException {
		this.headersHandler = new MashupHeadersDataSourceContentHandler(aDeps);
		// Linked list because write removes each source through the iterator as it goes.
		this.dataSources = new LinkedList<DataSource>();
	}

	/**
	 * Disposes every recorded source and empties the list; used by startDocument and dispose so
	 * nothing from an earlier document survives.
	 */
	protected void clear() {
		Disposer.dispose(dataSources).clear();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceContentHandler#content(com.ibm.portal.resolver.data.DataSource)
	 */
	public void content(DataSource anInput) throws IOException {

		assert anInput != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "content(ds)", new Object[] {
				toString(anInput)
			});
		}

		// Recorded before the headers handler sees it, so the source is kept for write even if
		// header handling throws.
		record(anInput);

		// The headers handler also receives every data source.
		this.headersHandler.content(anInput);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "content(ds)");
		}
	}

	/**
	 * <p>
	 * Creates the data source written in place of a data source whose serialization failed in
	 * {@link #writeAndDispose(DefaultDataSourceContentHandler, DataSource)}.
	 * </p>
	 * 
	 * @param aRequest
	 *            The request which has failed.
	 * @param aThrowable
	 *            The throwable which caused the failure.
	 * @return An instance of {@link DataSource} which is not <code>null</code>
	 * @throws IOException
	 *             If the resolution fails.
	 * @throws URISyntaxException
	 *             If the provided data source is not correctly processed.
	 */
	protected DataSource createExceptionDataSource(DataSource aRequest, Throwable aThrowable) throws URISyntaxException,
		IOException
	{
		// Both arguments must be non-null; the request is read only for its URI and parameters.
		assert aRequest != null;
		assert aThrowable != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createExceptionDataSource(ds, th)", new Object[] {
				toString(aRequest), aThrowable
			});
		}

		MashupExceptionDataSource aDS = new MashupExceptionDataSource();

		// Always reports status 500, whatever the throwable; a URISyntaxException from the
		// request's getURI propagates to the caller.
		aDS.reset(ERROR_STATUS_CODE, aRequest.getURI(), aRequest.getParameters(), aThrowable);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "createExceptionDataSource(ds, th)");
		}

		return aDS;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSource#dispose()
	 */
	public void dispose() {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}

		// Recorded sources are released before the headers handler they fed.
		clear();
		this.headersHandler.dispose();

		super.dispose();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceContentHandler#endContent(com.ibm.portal.resolver.data.DataSource)
	 */
	public void endContent(DataSource anInput) throws IOException {
		this.headersHandler.endContent(anInput);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceContentHandler#endDataSource(com.ibm.portal.resolver.data.DataSource)
	 */
	public void endDataSource(DataSource anInput) throws IOException {
		this.headersHandler.endDataSource(anInput);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceContentHandler#endDocument()
	 */
	public void endDocument() throws IOException {
		this.headersHandler.endDocument();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceContentHandler#endMetaData(com.ibm.portal.resolver.data.DataSource)
	 */
	public void endMetaData(DataSource anInput) throws IOException {
		this.headersHandler.endMetaData(anInput);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheControlExtensions()
	 */
	public Map<String, String> getCacheControlExtensions() {
		return this.headersHandler.getCacheControlExtensions();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
	 */
	public CacheControlDataSource.CACHE_POLICY getCachePolicy() {
		return this.headersHandler.getCachePolicy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
	 */
	public CacheControlDataSource.CACHE_SCOPE getCacheScope() {
		return this.headersHandler.getCacheScope();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceChecksum#getChecksum()
	 */
	public long getChecksum() {
		return this.headersHandler.getChecksum();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSource#getContentType()
	 */
	public abstract String getContentType();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSource#getCreated()
	 */
	public Date getCreated() {
		return this.headersHandler.getCreated();
	}

	/**
	 * <p>
	 * Returns the list of data sources recorded for the subclass.
	 * </p>
	 * 
	 * @return A list of {@link DataSource} instances.
	 */
	public Collection<? extends DataSource> getDataSources() {
		// Returns the live list, not a copy: write removes entries from it, and clear empties it.
		return this.dataSources;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map aMap) {

		return new DebugParserBase(this, aMap) {

			/*
			 * (non-Javadoc)
			 * 
			 * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
			 */
			public void dump(Object o) throws SAXException, IOException {
				dumpList("dataSources", AbstractMashupCacheableDataSource.this.dataSources);
				dumpObject("headers", AbstractMashupCacheableDataSource.this.headersHandler);
			}
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
	 */
	public Date getExpiration() {
		return this.headersHandler.getExpiration();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
	 */
	public Date getLastModified() {
		return this.headersHandler.getLastModified();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSource#getParameters()
	 */
	public Map<String, String[]> getParameters() {
		return this.headersHandler.getParameters();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSource#getURI()
	 */
	public URI getURI() {
		return this.headersHandler.getURI();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.VaryDataSource#getVaryHeaders()
	 */
	public String[] getVaryHeaders() {
		return this.headersHandler.getVaryHeaders();
	}

	/**
	 * <p>
	 * Used by the subclasses to verify if at least one data source has been recorded.
	 * </p>
	 * 
	 * @return <code>true</code> if no data source has been recorded.
	 */
	protected final boolean isEmpty() {
		return this.dataSources.isEmpty();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.CacheControlDataSource#isPrivate()
	 */
	public Boolean isPrivate() {
		return this.headersHandler.isPrivate();
	}

	/**
	 * <p>
	 * Use to verify from the subclasses if the user of the resolver is logged on the portal or not.
	 * </p>
	 * 
	 * @return <code>true</code> if the user is logged on, <code>false</code> otherwise.
	 */
	protected abstract boolean isUserLoggedOn();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceChecksum#isWeak()
	 */
	public boolean isWeak() {
		return this.headersHandler.isWeak();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceContentHandler#metaData(com.ibm.portal.resolver.data.DataSource)
	 */
	public void metaData(DataSource anInput) throws IOException {
		this.headersHandler.metaData(anInput);
	}

	/**
	 * <p>
	 * Internal method which appends a data source to the list of data sources to write.
	 * </p>
	 * 
	 * @param anInput
	 *            The new data source.
	 * @throws IOException
	 *             If a technical problem occurs during the process.
	 */
	protected void record(DataSource anInput) throws IOException {

		assert anInput != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "content(ds)", new Object[] {
				toString(anInput)
			});
		}

		this.dataSources.add(anInput);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "content(ds)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceContentHandler#startContent(com.ibm.portal.resolver.data.DataSource)
	 */
	public void startContent(DataSource anInput) throws IOException {
		this.headersHandler.startContent(anInput);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceContentHandler#startDataSource(com.ibm.portal.resolver.data.DataSource)
	 */
	public void startDataSource(DataSource anInput) throws IOException {
		this.headersHandler.startDataSource(anInput);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceContentHandler#startDocument()
	 */
	public void startDocument() throws IOException {

		// The logging flag is refreshed here, since a handler instance can be reused for several
		// documents.
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startDocument()");
		}

		// Headers restart first, then sources left from a previous document are disposed, so each
		// document begins with an empty list.
		this.headersHandler.startDocument();

		clear();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startDocument()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceContentHandler#startMetaData(com.ibm.portal.resolver.data.DataSource)
	 */
	public void startMetaData(DataSource anInput) throws IOException {
		this.headersHandler.startMetaData(anInput);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toDebugString(this);
	}

	protected String toString(DataSource aDS) {
		return Helper.toString(aDS);
	}

	protected String toString(DataSourceContentHandler aHandler) {
		return Helper.toString(aHandler);
	}

	protected String toString(Map<String, String[]> someParams) {
		return StringUtils.printMap(someParams);
	}

	/**
	 * <p>
	 * Writes the recorded data sources to the given handler, disposing each one once written.
	 * </p>
	 * 
	 * @param aHandler
	 *            The data source content handler.
	 * @throws IOException
	 *             If the serialization fails.
	 */
	protected void write(DataSourceContentHandler aHandler) throws IOException {

		assert aHandler != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "write(out)", new Object[] {
				toString(aHandler)
			});
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "write(out)", "DataSources to write [{0}].", Integer
				.valueOf(this.dataSources.size()));
		}

		try {

			// startDocument and endDocument are emitted once around all sources; with an empty
			// list only those two events are written.
			DefaultDataSourceContentHandler aDelegate = new DefaultDataSourceContentHandlerImpl(aHandler);

			aDelegate.startDocument();

			// The data sources can finally be processed one by one.
			for (Iterator<DataSource> aIterator = this.dataSources.iterator(); aIterator.hasNext();) {
				DataSource aDS = (DataSource) aIterator.next();

				writeAndDispose(aDelegate, aDS);

				aIterator.remove();
			}

			aDelegate.endDocument();
		} catch (URISyntaxException e) {
			// URISyntaxException is wrapped so callers only deal with IOException.
			throw new URISyntaxIOException(e);
		}

		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "write(out)", "DataSources not written [{0}].", Integer
				.valueOf(this.dataSources.size()));
			LOGGER.exiting(LOG_CLASS, "write(out)");
		}
	}

	/**
	 * @param aDelegate
	 *            The delegate.
	 * @param aDS
	 *            The data source to write.
	 * @throws IOException
	 *             If the serialization fails.
	 * @throws URISyntaxException
	 *             If the data source URI is not processed.
	 */
	protected void writeAndDispose(DefaultDataSourceContentHandler aDelegate, DataSource aDS) throws IOException,
		URISyntaxException
	{
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "writeAndDispose(dst, ds)", new Object[] {
				toString(aDS)
			});
		}

		// Any Throwable from writing a source, Errors included, is logged and replaced by an error
		// data source, so one failing source does not stop the others.
		try {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeAndDispose(dst, ds)",
					"Writing data source [{0}] with parameters [{1}].", new Object[] {
						aDS.getURI(), toString(aDS.getParameters())
					});
			}
			aDelegate.dsDataSource(aDS);
		} catch (Throwable t) {

			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeAndDispose(dst, ds)",
					"Exception occurred during the serialization of a data source.", t);
			}

			// Overridable; the default gives a 500 status carrying the failed request's URI and
			// parameters.
			DataSource dsError = createExceptionDataSource(aDS, t);

			assert dsError != null;

			// The error source is disposed even when writing it fails; that failure then
			// propagates out of this method.
			try {
				aDelegate.dsDataSource(dsError);
			} finally {
				dsError.dispose();
			}

		} finally {
			// The original source is always disposed here, whether it was written, replaced or the
			// replacement failed.
			aDS.dispose();
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "writeAndDispose(dst, ds)");
		}
	}

	/*******************************************************************************************************************
	 * Dependencies
	 ******************************************************************************************************************/

	/**
	 * <p>
	 * The common dependencies of the various data sources extending this class.
	 * </p>
	 * 
	 */
	public interface Dependencies extends MashupHeadersDataSourceContentHandler.Dependencies {
	}

}
