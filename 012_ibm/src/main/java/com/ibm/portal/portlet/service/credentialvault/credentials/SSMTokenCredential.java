package com.ibm.portal.portlet.service.credentialvault.credentials;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 
 * This interface represents an SSM Token credential.
 * This credential type is derived from a JAAS
 * Subject credential.
 *
 */

public interface SSMTokenCredential extends JaasSubjectCredential {
    /**
     * Derived from JaasSubjectCredential. The redeclared overloads keep the parent's signatures,
     * so one implementation serves both types, and a call through either reference reaches the
     * same method. init still takes the untyped parameter map.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	
    /**
     * initializes the credential with a map of parameters
     * 
     * @param parameters map of parameter values
     */
    public void init (Map parameters) throws Exception ;
    

	/**
	 * opens an HTTP URL connection for the configured user (which also authenticates it).
	 * 
	 * @param url the URL
	 * @return Http URL connection
	 */
	public HttpURLConnection getAuthenticatedConnection(URL url) throws IOException;
	
	/**
	 * opens an HTTP URL connection for the configured user (which also authenticates it).
	 * 
	 * @param url the URL
	 * @return Http URL connection
	 */
	public HttpURLConnection getAuthenticatedConnection(String url) throws IOException;
}
