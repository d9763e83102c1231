package com.ibm.websphere.pmi;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.pmi.server.PmiAbstractModule;
import com.ibm.websphere.pmi.server.SpdLong;
import com.ibm.ws.pmi.server.PmiRegistry;

/**
 * A submodule for a WPS cache module.  This module contains
 * key metrics only.
 */

class WpsCacheModule extends PmiAbstractModule {
    
    //////////////////////////////////////////////////////////////////////
    // Instance Data Members
    //////////////////////////////////////////////////////////////////////
    
    // Long statistics types
    private SpdLong             sgCacheHits                = null;
    private SpdLong             sgCacheMisses              = null;
    private SpdLong             sgCacheSize                = null;
    private SpdLong             sgCacheReload              = null;
    
    // Default PMI level for the cache submodule
    public static final int     defaultLevel                    = 0;
    
    // Tracing setup
    private static TraceComponent tc = Tr.register(WpsModule.class, null, "com.ibm.ws.pmi.properties.PMIMessages"); 
    
    //////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////
    
    /**
     * Constructor accepts the name of the cache for this submodule instance.
     */
    public WpsCacheModule(String cacheName) {
        // The module registers itself as soon as it is built, so destroy must be called to
        // unregister it.
        super(WpsModule.MODULEID, null);
        
        this.submoduleName = WpsModule.CACHESUBMODULEID;
        this.subinstanceName = cacheName;
        
        this.type = 16;
        
        registerModule(this);
    }
    
    public String [] getPath() {
        // Example: {"wpsModule", "caches", cacheName}.
        String [] path = {WpsModule.MODULEID, this.submoduleName, this.subinstanceName};
        return path ;
    }
    
    public void destroy() {
        // After destroy every statistic is null, so later hit, miss, size and reload calls record
        // nothing.
        sgCacheHits                = null;
        sgCacheMisses              = null;
        sgCacheSize                = null;
        sgCacheReload              = null;
        
        PmiRegistry.unregisterModule(this);
    }
    
    /**
     * This method is called when a child class is created
     * byt the PmiRegistry.
     * 
     * @param stat SpdLong child instance
     *  
     * @returns true if the instance was consumed, false otherwise
     */
    protected boolean longCreated(SpdLong stat) {
        if (tc.isDebugEnabled()) Tr.debug(tc, subinstanceName + " received a longCreated(" + stat.getId() + ")"); 
        
        // Only ids 1 to 4 are bound here. Any other id returns false and leaves the statistic
        // unclaimed.
        switch (stat.getId())
        {
        case 1:
            sgCacheHits = stat;
            return true;
        case 2:
            sgCacheMisses = stat;
            return true;
        case 3:
            sgCacheSize = stat;
            return true;
        case 4:
            sgCacheReload = stat;
            return true;
        }
        
        return false;
    }
    
    public String getModuleID() {
        return WpsModule.MODULEID ;
    }
    
    public int getDefaultLevel() {
        return defaultLevel ;
    }
    
    /**
     * The cache has been hit, update internal metrics
     */
    public void hit()
    {
        if (tc.isDebugEnabled()) Tr.debug(tc, subinstanceName + " received a hit"); 
        
        // Statistics stay null until the registry hands them over through longCreated. Events that
        // arrive before then are dropped.
        if ( null != sgCacheHits )
        {
            // One hit adds PMI_HIT_FREQUENCY (20) to the counter rather than one. A miss likewise
            // adds PMI_MISS_FREQUENCY (5).
            sgCacheHits.increment(WpsModule.PMI_HIT_FREQUENCY);
        }
    }
    
    /**
     * The cache has been missed, update internal metrics
     */
    public void miss()
    {
        if (tc.isDebugEnabled()) Tr.debug(tc, subinstanceName + " received a miss"); 
        
        if ( null != sgCacheMisses )
        {
            sgCacheMisses.increment(WpsModule.PMI_MISS_FREQUENCY);
        }
    }
    
    /**
     * Update the size of the cache
     * 
     * @param cacheSize - the new cache size
     */
    public void size(int cacheSize)
    {
        if (tc.isDebugEnabled()) Tr.debug(tc, subinstanceName + " received a size(" + cacheSize + ")"); 
        
        if ( null != sgCacheSize )
        {
            // This sets the absolute size and replaces the previous value instead of adding to it.
            sgCacheSize.set(cacheSize);
        }
    }
    
    /**
     * The cache has been reloaded, update internal metrics
     */
    public void reload() {
        if (tc.isDebugEnabled()) Tr.debug(tc, subinstanceName + " received a reload"); 
        
        if ( null != sgCacheReload )
        {
            // A reload adds exactly one.
            sgCacheReload.increment();
        }
    }
}
