package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;

import java.util.Map;

/**
 * A static credential consisting of a user id and a password.
 */
public abstract class UserPasswordCredential extends ActiveCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.UserPasswordCredential{

	static final long serialVersionUID = 5100L;

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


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
	
		// Null for a missing key is rejected below; a value of another type fails this cast with
		// ClassCastException.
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
		// No initialization check; before init this reads the default secret created with the
		// field.
		return secret.getType();
	}

}
