package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.Session;

/**
 * JavaMailCredential that can be added to request.
 */
public interface JavaMailCredential extends UserPasswordCredential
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
     * Gets the credential secret type as some base type.
     * 
     * @return Returns the type of secret.
     */
    public int getSecretType();    
  
    /**
     * Provides factory access for an authenticated mail session.  
     * 
     * @param session
     * @param user
     * @return Session
     * @throws MessagingException
     */
    public Session getAuthenticatedSession(Session session, String user) throws javax.mail.MessagingException;

    /**
     * Provides factory access for an authenticated mail session.  
     * 
     * @param session
     * @param user
     * @param numRetries
     * @return Session
     * @throws MessagingException
     */
    public Session getAuthenticatedSession(Session session, String user, int numRetries) throws javax.mail.MessagingException;

}
