/*
 * Keeps a two-level cache of menu data. An outer cache keyed by portlet entity ObjectID holds one
 * inner cache per entity, and each inner cache maps string keys to values. Callers store and read
 * through the single shared instance, passing the PortletWindow whose entity ID selects the inner
 * cache. The instance registers itself as a portlet administration listener. Deleting a portlet
 * entity drops its inner cache, and deleting a portlet definition drops the inner caches of every
 * instance found for that definition.
 */
package com.ibm.wps.composition.model.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.WpsException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Cache class implemented as a singleton for the shared cache among all portlet instances
 */
public class CacheAccessor implements PortletAdministrationEventListener {
	
	private static final Logger cLogger = LogManager.getLogManager().getLogger(CacheAccessor.class);

	// cache stores <PortletID, Cache> pairs
	private static Cache<ObjectID, Cache> iCacheStore = CacheManager.getCacheFactory().getCache("PortletMenuCache");	
	
	/**
	 * Resource homes are looked up the first time deleted needs them and are then kept for the
	 * life of the class.
	 */
	private static PortletDescriptorHome iPortletDescriptorHome = null;
	private static PortletInstanceHome iPortletInstanceHome = null;

	/**
	 * Guards the creation of inner caches, so that two threads adding the first entry for the same
	 * entity do not each put a new inner cache.
	 */
	private static final Object LOCK = new Object();

	// Singleton instance accessor
	public final static CacheAccessor instance = new CacheAccessor();

 
    /**
     * Registering with the EventBroker here is what makes deleted run. The instance field is
     * declared after the other statics, so they are already set when this constructor runs.
     */
    private CacheAccessor() {
            EventBroker.addListener(this);        
    }
        
    private PortletDescriptorHome getPortletDescriptorHome() {
        if (iPortletDescriptorHome == null) {
            iPortletDescriptorHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome(
                    PortletDescriptorHome.class, null);
        }
        return iPortletDescriptorHome;
    }
    
    private PortletInstanceHome getPortletInstanceHome() {
        if (iPortletInstanceHome == null) {
            iPortletInstanceHome = (PortletInstanceHome) ResourceHomeFactory.getResourceHome(
                    PortletInstanceHome.class, null);
        }
        return iPortletInstanceHome;
    }

	/**
	 * Finds the inner cache for the window's portlet entity. If it is absent, the method creates
	 * one under LOCK after a second lookup. If the factory returns null, no inner cache is stored
	 * and the value is dropped.
	 */
	public void addCacheEntry(String key, PortletWindow portletWindow, Object value) {
		ObjectID oid = portletWindow.getPortletEntity().getId();
		Cache entry = iCacheStore.get(oid);
		if (entry == null ) {
			synchronized(LOCK) {
				entry = iCacheStore.get(oid);
				if (entry == null ) {
                    if (cLogger.isLogging(111))
                        cLogger.text(111, " addChacheEntry", "CacheAccessor: No Entry found for" + oid + ". Create one for second key" + key);
					entry  = PortletMenuCacheFactory.getCache();
                    if (entry != null && cLogger.isLogging(111))
                        cLogger.text(111, " addChacheEntry", "Cache created: Cache ID :" + entry.getObjectID());
					if (entry != null) {
						iCacheStore.put(oid, entry);
					}
				}
			}
		}
		if (entry != null) {
			entry.put(key, value);
		}
	}
	
	/**
	 * Returns null both when the entity has no inner cache yet and when the inner cache holds
	 * nothing for the key, so callers cannot tell the two cases apart.
	 */
	public Object getCacheEntry(String key, PortletWindow portletWindow){
		ObjectID pid = portletWindow.getPortletEntity().getId();
		Cache cache =iCacheStore.get(pid);
		if (cache != null) {
            if (cLogger.isLogging(111))
                cLogger.text(111, " getCacheEntry", "CacheAccessor: Cache Entry found for" + pid + ". Cache has ID is: " + cache.getObjectID());
            Object value = cache.get(key);
            if (cLogger.isLogging(111)) {
                if (value != null)
                    cLogger.text(111, " getCacheEntry", "CacheAccessor: Cache Entry found for " + key + " for entry " + pid );
                else
                    cLogger.text(111, " getCacheEntry", "CacheAccessor: No Cache Entry found for " + key + " for entry " + pid );
            }
			return value;                  
		}
		return null;
	}
	
    public void created(User user, ObjectID id) {
    }
    /**
     * Only portlet entity IDs and portlet definition IDs are handled. Any other object type only
     * produces the entry and exit trace.
     */
    public void deleted(User user, ObjectID portletinstanceid) {
        boolean isLoggingInfo = cLogger.isLogging(112);
        if (isLoggingInfo)
            cLogger.entry(112,"deleted", new Object[] { user, portletinstanceid });

        if (ObjectTypeConstants.PORTLET_ENTITY.getType().equals(portletinstanceid.getObjectType())){
            iCacheStore.invalidate(portletinstanceid);
            if (isLoggingInfo)
                cLogger.text(112, "deleted", "CacheAccessor: Entry for PIID " + portletinstanceid + " removed from cache");
        } else if (ObjectTypeConstants.PORTLET_DEFINITION.getType().equals(portletinstanceid.getObjectType())){
            // A definition ID is mapped to its portlet instances through the datastore, and each
            // instance's ObjectID is invalidated as an outer key. A null descriptor means nothing
            // is removed.
            try {
                PortletDescriptorHome portletDescriptorHome =getPortletDescriptorHome();
                // Get the PortletDefinition from the ID
                PortletDescriptor descriptor = (PortletDescriptor) portletDescriptorHome.find(portletinstanceid);

                if (descriptor != null) {
                    // Find the portlet instances
                    PortletInstanceHome instanceHome = getPortletInstanceHome();
                    for (PortletInstance instance : (List<PortletInstance>) instanceHome.findByPortletDescriptor(descriptor)) {

                        // Remove the related menus
                        ObjectID objectID = instance.getObjectID();
                        iCacheStore.invalidate(objectID);
                        if (isLoggingInfo)
                            cLogger.text(112, "deleted", "CacheAccessor: Entry for PIID " + objectID + " for PID"+ portletinstanceid+" removed from cache");
                    }
                }
            } catch (DataBackendException e) {
                // A DataBackendException is swallowed and is logged only when level 112 tracing is
                // on, so it never propagates out of the event callback.
                if (isLoggingInfo)
                    cLogger.text(112, "deleted", "CacheAccessor: DataBase error", e);
            }
            
        }
        if (isLoggingInfo)
            cLogger.exit(112, "deleted");
    }
    public void deleting(User user, ObjectID id) {
    }
    public void modifying(User user, ObjectID id) {
    }
    public void modified(User user, ObjectID id) {
    }
    public void administrationFailed(User user, ObjectID id, WpsException error) {
    }
}
