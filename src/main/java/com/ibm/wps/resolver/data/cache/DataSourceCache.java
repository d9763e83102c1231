package com.ibm.wps.resolver.data.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheManager;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.wps.resolver.cache.CacheKey;
import com.ibm.wps.resolver.cache.DataSourceCacheImpl;
import com.ibm.wps.resolver.data.exceptions.DataSourceProcessingIOException;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Data source cache whose values are loaded through the factory obtained with Boolean.FALSE.
 * External sources are stored as in-memory copies and all others are stored as they are.
 */
public class DataSourceCache extends DataSourceCacheImpl<DataSource> {

    //////////////////////////////////////////////////////////////
    // COPYRIGHT
    // ---------
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
                                                    + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
                                                    + "(C) Copyright Example Vendor Ltd. 2001, 2010 - All Rights reserved. " //$NON-NLS-1$
                                                    + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                                    + "restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

    /**
     * The dependencies of the data source cache.
     */
    public interface Dependencies extends DataSourceCacheImpl.Dependencies {

        public CacheManager getCacheManager();

        public DataSourceCopyFactory getDataSourceCopyFactory();

        public DataSourceFactoryEx getDataSourceFactory(Boolean aIsCached);
    }
    
    //////////////////////////////////////////////////
    // Constants
    // ---------
    /** The logging class for this class. */
    private static final String LOG_CLASS = DataSourceCache.class.getName();

    /** The logging level to use by this class. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The logger for this class. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** The static key for this cache. */
    private static final String KEY_CACHE = DataSourceCache.class.getName();


    //////////////////////////////////////////////////
    // Members
    // -------

    /** The DataSourceCopyFactory in use by this cache. */
    private final DataSourceCopyFactory copyFactory;

    /** The data source factory used to obtain the data sources backing the cache. */
    private final DataSourceFactoryEx delegate;

    //////////////////////////////////////////////////
    // Constructors
    // ------------
    /**
     * Constructs a new DataSource cache with the provided cache.
     *
     * @param aCache The cache in which to store the data source copies
     * @param aDeps The dependencies of the cache.
     * @see com.ibm.portal.cache.CacheFactory#getCache(String)
     */
    public DataSourceCache(Cache<Object,Object> aCache, Dependencies aDeps) {
        super(aCache, aDeps);
        copyFactory = aDeps.getDataSourceCopyFactory();
        // This factory serves every getDataSource call, that is, every value that must be loaded
        // into the cache.
        delegate = aDeps.getDataSourceFactory(Boolean.FALSE);
        assert copyFactory != null;
        assert delegate != null;
    }

    /**
     * Constructs a new data source cache using the specified dependencies.
     *
     * @param aDeps The dependencies to initialize this cache.
     */
    public DataSourceCache(Dependencies aDeps) {
        // The cache is looked up by name, using KEY_CACHE, which is this class's name.
        this(aDeps.getCacheManager().getCacheFactory().getCache(KEY_CACHE), aDeps);
    }

    /*
     * @see com.ibm.wps.resolver.cache.DataSourceCacheImpl#createValue(com.ibm.portal.resolver.data.DataSource, boolean, com.ibm.content.operations.registry.api.Context)
     */
    protected DataSource createValue(DataSource aDs, boolean aIsExternal, Context aCtx) throws IOException {
        assert aDs != null;
        assert aCtx != null;

        boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLoggable) {
            LOGGER.entering(LOG_CLASS, "createValue(ds, bCached, ctx)", new Object [] { Helper.getClass(aDs), aIsExternal, Helper.getClass(aCtx)} );
        }

        DataSource result = null;
        try {
            // Only external sources are copied. Other sources are stored unchanged and are
            // disposed only later, through disposeValue.
            if(aIsExternal) {
                try {
                    // The copy factory returns null for a type it cannot copy, and that null is
                    // returned as the value after the original has already been disposed.
                    result = copyFactory.createDataSource(aDs);
                } finally {
                    // The original is disposed whether or not the copy succeeds, because its
                    // content has already been consumed.
                    aDs.dispose(); /** Already read. */
                }
            } else {
                result = aDs;
            }
        } catch(Exception e) {
            if(bIsLoggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createValue(ds, bCached, ctx)", "Unable to create cache value.", e);
            }

            throw new DataSourceProcessingIOException(aDs, e);
        }

        if(bIsLoggable) {
            LOGGER.exiting(LOG_CLASS, "createValue(ds, bCached, ctx)", Helper.getClass(result));
        }

        return result;
    }

    /*
     * @see com.ibm.wps.resolver.cache.DataSourceCacheImpl#disposeValue(com.ibm.portal.resolver.data.DataSource)
     */
    protected void disposeValue(DataSource aValue) {
        assert aValue != null;

        boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLoggable) {
            LOGGER.entering(LOG_CLASS, "disposeValue(value)", new Object [] { Helper.toString(aValue) } );
            DisposableLogger.logDispose();
        }

        // For external sources this disposes the copy; the original was disposed in createValue.
        aValue.dispose();

        if(bIsLoggable) {
            LOGGER.exiting(LOG_CLASS, "disposeValue(value)");
        }
    }

    /**
     * Get data source for cache based on the supplied uri and mode.
     *
     * @see com.ibm.wps.resolver.cache.DataSourceCacheImpl#getDataSource(com.ibm.wps.resolver.cache.CacheKey,
     *      java.util.Map, com.ibm.content.operations.registry.api.Context)
     */
    protected DataSource getDataSource(CacheKey aKey, Map<String, String[]> aParams, Context aCtx) throws IOException {
        assert delegate != null;
        assert aKey != null;
        assert aCtx != null;

        // Only the URI and mode come from the key; the parameters and context are passed through
        // unchanged.
        return delegate.newSource(aKey.getURI(), aKey.getMode(), aParams, aCtx);
    }

    /*
     * @see com.ibm.wps.resolver.cache.DataSourceCacheImpl#onCacheHit(com.ibm.wps.resolver.cache.CacheKey)
     */
    protected void onCacheHit(CacheKey aKey) {
        if(LOGGER.isLoggable(LOG_LEVEL)) {
           LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(key)", "key [{0}].", aKey);
        }

        // Both hooks only add logging before deferring to the base class.
        super.onCacheHit(aKey);
    }

    /*
     * @see com.ibm.wps.resolver.cache.DataSourceCacheImpl#onCacheMiss(com.ibm.wps.resolver.cache.CacheKey)
     */
    protected void onCacheMiss(CacheKey aKey) {
        if(LOGGER.isLoggable(LOG_LEVEL)) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheMiss(key)", "key [{0}].", aKey);
        }

        super.onCacheMiss(aKey);
    }
}
