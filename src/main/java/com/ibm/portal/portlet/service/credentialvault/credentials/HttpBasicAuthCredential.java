package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HttpBasicAuthCredential that can be added to request. 
 * In addition to the standard user password functionality of
 * the credential, this credential adds HTTP specific functionality
 * for obtaining an authenticated connection.
 */
public interface HttpBasicAuthCredential extends UserPasswordCredential 
{
    /**
     * Initializes the credential.
     * 
     * @param map
     * A java.util.Map implementation of key-value pair attributes for this credential. 
     * @throws CredentialVaultException
     */
    public void init(Map map) throws CredentialVaultException;
    
    /**
     * Provides factory access for the connection plus authentication header object.
     *  
     * @param URL 
     * @return HttpURLConnection
     * @throws IOException
     */
    public HttpURLConnection getAuthenticatedConnection(URL URL) throws java.io.IOException;
    
    /**
     * Provides factory access for the connection plus authentication header object.
     *  
     * @param URL 
     * @return HttpURLConnection
     * @throws IOException
     */
    public HttpURLConnection getAuthenticatedConnection(String URL) throws java.io.IOException;

}
