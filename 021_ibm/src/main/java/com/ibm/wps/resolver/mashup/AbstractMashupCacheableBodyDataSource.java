package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.streams.DisposingDataSourceContentHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Base class for a {@link CacheControlDataSource} which keeps a copy of the {@link MashupContentHandler} events it
 * receives and replays them when it is written.
 */
public abstract class AbstractMashupCacheableBodyDataSource extends DefaultDataSource implements VaryDataSource,
	CacheControlDataSource, DataSourceChecksum, MashupContentHandler, UserContextDataSource, DebugParser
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
	 * Logging class
	 */
	private static final String LOG_CLASS = AbstractMashupCacheableBodyDataSource.class.getName();

	/**
	 * Logging level
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	/**
	 * Logger
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Sampled in the constructor and again on every reset, so a changed log level takes effect at
	 * the next reset.
	 */
	private boolean bIsLogging;

	/**
	 * <p>
	 * The context set by {@link #reset(Context)} and cleared by {@link #dispose()}.
	 * </p>
	 * 
	 * @see #reset(Context)
	 */
	private Context ctx;

	/**
	 * <p>
	 * This instance of {@link MashupContentHandler} keeps a copy of the handled events, replayed by
	 * {@link #write(DataSourceContentHandler)}.
	 * </p>
	 */
	private final MashupContentHandlerCopy handlerCopy;

	/**
	 * Forwards handled events to a data source content handler; reset binds it to the headers
	 * handler, write rebinds it to the output handler.
	 */
	private final MashupContentHandlerOnDataSourceContentHandler wrapper;

	/**
	 * Backs every header getter below, so those values only exist after events have flowed through
	 * it during the first pass.
	 */
	private final MashupHeadersDataSourceContentHandler headersHandler;

	/*******************************************************************************************************************
	 * Construction & Destruction
	 ******************************************************************************************************************/

	protected AbstractMashupCacheableBodyDataSource	(
		Boolean bCached,
		Dependencies aDeps
	) throws IOException {

		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "AbstractMashupCacheableBodyDataSource(bCached, aDeps)", new Object[] {
				bCached, aDeps
			});
		}

		// The wrapper is created unbound; no event may reach it before reset supplies a handler
		// and context.
		this.headersHandler = new MashupHeadersDataSourceContentHandler(aDeps);
		this.handlerCopy = new MashupContentHandlerCopy();
		this.wrapper = new MashupContentHandlerOnDataSourceContentHandler(bCached, aDeps);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "AbstractMashupCacheableBodyDataSource(bCached, aDeps)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSource#dispose()
	 */
	public void dispose() {

		// dispose expects a prior reset; with assertions enabled, disposing an instance that was
		// never reset fails here.
		assert ctx != null;

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}

		// Clearing ctx afterwards lets reset be called again, since reset asserts that no context
		// is bound.
		this.headersHandler.dispose();
		this.wrapper.dispose();
		this.handlerCopy.dispose();
		this.ctx = null;

		super.dispose();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.mashup.MashupContentHandler#endDocument()
	 */
	public void endDocument() throws SAXException {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "endDocument()");
		}

		// The wrapper closes before the copy, mirroring startDocument, which opens the copy first.
		this.wrapper.endDocument();
		this.handlerCopy.endDocument();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "endDocument()");
		}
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map aMap) {

		// The dump shows only the recorded events, not the headers or wrapper.
		return new DebugParserBase(this, aMap) {

			/*
			 * (non-Javadoc)
			 * 
			 * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
			 */
			public void dump(Object o) throws SAXException, IOException {
				dumpObject("handlerCopy", AbstractMashupCacheableBodyDataSource.this.handlerCopy);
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.mashup.MashupContentHandler#handle(java.net.URI, java.lang.String, java.util.Map)
	 */
	public void handle(URI aURI, String aVerb, Map<String, String[]> someParams) throws SAXException {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "handle(uri, verb, params)", new Object[] {
				aURI, aVerb, toString(someParams)
			});
		}

		// The event is recorded before it is forwarded, so it is kept for replay even if the
		// wrapper throws.
		this.handlerCopy.handle(aURI, aVerb, someParams);
		this.wrapper.handle(aURI, aVerb, someParams);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "handle(uri, verb, params)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.CacheControlDataSource#isPrivate()
	 */
	public Boolean isPrivate() {
		return this.headersHandler.isPrivate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.DataSourceChecksum#isWeak()
	 */
	public boolean isWeak() {
		return this.headersHandler.isWeak();
	}

	/**
	 * <p>
	 * Binds this instance to the given context and routes the handled events to the headers handler.
	 * </p>
	 * 
	 * @param aCtx
	 *            The context, not <code>null</code>.
	 * @throws IOException
	 *             If the reset fails.
	 */
	public void reset(Context aCtx) throws IOException {

		// Preconditions: a non-null context and no context currently bound; only dispose releases
		// the binding.
		assert aCtx != null;
		assert this.ctx == null;

		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aCtx)", new Object[] {
				toString(aCtx)
			});
		}

		this.ctx = aCtx;

		// During this first pass, events reach the headers handler through a disposing handler,
		// which fills the cache and header values.
		DisposingDataSourceContentHandler aHandler = new DisposingDataSourceContentHandler(this.headersHandler);

		this.wrapper.reset(aHandler, this.ctx);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aCtx)");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.mashup.MashupContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "startDocument()");
		}

		this.handlerCopy.startDocument();
		this.wrapper.startDocument();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "startDocument()");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toDebugString(this);
	}

	protected String toString(Context aCtx) {
		return Helper.toString(aCtx);
	}

	protected String toString(DataSourceContentHandler aHandler) {
		return Helper.toString(aHandler);
	}

	protected String toString(Map<String, String[]> someParams) {
		return StringUtils.printMap(someParams);
	}

	/**
	 * <p>
	 * Replays the copied content onto the given data source content handler.
	 * </p>
	 * 
	 * @param aHandler
	 *            The data source content handler.
	 * @throws IOException
	 *             If the serialization fails.
	 */
	protected void write(DataSourceContentHandler aHandler) throws IOException {

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "write(out)", new Object[] {
				toString(aHandler)
			});
		}

		try {

			// The wrapper is disposed before it is reset onto the new handler.
			this.wrapper.dispose();

			// Now, the wrapper can be reset with the new provided serialization handler.
			DisposingDataSourceContentHandler aDisposingHandler = new DisposingDataSourceContentHandler(aHandler);

			// Reuses the context bound by reset, so write is only meaningful between reset and
			// dispose.
			this.wrapper.reset(aDisposingHandler, this.ctx);

			// Then the copied events are replayed.
			this.handlerCopy.process(this.wrapper);
		} catch (SAXException e) {
			// SAX failures from replay are wrapped to fit the IOException contract of write.
			throw new SAXIOException(e);
		}

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "write(out)");
		}
	}

	/*******************************************************************************************************************
	 * Externalisable Interfaces
	 ******************************************************************************************************************/

	/**
	 * <p>
	 * The common dependencies of the various data sources extending this class.
	 * </p>
	 * 
	 */
	public interface Dependencies extends MashupHeadersDataSourceContentHandler.Dependencies,
		MashupContentHandlerOnDataSourceContentHandler.Dependencies
	{
	}
}
