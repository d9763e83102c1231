/*
 * Collects portal statistics into PMI counters: per-cache and per-table submodules, login times,
 * request phase timings, page render times and markup sizes. The registry hands each statistic
 * object to longCreated or doubleCreated, which keep it by id. Each update method skips a
 * statistic that was never handed over. Every public update method first returns when the current
 * level is 0 or below. Caches and tables are held by name in hash tables, and an update for an
 * unknown name creates and counts its submodule on the fly. Averages and percentages are worked
 * out here from running totals kept in fields.
 */
package com.ibm.websphere.pmi;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.pmi.server.PmiAbstractModule;
import com.ibm.websphere.pmi.server.SpdDouble;
import com.ibm.websphere.pmi.server.SpdLong;
import com.ibm.ws.pmi.server.ModuleAggregate;
import com.ibm.ws.pmi.server.PmiRegistry;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The main module holder for WebSphere Portal Server PMI
 */

public class WpsModule extends PmiAbstractModule
{
    //////////////////////////////////////////////////////////////////////
    // Static Data Members
    //////////////////////////////////////////////////////////////////////
    
    // Tracing setup
    protected static TraceComponent tc = Tr.register(WpsModule.class, null, "com.ibm.ws.pmi.properties.PMIMessages");
    
    // IBM Copyright excerpt
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, " +
        "and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights " +
        "reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";
    
    // The module ID
    public static final String MODULEID                = "wpsModule";
    
    // The default submodule ID
    public static final String CACHESUBMODULEID        = "caches";
    public static final String TABLESUBMODULEID        = "tables";
    
    // The default PMI level
    public static final int defaultLevel               = 0;
     
    // The login time window buffer size
    public static final int BUFFERSIZE                 = 25;
    
    // The default number of cache hits or missed to report
    public final static int PMI_HIT_FREQUENCY          = 20;
    public final static int PMI_MISS_FREQUENCY         = 5;
    
    //////////////////////////////////////////////////////////////////////
    // Instance Data Members
    //////////////////////////////////////////////////////////////////////
    
    // Long statistics types
    private SpdLong                                                 sgNbrCaches                                 = null;
    private SpdLong                                                 sgNbrDBTables                               = null;
    private SpdLong                                                 sgLoginTime                                 = null;
    private SpdLong                                                 sgLoginCount                                = null;
    /**
     * Count used to index and divide the login average; it only advances when the login count
     * statistic exists, so it can fall behind the total number of calls.
     */
    private long                                                    loginCount                                  = 0;
    
    
    private SpdDouble                                               sgLoginTimeAvg                              = null;
    private SpdLong                                                 sgRequestCompleted                          = null;
    private SpdLong                                                 sgCallsAggregation                          = null;
    private SpdLong                                                 sgCallsContainer                            = null;
    private SpdLong                                                 sgCallsPortlet                              = null;
    private SpdDouble                                               sgFragAggregation                           = null;
    private SpdDouble                                               sgFragContainer                             = null;
    private SpdDouble                                               sgFragPortlet                               = null;
    
    
    private SpdDouble                                               sgPageRenderTimeAvg                         = null;
    private long                                                    pageRenderCount                             = 0;
    private long                                                    pageRenderTime                              = 0;
    
    
    private SpdDouble                                               sgPortletMarkupSizeAvg                      = null;
    private long                                                    portletRenderCount                          = 0;
    private long                                                    portletRenderSize                           = 0;
    
    // Holders for the submodules
    private Hashtable /* <WpsCacheModule> */                        cacheData                                   = null;
    private Hashtable /* <WpsTableModule> */                        dbData                                      = null;
    
    
    
    private List                                                    requestData                                 = null;
    private String                                                  appName                                     = null;
    private String                                                  hostName                                    = null;
    private String                                                  appPmiName                                  = null;
    
    /**
     * Ring of the most recent BUFFERSIZE login times; calledLogin averages over it.
     */
    private long []                                                 loginBuffer                                 = new long[BUFFERSIZE];
    
    //////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////
    
    public WpsModule(String nodeName)
    {
        // The superclass is built even when PMI is disabled, but the early return below then
        // leaves the hash tables and request list null.
        super(MODULEID, null);
        
        // Don't do anything if PMI is disabled
        if (PmiRegistry.isDisabled())
        {
            return;
        }
        
        this.type = 13;
        
        // Registration comes before the hash tables are created, so the module is already in the
        // registry when the constructor finishes.
        registerModule(this);
        if (tc.isDebugEnabled()) Tr.debug(tc, MODULEID + " registerd");
        
        // Aggregates are made for both submodule names under this module; the references are not
        // kept in any field.
        new ModuleAggregate(MODULEID, null, CACHESUBMODULEID);
        new ModuleAggregate(MODULEID, null, TABLESUBMODULEID);
        
        // Hash table for cache modules
        cacheData = new Hashtable();
        
        // Hash table for database modules
        dbData = new Hashtable();
        
        // Create the list for storing request data
        requestData = new ArrayList();
        
        // Intialize the loginBuffer
        for (int i = 0; i < BUFFERSIZE; i++)
        {
            loginBuffer[i] = 0;
        }
    }
    
    /**
     * This method is called when a child class is created
     * byt the PmiRegistry.
     * 
     * @param stat SpdLong child instance
     *  
     * @returns true if the instance was consumed, false otherwise
     */
    protected boolean longCreated(SpdLong stat)
    {
        if (tc.isDebugEnabled()) Tr.debug(tc, " received a longCreated(" + stat.getId() + ")"); 
        
        // Only the ids listed here are kept; any other id returns false, meaning this module did
        // not take the statistic.
        switch (stat.getId())
        {
        case 18:
            sgNbrCaches = stat;        
            return true;
        case 19:
            sgNbrDBTables = stat;        
            return true;
        case 20:
            sgLoginTime = stat;        
            return true;
        case 22:
            sgLoginCount = stat;        
            return true;
        case 27:
            sgRequestCompleted = stat;        
            return true;
        case 28:
            sgCallsAggregation = stat;        
            return true;
        case 29:
            sgCallsContainer = stat;        
            return true;
        case 30:
            sgCallsPortlet = stat;        
            return true;
        }

        return false;
    }
    
    protected boolean doubleCreated(SpdDouble stat) {
        if (tc.isDebugEnabled()) Tr.debug(tc, " received a doubleCreated(" + stat.getId() + ")"); 
        
        // The same hand-over as longCreated, for the double statistics that hold averages and
        // percentages.
        switch (stat.getId())
        {
        case 24:
            sgLoginTimeAvg = stat;
            return true;
        case 31:
            sgFragAggregation = stat;
            return true;
        case 32:
            sgFragContainer = stat;
            return true;
        case 33:
            sgFragPortlet = stat;
            return true;
        case 34:
            sgPageRenderTimeAvg = stat;
            return true;
        case 35:
            sgPortletMarkupSizeAvg = stat;
            return true;
        }
        
        return false;
    }
    
    public String getModuleID() {
        return MODULEID;
    }
    
    public int getDefaultLevel() {
        return defaultLevel;
    }
    
    public String[] getPath() {
        String[] path = {MODULEID};
        return path;
    }
    
    public boolean isPmiEnabled(int metric_level) {
        // A metric is on when its level is at or below the current level; for example a level 0
        // metric is on at every level of 0 or higher.
        return (metric_level <= currentLevel);
    }
    
    //-------------------------------------------------------------------------
    // Stats API Methods for caches
    //-------------------------------------------------------------------------
    
    /**
     * Creates a new cache instance.  Increments the cache count statistics.
     * 
     * @param cacheName - the name of the cache to start
     */
    public void startCache(String cacheName)
    {
        // At level 0 or below nothing is tracked, so no submodule is created and the cache count
        // is not changed.
        if (currentLevel <= 0)
        {
            return;
        }
        
        // Starting the same name again keeps the running module and does not count it again.
        if (cacheData.containsKey(cacheName))
        {
            return;
        }
        
        // Building the submodule registers it, so it is visible before it is stored in cacheData.
        WpsCacheModule cd = new WpsCacheModule(cacheName);
        
        cacheData.put(cacheName, cd);
        
        if (null != sgNbrCaches)
        {
            sgNbrCaches.increment();
        }
    }
    
    /**
     * Re-creates a missing cache
     * 
     * @param cacheName - the name of the cache to recreate
     */
    private WpsCacheModule recoverFromCacheNotFound(String cacheName)
    {

        // No level or duplicate check here; callers reach this only after a lookup for the name
        // has returned null, so the cache count still matches the number of entries.
        WpsCacheModule cd = new WpsCacheModule(cacheName);
        cacheData.put(cacheName, cd);
        
        if (null != sgNbrCaches)
        {
            sgNbrCaches.increment();
        }
        
        return cd;
    }
    
    /**
     * Destroys a cache.  Decrements the cache count statistics.
     * 
     * @param cacheName - the name of the cache to stop
     */
    public void stopCache(String cacheName)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        // Stopping a name that was never started, or was already stopped, changes nothing and does
        // not decrement the count.
        WpsCacheModule cd = (WpsCacheModule) cacheData.get(cacheName);
        
        if (null == cd)
        {
            return;
        }
        
        // The submodule is unregistered first, then dropped from the table, so the next update for
        // the same name builds a new one through recoverFromCacheNotFound.
        cd.destroy();
        cacheData.remove(cacheName);
        
        if (null != sgNbrCaches)
        {
            sgNbrCaches.decrement();
        }
    }
    
    public void cacheHit(String cacheName)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        WpsCacheModule cd = (WpsCacheModule) cacheData.get(cacheName);
        
        if (null == cd)
        {
            // An unknown cache is created and counted here rather than ignored, so hits on a cache
            // that was never started are still recorded.
            cd = recoverFromCacheNotFound(cacheName);
        }
        cd.hit();
    }
    
    public void cacheMiss(String cacheName)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        WpsCacheModule cd = (WpsCacheModule) cacheData.get(cacheName);
        
        if (null == cd)
        {
            cd = recoverFromCacheNotFound(cacheName);
        }
        cd.miss();
    }
    
    public void cacheSize(String cacheName, int cacheSize)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        WpsCacheModule cd = (WpsCacheModule) cacheData.get(cacheName);
        
        if (null == cd)
        {
            cd = recoverFromCacheNotFound(cacheName);
        }
        cd.size(cacheSize);
    }
    
    public void cacheReload(String cacheName)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        WpsCacheModule cd = (WpsCacheModule) cacheData.get(cacheName);
        
        if (null == cd)
        {
            cd = recoverFromCacheNotFound(cacheName);
        }
        cd.reload();
    }
    
    
    //-------------------------------------------------------------------------
    // Stats API Methods for database tables
    //-------------------------------------------------------------------------
    
    /**
     * Creates a new db table instance.  Increments the table count statistics.
     * 
     * @param tableName - the name of the table to start
     */
    public void startDBTable(String tableName)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        // Starting a table name twice keeps the existing submodule and counts it only once.
        if (dbData.containsKey(tableName))
        {
            return;
        }
        
        WpsTableModule td = new WpsTableModule(tableName);
        dbData.put(tableName, td);
        
        if (null != sgNbrDBTables)
        {
            sgNbrDBTables.increment();
        }
    }
    
    /**
     * Re-creates a missing database table
     * 
     * @param tableName - the name of the table to recreate
     */
    private WpsTableModule recoverFromDatabaseNotFound(String tableName)
    {
        // Mirrors the cache recovery: builds, stores and counts a table submodule for a name whose
        // lookup failed.
        WpsTableModule td = new WpsTableModule(tableName);
        
        dbData.put(tableName, td);
        
        if (null != sgNbrDBTables)
        {
            sgNbrDBTables.increment();
        }
        
        return td;
    }
    
    /**
     * Read on database table
     * 
     * @param tableName - the name of the table to read a row from
     */
    public void readDBTable(String tableName)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        WpsTableModule td = (WpsTableModule) dbData.get(tableName);
        
        if (null == td)
        {
            // Operations on an unstarted table implicitly start it, so the table count also
            // includes tables that were only ever used.
            td = recoverFromDatabaseNotFound(tableName);
        }
        td.read();
    }
    
    /**
     * Inset on database table
     * 
     * @param tableName - the name of the table to insert a row into
     */
    public void insertDBTable(String tableName)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        WpsTableModule td = (WpsTableModule) dbData.get(tableName);
        
        if (null == td)
        {
            td = recoverFromDatabaseNotFound(tableName);
        }
        td.insert();
    }
    
    /**
     * Update on database table
     * 
     * @param tableName - the name of the table to update a row in
     */
    public void updateDBTable(String tableName)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        WpsTableModule td = (WpsTableModule) dbData.get(tableName);
        
        if (null == td)
        {
            td = recoverFromDatabaseNotFound(tableName);
        }
        td.update();
    }
    
    /**
     * Delete on database table
     * 
     * @param tableName - the name of the table to delete from
     */
    public void deleteDBTable(String tableName)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        WpsTableModule td = (WpsTableModule) dbData.get(tableName);
        
        if (null == td)
        {
            td = recoverFromDatabaseNotFound(tableName);
        }
        td.delete();
    }
    
    
    //-------------------------------------------------------------------------
    // Stats API Methods for login data
    //-------------------------------------------------------------------------
    
    /**
     * Update the login statistics.
     * 
     * @param time - a new login time measurement
     */
    public void calledLogin(long time)
    {
        if (currentLevel <= 0)
        {
            return;
        }
        
        long sum = 0L;
        double dLoginCount = 0.0D;
        if (tc.isDebugEnabled()) Tr.debug(tc, " received an calledLogin(" + time + ")");
        
        // Update the total time
        if ( null != sgLoginTime )
        {
            // The total login time grows by each measurement regardless of the window used for the
            // average.
            sgLoginTime.increment(time);
        }
        
        // Update the total number of login
        if ( null != sgLoginCount )
        {
            sgLoginCount.increment();
            loginCount++;
        }
        
        // Update the average
        if ( null != sgLoginTimeAvg )
        {
            dLoginCount = (double) loginCount;
            // The count was raised just before, so the first login goes to slot 1 and the 25th
            // wraps to slot 0. Example: first login of 40 gives sum 40 over count 1, an average of
            // 40.
            loginBuffer[(int) (loginCount % ((long) BUFFERSIZE))] = time;
            
            for (int i = 0; i < BUFFERSIZE; i++)
            {
                // Unused slots are still zero, so summing all of them is correct while fewer than
                // BUFFERSIZE logins have been seen.
                sum += loginBuffer[i];
            }
            
            // After more than BUFFERSIZE logins every slot holds a real time, so the divisor stays
            // at 25 and the average becomes a moving average of the last 25 logins.
            if (loginCount > BUFFERSIZE) {
                dLoginCount = (double) BUFFERSIZE;
            }
            
            sgLoginTimeAvg.set((double) sum * 1.0D / dLoginCount);
        }
    }
    
    //-------------------------------------------------------------------------
    // Stats API Methods for request data
    //-------------------------------------------------------------------------
    
    private long totalRequestTime = 1;
    /**
     * These totals start at 1, so the divisor below is never zero. Example: one request with
     * aggregation 100, container 50 and portlet 50 gives request total 201 and aggregation 101, so
     * about 50.2 percent.
     */
    private long totalAggregationTime = 1;
    private long totalContainerTime = 1;
    private long totalPortletTime = 1;

    /**
     * Move the request context into the permanent module
     * 
     * @param r - the tracker of the finished request
     */
    public void endRequest(RequestTracker r) {
        if (currentLevel <= 0) {
            return;
        }

        if (r == null) {
            return;
        }

        if (tc.isDebugEnabled()) Tr.debug(tc, " received an endRequest()");

        // increment request completed
        if (sgRequestCompleted != null) {
            sgRequestCompleted.increment();
        }

        // The tracker passed in must be a RequestTrackerImpl, or this cast throws
        // ClassCastException.
        RequestTrackerImpl rt = (RequestTrackerImpl)r;

        // The request total is the sum of the three kinds' own times, not wall-clock time, so the
        // three percentages together stay close to 100.
        totalRequestTime += rt.timeAggregation;
        totalAggregationTime += rt.timeAggregation;
        
        totalRequestTime += rt.timeContainer;
        totalContainerTime += rt.timeContainer;
        
        totalRequestTime += rt.timePortlet;
        totalPortletTime += rt.timePortlet;
        
        if (sgCallsAggregation != null) {
            // Call counts are added as a block per request, taken from that tracker's own
            // counters.
            sgCallsAggregation.increment(rt.callsAggregation);
        }
        if (sgCallsContainer != null) {
            sgCallsContainer.increment(rt.callsContainer);
        }
        if (sgCallsPortlet != null) {
            sgCallsPortlet.increment(rt.callsPortlet);
        }
       
        if (sgFragAggregation != null) {
            // Each percentage is recomputed from the running totals of every request since start,
            // not just this one.
            sgFragAggregation.set((1.0 * (double)totalAggregationTime) / (1.0 * (double)totalRequestTime) * 100.0);
        }
        if (sgFragContainer != null) {
            sgFragContainer.set((1.0 * (double)totalContainerTime) / (1.0 * (double)totalRequestTime) * 100.0);
        }
        if (sgFragPortlet != null) {
            sgFragPortlet.set((1.0 * (double)totalPortletTime) / (1.0 * (double)totalRequestTime) * 100.0);
        }
        
    }
    
    //-------------------------------------------------------------------------
    // Stats API Methods for portal server page render statsitics
    //-------------------------------------------------------------------------
    
    public void calledPageRenderd(long time){
        if (currentLevel <= 0)
        {
            return;
        }
        
        if (tc.isDebugEnabled()) Tr.debug(tc, " received an calledPageRenderd(" + time + ")");
        // Update the average
        if ( null != sgPageRenderTimeAvg )
        {
            // Count and sum are only advanced while the average statistic exists, so the average
            // covers exactly the renders it has seen. Example: renders of 100 and 300 give 400 / 2
            // = 200.
            pageRenderCount += 1;
            pageRenderTime += time;
            // This is a cumulative average over all renders, unlike the windowed login average.
            sgPageRenderTimeAvg.set((double) pageRenderTime * 1.0D / (double) pageRenderCount);
        }
    }
    
    public void generatedMarkup(long size){
        if (currentLevel <= 0)
        {
            return;
        }
        
        if (tc.isDebugEnabled()) Tr.debug(tc, " received an generatedMarkup(" + size + ")");
        // Update the average
        if ( null != sgPortletMarkupSizeAvg )
        {
            portletRenderCount += 1;
            portletRenderSize += size;
            // The same cumulative average as page render time, applied to markup sizes; for
            // example sizes 1000 and 3000 give 2000.
            sgPortletMarkupSizeAvg.set((double) portletRenderSize * 1.0D / (double) portletRenderCount);
        }
    }
}
