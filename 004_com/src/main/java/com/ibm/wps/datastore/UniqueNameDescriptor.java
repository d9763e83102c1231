package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.websphere.ce.cm.DuplicateKeyException;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents an entity to handle unique names. This makes unique
 * names for resources possible. Given a unique name, the ObjectID for the
 * resource can be retrieved and vice versa. The <code>ObjectID</code> itself
 * is an identifier for the resource.
 * <br>
 * 
 * A new <code>UniqueNameDescriptor</code> can be created and stored using
 * {@link #store()}.
 *  
 * 
 * @see ObjectID
 * @see com.ibm.wps.datastore.core.DataObject 
 */
public class UniqueNameDescriptor {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * One cache serves lookups by unique name and by ObjectID. Each descriptor is put under both
     * keys. If no cache is returned, every lookup falls through to the store.
     */
    private static final Cache nameCache = CacheManager.getCacheFactory().getCache(
            "com.ibm.wps.datastore.UniqueNameDescriptor.cache");
    /**
     * This is an alias of nameCache, not a second cache. A put or invalidate through either name
     * affects the same cache.
     */
    private static final Cache oidCache = nameCache;

    /*
     * the underlying DataObject instance
     */
    private UniqueNameDescriptorDO iUniqueNameDescriptorDO;

    private static UniqueNameDescriptor convertFind(UniqueNameDescriptorDO aUniqueNameDescriptorDO) {
        if (aUniqueNameDescriptorDO == null)
            return null;
        return new UniqueNameDescriptor(aUniqueNameDescriptorDO);
    }

    /**
     * Null or empty input yields a zero-length array, never null.
     */
    private static UniqueNameDescriptor[] convertFindAll(List aUniqueNameDescriptorDOList) {
        UniqueNameDescriptor result[];
        if (aUniqueNameDescriptorDOList == null || aUniqueNameDescriptorDOList.size() == 0)
            result = new UniqueNameDescriptor[0];
        else {
            result = new UniqueNameDescriptor[aUniqueNameDescriptorDOList.size()];
            int i = 0;
            for (Iterator iter = aUniqueNameDescriptorDOList.iterator(); iter.hasNext();) {
                result[i++] = new UniqueNameDescriptor((UniqueNameDescriptorDO) iter.next());
            }
        }

        return result;
    }

    /**
     * Finds the UniqueNameDescriptor referencing the name specified by
     * <code>aUniqueName</code>.
     * 
     * @param aUniqueName
     *            the unique name for the <code>ObjectID</code>
     * 
     * @return the UniqueNameDescriptor referencing the unique name specified by
     *         <code>aUniqueName</code>, or <code>null</code> if no such
     *         reference exists
     * 
     * @throws DataBackendException
     *             if the search does not execute successfully
     * @throws IllegalArgumentException
     *             if <code>aUniqueName</code> is null or an empty String
     */
    public static UniqueNameDescriptor findByUniqueName(String aUniqueName) throws DataBackendException {
        // Validation comes before the cache lookup, so null or "" is never used as a key.
        if (aUniqueName == null || aUniqueName.length() == 0) {
            throw new IllegalArgumentException("UniqueName must not be null or emtpy String!");
        }
        UniqueNameDescriptor result = null;
        if (nameCache != null) {
            result = (UniqueNameDescriptor) nameCache.get(aUniqueName);
        }
        // This runs on a cache miss or when no cache exists.
        if (result == null) {
            result = convertFind(UniqueNameDescriptorPersister.INSTANCE.findByUniqueName(aUniqueName));
        }
        // The entry is put under both keys even after a cache hit, so a descriptor found by name
        // is later found by ObjectID without a query. Null results are never cached, so an unknown
        // name queries the store every time.
        if (result != null) {
            if (oidCache != null) {
                oidCache.put(result.getObjectID(), result);
            }
            if (nameCache != null) {
                nameCache.put(result.getUniqueName(), result);
            }
        }
        return result;
    }

    /**
     * Finds the UniqueNameDescriptor referencing the <code>ObjectID</code>
     * specified by <code>aOID</code>.
     * 
     * @param aOID
     *            the ObjectID for which the unique name is searched
     * 
     * @return the UniqueNameDescriptor referencing the <code>ObjectID</code>
     *         specified by <code>aOID</code>, or <code>null</code> if no
     *         such reference exists
     * 
     * @throws DataBackendException
     *             if the search does not execute successfully
     * @throws IllegalArgumentException
     *             if <code>aOID</code> is null
     */
    public static UniqueNameDescriptor findByObjectID(ObjectID aOID) throws DataBackendException {
        // Validation comes before the cache lookup, so null is never used as a key.
        if (aOID == null)
            throw new IllegalArgumentException("ObjectID must not be null!");
        UniqueNameDescriptor result = null;
        if (oidCache != null) {
            result = (UniqueNameDescriptor) oidCache.get(aOID);
        }
        if (result == null) {
            // The persister needs the internal ObjectID type. Another implementation fails the
            // cast.
            result = convertFind(UniqueNameDescriptorPersister.INSTANCE.findByObjectID((com.ibm.wps.util.ObjectID) aOID));
        }
        // This mirrors findByUniqueName: a found descriptor is cached under its ObjectID and its
        // name.
        if (result != null) {
            if (oidCache != null) {
                oidCache.put(result.getObjectID(), result);
            }
            if (nameCache != null) {
                nameCache.put(result.getUniqueName(), result);
            }
        }
        return result;
    }

    /**
     * Finds the UniqueNameDescriptor objects matching the supplied pattern.
     * 
     * @param aPattern
     *            the pattern for the unique names
     * 
     * @return the matching UniqueNameDescriptor objects, or an empty array if
     *         no such references exist
     * 
     * @throws DataBackendException
     *             if the search does not execute successfully
     */
    public static UniqueNameDescriptor[] findAllByPattern(String aPattern) throws DataBackendException {
        // Pattern lookups neither read nor fill the caches.
        return (UniqueNameDescriptor[]) convertFindAll(UniqueNameDescriptorPersister.INSTANCE.findAllByPattern(aPattern));
    }

    /**
     * Finds the UniqueNameDescriptor objects referencing the <code>ObjectID</code>s
     * of the resource type specified by <code>aResourceType</code> and matching
     * the supplied pattern.
     * 
     * @param aResourceType
     *            the <code>ResourceType</code> of the <code>ObjectID</code>s
     * @param aPattern
     *            the pattern for the unique names
     * 
     * @return the UniqueNameDescriptor objects referencing the <code>ObjectID</code>s
     *         matching the supplied resource type and pattern, or an empty
     *         array if no such references exist
     * 
     * @throws DataBackendException
     *             if the search does not execute successfully
     */
    public static UniqueNameDescriptor[] findAllByResourceTypeAndPattern(ResourceType aResourceType, String aPattern)
            throws DataBackendException {
        return (UniqueNameDescriptor[]) convertFindAll(UniqueNameDescriptorPersister.INSTANCE.findAllByResourceTypeAndPattern(
                aResourceType, aPattern));
    }

    /**
     * Constructor for a new UniqueNameDescriptor. This does not perform a
     * {@link #store()}.
     * 
     * @param aUniqueName
     *            the unique name of the resource to be referenced
     * @param aOID
     *            the <code>ObjectID</code> referencing the resource
     * 
     * @throws IllegalArgumentException
     *             if the specified <code>aUniqueName</code> is null or an
     *             empty String or the specified <code>ObjectID</code> is
     *             null or its resource type is equal to
     *             <code>ResourceType.VIRTUAL</code> or
     *             <code>ResourceType.UNSPECIFIED</code>
     */
    public UniqueNameDescriptor(String aUniqueName, ObjectID aOID) {
        // The delegating call must come first, so the empty data object exists before the argument
        // checks can throw.
        this(new UniqueNameDescriptorDO());

        // check input
        if (aUniqueName == null || aUniqueName.length() == 0) {
            throw new IllegalArgumentException("UniqueName must not be null or emtpy String!");
        }
        if (aOID == null) {
            throw new IllegalArgumentException("ObjectID must not be null!");
        }
        // Only VIRTUAL and UNSPECIFIED are refused. Any other resource type may be given a unique
        // name.
        if (aOID.getResourceType().equals(ResourceType.UNSPECIFIED) || aOID.getResourceType().equals(ResourceType.VIRTUAL)) {
            throw new IllegalArgumentException("ObjectID must not be of resource type 'VIRTUAL' or 'UNSPECIFIED'!");
        }

        // store object state
        iUniqueNameDescriptorDO.uniqueName = aUniqueName;
        // This is held in memory only. Nothing reaches the store or the caches until store().
        iUniqueNameDescriptorDO.oid = aOID;
    }

    private UniqueNameDescriptor(UniqueNameDescriptorDO aUniqueNameDescriptorDO) {
        // Every accessor dereferences the data object, so null is refused here.
        if (aUniqueNameDescriptorDO == null) {
            throw new IllegalArgumentException("DataObject must not be null!");
        }
        iUniqueNameDescriptorDO = aUniqueNameDescriptorDO;
    }

    /**
     * Persists this UniqueNameDescriptor to the data store.
     * 
     * @throws DataBackendException
     *             if the store operation does not execute successfully
     * @throws DuplicateNameException
     *             if the unique name is already in use
     */
    public void store() throws DataBackendException, DuplicateNameException {
        // Storing does not fill the caches. The next find does.
        try {
            UniqueNameDescriptorPersister.INSTANCE.store(iUniqueNameDescriptorDO);
        } catch (ConcurrentModificationException cme) {
            // A concurrent modification is reported as a DataBackendException, so callers only see
            // the two declared exception types.
            throw new DataBackendException(DataStoreMessages.CONCURRENT_MODIFICATION_EXCEPTION_0, null, cme);
        } catch (DataBackendException dbe) {
            // A duplicate key from the database is taken to mean the unique name is already used.
            // It becomes a DuplicateNameException carrying the name. Any other backend failure is
            // rethrown unchanged.
            if (dbe.getCause() instanceof DuplicateKeyException) {
                throw new DuplicateNameException(DataStoreMessages.DUPLICATE_NAME_1,
                        new Object[] { this.getUniqueName() }, dbe);
            }
            throw dbe;
        }
    }

    /**
     * Deletes the UniqueNameDescriptor which references the <code>ObjectID</code>
     * specified by <code>aOID</code>.
     * 
     * @param aOID
     *            the <code>ObjectID</code> for which the UniqueNameDescriptor
     *            is to be deleted
     * 
     * @throws DataBackendException
     *             if the delete operation fails
     */
    public static void delete(ObjectID aOID) throws DataBackendException {
        if (aOID == null) {
            throw new IllegalArgumentException("ObjectID must not be null!");
        }
        // The store row is deleted first, and the cache entries afterwards. If the delete throws,
        // the cache is left as it was.
        UniqueNameDescriptorPersister.INSTANCE.delete((com.ibm.wps.util.ObjectID) aOID);

        if (oidCache != null) {
            // The name needed for the name-keyed entry comes from the ObjectID-keyed entry. If
            // that entry is absent, neither entry is invalidated.
            UniqueNameDescriptor temp = (UniqueNameDescriptor) oidCache.get(aOID);
            if (temp != null) {
                oidCache.invalidate(temp.getObjectID());
                if (nameCache != null) {
                    nameCache.invalidate(temp.getUniqueName());
                }
            }
        }
    }

    /**
     * Deletes the UniqueNameDescriptor entries for all in the collection
     * <code>aObjectIDCol</code> <code>ObjectID</code>s.
     * 
     * @param aObjectIDCol
     *            the collection of <code>ObjectID</code>s for which the
     *            UniqueNameDescriptor objects are to be deleted
     * 
     * @throws DataBackendException
     *             if the delete operation fails
     */
    public static void delete(Collection aObjectIDCol) throws DataBackendException {
        if (aObjectIDCol == null) {
            throw new IllegalArgumentException("ObjectID collection must not be null!");
        }
        // An empty collection returns at once without calling the store.
        if (aObjectIDCol.isEmpty()) {
            return;
        }

        com.ibm.wps.util.ObjectID[] oIDs = new com.ibm.wps.util.ObjectID[aObjectIDCol.size()];
        int i = 0;
        for (Iterator iter = aObjectIDCol.iterator(); iter.hasNext();) {
            // Each element must be an ObjectID of the internal type, otherwise a cast throws
            // ClassCastException before anything is deleted.
            ObjectID oid = (ObjectID) iter.next();
            oIDs[i] = (com.ibm.wps.util.ObjectID) oid;
            i++;
        }
        // All rows are removed in one call. The cache entries are then dropped per ObjectID, as in
        // delete(ObjectID).
        UniqueNameDescriptorPersister.INSTANCE.delete(oIDs);
        if (oidCache != null) {
            for (int j = 0; j < oIDs.length; j++) {
                UniqueNameDescriptor temp = (UniqueNameDescriptor) oidCache.get(oIDs[j]);
                if (temp != null) {
                    oidCache.invalidate(temp.getObjectID());
                    if (nameCache != null) {
                        nameCache.invalidate(temp.getUniqueName());
                    }
                }
            }
        }
    }

    /**
     * Returns the <code>ObjectID</code> of this UniqueNameDescriptor.
     * 
     * @return the <code>ObjectID</code> of this UniqueNameDescriptor
     */
    public ObjectID getObjectID() {
        return iUniqueNameDescriptorDO.oid;
    }

    /**
     * Returns the unique name of this UniqueNameDescriptor.
     * 
     * @return the unique name of this UniqueNameDescriptor
     */
    public String getUniqueName() {
        return iUniqueNameDescriptorDO.uniqueName;
    }

    public String toString() {
        return iUniqueNameDescriptorDO.toString();
    }

    /**
     * Overrides <code>Object.equals()</code>.
     */
    public boolean equals(Object aObj) {
        if (!(aObj instanceof UniqueNameDescriptor))
            return false;
        UniqueNameDescriptor other = (UniqueNameDescriptor) aObj;
        // Two descriptors are equal when their data objects hold the same unique name and
        // ObjectID.
        return DataObject.equal(iUniqueNameDescriptorDO, other.iUniqueNameDescriptorDO);
    }
}
