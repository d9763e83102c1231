/*
 * Links an int attribute id to a member type String and an int requiredMemberType. The link is by
 * id only, and nothing here checks that the attribute or the member type exists.
 */
package com.ibm.ws.wmm.objects;

public class WMMDBAttributeMemberType {
	
	private int wmmDBAttributeId;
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
	public int getWmmDBAttributeId() {
		return wmmDBAttributeId;
	}
	public void setApplicableMemberType(String newApplicableMemberType) {
		applicableMemberType = newApplicableMemberType;
	}
	public void setRequiredMemberType(int newRequiredMemberType) {
		requiredMemberType = newRequiredMemberType;
	}
	public void setWmmDBAttributeId(int newWmmDBAttributeId) {
		wmmDBAttributeId = newWmmDBAttributeId;
	}
}
