/*
 * Creates vault segment configurations and looks them up by name, delegating to the shared
 * VaultSegmentConfigPersister held in the inherited persister field.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.VaultSegmentConfig;
import com.ibm.wps.datastore.internal.VaultSegmentConfigInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class VaultSegmentConfigHomeImpl extends ResourceHomeImpl<VaultSegmentConfig> implements VaultSegmentConfigInternalHome
{
    public VaultSegmentConfigHomeImpl(DomainDataStore dataStore)
    {
        persister = VaultSegmentConfigPersister.getPersister();
    }

    public VaultSegmentConfig create (String name, String description, String vaultAdapterType,
                                      boolean userMapped, ObjectID oid)
        throws DataBackendException, ConcurrentModificationException
    {
        // The constructor sets the given oid as the object's ID; the instance is only built in
        // memory here.
        return new VaultSegmentConfigImpl((VaultSegmentConfigPersister) persister, name, description, vaultAdapterType, userMapped, oid);
    }

    public VaultSegmentConfig findByName (String name)
        throws DataBackendException
    {
        // A null name fails with IllegalArgumentException before the persister is called.
        if (name == null )
            throw new IllegalArgumentException("Name must not be null");

        return ((VaultSegmentConfigPersister)persister).findByName(name);
    }
}
