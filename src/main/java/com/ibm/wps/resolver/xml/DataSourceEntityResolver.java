package com.ibm.wps.resolver.xml;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class provides a SAX Entity Resolver which is backed by an dependent Entity Resolver instance and in case it failed to
 * resolve the entity, uses a DataSource indexed entity resolvement.
 */
public class DataSourceEntityResolver implements Addressable, EntityResolver, Disposable {
    /**
     * Lookups go to the delegate first. Only when it returns null is the system id resolved
     * against the base URI through a data source. reset must supply the base URI and context
     * before such a fallback lookup, and dispose clears them again.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This interface provides access to dependencies for the instances of this class.
     */
    public static interface Dependencies {
        /**
         * Gets an instance of the data converter.
         * 
         * @return An instance of the data converter.
         */
        public abstract DataConverter getDataConverter();

        /**
         * Gets an instance of the data source factory.
         * 
         * @param aCached
         *            Whether the factory should create cached data sources, or {@code null} for the default factory.
         * @return An instance of the data source factory.
         */
        public abstract DataSourceFactoryEx getDataSourceFactory(Boolean aCached);
    }

    /**
     * Stores the mode, which is used for byte data source downloads.
     */
    private static final String MODE = "download";

    /**
     * The name of this class, which is used for logging.
     */
    private static final String LOG_CLASS = DataSourceEntityResolver.class.getName();

    /**
     * The log level, which is used for logging.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger, which is used for debugging. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Provides access to the context, which is used for retrieving the entities of interest.
     */
    private Context context;

    /**
     * Provides access to the base URI, which is used for resolving relative URIs.
     */
    private URI baseURI;

    /**
     * Provides access to the optional set of parameters for the entity resolver.
     */
    private Map<String, String[]> params;

    /**
     * Provides access to the data converter, which bridges the gap between various types of data sources.
     */
    private final DataConverter dataConverter;

    /**
     * Provides access to the default data source factory, which is used as a fall-back in case we do not know how to determine
     * the proper data source.
     */
    private final DataSourceFactoryEx defaultDataSourceFactory;

    /**
     * Provides access to the data source factory, which is able to create cached data sources.
     */
    private final DataSourceFactoryEx cachedDataSourceFactory;

    /**
     * Provides access to the data source factory, which is able to create uncached data sources.
     */
    private final DataSourceFactoryEx uncachedDataSourceFactory;

    /** A local copy of the 'is logging' flag. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * The entity resolver instance, which shall be used before we try to resolve the entity via the given data source factory.
     */
    private final EntityResolver delegate;

    /**
     * An alternative constructor, which takes a regular entity resolver and a composite data source factory object and uses both
     * for parsing the data of interest.
     * 
     * @param anEntityResolver
     *            The entity resolver to delegate to first.
     * @param aDependencies
     *            The dependencies for instances of this class.
     */
    public DataSourceEntityResolver(final EntityResolver anEntityResolver, final Dependencies aDependencies) {
        // Initializes this object.
        delegate = anEntityResolver;
        dataConverter = aDependencies.getDataConverter();
        // null, TRUE and FALSE select the default, cached and uncached factories. Which one a
        // lookup uses is decided from its parameters in getDataSourceFactory.
        defaultDataSourceFactory = aDependencies.getDataSourceFactory(null);
        cachedDataSourceFactory = aDependencies.getDataSourceFactory(Boolean.TRUE);
        uncachedDataSourceFactory = aDependencies.getDataSourceFactory(Boolean.FALSE);
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        // Logs the 'dispose' operation.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // Clears all contents.
        baseURI = null;
        // After dispose, getURI and getParameters return null until the next reset.
        params = null;
        context = null;

        // Logs the 'dispose' operation.
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Gets the data source factory for the current resolver, which is based on the specified parameters.
     * 
     * @param aParams
     *            An optional set of parameters, which determines the data source factory to use.
     * @return The data source factory, which was generated for the current resolver based on the specified parameters.
     */
    private final DataSourceFactoryEx getDataSourceFactory(final Map<String, String[]> aParams) {
        // Calculates the most suitable data source factory and returns it to
        // the caller.
        return ResolverUtil.getDataSourceFactory(aParams, uncachedDataSourceFactory, cachedDataSourceFactory, defaultDataSourceFactory);
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, String[]> getParameters() {
        // Returns the entity resolver parameters of interest.
        return params;
    }

    /**
     * {@inheritDoc}
     */
    public URI getURI() throws URISyntaxException {
        // Gets and returns the base URI.
        return baseURI;
    }

    /**
     * Updates the specified base URI, named {@code baseURI}. This method is useful if we need to go through the resolver again
     * but wants to use a different base URI, named {@code baseURI} in this case.
     * 
     * @param aBaseURI
     *            The base URI to use in the next iteration through the resolver.
     * @param aParams
     *            The parameters to use in the next iteration through the resolver. It can be {@code null}.
     * @param aContext
     *            The context to use in the next iteration through the resolver.
     */
    public void reset(final URI aBaseURI, final Map<String, String[]> aParams, final Context aContext) {
        // aParams may be null; the base URI and the context may not.
        assert (aBaseURI != null);
        assert (aContext != null);

        // Logs the 'reset' operation.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // Caches the logging flag used by resolveEntity and dispose until the next reset.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aBaseURI, aParams, aCtx)", new Object[] { aBaseURI, StringUtils.printMap(aParams), Helper.toString(aContext) });
        }

        // Stores the specified base URI and parameters for further reference.
        baseURI = aBaseURI;
        params = aParams;
        context = aContext;

        // Logs the 'reset' operation.
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aBaseURI, aParams, aCtx)");
        }
    }

    /**
     * {@inheritDoc}
     */
    public InputSource resolveEntity(final String aPublicId, final String aSystemId) throws SAXException, IOException {
        // Logs the 'resolve' operation.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "resolveEntity(publicId, systemId)", new Object[] { aPublicId, aSystemId });
        }

        // Asks the delegate first and falls back to the data sources.
        InputSource result = delegate.resolveEntity(aPublicId, aSystemId);
        // A non-null answer from the delegate is returned as is, without touching any data source.
        if (result == null) {
            try {
                // The system id is resolved relative to the base URI. The lookup parameters are
                // derived from the system id together with the stored parameters.
                result = resolveEntity(URLUtils.combine(baseURI, aSystemId), URLUtils.decodeParameters(aSystemId, params));

                // Updates the public and system identifiers accordingly.
                if (result != null) {
                    // Puts back the caller's identifiers so the parser reports those, not the
                    // combined URI.
                    result.setPublicId(aPublicId);
                    result.setSystemId(aSystemId);
                }
            }
            catch (final URISyntaxException exception) {
                // resolveEntity may only throw SAXException or IOException, so the syntax error is
                // wrapped.
                throw new URISyntaxIOException(exception);
            }
        }

        // Logs the 'resolve' result.
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "resolveEntity(publicId, systemId)", result);
        }

        // Returns the resolved input source, when available.
        return result;
    }

    /**
     * Resolves the data source of interest by its URI.
     * 
     * @param aURI
     *            The URI of the data source to resolve.
     * @param aParams
     *            The parameters for the lookup of the data source.
     * @return The input source of interest.
     * @throws SAXException
     *             The SAX thrown something went wrong.
     * @throws IOException
     *             The I/O thrown something went wrong.
     */
    private final InputSource resolveEntity(final URI aURI, final Map<String, String[]> aParams) throws SAXException, IOException {
        // Only valid after reset, which supplies the context.
        assert (aURI != null);
        assert (context != null);

        // Logs the 'resolve' operation.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "resolveEntity(uri, params)", new Object[] { aURI, StringUtils.printMap(aParams) });
        }

        // Gets the data source of interest from the specified data source
        // factory.
        final DataSourceFactoryEx dataSourceFactory = getDataSourceFactory(aParams);
        if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolveEntity(uri, params)", "Using the dataSourceFactory [{0}] for the lookup of the entity.", Helper.toString(dataSourceFactory));
        }
        // Entities are always requested in download mode.
        final DataSource resolved = dataSourceFactory.newSource(aURI, MODE, aParams, context);

        // Creates an appropriate input source response for the specified data
        // source.
        InputSource result;
        // Returning null lets the parser fall back to its own handling of the entity.
        if (resolved != null) {
            // Gets a data source of interest.
            DataSource dataSource = resolved;
            // Once conversion succeeds, the byte source is the one disposed; otherwise the
            // resolved source is. Disposal also happens when the copy below throws.
            try {
                // Gets a byte data source of interest to the specified data
                // source.
                final ByteDataSource source = dataConverter.convert(resolved);

                // Creates an input source response for the specified data
                // source, when available.
                if (source != null) {
                    // Disposes the byte data source instead of the original
                    // data source.
                    dataSource = source;

                    // Copies the byte data source content into the byte stream.
                    final ByteStream stream = new ByteStream();
                    // The whole content is copied into memory before the finally disposes the
                    // source, so the returned stream does not read from a disposed source.
                    source.write(stream);

                    // Creates an input source response for the created byte
                    // stream, which was loaded
                    // from the data source of interest.
                    result = new InputSource(stream.newInputStream());
                }
                else {
                    result = null;
                }
            }
            finally {
                // Finally we have to dispose the resolved data source.
                dataSource.dispose();
            }
        }
        else {
            result = null;
        }

        // Logs the 'resolve' result.
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "resolveEntity(uri, params)", result);
        }

        // Returns the resolved data source as an input source response.
        return result;
    }
}
