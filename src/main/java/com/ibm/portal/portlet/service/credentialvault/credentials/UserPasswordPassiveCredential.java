package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.util.Map;

/**
 * Passive counterpart of UserPasswordCredential: the portlet reads user ID and password directly.
 * getPassword returns a char array, which the caller can clear after use. WASAdminUserCredential
 * extends this interface.
 */
public interface UserPasswordPassiveCredential extends PassiveCredential 
{
	/**
     * <p>Initializes the Credential.</p>
     * 
     * @param secretMap 
     * The java.util.Map initialization parameters that this
     * credential requires. 
     * @throws CredentialVaultException
     */
    public void init(Map secretMap) throws CredentialVaultException;

    /** 
     * Gets the credential secret type as some base type e.g. TYPE_STRING.
     * 
     * @return Returns the type of secret.
     */
    public int getSecretType();

    /**
     * Retrieves the user id from this credential.
     * @return Returns the user id contained in this credential.
     */
    public String getUserId();    

    /**
     * Retrieves the decoded password from this credential
     * @return Returns the password contained in this credential.
     */
    public char[] getPassword();    

}
