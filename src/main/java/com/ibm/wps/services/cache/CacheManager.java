package com.ibm.wps.services.cache;

import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Properties;

/**
 * Static helper class which provides easy access to the CacheManagerService
 * and its {@link com.ibm.portal.cache.CacheFactory CacheFactory}.
 * 
 * @see com.ibm.wps.services.cache.CacheManagerService CacheManagerService for
 *      further details about the caching mechanism.
 * @see com.ibm.wps.services.ServiceManager ServiceManager for information
 *      about getting a hold of the service.
 */

public class CacheManager {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** 
     * Cached reference to the <code>CacheManagerService</code> to avoid 
     * repeated lookups.
     */
    
    private static final CacheManagerService cService;
    
    ////////////////////////////////////////////////////////////////////////
    // ::: Static Initializer
    ////////////////////////////////////////////////////////////////////////
    
    static {
        // Resolved once at class load with no fallback. A failed lookup makes CacheManager fail to
        // initialize, and a null result makes every accessor throw NullPointerException.
        cService = (CacheManagerService) ServiceManager.getService(CacheManagerService.class);
    }
    
    ////////////////////////////////////////////////////////////////////////
    // ::: Accessors
    ////////////////////////////////////////////////////////////////////////

    /**
     * Returns the cache factory of the cache manager service.
     * 
     * @see com.ibm.wps.services.cache.CacheManagerService CacheManagerService for
     *      further details about caching.
     * @return CacheFactory
     */
    public static CacheFactory getCacheFactory() {
        // Calls go straight to the cached service instance, so every caller shares the same
        // factory source.
        return cService.getCacheFactory();
    }

    /**
     * Returns whatever the service returns; this method makes no copy.
     */
    public static Properties getProperties() {
        return cService.getProperties();
    }
}
