package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

import java.io.Serializable;

/**
 * This class is used by get ChildResources Cache.  
 * This is looked up in the cache whenever we are trying to get the 
 * child resources for a particular type underneath a particular resource
 *
 */
public class ChildResourcesCacheKey implements Serializable, Cloneable {
	
	private static final String COPYRIGHT
		= "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * The fields are public, but hashValue is recomputed only in setData, so update them through
	 * setData.
	 */
	public ResourceType type = null;
	public ObjectID parentID = null;
	private int hashValue; 

	public ChildResourcesCacheKey(ResourceType type, ObjectID parentID) {
		setData(type, parentID);
	}

	public final void setData(ResourceType type, ObjectID parentID) {
		
		// A null type becomes UNSPECIFIED, so null and an explicit UNSPECIFIED look up the same
		// entry.
		if (type == null) {
			this.type = ResourceType.UNSPECIFIED;
		} else {
			this.type = type;
		}
		this.parentID = parentID;
		// parentID must not be null here. The two hashes are XORed, e.g. 6 ^ 3 = 5.
		hashValue = this.type.hashCode() ^ parentID.hashCode();
	}
	
    public boolean equals(Object obj) {
       if (!(obj instanceof ChildResourcesCacheKey))
          return false;
       ChildResourcesCacheKey other = (ChildResourcesCacheKey) obj;
       return  (type.equals(other.type) && parentID.equals(other.parentID)) ;
    }
    
    public int hashCode()
    {
       return hashValue;
    }
    
    public String toString() {
    	return " type: "+ type + " parentID: "+parentID;
    }
	
}
