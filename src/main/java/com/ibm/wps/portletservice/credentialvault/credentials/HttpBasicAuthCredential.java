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
 * <p>
 * An implementation to store a user id / password pair that a portlet can use for
 * HTTP basic authentication.
 * </p>
 */
public class HttpBasicAuthCredential extends UserPasswordCredential
		implements com.ibm.portal.portlet.service.credentialvault.credentials.HttpBasicAuthCredential
{
	static final long serialVersionUID = 5100L;
	/**
	 * Initializes the credential from the parameter map.
	 * 
	 */
	public void init(Map map) throws CredentialVaultException
	{
		super.init(map);
	}

	/**
	 * Returns a HttpURLConnection object with the authentication header added to
	 * the header property.
	 * 
	 * @param url The back-end URL to which the basic authentication needs to be made.
	 * @return A HttpURLConnection object with the authentication header added to
	 *         header property.
	 *         
	 * @exception IOException If an I/O exception occurs.
	 */
	public HttpURLConnection getAuthenticatedConnection(URL url)
            throws IOException
	{
        logger.entry(112, "getAuthenticatedConnection");
		// For a non-HTTP URL the cast fails with ClassCastException. openConnection does not
		// connect, so the header can still be added.
		HttpURLConnection con = (HttpURLConnection) url.openConnection();

        if (logger.isLogging(111))
        {
			logger.text(111, "getAuthenticatedConnection", "HttpFormBasedCredential.getAuthenticatedConnection adding basic auth header...");
        }
        // Must come before any connect; request properties cannot be set on a connected
        // HttpURLConnection.
        this.addAuthenticationHeader(con);
        logger.exit(112, "getAuthenticatedConnection");

		return con;
	}

	/**
	 * Returns a HttpURLConnection object with the authentication header added to
	 * the header property.
	 * 
	 * @param url The back-end url to which the basic authentication needs to be made.
	 * @return A HttpURLConnection object with the authentication header added to
	 *         header property.
	 *         
	 * @exception IOException If an I/O exception occurs.
	 */
	public HttpURLConnection getAuthenticatedConnection(String url)
			throws java.io.IOException
	{
		// Throws RuntimeException before the URL is parsed if init has not completed. A malformed
		// URL then raises MalformedURLException, which is an IOException.
		checkInitialized();

		return this.getAuthenticatedConnection(new URL(url));
	}

	private void addAuthenticationHeader(HttpURLConnection con)
	{
        logger.entry(112, "addAuthenticationHeader");
		// HTTP header names are case-insensitive, so the lowercase name is accepted. The value is
		// "Basic " plus the encoding of userId, ":" and password; user "a" with password "b"
		// encodes "a:b".
		con.setRequestProperty("authorization", "Basic "
				+ Base64Coder.base64Encode(this.secret.getUserId() + ":"
						+ new String(this.secret.getPassword())));
        logger.exit(112, "addAuthenticationHeader");
	}

    private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.portletservice.credentialvault.credentials.HttpBasicAuthCredential.class);



}
