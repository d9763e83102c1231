package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * A <code>VaultSegmentConfigHome</code> is the factory object used for accessing, creating and deleting an object of type {@link VaultSegmentConfig VaultSegmentConfig}.
 * 
 */
public interface VaultSegmentConfigHome extends ResourceHome
{

    /**
     * @return a new vault segment configuration
     * @throws DataBackendException if the attempt to load the requested resource failed
     * @throws ConcurrentModificationException
     */
    public VaultSegmentConfig create(String aName, String aDescription, String aAdapterType, boolean aUserMapped, ObjectID aOwner) throws DataBackendException, ConcurrentModificationException;

    /**
     * @return the vault segment configuration with the given name
     * @throws DataBackendException if the attempt to load the requested resource failed
     */
    public VaultSegmentConfig findByName(String aName) throws DataBackendException;

}
