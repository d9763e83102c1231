package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.util.Map;

/**
 * Credential that can be added to one or more portletrequest. 
 * A portlet can access the secret directly.  
 */
public interface SimplePassiveCredential extends PassiveCredential
{
    /**
     * Initializes the credential.
     * @param secretMap the data described through the Map class.
     * @throws CredentialVaultException Any error encountered while obtaining
     *   the data to pass on the this Credential 
     */
    public void init(Map secretMap) throws CredentialVaultException;
    
    /**
     * Returns the secret of this credential.
     * 
     * @return Returns the secret object of this credential.
     */
    public Object getSecret();    
    
    /**
     * Returns the credential secret type.
     * 
     * @return Returns the type of secret.
     */
    public int getSecretType();

}
