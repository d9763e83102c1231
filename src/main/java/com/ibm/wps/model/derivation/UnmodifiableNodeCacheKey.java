/*
 * Immutable cache key made of a page ObjectID and a user ObjectID, used when derivation nodes are
 * stored. Its equals accepts any NodeCacheKey and compares only the two IDs, so a key of another
 * implementation with the same IDs counts as equal.
 */
package com.ibm.wps.model.derivation;

import com.ibm.portal.ObjectID;

public final class UnmodifiableNodeCacheKey implements NodeCacheKey {
	
	private static final long serialVersionUID = 800L;

	private final ObjectID objectID;

	private final ObjectID userID;

	public UnmodifiableNodeCacheKey(ObjectID objectID, ObjectID userID) {
		this.objectID = objectID;
		this.userID = userID;
	}
	
	/**
	 * Copies the two IDs at construction, so later changes to the source key, such as a reset of
	 * the thread-local lookup key, do not affect this one.
	 */
	public UnmodifiableNodeCacheKey(NodeCacheKey key) {
		this.objectID = key.getObjectID();
		this.userID = key.getUserID();
	}

	public ObjectID getObjectID() {
		return objectID;
	}

	public ObjectID getUserID() {
		return userID;
	}

	/**
	 * With both IDs null the result is 31 * (31 * 1 + 0) + 0 = 961.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((objectID == null) ? 0 : objectID.hashCode());
		result = prime * result + ((userID == null) ? 0 : userID.hashCode());
		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		if (!(obj instanceof NodeCacheKey)){
			return false;
		}
		final NodeCacheKey other = (NodeCacheKey) obj;
		
		final ObjectID otherObjectID = other.getObjectID();
		if (objectID == null) {
			if (otherObjectID != null){
				return false;
			}
		} else if (!objectID.equals(otherObjectID)){
			return false;
		}

		final ObjectID otherUserID = other.getUserID();
		if (userID == null) {
			if (otherUserID != null){
				return false;
			}
		} else if (!userID.equals(otherUserID)){
			return false;
		}
		return true;
	}
	
	public String toString() {
		return "UnmodifiableNodeCacheKey [objectID=" + objectID + ", userID=" + userID + "]";
	}
	
}
