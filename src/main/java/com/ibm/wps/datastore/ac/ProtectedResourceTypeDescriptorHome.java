/*
 * Creates type descriptors, finds one by its unique name, and defines index constants for
 * localized title and description entries.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.wps.util.DataBackendException;

public interface ProtectedResourceTypeDescriptorHome extends ACResourceHome<ProtectedResourceTypeDescriptor> {

    public static int LOD_TITLE = 0;

    public static int LOD_DESCRIPTION = 1;

    /**
     * Equals the number of index constants above, which take the values 0 and 1.
     */
    public static int LOD_N_ENTRIES = 2;

    public ProtectedResourceTypeDescriptor create();

    public ProtectedResourceTypeDescriptor findByUniqueName(String uniqueName) throws DataBackendException;

}
