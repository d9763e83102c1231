package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.secrets.JavaObjectCredentialSecret;

import java.util.Map;

/**
 * A class for easy creation of PassiveCredential instances.
 * 
 * The init() method needs a {@link JavaObjectCredentialSecret JavaObjectCredentialSecret}
 * under the key "CREDENTIAL_SECRET_KEY" in the configuration map.
 * @see com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential
 */

public class SimplePassiveCredential extends PassiveCredential {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";    

	// logger
	private static final Logger logger =
		LogManager.getLogManager().getLogger((SimplePassiveCredential.selfClass == null ? (SimplePassiveCredential.selfClass = lookupClass("com.ibm.wps.portletservice.credentialvault.credentials.SimplePassiveCredential")) : SimplePassiveCredential.selfClass));

	/** 
	 * JavaObjectCredentialSecret 
	 * the secret holding the passive credential object
	 */
	protected JavaObjectCredentialSecret secret =
		new JavaObjectCredentialSecret();

	/**
	 * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#init(Map)
	 */
	public void init(Map config) throws Exception {
		secret =
			(JavaObjectCredentialSecret) config.get("CREDENTIAL_SECRET_KEY");

		if (secret == null) {
			throw new Exception("credential secret not set.");
		}
		super.init(config);
	}

	/**
	 * Gets the type of the secret. The type indicates the actual implementation of the secret.
	 * 
	 * @return secrettype
	 */
	public int getSecretType() {
		return secret.getType();
	}

	/**
	 * Method that returns the secret associated with this credential.
	 * @return the object held by the secret
	 */
	public Object getSecret() {
		checkInitialized();
		return secret.getSecret();
	}

	/** standard method for lookup class-objects */
	static Class selfClass;

	static Class lookupClass(String className) {
				try { return Class.forName(className); } 
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
	}
}
