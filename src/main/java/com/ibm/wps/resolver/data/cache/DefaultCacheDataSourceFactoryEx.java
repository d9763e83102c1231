package com.ibm.wps.resolver.data.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * The default data source factory used to obtain cached data sources.
 *
 */
public class DefaultCacheDataSourceFactoryEx extends CacheDataSourceFactoryEx implements Constants {

    //////////////////////////////////////////////////
    // Constants
    // ---------
    /** The copyright notice for this class. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " //$NON-NLS-1$
                                                 + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
                                                 + "(C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
                                                 + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                                 + "restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

    /**
     * Instance logger
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DefaultCacheDataSourceFactoryEx.class);

    /**
     * Default logging level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Adds no methods; this factory's dependencies are exactly those of
     * CacheDataSourceFactoryEx.Dependencies.
     */
    public interface Dependencies extends CacheDataSourceFactoryEx.Dependencies {
        // empty marker interface
    }

    //////////////////////////////////////////////////
    // Constructors
    // ------------
    /**
     * Initialization constructor.
     *
     * @param aCache The DataSourceCache to use by this instance.
     * @param aDeps The container dependencies.
     */
    public DefaultCacheDataSourceFactoryEx(DataSourceCache aCache, DefaultCacheDataSourceFactoryEx.Dependencies aDeps) {
        // All behaviour is inherited. The cache and dependencies go to the base class unchanged.
        super(aCache, aDeps);
    }
}
