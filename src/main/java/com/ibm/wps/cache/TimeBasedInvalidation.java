package com.ibm.wps.cache;

import com.ibm.websphere.cache.DistributedMap;

import java.util.Properties;

/**
 * Internal interface for time based invalidation of dynacache instances.
 *
 */
public interface TimeBasedInvalidation
{
    /**
     * This method adds an dynacache instance to a list of caches to check for time based invalidation.
     * @param name name of dynacache instance.
     * @param ddm dynacache instance.
     * @param props properties defining TimeBased Invalidation settings.
     */
    public void addDynacacheToList(String name, DistributedMap ddm, Properties props);

    /**
     * This method includes an id to be invalidated in the data store.  This method should be called after a cache id
     * has been invalidated in the local dynacache instance.
     * @param ddm Dynacache instance where id has been invalidated.
     * @param id id to be removed from the cache.
     * @return true if this succeeds.
     */
    public boolean addInvalidationMessage(DistributedMap ddm, Object id);

    /**
     * This method includes an invalidateAll messge in the data store.This method should be called after invalidateAll
     * method has been called on a cache.
     * @param ddm Dynacache instance where the cache has been cleared.
     * @return true if this succeeds.
     */
    public boolean addClearMessage(DistributedMap ddm);
    
    /**
     * For performing custom initialization.
     */
    public void init();
}
