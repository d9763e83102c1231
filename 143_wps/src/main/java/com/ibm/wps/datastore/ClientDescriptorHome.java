/*
 * Data-store home for client descriptors that lists them by ordinal, reports the highest ordinal
 * and creates new instances.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface ClientDescriptorHome extends ResourceHome<ClientDescriptor> {

    public List<ClientDescriptor> findAllOrdered () throws DataBackendException;
    public int getMaxOrdinal () throws DataBackendException;
    /**
     * Unlike the two lookups, creation declares no DataBackendException.
     */
    public ClientDescriptor create ();

}
