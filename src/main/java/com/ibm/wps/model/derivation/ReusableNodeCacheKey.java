package com.ibm.wps.model.derivation;

import com.ibm.portal.ObjectID;

/**
 * A node cache key for lookups that is reset for each one (one per thread in
 * RuntimeDerivationModelImpl); stored entries take an UnmodifiableNodeCacheKey copy of it.
 */
public final class ReusableNodeCacheKey implements NodeCacheKey {

	private static final long serialVersionUID = 800L;

	private ObjectID objectID;

	private ObjectID userID;

	public void reset(ObjectID objectID, ObjectID userID) {
		this.objectID = objectID;
		this.userID = userID;
	}

	public ObjectID getObjectID() {
		return objectID;
	}

	public ObjectID getUserID() {
		return userID;
	}

	/** The same hash code as UnmodifiableNodeCacheKey's for the same IDs. */
	public int hashCode() {
		return 31 * (31 + (objectID == null ? 0 : objectID.hashCode())) + (userID == null ? 0 : userID.hashCode());
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof NodeCacheKey)) {
			return false;
		}
		final NodeCacheKey other = (NodeCacheKey) obj;
		return (objectID == null ? other.getObjectID() == null : objectID.equals(other.getObjectID()))
			&& (userID == null ? other.getUserID() == null : userID.equals(other.getUserID()));
	}

	public String toString() {
		return "ReusableNodeCacheKey [objectID=" + objectID + ", userID=" + userID + "]";
	}
}
