/*
 * Translates data source stream events into mashup markup on a DefaultMashupContentHandler.
 * Document start and end map to startMashup and endMashup, each data source maps to an entry keyed
 * by its URI, and each content section maps to a body. Headers go through a
 * HeaderContentHandlerOnMashupContentHandler that wraps the same handler, so header and body
 * output share one stream. Bodies are written by type: XML through a pooled identity transformer
 * as SAX events, characters through the handler's writer, and anything else after conversion. SAX,
 * URI and write failures are rethrown as IOException subclasses.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.mashup.DefaultMashupContentHandler;
import com.ibm.portal.resolver.mashup.MashupXMLReaderFactory;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.exceptions.DataSourceConversionException;
import com.ibm.wps.resolver.data.exceptions.DataSourceProcessingIOException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.resolver.data.NonDisposable;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.SAXException;

public abstract class DataSourceContentHandlerOnMashupContentHandler
    extends DataSourceContentHandlerOnHeaderContentHandler
    implements com.ibm.wps.resolver.servlet.Constants
{
    
    /**
     * Services the constructor draws from: the converter for untyped sources, the identity
     * templates for XML bodies and the factory that creates the inner mashup handler.
     */
    public static interface Dependencies
        extends DataSourceContentHandlerOnHeaderContentHandler.Dependencies
    {
        
        DataSourceConverter getDataSourceConverter();
        
        PooledTemplates getIdentityTemplates();

        MashupXMLReaderFactory getMashupXMLReaderFactory();
    }

	/**
	 * Whether logging at level FINER is enabled.
	 */
	private boolean bIsLogging;

	/**
	 * The log prefix that will be used in all logging.
	 */
	private static final String LOG_CLASS = DataSourceContentHandlerOnMashupContentHandler.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * The mashup content handler that receives the entries, headers and bodies written by this handler.
	 */
	private final DefaultMashupContentHandler handler;

	/**
	 * Used only for sources that are neither XmlDataSource nor CharDataSource; every converted
	 * source it returns is disposed after writing.
	 */
	private final DataSourceConverter dataSourceConverter;
	
	/**
	 * Each XML body takes its own transformer from these templates and disposes it afterwards.
	 */
	private final PooledTemplates pooledTemplates;
	
	
	/**
	 * Builds everything through the one-argument constructor and then points the inner handler's
	 * output at the given handler.
	 */
	protected DataSourceContentHandlerOnMashupContentHandler(final com.ibm.portal.resolver.mashup.MashupContentHandler handler,
	        final DataSourceContentHandlerOnMashupContentHandler.Dependencies dependencies)
		throws SAXException
	{
        this(dependencies);

		this.handler.setMashupContentHandler(handler);
	}

	/**
	 * The superclass is initialised first, and then the inner handler is created; the headers
	 * handler wraps this same inner handler so header elements land inside the current entry.
	 */
	protected DataSourceContentHandlerOnMashupContentHandler(final Dependencies dependencies)
		throws SAXException
	{
	    super(dependencies);

        handler = dependencies.getMashupXMLReaderFactory().createMashupContentHandler();
		
		// Cached for the constructor's lifetime and read again on each startDocument.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
        setHeadersContentHandler(new HeaderContentHandlerOnMashupContentHandler(handler));
        
		dataSourceConverter = dependencies.getDataSourceConverter();
		
		pooledTemplates = dependencies.getIdentityTemplates();
	}

    /**
     * {@inheritDoc}
     * <br/><br/>
     */
    @Override
    public void content(final DataSource ds)
        throws IOException
    {
        assert(ds != null);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "content(ds)", new Object[] {toString(ds)});


		// Any exception from writing, unchecked ones included, is wrapped together with ds so
		// callers only see an IOException.
		try {
            writeDataSource(ds);
        }
        catch (final Exception e) {
            throw new DataSourceProcessingIOException(ds, e);
        }

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "content(ds)");
    }

	/**
	 * {@inheritDoc}
	 * <br/><br/>
	 */
	@Override
	public void endContent(final DataSource ds)
		throws IOException
	{
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endContent(ds)", new Object[] {toString(ds)});

		try {
	        // The body is closed before the superclass finishes content, mirroring startContent,
	        // which opens it after the superclass.
	        handler.endBody();

			super.endContent(ds);
	    }
	    catch (final SAXException e) {
        throw new SAXIOException(e);
	    }

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endContent(ds)");
	}

	/**
	 * {@inheritDoc}
	 * <br/><br/>
	 */
    @Override
    public void endDataSource(final DataSource ds)
        throws IOException
    {
        assert(ds != null);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endDataSource(ds)", new Object[] {toString(ds)});

        try {
            // The entry is closed before the superclass finishes the data source, mirroring the
            // order in startDataSource.
            handler.endEntry();

            super.endDataSource(ds);
        }
        catch (final SAXException e) {
            throw new SAXIOException(e);
        }

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endDataSource(ds)");
    }

	/**
	 * {@inheritDoc}
	 * <br/><br/>
	 */
    @Override
    public void endDocument()
        throws IOException
    {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endDocument()");

		try {
	        // The mashup is closed before super.endDocument, which ends the headers handler's
	        // document, keeping the nesting symmetric with startDocument.
	        handler.endMashup();

			super.endDocument();
	    }
	    catch (final SAXException e) {
	        throw new SAXIOException(e);
	    }

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endDocument()");
    }

	/**
	 * Returns the target that the inner handler currently writes to, as set by the constructor or
	 * setMashupContentHandler.
	 */
	public com.ibm.portal.resolver.mashup.MashupContentHandler getMashupContentHandler()
	{
		return handler.getMashupContentHandler();
	}

	/**
	 * Wraps ds through NonDisposable.createInstance under the DataSource interface;
	 * writeDataSource passes this wrapper, not ds, to both conversion attempts.
	 */
	private final DataSource getNonDisposable(final DataSource ds) {
		return (DataSource) NonDisposable.createInstance(DataSource.class, ds);
	}

	/**
	 * Redirects the inner handler's output; the headers handler wraps the same inner handler, so
	 * headers follow as well.
	 */
	public void setMashupContentHandler(final com.ibm.portal.resolver.mashup.MashupContentHandler handler)
	{
		this.handler.setMashupContentHandler(handler);
	}

	/**
	 * {@inheritDoc}
	 * <br/><br/>
	 */
	@Override
	public void startContent(final DataSource ds)
		throws IOException
	{
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startContent(ds)", new Object[] {toString(ds)});

		try {
            // The superclass runs first and the body is opened afterwards; endContent reverses
            // this order.
            super.startContent(ds);

	        handler.startBody();
	    }
	    catch (final SAXException e) {
	        throw new SAXIOException(e);
	    }

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startContent(ds)");
	}

	/**
	 * {@inheritDoc}
	 * <br/><br/>
	 */
    @Override
    public void startDataSource(final DataSource ds)
        throws IOException
    {
        assert(ds != null);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startDataSource(ds)", new Object[] {toString(ds)});

        try {
            super.startDataSource(ds);

            // getURI may throw URISyntaxException, which is rethrown as URISyntaxIOException; the
            // URI identifies the entry element.
            final URI uri = ds.getURI();
            if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "startDataSource(ds)", "String entry with URI [{0}].", uri);
    
            handler.startEntry(uri);
        }
        catch (final SAXException e) {
            throw new SAXIOException(e);
        }
        catch (final URISyntaxException e) {
        	throw new URISyntaxIOException(e);
        }

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startDataSource(ds)");
    }

	/**
	 * {@inheritDoc}
	 * <br/><br/>
	 */
    @Override
    public void startDocument()
        throws IOException
    {
		// Re-read at each document so that a changed log level takes effect from the next document
		// on.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startDocument()");

		try {
            // The superclass starts the headers handler's document before the mashup element is
            // opened.
            super.startDocument();

	        handler.startMashup();
	    }
	    catch (final SAXException e) {
	        throw new SAXIOException(e);
	    }

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startDocument()");
    }

	/**
	 * <p>
	 * 	Provides the string representation of the <code>DataSource</code> for logging.
	 * </p>
	 * 
	 * @param ds 
	 * 			<code>DataSource</code> to be converted
	 * @return Helper#toString(DataSource)
	 */
	private final String toString(final DataSource ds)
	{
		return Helper.toString(ds);
	}

	/**
	 * Streams the characters straight into the inner handler's writer; the logging flag is read on
	 * each call instead of using the cached field.
	 */
	private final void writeDataSource(final CharDataSource ds)
		throws IOException
	{
		assert(ds != null);
		
		final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (isLogging)
			LOGGER.entering(LOG_CLASS, "writeDataSource(cds)", new Object[] {toString(ds)});

		ds.write(handler.getWriter());

		if (isLogging)
			LOGGER.exiting(LOG_CLASS, "writeDataSource(cds)");
	}

	/**
	 * Dispatches on runtime type, and XmlDataSource is tested first, so a source that is both
	 * kinds takes the XML path.
	 */
	private final void writeDataSource(final DataSource ds)
		throws TransformerException, SAXException, IOException
	{
		final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (isLogging)
			LOGGER.entering(LOG_CLASS, "writeDataSource(ds)", new Object[] {toString(ds)});

		if (ds instanceof XmlDataSource) {
			writeDataSource((XmlDataSource) ds);
		}
		else if (ds instanceof CharDataSource) {
			writeDataSource((CharDataSource) ds);
		}
		else {
			// try XML first, then character data; the original source must survive both attempts
			final DataSource nds = getNonDisposable(ds);
			// A null result means the converter cannot produce XML, and the character conversion
			// is tried next.
			final XmlDataSource xds = dataSourceConverter.convert(XmlDataSource.class, nds);
			if (xds != null) {
				try {
					writeDataSource(xds);
				}
				finally {
					// Disposed in finally so the converted source is released even if the
					// transform fails.
					xds.dispose();
				}
			}
			else {
				final CharDataSource cds = dataSourceConverter.convert(CharDataSource.class, nds);
				if (cds != null) {
					try {
						writeDataSource(cds);
					}
					finally {
						cds.dispose();
					}
				}
				else {
					// Reached only when both conversions return null; the exception names
					// XmlDataSource as the requested type.
					throw new DataSourceConversionException(XmlDataSource.class, ds);
				}
			}
		}

		if (isLogging)
			LOGGER.exiting(LOG_CLASS, "writeDataSource(ds)");
	}
	
	/**
	 * Copies the XML source as SAX events into the inner handler's content handler, so the markup
	 * is embedded in the body instead of being escaped as text.
	 */
	private final void writeDataSource(final XmlDataSource ds)
		throws TransformerException, SAXException, IOException
	{
		assert(ds != null);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "writeDataSource(xds)", new Object[] {toString(ds)});

		final DisposableTransformer transformer = pooledTemplates.newTransformer();
		try {
		    transformer.transform(ds.getSource(), new SAXResult(handler.getInnerContentHandler()));
		}
		finally {
		    // The transformer is disposed in finally, so it is released on both success and
		    // failure.
		    transformer.dispose();
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "writeDataSource(xds)");
	}
	
}
