/*
 * Forwards portal performance statistics (cache use, database table access, login and page render
 * times, markup size and per-request tracking) to a PmiService that is looked up once when the
 * class loads. Each method first checks that the service exists and that the relevant level is
 * enabled, and does nothing otherwise. Timed operations are paired: a pre method returns a start
 * timestamp that the caller hands to the matching post method. Request tracking keeps a tracker
 * object as a request attribute, which startRequest creates, the enter and leave methods update,
 * and endRequest hands to the service.
 */
package com.ibm.wps.services.pmi;

import com.ibm.websphere.pmi.RequestTracker;
import com.ibm.websphere.pmi.RequestTrackerImpl;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class Pmi {

    /**
     * Resolved once during class initialization and may be null, which is why every method tests
     * it before use.
     */
    private static final PmiService cService = (PmiService) ServiceManager.getService(PmiService.class);

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, "
            + "5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Shared by all callers and all content names; cacheRead resets it after each report, so it
     * cycles from 1 up to 20.
     */
    private static int hitCount = 0;

    /**
     * Cycles from 1 up to 5, for the same reason as hitCount.
     */
    private static int missCount = 0;

    /**
     * The methods below pass the literals 1 and 7 directly, which match the cache, login, database
     * and render levels.
     */
    public static final int PMI_LEVEL_REQUEST_TRACKING = 15;

    public static final int PMI_LEVEL_LOGIN = 1;

    public static final int PMI_LEVEL_CACHE = 1;

    public static final int PMI_LEVEL_DB = 7;

    public static final int PMI_LEVEL_RENDER = 7;

    /**
     * Request attribute key under which startRequest stores the tracker and the other tracking
     * methods look it up.
     */
    public static final String PMI_REQUEST_ID = "com.ibm.wps.pmi.RequestTracker";

    /**
     * Returns false when no service is available, so callers can skip work whose only purpose is
     * to feed statistics.
     */
    public static boolean isPmiEnabled(int i) {
        if (cService != null) {
            return cService.isPmiEnabled(i);
        }
        return false;
    }

    public static void startCache(String content) {
        if (cService != null && cService.isPmiEnabled(1)) {
            cService.startCache(content);
        }
    }

    public static void stopCache(String content) {
        if (cService != null && cService.isPmiEnabled(1)) {
            cService.stopCache(content);
        }
    }
    /**
     * A null dataItem counts as a miss and anything else as a hit. For example, the fifth miss
     * raises missCount to 5, reports one cacheMiss and resets the count. The content reported is
     * the one passed on that call, not on the earlier calls that were counted.
     */
    public static void cacheRead(String content, Object dataItem ) {
        if (cService != null && cService.isPmiEnabled(1)) {
            if (dataItem == null) {
                missCount++;
                // only every fifth miss is reported
                if (missCount % 5 == 0) {
                    cService.cacheMiss(content);
                    missCount =0;
                }
            }
            else {
                hitCount++;
                // only every twentieth hit is reported
                if (hitCount % 20 == 0) {
                    cService.cacheHit(content);
                    hitCount = 0;
                }
            }
        }
    }

    /**
     * The size of dataSet is read only after the level check passes.
     */
    public static void cacheSize(String content, Collection dataSet) {
        if (cService != null && cService.isPmiEnabled(1)) {
            cService.cacheSize(content, dataSet.size());
        }
    }
    public static void cacheSize(String content, Map dataSet) {
        if (cService != null && cService.isPmiEnabled(1)) {
            cService.cacheSize(content, dataSet.size());
        }
    }
    
    public static void cacheSize(String content, int size) {
        if (cService != null && cService.isPmiEnabled(1)) {
            cService.cacheSize(content, size);
        }
    }
    public static void cacheReload(String content) {
        if (cService != null && cService.isPmiEnabled(1)) {
            cService.cacheReload(content);
        }
    }

    public static void readDBTable(String content) {
        if (cService != null && cService.isPmiEnabled(7)) {
            cService.readDBTable(content);
        }
    }
    public static void insertDBTable(String content) {
        if (cService != null && cService.isPmiEnabled(7)) {
            cService.insertDBTable(content);
        }
    }
    
    public static void updateDBTable(String content)   {
        if (cService != null && cService.isPmiEnabled(7)) {
            cService.updateDBTable(content);
        }
    }
    
    public static void deleteDBTable(String content) {
        if (cService != null && cService.isPmiEnabled(7)) {
            cService.deleteDBTable(content);
        }
    }
   
   /**
    * Returns the current time in milliseconds, or 0 when the login level is off. postCalledLogin
    * reports the elapsed time, so a start of 1000 and an end of 1250 reports 250.
    */
   public static long preCalledLogin() {
       
       if (cService != null && cService.isPmiEnabled(1)) {
           return System.currentTimeMillis();
       }
       return 0;
   }
   public static void postCalledLogin(long time) {
        if (cService != null && cService.isPmiEnabled(1)) {
            cService.calledLogin(System.currentTimeMillis()- time);
        }

       
   }
   /**
    * Works the same way as preCalledLogin but at the render level. Its result is meant to be
    * passed to postPageRender.
    */
   public static long prePageRender() {
       
       if (cService != null && cService.isPmiEnabled(7)) {
           return System.currentTimeMillis();
       }
       return 0;
   }
   
   public static void postPageRender(long time) {
        if (cService != null && cService.isPmiEnabled(7)) {
            cService.calledPageRenderd(System.currentTimeMillis() - time);
        }
    }

   public static void generatedMarkup(long bytes) {
        if (cService != null && cService.isPmiEnabled(7)) {
            cService.generatedMarkup(bytes);
        }
   }

    /**
     * Returns the same request it was given and adds a fresh tracker only when request tracking is
     * enabled. Without this call, the enter and leave methods find no tracker and do nothing.
     */
    public static HttpServletRequest startRequest(HttpServletRequest request) {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            request.setAttribute(PMI_REQUEST_ID, new RequestTrackerImpl());
        }
        return request;
    }

    /**
     * Each enter and leave method quietly skips when the request carries no tracker.
     */
    public static void enterAggregation(ServletRequest request) {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            RequestTracker rt = (RequestTracker)request.getAttribute(PMI_REQUEST_ID);
            if (rt != null) {
                rt.enterAggregation();
            }
        }
    }

    public static void leaveAggregation(ServletRequest request) {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            RequestTracker rt = (RequestTracker)request.getAttribute(PMI_REQUEST_ID);
            if (rt != null) {
                rt.leaveAggregation();
            }
          }
    }

    public static void enterContainer(ServletRequest request) {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            RequestTracker rt = (RequestTracker)request.getAttribute(PMI_REQUEST_ID);
            if (rt != null) {
                rt.enterContainer();
            }
        }
    }

    public static void leaveContainer(ServletRequest request) {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            RequestTracker rt = (RequestTracker)request.getAttribute(PMI_REQUEST_ID);
            if (rt != null) {
                rt.leaveContainer();
            }
        }
    }

    public static void enterPortlet(ServletRequest request) {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            RequestTracker rt = (RequestTracker)request.getAttribute(PMI_REQUEST_ID);
            if (rt != null) {
                rt.enterPortlet();
            }
          }
    }

    public static void leavePortlet(ServletRequest request) {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            RequestTracker rt = (RequestTracker)request.getAttribute(PMI_REQUEST_ID);
            if (rt != null) {
                rt.leavePortlet();
            }
        }
    }

    /**
     * Passes whatever the attribute holds to the service, including null when startRequest did not
     * attach a tracker.
     */
    public static void endRequest(ServletRequest request) {
        if (cService != null && cService.isPmiEnabled(PMI_LEVEL_REQUEST_TRACKING)) {
            cService.endRequest((RequestTracker)request.getAttribute(PMI_REQUEST_ID));
        }
    }
}
