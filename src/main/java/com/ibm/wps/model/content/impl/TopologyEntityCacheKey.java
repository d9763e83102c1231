package com.ibm.wps.model.content.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.model.factory.CacheKey;
import com.ibm.wps.model.factory.IsolationMode;

import java.io.Serializable;

/**
 * This key is used when a TopologyEntity instance is put/get to and from the
 * cache. Provides the combination of the node ID and entitlements of a user
 * that has looked up a TopologyEntity for this ID.
 */

public class TopologyEntityCacheKey implements CacheKey, Identifiable, Serializable {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The cache key is composed of TopologyEntity's oid and user's entitlements. */
    protected final ObjectID iObjectID;

    /** We cache the hash code value. */
    protected final int iHashCode;

    /** The user's entitlements on the TE (think of markup). */
    protected final Entitlements iEntitlements;

    /** The markup's name. */
    private final String iMarkupName;

    /**
     * Constructs a TopologyEntityCacheKey from an object id only, without
     * entitlements and markup name.
     */
    protected TopologyEntityCacheKey(ObjectID aOID) {
        // Hash is the OID's hash alone. With null entitlements, equals compares only the OID
        // besides the hash.
        iObjectID = aOID;
        iHashCode = iObjectID.hashCode();
        iEntitlements = null;
        iMarkupName = null;
    }

    /**
     * Constructs a TopologyEntityCacheKey which the TopologyEntity instance
     * will be cached under.
     * 
     * @param aOID
     *            the object id of the entity
     * @param aEntitlements
     *            the entitlements of the current user
     * @param aMarkupName
     *            the markup's name.
     * @param aIsolationMode
     */
    public TopologyEntityCacheKey(ObjectID aOID, Entitlements aEntitlements,
            String aMarkupName, IsolationMode aIsolationMode) {
        iObjectID = aOID;
        iEntitlements = aEntitlements;
        iMarkupName = aMarkupName;
        boolean lIsolated = aIsolationMode == IsolationMode.ISOLATED;
        // The shifts stop equal field hashes from cancelling. Example: entitlements and OID hashes
        // both 5 give 10 ^ 20 = 30, and isolated gives 1 ^ 30 = 31. Unshifted, 5 ^ 5 would be 0.
        // Entitlements and markup must be non-null here.
        iHashCode = (lIsolated ? 1 : 0) ^ (iEntitlements.hashCode() << 1)
                ^ (iObjectID.hashCode() << 2) ^ (iMarkupName.hashCode());
    }

    /**
     * Constructs a TopologyEntityCacheKey which the TopologyEntity instance
     * will be cached under.
     * 
     * @param aOID
     *            the object id of the entity
     * @param aMarkupName
     *            the markup's name.
     * @param aIsolationMode
     */
    public TopologyEntityCacheKey(ObjectID aOID, String aMarkupName,
            IsolationMode aIsolationMode) {
        iObjectID = aOID;
        iEntitlements = null;
        // The markup name and isolation mode only feed the hash. Two such keys for the same OID
        // are equal exactly when their hashes match.
        iMarkupName = null;
        boolean lIsolated = aIsolationMode == IsolationMode.ISOLATED;
        iHashCode = (lIsolated ? 1 : 0) ^ iObjectID.hashCode()
                ^ aMarkupName.hashCode();
    }

    /** @return true if the objects are equal. */
    public boolean equals(Object obj) {
        // short cut - null or different hash code do not match
        if (obj == null || iHashCode != obj.hashCode()) {
            return false;
        }

        if (!(obj instanceof TopologyEntityCacheKey)) {
            return false;
        }
        final TopologyEntityCacheKey lOther = (TopologyEntityCacheKey) obj;
        // compare the OIDs
        if (!iObjectID.equals(lOther.iObjectID)) {
            return false;
        }
        // compare entitlements (maybe both null)
        if (iEntitlements == null) {
            return null == lOther.iEntitlements;
        }

        // compare the markup names
        if (!iMarkupName.equals(lOther.iMarkupName)) {
            return false;
        }

        return iEntitlements.equals(lOther.iEntitlements);
    }

    public int hashCode() {
        return iHashCode;
    }

    /** @return the entitlements */
    public Entitlements getEntitlements() {
        return iEntitlements;
    }

    /** @return the string representation of the object */
    public String toString() {
        StringBuffer lString = new StringBuffer();
        lString.append("Key(");
        // The hash is printed because, for keys without entitlements, it is the only trace of
        // markup and isolation mode.
        lString.append(iHashCode);
        lString.append(", ");
        lString.append(iObjectID);
        lString.append(", ");
        lString.append(iEntitlements);
        lString.append(", ");
        lString.append(iMarkupName);
        lString.append(")");
        return lString.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.Identifiable#getObjectID()
     */
    public ObjectID getObjectID() {
        // TopologyCache uses this id as the dependency group when storing shared entries.
        return iObjectID;
    }

}
