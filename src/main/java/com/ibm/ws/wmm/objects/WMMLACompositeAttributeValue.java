/*
 * Records one instance of a composite attribute for a member. It holds a long id of its own, the
 * int attribute id, the long member id and a long compositeId, plus an optional context String and
 * its int flag.
 */
package com.ibm.ws.wmm.objects;

public class WMMLACompositeAttributeValue {
	
	private long wmmLACompositeAttributeValueId;
	private int wmmLAAttributeId;
	private long wmmLAMemberId;
	private long compositeId;
	private String context;
	/**
	 * Starts at 0 and is not updated by setContext, so callers that set a context must set this
	 * flag as well.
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
	public int getWmmLAAttributeId() {
		return wmmLAAttributeId;
	}
	public long getWmmLACompositeAttributeValueId() {
		return wmmLACompositeAttributeValueId;
	}
	public long getWmmLAMemberId() {
		return wmmLAMemberId;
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
	public void setWmmLAAttributeId(int newWmmLAAttributeId) {
		wmmLAAttributeId = newWmmLAAttributeId;
	}
	public void setWmmLACompositeAttributeValueId(long newWmmLACompositeAttributeValueId) {
		wmmLACompositeAttributeValueId = newWmmLACompositeAttributeValueId;
	}
	public void setWmmLAMemberId(long newWmmLAMemberId) {
		wmmLAMemberId = newWmmLAMemberId;
	}
}
