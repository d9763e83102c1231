/*
 * Keeps a live-mode map from client object IDs to ClientElement adapters built from the client
 * registry, plus a named cache from user-agent strings to client object IDs. Iteration and lookup
 * by ID first check the inherited validity state; when it is invalid they reload the registry,
 * rebuild the map and mark it valid again. Lookup by user agent tries the cache first, then falls
 * back to the registry and caches the object ID it finds. Invalidation callbacks rebuild the map
 * and empty the cache, so no cached ID outlives the map it was resolved against. A nested locator
 * delegates every lookup back to this map.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.admin.runtime.RuntimeClientList;
import com.ibm.portal.admin.runtime.RuntimeClientListLocator;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.ClientLocator;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.registry.ClientRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * This class contains the objectID to client mappings.
 * </p>
 *
 */
public class RuntimeClientMap extends AbstractClientMap implements
    ClientList,
    ClientLocator,
    RuntimeClientList {

    private static final String copyright = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " 
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users " 
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " 
            + "Schedule Contract with IBM Corp.";
    /** standard logger **/
    private static final Logger cLogger = LogManager.getLogManager().getLogger(RuntimeClientMap.class);

    /** nil cache element **/
    private static final Object UNKNOWN_USER_AGENT = new Object();

    /** mapping of client object IDs to client element objects **/
    private final Map clientMap;

    /** cache of user agent strings to client object IDs **/
    private final Cache userAgentCache;

    /**
     * Initialize.
     */
    public RuntimeClientMap(ModelContext modelContext) throws DataException {

        super (IsolationMode.LIVE, modelContext);
        // Hashtable gives per-call synchronisation for the map's get, put and clear.
        this.clientMap = new Hashtable();
        // The cache is looked up by this fixed name from the cache factory, not created privately.
        this.userAgentCache = CacheManager.getCacheFactory().getCache(
            "com.ibm.wps.model.impl.RuntimeClientMap.userAgent2client");
        // The logging check is read once so that entry and exit records stay paired even if the
        // setting changes mid-call.
        boolean traceable = cLogger.isLogging(112);
        if (traceable)        
            cLogger.entry(112,"RuntimeClientMap", modelContext);
        // The map is filled eagerly, so the first lookups need no reload.
        initClientMap();
        if (traceable)
            cLogger.exit(112,"RuntimeClientMap");
    }
    
    /**
     * Reload the client registry and rebuild the client map.
     * @throws DataException
     */
    public void reload() throws DataException {
        boolean traceable = cLogger.isLogging(112);
        if (traceable)
            cLogger.entry(112,"reload");
        // The registry is reloaded first so initClientMap reads fresh entries; the cache is
        // cleared afterwards so IDs resolved against the old map are dropped.
        ClientRegistry.reload();
        initClientMap();
        userAgentCache.clear();
        if (traceable)
            cLogger.exit(112,"reload");
    }
    
    /**
     * @see com.ibm.portal.admin.ClientList#iterator()
     */
    public Iterator iterator() throws DataException {
        boolean traceable = cLogger.isLogging(112);
        if (traceable)    
            cLogger.entry(112,"iterator");
        // Reload runs before validate, so if it throws, the map stays invalid and the next call
        // tries again.
        if (!super.isValid()) {
            this.reload();
            super.validate();
        }
        // The unmodifiable view makes remove through the returned iterator throw
        // UnsupportedOperationException.
        Collection collection = Collections.unmodifiableCollection(clientMap.values());
        if (traceable)
            cLogger.exit(112,"iterator",collection);
        return collection.iterator();                
    }

    /**
     * @see com.ibm.portal.admin.runtime.RuntimeClientList#iterator(com.ibm.portal.runtime.RuntimeContext)
     */
    public Iterator iterator(RuntimeContext context) throws ModelException {
        // The runtime context is ignored; every caller sees the same live map.
        return iterator();
    }
    
    /**
     * @see com.ibm.wps.model.factory.ClientLocator#getClient(com.ibm.portal.ObjectID)
     */
    public Client getClient(ObjectID objectID)
        throws
            ModelException,
            DataException,
            ObjectNotFoundException
    {
        if (!super.isValid()) {
            reload();
            super.validate();
        }
        // An ID with no element raises NlsObjectNotFoundException carrying the ID's text instead
        // of returning null.
        Client client = (Client) clientMap.get(objectID);
        if (client == null)
            throw new NlsObjectNotFoundException(ModelMessages.NOTFOUND_1, objectID.toString());
        return client;
    }
    
    /**
     * See getClient(com.ibm.portal.ObjectID)
     */
    public Client getClient(RuntimeContext context, ObjectID objectID)
        throws
            ModelException,
            DataException,
            ObjectNotFoundException
    {
        // Same as the single-argument lookup; the context is not used.
        return getClient(objectID);
    }

    /**
     * Find client by user agent string.
     * The method may cause side effects by invalidation of the client map or
     * modification of user agent string to object ID cache mapping.
     * @param userAgent the user agent string to lookup.
     * @return the client adapter.
     * @throws DataException if lookup of the client map fails.
     */
    public Client getClient(String userAgent)
        throws
            DataException
    {
        boolean traceable = cLogger.isLogging(112);
        if (traceable)
            cLogger.entry(112,"getClient",userAgent);
        // A null user agent is looked up as the empty string, both in the cache and in the
        // registry.
        String lookupString = (userAgent == null ? "" : userAgent);
        Client client = null;
        // The cached value selects one of three paths: the unknown-agent sentinel, a cached object
        // ID, or a miss that goes to the registry.
        Object object = userAgentCache.get(lookupString);
        if (object == UNKNOWN_USER_AGENT)
        {
            if (cLogger.isLogging(110))
                cLogger.text(
                    110, "getClient",
                    "User agen string {0} is unknown", new Object[] { userAgent } );
        } else if (object != null)
        {
            try
            {
                // A cached ID is resolved through getClient(ObjectID), which may reload an invalid
                // map; a ModelException is logged and the method returns null.
                client = getClient((ObjectID)object);
            } catch (ModelException e)
            {
                cLogger.text(
                    100, "getClient",
                    "Caught a ModelException while obtaining the client for user agent {0}",
                    new Object[] { userAgent });
                cLogger.message(100, "getClient", ModelMessages.LOGEXCP_0, e);
            }
        } else
        {
            // On a cache miss with no registry entry, nothing is cached, so the next call for that
            // agent asks the registry again.
            ClientDescriptor desc = ClientRegistry.getEntry(lookupString);
            if (desc != null)
            {
                ObjectID objectID = desc.getObjectID();
                try
                {
                    // If the registry knows the ID but the map has no element for it, the map is
                    // invalidated and the lookup is retried through getClient(ObjectID), which
                    // reloads whenever the validity check fails.
                    client = (Client) findByID(objectID);
                    if (client == null)
                    {
                        invalidate();
                        client = getClient(objectID);
                    }
                    // The ID is cached only when no exception was thrown; if the retry throws, the
                    // cache stays unchanged.
                    userAgentCache.put(lookupString, objectID);
                } catch (ModelException e)
                {
                    cLogger.text(
                        100, "getClient",
                        "Caught a ModelException while obtaining the client for user agent {0}",
                        new Object[] { userAgent });
                    cLogger.message(100, "getClient", ModelMessages.LOGEXCP_0, e);
                }
            }
        }
        if (traceable)
            cLogger.exit(112,"getClient",client);
        return client;
   }

    /**
     * Rebuilds the client map and clears the user agent cache on invalidation.
     * @see com.ibm.wps.model.impl.AbstractClientMap#invalidated()
     */
    void invalidated() {
        // A failed rebuild is only logged, and the cache is still cleared so it cannot point into
        // a partly built map.
        try {
            initClientMap();
        } catch (ModelException e) {
            cLogger.message(100, "invalidated()", ModelMessages.LOGEXCP_0, e);
        }
        userAgentCache.clear();
    }

    /**
     * @see com.ibm.wps.model.impl.AbstractClientMap#invalidated(ObjectID)
     */
    void invalidated(ObjectID objectID) {
        // Any single-object invalidation rebuilds the whole map and clears the whole cache.
        invalidated();
    }
    
    /**
     * Fill the client map from the client registry entries.
     * @throws DataException
     */
    private void initClientMap() throws DataException {
        // Clearing first drops clients that left the registry; if two descriptors share an object
        // ID, the later one wins.
        clientMap.clear();
        for (Iterator iter = ClientRegistry.getEntries(); iter.hasNext();) {
            ClientDescriptor desc = (ClientDescriptor) iter.next();
            clientMap.put(desc.getObjectID(), new ClientElement(this, desc));
        }
    }

    /**
     * The runtime locator also finds a client by user agent, as this map does.
     */
    public RuntimeClientListLocator getRuntimeLocator() {
        // Each call returns a new locator, but every locator reads this same map and cache.
        return new UserAgentLocator();
    }

    /**
     * Each method forwards to the enclosing map, so user-agent lookups through the locator use the
     * same cache and invalidation behaviour.
     */
    private class UserAgentLocator extends ClientMapLocator implements ClientLocator {
        public Client getClient(String userAgent) throws DataException {
            return RuntimeClientMap.this.getClient(userAgent);
        }

        public Object findByID(ObjectID id) {
            return RuntimeClientMap.this.findByID(id);
        }

        public Object findByUniqueName(String uniqueName) {
            return RuntimeClientMap.this.findByUniqueName(uniqueName);
        }
    }
}
