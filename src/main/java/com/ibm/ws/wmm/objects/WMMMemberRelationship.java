/*
 * Holds one ancestor and descendant pair of long member ids; nothing here checks that the two ids
 * differ.
 */
package com.ibm.ws.wmm.objects;

public class WMMMemberRelationship {
	
	private long descendantId;
	private long ancestorId;
	public long getAncestorId() {
		return ancestorId;
	}
	public long getDescendantId() {
		return descendantId;
	}
	public void setAncestorId(long newAncestorId) {
		ancestorId = newAncestorId;
	}
	public void setDescendantId(long newDescendantId) {
		descendantId = newDescendantId;
	}
}
