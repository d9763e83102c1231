package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

/**
 * Query the protected resource type descriptions
 */
public interface ProtectedResourceTypeDescriptorHome extends ResourceHome<ProtectedResourceTypeDescriptor> {
	/**
	 * Use with LOD.
	 */

	public static final int LOD_TITLE = 0;

	/**
	 * Same indices as the other descriptor homes: title 0, description 1.
	 */
	public static final int LOD_DESCRIPTION = 1;

	/**
	 * Set to 2, one past the highest index, which is the number of entries.
	 */
	public static final int LOD_N_ENTRIES = 2;

    /**
     * Create an unsaved resource type descriptor.
     * @return an unsaved ProtectedResourceTypeDescriptor resource that has just been created
     */
    public ProtectedResourceTypeDescriptor create();

	/**
	 * Find a resource type by its unique name
	 */

	public ProtectedResourceTypeDescriptor findByUniqueName(String uniqueName) throws DataBackendException;
}
