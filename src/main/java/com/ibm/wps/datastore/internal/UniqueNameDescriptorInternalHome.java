package com.ibm.wps.datastore.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * {@link com.ibm.wps.datastore.ResourceHome} for UniqueNameDescriptor Resources.
 */

public interface UniqueNameDescriptorInternalHome extends
    UniqueNameDescriptorHome, FindAllInternalHome<UniqueNameDescriptor>
{

    /**
     * Deletes all bound resource having the specified virtual Portal as
     * parent. No locking is done.
     */
    public void deleteByVP( ObjectID virtualPortalOID )
        throws DataBackendException;

    /**
     * Retrieves all unique name descriptors having the specified unique name. No locking is done.
     * 
     * @param uniqueName unique name of unique name descriptor to retrieve
     * @return the unique name descriptors for the specified non-localized unique name
     * @throws DataBackendException thrown by data backend
     */
    public Collection<UniqueNameDescriptor> findByUniqueNameInAllVPs( String uniqueName )
        throws DataBackendException;

}
