/*
 * Holds one member's record: a long id, a type, a unique id, a DN, a separately set truncMemberDN
 * and logon data. Nothing derives truncMemberDN from memberDN, so the two can disagree unless
 * callers keep them aligned.
 */
package com.ibm.ws.wmm.objects;

public class WMMDBMember {
	
	private long wmmDBMemberId;
	private String memberType;
	private String memberUniqueId;
	private String memberDN; 
	private String truncMemberDN; 
	private String logonId;
	/**
	 * The array is stored and returned by reference, not copied, so changing or clearing it after
	 * setLogonPassword or getLogonPassword also changes this object's field.
	 */
	private byte[] logonPassword;
	/**
	 * Kept as a String, apart from the byte array password; this class never combines the two.
	 */
	private String salt;

	public String getMemberDN() {
		return memberDN;
	}
	public String getMemberType() {
		return memberType;
	}
	public String getMemberUniqueId() {
		return memberUniqueId;
	}
	public String getTruncMemberDN() {
		return truncMemberDN;
	}
	public long getWmmDBMemberId() {
		return wmmDBMemberId;
	}
	public void setMemberDN(String newMemberDN) {
		memberDN = newMemberDN;
	}
	public void setMemberType(String newMemberType) {
		memberType = newMemberType;
	}
	public void setMemberUniqueId(String newMemberUniqueId) {
		memberUniqueId = newMemberUniqueId;
	}
	public void setTruncMemberDN(String newTruncMemberDN) {
		truncMemberDN = newTruncMemberDN;
	}
	public void setWmmDBMemberId(long newWmmDBMemberId) {
		wmmDBMemberId = newWmmDBMemberId;
	}
	/**
	 * @return Returns the logonId.
	 */
	public String getLogonId() {
		return logonId;
	}
	/**
	 * @return Returns the logonPassword.
	 */
	public byte[] getLogonPassword() {
		return logonPassword;
	}
	/**
	 * @return Returns the salt.
	 */
	public String getSalt() {
		return salt;
	}
	/**
	 * @param logonId The logonId to set.
	 */
	public void setLogonId(String logonId) {
		this.logonId = logonId;
	}
	/**
	 * @param logonPassword The logonPassword to set.
	 */
	public void setLogonPassword(byte[] logonPassword) {
		this.logonPassword = logonPassword;
	}
	/**
	 * @param salt The salt to set.
	 */
	public void setSalt(String salt) {
		this.salt = salt;
	}

}
