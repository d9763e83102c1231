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
abstract public class BinaryCredential
	extends ActiveCredential
	implements com.ibm.portal.portlet.service.credentialvault.credentials.BinaryCredential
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
		// The secret must arrive under CREDENTIAL_SECRET_KEY. A value of another type fails here
		// with ClassCastException, not the vault exception.
		secret = (BinaryCredentialSecret) parameter.get ("CREDENTIAL_SECRET_KEY");
		// When the secret is missing, the field is left null and super.init is never reached, so
		// the credential stays uninitialized.
		if (secret == null)
		{
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, null);
		}
		// Called last, so the initialized flag is set only after the secret check has passed.
		super.init (parameter);
	}

	/**
	 * Returns credential's secret type.
	 * @return A secret type defined in {@link com.ibm.portal.portlet.service.credentialvault.CredentialTypes}.  
	 * This implementation will never throw a CredentialVaultException.
	 */
	public int getSecretType() {
		// This class declares its own secret field, which hides Credential.secret, so this
		// override is needed to read it. There is no checkInitialized here.
		return secret.getType(); 
	}

	/**
	 * The binary secret from the Vault.
	 */
	protected BinaryCredentialSecret secret = new BinaryCredentialSecret ();
}
