/*
 * Internal home for PrincipalDescriptor that does not extend FindAllInternalHome, and instead it
 * exposes separate typed lists of groups and users.
 */
package com.ibm.wps.datastore.internal;

import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface PrincipalDescriptorInternalHome extends
    PrincipalDescriptorHome
{
    /**
     * Returns groups as a typed List.
     */
    public List<PrincipalDescriptor> findAllGroups()
        throws DataBackendException;

    /**
     * Returns users as a typed List.
     */
    public List<PrincipalDescriptor> findAllUsers()
        throws DataBackendException;
}
