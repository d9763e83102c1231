/*
 * Declares identification operations beyond the public service: dropping cached unique-name
 * entries by object ID or by name, creating transient and unbound object IDs, checking name
 * availability and object existence against the data backend, and clearing caches.
 */
package com.ibm.wps.services.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.util.DataBackendException;

/**
 * Internal services provided by Identification.
 */

public interface IdentificationInternal {

    public abstract void invalidateUniqueNameCacheByOID(ObjectID oid);

    public abstract void invalidateUniqueNameCacheByUniqueName(String uniqueName);

    public abstract ObjectID createTransientObjectID(ObjectType type, String uuid) throws DataBackendException;

    public abstract ObjectID createUnboundObjectID(ObjectType type) throws DataBackendException;

    /**
     * Same signature as getReferenceString on the Identification service class.
     */
    public abstract String getReferenceString(ObjectID objectID);

    public byte[] lookupGUPID(int id);

    public void clearCaches();

    public abstract boolean isUniqueNameStillAvailable(String uniqueName, ObjectType type) throws DataBackendException;

    public abstract boolean isStoredInResourceHome(ObjectType type);

    public abstract boolean exists(ObjectID objectID) throws DataBackendException;
}
