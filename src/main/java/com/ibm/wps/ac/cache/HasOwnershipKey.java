/*
 * Key built from a principal and a resource type, with its hash computed once in setData so one
 * instance can be refilled and reused as a lookup key. A null type becomes
 * ResourceType.UNSPECIFIED.
 */
package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

import java.io.Serializable;

class HasOwnershipKey implements Cloneable, Serializable {

	private static final String COPYRIGHT
		= "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public ObjectID principalID = null;
	public ResourceType type = null;
	private int hashValue; 

	public HasOwnershipKey(ObjectID principalID, ResourceType type) {
		setData(principalID, type);
	}

	public final void setData(ObjectID principalID, ResourceType type) {
		this.principalID = principalID;
		if (type == null) {
			this.type = ResourceType.UNSPECIFIED;
		} else {
			this.type = type;
		}
		// principalID must be non-null or this throws NullPointerException; the hash ORs both
		// hashes, e.g. 4 and 2 give 6.
		hashValue = (principalID.hashCode()  | this.type.hashCode() );
	}
    public boolean equals(Object obj) {
       if (!(obj instanceof HasOwnershipKey))
          return false;
       HasOwnershipKey other = (HasOwnershipKey) obj;
       return  (principalID.equals(other.principalID) && type.equals(other.type)) ;
    }
    
    public int hashCode()
    {
       return hashValue;
    }

	
}
