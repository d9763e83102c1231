package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.secrets.JavaObjectCredentialSecret;

import java.util.Map;

/**
 * A simple credential consisting of a single secret.
 */
public class SimplePassiveCredential extends PassiveCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.SimplePassiveCredential {

	static final long serialVersionUID = 5100L;

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** The logger of this class. */
	private static final Logger logger = LogManager.getLogManager().getLogger(SimplePassiveCredential.class);

	/**
	 * The credential secret.
	 */
	protected JavaObjectCredentialSecret secret = new JavaObjectCredentialSecret();


	/**
	 * Initializes the credential with the secret stored under CREDENTIAL_SECRET_KEY.
	 * 
	 * @param properties the credential properties
	 * @throws Exception if a credential secret is not set as a member in the properties param.
	 */
	public void init(Map properties) throws CredentialVaultException {
		// A missing key gives null, which is rejected below. A value of another type fails this
		// cast with ClassCastException. Either way the default secret from the field is replaced.
		secret = (JavaObjectCredentialSecret)properties.get("CREDENTIAL_SECRET_KEY");
		
		if (secret == null){
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, null);
		}
		
		// Reached only once a secret is present.
		super.init(properties);
	}
	
	
	/**
	 * Get the secret type.
	 * @return  The secret type
	 */
	public int getSecretType(){
		// No initialization check here; before init this reports the type of the default secret.
		return secret.getType();
	}
	

	/**
	 * Retrieves the payload of the JavaObjectCredentialSecret in order to reconstitute
	 * whatever instance the credential was set to hold.
	 * 
	 * @return A java.lang.Object which should be cast to the class type as set in the payload.
	 */
	public Object getSecret(){
		
		checkInitialized();
		
		return secret.getSecret();
	
	}
	
}
