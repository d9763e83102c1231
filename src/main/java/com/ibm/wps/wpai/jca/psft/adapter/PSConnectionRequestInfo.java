/*
 * Carries the sign-in data of one connection request, with value equality as JCA connection
 * matching uses it.
 */
package com.ibm.wps.wpai.jca.psft.adapter;

import java.util.Arrays;

import javax.resource.spi.ConnectionRequestInfo;

/**
 * What a PeopleSoft connection is asked for with: the user, the password and the external
 * authentication bytes.
 */
public class PSConnectionRequestInfo implements ConnectionRequestInfo {
	private final String user;
	private final String password;
	private final byte[] extAuthentication;

	public PSConnectionRequestInfo(String user, String password, byte[] extAuthentication) {
		this.user = user;
		this.password = password;
		this.extAuthentication = extAuthentication;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public byte[] getExtAuthentication() {
		return extAuthentication;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof PSConnectionRequestInfo)) {
			return false;
		}
		PSConnectionRequestInfo other = (PSConnectionRequestInfo) obj;
		// String.valueOf turns null into "null", so two null users or passwords are equal. The
		// bytes compare element by element, and two null arrays are equal.
		return String.valueOf(user).equals(String.valueOf(other.user))
			&& String.valueOf(password).equals(String.valueOf(other.password))
			&& Arrays.equals(extAuthentication, other.extAuthentication);
	}

	public int hashCode() {
		// Hashes the user only, which stays consistent with equals because equal infos always have
		// equal users.
		return String.valueOf(user).hashCode();
	}
}
