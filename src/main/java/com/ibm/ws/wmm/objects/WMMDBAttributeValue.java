/*
 * Carries one stored value of an attribute for a member. It has a long value id of its own and
 * points by id to the attribute, its data type and the member. The value is held as an Object, so
 * its runtime class is whatever the caller stored, and readers must cast it.
 */
package com.ibm.ws.wmm.objects;

public class WMMDBAttributeValue {
	
	private long wmmDBAttributeValueId;
	private int wmmDBAttributeId;
	private String wmmDBAttributeDataTypeId;
	private long wmmDBMemberId;
	private long composite;
	/**
	 * Stored by reference, because setValue does not copy it; a mutable object that the caller
	 * changes afterwards also changes what getValue returns.
	 */
	private Object value;
	private String context;
	/**
	 * Starts at 0, and setContext does not change it, so a caller that sets a context must keep
	 * this flag in step.
	 */
	private int hasContext = 0;

	public long getComposite() {
		return composite;
	}
	public String getContext() {
		return context;
	}
	public int getHasContext() {
		return hasContext;
	}
	public Object getValue() {
		return value;
	}
	public String getWmmDBAttributeDataTypeId() {
		return wmmDBAttributeDataTypeId;
	}
	public int getWmmDBAttributeId() {
		return wmmDBAttributeId;
	}
	public long getWmmDBAttributeValueId() {
		return wmmDBAttributeValueId;
	}
	public long getWmmDBMemberId() {
		return wmmDBMemberId;
	}
	public void setComposite(long newComposite) {
		composite = newComposite;
	}
	public void setContext(String newContext) {
		context = newContext;
	}
	public void setHasContext(int newHasContext) {
		hasContext = newHasContext;
	}
	public void setValue(Object newValue) {
		value = newValue;
	}
	public void setWmmDBAttributeDataTypeId(String newWmmDBAttributeDataTypeId) {
		wmmDBAttributeDataTypeId = newWmmDBAttributeDataTypeId;
	}
	public void setWmmDBAttributeId(int newWmmDBAttributeId) {
		wmmDBAttributeId = newWmmDBAttributeId;
	}
	public void setWmmDBAttributeValueId(long newWmmDBAttributeValueId) {
		wmmDBAttributeValueId = newWmmDBAttributeValueId;
	}
	public void setWmmDBMemberId(long newWmmDBMemberId) {
		wmmDBMemberId = newWmmDBMemberId;
	}
}
