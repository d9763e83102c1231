package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * This interface extends the UniqueNameDescriptorHome with additional methods
 */
public interface UniqueNameDescriptorInternalHome extends UniqueNameDescriptorHome, FindAllInternalHome<UniqueNameDescriptor> {

    /**
     * Returns all the UniqueNameDescriptor with the specified uniqueName from all
     * virtual portals.
     * @param uniqueName unique name of the UniqueNameDescriptor to return
     */
    Collection<UniqueNameDescriptor> findByUniqueNameInAllVPs(String uniqueName) throws DataBackendException;

    /**
     * Deletes the UniqueNameDescriptors for the specified virtual portal.
     *
     * @param vpOid The OID of the virtual portal
     * @throws DataBackendException If something goes wrong
     */
    void deleteByVP(ObjectID vpOid) throws DataBackendException;

    /**
     * Like the other lookups on this home, it reports a backend failure as a DataBackendException,
     * so callers must handle that case rather than expect an empty collection.
     */
    Collection<ObjectID> getOIDsAllInAllVPs() throws DataBackendException;

}
