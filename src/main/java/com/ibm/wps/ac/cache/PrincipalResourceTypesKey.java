/*
 * Identifies a cached query by principal and SuperType, and fixes the hash in setData, which both
 * the constructor and later reuse of the object go through.
 */
package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.impl.SuperType;

import java.io.Serializable;

class PrincipalResourceTypesKey implements Cloneable, Serializable {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
       "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. " +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public ObjectID principalID;
    public SuperType st;
    /**
     * Matches principalID and st only when they are set through setData; assigning the public
     * fields directly leaves this value as it was.
     */
    public int hashValue;

	public PrincipalResourceTypesKey(ObjectID principalID, SuperType st) {
        setData(principalID, st);
    }

	/**
	 * A null st is rejected with IllegalArgumentException, and a null principalID throws
	 * NullPointerException when its hash is taken.
	 */
	public final void setData(ObjectID principalID, SuperType st) {
        this.principalID = principalID;
        if( st == null )
            throw new IllegalArgumentException( "SuperType must not be null" );
        this.st = st;
        hashValue = this.principalID.hashCode() | this.st.hashCode();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof PrincipalResourceTypesKey)) {
            return false;
        }
        PrincipalResourceTypesKey other = (PrincipalResourceTypesKey)obj;
        // st is compared by identity, so two distinct SuperType instances never match here;
        // hashCode still uses st.hashCode(), so keys that are equal always hash alike.
        return (principalID.equals(other.principalID) && st == other.st );
    }

    public int hashCode() {
        return hashValue;
    }
}
