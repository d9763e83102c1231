package com.ibm.portal.portlet.service.credentialvault.credentials;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 
 * This interface represents a HTTP Form based
 * Auth credential, that is, user ID and password
 * and the information needed for a form based login.
 *
 */

public interface HttpFormBasedAuthCredential extends UserPasswordCredential {
    /**
     * The KEY_ constants name entries in the map passed to init: which form fields carry the user
     * ID and password, the login and logout URLs, extra form data, and whether authentication
     * cookies are used. Changing a key's string value breaks callers that build the map with the
     * literal text. login and logout each return a connection, so the caller sees the server's
     * response to each step.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
	/**
	 * key in parameters containing userid attribute name
	 */
	public final static String KEY_USERID_ATTRIBUTE_NAME = "USER_ID_ATTRIBUTE_KEY";
	/**
	 * key in parameters containing password attribute name
	 */
	public final static String KEY_PASSWORD_ATTRIBUTE_NAME= "PASSWORD_ATTRIBUTE_KEY";
	/**
	 * key in parameters containing login url
	 */
	public final static String KEY_LOGIN_URL = "LOGIN_URL_KEY";
	/**
	 * key in parameters containing logout url.
	 */
	public final static String KEY_LOGOUT_URL = "LOGOUT_URL_KEY";
	/**
	 * key in parameters containing form data needed to log in.
	 */
	public final static String KEY_FORM_DATA = "FORM_DATA_KEY";
	/**
	 * key in parameters defining whether to use authentication cookies
	 */
	public final static String KEY_USE_AUTH_COOKIES= "USE_AUTH_COOKIES_KEY";

    
    /**
     * initializes the credential with a map of parameters
     * 
     * @param parameters map of parameter values
     */
    public void init (Map parameters) throws Exception ;
    
    /**
     * logs in to the server.
     * 
     * @return Http URL connection to the server
     */
    public HttpURLConnection login() throws IOException;
    
    /**
     * logs out from the server.
     * @return Http URL connection
     */
    public HttpURLConnection logout()
    	throws IOException;
    
    
    /**
     * opens an HTTP URL connection for the configured user (which also authenticates it).
     * 
     * @param url the URL
     * 
     * @return Http URL connection
     */
    public HttpURLConnection getAuthenticatedConnection(String url) throws IOException;
    
	
	/**
	 * opens an HTTP URL connection for the configured user (which also authenticates it).
	 * 
	 * @param url the URL
	 * @return Http URL connection
	 */
	public HttpURLConnection getAuthenticatedConnection(URL url) throws IOException;

	
}
