package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HttpFormBasedAuthCredential that can be added to request. This credential
 * includes HTTP specific functionality to login to HTTP/HTML Form Based
 * Authentication resources and to obtain authenticated connections.
 */
public interface HttpFormBasedAuthCredential extends UserPasswordCredential 
{
    
    /**  
     * Form data key.
     */
    public static final String KEY_FORM_DATA = "FORM_DATA_KEY";

    /**  
     * Bool indicator key.
     */
    public static final String KEY_USE_AUTH_COOKIES = "USE_AUTH_COOKIES_KEY";

    /**  
     * Userid attribute key.
     */
    public static final String KEY_USERID_ATTRIBUTE_NAME = "USER_ID_ATTRIBUTE_KEY";
    
    /**  
     * Password attribute key.
     */
    public static final String KEY_PASSWORD_ATTRIBUTE_NAME = "PASSWORD_ATTRIBUTE_KEY";

    /**  
     * Login URL key.
     */
    public static final String KEY_LOGIN_URL = "LOGIN_URL_KEY";
    
    /**  
     * Logout URL key.
     */
    public static final String KEY_LOGOUT_URL = "LOGOUT_URL_KEY";
   
   
    /**
     * Initializes the credential.
     * 
     * @param secretMap
     * A java.util.Map implementation of key-value pair attributes for this credential. 
     * @throws CredentialVaultException
     */
    public void init(Map secretMap) throws CredentialVaultException;
    
    /**
     * Provides factory access for the connection object used to log in.
     *  
     * @return HttpURLConnection
     * @throws IOException
     */
    public HttpURLConnection login() throws java.io.IOException;

    /**
     * Provides factory access for the connection object used to log out.
     *  
     * @return HttpURLConnection
     * @throws IOException
     */
    public HttpURLConnection logout() throws java.io.IOException;


    /**
     * Provides factory access for the connection plus authentication header object.
     *  
     * @param url
     * @return HttpURLConnection
     * @throws IOException
     */
    public HttpURLConnection getAuthenticatedConnection(String url) throws java.io.IOException;
    
    /**
     * Provides factory access for the connection plus authentication header object.
     *  
     * @param url
     * @return HttpURLConnection
     * @throws IOException
     */
    public HttpURLConnection getAuthenticatedConnection(URL url) throws java.io.IOException;

    
}
