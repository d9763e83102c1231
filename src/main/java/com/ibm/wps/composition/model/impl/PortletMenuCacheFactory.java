/*
 * Creates a new cache for portlet menu data on every getCache call, each under its own name. Names
 * take the form "PortletMenuCache." plus a number from a synchronized counter. The cache is
 * configured with size 5, lifetime 3600, moderate replacement, admit threshold 0 and multiple
 * instances allowed. These settings are turned into MetaData by MetaDataHelper and handed to
 * CacheManager's cache factory.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.services.cache.CacheManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache factory for caching portlet menu information.
 */
public class PortletMenuCacheFactory
{
    private static Logger logger = LogManager.getLogManager().getLogger(PortletMenuCacheFactory.class);

    // constants Cache Element properties
    private static final String KEY_LIFETIME = "lifetime";
    private static final String KEY_REPLACEMENT = "replacement";
    private static final String KEY_ADMIT = "admit-threshold";
    private static final String KEY_SIZE = "size";
    
    private static final String VALUE_REPLACEMENT_PRIORITY_AGRESSIVE = "aggressive";
    private static final String VALUE_REPLACEMENT_PRIORITY_MODERATE = "moderate";
    private static final String VALUE_REPLACEMENT_PRIORITY_CONSERVATIVE = "conservative";

    private static final String VALUE_LIFETIME = "3600";
    private static final String VALUE_ADMIT = "0";
    private static final String VALUE_SIZE = "5";
       
    /**
     * Shared by all callers; changed only inside the synchronized uniqueCounter.
     */
    private static int cCounter = 0;

    /**
     * Creates a new cache for storing menu trees for portlets.
     * @return the new cache.
     */
    protected static Cache getCache() {

        Map cacheProperties = new HashMap();

        cacheProperties.put(KEY_SIZE, VALUE_SIZE);
        cacheProperties.put(KEY_LIFETIME, VALUE_LIFETIME);
        cacheProperties.put(KEY_REPLACEMENT, VALUE_REPLACEMENT_PRIORITY_MODERATE);
        cacheProperties.put(KEY_ADMIT, VALUE_ADMIT);
        // The only entry whose value is a Boolean rather than a String.
        cacheProperties.put("multipleInstances", Boolean.TRUE);

        MetaData cacheMetaData = MetaDataHelper.getInstance().getMetaData(cacheProperties);
        // Successive calls produce "PortletMenuCache.1", "PortletMenuCache.2", and so on, so each
        // call asks the factory for a differently named cache.
        return CacheManager.getCacheFactory().getCache("PortletMenuCache." + uniqueCounter(), cacheMetaData);
    }

    /**
     * Returns the next unique counter.
     * @return the next unique counter.
     */
    private static synchronized int uniqueCounter() {
        
        // Pre-increment makes the first value 1. Synchronization gives concurrent callers distinct
        // numbers, and past Integer.MAX_VALUE the count wraps to negative values.
        return ++cCounter;
    }    
}
