package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * An interface implemented by homes that support finding all their instances.
 *
 * @param <E> the type of collection element
 */
public interface FindAllInternalHome<E extends Resource> {

    /**
     * Find all instances.
     *
     * @return list of instances
     */
    public List<E> findAll() throws DataBackendException;

    /**
     * Find the OIDs of all instances.
     *
     * @return list of instance object IDs
     */
    public List<ObjectID> getOIDsAll() throws DataBackendException;
}
