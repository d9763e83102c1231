/*
 * Caches arrays of wires keyed by portlet window object ID, in a named cache obtained from the
 * cache manager's factory. Whether caching happens at all is fixed once, from
 * WireModelConfig.WIRE_CACHING, when the class loads. When it is off, the cache field stays null,
 * get always returns null and put, remove and clear do nothing. A null from get therefore means
 * either a miss or disabled caching, and the caller cannot tell which.
 */
package com.ibm.wps.model.wire.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.wire.Wire;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.StringUtils;

/**
 * <p>
 * Caches the wires per portlet window ID.
 * </p>
 */
public class WireCache {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Null exactly when caching is disabled; the null checks in each method guard the same
     * condition as the isCaching test before them.
     */
    private final Cache<ObjectID,Wire[]> allWiresCache;
 
    // name of the cache for shared resources 
    private static final String KEY_CACHE = "com.ibm.wps.model.wire.impl.WireCache";
    
    private static final Logger cLogger = LogManager.getLogManager().getLogger(WireCache.class);

    // Wire caching is turned on by default
    private static final boolean isCaching = WireModelConfig.WIRE_CACHING;
    
    public WireCache() {
        if ( isCaching )
        {
            // Looks up the cache by the fixed name KEY_CACHE rather than creating a private map.
            allWiresCache = CacheManager.getCacheFactory().getCache(KEY_CACHE);
            
            // The trace message is only concatenated when level 112 is enabled, so normal runs
            // skip the string building.
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "WireCache()", "using cache " + allWiresCache + " to store shared resources");

            }        	
        }
        else
        {
            if (cLogger.isLogging(112))
            {
                cLogger.text(112, "WireCache()", "caching of resources disabled");                        
            }
            
            allWiresCache = null;
        }
    }

    public Wire[] get(ObjectID portWndId) {
        if ( !isCaching ) {
            return null;
        }
        
        Wire[] wires = null;

        // ask Cache first
        if (allWiresCache != null) {
            // A key with no entry yields null, the same value returned when caching is off.
            wires = allWiresCache.get(portWndId);
        }
            
        if (cLogger.isLogging(112)) {
            if ( wires == null ) {
                cLogger.text(112, "get", "cache miss for key " + portWndId);            
            } else {
                // printArray renders the found wires so that a hit shows its contents, not just
                // the array reference.
                cLogger.text(112, "get", "cache hit for key {0} , found {1}", 
                             new Object[] { portWndId, StringUtils.printArray(wires) } );            
            }
        }


        return wires;
    }
    
    public void put(ObjectID portWndId, Wire[] wires) {
        if ( !isCaching ) {
            return;
        }
                   
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "put", "put wire list into cache with key " + portWndId + " " + StringUtils.printArray(wires));
         }

        if (allWiresCache != null) {
            // The array is stored under the window ID, replacing any earlier entry for that key.
            allWiresCache.put(portWndId, wires);
        }              
    }
    
    public void remove(ObjectID portWndId) {
        if ( !isCaching ) {
            return;
        }
        
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "remove", "remove cache entry for " + portWndId);
        }

        if (allWiresCache != null) {
            // Invalidates only this window's entry; wire arrays cached for other windows stay in
            // place.
            allWiresCache.invalidate(portWndId);
         }

    }
       
    /**
     * Removes all entries from the cache.
     */
    public void clear() {
        if ( !isCaching ) {
            return;
        }
        
        // Logged at level 110 rather than the 112 used by the other methods, so a full clear shows
        // up at a different trace level than single-entry operations.
        if (cLogger.isLogging(110)) {
            cLogger.text(110, "remove()", "removing all private resource from cache!");
        }        
        
        if (allWiresCache != null) {
            // Drops the entries for every portlet window at once.
            allWiresCache.clear();
         }
    }
	
}
