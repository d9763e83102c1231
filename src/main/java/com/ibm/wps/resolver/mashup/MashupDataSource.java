package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.xml.ExceptionErrorListener;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Runs the delegate's XML through the processor's transformer and writes each part that the result
 * requests to a multipart stream. It is also a DataSourceFactoryEx that picks a cached or uncached
 * factory per request. It is reused: the delegate must be null before reset and stays set until
 * dispose.
 */
@SuppressWarnings({ "unused", "unchecked" })
public class MashupDataSource extends AbstractMashupDataSource implements
		MultipartDataSource, StatusCodeDataSource, DebugParser,
		DataSourceFactoryEx {

	protected static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, " +
					"5724-E76, 5655-R17, and 5655-M44, " +
					"(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
					"US Government Users Restricted Rights - Use, duplication or " +
					"disclosure restricted by GSA ADP Schedule Contract with " +
					"IBM Corp.";

	/**
	 * The parameters for creating a new instance of {@link MashupDataSource}. 
	 */
	public interface Parameters extends AbstractMashupDataSource.Parameters {

		/**
		 * Retrieve a suitable data service to retrieve content.
		 * 
		 * @param cached when <code>true</code>, the returned data source
		 *               factory would be suitable for retrieving cached
		 *               content.
		 * 
		 * @return a data source factory for retrieving content.
		 */
		DataSourceFactoryEx getDataSourceFactory(Boolean cached);
	}

	// Receives the parsed mashup requests from the transform. Each handle call fetches and writes
	// one part to the same stream.
	private class Handler implements MashupContentHandler {

		/** For use by this class */
		private final MultipartOutputStream out;

		public Handler(final MultipartOutputStream aOut) {
			super();
			this.out = aOut;
		}

		/* (non-Javadoc)
		 * @see com.ibm.wps.resolver.mashup.MashupContentHandler#endDocument()
		 */
		@Override
		public void endDocument() throws SAXException {
			MashupDataSource.this.endDocument();
		}

		/* (non-Javadoc)
		 * @see com.ibm.wps.resolver.mashup.MashupContentHandler#handle(java.net.URI, java.lang.String, java.util.Map)
		 */
		@Override
		public void handle(
				final URI uri, final String verb, final Map<String, String[]> params)
						throws SAXException {
			try {
				// Paired with postHandlePart in the finally block, so the post step runs even when
				// logging or writing fails.
				MashupDataSource.this.preHandlePart();
				
				if (MashupDataSource.this.isLogging()) {
					// Dump the request that is being handled.
					//
					MashupDataSource.this.logObject(
							"request.dump.xml", "request",
							new MashupRequest(uri, verb, params));
				}
				// Issue the request and write its response
				//
				MashupDataSource.this.write(this.out, uri, verb, params);
			} catch (final RuntimeException e) {
				MashupDataSource.this.logException(e);
				throw e;
			} catch (final Exception e) {
				MashupDataSource.this.logException(e);
				throw new LocalizedSAXException(e);
			} finally {
				MashupDataSource.this.postHandlePart();
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.wps.resolver.mashup.MashupContentHandler#startDocument()
		 */
		@Override
		public void startDocument() throws SAXException {
			MashupDataSource.this.startDocument();
		}
	}

	/** For use by this class */
	private static final String LOG_CLASS = MashupDataSource.class.getName();
	private static final Level LOG_LEVEL = 
			Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	// This snapshot is refreshed in reset, so a change of log level takes effect on the next
	// reuse, not in the middle of a request.
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	/** For use by this class */
	private final DataSourceFactoryEx uncachedDataSourceFactory;
	/** For use by this class */
	private final DataSourceFactoryEx cachedDataSourceFactory;
	/** For use by this class */
	private XmlDataSource delegate;
	/** For use by this class */
	private final MashupProcessor processor;
	/** For use by this class */
	private int statusCode;

	/**
	 * Constructor
	 * 
	 * @param aProcessor
	 * @param aParameters
	 */
	public MashupDataSource(final MashupProcessor aProcessor, final Parameters aParameters)
			throws IOException {
		super(aParameters);
		this.processor = aProcessor;
		this.uncachedDataSourceFactory = aParameters.getDataSourceFactory(Boolean.FALSE);
		this.cachedDataSourceFactory = aParameters.getDataSourceFactory(Boolean.TRUE);
	}

	/**
	 * Dispose of this data source, dropping its delegate.
	 */
	@Override
	public void dispose() {
		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		// Cleared so that the next reset's null assertion holds. Until that reset, the getters
		// that read the delegate throw NullPointerException.
		this.delegate = null;
		super.dispose();
		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	protected void endDocument() throws SAXException {
		// Void
	}

	/**
	 * <p>
	 * Provides an estimate to when the underlying data source was created.
	 * </p>
	 * 
	 * @return when the underlying data source was created. May be <code>null</code>.
	 */
	@Override
	public Date getCreated() {
		// Like the getters below, this requires reset to have set a delegate, though no assertion
		// guards it.
		return this.delegate.getCreated();
	}

	/**
	 * Determine which content service to use to access the contents of the referenced URI.
	 */
	private final DataSourceFactoryEx getDataSourceFactory(
			final URI uri, final String verb, final Map<String, String[]> params) {
		return "cache".equals(MapHelper.getParameter("pragma", params)) 
				? this.cachedDataSourceFactory
				: this.uncachedDataSourceFactory;
	}

	/**
	 * <p>
	 * Get an <code>XMLReader</code> which parses and dumps the contents of this data source,
	 * including the processor and the delegate.
	 * </p>
	 * 
	 * @return An <code>XMLReader</code> which parses and dumps the contents of this data source.
	 *         Never <code>null</code>.
	 */
	@Override
	public XMLReader getDumpReader(final Map ctx) {
		return new DebugParserBase(this, ctx, super.getDumpReader(ctx)) {

			/* (non-Javadoc)
			 * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
			 */
			public void dump(final Object ctx) throws SAXException, IOException {
				dumpObject("processor", MashupDataSource.this.processor);
				dumpObject("delegate", MashupDataSource.this.delegate);
			}
		};
	}

	/**
	 * <p>
	 * Provides an estimate to the expiration of the underlying data source.
	 * </p>
	 * 
	 * @return when the underlying data source expires. May be <code>null</code>.
	 */
	@Override
	public Date getExpiration() {
		assert this.delegate != null;
		return this.delegate.getExpiration();
	}

	/**
	 * <p>
	 * Get the date and time the referenced content was changed, using the best possible guess.
	 * </p>
	 * 
	 * @return the date/time the underlying data source was changed. May be <code>null</code>.
	 */
	@Override
	public Date getLastModified() {
		assert this.delegate != null;
		return this.delegate.getLastModified();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.data.ParametersDataSource#getParameters()
	 */
	@Override
	public Map<String, String[]> getParameters() {
		assert this.delegate != null;
		return this.delegate.getParameters();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.data.XMLSource#getSource()
	 */
	public Source getSource() throws TransformerException, SAXException, IOException {
		assert this.delegate != null;
		return this.delegate.getSource();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.data.StatusCodeDataSource#getStatus()
	 */
	@Override
	public int getStatus() {
		// Whatever the last reset supplied; 0 on a fresh instance.
		return this.statusCode;
	}

	/**
	 * <p>
	 * The URI used to access this underlying data source.
	 * </p>
	 */
	@Override
	public URI getURI() throws URISyntaxException {
		assert this.delegate != null;
		return this.delegate.getURI();
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.data.DataSourceFactoryEx#newSource(java.net.URI, java.lang.String, java.util.Map, com.ibm.content.operations.registry.api.Context)
	 */
	@Override
	public DataSource newSource(
			final URI aURI, final String pVerb, final Map<String, String[]> pParams, final Context aCtx)
					throws IOException {
		assert aURI != null;
		assert aCtx != null;
		try {
			// Find the relevant data source factory to use to acquire data contents
			//
			DataSourceFactoryEx dsf = this.getDataSourceFactory(aURI, pVerb, pParams);
			assert dsf != null;
			return dsf.newSource(aURI, pVerb, pParams, aCtx);
		} catch (IOException e) {
			return this.createExceptionDataSource(
					404, aURI, pParams, e);
		}
	}

	/**
	 * <p>
	 * Reset this data source with its status code, delegate and context.
	 * </p>
	 * 
	 * @param aStatusCode The status code to report.
	 * @param aDelegate The delegate to use.
	 * @param aCtx The context to reset with.
	 * 
	 * @throws IOException when unable to reset the fields of this data source 
	 */
	public void reset(
			final int aStatusCode, final XmlDataSource aDelegate, final Context aCtx)
					throws IOException {
		// Precondition: this is a fresh instance or dispose has run since the last reset.
		assert this.delegate == null;
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aStatusCode, aDelegate, aCtx)",
					new Object[] {aStatusCode, aDelegate, aCtx.getClass()});
		}
		super.reset(aCtx);
		this.delegate = aDelegate;
		this.statusCode = aStatusCode;
		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aStatusCode, aDelegate, aCtx)");
		}
	}

	/**
	 * Invoked when start document is sent by the mash-up server.
	 * @throws SAXException If we failed to process this event.
	 */
	protected void startDocument() throws SAXException {
		// Void
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.resolver.data.MultipartDataSource#write()
	 */
	@Override
	public MultipartOutputStream write(final MultipartOutputStream aOut) throws IOException {
		assert aOut != null;
		try {
			// Acquire a transformer to use to process the data.
			//
			final DisposableTransformer trfr = this.processor.newDisposableTransformer();
			try {
				// Acquire the error listener to use to capture detailed information for failed
				// responses.
				//
				trfr.setErrorListener(ExceptionErrorListener.SINGLETON);
				// Invoke the transformer. A document handler will now be invoked
				// to process the input to the transformer, which is the mashup
				// server response.
				//
				return write(aOut, trfr);
			} catch (SAXException e) {
				// SAXException and, below, TransformerException are wrapped because this method
				// may only throw IOException.
				throw new SAXIOException(e);
			} finally {
				// Free the transformer, so it doesn't retain pointers to out
				//
				trfr.dispose();
			}
		} catch (TransformerException e) {
			throw new TransformerIOException(e);
		}
	}

	/**
	 * <p>
	 * Transform the delegate's source, handing each requested part to a handler that writes its
	 * response to the stream.
	 * </p>
	 * 
	 * @param aOut  Stream to write the processed response to.
	 * @param aTrfr Mashup response transformer.
	 * 
	 * @return MultipartOutputStream The result.
	 * 
	 * @throws IOException When an I/O error occurs.
	 * @throws TransformerException When an error occurs performing the transform.
	 * @throws SAXException When an error occurs during SAX pipeline eventing.
	 */
	protected final MultipartOutputStream write(
			final MultipartOutputStream aOut, final Transformer aTrfr)
					throws IOException, TransformerException, SAXException {
		assert aOut != null;
		assert aTrfr != null;
		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "write(out, trfrm)",
					new Object[] {aOut.getClass(), aTrfr.getClass()});
		}
		// The delegate's source is the mashup response. The handler inside the result calls back
		// into this object once per requested part, all while this single transform runs. Requires
		// a delegate, so reset must come first.
		aTrfr.transform(this.delegate.getSource(), this.processor.newResult(new Handler(aOut)));
		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "write(out, trfrm)");
		}
		return aOut;
	}

	/**
	 * <p>
	 * Write the response associated with a <code>URI</code> into an output stream associated with a
	 * response.
	 * </p>
	 * 
	 * <p>
	 * Dispose of the data source once written.
	 * </p>
	 * 
	 * @param aOut The stream
	 * @param aURI The URI to write
	 * @param pVerb The verb to serve the URI via.
	 * @param pParams Parameters to set when retrieving the URI.
	 * 
	 * @throws IOException when unable to write the data source to the output stream
	 * @throws URISyntaxException when the <code>aURI</code> parameter is not valid
	 */
	protected final MultipartOutputStream write(
			final MultipartOutputStream aOut, final URI aURI, final String pVerb,
			final Map<String, String[]> pParams) throws IOException, URISyntaxException {
		assert aOut != null;
		assert aURI != null;
		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "write(out, uri, verb, params)",
					new Object[] {aOut.getClass(), aURI, pVerb, pParams});
		}
		final MultipartOutputStream result = 
				writeAndDispose(aOut, this.statusCode, newSource(aURI, pVerb, pParams, getContext()));
		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "write(out, uri, verb, params)");
		}
		return result;
	}
}
