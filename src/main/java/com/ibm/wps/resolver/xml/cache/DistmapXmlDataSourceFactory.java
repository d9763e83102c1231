/*
 * Builds the data source for a distributed-map URI, choosing the kind of source by comparing the
 * URI and its parameters in a fixed order. The cache list URI gets a list source and the hash URI
 * gets a hash-distribution source. A request whose mime-type parameter is text/plain gets a
 * properties source built from the named cache's configuration. Anything else borrows an XML data
 * source from a pool that the constructor creates once, using an instantiator that hands each new
 * source the same pool and dependencies. Failures during selection are rethrown as IOException
 * subtypes.
 */
package com.ibm.wps.resolver.xml.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.wps.resolver.data.exceptions.URIProcessingIOException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.ObjectInstantiationIOException;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.pool.InstantiatorAdapter;
import com.ibm.ws.cache.Cache;
import com.ibm.ws.cache.ServerCache;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DistmapXmlDataSourceFactory implements DataSourceFactoryEx, com.ibm.wps.resolver.xml.cache.Constants, com.ibm.portal.resolver.Constants {

    /***************************************************************************
     * STATICS
     **************************************************************************/
    protected final static String COPYRIGHT = "Licensed Materials - Property of Acme Holdings, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Holdings 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    /** The string that identifies this class. */
    private static final String LOG_CLASS = DistmapXmlDataSourceFactory.class.getName();

    /** The level at which to log. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger used to write logging data. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /***************************************************************************
     * INTERFACES
     **************************************************************************/
    public static interface Dependencies extends DistmapXmlDataSource.Parameters, DistmapListDataSource.Dependencies, DistmapPropertiesDataSource.Dependencies,
            HashDistributionXmlDataSource.Dependencies {

        /**
         * Called once, by the constructor, to create the pool of XML data sources.
         */
        public ObjectPoolFactory getObjectPoolFactory();

    }

    /***************************************************************************
     * INNER CLASSES
     **************************************************************************/
    private final class DistmapXmlDataSourceInstantiator extends InstantiatorAdapter<DistmapXmlDataSource> {

        /**
         * Creates pool entries on demand, passing in the enclosing factory's pool and
         * dependencies.
         */
        @Override
        public DistmapXmlDataSource newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            try {
                return new DistmapXmlDataSource(pool, dependencies);
            } catch (Exception e) {
                // Any constructor failure, checked or unchecked, is reported as an instantiation
                // exception naming the XML data source class.
                throw new NlsInstantiationException(DistmapXmlDataSource.class, e);
            }
        }

    }

    /***************************************************************************
     * CONSTRUCTORS
     **************************************************************************/
    public DistmapXmlDataSourceFactory(final ContentOperationsRegistryDependencies dependencies) {
        // Wraps the registry dependencies so the services are looked up once, when the factory is
        // constructed.
        this(new DistmapXmlDataSourceFactoryDependencies(dependencies));
    }

    /**
     * @param dependencies The dependencies of this class.
     */
    public DistmapXmlDataSourceFactory(final Dependencies dependencies) {
        super();

        // Only checked when assertions are enabled; otherwise a null fails when the pool factory
        // is requested on the next statement.
        assert dependencies != null;

        //Save the reference to the dependencies
        this.dependencies = dependencies;

        //Establish our data source pool
        pool = dependencies.getObjectPoolFactory().newPool(new DistmapXmlDataSourceInstantiator());
    }

    /***************************************************************************
     * INSTANCE FIELDS
     **************************************************************************/
    private final ObjectPool<DistmapXmlDataSource> pool;
    /**
     * Shared by every data source this factory creates, whether pooled or created per call.
     */
    private final Dependencies dependencies;

    /***************************************************************************
     * PUBLIC METHODS
     **************************************************************************/
    /**
     * @see com.ibm.portal.resolver.data.DataSourceFactoryEx#newSource(java.net.URI, java.lang.String, java.util.Map, com.ibm.content.operations.registry.api.Context)
     */
    @Override
    public DataSource newSource(final URI uri, final String mode, final Map<String, String[]> params, final Context ctx) throws IOException {
        assert uri != null;
        assert ctx != null;

        //Should we log?
        final boolean shouldLog = LOGGER.isLoggable(LOG_LEVEL);

        // The guard avoids building the argument array and printing the parameter map when FINER
        // logging is off.
        if (shouldLog)
            LOGGER.entering(LOG_CLASS, "newSource(uri, mode, params, ctx)",
                            new Object[] { uri, mode, StringUtils.printMap(params), Helper.getClass(ctx) });

        //Determine the name of the cache clients of which we are interested in
        final String cacheName = uri.getSchemeSpecificPart();

        // The cache name is everything after the scheme, so a URI of the form x:myCache yields
        // myCache.
        if (shouldLog)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSource(uri, mode, params, ctx)", "Cachename [{0}].", cacheName);

        DataSource ds;
        // Exact URI matches are tested before the mime-type parameter, so the list and hash URIs
        // ignore it; only the final branch borrows from the pool.
        try {
            //Do we want list?
            if (CACHE_LIST_URI.equals(uri)) {
                // The list and hash sources are created fresh for each call rather than pooled.
                final DistmapListDataSource lds = new DistmapListDataSource(dependencies);
                lds.reset(ctx);

                //Save the reference to the data source
                ds = lds;

            } else if (CACHE_HASH_URI.equals(uri)) {
                final HashDistributionXmlDataSource xds = new HashDistributionXmlDataSource(dependencies);
                xds.reset(uri, params, ctx);

                //Save the reference to the data source
                ds = xds;
            } else if ("text/plain".equals(MapHelper.getParameter("mime-type", params))) {
                final DistmapPropertiesDataSource pds = new DistmapPropertiesDataSource(dependencies);
                // The cache is found by name among the server's cache instances, and its
                // configuration is parsed into properties; any exception from the lookup or
                // parsing is wrapped by the general handler below.
                pds.reset(cacheName, DistmapGetterParser.getProperties(getCache(cacheName).getCacheConfig()));

                ds = pds;
            } else {
                //Establish the xml data source
                final DistmapXmlDataSource xds = pool.get();
                // Resetting prepares the borrowed instance for this request's cache name, URI,
                // parameters and context.
                xds.reset(cacheName, uri, params, ctx);

                //Save the reference to the data source
                ds = xds;
            }
        } catch (final ObjectInstantiationException oih) {
            // Caught before the general handler so that pool creation failures keep their own
            // IOException type.
            throw new ObjectInstantiationIOException(oih);
        } catch (final Exception exc) {
            // All other failures, including runtime exceptions, are wrapped together with the URI
            // and parameters that caused them.
            throw new URIProcessingIOException(uri, params, exc);
        }

        // Logs the class of the chosen source on exit.
        if (shouldLog)
            LOGGER.exiting(LOG_CLASS, "newSource(uri, mode, params, ctx)", Helper.getClass(ds));

        return ds;
    }

    /***************************************************************************
     * HELPER METHODS
     **************************************************************************/
    protected Cache getCache(final String cacheName) {
        // The cache is looked up by name in the server cache instance map and cast to Cache; being
        // protected, the lookup can be replaced in a subclass.
        return (Cache) ServerCache.getCacheInstances().get(cacheName);
    }

}
