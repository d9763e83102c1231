/*
 * Gives callers lookup by resource name and creation of vault resources, delegating to the shared
 * VaultResourcePersister held in the inherited persister field. create builds an instance in
 * memory; VaultResourceImpl rejects a null name.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.VaultResource;
import com.ibm.wps.datastore.VaultResourceHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

public class VaultResourceHomeImpl extends ResourceHomeImpl<VaultResource> implements VaultResourceHome
{
    public VaultResourceHomeImpl(DomainDataStore dataStore)
    {
        persister = VaultResourcePersister.getPersister();
    }

	public VaultResource findByResourceName (String resourceName)
		throws DataBackendException
	{
		return ((VaultResourcePersister) persister).findByResourceName(resourceName);
	}

    public VaultResource create (String resourceName)
    {
        return new VaultResourceImpl((VaultResourcePersister) persister, resourceName);
    }
}
