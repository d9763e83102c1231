package com.ibm.ws.wmm.objects;

/**
 * Carries the member id together with its external id and repository id. equals and hashCode are
 * Object's, so two instances with the same ids are not equal.
 */
public class WMMMember {
	
	private long wmmMemberId;
	private String memberType;
	private String memberUniqueId;
	private String alphaNumericExternalId;
	private String repositoryId;

	/**
	 * getAlphaNumericExternalId
	 * @return String
	 */
	public String getAlphaNumericExternalId() {
		return alphaNumericExternalId;
	}
	/**
	 * getMemberType
	 * @return String
	 */
	public String getMemberType() {
		return memberType;
	}
	/**
	 * getMemberUniqueId
	 * @return String
	 */ 
	public String getMemberUniqueId() {
		return memberUniqueId;
	}
	/**
	 * getRepositoryId
	 * @return String
	 */
	public String getRepositoryId() {
		return repositoryId;
	}
	/**
	 * getWmmMemberId
	 * @return long
	 */
	public long getWmmMemberId() {
		return wmmMemberId;
	}
	/**
	 * setAlphaNumericExternalId
	 * @param newAlphaNumericExternalId
	 */
	public void setAlphaNumericExternalId(String newAlphaNumericExternalId) {
		alphaNumericExternalId = newAlphaNumericExternalId;
	}
	/**
	 * setMemberType
	 * @param newMemberType
	 */
	public void setMemberType(String newMemberType) {
		memberType = newMemberType;
	}
	/**
	 * setMemberUniqueId
	 * @param newMemberUniqueId
	 */
	public void setMemberUniqueId(String newMemberUniqueId) {
		memberUniqueId = newMemberUniqueId;
	}
	/**
	 * setRepositoryId
	 * @param newRepositoryId
	 */
	public void setRepositoryId(String newRepositoryId) {
		repositoryId = newRepositoryId;
	}
	/**
	 * setWmmMemberId
	 * @param newWmmMemberId
	 */
	public void setWmmMemberId(long newWmmMemberId) {
		wmmMemberId = newWmmMemberId;
	}

}
