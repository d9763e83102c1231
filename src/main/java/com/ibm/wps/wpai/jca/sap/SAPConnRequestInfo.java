/*
 * Carries the user and password a connection is requested with; the managed connection factory
 * compares these objects with equals to find a pooled connection for the same login.
 */
package com.ibm.wps.wpai.jca.sap;

import javax.resource.spi.ConnectionRequestInfo;

/**
 * What an SAP connection is asked for with: the user and the password.
 */
public class SAPConnRequestInfo implements ConnectionRequestInfo {
	private final String user;
	private final String password;

	public SAPConnRequestInfo(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Each field is compared as its String.valueOf text, so two null users count as equal.
	 */
	public boolean equals(Object obj) {
		return obj instanceof SAPConnRequestInfo && String.valueOf(user).equals(String.valueOf(((SAPConnRequestInfo) obj).user))
			&& String.valueOf(password).equals(String.valueOf(((SAPConnRequestInfo) obj).password));
	}

	/**
	 * Hashes the user alone, which equal objects always share.
	 */
	public int hashCode() {
		return String.valueOf(user).hashCode();
	}
}
