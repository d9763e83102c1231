package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;

import java.util.Map;

/**
 * This class defines a Credential which is associated to a Userid and Password
 * combination. This credential can be used for u/pw authentication against
 * "active"
 * authentication stores.
 */
public abstract class UserPasswordCredential extends ActiveCredential {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";    

	/**
	 * Associates the secret to this credential.
	 * @param config Map containing parameter for init
	 */
	public void init(Map config) throws Exception {
		secret =
			(UserPasswordCredentialSecret) config.get("CREDENTIAL_SECRET_KEY");
		if (secret == null) {
			throw new Exception("credential secret not set.");
		}

		super.init(config);
	}

	/**
	 * Gets the type of the secret. The type indicates the actual implementation
	 * of the secret.
	 * @return secrettype
	 */
	public int getSecretType() {
		return secret.getType();
	}

	/** Holding the object, where the secret informations are stored in. */
	protected UserPasswordCredentialSecret secret =
							new UserPasswordCredentialSecret();
}
