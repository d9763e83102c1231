/*
 * Identifies a cached query by resource and resource type alone, and stores the combined hash when
 * the data is set, so hashCode is just a field read.
 */
package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

import java.io.Serializable;

public class TypeResourceKey implements Cloneable, Serializable {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";
        
    public ObjectID resourceID   = null;
    public ResourceType resourceType;
        
    private int hashValue;

    public TypeResourceKey(ObjectID resourceID, ResourceType resourceType) {
        setData(resourceID, resourceType);
    }

    /**
     * Both arguments must be non-null, or hashing them throws NullPointerException. Calling this
     * on a key already stored in a hash map changes its hash away from the bucket it sits in.
     */
    public final void setData(ObjectID resourceID, ResourceType resourceType) {
        this.resourceID = resourceID;
        this.resourceType = resourceType;
        // OR of the two hashes, for example 12 | 10 gives 14; keys whose hashes OR to the same
        // bits collide, which slows lookup but equals still decides a match.
        hashValue = resourceID.hashCode() | resourceType.hashCode();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof TypeResourceKey)) {
            return false;
        }
        TypeResourceKey other = (TypeResourceKey)obj;
        return (resourceID.equals(other.resourceID) && resourceType.equals(other.resourceType) );
    }
    
    public int hashCode() {
        return hashValue;
    }

}
