package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;

/**
 * Base type of every stored object. A resource gets its ObjectID on first store.
 */
public interface Resource extends Identifiable {
    
    /**
     * Creation and last change times, as Dates.
     */
    public Date getCreated();
    
    
    /**
     * CAREFUL!!!
     * This method is only intended to be used for purposes of moving
     * objectIDs around from one portal installation to another.  In all
     * other cases, resources must be assigned a new objectID prior to
     * becoming persistent.
     */
    public void setObjectID( ObjectID objectID );
    
    
    public Date getLastModified();
    
    
    /**
     * Returns a boolean depending on whether or not the object
     * represented by this Resource currently exists in the
     * persistence store.
     */
    public boolean existsInDB();
    
    
    /**
     * If the resource is freshly created, it is assigned a new
     * ObjectID and made persistent.  If the
     * resource is persistent, the store method will update the
     * resource on the persistence layer.
     */
    public void store () throws DataBackendException, ConcurrentModificationException;
    
    
    /**
     * Removes the stored object. It can fail with ConcurrentModificationException like store.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException;
    
    
}
