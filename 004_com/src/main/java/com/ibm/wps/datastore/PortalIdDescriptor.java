/*
 * Wraps a stored portal ID record, which pairs a local integer ID with a 10-byte global ID, and
 * serves lookups through one shared cache keyed both ways. Each finder checks the cache first. On
 * a miss it asks PortalIdDescriptorPersister.INSTANCE, wraps the returned data object, and stores
 * the wrapper under its Integer local ID and under a ByteArrayKey of its global ID, so a later
 * lookup by either ID can hit. The delete methods remove the row through the persister first, then
 * use the cached wrapper to find and invalidate both cache keys.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/*******************************************************************************
 * Descriptor of a portal ID, with cached lookup by global and local portal ID.
 ******************************************************************************/
public class PortalIdDescriptor {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared by all callers of this class; each cached descriptor normally sits under two keys, an
     * Integer local ID and a ByteArrayKey global ID.
     */
    private static final Cache cache = CacheManager.getCacheFactory().getCache("com.ibm.wps.datastore.PortalIdCache.cache");

    /**
     * Required byte length of a global ID; findOrCreateByGupid and delete(byte[]) throw
     * IllegalArgumentException for any other length.
     */
    public static final int GUPID_LENGTH = 10;

    private PortalIdDescriptorDO iPortalIdDescriptorDO;

    /**
     * Passes null through unchanged so callers can tell a missing record apart and skip caching
     * it.
     */
    private static PortalIdDescriptor convertFind(PortalIdDescriptorDO aPortalIdDescriptorDO) {
        if (null == aPortalIdDescriptorDO) {
            return null;
        }
        return new PortalIdDescriptor(aPortalIdDescriptorDO);
    }

    /**
     * A null or empty list yields an empty array rather than null, so findAll can loop over the
     * result without a check.
     */
    private static PortalIdDescriptor[] convertFindAll(List aPortalIdDescriptors) {
        PortalIdDescriptor[] newPortalIdDesc;
        if (aPortalIdDescriptors == null || aPortalIdDescriptors.size() == 0)
            newPortalIdDesc = new PortalIdDescriptor[0];
        else {
            newPortalIdDesc = new PortalIdDescriptor[aPortalIdDescriptors.size()];
            int i = 0;
            for (Iterator iter = aPortalIdDescriptors.iterator(); iter.hasNext();) {
                PortalIdDescriptorDO newPortalIdDescriptorDO = (PortalIdDescriptorDO) iter.next();
                newPortalIdDesc[i++] = new PortalIdDescriptor(newPortalIdDescriptorDO);
            }
        }
        return newPortalIdDesc;
    }

    /**
    * Returns the portal ID descriptor for the given global unique portal ID,
    * creating it if necessary.
    * @param     aGupid  Global unique portal ID
    * @return    The portal ID descriptor corresponding to <code>aGupid</code>, or null.
    * @exception DataBackendException
    */
    public static PortalIdDescriptor findOrCreateByGupid(byte[] aGupid) throws DataBackendException {
        if (aGupid.length != GUPID_LENGTH)
            throw new IllegalArgumentException("Global unique ID must consist of 10bytes.");
        // A bare byte[] would compare by identity as a key, so it is wrapped in ByteArrayKey to
        // make arrays with equal contents find the same entry.
        PortalIdDescriptor pid = (PortalIdDescriptor) cache.get(new ByteArrayKey(aGupid));
        if (pid == null) {
            pid = convertFind(PortalIdDescriptorPersister.INSTANCE.findOrCreateByGupid(aGupid));
            if (pid != null){
                // Both keys are built from the returned object, so a later findByLpid for the same
                // record hits the cache without reaching the persister.
                cache.put(new Integer(pid.getLpid()), pid);
                cache.put(new ByteArrayKey(pid.getGupid()), pid);
            }
        }
        return pid;
    }

    /**
     * Returns the portal ID descriptor for the given local portal ID.
     * @param aLpid
     * @return PortalIdDescriptor, or null if not found
     * @throws DataBackendException
     */
    public static PortalIdDescriptor findByLpid(int aLpid) throws DataBackendException {
        // A null result is not cached, so every lookup of an unknown local ID goes back to the
        // persister.
        PortalIdDescriptor pid = (PortalIdDescriptor) cache.get(new Integer(aLpid));
        if (pid == null) {
            pid = convertFind(PortalIdDescriptorPersister.INSTANCE.findByLpid(aLpid));
            if (pid != null) {
                cache.put(new Integer(pid.getLpid()), pid);
                cache.put(new ByteArrayKey(pid.getGupid()), pid);
            }
        }
        return pid;
    }

    /**
     * Returns all portal ID descriptors and caches them.
     * @return PortalIdDescriptor[]
     * @throws DataBackendException
     */
    public static PortalIdDescriptor[] findAll() throws DataBackendException {
        // Always reads through the persister, never the cache, and overwrites any existing entries
        // with the fresh wrappers.
        PortalIdDescriptor[] pids = convertFindAll(PortalIdDescriptorPersister.INSTANCE.findAll());
        for (int i = 0; i < pids.length; i++) {
            cache.put(new Integer(pids[i].getLpid()), pids[i]);
            cache.put(new ByteArrayKey(pids[i].getGupid()), pids[i]);
        }
        return pids;
    }

    private PortalIdDescriptor(PortalIdDescriptorDO aPortalIdDescriptorDO) {
        iPortalIdDescriptorDO = aPortalIdDescriptorDO;
    }

    public static void delete(byte[] aGupid) throws DataBackendException, ConcurrentModificationException {
        if (aGupid.length != GUPID_LENGTH)
            throw new IllegalArgumentException("Global unique ID must consist of 10bytes.");
        // The row is deleted before the cache is touched, so if the persister throws, the cache
        // entries stay. The local ID is known only from a cached wrapper; with no entry under the
        // global key, nothing is invalidated.
        PortalIdDescriptorPersister.INSTANCE.delete(aGupid);
        PortalIdDescriptor temp = (PortalIdDescriptor) cache.get(new ByteArrayKey(aGupid));
        if (temp != null) {
            cache.invalidate(new Integer(temp.getLpid()));
            cache.invalidate(new ByteArrayKey(temp.getGupid()));
        }
    }

    /**
     * The argument is used as the local ID, the same Integer key that findByLpid caches under.
     */
    public static void delete(int aLocalGupid) throws DataBackendException, ConcurrentModificationException {
        PortalIdDescriptorPersister.INSTANCE.delete(aLocalGupid);
        PortalIdDescriptor temp = (PortalIdDescriptor) cache.get(new Integer(aLocalGupid));
        if (temp != null) {
            cache.invalidate(new Integer(temp.getLpid()));
            cache.invalidate(new ByteArrayKey(temp.getGupid()));
        }
    }

    public byte[] getGupid() {
        return iPortalIdDescriptorDO.gupid;
    }

    public int getLpid() {
        return iPortalIdDescriptorDO.localPid;
    }

    public String toString() {
        return iPortalIdDescriptorDO.toString();
    }

    /**
     * Uses the wrapped object's hash, which is its local ID, so equal descriptors hash alike.
     */
    public int hashCode() {
        return iPortalIdDescriptorDO.hashCode();
    }

    public boolean equals(Object other) {
        if (!(other instanceof PortalIdDescriptor))
            return false;
        PortalIdDescriptor otherPortalIdDescriptor = (PortalIdDescriptor) other;
        
        return DataObject.equal (iPortalIdDescriptorDO, otherPortalIdDescriptor.iPortalIdDescriptorDO);
    }

    private static class ByteArrayKey {
        private byte[] bytes;
        private int hashValue;

        /**
         * Keeps a reference to the array and computes the hash once, so the array's contents must
         * not change while the key is in use. Each byte is sign-extended, shifted by 0, 8, 16 or
         * 24 bits in turn (the shift wraps to 0 after 24 because of the mask with 31), and XORed
         * into the hash. Example: bytes {1, 2} give 1 ^ (2 << 8) = 513.
         */
        ByteArrayKey(byte[] _bytes) {
            bytes = _bytes;
            hashValue = 0;
            int shift = 0;
            for (int i = 0; i < bytes.length; i++) {
                hashValue ^= (bytes[i] << shift);
                shift = (shift + 8) & 31;
            }
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof ByteArrayKey))
                return false;
            else
                return Arrays.equals(bytes, ((ByteArrayKey) obj).bytes);
        }

        public int hashCode() {
            return hashValue;
        }
    }

}
