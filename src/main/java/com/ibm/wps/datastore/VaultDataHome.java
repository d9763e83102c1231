/*
 * Home type for vault data, keyed by a resource name and a DN.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface VaultDataHome extends ResourceHome<VaultData> {
	public abstract VaultData findByResourceAndDN(String aResourceName,
			String aDN) throws DataBackendException;

	public abstract List<VaultData> findByResourceName(String resourceName)
			throws DataBackendException;

	/**
	 * Argument order is DN first, then resource name, the reverse of findByResourceAndDN.
	 */
	public abstract VaultData create(String aDN, String aResourceName);
}
