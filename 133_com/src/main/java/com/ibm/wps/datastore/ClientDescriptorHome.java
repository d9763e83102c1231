/*
 * Declares creation of ClientDescriptor objects, a List lookup in ordinal order, a single lookup
 * for a user agent string and an int maximum ordinal; only create declares no
 * DataBackendException.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory and query interface for <code>ClientDescriptor</code>s.
 */
public interface ClientDescriptorHome extends ResourceHome {
    List findAllOrdered() throws DataBackendException;
    ClientDescriptor findByUserAgent(String userAgent) throws DataBackendException;
    int getMaxOrdinal() throws DataBackendException;

    ClientDescriptor create();
}
