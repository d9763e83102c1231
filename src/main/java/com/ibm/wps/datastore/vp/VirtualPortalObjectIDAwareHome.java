package com.ibm.wps.datastore.vp;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Home whose resources can be deleted in bulk per virtual portal, where the portal is given by its
 * ObjectID.
 */
public interface VirtualPortalObjectIDAwareHome extends VirtualPortalAwareHome {

    /**
     * <p>
     * Deletes all Resources which are associated with a given virtual portal. The virtual
     * portal is identified by its OID.
     * </p>
     */
    void deleteByVirtualPortalOID(ObjectID virtualPortalOID) throws DataBackendException, ConcurrentModificationException;
}
