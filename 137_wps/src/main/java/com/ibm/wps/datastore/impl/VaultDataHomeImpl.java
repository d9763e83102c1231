package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.VaultData;
import com.ibm.wps.datastore.VaultDataHome;
import com.ibm.wps.util.DataBackendException;

public class VaultDataHomeImpl extends ResourceHomeImpl implements VaultDataHome
{
    public VaultDataHomeImpl ()
    {
        // Every home instance shares the persister singleton.
        persister = VaultDataPersister.getPersister();
    }

	public VaultData findByResourceAndDN (String resourceName, String userDN)
		throws DataBackendException
	{
		return ((VaultDataPersister) persister).findByResourceAndDN(resourceName, userDN);
	}

    public VaultData create (String resourceName, String userDN)
    {
        // A null resource name or user DN makes the constructor throw IllegalArgumentException.
        return new VaultDataImpl((VaultDataPersister) persister, resourceName, userDN);
    }
}
