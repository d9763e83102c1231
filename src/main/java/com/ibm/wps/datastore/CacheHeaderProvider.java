package com.ibm.wps.datastore;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This interface can be implemented by any persistent java objects in order to
 * facilitate default cache header processing.
 */
public interface CacheHeaderProvider {

    /**
     * Updates the last modified date of this object to the current date and time.
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void touch() throws DataBackendException, ConcurrentModificationException;

    /**
     * Returns the last modified date (i.e. cache header) of this object.
     */
    public long getCacheHeaderLastModifiedAsLong();
}
