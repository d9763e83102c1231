/*
 * Home type for vault resources, which are found by resource name or all at once and created from
 * a resource name.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface VaultResourceHome extends ResourceHome<VaultResource> {
	public abstract VaultResource findByResourceName(String aResourceName)
			throws DataBackendException;

	public abstract List<VaultResource> findAll() throws DataBackendException;

	public abstract VaultResource create(String resourceName);
}
