package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret;

import java.util.Map;

/**
 * <p>
 * An implementation to store secret that can be an arbitrary byte array.
 * </p>
 */
public abstract class BinaryCredential extends ActiveCredential
		implements
		com.ibm.portal.portlet.service.credentialvault.credentials.BinaryCredential
{

	static final long serialVersionUID = 5100L;

	/**
	 * Reads the binary secret from the map and initializes the credential.
	 * 
	 */
	public void init(Map map) throws CredentialVaultException
	{
		// A map value of another type fails with ClassCastException; a missing key gives null.
		this.secret = (BinaryCredentialSecret) map
				.get("CREDENTIAL_SECRET_KEY");
		if (this.secret == null)
		{
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, null);
		}

        // Reached only with a secret present, so the credential counts as initialized only then.
        super.init(map);

	}

	/**
	 * Returns the type of the secret in the binary secret object.
	 * 
	 * @return The type of the secret
	 */
	public int getSecretType()
	{
		return this.secret.getType();
	}


    /**
     * Hides Credential.secret; code declared in Credential still reads the base field, so
     * getSecretType is overridden to read this one.
     */
    protected BinaryCredentialSecret secret = new BinaryCredentialSecret();

    private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";

}
