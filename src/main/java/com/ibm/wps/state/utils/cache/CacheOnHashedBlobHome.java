/*
 * Exposes a HashedBlob datastore as a String-to-String cache. get and invalidate share one lookup.
 * A key that is Identifiable is found by its object ID, and any other key by its toString() text
 * as a hash. put creates and stores a new blob, invalidate deletes and then stores the blob it
 * finds, and unFct makes the cache usable as a one-argument function. Exceptions from get,
 * invalidate and put are logged and not thrown.
 */
package com.ibm.wps.state.utils.cache;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.utilities.collections.maps.MapAccessor;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.datastore.HashedBlob;
import com.ibm.wps.datastore.HashedBlobHome;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.util.DataBackendException;

public class CacheOnHashedBlobHome
        implements Cache<String, String>, MapAccessor<String>,
        Functional.UnaryOperator<String, String> {
    /** Copyright notice. */
    protected static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                    + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication "
                    + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
    private final HashedBlobHome dbHome;

    /**
     * The object ID is only returned from getObjectID and plays no part in any lookup.
     */
    private final ObjectID oid;

    public CacheOnHashedBlobHome(ObjectID oid_p, HashedBlobHome dbHome_p) {
        this.oid = oid_p;
        this.dbHome = dbHome_p;
    }

    /**
     * clear does nothing, so stored blobs stay in the datastore until each one is invalidated.
     */
    @Override
    public void clear() {
    }

    @Override
    public String get(Object key_p)
            throws StlException {
        try {
            HashedBlob b = getBlob(key_p);
            // A missing blob and a failed lookup both give null, so callers cannot tell them
            // apart.
            return b != null ? b.getData() : null;
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
            return null;
        }
    }

    private final HashedBlob getBlob(Object key_p)
            throws DataBackendException {
        HashedBlob b;
        if (key_p instanceof Identifiable) {
            Identifiable idEntry = (Identifiable) key_p;
            b = dbHome.find(idEntry.getObjectID());
        } else {
            // A null key fails at toString(); get catches that and returns null, and invalidate
            // catches it and does nothing.
            b = dbHome.findByHash(key_p.toString());
        }
        return b;
    }

    @Override
    public ObjectID getObjectID() {
        return this.oid;
    }

    @Override
    public void invalidate(Object key_p) {
        try {
            HashedBlob b = getBlob(key_p);
            if (b != null) {
                // The blob is marked deleted and then stored, the same two-step order put follows
                // after create.
                b.delete();
                b.store();
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    public void put(String key_p, String value_p) {
        try {
            // A new blob is always created; put does not first look for an existing blob under the
            // same key.
            HashedBlob b = dbHome.create(key_p, value_p);
            b.store();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    public String unFct(String key_p)
            throws StlException {
        // Delegates to get, so a miss or failure gives null here as well.
        return get(key_p);
    }
}
