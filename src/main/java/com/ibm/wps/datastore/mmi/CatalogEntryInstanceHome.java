package com.ibm.wps.datastore.mmi;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * This is the Home interface for the {@link CatalogEntryInstance}.
 *
 */
public interface CatalogEntryInstanceHome extends ResourceHome<CatalogEntryInstance> {

    /**
     * The LOD_ values are consecutive indices starting at 0. LOD_N_ENTRIES holds their count, here
     * 3 for title, description and short description, so a new index would take 3 and
     * LOD_N_ENTRIES would become 4.
     */
    int LOD_TITLE = 0;
    int LOD_DESCRIPTION = 1;
    int LOD_SHORT_DESCRIPTION = 2;
    int LOD_N_ENTRIES = 3;

    /**
     * Delete CatalogEntryInstance instances
     * 
     * @param ids the {@link Identifiable} objects of the catalog entries that should be deleted.
     * @throws DataBackendException data backend exception
     * @throws ConcurrentModificationException data has been modified by another user
     */
    void delete(Collection<? extends Identifiable> ids) throws DataBackendException, ConcurrentModificationException;

    CatalogEntryInstance create();

    /**
     * @return returns all catalog entries for given categoryID
     */
    public Collection<CatalogEntryInstance> findByCategoryId(ObjectID categoryID) throws DataBackendException;

    /**
     * @return returns all catalog entries for a given catalogID and categoryID.
     */
    public Collection<CatalogEntryInstance> findByCatalogAndCategoryId(ObjectID catalogID, ObjectID categoryID) throws DataBackendException;

}
