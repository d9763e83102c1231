package com.ibm.wps.services.cache;

import com.ibm.websphere.cache.InvalidationListener;

/**
 * <p>
 * # Class com.ibm.wps.services.cache.InvalidationObservable
 * 
 * A cache to which InvalidationListeners can be added. An InvalidationListener will receive only unique invalidations that have occurred on this
 * cache. Duplicate notifications of invalidations will not be made. For example, if an item in the cache is currently invalid and a new item is
 * inserted into the cache and is immediately invalidated, a call would be made to the InvalidationListener to inform it that the item has been
 * invalidated. If immediately after the insertion and invalidation of the new item, a duplicate invalidation of the new item, another notification
 * would not be delivered to the InvalidationListener.
 * 
 *****************************************************************************/
public interface InvalidationObservable {

    /*************************************************************************
     * Adds an InvalidationListener to the cache. The InvalidationListener will received notifications as items are invalidated in this cache.
     * 
     * @param listener
     *            the listener to be notified by this cache
     * @return true if the listener was registered
     *************************************************************************/
    boolean addInvalidationListener(InvalidationListener listener);
}
