package com.ibm.wps.services.pmi;

import com.ibm.wps.services.Service;

/**
 * PMI service infrastructure 
 */
public abstract class PmiService
    extends Service
{
    /**
     * Checks if pmi is enabled.
     * 
     * @param aLevel PMI level, see PMI_LEVEL_xxx
     * @return true if pmi is enabled, false otherwise
     */
    public abstract boolean isPmiEnabled(int aLevel);

    /**
     * Notifies associated cache is started
     * @param aCacheName a cache name
     */
    public abstract void startCache(String aCacheName);

    /**
     * Notifies associated cache is stopped
     * @param aCacheName a cache name
     */
    public abstract void stopCache(String aCacheName);

    /**
     *  Notifies cache hit on read operation
     * @param aCacheName a cache name     
     */
    public abstract void cacheHit(String aCacheName);


    /**
     *  Notifies cache miss on read operation
     * @param aCacheName a cache name     
     */
    public abstract void cacheMiss(String aCacheName);

    /**
     * Notifies cache size
     * @param aCacheName a cache name
     * @param aSize a number of cached objects
     */
    public abstract void cacheSize(String aCacheName, int aSize);

    /**
     * Notifies cache reload
     * @param aCacheName a cache name
     */
    public abstract void cacheReload(String aCacheName);

    /**
     * Notifies DB read operation
     * @param aName a database table name
     */
    public abstract void readDBTable(String aName);

    /**
     * Notifies DB insert operation
     * @param aName a database table name
     */
    public abstract void insertDBTable(String aName);

    /**
     * Notifies DB update operation
     * @param aName a database table name
     */
    public abstract void updateDBTable(String aName);

    /**
     * Notifies DB delete operation
     * @param aName a database table name
     */
    public abstract void deleteDBTable(String aName);

    /**
     * Notifies login operation 
     * @param aDuration login duration in milliseconds
     */
    public abstract void calledLogin(long aDuration);

    /**
     * Notifies request is finished 
     * @param aRequest an associated request
     */
    public abstract void endRequest(com.ibm.websphere.pmi.RequestTracker aRequest);


    /**
     * Notifies page render operation
     * @param aDuration render duration in milliseconds
     */
    public abstract void calledPageRenderd(long aDuration);

    /**
     * Notifies generated markup 
     * @param aSize a markup size
     */
    public abstract void generatedMarkup(long aSize);
}
