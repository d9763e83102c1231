package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.util.Map;

import javax.security.auth.Subject;

/**
 * Interface for all credentials with additional JAAS functionality. Implemented by all passive JAAS credentials.
 */
public interface JaasSubjectPassiveCredential extends PassiveCredential 
{
    /**
     * Initializes a Credential that holds a JAAS subject
     * 
     * @param secretMap
     * The java.util.Map initialization parameters that this
     * credential requires. 
     * 
     * @throws CredentialVaultException
     */
    public void init(Map secretMap) throws CredentialVaultException;

    /** 
     * Gets the credential secret type as some base type.
     * 
     * @return Returns the type of secret.
     */
    public int getSecretType();

    /**
     * Retrieves the JAAS subject from this credential.
     * @return Returns the JAAS subject contained in this credential.
     */
    public Subject getSecret();    

}
