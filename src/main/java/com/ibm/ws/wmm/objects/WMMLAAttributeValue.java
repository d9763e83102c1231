/*
 * Plain holder of one look-aside value row: the row's own id, the attribute and member ids, a
 * composite number, the value, its data type id and a context. It does no checks, and nothing
 * links one field to another.
 */
package com.ibm.ws.wmm.objects;

/**
 * Holds one value row of the look-aside repository, as WMMDBAttributeValue does for the
 * database repository.
 */
public class WMMLAAttributeValue {

	private long wmmLAAttributeValueId;
	private int wmmLAAttributeId;
	private String wmmLAAttributeDataTypeId;
	private long wmmLAMemberId;
	/**
	 * The value row id, member id and composite are long values, while the attribute id is an int.
	 */
	private long composite;
	/**
	 * The value is kept as an Object; its Java type is not checked here against
	 * wmmLAAttributeDataTypeId.
	 */
	private Object value;
	private String context;
	/**
	 * Starts at 0 and is set on its own: setContext does not change it, so callers must keep
	 * hasContext and context in step.
	 */
	private int hasContext = 0;
	private String wmmLAMemberReferenceExternalId;
	private String wmmLAMemberReferenceRId;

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
	public String getWmmLAAttributeDataTypeId() {
		return wmmLAAttributeDataTypeId;
	}
	public int getWmmLAAttributeId() {
		return wmmLAAttributeId;
	}
	public long getWmmLAAttributeValueId() {
		return wmmLAAttributeValueId;
	}
	public long getWmmLAMemberId() {
		return wmmLAMemberId;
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
	public void setWmmLAAttributeDataTypeId(String newWmmLAAttributeDataTypeId) {
		wmmLAAttributeDataTypeId = newWmmLAAttributeDataTypeId;
	}
	public void setWmmLAAttributeId(int newWmmLAAttributeId) {
		wmmLAAttributeId = newWmmLAAttributeId;
	}
	public void setWmmLAAttributeValueId(long newWmmLAAttributeValueId) {
		wmmLAAttributeValueId = newWmmLAAttributeValueId;
	}
	public void setWmmLAMemberId(long newWmmLAMemberId) {
		wmmLAMemberId = newWmmLAMemberId;
	}
	public void setWmmLAMemberReferenceExternalId(String newExternalId) {
		wmmLAMemberReferenceExternalId = newExternalId;
	}
	public void setWmmLAMemberReferenceRId(String newRId) {
		wmmLAMemberReferenceRId = newRId;
	}
}
