/*
 * Declares the lookups that each home interface here extends: one Resource by ObjectID, a List for
 * a Collection of ids, an existence test and deletion by id, each able to throw
 * DataBackendException. ResourceHomeFactory creates and caches one implementation per home
 * interface.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface ResourceHome {
    
    
    public Resource find(ObjectID pageObjectID) throws DataBackendException;
    
    
    public List find(Collection objectIDs) throws DataBackendException;
    
    
    public boolean exists(ObjectID pageObjectID) throws DataBackendException;    
    
    
    /**
     * Deletes the resource with the given ObjectID.
     */
    void delete(ObjectID resourceOid) throws DataBackendException, ConcurrentModificationException;         
    
    
}
