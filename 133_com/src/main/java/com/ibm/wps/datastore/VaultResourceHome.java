/*
 * Declares lookup of a vault resource by its resource name, a listing of all vault resources, and
 * creation from a resource name.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface VaultResourceHome extends ResourceHome {
	public VaultResource findByResourceName(String name)
			throws DataBackendException;

	public List findAll() throws DataBackendException;

	public VaultResource create(String resourceName);
}
