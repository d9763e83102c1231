/*
 * Bundles the user and password of a Siebel connection request; equals and hashCode decide whether
 * two requests ask for the same login.
 */
package com.ibm.wps.wpai.jca.siebel;

import javax.resource.spi.ConnectionRequestInfo;

/**
 * What a Siebel connection is asked for with: the user and the password.
 */
public class SiebelConnRequestInfo implements ConnectionRequestInfo {
	private final String user;
	private final String password;

	public SiebelConnRequestInfo(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public boolean equals(Object obj) {
		// Each field is compared as its String.valueOf text, so null users count as equal.
		return obj instanceof SiebelConnRequestInfo && String.valueOf(user).equals(String.valueOf(((SiebelConnRequestInfo) obj).user))
			&& String.valueOf(password).equals(String.valueOf(((SiebelConnRequestInfo) obj).password));
	}

	public int hashCode() {
		// Uses only the user, which equal objects always share.
		return String.valueOf(user).hashCode();
	}
}
