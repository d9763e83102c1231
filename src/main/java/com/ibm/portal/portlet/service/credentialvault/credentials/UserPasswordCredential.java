package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.util.Map;

/**
 * Active user and password credential. HttpBasicAuthCredential, HttpFormBasedAuthCredential and
 * JavaMailCredential extend it and add connection or session access.
 */
public interface UserPasswordCredential extends ActiveCredential 
{
    /**
     * 
     * <p>Initializes the credential.</p>
     * 
     * @param secretMap A map containing possible initialization settings.
     * 
     * @throws CredentialVaultException
     */
    public void init(Map secretMap) throws CredentialVaultException;

    /** 
     * Gets the credential secret type as some base type e.g. TYPE_STRING.
     * 
     * @return Returns the type of secret.
     */
    public int getSecretType();
    
}
