/*
 * Records one instance of a composite attribute for a member. It holds a long id of its own, the
 * int attribute id, the long member id and a long compositeId, plus an optional context String
 * with its own int flag.
 */
package com.ibm.ws.wmm.objects;

public class WMMDBCompositeAttributeValue {

	private long wmmDBCompositeAttributeValueId;
	private int wmmDBAttributeId;
	private long wmmDBMemberId;
	private long compositeId;
	private String context;
	/**
	 * Starts at 0, and setContext leaves it unchanged, so a caller that sets a context must also
	 * set this flag for the two to agree.
	 */
	private int hasContext = 0;

	public long getCompositeId() {
		return compositeId;
	}

	public String getContext() {
		return context;
	}

	public int getHasContext() {
		return hasContext;
	}

	public int getWmmDBAttributeId() {
		return wmmDBAttributeId;
	}

	public long getWmmDBCompositeAttributeValueId() {
		return wmmDBCompositeAttributeValueId;
	}

	public long getWmmDBMemberId() {
		return wmmDBMemberId;
	}

	public void setCompositeId(long newCompositeId) {
		compositeId = newCompositeId;
	}

	public void setContext(String newContext) {
		context = newContext;
	}

	public void setHasContext(int newHasContext) {
		hasContext = newHasContext;
	}

	public void setWmmDBAttributeId(int newWmmDBAttributeId) {
		wmmDBAttributeId = newWmmDBAttributeId;
	}

	public void setWmmDBCompositeAttributeValueId(
			long newWmmDBCompositeAttributeValueId) {
		wmmDBCompositeAttributeValueId = newWmmDBCompositeAttributeValueId;
	}

	public void setWmmDBMemberId(long newWmmDBMemberId) {
		wmmDBMemberId = newWmmDBMemberId;
	}
}
