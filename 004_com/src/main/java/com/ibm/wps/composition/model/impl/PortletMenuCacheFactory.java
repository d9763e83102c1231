/*
 * Creates a cache for portlet menu data through the portal's cache factory, configured with fixed
 * string settings: size 5, lifetime 3600, moderate replacement and admit threshold 0. Each call to
 * getCache obtains a new ObjectID of resource type CACHE from the identification service and
 * passes it with that configuration to the factory. If the ID cannot be created, or no cache
 * factory is available, the result is null.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.MetaDataImpl;
import com.ibm.wps.services.cache.CacheFactoryTOC;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Map;

public class PortletMenuCacheFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Obtained once at class initialisation; loadClass resolves the Class only while
     * portletMenuCacheFactoryClass is still null.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(PortletMenuCacheFactory.portletMenuCacheFactoryClass==null ? (PortletMenuCacheFactory.portletMenuCacheFactoryClass = loadClass("com.ibm.wps.composition.model.impl.PortletMenuCacheFactory")) : PortletMenuCacheFactory.portletMenuCacheFactoryClass);

    /**
     * Keys of the configuration map that getCache wraps in MetaData for the cache factory.
     */
    private static final String KEY_LIFETIME = "lifetime"; //$NON-NLS-1$
    private static final String KEY_REPLACEMENT = "replacement"; //$NON-NLS-1$
    private static final String KEY_ADMIT = "admit-threshold"; //$NON-NLS-1$
    private static final String KEY_SIZE = "size"; //$NON-NLS-1$

    /**
     * Possible values for the replacement key.
     */
    private static final String VALUE_REPLACEMENT_PRIORITY_AGRESSIVE = "aggressive"; //$NON-NLS-1$
    private static final String VALUE_REPLACEMENT_PRIORITY_MODERATE = "moderate"; //$NON-NLS-1$
    private static final String VALUE_REPLACEMENT_PRIORITY_CONSERVATIVE = "conservative"; //$NON-NLS-1$
    /**
     * Values are kept as strings because they go into the configuration map unchanged.
     */
    private static final String VALUE_LIFETIME = "3600"; //$NON-NLS-1$
    private static final String VALUE_ADMIT = "0"; //$NON-NLS-1$
    private static final String VALUE_SIZE = "5"; //$NON-NLS-1$

    /**
     * getCache()
     *
     * Creates a Cache for Portlet menu data, identified by a newly created
     * cache ObjectID.
     *
     * @return the created Cache, or null if no cache factory is available or
     *         the ObjectID could not be created
     */
    protected static Cache getCache() {
        ObjectID objectID = null;
        try {
            Identification identification = IdentificationMgr.getIdentification();
            // A new ObjectID is created on every call, so each call passes a different ID to the
            // cache factory.
            objectID = identification.createObjectID(ResourceType.CACHE);

            Map configDataMap = new HashMap();
            configDataMap.put(KEY_SIZE, VALUE_SIZE);
            configDataMap.put(KEY_LIFETIME, VALUE_LIFETIME);
            configDataMap.put(KEY_REPLACEMENT, VALUE_REPLACEMENT_PRIORITY_MODERATE);
            configDataMap.put(KEY_ADMIT, VALUE_ADMIT);

            MetaData config = new MetaDataImpl(configDataMap);

            CacheFactory cacheFactory = CacheFactoryTOC.getCacheFactory();
            Cache cache = null;
            // With no registered cache factory, cache stays null and null is returned, so callers
            // must handle a missing cache.
            if (cacheFactory != null) {
                cache = cacheFactory.getCache(objectID, config);
            }
            return cache;
        } catch (DataBackendException dbe) {
            // Only DataBackendException from the identification service is caught; it is logged
            // when the logger is enabled at that level, and null is returned.
            if (logger.isLogging(110)) {
                logger.text(110, "getCache()", "Creation of Cache failed. Data Backend Exception when trying to get an ObjectID", dbe); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return null;
        }
    }

    static Class portletMenuCacheFactoryClass;

    /**
     * Resolves a class by name and rethrows ClassNotFoundException as NoClassDefFoundError, so the
     * static logger field needs no checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException err) {
            throw new NoClassDefFoundError(err.getMessage());
        }
    }
}
