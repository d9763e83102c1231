package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.util.Map;

/**
 * Binary Credential that can be added to one or more portletrequest. 
 * A portlet can access the secret directly.  
 */
public interface BinaryPassiveCredential extends PassiveCredential
{
    /**
     * Initializes the credential.
     * 
     * @param secretMap A map containing possible initialization settings.
     * @throws CredentialVaultException Thrown in case of getting a null for credential data.
     */
    public void init(Map secretMap) throws CredentialVaultException;
    
    /**
     * Gets the binary secret of this credential.
     * @return Returns the secret of this Binary Credential.
     */
    public byte[] getSecret();
        
    /**
     * Gets the credential secret type as some base type e.g. TYPE_STRING.
     * 
     * @return Returns the type of secret.
     */
    public int getSecretType();    

}
