package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Interface for all credentials with additional JAAS functionality added to the
 * Credential. Implemented by all active JAAS credentials.
 */
public interface JaasSubjectCredential extends ActiveCredential 
{
    /**
     * Initializes this credential. 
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
     * @param url
     * @return HttpURLConnection
     * @throws IOException
     */
    public HttpURLConnection getAuthenticatedConnection(String url) throws java.io.IOException;

    

}
