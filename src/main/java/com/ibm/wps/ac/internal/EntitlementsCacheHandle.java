/*
 * Returns an opaque entitlements cache handle, from either a list of principal IDs or one user ID.
 */
package com.ibm.wps.ac.internal;

import com.ibm.portal.ObjectID;

import java.util.List;

public interface EntitlementsCacheHandle {
	public Object getEntitlementsCacheHandle(List<ObjectID> principals);
	public Object getEntitlementsCacheHandle(ObjectID userObjectID);
}
