package com.ibm.wps.datastore.mmi;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * This is the Home interface for the {@link CatalogInstance}.
 *
 */
public interface CatalogInstanceHome extends ResourceHome<CatalogInstance> {

    /**
     * Indices start at 0 with no gaps, and LOD_N_ENTRIES is their count, 2 here. In
     * CatalogEntryInstanceHome the value 2 is short description and the count is 3.
     */
    int LOD_TITLE = 0;
    int LOD_DESCRIPTION = 1;
    int LOD_N_ENTRIES = 2;

    /**
     * Delete Catalog instances
     * @param ids the {@link Identifiable} objects of the catalogs that should be deleted.
     * @throws DataBackendException data backend exception
     * @throws ConcurrentModificationException data has been modified by another user
     */
    void delete(Collection<? extends Identifiable> ids) throws DataBackendException, ConcurrentModificationException;

    CatalogInstance create(ObjectID ownerID);

    CatalogInstance findByOwnerId(ObjectID ownerID) throws DataBackendException;

}
