package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchCategoryDescriptorHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * ResourceHome for SearchCategoryDescriptor Resources
 */

public interface SearchCategoryDescriptorInternalHome extends
    SearchCategoryDescriptorHome,
    FindAllInternalHome<SearchCategoryDescriptor>
{

    /**
     * Deletes all bound resource having the specified virtual Portal as
     * parent. No locking is done.
     */
    public void deleteByVP( ObjectID virtualPortalOID )
        throws DataBackendException, ConcurrentModificationException;

}
