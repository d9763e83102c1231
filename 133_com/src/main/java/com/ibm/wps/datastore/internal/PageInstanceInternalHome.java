package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Map;

/**
 * This is a restricted policy interface.
 */
public interface PageInstanceInternalHome extends PageInstanceHome, FindAllInternalHome {
    //
    // Methods for searching for unregistered pages
    //
    public Map findUnregisteredPageIDs() throws DataBackendException; 
    /**
     * This takes a caller-supplied collection of unregistered pages, unlike the no-argument form
     * above; both return a Map and may throw DataBackendException.
     */
    public Map findUnregisteredPageID(Collection unregisteredPages) throws DataBackendException;
}
