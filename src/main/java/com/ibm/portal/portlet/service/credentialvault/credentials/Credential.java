package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.util.Map;

/**
 * Interface for accessing the credential data of a credential vault slot as
 * a base type.
 */
public interface Credential
{
    /**
     * Constant map identifying unique secret key.
     */
    public static final String KEY_CREDENTIAL_SECRET = "CREDENTIAL_SECRET_KEY";
    
    /**
     * Initializes the credential.
     * 
     * @param secretMap
     *            The credential data in the form of key-value pairs.
     * @throws CredentialVaultException
     *             Thrown in case of getting a null for credential data.
     */
    public void init(Map secretMap) throws CredentialVaultException;
    
    /**
     * Gets the credential secret type as some base type e.g. TYPE_STRING.
     * 
     * @return Returns the type of secret.
     */
    public int getSecretType();    

    /**
     * Returns true if this is an active credential.
     * @return true if active, false if passive.
     */
    public boolean isActive();
}
