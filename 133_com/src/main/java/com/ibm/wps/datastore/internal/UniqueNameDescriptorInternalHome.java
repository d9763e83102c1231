/*
 * Adds to the unique name descriptor home the find-all lookups and a delete scoped to one virtual
 * portal ID.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.util.DataBackendException;

/**
 * This is a restricted policy interface.
 */
public interface UniqueNameDescriptorInternalHome extends UniqueNameDescriptorHome, FindAllInternalHome {
    /**
     * Deletes entries for the given vpOID and returns nothing, so failures show as
     * DataBackendException.
     */
    void deleteByVP(ObjectID vpOID) throws DataBackendException;
}
