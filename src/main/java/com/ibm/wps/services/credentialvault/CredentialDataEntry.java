package com.ibm.wps.services.credentialvault;

import com.ibm.portal.portlet.service.credentialvault.spi.secrets.CredentialSecret;

public class CredentialDataEntry {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private final CredentialSecret secret;
	private final String userDN;
	private final String resource;

	/**
	 * <p>Constructs a new instance of the <code>CredentialDataEntry</code> 
	 * class.</p>
	 * 
	 * @param secret the {@link CredentialSecret} object which holds the
	 * portal user's credential.
	 * @param userDN the portal user's {@link User} identifier.
	 * @param resource the domain or context value of the credential.
	 * @throws IllegalArgumentException if the <code>secret</code>, 
	 * <code>userDN</code>, or <code>resource</code> parameter is null.
	 */
	public CredentialDataEntry(CredentialSecret secret, String userDN, 
			String resource) {
		if ( secret == null ) {
			throw new IllegalArgumentException(
					"Parameter 'secret' must not be null.");
		}
		if ( userDN == null ) {
			throw new IllegalArgumentException(
					"Parameter 'userDN' must not be null.");
		}
		if ( resource == null ) {
			throw new IllegalArgumentException(
					"Parameter 'resource' must not be null.");
		}

		this.secret = secret;
		this.userDN = userDN;
		this.resource = resource;
	}

	/**
	 * <p>Method to retrieve the target resource associated with the credential
	 * secret.</p>
	 * 
	 * @return the <code>String</code> name of the target resource for the 
	 *     credential.
	 * @see #resource
	 */
	public String getResource() {
		return resource;
	}

	/**
	 * <p>Method to retrieve the credential secret.</p>
	 * 
	 * @return the <code>CredentialSecret</code> for this credential data 
	 *     entry.
	 * @see #secret
	 */
	public CredentialSecret getSecret() {
		return secret;
	}

	/**
	 * <p>Method to retrieve the portal user DN associated with the credential.
	 * </p>
	 * 
	 * @return the <code>String<code> portal user DN for the credential.
	 * @see #userDN
	 */
	public String getUserDN() {
		return userDN;
	}

	/**
	 * <p>Method to compare this object with another.</p>
	 * 
	 * @return a <code>boolean<code> indicating if the two objects are the 
	 *     same.
	 */
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	/**
	 * <p>Method to retrieve the hashcode for this object.</p>
	 * 
	 * @return the <code>int</code> hashcode for this instance.
	 */
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * <p>Method to retrieve a string description for this object.</p>
	 * 
	 * @return a <code>String</code> description of this object instance.
	 */
	public String toString () {
		StringBuffer s = new StringBuffer(100);
    s.append("{CredentialDataEntry: UserDN=").append(userDN).append(";");
    s.append("resource=").append(resource).append(";");
    s.append("secrettype=").append(secret.getType()).append(";");
    s.append("secret=").append(secret.toString()).append("}");
    return s.toString();
	}
}
