package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Interface for using SiteMinder Jaas subject using CredentialVaultService.
 */
public interface SiteMinderTokenCredential extends JaasSubjectCredential 
{
    /**
     * Initializes the Credential.
     * 
     * @param secretMap 
     * The java.util.Map initialization parameters that this
     * credential requires. 
     * @throws CredentialVaultException
     */
    public void init(Map secretMap) throws CredentialVaultException;
    
    /**
     * Provides factory access for the connection plus authentication header object.
     *  
     * @param url 
     * @return HttpURLConnection
     * @throws IOException
     */
    public HttpURLConnection getAuthenticatedConnection(URL url) throws java.io.IOException;

    /**
     * Provides factory access for the connection plus authentication header object.
     *  
     * @param url A URL String.
     * @return HttpURLConnection
     * @throws IOException
     */
    public HttpURLConnection getAuthenticatedConnection(String url) throws java.io.IOException;
    
}
