/*
 * Links an int attribute id to an applicable member type String and an int requiredMemberType. The
 * link is by value only; nothing here confirms that the attribute or the member type exists.
 */
package com.ibm.ws.wmm.objects;

public class WMMLAAttributeMemberType {
	
	private int wmmLAAttributeId;
	private String applicableMemberType;
	/**
	 * Starts at 0 unless a caller sets it.
	 */
	private int requiredMemberType = 0;
	public String getApplicableMemberType() {
		return applicableMemberType;
	}
	public int getRequiredMemberType() {
		return requiredMemberType;
	}
	public int getWmmLAAttributeId() {
		return wmmLAAttributeId;
	}
	public void setApplicableMemberType(String newApplicableMemberType) {
		applicableMemberType = newApplicableMemberType;
	}
	public void setRequiredMemberType(int newRequiredMemberType) {
		requiredMemberType = newRequiredMemberType;
	}
	public void setWmmLAAttributeId(int newWmmLAAttributeId) {
		wmmLAAttributeId = newWmmLAAttributeId;
	}
}
