package com.ibm.wps.model.impl;

/**
 * A Reloadable acts as a proxy for resource objects
 * so they can be replaced in the cache.  
 * 
 */
interface Reloadable {

   
    /**
     * Unsets the underlying resource object.
     */
    void removeObject();

    /**
     * Returns true if the resource object was removed.
     * 
     * @return true if removed.
     */
    boolean hasRemoved();

    /**
     * Sets the resource object. This is used when
     * reloading resources.
     * 
     * @param aInstance the resource object
     */
    void setObject(Object aInstance);

    /**
     * Compare old and new object 
     * 
     * @param aInstance object to compare with
     * @return boolean comparison result
     */
    boolean compare(Object aInstance);

}
