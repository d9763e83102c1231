package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

import java.io.Serializable;

/**
 * A "key" used to identify a specific query.  This object is part of a caching
 * solution for authorization queries.
 */
public class PrincipalObjectIDResourceTypeKey implements Cloneable, Serializable {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";
        
    /**
     * These fields are public, but the hash is cached only in setData. Assigning them directly
     * leaves hashCode out of step with equals, and a key changed while stored in a hash map can no
     * longer be found there.
     */
    public ObjectID principalID  = null;
    public ObjectID resourceID   = null;
    public ResourceType resourceType;
        
    private int hashValue;

    /**
     * Creates a cache key object to be used to refer to a query.
     * @param principalID ID of the principal
     * @param resourceID ID of the resource
     * @param resourceType Resource type the principal is interested in
     */
    public PrincipalObjectIDResourceTypeKey(ObjectID principalID, ObjectID resourceID, ResourceType resourceType) {
        // setData is final, so this call from the constructor cannot reach an overriding version
        // on a partly built object.
        setData(principalID, resourceID, resourceType);
    }
        
    /**
     * Sets the ObjectID, resource, and resource type of the access control query
     * that this key object contains.  This method is used to set data of
     * an existing key object.
     * @param principalID ID of the principal
     * @param resourceID ID of the resource
     * @param resourceType Resource type the principal is interested in
     */
    public final void setData(ObjectID principalID, ObjectID resourceID, ResourceType resourceType) {
        this.principalID = principalID;
        this.resourceID = resourceID;
        this.resourceType = resourceType;
        // No argument may be null, since each one is dereferenced here. Equal keys give equal
        // hashes because OR keeps the inputs' bits; for example, 5 | 3 gives 7.
        hashValue = principalID.hashCode() | resourceID.hashCode() | resourceType.hashCode();
    }

    /**
     * Determines whether this key and another key refer to the same access
     * control query.
     * @param obj The other key
     * @return True if the keys have the same internal properties
     */
    public boolean equals(Object obj) {
        // instanceof is also false for null, so equals(null) returns false.
        if (!(obj instanceof PrincipalObjectIDResourceTypeKey)) {
            return false;
        }
        PrincipalObjectIDResourceTypeKey other = (PrincipalObjectIDResourceTypeKey)obj;
        return (principalID.equals(other.principalID) && resourceID.equals(other.resourceID)
                && resourceType.equals(other.resourceType) );
    }
    
    /**
     * Gets the hash code for this key.
     * @return The hash code.
     */
    public int hashCode() {
        return hashValue;
    }

}
