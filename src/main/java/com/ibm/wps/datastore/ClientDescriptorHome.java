package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Client descriptors are ranked by ordinal: findAllOrdered lists them in ascending ordinal order
 * and getMaxOrdinal reports the largest ordinal in use.
 */
public interface ClientDescriptorHome extends ResourceHome<ClientDescriptor> {

    /**
     * Returns a list of all client descriptors.
     * The contained client descriptors are ordered by incrementing ordinal numbers.
     */
    public abstract List<ClientDescriptor> findAllOrdered() throws DataBackendException;

    /**
     * Retrieves a client descriptor by UserAgent string.
     */
    public abstract ClientDescriptor findByUserAgent(String userAgent) throws DataBackendException;

    /**
     * Gets the largest ordinal number of all client descriptors.
     */
    public abstract int getMaxOrdinal() throws DataBackendException;

    /**
     * Creates new Client Descriptor.
     */
    public abstract ClientDescriptor create();
}
