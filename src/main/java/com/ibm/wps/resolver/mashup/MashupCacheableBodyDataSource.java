/*
 * Turns a stream of mashup content events into a cacheable multipart body whose header metadata
 * comes from a headers data source. Each startDocument, handle and endDocument call is both
 * recorded by a copy handler and forwarded through a wrapper that reset points at the headers
 * source, so the headers are known before any body exists. When write is called, the recorded
 * events are replayed through the same wrapper, now pointed at a body handler that writes to the
 * given multipart stream. reset must run before write or dispose, because it supplies the context,
 * the POC service and the localized context that both need.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.model.CorLocalizedContextHome;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.streams.DataSourceContentHandlerOnService;
import com.ibm.wps.resolver.streams.DisposingDataSourceContentHandler;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * MashupCacheableBodyDataSource flushes the body to the supplied output to
 * enable string marshalling
 */
public class MashupCacheableBodyDataSource extends DefaultDataSource implements MultipartDataSource, VaryDataSource, CacheControlDataSource, DataSourceChecksum, MashupContentHandler
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = MashupCacheableBodyDataSource.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Records the incoming events so that write can replay them, once per call, without the caller
	 * sending them again.
	 */
	private final MashupContentHandlerCopy handlerCopy;

	/**
	 * Single wrapper whose target is switched by reset: the headers source while events arrive,
	 * then the disposing body handler during write.
	 */
	private final MashupContentHandlerOnDataSourceContentHandler wrapper;

	/**
	 * Body writer that is reset onto a fresh multipart handler in each write and disposed at the
	 * end of that write.
	 */
	private final DataSourceContentHandlerOnService bodyHandler;

	/**
	 * Source of every header value; all the getters below simply return its answer.
	 */
	private final MashupCacheableHeadersDataSource headers;

	/**
	 * Set by reset and cleared by dispose; write passes it to the wrapper when switching the
	 * wrapper's target.
	 */
	private Context ctx;

	private final StreamFactory streamFactory;

	private final CorPocServiceHome pocServiceHome;

	/**
	 * Obtained from the home in reset; the assertions in reset and dispose expect it to be null
	 * before reset and non-null after it.
	 */
	private PocService pocService;

	private final CorLocalizedContextHome locCtxHome;

	/**
	 * Localized context from reset, handed to the body handler in write.
	 */
	private LocalizedContext locCtx;

	//Cache whether we're logging or not.
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Only builds the collaborators and copies the homes and factory from aDeps; no context is
	 * bound until reset.
	 */
	public MashupCacheableBodyDataSource(final Boolean bCached, final Dependencies aDeps) throws IOException
	{
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "MashupCacheableBodyDataSource(bCached, aDeps)", new Object[] { bCached, aDeps }); //$NON-NLS-1$

		this.headers = new MashupCacheableHeadersDataSource(aDeps);
		this.handlerCopy = new MashupContentHandlerCopy();
		this.wrapper = new MashupContentHandlerOnDataSourceContentHandler(bCached, aDeps);
		this.bodyHandler = new DataSourceContentHandlerOnService(aDeps);
		this.streamFactory = aDeps.getStreamFactory();
		this.pocServiceHome = aDeps.getCorPocServiceHome();
		this.locCtxHome = aDeps.getCorLocalizedContextHome();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "MashupCacheableBodyDataSource(bCached, aDeps)"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.state.DataSource#dispose()
	 */
	public void dispose()
	{
		// dispose expects reset to have run, since both fields are only set there.
		assert this.pocService != null;
		assert this.ctx != null;

		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "dispose()"); //$NON-NLS-1$
			DisposableLogger.logDispose();
		}
		
		// The three owned handlers are disposed first, then the POC service, and the context
		// references are dropped before the base class cleans up.
		this.headers.dispose();
		this.wrapper.dispose();
		this.handlerCopy.dispose();
		// The field takes whatever value Disposer.dispose returns.
		this.pocService = Disposer.dispose(this.pocService);
		this.locCtx = null;
		this.ctx = null;

		super.dispose();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dispose()"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ContentHandler#endDocument()
	 */
	public void endDocument() throws SAXException
	{
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endDocument()"); //$NON-NLS-1$
		
		// Mirrors startDocument in reverse order, so the copy is the first handler opened and the
		// last one closed.
		this.wrapper.endDocument();
		this.handlerCopy.endDocument();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endDocument()"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.state.DataSource.getCacheControlExtensions()
	 */
	public Map<String, String> getCacheControlExtensions()
	{
		// Cache and header getters forward to the headers source, whose values were filled in from
		// the events forwarded through the wrapper.
		return this.headers.getCacheControlExtensions();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
	 */
	public CACHE_POLICY getCachePolicy()
	{
		return this.headers.getCachePolicy();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
	 */
	public CACHE_SCOPE getCacheScope()
	{
		return this.headers.getCacheScope();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.state.DataSource#getChecksum()
	 */
	public long getChecksum()
	{
		return this.headers.getChecksum();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.state.DataSource#getContentType()
	 */
	public String getContentType()
	{
		return this.headers.getContentType();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.state.DataSource#getCreated()
	 */
	public Date getCreated()
	{
		return this.headers.getCreated();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.state.DataSource#getExpiration()
	 */
	public Date getExpiration()
	{
		return this.headers.getExpiration();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.state.DataSource#getLastModified()
	 */
	public Date getLastModified()
	{
		return this.headers.getLastModified();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.state.DataSource#getParameters()
	 */
	public Map<String, String[]> getParameters()
	{
		return this.headers.getParameters();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.state.DataSource#getURI()
	 */
	public URI getURI()
	{
		return this.headers.getURI();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.VaryDataSource#getVaryHeaders()
	 */
	public String[] getVaryHeaders()
	{
		return this.headers.getVaryHeaders();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.resolver.mashup.MashupContentHandler#handle(java.net.URI,
	 *      java.lang.String, java.util.Map)
	 */
	public void handle(final URI aUri, final String aContentType, final Map<String, String[]> aParams) throws SAXException
	{
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "handle(uri, verb, params)", new Object[] { aUri, aContentType, aParams }); //$NON-NLS-1$

		// The event is recorded before it is forwarded, so the copy holds it for write even if the
		// wrapper throws.
		this.handlerCopy.handle(aUri, aContentType, aParams);
		this.wrapper.handle(aUri, aContentType, aParams);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "handle(uri, verb, params)"); //$NON-NLS-1$		
	}

	public boolean isUserLoggedOn()
	{
		return this.headers.isUserLoggedOn();
	}

	public boolean isWeak()
	{
		return this.headers.isWeak();
	}

	/**
	 * Binds this source to a context; the assertion on pocService means it expects a fresh or
	 * disposed instance.
	 */
	public void reset(final Context aCtx) throws StateException
	{
		assert aCtx != null;
		assert this.pocService == null;
		
		// The logging flag is read again here, so a log level changed after construction is picked
		// up on each reuse.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "reset(aCtx)", new Object[] { aCtx.getClass() }); //$NON-NLS-1$

		this.ctx = aCtx;
		// First pass: the wrapper targets the headers source, which collects metadata from the
		// live events.
		this.wrapper.reset(this.headers, this.ctx);
		// The POC service and localized context come from the same context and are needed later by
		// the body handler in write.
		this.pocService = this.pocServiceHome.getCorPocService(aCtx);
		assert this.pocService != null;
		this.locCtx = this.locCtxHome.getLocalizedContext(aCtx);
		assert this.locCtx != null;

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "reset(aCtx)"); //$NON-NLS-1$
	}

	/**
	 * Name kept as declared; the flag is stored only in the headers source.
	 */
	public void seUserLoggedOn(final boolean bLoggedOn)
	{
		this.headers.seUserLoggedOn(bLoggedOn);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException
	{
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startDocument()");				 //$NON-NLS-1$
		
		// The copy records the document start before the wrapper passes it on to its current
		// target.
		this.handlerCopy.startDocument();
		this.wrapper.startDocument();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startDocument()"); //$NON-NLS-1$		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.portal.resolver.data.MultipartDataSource#write(com.ibm.portal.resolver.streams.MultipartOutputStream)
	 */
	public MultipartOutputStream write(final MultipartOutputStream aOutput) throws IOException
	{
		// write relies on reset having supplied both values; without them the body handler cannot
		// be prepared.
		assert this.locCtx != null;
		assert this.pocService != null;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "write(out)", new Object[] { aOutput });

		try
		{
			// A new multipart handler is made for each call, tied to the given output stream.
			MultipartContentHandler multipartHandler = this.streamFactory.createMultipartContentHandler(aOutput);
			assert multipartHandler != null;

			// Rebinds the shared body handler to this output and to the context services from
			// reset.
			this.bodyHandler.reset(multipartHandler, this.pocService, this.locCtx);

			try
			{
				// Second pass: the wrapper is redirected to a disposing handler around the body
				// handler, then the recorded events are replayed into it and written as the body.
				DisposingDataSourceContentHandler wait = new DisposingDataSourceContentHandler(this.bodyHandler);
				this.wrapper.reset(wait, this.ctx);
				this.handlerCopy.process(this.wrapper);
			}
			finally
			{
				// Runs even when the replay fails, so the body handler never stays bound to this
				// output after the call.
				this.bodyHandler.dispose();
			}
		}
		catch (SAXException e)
		{
			// SAX failures are rethrown as an IOException subtype to match this method's
			// signature.
			throw new SAXIOException(e);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "write(out)"); //$NON-NLS-1$

		// Returns the same stream it was given, so callers can chain further writes.
		return aOutput;
	}

	/**
	 * MashupCacheableBodyDataSource.Dependencies
	 */
	public static interface Dependencies extends MashupCacheableHeadersDataSource.Dependencies, MashupContentHandlerOnDataSourceContentHandler.Dependencies, DataSourceContentHandlerOnService.Dependencies
	{
		/**
		 * @return the streamFactory
		 */
		StreamFactory getStreamFactory();

		/**
		 * @return the pocServiceHome
		 */
		CorPocServiceHome getCorPocServiceHome();

		/**
		 * @return the locCtxHome
		 */
		CorLocalizedContextHome getCorLocalizedContextHome();

	}
}
