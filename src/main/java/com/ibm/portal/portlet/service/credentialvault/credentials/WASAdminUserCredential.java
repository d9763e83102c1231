package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;

import java.util.Map;

import javax.security.auth.Subject;

/**
 * Interface for representing the WAS admin userid/password pair.
 */
public interface WASAdminUserCredential extends UserPasswordPassiveCredential 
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
     * Retrieves the authenticated subject of the WAS admin user.
     * 
     * @return The authenticated WAS admin subject.
     * @throws WASAuthenticationFailedException
     */
    public Subject getWASAdminSubject() throws WASAuthenticationFailedException;

}
