/*
 * Keeps per-portlet-instance caches of menu data in two levels. An outer cache named
 * PortletMenuCache maps a portlet entity's object key to an inner Cache, and each inner cache maps
 * a caller's string key to the stored object. addCacheEntry creates the inner cache on first use,
 * while getCacheEntry never creates one. The single instance registers itself with the EventBroker
 * when the class loads, and its deleted callback drops inner caches when a portlet entity or
 * portlet definition is removed.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

public class CacheAccessor implements PortletAdministrationEventListener {

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " +
        "(C) Copyright Northwind Systems 2001, 2003 - " +
        "All Rights reserved. US Government Users Restricted Rights - Use, " + 
        "duplication or disclosure restricted by GSA ADP Schedule " + 
        "Contract with Northwind Systems.";

    private static Logger logger = LogManager
            .getLogManager()
            .getLogger(CacheAccessor.class);

    //This class has to be singleton as CacheAccessor is subscriber of portlet
    //administration Events
    public static CacheAccessor instance = new CacheAccessor();

    /**
     * Outer store shared by all callers; its keys are portlet instance object keys and its values
     * are inner Cache objects.
     */
    private static Cache iCacheStore = CacheManager.getCacheFactory()
            .getCache("PortletMenuCache");

    /**
     * Guards only the creation of inner caches, so two threads adding the first entry for the same
     * instance end up sharing one inner cache.
     */
    private static Integer lock = new Integer(0);

    /**
     * Private so the listener is registered only once, from the static instance; every further
     * instance would become another event subscriber.
     */
    private CacheAccessor() {
        //register as event listener for PortletEntity cache clearance
        EventBroker.addListener(this);
    }
    /**
     * Stores object under key1 in the inner cache for the window's portlet entity. The entity ID
     * is converted to an ObjectKey in the same way as in getCacheEntry, so writes and reads reach
     * the same outer entry.
     */
    public void addCacheEntry(String key1, PortletWindow aPortletWindow,
            Object object) {
        PortletEntity aPortletEntity = (PortletEntity) aPortletWindow
                .getPortletEntity();
        //PID
        ObjectKey.getObjectKey((ObjectID) aPortletEntity.getPortletDefinition().getId());

        //PIID
        com.ibm.portal.ObjectID piid = ObjectKey
                .getObjectKey((ObjectID) aPortletEntity.getId());

        //1st key
        Cache cache = (Cache) iCacheStore.get(piid);
        if (cache == null) {
            synchronized (lock) {
                // Checked again inside the lock because another thread may have created and stored
                // the inner cache between the first lookup and acquiring the lock.
                cache = (Cache) iCacheStore.get(piid);
                if (cache == null) {
                    if (logger.isLogging(111)) {
                        logger
                                .text(
                                        111,
                                        " addChacheEntry",
                                        "CacheAccessor: No Entry found for"
                                                + piid
                                                + ". Create one for second key"
                                                + key1);
                    }
                    // The factory may return null; then nothing is put into the outer store and
                    // the final put is skipped, so the object is simply not cached.
                    cache = PortletMenuCacheFactory.getCache();
                    if (cache != null && logger.isLogging(111)) {
                        logger
                                .text(
                                        111,
                                        " addChacheEntry",
                                        "Cache created: Cache ID :"
                                                + cache.getObjectID());
                    }
                    if (cache != null) {
                        iCacheStore.put(piid, cache);
                    }
                }
            }
        }
        // Runs outside the lock; only the creation of the inner cache is serialized, not the put.
        if (cache != null) {
            cache.put(key1, object);
        }
    }

    /**
     * Returns the object stored under key1 for the window's portlet entity, or null when no inner
     * cache exists for that instance or the inner cache holds nothing for key1; callers cannot
     * tell these two cases apart.
     */
    public Object getCacheEntry(String key1, PortletWindow aPortletWindow) {

        PortletEntity aPortletEntity = (PortletEntity) aPortletWindow
                .getPortletEntity();

        //PIID
        com.ibm.portal.ObjectID piid = ObjectKey
                .getObjectKey((ObjectID) aPortletEntity.getId());

        Cache cache = (Cache) iCacheStore.get(piid);

        if (cache != null) {
            if (logger.isLogging(111)) {
                logger.text(111, " getCacheEntry",
                        "CacheAccessor: Cache Entry found for" + piid
                                + ". Cache has ID is: " + cache.getObjectID());
            }
            Object object = cache.get(key1);
            if (logger.isLogging(111)) {
                if (object != null) {
                    logger.text(111, " getCacheEntry",
                            "CacheAccessor: Cache Entry found for " + key1
                                    + " for entry " + piid);
                } else {
                    logger.text(111, " getCacheEntry",
                            "CacheAccessor: No Cache Entry found for " + key1
                                    + " for entry " + piid);
                }
            }
            return object;
        } else {
            return null;
        }
    }

    /**
     * Nothing to do on creation, because inner caches are made lazily on the first add.
     */
    public void created(User iUser, com.ibm.portal.ObjectID oid) {
    }
    /**
     * A deleted portlet entity invalidates its own outer entry, a deleted portlet definition
     * invalidates the entry of every portlet instance found for it, and any other resource type
     * leaves the cache untouched.
     */
    public void deleted(User iUser, com.ibm.portal.ObjectID oid) {
        if (logger.isLogging(111)) {
            logger.text(111, " deleted",
                    "CacheAccessor: Received Event: deleted(" + iUser + ","
                            + oid + ")");
        }
        if (oid.getResourceType().equals(ResourceType.PORTLET_ENTITY)) {
            iCacheStore.invalidate(oid);
            if (logger.isLogging(111)) {
                logger.text(111, " deleted",
                        "CacheAccessor: Entry for PIID " + oid
                                + " removed from cache");
            }
        } else if (oid.getResourceType().equals(
                ResourceType.PORTLET_DEFINITION)) {
            try {
                PortletDescriptor portletDescriptor = PortletDescriptor
                        .find(oid);
                if (portletDescriptor != null) {
                    PortletInstance[] portletInstances = PortletInstance
                            .findAll(portletDescriptor);
                    if (portletInstances != null) {
                        for (int i = 0; i < portletInstances.length; i++) {
                            com.ibm.portal.ObjectID piid = portletInstances[i]
                                    .getObjectID();
                            iCacheStore.invalidate(piid);
                            if (logger.isLogging(111)) {
                                logger.text(111, " deleted",
                                        "CacheAccessor: Entry for PIID " + piid
                                                + " for PID" + oid
                                                + " removed from cache");
                            }
                        }
                    }
                }
            } catch (DataBackendException e) {
                if (logger.isLogging(111)) {
                    logger.text(111, " deleted",
                            "CacheAccessor: DataBase error " + e);
                }
                // When the definition's instances cannot be read, the whole outer store is
                // cleared, because the entries belonging to that definition cannot be singled out.
                iCacheStore.clear();
            }
        }

    }
    /**
     * Failed and modified administration events leave the cache as it is.
     */
    public void administrationFailed(User iUser, com.ibm.portal.ObjectID oid,
            WpsException ex) {
    }
    public void modified(User iUser, com.ibm.portal.ObjectID oid) {
    }
}
