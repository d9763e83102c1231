package com.ibm.wps.model.content.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;

/**
 * Private cache key that equals no other key, not even itself.
 * It is not cachable.
 */
public class ResourceNOOPCacheKey extends ResourceCacheKey {

    private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "+
		"(C) Copyright Acme Software 2001, 2012 - All Rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Software."; 

	/**
	 * Construct a new cache key that can not be looked-up in the cache.
	 * 
	 * @param context
	 * @param resourceObjectID
	 */
	ResourceNOOPCacheKey(RuntimeContext context, ObjectID resourceObjectID) {
		// Private with no dependencies or markup, so ResourceCache routes it to the private cache.
		super(context, resourceObjectID, true, null, null);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Even a lookup with this very instance fails, so anything stored under it can never be
		// read back or invalidated by key.
		return false;
	}
	
	public String toString() {
		return "ResourceNOOPCacheKey:" + getObjectID();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.model.factory.Cacheable#isCacheable()
	 */
	public boolean isCacheable() {
		// Marks the key as not cacheable for callers that check this before storing.
		return false;
	}

	
}
