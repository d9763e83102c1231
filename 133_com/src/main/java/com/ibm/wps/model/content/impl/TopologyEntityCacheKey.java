/*
 * Serves as a cache key for topology entities, built from an object ID, optional entitlements, a
 * mapping filter ID and an isolation mode. The hash is computed once at construction. equals
 * compares hashes first, then the object ID and entitlements. The filter ID and isolation mode
 * enter only the hash, so keys that differ only in those are unequal only when their hashes
 * differ.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.model.factory.CacheKey;
import com.ibm.wps.model.factory.IsolationMode;

import java.io.Serializable;

public class TopologyEntityCacheKey implements CacheKey, Identifiable, Serializable
{
    private static final String copyright;
    protected final ObjectID iObjectID;
    protected final int iHashCode;
    protected final Entitlements iEntitlements;
    
    protected TopologyEntityCacheKey(final ObjectID oid) {
        super();
        this.iObjectID = oid;
        // This constructor has no entitlements, filter ID or mode, so the hash is the object ID's
        // hash alone.
        this.iHashCode = this.iObjectID.hashCode();
        this.iEntitlements = null;
    }
    
    public TopologyEntityCacheKey(final ObjectID oid, final Entitlements entitlements, final String mappingFilterID, final IsolationMode mode) {
        super();
        this.iObjectID = oid;
        this.iEntitlements = entitlements;
        // Entitlements and mappingFilterID must be non-null here, because their hashCode is called
        // directly.
        int entitlementsHashCode = this.iEntitlements.hashCode();
        // The two shifts keep equal entitlements and object-ID hashes from cancelling out. For
        // example, with entitlements hash 3, object-ID hash 5, the isolated mode and filter hash
        // 8: 1 ^ 6 ^ 20 ^ 8 = 27.
        entitlementsHashCode <<= 1;
        int objectIDHashCode = this.iObjectID.hashCode();
        objectIDHashCode <<= 2;
        final boolean isolation = mode == IsolationMode.ISOLATED;
        this.iHashCode = ((isolation ? 1 : 0) ^ entitlementsHashCode ^ objectIDHashCode ^ mappingFilterID.hashCode());
    }
    
    public TopologyEntityCacheKey(final ObjectID oid, final String mappingFilterID, final IsolationMode mode) {
        super();
        this.iObjectID = oid;
        this.iEntitlements = null;
        final boolean isolation = mode == IsolationMode.ISOLATED;
        this.iHashCode = ((isolation ? 1 : 0) ^ this.iObjectID.hashCode() ^ mappingFilterID.hashCode());
    }
    
    @Override
    public boolean equals(final Object otherObject) {
        // The cheap hash check runs before the type check; it calls hashCode on the other object
        // whatever its type.
        if (otherObject == null || this.iHashCode != otherObject.hashCode()) {
            return false;
        }
        if (!(otherObject instanceof TopologyEntityCacheKey)) {
            return false;
        }
        final TopologyEntityCacheKey other = (TopologyEntityCacheKey)otherObject;
        if (!this.iObjectID.equals(other.iObjectID)) {
            return false;
        }
        // A key without entitlements matches only another key without entitlements.
        if (this.iEntitlements == null) {
            return null == other.iEntitlements;
        }
        return this.iEntitlements.equals(other.iEntitlements);
    }
    
    @Override
    public int hashCode() {
        return this.iHashCode;
    }
    
    public Entitlements getEntitlements() {
        return this.iEntitlements;
    }
    
    @Override
    public String toString() {
        return new StringBuffer().append("TopologyEntityCacheKey(").append(this.iHashCode).append(",").append(this.iObjectID).append(",").append(this.iEntitlements).append(")").toString();
    }
    
    public ObjectID getObjectID() {
        return this.iObjectID;
    }
    
    static {
        copyright = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    }
}
