/*
 * Identifies a cached query by principal and resource type, and keeps a precomputed hash so map
 * lookups never recompute it. The constructor and setData share one path that stores both fields
 * and derives hashValue, and equals and hashCode read those fields, so the two agree only while
 * the fields change through setData.
 */
package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

import java.io.Serializable;

class PrincipalResourceTypeKey implements Cloneable, Serializable {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";
        
    public ObjectID principalID = null;
    public ResourceType type = null;
        
    private int hashValue;

    public PrincipalResourceTypeKey(ObjectID principalID, ResourceType type) {
        setData(principalID, type);
    }
        
    /**
     * A null type is stored as ResourceType.UNSPECIFIED, so a key built with null equals one built
     * with UNSPECIFIED; a null principalID throws NullPointerException when hashed.
     */
    public final void setData(ObjectID principalID, ResourceType type) {
        this.principalID = principalID;
        if (type == null) {
            this.type = ResourceType.UNSPECIFIED;
        }
        else {
            this.type = type;
        }
        // Bitwise OR of the two hashes, for example 5 | 3 gives 7.
        hashValue = this.principalID.hashCode() | this.type.hashCode();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof PrincipalResourceTypeKey)) {
            return false;
        }
        PrincipalResourceTypeKey other = (PrincipalResourceTypeKey)obj;
        return (principalID.equals(other.principalID) && type.equals(other.type));
    }
    
    public int hashCode() {
        return hashValue;
    }

}
