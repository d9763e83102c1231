package com.ibm.wps.services.cache;

import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.ReadOnlyProperties;

/**
 * The Cache Service is a factory for supplying a cache where results are 
 * stored for re-use without having to reexecute the processing required 
 * to rebuild the data.
 **/
public abstract class CacheManagerService extends Service implements com.ibm.portal.cache.CacheManager {

    /**
     * This type also implements the com.ibm.portal.cache.CacheManager interface. One registered
     * instance therefore has to satisfy both that interface and the two methods below.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    ////////////////////////////////////////////////////////////////////////
    // ::: Methods
    ////////////////////////////////////////////////////////////////////////

    /**
     * Gets the factory instance, which can be used to retrieve/create
     * cache instances.
     * @return factory which can be used to create cache instances.
     */
    public abstract CacheFactory getCacheFactory();


    /**
     * Provides access to the caching configuration properties.
     * @return ReadOnlyProperties provides access to the cache configuration properties.
     */
    public abstract ReadOnlyProperties getProperties();
}
