package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret;

import java.util.Map;

import javax.security.auth.Subject;

/**
 * Stub for a deprecated class of the old Credential Vault API.
 * <P>
 * This class should never be used by new development.
 */
public class JaasSubjectPassiveCredential
	extends PassiveCredential
	implements com.ibm.portal.portlet.service.credentialvault.credentials.JaasSubjectPassiveCredential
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
		// Same rule as the active variant: the secret is required under CREDENTIAL_SECRET_KEY with
		// this exact type.
		secret = (JaasSubjectCredentialSecret) parameter.get ("CREDENTIAL_SECRET_KEY");
		if (secret == null)
		{
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, null);
		}
		// Reached only with a secret present, so initialized implies one.
		super.init (parameter);
	}

	/**
	 * Returns credential's secret type.
	 * @return A secret type defined in {@link com.ibm.portal.portlet.service.credentialvault.CredentialTypes}.  
	 * This implementation will never throw a CredentialVaultException.
	 */
	public int getSecretType() {
		// Answers before init too, from the default secret created with the field.
		return secret.getType(); 
	}

	/**
	 * @return secret JAAS subject
	 */
	public Subject getSecret ()
	{
		// Unlike getSecretType, this throws a RuntimeException if init has not completed.
		checkInitialized();
		return secret.getSecret ();
	}
	
	/**
	 * The JAAS subject secret from the Vault.
	 */
	protected JaasSubjectCredentialSecret secret = new JaasSubjectCredentialSecret ();
}
