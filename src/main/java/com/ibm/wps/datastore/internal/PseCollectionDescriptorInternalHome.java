package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.PseCollectionDescriptor;
import com.ibm.wps.datastore.PseCollectionDescriptorHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * ResourceHome for PseCollectionDescriptor Resources
 */

public interface PseCollectionDescriptorInternalHome extends
    PseCollectionDescriptorHome, FindAllInternalHome<PseCollectionDescriptor>
{

    /**
     * Deletes all bound resource having the specified virtual Portal as
     * parent. No locking is done.
     */
    public void deleteByVP( ObjectID virtualPortalOID )
        throws DataBackendException, ConcurrentModificationException;

}
