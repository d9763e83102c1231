/*
 * Gives callers vault data lookups and creation by delegating to the shared VaultDataPersister
 * held in the inherited persister field, which is cast at each use. create only builds an instance
 * in memory bound to that persister; VaultDataImpl rejects a null resource name or DN.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.VaultData;
import com.ibm.wps.datastore.VaultDataHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class VaultDataHomeImpl extends ResourceHomeImpl<VaultData> implements VaultDataHome
{
    public VaultDataHomeImpl(DomainDataStore dataStore)
    {
        persister = VaultDataPersister.getPersister();
    }

	public VaultData findByResourceAndDN (String resourceName, String userDN)
		throws DataBackendException
	{
		return ((VaultDataPersister) persister).findByResourceAndDN(resourceName, userDN);
	}

	public List<VaultData> findByResourceName (String resourceName)
		throws DataBackendException
	{
		return ((VaultDataPersister) persister).findByResourceName(resourceName);
	}

    public VaultData create (String resourceName, String userDN)
    {
        return new VaultDataImpl((VaultDataPersister) persister, resourceName, userDN);
    }
}
