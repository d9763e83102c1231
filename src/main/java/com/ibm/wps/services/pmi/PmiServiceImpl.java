package com.ibm.wps.services.pmi;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

import java.util.Iterator;

/**
 * PMI service implementation
 */
public class PmiServiceImpl
    extends PmiService
{
    /**
     * Stays null when the PMI registry is disabled at init. Every method checks it, so all reports
     * are dropped and isPmiEnabled is false for any level.
     */
    private com.ibm.websphere.pmi.WpsModule pmiModule = null;
    /**
     * Assigned in init rather than at construction, so it is null until init runs.
     */
    protected Logger logger = null;


    /**
     * Initializes pmi service if pmi is enabled
     * @param aProperties a services properties
     */
    protected void init(Properties aProperties)
    {
        logger = LogManager.getLogManager().getLogger(PmiServiceImpl.class);
        // The module is created only when the server-wide PMI registry is enabled. Nothing else in
        // this class re-checks the registry later.
        if (com.ibm.ws.pmi.server.PmiRegistry.isDisabled()) {
            if (logger.isLogging(110)) {
                logger.text(110, "init()", "PMI is disabled.");
            }
        } else {
            if (logger.isLogging(110)) {
                logger.text(110, "init()", "PMI is enabled.");
            }

            // Any failure while registering the MBean is ignored. Module creation below goes ahead
            // whether or not activation succeeded.
            try {
                com.ibm.websphere.management.MBeanFactory factory = com.ibm.websphere.management.AdminServiceFactory.getMBeanFactory();
                com.ibm.ws.management.collaborator.DefaultRuntimeCollaborator sysCollab = new com.ibm.ws.management.collaborator.DefaultRuntimeCollaborator(this, "WpsModule");
                factory.activateMBean("WpsModule", sysCollab, "WpsModule", null);
            }
            catch (Exception ex) {
                             // ignore
            }

            pmiModule = new com.ibm.websphere.pmi.WpsModule("PortalServer");

            if (logger.isLogging(110)) {
                logger.text(110, "init()", "PMIModule = "+pmiModule);
            }

            String key = null;
            // Keys under com.ibm.wps.pmi.db. and com.ibm.wps.pmi.cache. are started here. The
            // property value, not the key, gives the table or cache name. Other keys are skipped,
            // and no level is checked at this point.
            for (Iterator aIter = aProperties.names(); aIter.hasNext(); ) {
                // start some cache and Db table
                key = (String)aIter.next();
                if (key.startsWith("com.ibm.wps.pmi.db.")) {
                    pmiModule.startDBTable(aProperties.getString(key));
                } else if (key.startsWith("com.ibm.wps.pmi.cache.")) {
                    pmiModule.startCache(aProperties.getString(key));
                }
            }
        }
    }

    /**
     * Checks if pmi is enabled.
     * 
     * @param aLevel PMI level, see PMI_LEVEL_xxx
     * @return true if pmi is enabled, false otherwise
     */
    public boolean isPmiEnabled(int aLevel)
    {
        // Returns false for every level until init has created the module.
        return (pmiModule != null)?pmiModule.isPmiEnabled(aLevel):false;
    }

    /**
     * Notifies associated cache is started
     * @param aCacheName a cache name
     */
    public void startCache(String aCacheName)
    {
        // This null check is repeated in each method because the module stays null when PMI is
        // disabled or init never ran.
        if (pmiModule != null) pmiModule.startCache(aCacheName);
    }

    /**
     * Notifies associated cache is stopped
     * @param aCacheName a cache name
     */
    public void stopCache(String aCacheName)
    {
        if (pmiModule != null) pmiModule.stopCache(aCacheName);
    }

    /**
     *  Notifies cache hit on read operation
     * @param aCacheName a cache name     
     */
    public void cacheHit(String aCacheName)
    {
        if (pmiModule != null) pmiModule.cacheHit(aCacheName);
    }


    /**
     *  Notifies cache miss on read operation
     * @param aCacheName a cache name     
     */
    public void cacheMiss(String aCacheName)
    {
        if (pmiModule != null) pmiModule.cacheMiss(aCacheName);
    }

    /**
     * Notifies cache size
     * @param aCacheName a cache name
     * @param aSize a number of cached objects
     */
    public void cacheSize(String aCacheName, int aSize)
    {
        if (pmiModule != null) pmiModule.cacheSize(aCacheName, aSize);
    }

    /**
     * Notifies cache reload
     * @param aCacheName a cache name
     */
    public void cacheReload(String aCacheName)
    {
        if (pmiModule != null) pmiModule.cacheReload(aCacheName);
    }

    /**
     * Notifies DB read operation
     * @param aName a database table name
     */
    public void readDBTable(String aName)
    {
        if (pmiModule != null) pmiModule.readDBTable(aName);
    }

    /**
     * Notifies DB insert operation
     * @param aName a database table name
     */
    public void insertDBTable(String aName)
    {
        if (pmiModule != null) pmiModule.insertDBTable(aName);
    }

    /**
     * Notifies DB update operation
     * @param aName a database table name
     */
    public void updateDBTable(String aName)
    {
        if (pmiModule != null) pmiModule.updateDBTable(aName);
    }

    /**
     * Notifies DB delete operation
     * @param aName a database table name
     */
    public void deleteDBTable(String aName)
    {
        if (pmiModule != null) pmiModule.deleteDBTable(aName);
    }

    /**
     * Notifies login operation 
     * @param aDuration login duration in milliseconds
     */
    public void calledLogin(long aDuration)
    {
        if (pmiModule != null) pmiModule.calledLogin(aDuration);
    }

    /**
     * Notifies request is finished 
     * @param aRequest an associated request
     */
    public  void endRequest(com.ibm.websphere.pmi.RequestTracker aRequest)
    {
        if (pmiModule != null) pmiModule.endRequest(aRequest);
    }


    /**
     * Notifies page render operation
     * @param aDuration render duration in milliseconds
     */
    public  void calledPageRenderd(long aDuration)
    {
        if (pmiModule != null) pmiModule.calledPageRenderd(aDuration);
    }

    /**
     * Notifies generated markup 
     * @param aSize a markup size
     */
    public void generatedMarkup(long aSize)
    {
        if (pmiModule != null) pmiModule.generatedMarkup(aSize);
    }
}
