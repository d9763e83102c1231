package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;

import java.util.Map;

/**
 * A simple credential consisting of a user id and password.
 */
public class UserPasswordPassiveCredential extends PassiveCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.UserPasswordPassiveCredential {

	static final long serialVersionUID = 5100L;

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** The logger of this class. */
	private static final Logger logger = LogManager.getLogManager().getLogger(UserPasswordPassiveCredential.class);


	/**
	 * The credential secret.
	 */
	protected UserPasswordCredentialSecret secret = new UserPasswordCredentialSecret();


	/**
	 * Initializes the credential with the secret stored under CREDENTIAL_SECRET_KEY.
	 * 
	 * @param properties the credential properties
	 * @throws Exception if a credential secret is not set as a member in the properties param.
	 */
	public void init(Map properties) throws CredentialVaultException {
		// Null for a missing key is rejected below; another type fails this cast with
		// ClassCastException. The default secret is replaced even when the result is null.
		secret = (UserPasswordCredentialSecret)properties.get("CREDENTIAL_SECRET_KEY");
		
		if (secret == null){
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, null);
		}
		
		// Reached only after a secret is present.
		super.init(properties);
	}


	/**
	 * Get the secret type.
	 * @return  The secret type
	 */
	public int getSecretType(){
		// Unlike getUserId and getPassword, there is no initialization check; before init this
		// reads the default secret.
		return secret.getType();
	}

	
	/**
	 * Retrieves the user id that was set when this credential was first stored.
	 * 
	 * @return java.lang.String
	 */
	public String getUserId(){
		checkInitialized();
		return secret.getUserId();
	}

	
	/**
	 * Retrieves the password that was set when this credential was first stored.
	 *
	 * @return char[]
	 */
	public char[] getPassword(){
		checkInitialized();
		// The array is returned as the secret gives it; this class makes no copy.
		return (secret.getPassword());
	}
}
