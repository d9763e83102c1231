package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;

import java.util.Map;

/*
 * This is a simple credential which uses the {@link com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret} for storage
 * of the secret.
 */
public class UserPasswordPassiveCredential extends PassiveCredential {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";    

	// logger
	private static final Logger logger =
		LogManager.getLogManager().getLogger((UserPasswordPassiveCredential.selfClass == null ? (UserPasswordPassiveCredential.selfClass = lookupClass("com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential")) : UserPasswordPassiveCredential.selfClass));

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

	/**
	 * @return the user id
	 */
	public String getUserId() {
		checkInitialized();
		return secret.getUserId();
	}

	/**
	 * @return the password
	 */
	public char[] getPassword() {
		checkInitialized();
		return secret.getPassword();
	}

	/** Holding the object, where the secret informations are stored in. */
	protected UserPasswordCredentialSecret secret =
		new UserPasswordCredentialSecret();

	/** standard method for lookup class-objects */
	static Class selfClass;

	static Class lookupClass(String className) {
				try { return Class.forName(className); } 
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
	}
}
