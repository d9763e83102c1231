package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Internal home that adds a lookup by name. findByName returns a List because several protected
 * resources may share a name.
 */
public interface ProtectedResourceInternalHome extends ProtectedResourceHome, FindAllInternalHome {

    /**
     * Locate all protected resources by a specified name
     * 
     * @param name The name to search the protected resources for.
     * @return List of ProtectedResources.
     * @throws DataBackendException
     * 
     */
    List findByName(String name) throws DataBackendException;

}
