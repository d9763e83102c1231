package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stub for a deprecated class of the old Credential Vault API.
 * <P>
 * This class should never be used by new development.
 */
abstract public class JaasSubjectCredential
	extends ActiveCredential
	implements com.ibm.portal.portlet.service.credentialvault.credentials.JaasSubjectCredential
{
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";

    static final long serialVersionUID = 5100L;

	/**
	 * Initialize the credential. This commonly is called only once after an 
	 * instance  is created with its default constructor.
	 * @param parameter The parameters holding the secret the credential should use 
	 */
	public void init (Map parameter) throws CredentialVaultException
	{
		// The secret must be a JaasSubjectCredentialSecret under CREDENTIAL_SECRET_KEY; another
		// type fails with ClassCastException.
		secret = (JaasSubjectCredentialSecret) parameter.get ("CREDENTIAL_SECRET_KEY");
		// When the secret is missing, the field becomes null and the credential stays
		// uninitialized.
		if (secret == null)
		{
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, null);
		}
		// Runs only after the secret check passes, so initialized implies a secret.
		super.init (parameter);
	}

	/**
	 * Returns credential's secret type.
	 * @return A secret type defined in {@link com.ibm.portal.portlet.service.credentialvault.CredentialTypes}.  
	 * This implementation will never throw a CredentialVaultException.
	 */
	public int getSecretType() {
		// Overridden because the secret field here hides Credential.secret.
		return secret.getType(); 
	}
	
	/**
	 * Returns an HttpURLConnection authenticated at the external web server.
	 */
	public abstract HttpURLConnection getAuthenticatedConnection(URL url) throws IOException;
	
	/**
	 * Both overloads are abstract, so concrete subclasses decide whether they call
	 * checkInitialized.
	 */
	public abstract HttpURLConnection getAuthenticatedConnection(String url) throws IOException;	
	
	/**
	 * The JAAS subject secret from the Vault.
	 */
	protected JaasSubjectCredentialSecret secret = new JaasSubjectCredentialSecret ();
}
