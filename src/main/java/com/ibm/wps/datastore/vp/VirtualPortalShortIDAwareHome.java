package com.ibm.wps.datastore.vp;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Variant of the virtual portal aware home that identifies the portal by its short ID instead of
 * an ObjectID.
 */
public interface VirtualPortalShortIDAwareHome extends VirtualPortalAwareHome {

    /**
     * <p>
     * Deletes all Resources which are associated with a given virtual portal. The virtual
     * portal is identified by its short ID.
     * </p>
     */
    void deleteByVirtualPortalShortVPID(short shortVPID) throws DataBackendException, ConcurrentModificationException;
}
