package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Internal home for ProtectedResource. It adds a name lookup, an ordered full listing and a lookup
 * by external resource ID string to the find-all access.
 */
public interface ProtectedResourceInternalHome extends ProtectedResourceHome, FindAllInternalHome<ProtectedResource> {
    /**
     * Find all resources which match the given name.
     */
    @Override
    public List<ProtectedResource> findByName(String str) throws DataBackendException;


    /**
     * Find all resources, ordered by parent and resource type.
     */
    public List<ProtectedResource> findAllOrderedByParentAndResourceType() throws DataBackendException;

    /**
     * Find the resource which matches the given ExternalResourceID String.
     */
    public ProtectedResource findByExternalResourceIDString(
        String resourceIDString) throws DataBackendException;
}
