package com.ibm.wps.datastore.cp.resource;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * This interface represents the home of an UpdatedResourceInstance.
 * </p>
 */
public interface UpdatedResourceInstanceHome extends ResourceHome<UpdatedResourceInstance>
{
    /**
     * Creates an updated resource instance for the given resource.
     */
    UpdatedResourceInstance create(ObjectID resourceObjectID);
    
    /**
     * <p>
     * Lists all UpdatedResourceInstance changed since the given date.
     * </p>
     * 
     * @param startingDate The date from which on updates are listed.
     * 
     * @return The updated resource instances changed since the given date.
     */
    List<UpdatedResourceInstance> findUpdated(final Date startingDate) throws DataBackendException;
}
