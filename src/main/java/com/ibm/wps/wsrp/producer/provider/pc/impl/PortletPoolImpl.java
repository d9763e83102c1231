/*
 * Keeps the WSRP producer's portlets in three cache-backed maps: the portlets the producer offers,
 * the portlets consumers have cloned, and the portlet applications. The constructor hands the maps
 * to a PortletPoolLoader to fill them. Lookups search the offered portlets first and then the
 * cloned ones. clone copies a portlet into the cloned map. destroy works only on cloned portlets:
 * it needs setProvider to have been called, wipes the portlet's states and then the portlet, and
 * removes the map entry only if that succeeds; destroySeveral runs destroy per handle and reports
 * failures in a map.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.CacheWrapper;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.exception.PortletNotExistsException;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.PortletPool;
import com.ibm.wps.wsrp.producer.provider.PortletStateManager;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.impl.PortletImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;


public class PortletPoolImpl implements PortletPool 
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Corp.";

    /** Provider implementation which offers the portlets managed by this bean */
    private Provider provider = null;

    /** Portlets created by Consumers */
    private Map iConsumerConfiguredPortlets;

    /** Portlets offered by the Producer */
    private Map iProducerOfferedPortlets;

    /** Portlet applications */
    private Map iApplications;

    /** Logging */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletPoolImpl.class);
    
    /**
     * The flags are first read when the instance is built; clone, the getAll methods, get, destroy
     * and destroySeveral re-read them on entry, so a changed log level takes effect on the next
     * call without rebuilding the pool.
     */
    private boolean trace_high = logger.isLogging(112);
    
    private boolean trace_medium = logger.isLogging(111);
    
    private boolean trace_low = logger.isLogging(110);

    /** The PortletPoolLoader is responsible for filling the pool */
    private PortletPoolLoader iLoader;

    private static boolean REGISTRATION_REQUIRED = false;
    
    /** Method names used for logging */
    private static final String CONSTRUCTOR = "Constructor";
    /**
     * Method names used as the method argument of the logger's entry, exit, text and message
     * calls.
     */
    private static final String CLONE = "clone";
    private static final String GET_ALL_PRODUCEROFFERED_PORTLETS = "getAllProducerOfferedPortlets";
    private static final String GET_ALL_CONSUMERCONFIGURED_PORTLETS = "getAllConsumerConfiguredPortlets";
    private static final String GET_ALL_APPLICATIONS = "getAllApplications";
    private static final String GET_APPLICATION = "getApplication";
    private static final String GET = "get";
    private static final String DESTROY = "destroy";
    private static final String DESTROY_SEVERAL = "destroySeveral";

    /**
     * Bean default constructor.
     */
    public PortletPoolImpl() 
    {
        this.trace_high = logger.isLogging(112);

        if (trace_high) {
            logger.entry(112, CONSTRUCTOR);
        }

        // Each map is a CacheWrapper around a cache fetched from the CacheManager's factory by a
        // fixed name, so entries are kept in that cache rather than in a plain HashMap.
        this.iProducerOfferedPortlets = new CacheWrapper(CacheManager.getCacheFactory().getCache("com.ibm.wps.wsrp.producer.provider.pc.impl.PortletPool.iProducerOfferedPortlets"));
        this.iConsumerConfiguredPortlets = new CacheWrapper(CacheManager.getCacheFactory().getCache("com.ibm.wps.wsrp.producer.provider.pc.impl.PortletPool.iConsumerConfiguredPortlets"));
        this.iApplications = new CacheWrapper(CacheManager.getCacheFactory().getCache("com.ibm.wps.wsrp.producer.provider.pc.impl.PortletPool.iApplications"));

        try {
            // The loader must receive all three maps before init() so that init can fill them in
            // place. If init throws a WSRPException, it is logged and the constructor still
            // completes, and the maps may be left unfilled.
            this.iLoader = new PortletPoolLoader();
            this.iLoader.setApplications
            (this.iApplications);
            this.iLoader.setProducerOfferedPortlets (this.iProducerOfferedPortlets);
            this.iLoader.setConsumerConfiguredPortlets (this.iConsumerConfiguredPortlets);
            this.iLoader.init();
        }
        catch (WSRPException ex1) {
            logger.message(100, CONSTRUCTOR, ProviderMessages.EXCEPTION_NOT_INITIALIZED_0, null, ex1);
        }

        if (trace_high) {
            logger.exit(112, CONSTRUCTOR);
        }
    }



    /**
     * The provider stays null until setProvider is called; destroy throws IllegalStateException
     * while it is null.
     */
    public Provider getProvider() 
    {
        return this.provider;
    }

    public void setProvider(Provider provider) 
    {
        this.provider = provider;
    }

    
    /**
     * Clones an existing Portlet. The clone will be a WSRP 
     * "ConsumerConfiguredPortlet".
     * @throws PortletNotExistsException Portlet does not exist 
     * in the pool
     * @throws WSRPException Unable to clone
     */
    public synchronized Portlet clone(RegistrationContext regContext, String portletHandle) throws WSRPException, PortletNotExistsException 
    {
        // Synchronized on the pool, so a clone cannot interleave with destroy or another clone.
        this.trace_high = logger.isLogging(112);

        if (trace_high) {
            logger.entry(112, CLONE, portletHandle);
        }

        // get searches both maps, so a consumer-configured portlet can itself be cloned; an
        // unknown handle makes get throw PortletNotExistsException here.
        Portlet originalPortlet = this.get(regContext, portletHandle);

        // make sure that the portlet exists
        if (originalPortlet == null) {
            throw new PortletNotExistsException(ProviderMessages.EXCEPTION_PORTLET_NOT_FOUND_1, new Object[] { portletHandle });
        }

        // The cast assumes every pooled portlet is a PortletImpl; any other Portlet implementation
        // would fail here with a ClassCastException.
        PortletImpl originalPortletImpl = (PortletImpl) originalPortlet;

        Portlet newbie = (Portlet) originalPortletImpl.doClone();

        // The copy is stored under the handle that doClone assigned to it, and only in the
        // consumer-configured map, which is why destroy can later find it.
        iConsumerConfiguredPortlets.put(newbie.getPortletHandle(), newbie);

        if (trace_high) {
            logger.exit(112, CLONE);
        }

        return newbie;
    }


    /**
     * regContext is not consulted; every caller sees the same iterator, taken directly from the
     * map's values().
     */
    public Iterator getAllProducerOfferedPortlets(RegistrationContext regContext) 
    {
        this.trace_high = logger.isLogging(112);

        if (trace_high) {
            logger.entry(112, GET_ALL_PRODUCEROFFERED_PORTLETS);
        }

        Iterator iter = this.iProducerOfferedPortlets.values().iterator();

        if (trace_high) {
            logger.exit(112, GET_ALL_PRODUCEROFFERED_PORTLETS);
        }

        return iter;
    }

    public Iterator getAllConsumerConfiguredPortlets(RegistrationContext regContext) 
    {
        this.trace_high = logger.isLogging(112);

        if (trace_high) {
            logger.entry(112, GET_ALL_CONSUMERCONFIGURED_PORTLETS);
        }

        Iterator iter = this.iConsumerConfiguredPortlets.values().iterator();

        if (trace_high) {
            logger.exit(112, GET_ALL_CONSUMERCONFIGURED_PORTLETS);
        }

        return iter;
    }

    public Iterator getAllApplications(RegistrationContext regContext) 
    {
        this.trace_high = logger.isLogging(112);

        if (trace_high) {
            logger.entry(112, GET_ALL_APPLICATIONS);
        }

        Iterator iter = this.iApplications.values().iterator();

        if (trace_high) {
            logger.exit(112, GET_ALL_APPLICATIONS);
        }

        return iter;
    }
 
    /**
     * Offered portlets are searched first, so a handle present in both maps resolves to the
     * offered one. This method never returns null: a miss logs the handle and throws. When it
     * throws, the exit trace is skipped.
     */
    public Portlet get(RegistrationContext regContext, String portletHandle) throws WSRPException, PortletNotExistsException 
    {
        this.trace_high = logger.isLogging(112);

        if (trace_high) {
            logger.entry(112, GET, portletHandle);
        }

        // look in offered portlets first
        Portlet rc = (Portlet) this.iProducerOfferedPortlets.get(portletHandle);

        // then in consumer configured ones
        if (rc == null) {
            rc = (Portlet) this.iConsumerConfiguredPortlets.get(portletHandle);
        }

        if (rc == null) {
            logger.message(101, GET, ProviderMessages.EXCEPTION_PORTLET_NOT_FOUND_1, new Object[] { portletHandle });
            // The handle is passed to the log message only; the thrown exception carries the
            // generic invalid-handle message.
            throw new PortletNotExistsException(WSRPMessages.INVALID_HANDLE_0);
        }

        if (trace_high) {
            logger.exit(112, GET);
        }

        return rc;
    }
    
    /**
     * Returns false when the portlet's own destroy() reports failure; the portlet then stays in
     * the pool.
     */
    public synchronized boolean destroy (RegistrationContext regContext, 
                                    String portletHandle) throws WSRPException, PortletNotExistsException
    {
        boolean done = false;
        
        this.trace_high = logger.isLogging(112);
        this.trace_medium = logger.isLogging(111);

        if (trace_high) {
            logger.entry(112, DESTROY, portletHandle);
        }
        
        // The provider and its state manager are checked before the handle, so a missing setup
        // surfaces even for unknown handles.
        if (this.provider == null) {
            throw new IllegalStateException ("PortletPool.destroy: Internal error: no Provider has been defined.");
        }
        
        PortletStateManager stateManager = this.provider.getPortletStateManager();
        if (stateManager == null) {
            throw new IllegalStateException ("PortletPool.destroy: Internal error: no PortletStateManager has been defined.");
        }
        
        // Only consumer-configured portlets can be destroyed; a producer-offered handle is not
        // found here and throws PortletNotExistsException.
        Portlet elem = (Portlet)this.iConsumerConfiguredPortlets.get (portletHandle);
        if (elem == null) {
            throw new PortletNotExistsException (ProviderMessages.EXCEPTION_PORTLET_NOT_FOUND_1, new Object[] { portletHandle });
        }
        
        if (this.trace_medium) {
            logger.text (111, DESTROY, "destroy portlet states");
        }
        
        // Persisted states are removed before the portlet itself, so when destroy() below returns
        // false, the states are already gone while the map entry remains.
        stateManager.destroy (elem.getPortletHandle());

        if (this.trace_medium) {
            logger.text (111, DESTROY, "destroy portlet..");
        }

        done = ((PortletImpl)elem).destroy ();
            
        if (done) {
            // Remove portlet only from consumerconfigured portlets, no removal from produceroffered list supported
            this.iConsumerConfiguredPortlets.remove (portletHandle);
        }

        if (trace_high) {
            logger.exit(112, DESTROY);
        }
        
        return done;
    }
    
    
    /**
     * Destroys several portlets at once by calling destroy() for each handle.
     *
     * @param portletHandles An Iterator object over the portlet handles.
     *
     * @return A Map of portlet handles and causes of failure for all handles
     * whose destruction failed. An empty Map means that all portlets were
     * destroyed. The value is "InvalidHandle" if the portlet was not found,
     * otherwise "OperationFailed".
     */
    public Map destroySeveral (RegistrationContext regContext, 
                                    Iterator portletHandles) 
    {
        // Each handle goes through the synchronized destroy separately, so the batch as a whole is
        // not atomic and other calls may run between handles.
        this.trace_high = logger.isLogging(112);
        this.trace_medium = logger.isLogging(111);

        if (trace_high) {
            logger.entry(112, DESTROY_SEVERAL);
        }
        
        String handle;
        StringBuffer failedHandles = null;
        boolean deleted;
        Map result = new HashMap();
        WSRPException e = null;
        
        // destroy each portlet individually
        while (portletHandles.hasNext()) {
            // Elements are turned into handles with toString(), so the iterator may carry any
            // objects whose string form is a handle.
            handle = portletHandles.next().toString();
            try {
                // A false return adds the handle to the result without setting e. Example: handles
                // a, b, c where a is unknown, b is destroyed and c returns false give
                // {a=InvalidHandle, c=OperationFailed}, with failedHandles "a,c".
                deleted = this.destroy (regContext, handle);
                if (! deleted) {
                    failedHandles = this.saveFailedHandle (failedHandles, handle);
                    result.put (handle, "OperationFailed");
                }
            }
            catch (PortletNotExistsException excp) {
                if (trace_high)
                    logger.text(
                        112, 
                        DESTROY_SEVERAL, 
                        "Portlet with handle = " + handle + " was not found.", excp);
                // Only the last exception is kept; it is attached to the single summary message
                // logged after the loop.
                e = excp;
                // Save Portlet handle of failed handle in string buffer
                failedHandles = this.saveFailedHandle (failedHandles, handle);
                // no such portlet
                result.put (handle, "InvalidHandle");
            }
            catch (WSRPException excp) {
                if (trace_high)
                    logger.text(
                        112, 
                        DESTROY_SEVERAL, 
                        "Portlet with handle = " + handle + " was not deleted.", excp);
                e = excp;
                // Save Portlet handle of failed handle in string buffer
                failedHandles = this.saveFailedHandle (failedHandles, handle);
                result.put (handle, "OperationFailed");
            }
        }
        
        // The summary is logged only if at least one exception occurred; in the example above, the
        // exception for a triggers it and the message lists "a,c". If every failure was a false
        // return, nothing is logged, although the result map still lists the handles.
        if (e != null) {
            logger.message(100, DESTROY_SEVERAL, ProviderMessages.EXCEPTION_NOT_DELETED_1, new Object[] { failedHandles }, e);
        }
        
        if (trace_high) {
            logger.exit(112, DESTROY_SEVERAL);
        }
        
        return result;
    }

    
    /** Appends the handle to the comma separated list of failed handles. */
    private StringBuffer saveFailedHandle (StringBuffer failedHandles, String handle) 
    {
        // Builds the list lazily with a comma before every handle after the first. Example: null
        // plus "a" gives "a", then adding "c" gives "a,c". The buffer is returned so the caller
        // can reassign it after the first call creates it.
        if (failedHandles == null) {
            failedHandles = new StringBuffer (200);
        } else {
            failedHandles.append (",");
        }
        return failedHandles.append (handle);
    }
    
}
