/*
 * Key made of a principal and a SuperType, with the hash fixed in setData each time both are set,
 * so one instance can be refilled for repeated lookups.
 */
package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.impl.SuperType;

import java.io.Serializable;

class HasRolesKey implements Cloneable, Serializable {

	private static final String COPYRIGHT 
		= "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public ObjectID principalID;
	public int hashValue;
	public SuperType st;
		public HasRolesKey(ObjectID principalID, SuperType st) {
		setData(principalID,st);
	}

	public final void setData(ObjectID principalID, SuperType st) {
		this.principalID = principalID;
		if (st == null) {
			// Unlike the resource-type keys, a missing SuperType is rejected rather than
			// defaulted.
			throw new IllegalArgumentException("SuperType must not be null");
		} else {
			this.st = st;
		}
		hashValue = (principalID.hashCode() |  this.st.hashCode() );
	}
    public boolean equals(Object obj) {
       if (!(obj instanceof HasRolesKey))
          return false;
       HasRolesKey other = (HasRolesKey) obj;
       // The SuperType is compared by identity, so only the very same instance matches, not an
       // equal copy.
       return  (principalID.equals(other.principalID) && st == other.st) ;
    }
    
    
    
    public int hashCode()
    {
       return hashValue;
    }
	
	}
