/*
 * Opens HTTP connections to an external server that carry a Basic authorization header built from
 * the inherited user ID and password secret. The String overload checks initialization, builds a
 * URL and passes it to the URL overload, which opens the connection and adds the header. The
 * connection comes back unconnected, so callers can still set more request properties before
 * sending.
 */
package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.security.Base64Coder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stub for a deprecated class of the old Credential Vault API.
 * <P>
 * This class should never be used by new development.
 */
public class HttpBasicAuthCredential
	extends UserPasswordCredential
	implements com.ibm.portal.portlet.service.credentialvault.credentials.HttpBasicAuthCredential
{
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";

    static final long serialVersionUID = 5100L;

	 /** Logging support */
    private static final Logger logger = LogManager.getLogManager ().getLogger (com.ibm.wps.portletservice.credentialvault.credentials.HttpBasicAuthCredential.class);
    /**
     * Initialize the credential.
     * @param parameters The parameters the credential should use. 
     */
    public void init (Map parameters) throws CredentialVaultException
    {
        // Adds no parameters of its own and leaves all initialization to the superclass.
        super.init (parameters);
    }
    
    /* (non-Javadoc)
	 * @see com.ibm.portal.portlet.service.credentialvault.credentials.HttpBasicAuthCredential#getAuthenticatedConnection(java.net.URL)
	 */
	public HttpURLConnection getAuthenticatedConnection(URL url) throws IOException
    {
        logger.entry (112, "getAuthenticatedConnection");

        HttpURLConnection connection =  (HttpURLConnection)url.openConnection();

        if (logger.isLogging (111))
        {
			logger.text(111, "getAuthenticatedConnection", "HttpFormBasedCredential.getAuthenticatedConnection adding basic auth header...");
        }
        // The header has to be set before the connection connects, because setRequestProperty
        // throws IllegalStateException on a connection that is already connected.
        addAuthenticationHeader(connection);

        logger.exit(112, "getAuthenticatedConnection");

        return connection;
	}

	/**
	 * @see com.ibm.portal.portlet.service.credentialvault.credentials.HttpBasicAuthCredential#getAuthenticatedConnection(java.lang.String)
	 */
	public HttpURLConnection getAuthenticatedConnection(String url)
        throws IOException
    {
        checkInitialized();
        // A malformed string makes the URL constructor throw MalformedURLException, which is an
        // IOException and so passes straight to the caller.
        return getAuthenticatedConnection(new URL (url));
	}

	/**
     * Add authorization header to connection
     */    
    private void addAuthenticationHeader(HttpURLConnection connection)
    {
        logger.entry(112, "addAuthenticationHeader");

        // The value is "Basic " followed by the Base64 of "userId:password". For example, user "a"
        // with password "b" gives "Basic YTpi".
        connection.setRequestProperty("authorization", "Basic " + 
          Base64Coder.base64Encode(secret.getUserId() + ":" +
          (new String(secret.getPassword()))));

        logger.exit(112, "addAuthenticationHeader");
    }
}
