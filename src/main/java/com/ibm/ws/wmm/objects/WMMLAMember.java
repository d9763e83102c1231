/*
 * Minimal member record: a long id and a type String, set and read directly, with only Java's
 * defaults of 0 and null.
 */
package com.ibm.ws.wmm.objects;

public class WMMLAMember {
	
	private long wmmLAMemberId;
	private String memberType;

	public String getMemberType() {
		return memberType;
	}
	public long getWmmLAMemberId() {
		return wmmLAMemberId;
	}
	public void setMemberType(String newMemberType) {
		memberType = newMemberType;
	}
	public void setWmmLAMemberId(long newWmmLAMemberId) {
		wmmLAMemberId = newWmmLAMemberId;
	}
}
