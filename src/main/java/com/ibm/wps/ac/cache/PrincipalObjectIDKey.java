/*
 * Key made of a principal and an optional resource ID; setData stores both and precomputes the
 * hash so the instance can be refilled and reused for lookups.
 */
package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;

import java.io.Serializable;

class PrincipalObjectIDKey implements Cloneable, Serializable {

	private static final String COPYRIGHT
		= "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public ObjectID principalID = null;
	public ObjectID resourceID = null;
	private int hashValue; 

	public PrincipalObjectIDKey(ObjectID principalID, ObjectID resourceID) {
		setData(principalID, resourceID);
	}

	public final void setData(ObjectID principalID, ObjectID resourceID) {
		this.principalID = principalID;
		this.resourceID = resourceID;
		// With no resource the hash is the principal's alone; otherwise the two hashes are ORed,
		// e.g. 9 and 6 give 15.
		if (resourceID != null) {
			hashValue = (principalID.hashCode() | resourceID.hashCode());
		} else {
			hashValue = principalID.hashCode();
		}
	}
    public boolean equals(Object obj) {
       if (!(obj instanceof PrincipalObjectIDKey))
          return false;
       PrincipalObjectIDKey other = (PrincipalObjectIDKey) obj;
       // A key whose resourceID is null equals only keys whose resourceID is also null.
       if (resourceID != null) {
       		return  (principalID.equals(other.principalID) && (resourceID.equals(other.resourceID))) ;
       } else {
			return (principalID.equals(other.principalID) && (other.resourceID == null));
       }
    }
    
    public int hashCode()
    {
       return hashValue;
    }
}
