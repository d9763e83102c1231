/*
 * Declares creation of MarkupDescriptor objects and two single-result lookups, by client
 * descriptor and by markup name, both able to throw DataBackendException.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

/**
 * Factory and query interface for <code>MarkupDescriptor</code>s.
 */
public interface MarkupDescriptorHome extends ResourceHome {
    int LOD_TITLE = 0;
    int LOD_CHARSET = 1;
    int LOD_N_ENTRIES = 2;

    MarkupDescriptor findByClientDescriptor(ClientDescriptor clientDescriptor) throws DataBackendException;
    MarkupDescriptor findByName(String markupName) throws DataBackendException;

    MarkupDescriptor create();
}
