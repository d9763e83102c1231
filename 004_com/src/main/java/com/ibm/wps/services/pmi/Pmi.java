package com.ibm.wps.services.pmi;

import com.ibm.wps.services.ServiceManager;

import java.util.Collection;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Helper class to work with PMI service
 */
public class Pmi
{
    /**
     * Resolved once at class load and may be null. Every method checks it first, so with no
     * service the calls do nothing, and the query methods return false or 0.
     */
    private static final com.ibm.wps.services.pmi.PmiService cService =
        (com.ibm.wps.services.pmi.PmiService) ServiceManager.getService(com.ibm.wps.services.pmi.PmiService.class);

    /**
     * Each group of calls tests its own level. Login and cache share level 1, DB and render share
     * 7, and request tracking needs 15.
     */
    public static final int PMI_LEVEL_REQUEST_TRACKING = 15;
    public static final int PMI_LEVEL_LOGIN = 1;
    public static final int PMI_LEVEL_CACHE = 1;
    public static final int PMI_LEVEL_DB = 7;
    public static final int PMI_LEVEL_RENDER = 7;

    /**
     * Request attribute key under which startRequest stores the tracker. The enter, leave and
     * endRequest methods read the tracker back under this key.
     */
    public final static String PMI_REQUEST_ID = "com.ibm.wps.pmi.RequestTracker";
    
    /**
     * Checks if pmi is enabled.
     * 
     * @param aLevel PMI level, see PMI_LEVEL_xxx
     * @return true if pmi is enabled, false otherwise
     */
    public static boolean isPmiEnabled(int aLevel)
    {
        return (cService != null)?cService.isPmiEnabled(aLevel):false;
    }

    /**
     * Notifies associated cache is started
     * @param aCacheName a cache name
     */
    public static void startCache(String aCacheName)
    {
        // The level is checked on every call, so a level turned off at runtime stops reports
        // without any other change.
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_CACHE))  cService.startCache(aCacheName);
    }

    /**
     * Notifies associated cache is stopped
     * @param aCacheName a cache name
     */
    public static void stopCache(String aCacheName)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_CACHE))  cService.stopCache(aCacheName);
    }

    /**
     *  Notifies cache read operation
     * @param aCacheName a cache name     
     * @param anObject a cache object. If not null cache is treated as hit, miss otherwise
     */
    public static void cacheRead(String aCacheName, Object anObject)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_CACHE)) {
            // A null result counts as a miss, so a cache that stores null values reports those
            // reads as misses.
            if (anObject == null) {
                cService.cacheMiss(aCacheName);
            } else {
                cService.cacheHit(aCacheName);
            }
        }
    }

    /**
     * Notifies current cache size
     * @param aCacheName a cache name
     * @param aCollection collection containing cache objects
     */
    public static void cacheSize(String aCacheName, Collection aCollection)
    {
        // The collection is only dereferenced when cache-level PMI is on. When it is off, a null
        // collection passes unnoticed.
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_CACHE)) cService.cacheSize(aCacheName, aCollection.size());
    }

    /**
     * Notifies current cache size
     * @param aCacheName a cache name
     * @param aMap containing cache objects
     */
    public static void cacheSize(String aCacheName, Map aMap)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_CACHE)) cService.cacheSize(aCacheName, aMap.size());
    }

    /**
     * Notifies cache size
     * @param aCacheName a cache name
     * @param aSize a number of cached objects
     */
    public static void cacheSize(String aCacheName, int aSize)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_CACHE)) cService.cacheSize(aCacheName, aSize);
    }

    /**
     * Notifies cache reload
     * @param aCacheName a cache name
     */
    public static void cacheReload(String aCacheName)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_CACHE)) cService.cacheReload(aCacheName);
    }

    /**
     * Notifies DB read operation
     * @param aName a database table name
     */
    public static void readDBTable(String aName)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_DB)) cService.readDBTable(aName);
    }

    /**
     * Notifies DB insert operation
     * @param aName a database table name
     */
    public static void insertDBTable(String aName)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_DB)) cService.insertDBTable(aName);
    }

    /**
     * Notifies DB update operation
     * @param aName a database table name
     */
    public static void updateDBTable(String aName)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_DB)) cService.updateDBTable(aName);
    }

    /**
     * Notifies DB delete operation
     * @param aName a database table name
     */
    public static void deleteDBTable(String aName)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_DB)) cService.deleteDBTable(aName);
    }


    /**
     * Notifies pre-called login operation
     */
    public static long preCalledLogin()
    {
        // Pass the result to postCalledLogin. 0 is returned when login-level PMI is off, and
        // postCalledLogin then reports nothing as long as the level is still off.
        return (cService != null && cService.isPmiEnabled(PMI_LEVEL_LOGIN))?System.currentTimeMillis():0;
    }

    /**
     * Notifies post-called login operation
     */
    public static void postCalledLogin(long currentTime)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_LOGIN)) {
            // The duration is measured in milliseconds, for example a start of 1000 and an end of
            // 1250 reports 250.
            cService.calledLogin(System.currentTimeMillis() - currentTime);
        }
    }

    /**
     * Notifies pre-page render operation
     */
    public static long prePageRender()
    {
        // Pass the result to postPageRender. 0 is returned when render-level PMI is off.
        return (cService != null && cService.isPmiEnabled(PMI_LEVEL_RENDER))?System.currentTimeMillis():0;
    }

    /**
     * Notifies post-page render  operation
     */
    public static void postPageRender(long currentTime)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_RENDER)) {
            // Reports the elapsed milliseconds since prePageRender, for example 5000 then 5040
            // reports 40.
            cService.calledPageRenderd(System.currentTimeMillis() - currentTime);
        }
    }


    /**
     * Notifies generated markup 
     * @param aSize a markup size
     */
    public static void generatedMarkup(long aSize)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_RENDER)) {
            cService.generatedMarkup(aSize);
        }
    }

    /**
     * Notifies request start 
     * @param aRequest an associated request
     */
    public static HttpServletRequest startRequest(HttpServletRequest aRequest)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            // Each tracked request gets its own tracker. The same request object is returned so
            // callers can use the result in place of the argument.
            aRequest.setAttribute(PMI_REQUEST_ID, new com.ibm.websphere.pmi.RequestTrackerImpl());
        }
        // When tracking is off, no attribute is set, and the later enter and leave calls find
        // none.
        return aRequest;
    }

    /**
     * Notifies request enter aggregation
     * @param aRequest an associated request
     */
    public static void enterAggregation(ServletRequest aRequest)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            com.ibm.websphere.pmi.RequestTracker aInfo = (com.ibm.websphere.pmi.RequestTracker) aRequest.getAttribute(PMI_REQUEST_ID);
            // A request that was not passed through startRequest while tracking was on has no
            // tracker, so this call does nothing.
            if (aInfo != null) {
                aInfo.enterAggregation();
            }
        }
    }

    /**
     * Notifies request leave aggregation
     * @param aRequest an associated request
     */
    public static void leaveAggregation(ServletRequest aRequest)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            com.ibm.websphere.pmi.RequestTracker aInfo = (com.ibm.websphere.pmi.RequestTracker) aRequest.getAttribute(PMI_REQUEST_ID);
            if (aInfo != null) {
                aInfo.leaveAggregation();
            }
        }
    }

    /**
     * Notifies request enter container
     * @param aRequest an associated request
     */
    public static void enterContainer(ServletRequest aRequest)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            com.ibm.websphere.pmi.RequestTracker aInfo = (com.ibm.websphere.pmi.RequestTracker) aRequest.getAttribute(PMI_REQUEST_ID);
            if (aInfo != null) {
                aInfo.enterContainer();
            }
        }
    }

    /**
     * Notifies request leave container
     * @param aRequest an associated request
     */
    public static void leaveContainer(ServletRequest aRequest)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            com.ibm.websphere.pmi.RequestTracker aInfo = (com.ibm.websphere.pmi.RequestTracker) aRequest.getAttribute(PMI_REQUEST_ID);
            if (aInfo != null) {
                aInfo.leaveContainer();
            }
        }
    }

    /**
     * Notifies request enter portlet
     * @param aRequest an associated request
     */
    public static void enterPortlet(ServletRequest aRequest)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            com.ibm.websphere.pmi.RequestTracker aInfo = (com.ibm.websphere.pmi.RequestTracker) aRequest.getAttribute(PMI_REQUEST_ID);
            if (aInfo != null) {
                aInfo.enterPortlet();
            }
        }
    }

    /**
     * Notifies request leave portlet
     * @param aRequest an associated request
     */
    public static void leavePortlet(ServletRequest aRequest)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            com.ibm.websphere.pmi.RequestTracker aInfo = (com.ibm.websphere.pmi.RequestTracker) aRequest.getAttribute(PMI_REQUEST_ID);
            if (aInfo != null) {
                aInfo.leavePortlet();
            }
        }
    }


    /**
     * Notifies request is finished 
     * @param aRequest an associated request
     */
    public static void endRequest(ServletRequest aRequest)
    {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            // The tracker is handed over as found, which is null when startRequest stored none.
            cService.endRequest((com.ibm.websphere.pmi.RequestTracker) aRequest.getAttribute(PMI_REQUEST_ID));
        }
    }
}
