/*
 * Caches, per name, the custom property map fetched from ServiceHelper, so repeated lookups of the
 * same name skip the service call. getCustomProperties reads the shared map under the instance
 * lock and, on a miss, calls the synchronized loader, which fetches and stores the result. Only
 * non-null results are stored, so a name whose lookup failed or returned null is fetched again on
 * every call. Callers reach the single shared instance through getInstance.
 */
package com.ibm.wps.engine.el;

import com.ibm.utilities.collections.Collections;
import com.ibm.wps.services.ServiceHelper;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A singleton cache of custom service properties.
 *
 */
public class ResourceEnvironmentProviderCache
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The Logger */
    private static final Level DEFAULT_LEVEL = Level.FINEST;
    private static final String LOG_CLASS = ResourceEnvironmentProviderCache.class.getCanonicalName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Keyed by the lookup name. Values are the maps exactly as the service returned them, and
     * callers get back those same objects. Guarded by the instance monitor.
     */
    private Map<String, Map<String, String[]>> cache = Collections.newHashMap();
    
    private static final ResourceEnvironmentProviderCache INSTANCE =
            new ResourceEnvironmentProviderCache();
    
    private ResourceEnvironmentProviderCache()
    {
    }
    
    public static ResourceEnvironmentProviderCache getInstance()
    {
        return INSTANCE;
    }
    
    public Map<String, String[]> getCustomProperties(String name)
    {
        boolean log = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "getCustomProperties( name )", name);

        // Cache hits are read under the same lock that the synchronized loader holds.
        Map<String, String[]> properties;
        synchronized (this)
        {
            // A stored map means a hit. Null covers both a name never loaded and one whose earlier
            // lookups yielded nothing.
            properties = cache.get(name);
        }
        if (properties == null)
        {
            // The lock is released between the read and this call, so two threads that miss on the
            // same name may each load it, and the later put replaces the earlier entry.
            properties = _getCustomProperties(name);
        }

        if (log)
            LOGGER.exiting(LOG_CLASS, "getCustomProperties( name )", properties);
        return properties;
    }
    
    private synchronized Map<String, String[]> _getCustomProperties(String name)
    {
        boolean log = LOGGER.isLoggable(DEFAULT_LEVEL);
        if (log)
            LOGGER.entering(LOG_CLASS, "_getCustomProperties( name )");

        Map<String, String[]> properties = null;
        try
        {
            // No user name is passed.
            properties = ServiceHelper.getInstance().getCustomProperties("", name);

            if (properties != null)
            {
                // Cache this for next time.
                cache.put(name, properties);
            }
        }
        catch (Exception ex)
        {
            // Swallow the exception and return null.
            if (log)
                LOGGER.throwing(LOG_CLASS, "_getCustomProperties( name )", ex);
            // Any failure, including a runtime exception, yields null and leaves the cache
            // unchanged, so the next call for this name tries again.
            properties = null;
        }

        if (log)
            LOGGER.exiting(LOG_CLASS, "_getCustomProperties( name )", properties);
        return properties;
    }
}
