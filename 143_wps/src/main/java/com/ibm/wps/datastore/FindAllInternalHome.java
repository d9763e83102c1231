package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface FindAllInternalHome<E extends Resource> {

    /**
     * Returns all resources of this type.
     * 
     * @return List of Portal Resources
     * @throws DataBackendException
     */
    public List<E> findAll () throws DataBackendException;

    /**
     * Lighter forms of findAll that return only the OIDs, or just the count.
     */
    public List<ObjectID> getOIDsAll () throws DataBackendException;

    public int countAll () throws DataBackendException;

}
