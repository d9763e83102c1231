/*
 * Finds a markup descriptor by client descriptor or by name, and creates new ones.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

public interface MarkupDescriptorHome extends ResourceHome<MarkupDescriptor>
{
    /**
     * Same values as MarkupDescriptor's LOD constants: title 0, charset 1, and LOD_N_ENTRIES 2 as
     * the count.
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_CHARSET = LOD_TITLE + 1;
    public static final int LOD_N_ENTRIES = LOD_CHARSET + 1;

    public MarkupDescriptor findByClientDescriptor(ClientDescriptor clientDescriptor) throws DataBackendException;

    public MarkupDescriptor findByName(String markupName) throws DataBackendException;

    public MarkupDescriptor create();
}
