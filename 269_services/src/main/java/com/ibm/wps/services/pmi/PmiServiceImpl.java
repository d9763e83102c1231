package com.ibm.wps.services.pmi;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.pmi.RequestTracker;
import com.ibm.websphere.pmi.WpsModule;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;
import com.ibm.ws.management.collaborator.DefaultRuntimeCollaborator;
import com.ibm.ws.pmi.server.PmiRegistry;

import java.util.Iterator;

/**
 * All tracking calls forward to the WpsModule. When PMI is disabled at init, the module stays null
 * and every call does nothing.
 */
public class PmiServiceImpl extends PmiService {

    /**
     * <p>
     * Constant for specifying the copyright.
     * </p>
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
        + "Schedule Contract with IBM Corp.";

    private WpsModule pmiModule = null;
    
    protected Logger logger = null;

    /**
     * Initializes pmi
     * 
     * @param props
         *            the properties to use for initialization
     */
    protected void init(Properties props) {
        // The logger is created here, so it is null until init runs.
        this.logger = LogManager.getLogManager().getLogger(PmiServiceImpl.class);
        
        if ( !PmiRegistry.isDisabled() ) {
            
            if (logger.isLogging(110)) {
                logger.text(110, "init()", "PMI is enabled.");
            }
            
            // register the WpsModule so that it can expose mbean methods
            try {
                // Registration failures are ignored so that the WpsModule below is still created.
                AdminServiceFactory.getMBeanFactory().activateMBean("WpsModule", 
                                      new DefaultRuntimeCollaborator(this, "WpsModule"), "WpsModule", null);
                
            } catch (Exception e) {
                // just swallow
            }
            
            // create a PMIModule for PortalServer Server to track server instrumentation data
            pmiModule = new WpsModule("PortalServer");
            if (logger.isLogging(110)) {
                logger.text(110, "init()", "PMIModule = " + pmiModule);
            }

            String key;
            // A property whose name starts with com.ibm.wps.pmi.db. names a table to monitor, and
            // one starting with com.ibm.wps.pmi.cache. names a cache. The value, not the key, is
            // passed on, and all other keys are skipped.
            for ( Iterator keys = props.names(); keys.hasNext(); ) {
                key = (String) keys.next();
                if ( key.startsWith("com.ibm.wps.pmi.db.") ) {
                    pmiModule.startDBTable(props.getString(key));

                } else if ( key.startsWith("com.ibm.wps.pmi.cache.") ) {
                    pmiModule.startCache(props.getString(key));
                }
            }
            
        } else {
            if (logger.isLogging(110)) {
                logger.text(110, "init()", "PMI is disabled.");
            }
        }
    }

    /**
     * @see com.ibm.wps.services.pmi.PmiService#isPmiEnabled(int)
     */
    public boolean isPmiEnabled(int dataId) {
       
        // Returns false before init has run or when PMI is disabled.
        if ( pmiModule != null ) {
            return pmiModule.isPmiEnabled(dataId);
        }
        
        return false;
    }
  
    /**
     * Start a Cache monitor for a data source
     * 
     * @param cacheName
     *            the name of the cache
     */
    public void startCache(String cacheName) {
        // This null guard is repeated in every following method, so calls made while PMI is off
        // are silently dropped.
        if ( pmiModule != null ) {
            pmiModule.startCache(cacheName);
        }
    }

    /**
     * Stop the Cache monitor for a data source
     * 
     * @param cacheName
     *            the name of the cache
     */
    public void stopCache(String cacheName) {
        if ( pmiModule != null ) {
        pmiModule.stopCache(cacheName);
        }
    }
    
    /**
     * Increment the cache hits counter.
     * 
     * @param cacheName
     *            the name of the cache
     */
    public void cacheHit(String cacheName) {
        if ( pmiModule != null ) {
            pmiModule.cacheHit(cacheName);
        }
    }

    /**
     * Increment the cache misses counter.
     * 
     * @param cacheName
     *            the name of the cache
     */
    public void cacheMiss(String cacheName) {
        if ( pmiModule != null ) {
            pmiModule.cacheMiss(cacheName);
        }
    }

    /**
     * Set the current size of the cache.
     * 
     * @param cacheName
     *            the name of the cache
     * @param size
     *            the size of the cache
     */
    public void cacheSize(String cacheName, int size) {
        if ( pmiModule != null ) {
        pmiModule.cacheSize(cacheName, size);
    }
    }

    /**
     * Reload all entry data from cache.
     * 
     * @param cacheName
     *            the name of the entry
     */
    public void cacheReload(String cacheName) {
        if ( pmiModule != null ) {
            pmiModule.cacheReload(cacheName);
        }
    }

    /**
     * Increment the DB Search counter and start execution timer.
     * 
     * @param dbTableName
     *            the name of the table
     */
    public void readDBTable(String dbTableName) {
        if ( pmiModule != null ) {
            pmiModule.readDBTable(dbTableName);
        }
    }

    /**
     * Increment the DB Insert counter and start execution timer.
     * 
     * @param dbTableName
     *            the name of the table
     */
    public void insertDBTable(String dbTableName) {
        if ( pmiModule != null ) {
            pmiModule.insertDBTable(dbTableName);
        }
    }

    /**
     * Increment the DB Update counter and start execution timer.
     * 
     * @param dbTableName
     *            the name of the table
     */
    public void updateDBTable(String dbTableName) {
        if ( pmiModule != null ) {
            pmiModule.updateDBTable(dbTableName);
        }
    }

    /**
     * Increment the DB Delete counter and start execution timer.
     * 
     * @param dbTableName
     *            the name of the table
     */
    public void deleteDBTable(String dbTableName) {
        if ( pmiModule != null ) {
            pmiModule.deleteDBTable(dbTableName);
        }
    }

    /**
     * Increment the login counter and add up the time elapsed from time to now.
     * 
     * @param time
     *            the time elapsed since start of call
     */
    public void calledLogin(long time) {
        if ( pmiModule != null ) {
            pmiModule.calledLogin(time);
        }
    }

    /**
     * End a request which has been tracked.
     * 
     * @param rt
     *            the request tracker
     */
    public void endRequest(RequestTracker rt) {
        if ( pmiModule != null ) {
            pmiModule.endRequest(rt);
        }
    }

    /**
     * Increment the page created counter and add up the time elapsed from time to now.
     * 
     * @param time
     *            the time elapsed since start of call
     */
    public void calledPageRenderd(long time) {
        if ( pmiModule != null ) {
            pmiModule.calledPageRenderd(time);
        }
    }

    /**
     * Increments the generated markup elements counter and add up the time ave elapsed.
     * 
     * @param time
     *            the time elapsed
     */
    public void generatedMarkup(long time) {
        if ( pmiModule != null ) {
            pmiModule.generatedMarkup(time);
        }
    }
}
