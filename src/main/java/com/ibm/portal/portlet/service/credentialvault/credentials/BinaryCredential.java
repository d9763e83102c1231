package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.util.Map;

/**
 * Binary credential that can be added to request. It can be
 * used to retrieve a credential that does not fit into one of the available categories.
 */
public interface BinaryCredential extends ActiveCredential
{
    /**
     * Initializes the credential.
     * 
     * @param webSitesMap
     * A java.util.Map implementation of key-value pair attributes for this credential. 
     * @throws CredentialVaultException
     */
    public void init(Map webSitesMap) throws CredentialVaultException;
    
    /**
     * Gets the credential secret type as some base type e.g. TYPE_STRING.
     * 
     * @return Returns the type of secret.
     */
    public int getSecretType();    

}
