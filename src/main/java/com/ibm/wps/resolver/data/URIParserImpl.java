package com.ibm.wps.resolver.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.wps.resolver.data.exceptions.URIProcessingIOException;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Implementation of the type 'Uri Parser' to enable Uri Dispatching in the data resolver.
 */
public class URIParserImpl
    extends AbstractURIParser
{
    /** Copyright string */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
        + "(C) Copyright Example Vendor Inc. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, " //$NON-NLS-1$
        + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

    // the logging framework for this class
    private static final String LOG_CLASS = URIParserImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Interface to decouple dependencies.
     */
    public interface Dependencies
    {
        /**
         * Called on every reset with the cache flag passed through unchanged, and the returned
         * factory replaces the previous one.
         */
        DataSourceFactoryEx getDataSourceFactory(Boolean aCache);
    }

    /**
     * Context and factory stay null until reset, so reset must run before parse.
     */
    private Context context;

    private DataSourceFactoryEx dataSourceFactory;

    private final Dependencies dependencies;

    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);


    /**
     * Constructor storing all required dependencies.
     *
     * @param deps the dependencies
     */
    public URIParserImpl(final Dependencies deps)
    {
        this.dependencies = deps;
    }


    /**
     * Rethrows the given exception unchanged, and every failure in parse leaves through here.
     */
    private final void error(final IOException ioe)
            throws IOException
    {
        throw ioe;
    }


    /**
     * Locates the data source for the URI and parses it.
     */
    public void parse(final URI uri, final String verb, final Map<String, String[]> params)
            throws IOException, SAXException
    {
        assert uri != null;

        // log entry
        if (LOGGER.isLoggable(LOG_LEVEL))
        {
            LOGGER.entering(LOG_CLASS, "parse(uri, mode, params)", new Object[] { uri, verb, //$NON-NLS-1$
                    StringUtils.printMap(params) });
        }

        // Every exception is caught below and wrapped with the URI and parameters, including the
        // URINotFoundException thrown for a missing source.
        try
        {
            // locate the data source
            final DataSource ds = this.dataSourceFactory.newSource(uri, verb, params, this.context);
            if (ds == null)
            {
                // no data source exists
                throw new URINotFoundException(uri);
            }
            // The source is disposed even when parsing fails, and only after dataSource has
            // returned.
            try
            {
                // parse the data source
                dataSource(ds, this.context);
            }
            finally
            {
                // dispose of the data source
                ds.dispose();
            }
        }
        // pipe all exceptions into the error method which rethrows them wrapped with the URI and parameters
        // CHECKSTYLE:OFF
        catch (final Exception e)
        // CHECKSTYLE:ON
        {
            error(new URIProcessingIOException(uri, params, e));
        }
    }


    /**
     * Binds the parser to the given context and selects the data source factory.
     */
    public void reset(final Boolean aCache, final Context ctx)
    {
        assert ctx != null;

        // Sampled once per reset, so this call's entry and exit traces stay consistent even if the
        // level changes midway.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "reset(aCached, aCtx)", new Object[] { aCache, Helper.toString(ctx) });
        }

        this.context = ctx;
        // The factory depends on aCache, so two resets with different flags may bind different
        // factories.
        this.dataSourceFactory = this.dependencies.getDataSourceFactory(aCache);

        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset(aCached, aCtx)");
        }
    }
}
