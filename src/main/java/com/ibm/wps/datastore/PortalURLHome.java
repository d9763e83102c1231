/*
 * Extends ResourceHome with deletion of a whole Collection of portal URLs in one call, and a
 * factory creating a PortalURL for a resource ObjectID.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface PortalURLHome extends ResourceHome {

    void delete( Collection portalURLs ) throws DataBackendException, ConcurrentModificationException;

    
    PortalURL create(ObjectID resource);
    
}
