package com.ibm.wps.resolver.xml;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.DataSourceHandler;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.xml.ContentHandlerURIParser;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.data.DataSourceConverter;
import com.ibm.wps.resolver.data.EmptyDataSourceHandler;
import com.ibm.wps.resolver.data.exceptions.DataSourceConversionException;
import com.ibm.wps.resolver.data.exceptions.URIProcessingIOException;
import com.ibm.wps.resolver.servlet.exceptions.IOTransformerException;
import com.ibm.wps.resolver.servlet.exceptions.SAXTransformerException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerSAXException;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.SAXException;

/**
 * Streams the data behind a URI into the registered content handler. It resolves a data source,
 * converts it to XML and runs it through a pooled identity transformer whose output comes back to
 * this reader. Each use is bracketed by reset and dispose, which must alternate.
 */
public class ContentHandlerURIParserImpl extends XMLReaderBase implements ContentHandlerURIParser, DataSourceHandler {
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This interface provides access to dependencies for the instances of this class.
     */
    public static interface Dependencies {
        /**
         * Gets an instance of the data source converter.
         * 
         * @return An instance of the data source converter.
         */
        public abstract DataSourceConverter getDataSourceConverter();

        /**
         * Gets an instance of the data source factory.
         * 
         * @param aCached
         *            Whether the factory should create cached data sources, or {@code null} for the default factory.
         * @return An instance of the data source factory.
         */
        public abstract DataSourceFactoryEx getDataSourceFactory(Boolean aCached);

        /**
         * Gets an instance of the pooled identity templates.
         * 
         * @return An instance of the pooled identity templates.
         */
        public abstract PooledTemplates getPooledIdentityTemplates();
    }

    /**
     * The name of this class, which is used for logging.
     */
    private static final String LOG_CLASS = ContentHandlerURIParserImpl.class.getName();

    /**
     * The log level, which is used for logging.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger, which is used for debugging. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The context, which is used for creating the data sources. It is set by {@link #reset(Context)} and cleared by
     * {@link #dispose()}.
     */
    private Context context;

    /**
     * Provides access to the data source converter, which is able to convert a data source into another one.
     */
    private final DataSourceConverter converter;

    /**
     * Provides access to a composite data source factory, which can generate various types of data sources.
     */
    private final DataSourceFactoryEx dataSourceFactory;

    /** A local copy of the 'is logging' flag. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * This field handles any data sources found in this stream.
     */
    private DataSourceHandler dataSourceHandler = EmptyDataSourceHandler.SINGLETON;

    /**
     * The identity templates, which are used for the job to parse the (XML) data source into the content handler.
     */
    private final PooledTemplates identityTemplates;

    /**
     * The SAX result, which forwards the transformed events to this reader.
     */
    private final Result result;

    /**
     * An alternative constructor, which makes use of the composite data source factory.
     * 
     * @param aDependencies
     *            The dependencies for instances of this class.
     */
    public ContentHandlerURIParserImpl(final Dependencies aDependencies) {
        // The SAXResult built below wraps this object, so the identity transform's events arrive
        // at this reader's own ContentHandler methods. It is created once and reused by every
        // parse.
        super();

        assert (aDependencies != null);

        // Initializes this object.
        converter = aDependencies.getDataSourceConverter();
        identityTemplates = aDependencies.getPooledIdentityTemplates();
        // Boolean.FALSE selects the uncached factory rather than the cached or default one.
        dataSourceFactory = aDependencies.getDataSourceFactory(Boolean.FALSE);

        // Creates the result, which forwards the transformed events to this reader.
        result = new SAXResult(this);
    }

    /**
     * {@inheritDoc}
     */
    public void dataSource(final DataSource aDataSource, final Context aDocumentContext) throws IOException {
        // Handles the data source if a data source handler was registered.
        if (dataSourceHandler != null) {
            dataSourceHandler.dataSource(aDataSource, aDocumentContext);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        // Dispose is only valid after reset. It clears the context so that the next reset, which
        // asserts a null context, succeeds. The data source handler stays registered across
        // dispose.
        assert (context != null);

        // Logs the 'dispose' operation.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // Clears the state of this parser.
        context = null; // No need to dispose it.
        // A later parse needs a content handler registered again, since parse asserts one is set.
        contentHandler = null;

        // Logs the 'dispose' operation.
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * {@inheritDoc}
     */
    public DataSourceHandler getDataSourceHandler() {
        // Fetches and returns the data source handler of interest.
        return dataSourceHandler;
    }

    /**
     * {@inheritDoc}
     */
    public void parse(final URI aURI, final String aMode, final Map<String, String[]> aParams) throws IOException, SAXException {
        // Requires a preceding reset for the context and a registered content handler.
        assert (context != null);
        assert (aURI != null);
        assert (contentHandler != null);

        // Logs the 'parse' operation.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // Rereads the level on every call instead of using the flag cached at reset.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "parse(aURI, aMode, aParams)", new Object[] { aURI, aMode, StringUtils.printMap(aParams) });
        }

        // Fetches the data source of interest.
        try {
            // A null source means the URI could not be resolved, and it ends in
            // URINotFoundException below.
            final DataSource source = dataSourceFactory.newSource(aURI, aMode, aParams, context);

            // Parses the data, if we have a data source.
            if (source != null) {
                // Logs the 'parsing' operation.
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(aURI, aMode, aParams)", "Parsing XML from [{0}].", Helper.getClass(source));
                }

                // Passes the data source to the registered data source handler.
                dataSource(source, context);

                // Converts the data source into an XML data source.
                DataSource dataSource = source;
                // The handler has already seen the original, unconverted source at this point.
                // dataSource tracks what the finally disposes: the original if conversion throws
                // or yields null, otherwise only the converted XML source.
                try {
                    // A null result from the converter counts as failure and raises
                    // DataSourceConversionException.
                    final XmlDataSource xmlDataSource = converter.convert(XmlDataSource.class, source);

                    // Notes, when we were unable to get the XML data source,
                    // something went wrong.
                    if (xmlDataSource != null) {
                        // Stores the XML data source for later disposal and does
                        // the transformation job.
                        dataSource = xmlDataSource;

                        // Uses the identity transformer to feed the XML into
                        // this reader.
                        final DisposableTransformer transformer = identityTemplates.newTransformer();
                        // The transformer goes back to the pool even when the transformation
                        // throws.
                        try {
                            // Parses the content source.
                            transformer.transform(xmlDataSource.getSource(), result);
                        }
                        finally {
                            // Finally releases the 'transformer' back to its
                            // rightful owner.
                            transformer.dispose();
                        }
                    }
                    else {
                        // Creates a new 'data source conversion' exception.
                        throw new DataSourceConversionException(XmlDataSource.class, source);
                    }
                }
                finally {
                    // Finally disposes the XML data source, or the original data
                    // source if no XML data source was created.
                    Disposer.dispose(dataSource);
                }
            }
            else {
                // Creates a new 'data source not found' exception.
                throw new URINotFoundException(aURI);
            }
        }
        catch (final IOTransformerException exception) {
            // These two catches come before the general ones. The I/O or SAX exception carried
            // inside the transformer exception is therefore rethrown as its original cause instead
            // of being wrapped again.
            throw exception.getCause();
        }
        catch (final SAXTransformerException exception) {
            throw exception.getCause();
        }
        catch (final TransformerException exception) {
            // Other transformer failures are rewrapped because TransformerException is not in this
            // method's throws clause.
            throw new TransformerSAXException(exception);
        }
        catch (final Exception exception) {
            // Any other exception from the block is wrapped together with the URI and parameters.
            // This includes the not-found and conversion exceptions thrown above.
            throw new URIProcessingIOException(aURI, aParams, exception);
        }

        // Logs the 'parse' result.
        if (bIsLogging) {
            // Reached only on success; a failed parse skips the exit log.
            LOGGER.exiting(LOG_CLASS, "parse(aURI, aMode, aParams)");
        }
    }

    /**
     * {@inheritDoc}
     */
    public void reset(final Context aContext) {
        assert (aContext != null);
        // Reset may not be called twice without a dispose in between.
        assert (context == null);

        // Logs the 'reset' operation.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // Refreshes the cached logging flag, which dispose then relies on.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aContext)", new Object[] { Helper.getClass(aContext) });
        }

        // Stores the document context for further processing.
        context = aContext;

        // Logs the 'reset' operation.
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aContext)");
        }
    }

    /**
     * {@inheritDoc}
     */
    public DataSourceHandler setDataSourceHandler(final DataSourceHandler aDataSourceHandler) {
        // Updates and returns the data source handler of interest.
        final DataSourceHandler result = dataSourceHandler;
        // The previous handler is returned so that a caller can put it back afterwards.
        dataSourceHandler = EmptyDataSourceHandler.box(aDataSourceHandler);
        return result;
    }
}
