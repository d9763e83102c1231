/*
 * Key of principal, resource type and parent ID used for cache lookups. setData sets every field
 * and the hash, and the constructor only calls it, so CacheKeyManager can keep one instance per
 * thread and refill it for each lookup. equals and hashCode both treat a null parentID as a value
 * of its own.
 */
package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

import java.io.Serializable;

/**
 * This is looked up in the cache whenever we are trying to determine
 * if this particular Principal has access to the childresource/resources
 * underneath a particular resource
 *
 */
public class ChildEntitlementsCacheKey implements Cloneable, Serializable {

	private static final String COPYRIGHT
		= "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * These fields are public, but hashValue is recomputed only in setData, so change them through
	 * setData or hashCode goes stale.
	 */
	public ObjectID principalID = null;
	public ResourceType type = null;
	public ObjectID parentID = null;
	private int hashValue; 

	public ChildEntitlementsCacheKey(ObjectID principalID, ResourceType type, ObjectID parentID) {
		setData(principalID, type, parentID);
	}

	public final void setData(ObjectID principalID, ResourceType type, ObjectID parentID) {
		this.principalID = principalID;
		// A null type is stored as ResourceType.UNSPECIFIED, so keys built with null and with
		// UNSPECIFIED are equal.
		if (type == null) {
			this.type = ResourceType.UNSPECIFIED;
		} else {
			this.type = type;
		}
		this.parentID = parentID;
		if (parentID != null) {
			// principalID must be non-null; the hash ORs the three hashes, e.g. 5, 3 and 8 give
			// 15.
			hashValue = (principalID.hashCode() | this.type.hashCode() | parentID.hashCode());
		} else {
			hashValue = principalID.hashCode() | this.type.hashCode();
		}
	}
    public boolean equals(Object obj) {
       if (!(obj instanceof ChildEntitlementsCacheKey))
          return false;
       ChildEntitlementsCacheKey other = (ChildEntitlementsCacheKey) obj;
       boolean result = true;
       if (parentID == null) {
			if (other.parentID != null)
				return false;
       } else {
       		if (!parentID.equals(other.parentID))
       			return false;       				
       }
       return  (principalID.equals(other.principalID) && type.equals(other.type)) ;
    }
    
    public int hashCode()
    {
       return hashValue;
    }
    
    public String toString() {
    	return "principalID: "+principalID + " type: "+ type + " parentID: "+parentID;
    }
    
    
	
}
