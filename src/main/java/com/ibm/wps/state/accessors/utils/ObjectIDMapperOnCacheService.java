/*
 * Builds a CachedObjectIDMapper whose two caches are looked up by name from a cache factory, which
 * is either passed in or taken from a CacheManagerService. All lookups and storage are inherited;
 * this class only resolves the caches at construction.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;

public class ObjectIDMapperOnCacheService extends CachedObjectIDMapper {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER    = LogManager.getLogManager().getLogger(ObjectIDMapperOnCacheService.class);

    /**
     * Public entry point: it takes the cache factory from the manager and passes it on to the
     * protected constructor.
     */
    public ObjectIDMapperOnCacheService(String stringObjectIDCacheName, String objectIDStringCacheName, ObjectIDMapper delegate,
            CacheManagerService cacheManager) {
        this(stringObjectIDCacheName, objectIDStringCacheName, delegate, cacheManager.getCacheFactory());
    }

    protected ObjectIDMapperOnCacheService(String stringObjectIDCacheName, String objectIDStringCacheName, ObjectIDMapper delegate,
            CacheFactory cacheFactory) {
        // The first name selects the string-to-ObjectID cache and the second the
        // ObjectID-to-string cache; swapping them would store values of the wrong type in each
        // cache and break the casts in the inherited get methods.
        super(cacheFactory.getCache(stringObjectIDCacheName), cacheFactory.getCache(objectIDStringCacheName), delegate);
    }

}
