package com.ibm.wps.services.pmi;

import com.ibm.websphere.pmi.RequestTracker;
import com.ibm.wps.services.Service;

/**
 * Service that records PMI statistics. It is accessed through the static Pmi
 * wrapper, which enables or disables recording based on the configured PMI
 * level.
 */
public abstract class PmiService extends Service {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, "
            + "5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Pmi calls this with 1, 7 or 15 before every recording call. Pmi calls cacheHit only on every
     * twentieth hit and cacheMiss only on every fifth miss. calledLogin and calledPageRenderd
     * receive elapsed milliseconds. endRequest may receive a null tracker.
     */
    public abstract boolean isPmiEnabled(int i);

    /**
     * Track start of a cache operation - measure hit/miss and size
     * 
     * @param content
     */
    public abstract void startCache(String content);

    /**
     * Signal end of operation tracked by start cache
     */
    public abstract void stopCache(String content);

    /**
     * Signal a cache hit
     */
    public abstract void cacheHit(String content);

    /**
     * Signal a miss
     */
    public abstract void cacheMiss(String content);

    /**
     * track the size of the cache
     */
    public abstract void cacheSize(String content, int size);

    /**
     * track a reload of the cache
     */
    public abstract void cacheReload(String content);

    /**
     * track the call to read DB
     */
    public abstract void readDBTable(String content);

    /**
     * Track the Insertion of data into a table
     */
    public abstract void insertDBTable(String content);

    /**
     * Track the Updating of data into a table
     */
    public abstract void updateDBTable(String content);

    /**
     * Track the Deleting of data into a table
     */
    public abstract void deleteDBTable(String content);

    /**
     * Track the time to perform a login
     */
    public abstract void calledLogin(long time);

    /**
     * Signal that a request has been completed
     * 
     * @param tracker
     */
    public abstract void endRequest(RequestTracker tracker);

    /**
     * Track the time to render a page
     * 
     * @param time
     */
    public abstract void calledPageRenderd(long time);

    /**
     * tracks the size of markup generated
     * 
     * @param bytes
     */
    public abstract void generatedMarkup(long bytes);

}
