package com.ibm.portal.portlet.service.credentialvault.credentials;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 
 * This interface represents a HTTP Basic Auth credential, 
 * consisting of user ID and password and access parameters.
 *
 */

public interface HttpBasicAuthCredential extends UserPasswordCredential {
    /**
     * Both getAuthenticatedConnection overloads declare only IOException, so connection failures
     * reach callers as IOException, not as CredentialVaultException. The user ID and password come
     * from the slot, not from the caller. The String overload takes URL text, and the URL overload
     * takes a parsed URL.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
    /**
     * initializes the credential with a map of parameters
     * 
     * @param parameters map of parameter values
     */
    public void init (Map parameters) throws Exception ;
    
    /**
     * opens a HTTP connection and authenticates the configured user.
     * 
     * @param url the URL
     * @return Http URL connection
     */
    public HttpURLConnection getAuthenticatedConnection(URL url)
    throws IOException;

	
	/**
	 * opens an HTTP connection and authenticates the configured user.
	 * 
	 * @param url the URL
	 * @return Http URL connection
	 */
	public HttpURLConnection getAuthenticatedConnection(String url)
	throws IOException;


    
}
