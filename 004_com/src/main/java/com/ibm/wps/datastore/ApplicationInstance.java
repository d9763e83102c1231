/*
 * Wraps application-instance data objects and keeps the wrappers in one static cache keyed by
 * ObjectID. Every find looks in the cache first, falls back to the ApplicationInstancePersister
 * singleton, and caches any non-null result. store and delete write through the persister and then
 * invalidate the cache entry, so the next find reloads from the database. Setters change only the
 * wrapped data object until store is called.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class ApplicationInstance extends BackendObject {

    /**
     * Shared by all static finds; entries are added only by the find methods and removed by store
     * and delete.
     */
    private static final Cache cache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.ApplicationInstance.cache");

    /**
     * Maps a missing row to null so find can skip caching it.
     */
    private static ApplicationInstance convertFind(ApplicationInstanceDO aDO) {
        if (aDO == null) {
            return null;
        }
        else {
            return new ApplicationInstance(aDO);
        }
    }

    /**
     * Returns an empty array, never null, for a null or empty list; the wrappers built here are
     * not put into the cache.
     */
    private static ApplicationInstance[] convertFindAll(List aList) {
        if ((aList == null) || (aList.size() == 0)) {
            return new ApplicationInstance[0];
        }
        else {
            ApplicationInstance[] result = new ApplicationInstance[aList.size()];
            int i = 0;
            Iterator iter = aList.iterator();
            while (iter.hasNext()) {
                result[i++] = new ApplicationInstance((ApplicationInstanceDO) iter.next());
            }
            return result;
        }
    }

    /**
     * Finds the ApplicationInstance with the given ObjectID, looking in the cache first
     */
    public static ApplicationInstance find(ObjectID aObjectID) throws DataBackendException {
        // Checks the ID against the application-entity resource type before the cache or database
        // is touched.
        checkResourceType(aObjectID, ResourceType.PORTLET_APPLICATION_ENTITY);
        ApplicationInstance result = null;
        //first look in cache
        result = (ApplicationInstance) cache.get(aObjectID);
        if (result == null) {
            // The cast is needed because the persister takes the util ObjectID type; a null result
            // is not cached, so an unknown ID hits the database on every call.
            ApplicationInstanceDO aDO = ApplicationInstancePersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aObjectID);
            result = convertFind(aDO);
            if (result != null) {
                cache.put(aObjectID, result);
            }
        }
        return result;
    }

    /**
     * Finds the ApplicationInstance of a given PortletInstance
     */
    public static ApplicationInstance find(PortletInstance aPortletInstance) throws DataBackendException {
        // The portlet instance is checked as stored before its application instance ID is read.
        checkIsStored(aPortletInstance);
        return find(aPortletInstance.getApplicationInstanceObjectID());
    }

    /**
     * Finds the ApplicationInstances of a given array of PortletInstances
     * note: every given PortletInstance must be stored
     */
    public static ApplicationInstance[] find(PortletInstance[] portletInstances) throws DataBackendException {
        if (portletInstances == null)
            throw new IllegalArgumentException("ComponentInstances must not be null!");
        if (portletInstances.length == 0)
            return new ApplicationInstance[0];
        ApplicationInstance[] result = new ApplicationInstance[portletInstances.length];
        // Counts the misses so the ID array below can be sized exactly, for example 5 portlet
        // instances with 2 cached give an array of 3.
        int cacheMisses = 0;
        // check if cached
        for (int i = 0; i < portletInstances.length; i++) {
            checkIsStored(portletInstances[i]);
            result[i] = (ApplicationInstance) cache.get(portletInstances[i].getApplicationInstanceObjectID());
            if (result[i] == null) {
                ++cacheMisses;
            }
        }
        // query DB if cache not filled
        if (cacheMisses > 0) {
            List lookupResult;
            com.ibm.wps.util.ObjectID[] oIDs = new com.ibm.wps.util.ObjectID[cacheMisses];
            int missCounter = 0;
            // Fills the array in portlet-instance order; if two uncached portlet instances share
            // an application instance ID, that ID is listed twice.
            for (int i = 0; i < portletInstances.length; i++) {
                if (result[i] == null) {
                    oIDs[missCounter++] = (com.ibm.wps.util.ObjectID) portletInstances[i].getApplicationInstanceObjectID();
                }
            }
            // One database query covers all cache misses instead of one query per miss.
            lookupResult = ApplicationInstancePersister.INSTANCE.find(oIDs);
            for (int i = 0; i < portletInstances.length; i++) {
                if (result[i] == null) {
                    ObjectID key = portletInstances[i].getApplicationInstanceObjectID();
                    // Matches by ObjectID because the order of the persister's list is not relied
                    // on; an ID with no row leaves null in that slot of the result.
                    result[i] = convertFind(locateByObjectID(key, lookupResult));
                    if (result[i] != null) {
                        cache.put(key, result[i]); //cache all result for later use
                    }
                }
            }

        }
        return result;
    }

    public static ApplicationInstance[] findProducerOffered(ApplicationDescriptor aApplicationDescriptor) throws DataBackendException {
        checkIsStored(aApplicationDescriptor);
        return convertFindAll(ApplicationInstancePersister.INSTANCE.findProducerOffered((com.ibm.wps.util.ObjectID) aApplicationDescriptor.getObjectID()));
    }

    public static ApplicationInstance[] findProvided() throws DataBackendException {
        return convertFindAll(ApplicationInstancePersister.INSTANCE.findProvided());
    }

    /**
     * Performs a associative lookup within the DOList using the given ObjectID
     * @param objectID The key ObjectID
     * @param DOList As list of application instances
     * @return The ApplicationInstanceDO which has an oid equals to the given value if one exists. Null otherwise.
     */
    private static ApplicationInstanceDO locateByObjectID(ObjectID objectID, List DOList) {
        // Linear scan that returns the first DO whose objectID equals the key, or null; each miss
        // rescans the whole list.
        ApplicationInstanceDO result = null;
        int max = DOList.size();
        for (int i = 0; i < max; i++) {
            ApplicationInstanceDO value = (ApplicationInstanceDO) DOList.get(i);
            if (objectID.equals(value.objectID)) {
                result = value;
                break;
            }
        }
        return result;
    }

    public boolean isWspProvided() {
        return iApplicationInstanceDO.wspIsProvided;
    }

    public void setWspProvided(boolean aFlag) {
        iApplicationInstanceDO.wspIsProvided = aFlag;
    }

    public boolean isWspProducerOffered() {
        return iApplicationInstanceDO.wspIsProducerOffered;
    }

    public void setWspProducerOffered(boolean aFlag) {
        iApplicationInstanceDO.wspIsProducerOffered = aFlag;
    }

    public void delete() throws DataBackendException, ConcurrentModificationException {
        ApplicationInstancePersister.INSTANCE.delete(iApplicationInstanceDO);
        // Invalidation runs only after the delete succeeds; if the persister throws, the cache
        // entry stays.
        cache.invalidate(iApplicationInstanceDO.objectID);
    }

    public void store() throws DataBackendException, ConcurrentModificationException {
        ApplicationInstancePersister.INSTANCE.store(iApplicationInstanceDO);
        // Invalidating after the write stops the cache from serving the old copy; the next find
        // rebuilds the entry from the database.
        cache.invalidate(iApplicationInstanceDO.objectID);
    }

    /**
     * Builds a new, unsaved instance whose foreign key is the descriptor's ObjectID, which is why
     * the descriptor must already be stored.
     */
    public ApplicationInstance(ApplicationDescriptor aApplicationDescriptor) {
        this(new ApplicationInstanceDO());
        checkIsStored(aApplicationDescriptor);
        iApplicationInstanceDO.applicationDescriptorObjectID = (com.ibm.wps.util.ObjectID) aApplicationDescriptor.getObjectID();
    }

    private ApplicationInstance(ApplicationInstanceDO aApplicationInstanceDO) {
        setDO(aApplicationInstanceDO);
    }

    /**
     * Keeps a typed reference next to the base class's copy so the accessors need no cast; both
     * must be set together, which is why this override calls super first.
     */
    protected void setDO(ApplicationInstanceDO aApplicationInstanceDO) {
        super.setDO(aApplicationInstanceDO);
        iApplicationInstanceDO = aApplicationInstanceDO;
    }

    public ObjectID getApplicationDescriptorObjectID() {
        return iApplicationInstanceDO.applicationDescriptorObjectID;
    }

    /**
     * The same object passed to the base class's setDO, held with its concrete type.
     */
    private ApplicationInstanceDO iApplicationInstanceDO;

}
