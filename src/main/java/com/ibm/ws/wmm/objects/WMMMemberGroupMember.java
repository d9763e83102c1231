/*
 * Pairs a long group id with a member named by an alphanumeric external id and a repository id, so
 * the member is referenced by String ids rather than a numeric key.
 */
package com.ibm.ws.wmm.objects;

public class WMMMemberGroupMember {
	
	private long memberGroupId;
	private String alphaNumericExternalId;
	private String repositoryId;

	public String getAlphaNumericExternalId() {
		return alphaNumericExternalId;
	}
	public long getMemberGroupId() {
		return memberGroupId;
	}
	public String getRepositoryId() {
		return repositoryId;
	}
	public void setAlphaNumericExternalId(String newAlphaNumericExternalId) {
		alphaNumericExternalId = newAlphaNumericExternalId;
	}
	public void setMemberGroupId(long newMemberGroupId) {
		memberGroupId = newMemberGroupId;
	}
	public void setRepositoryId(String newRepositoryId) {
		repositoryId = newRepositoryId;
	}
}
