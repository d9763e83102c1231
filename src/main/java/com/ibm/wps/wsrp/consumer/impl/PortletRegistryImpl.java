/*
 * Looks up, changes and deletes the datastore portlet instances behind WSRP consumer portlets,
 * with a shared cache in front of the datastore. Every lookup goes through the static
 * getPortletInstance, which tries the cache first and on a miss loads the instance from the
 * PortletInstanceHome and caches it. modify writes the producer handle, offered flag and
 * Base64-encoded portlet state, stores the instance and refreshes its cache entry; remove deletes
 * it, fires a portlet-deleted event and drops the cache entry. Datastore failures surface as
 * WSRPException with DATA_BACKEND_ERROR, and the registry is reached through getInstance.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.Base64;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.consumer.PortletRegistry;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;
import com.ibm.wps.wsrp.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.PortletContext;

/**
 * Implementation of a consumer wrt the consumer portlet registry.
 * 
 */
public class PortletRegistryImpl implements PortletRegistry {

    public static final String COPYRIGHT = "Licensed "
        + "Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Static, so every registry object and the static getPortletInstance share one cache keyed by
     * ObjectID.
     */
    private final static Cache portletInstanceCache =
        CacheManager.getCacheFactory().
        getCache("wsrp.cache.portlet.instance");
    
    private static PortletRegistry instance = null;

    /**
     * Event trigger from the EventBroker; remove calls deleted on it so listeners learn of a
     * removed portlet.
     */
    private PortletAdministrationEventListener portletAdminEvent = (PortletAdministrationEventListener) EventBroker
        .getTrigger(PortletAdministrationEventListener.class);

    private final static Logger logger = LogManager.getLogManager().getLogger(PortletRegistryImpl.class);
    
    /**
     * Evaluated once at class load, so entry and exit tracing follows the logging level in force
     * at that moment.
     */
    private final static boolean isLoggingHigh = logger.isLogging(112);

    /**
     * Creates the registry on the first call and returns that same object on later calls.
     */
    public static PortletRegistry getInstance() {
        if (instance == null) {
            instance = new PortletRegistryImpl();
        }
        return instance;
    }

    private PortletRegistryImpl() {
    }

    /**
     * Updates the stored application instance and portlet instance of the given portlet from the given
     * portletContext and refreshes the caches.
     */
    public  void modify(ObjectID oid, PortletContext portletContext, boolean isOffered) throws WSRPException {
        final String mn = "modify(ObjectID, PortletContext, boolean)";
        if (isLoggingHigh) {
            logger.entry(112, mn);
        }
        
        // Argument checks run before any lookup; they throw after the entry trace, so no exit
        // trace is written on this path.
        if (portletContext == null) {
            throw new IllegalArgumentException("PortletContext must be provided.");
        }
        if (oid == null) {
            throw new IllegalArgumentException("A ObjectID must be provided.");
        }

        try {
            // A null result means neither the cache nor the datastore knows this oid.
            PortletInstance portletInstance = getPortletInstance(oid);
            if (portletInstance == null) {
                throw new WSRPException(WSRPMessages.PORTLET_NOT_AVAILABLE);
            }

            // update portlet instance
            portletInstance.setWspProducerOffered(isOffered);
            // The handle from the context replaces whatever handle was stored before.
            portletInstance.setWscInstanceHandle(portletContext.getPortletHandle());

            byte[] state = null;
            // State is written only when the context carries some, so a null state leaves any
            // earlier state preference unchanged.
            if ((state = portletContext.getPortletState()) != null) {
                portletInstance.setPreference("wsrp.portletcontext.state", Base64.encode(state));
            }

            // The instance is stored first and only then refreshed in the cache; if store throws,
            // the cache entry is left as it was.
            portletInstance.store();
            portletInstanceCache.invalidate(oid);
            portletInstanceCache.put(oid, portletInstance);
        } catch (DataBackendException e) {
            // Both datastore exception types become the same DATA_BACKEND_ERROR, and the exit
            // trace is skipped on these paths.
            throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
        } catch (ConcurrentModificationException e) {
            throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR); 
        }
        
        if (isLoggingHigh) {
            logger.exit(112, mn);
        }

    }

    /*
     * @see com.ibm.wps.wsrp.consumer.PortletRegistry#getPortlet(com.ibm.portal.ObjectID)
     */
    public  WSRPPortlet getPortlet(ObjectID oid) throws WSRPException {

        final String mn = "getPortlet(ObjectID)";
        if (isLoggingHigh) {
            logger.entry(112, mn);
        }
        
        try {
            // The check sits inside the try so the finally block still writes the exit trace when
            // it throws.
            if (oid == null) {
                throw new IllegalArgumentException("A ObjectID must be provided.");
            }
            if (!exists(oid)) {
                throw new WSRPException(WSRPMessages.PORTLET_NOT_AVAILABLE);
            }
            
            // The portlet object is built from the oid alone, after exists has confirmed an
            // instance.
            return new WSRPPortletImpl(oid);
            
        } finally {
            if (isLoggingHigh) {
                logger.exit(112, mn);
            }
        }

    }

    public  void remove(ObjectID oid) throws WSRPException {

        final String mn = "remove(ObjectID)";
        if (isLoggingHigh) {
            logger.entry(112, mn);
        }
        
        if (oid == null) {
            throw new IllegalArgumentException("A ObjectID must be provided.");
        }

        try {
            PortletInstance instance = getPortletInstance(oid);
            // A missing instance is not an error: nothing is deleted and no event fires, but the
            // cache entry is still invalidated.
            if (instance != null) {
                instance.delete();
                // The deleted event fires only after the datastore delete has succeeded.
                portletAdminEvent.deleted(null, oid);
            }
            portletInstanceCache.invalidate(oid);
            
        } catch (DataBackendException e) {
            throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
        } catch (ConcurrentModificationException e) {
            throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
        }
        
        if (isLoggingHigh) {
            logger.exit(112, mn);
        }
    }

    public  boolean exists(ObjectID oid) throws WSRPException {
        
        final String mn = "exists(ObjectID)";
        if (isLoggingHigh) {
            logger.entry(112, mn);
        }
        
        if (oid == null) {
            throw new IllegalArgumentException("A ObjectID must be provided.");
        }
        
        // Goes through the cache, so an oid cached earlier reports true without a datastore call.
        PortletInstance portletInstance = getPortletInstance(oid);
        
        if (isLoggingHigh) {
            logger.exit(112, mn);
        }
        
        if (portletInstance != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Static, so other classes can reach the cached instances without a registry object.
     */
    public static PortletInstance getPortletInstance(ObjectID oid) throws WSRPException {
        final String mn = "getPortletInstance(ObjectID)";
        if (isLoggingHigh) {
            logger.entry(112, mn);
        }
        
        if (oid == null) {
            throw new IllegalArgumentException("A ObjectID must be provided.");
        }
        
        PortletInstance portletInstance = (PortletInstance)
            portletInstanceCache.get(oid);
        // On a cache hit the cached object is returned as is, without reading the datastore.
        if (portletInstance == null) {
            try {
                portletInstance = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class).find(oid);        
        
                // Misses are not cached, so an unknown oid queries the datastore again on every
                // call.
                if (portletInstance != null) {
                    portletInstanceCache.put(oid, portletInstance);    
                }
            } catch (DataBackendException e) {
                throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
            } 
        }
        
        if (isLoggingHigh) {
            logger.exit(112, mn);
        }
        return portletInstance;
    }
    
}
