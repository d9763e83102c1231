/*
 * Ties a long member id to an alphanumeric external id and a repository id, both Strings, stored
 * as given. Nothing here enforces uniqueness, so one member id may appear in several instances.
 */
package com.ibm.ws.wmm.objects;

public class WMMLAExternalId {
	
	private long wmmLAMemberId;
	private String alphaNumericExternalId;
	private String repositoryId;

	public String getAlphaNumericExternalId() {
		return alphaNumericExternalId;
	}
	public String getRepositoryId() {
		return repositoryId;
	}
	public long getWmmLAMemberId() {
		return wmmLAMemberId;
	}
	public void setAlphaNumericExternalId(String newAlphaNumericExternalId) {
		alphaNumericExternalId = newAlphaNumericExternalId;
	}
	public void setRepositoryId(String newRepositoryId) {
		repositoryId = newRepositoryId;
	}
	public void setWmmLAMemberId(long newWmmLAMemberId) {
		wmmLAMemberId = newWmmLAMemberId;
	}
}
