package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret;

import java.util.Map;

/**
 * Stub for a deprecated class of the old Credential Vault API.
 * <P>
 * This class should never be used by new development.
 */
public class BinaryPassiveCredential
	extends PassiveCredential
	implements com.ibm.portal.portlet.service.credentialvault.credentials.BinaryPassiveCredential
{
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";

    static final long serialVersionUID = 5100L;
    
	/**
	 * Initialize the credential.
	 * @param parameter The parameters holding the secret the credential should use
	 */
	public void init (Map parameter) throws CredentialVaultException
	{
		// Same contract as BinaryCredential: the secret is required under CREDENTIAL_SECRET_KEY,
		// and a wrong type fails with ClassCastException.
		secret = (BinaryCredentialSecret) parameter.get ("CREDENTIAL_SECRET_KEY");
		// When the secret is missing, the field becomes null and the initialized flag stays false.
		if (secret == null)
		{
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, null);
		}
		// Runs only after the secret check, so initialized means a secret was present.
		super.init (parameter);
	}

	/**
	 * @return secret byte array
	 */
	public byte [] getSecret ()
	{
		// Does not call checkInitialized, so before init it answers from the default secret
		// created with the field.
		return secret.getSecret ();
	}

	
	/**
	 * Returns credential's secret type.
	 * @return A secret type defined in {@link com.ibm.portal.portlet.service.credentialvault.CredentialTypes}.  
	 * This implementation will never throw a CredentialVaultException.
	 */
	public int getSecretType() {
		// Overridden because the secret field here hides Credential.secret, which the base method
		// would read.
		return secret.getType(); 
	}

	
	/**
	 * The binary secret from the Vault.
	 */
	protected BinaryCredentialSecret secret = new BinaryCredentialSecret ();
}
