/*
 * Adds two PortalURL store operations to the generic resource home: deleting a batch of URLs by
 * object ID, and creating a URL for a given resource object ID.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PortalURLHome extends ResourceHome<PortalURL>
{
    
    void delete(Collection<ObjectID> oids) throws DataBackendException, ConcurrentModificationException;
    
    public PortalURL create(ObjectID forResourceObjectID);

}
