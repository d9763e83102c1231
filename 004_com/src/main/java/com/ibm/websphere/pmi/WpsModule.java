/*
 * Collects portal performance statistics for the performance monitoring framework and keeps them
 * in counters that the framework hands in through longCreated and doubleCreated. Callers report
 * events: cache and table activity goes to per-name WpsCacheModule and WpsTableModule objects held
 * in two hashtables, while logins, requests, page renders and markup sizes update running totals
 * and averages here. Every reporting method returns at once while the module's current level is
 * zero or below. Each counter stays null until the framework registers it, so each update checks
 * for null first.
 */
package com.ibm.websphere.pmi;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.pmi.server.PmiAbstractModule;
import com.ibm.websphere.pmi.server.SpdData;
import com.ibm.websphere.pmi.server.SpdDouble;
import com.ibm.websphere.pmi.server.SpdLong;
import com.ibm.ws.pmi.server.ModuleAggregate;
import com.ibm.ws.pmi.server.PmiRegistry;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** 
 * This module is used to model the wps specific Performance counter.
 * All data for these counters is retrieved from the wps-code running in the
 * application server.
 * There are different sub modules for database tables, caches.
 */
public class WpsModule  extends PmiAbstractModule  
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with " +
    "IBM Corp.";

    /**
     * Trace component for this class; debug output is built only when debug tracing is enabled, so
     * string building costs nothing otherwise.
     */
    protected static TraceComponent tc = Tr.register(WpsModule.class, null, "com.ibm.websphere.pmi.property.pmi");

    public static final String MODULEID         = "wpsModule";

    // sub module identifiers
    public static final String CACHESUBMODULEID = "caches";
    public static final String TABLESUBMODULEID = "tables";

    // default level
    public static final int defaultLevel        = 0;

    // calculate average count
    public static final int    BUFFERSIZE           = 25;

    // for Module
    // core api
    private SpdLong   sgNbrCaches         = null;  // 1a
    private SpdLong   sgNbrDBTables       = null;  // 1b
    private SpdLong   sgLoginTime         = null;  // 1c
    private SpdLong   sgLoginCount        = null;  // 1d
    /**
     * Number of logins seen; it advances only when the login count statistic is registered, and it
     * selects the ring-buffer slot for the login average.
     */
    private long      loginCount          = 0;
    private SpdDouble sgLoginTimeAvg      = null;  // 2a 
    private SpdLong   sgRequestCompleted  = null;  // 3a
    private SpdLong   sgCallsAggregation  = null;  // 4a
    private SpdLong   sgCallsContainer    = null;  // 4b
    private SpdLong   sgCallsPortlet      = null;  // 4c
    private SpdDouble sgFragAggregation   = null;  // 5a
    private SpdDouble sgFragContainer     = null;  // 5b
    private SpdDouble sgFragPortlet       = null;  // 5c

    // extensions to core api
    private SpdDouble sgPageRenderTimeAvg    = null; // 6
    /**
     * Running sums and counts for the page render and markup size averages; they advance only
     * while the matching average statistic is registered.
     */
    private long      pageRenderCount        = 0;
    private long      pageRenderTime         = 0;
    private SpdDouble sgPortletMarkupSizeAvg = null; // 7
    private long      portletRenderCount     = 0;
    private long      portletRenderSize      = 0;

    // container
    private Hashtable cacheData             = null; 
    private Hashtable dbData                = null; 
    private List      requestData           = null;
    private String    appName               = null;
    private String    hostName              = null;
    private String    appPmiName            = null;

    /**
     * Ring buffer holding the durations of the most recent BUFFERSIZE logins.
     */
    private long[]    loginBuffer           = new long[BUFFERSIZE];

    // values for % calculation
    private long     totalRequestTime      = 1;
    private long     totalAggregationTime  = 1;
    private long     totalContainerTime    = 1;
    private long     totalPortletTime      = 1;

    public WpsModule(String InstanceName) {
	super(MODULEID, null);
	// When the registry is disabled, nothing is registered and the hashtables and request list
	// stay null.
	if (!PmiRegistry.isDisabled()) {
	    super.type = 13;
	    
	    // register module in PmiRegistry
	    registerModule(this);
	    if (tc.isDebugEnabled()) {
		Tr.debug(tc,MODULEID+" registerd");
	    }
	    // Sub-module aggregates for caches and tables are set up under this module's identifier.
	    new ModuleAggregate(MODULEID, null, CACHESUBMODULEID);
	    new ModuleAggregate(MODULEID, null, TABLESUBMODULEID);
	    
	    // set default data structures
	    cacheData = new Hashtable();
	    dbData = new Hashtable();
	    requestData = new ArrayList();
	    for (int i=0 ; i<BUFFERSIZE ; i++) {
		loginBuffer[i] = 0;
	    }
	}
    }



    // handle long events
    protected boolean longCreated(SpdLong data) {
	if (tc.isDebugEnabled()) {
	    Tr.debug(tc," received a longCreated("+
		     ((SpdData) data).getId()+
		     ")");
	}

	// The framework passes in each long statistic as it is created; the id decides which field
	// keeps it. Returning false tells the caller this module does not keep that id.
	switch (((SpdData)data).getId()) {
            // core api
            case 18: 
		sgNbrCaches = data;
		return true;
            case 19: 
		sgNbrDBTables = data;
		return true;
            case 20: 
		sgLoginTime = data;
		return true;
            case 22: 
		sgLoginCount = data;
		return true;
            case 27: 
		sgRequestCompleted = data;
		return true;
            case 28: 
		sgCallsAggregation = data;
		return true;
            case 29: 
		sgCallsContainer = data;
		return true;
            case 30: 
		sgCallsPortlet = data;
		return true;

            default: return false;

	}
	
    }

    // handle double events
    protected boolean doubleCreated(SpdDouble data) {
	if (tc.isDebugEnabled()) {
	    Tr.debug(tc," received a doubleCreated("+
		     ((SpdData) data).getId()+
		     ")");
	}

	// Same dispatch as longCreated, for double statistics.
	switch (((SpdData)data).getId()) {

            // core api
            case 24: 
		sgLoginTimeAvg = data;
		return true;
            case 31: 
		sgFragAggregation = data;
		return true;
            case 32: 
		sgFragContainer = data;
		return true;
            case 33: 
		sgFragPortlet = data;
		return true;

            // extensions to core api
            case 34: 
		sgPageRenderTimeAvg = data;
		return true;
            case 35: 
		sgPortletMarkupSizeAvg = data;
		return true;
            default: return false;
	}
	
    }

   public String getModuleID() {
	return MODULEID;
   }

   public int getDefaultLevel() {
       return defaultLevel;
   }

   public String[] getPath() {
       String[] modulePath = new String[] { MODULEID };
       return modulePath;
   }

   public boolean isPmiEnabled(int level) {
       // A level is enabled when it is at or below the current level, so a higher current level
       // turns on more statistics.
       return (level <= super.currentLevel);
   }


    /**
     * Perform extension statistics to handle caches.
     *
     */
    public void startCache(String cacheName) {
	if (super.currentLevel <= 0) return;
	// Starting a cache that is already tracked is ignored, so the cache count is not raised twice
	// for one name.
	if (cacheData.containsKey(cacheName)) return;
	WpsCacheModule data = new WpsCacheModule(cacheName);
	cacheData.put(cacheName, data);
	if (sgNbrCaches != null)
	    sgNbrCaches.increment();
    }

    /**
     * Used when an event names a cache that was never started: it creates and stores the entry and
     * raises the cache count, just as startCache would.
     */
    private WpsCacheModule recoverFromCacheNotFound(String cacheName)
    {
	WpsCacheModule data = new WpsCacheModule(cacheName);
	cacheData.put(cacheName, data);
	if (sgNbrCaches != null)
	    sgNbrCaches.increment();
	return data;
    }


    public void stopCache(String cacheName) {
	if (super.currentLevel <= 0) return;
	WpsCacheModule data = (WpsCacheModule) cacheData.get(cacheName);
	if (data == null)
	    return;
	// The cache module is destroyed before it leaves the map, and the count drops only when an
	// entry was actually found.
	data.destroy();
	cacheData.remove(cacheName);
	if (sgNbrCaches != null)
	    sgNbrCaches.decrement();
    }


    public void cacheHit(String cacheName) {
	if (super.currentLevel <= 0) return;
	WpsCacheModule data = (WpsCacheModule) cacheData.get(cacheName);
	if (data == null)
	    data = recoverFromCacheNotFound(cacheName);
	data.hit();
    }


    public void cacheMiss(String cacheName) {
	if (super.currentLevel <= 0) return;
	WpsCacheModule data = (WpsCacheModule) cacheData.get(cacheName);
	if (data == null)
	    data = recoverFromCacheNotFound(cacheName);
	data.miss();
    }


    public void cacheSize(String cacheName, int size) {
	if (super.currentLevel <= 0) return;
	WpsCacheModule data = (WpsCacheModule) cacheData.get(cacheName);
	if (data == null)
	    data = recoverFromCacheNotFound(cacheName);
	data.size(size);
    }


    public void cacheReload(String cacheName) {
	if (super.currentLevel <= 0) return;
	WpsCacheModule data = (WpsCacheModule) cacheData.get(cacheName);
	if (data == null)
	    data = recoverFromCacheNotFound(cacheName);
	data.reload();
    }


    /**
     * Perform extension statistics to handle database tables.
     *
     */

    public void startDBTable(String dbName) {
	if (super.currentLevel <= 0) return;
	if (dbData.containsKey(dbName)) return;
	WpsTableModule data = new WpsTableModule(dbName);
	dbData.put(dbName, data);
	if (sgNbrDBTables != null)
	    sgNbrDBTables.increment();
    }


    /**
     * Table counterpart of recoverFromCacheNotFound: an event for an unknown table creates its
     * entry and raises the table count.
     */
    private WpsTableModule recoverFromDatabaseNotFound(String dbTableName)
    {
	WpsTableModule data = new WpsTableModule(dbTableName);
	dbData.put(dbTableName, data);
	if (sgNbrDBTables != null)
	    sgNbrDBTables.increment();
	return data;
    }

    public void readDBTable(String dbTableName) {
	if (super.currentLevel <= 0) return;
	WpsTableModule data = (WpsTableModule) dbData.get(dbTableName);
	if (data == null)
	    data = recoverFromDatabaseNotFound(dbTableName);
	data.read();
    }


    public void insertDBTable(String dbTableName) {
	if (super.currentLevel <= 0) return;
	WpsTableModule data = (WpsTableModule) dbData.get(dbTableName);
	if (data == null)
	    data = recoverFromDatabaseNotFound(dbTableName);
	data.insert();
    }


    public void updateDBTable(String dbTableName) {
	if (super.currentLevel <= 0) return;
	WpsTableModule data = (WpsTableModule) dbData.get(dbTableName);
	if (data == null)
	    data = recoverFromDatabaseNotFound(dbTableName);
	data.update();
    }


    public void deleteDBTable(String dbTableName) {
	if (super.currentLevel <= 0) return;
	WpsTableModule data = (WpsTableModule) dbData.get(dbTableName);
	if (data == null)
	    data = recoverFromDatabaseNotFound(dbTableName);
	data.delete();
    }
    



    /**
     * Collect Performance data for core api request.
     *
     */

    public void calledLogin(long duration) {
	if (super.currentLevel <= 0) return;
	if (tc.isDebugEnabled()) {
	    Tr.debug(tc," received an calledLogin("+
		     duration+
		     ")");
	}
	if (sgLoginTime != null)
	    sgLoginTime.increment(duration);
	if (sgLoginCount != null) {
	    sgLoginCount.increment();
	    loginCount++;
	}
	if (sgLoginTimeAvg != null) {
	    // Slot index is loginCount modulo BUFFERSIZE, so the first login goes to slot 1 and the
	    // 25th wraps to slot 0. The sum covers the whole buffer; unused slots still hold 0. The
	    // divisor is capped at BUFFERSIZE. Example: durations 10, 20, 30 fill slots 1 to 3, giving
	    // 60 / 3 = 20.
	    long cnt = loginCount;
	    // average over the last BUFFERSIZE logins
	    loginBuffer[(int)(cnt % BUFFERSIZE)] = duration;
	    long added_duration = 0;
	    for (int i=0 ; i<BUFFERSIZE ; i++) {
		added_duration += loginBuffer[i];
	    }
	    if (cnt > BUFFERSIZE)
		cnt = BUFFERSIZE;
	    sgLoginTimeAvg.set(((double) added_duration)/((double) cnt));
	}
    }


    public void endRequest(RequestTracker requestId) {
	if (super.currentLevel <= 0) return;
	if (requestId == null) return;
	if (tc.isDebugEnabled()) {
	    Tr.debug(tc," received an endRequest()");
	}
	if (sgRequestCompleted != null)
	    sgRequestCompleted.increment();
	// The cast means only RequestTrackerImpl instances can be passed here; any other
	// RequestTracker raises ClassCastException.
	RequestTrackerImpl req = (RequestTrackerImpl) requestId;
	// Each phase time is added both to the grand total and to its own total, so each percentage is
	// a share of all time summed so far.
	totalRequestTime += req.timeAggregation;
	totalAggregationTime += req.timeAggregation;

	totalRequestTime += req.timeContainer;
	totalContainerTime += req.timeContainer;

	totalRequestTime += req.timePortlet;
	totalPortletTime += req.timePortlet;

	if (sgCallsAggregation != null)
	    sgCallsAggregation.increment(req.callsAggregation);
	if (sgCallsContainer != null)
	    sgCallsContainer.increment(req.callsContainer);
	if (sgCallsPortlet != null)
	    sgCallsPortlet.increment(req.callsPortlet);

	// Example: on a first request with aggregation 2, container 3 and portlet 5, the totals become
	// 11, 3, 4 and 6, giving about 27.3, 36.4 and 54.5 percent. The three sum past 100 because
	// each phase total also started at 1.
	if (sgFragAggregation != null)
	    sgFragAggregation.set(1.0*totalAggregationTime/(1.0*totalRequestTime)*100.0);
	if (sgFragContainer != null)
	    sgFragContainer.set(1.0*totalContainerTime/(1.0*totalRequestTime)*100.0);
	if (sgFragPortlet != null)
	    sgFragPortlet.set(1.0*totalPortletTime/(1.0*totalRequestTime)*100.0);
    }

    /**
     * Perform extension statistics to handle portal events.
     *
     */


    public void calledPageRenderd(long duration) {
	if (super.currentLevel <= 0) return;
	if (tc.isDebugEnabled()) {
	    Tr.debug(tc," received an calledPageRenderd("+
		     duration+
		     ")");
	}
	// The average is cumulative over every render since the module was created; it is not windowed
	// like the login average.
	if (sgPageRenderTimeAvg != null) {
	    pageRenderCount++;
	    pageRenderTime += duration;

	    sgPageRenderTimeAvg.set(
	         ((double) pageRenderTime)/((double) pageRenderCount));
	}
    }


    public void generatedMarkup(long size) {
	if (super.currentLevel <= 0) return;
	if (tc.isDebugEnabled()) {
	    Tr.debug(tc," received an generatedMarkup("+
		     size+
		     ")");
	}
	// Cumulative mean markup size, computed the same way as the page render average.
	if (sgPortletMarkupSizeAvg != null) {
	    portletRenderCount++;
	    portletRenderSize += size;

	    sgPortletMarkupSizeAvg.set(
	         ((double) portletRenderSize)/((double) portletRenderCount));
	}
    }

}
