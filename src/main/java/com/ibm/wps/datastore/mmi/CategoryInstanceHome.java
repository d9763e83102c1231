package com.ibm.wps.datastore.mmi;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * This is the Home interface for a {@link CategoryInstance}.
 * 
 */
public interface CategoryInstanceHome extends ResourceHome<CategoryInstance> {

    /**
     * Same numbering as CatalogInstanceHome: title 0, description 1, and LOD_N_ENTRIES 2 as the
     * count. A new index would take 2 and push LOD_N_ENTRIES to 3. Each home declares its own
     * constants.
     */
    int LOD_TITLE = 0;
    int LOD_DESCRIPTION = 1;
    int LOD_N_ENTRIES= 2;
    
    /**
     * Delete Category instances
     * 
     * @param ids the {@link Identifiable} objects of the categories that should be deleted.
     * @throws DataBackendException data backend exception
     * @throws ConcurrentModificationException data has been modified by another user
     */
    void delete(Collection<? extends Identifiable> ids) throws DataBackendException, ConcurrentModificationException;

    CategoryInstance create();

    /**
     * @return returns all categories for given catalogID
     */
    public Collection<CategoryInstance> findByCatalogId(ObjectID catalogID) throws DataBackendException;
}
