package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.WebSealCredential;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * An object of this type can hold WebSeal token information.
 */
public class WebSealTokenCredential extends JaasSubjectCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.WebSealTokenCredential {

	static final long serialVersionUID = 5100L;

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/** The logger of this class. */
	private static final Logger logger = LogManager.getLogManager().getLogger(WebSealTokenCredential.class);
	
	/**
	 * Stays null until init succeeds; getAuthenticatedConnection dereferences it.
	 */
	protected WebSealCredential webSealToken = null;


	/**
	 * See description in PASSIVE passive credential class
	 */
	public void init(Map properties) throws CredentialVaultException {
		logger.entry(112, "init");
		
		// Must run first, since it sets secret, which is read below.
		super.init(properties);

		if (logger.isLogging(111)){
			logger.text(111, "init", "Extracting WebSeal token(s))");
		}
		
		// Takes the first WebSealCredential in the subject's private credentials. Unlike the
		// SiteMinder credential, nothing catches an empty set, so the array index exception
		// escapes init unwrapped.
		webSealToken = (WebSealCredential)(secret.getSecret().getPrivateCredentials(WebSealCredential.class)).toArray()[0];
	
		logger.exit(112, "init");
	}


	/**
	 * Gets an HttpURLConnection <strong>for the provided URL exactly</strong>
	 * using the WebSeal credential tokens as cookies.
	 * 
	 * @param URL	java.net.URL
	 * @return HttpURLConnection
	 */
	public HttpURLConnection getAuthenticatedConnection(URL URL) throws IOException {
		
		checkInitialized();
		
		logger.entry(112, "getAuthenticatedConnection");

		HttpURLConnection connection = (HttpURLConnection)URL.openConnection();

		if (logger.isLogging(111)){
			logger.text(111, "getAuthenticatedConnection", "adding basic auth header...");
		}
		
		// 200 is only the starting capacity; the buffer grows as needed.
		StringBuffer cookieHeader = new StringBuffer(200);
		
		// Get PD-S-SESSION-ID header...
		String token = webSealToken.getPDSSessionId();
		// Null tokens are left out, and each pair ends with ";" in a fixed order. With only the S
		// session id "a" and PD-ID "b", the header is "PD-S-SESSION-ID=a;PD-ID=b;".
		if ( token != null ) {
			cookieHeader.append ( "PD-S-SESSION-ID" ).append( "=" ).append(token).append(";");
			
			if (logger.isLogging(111)){
				logger.text(111, "getAuthenticatedConnection", "WebSealTokenCredential. Header added: PD-S-SESSION-ID");
			}				
		}
		
		// Get PD-H-SESSION-ID header...
		token = webSealToken.getPDHSessionId();
		if ( token != null ) {
			cookieHeader.append ( "PD-H-SESSION-ID" ).append( "=" ).append(token).append(";");
			
			if (logger.isLogging(111)){
				logger.text(111, "getAuthenticatedConnection", "WebSealTokenCredential. Header added: PD-H-SESSION-ID");
			}				
		}
		
		// Get PD-ID header...
		token = webSealToken.getPDId();
		if ( token != null ) {
			cookieHeader.append ( "PD-ID" ).append( "=" ).append(token).append(";");
			
			if (logger.isLogging(111)){
				logger.text(111, "getAuthenticatedConnection", "WebSealTokenCredential. Header added: PD-ID");
			}				
		}
		
		if (logger.isLogging(111)){
			logger.text(111, "getAuthenticatedConnection", "cookieHeader length is "+cookieHeader.length());
		}
		
		// When all three tokens are null this sets an empty cookie value.
		connection.setRequestProperty("cookie", cookieHeader.toString());
		
		logger.exit(112, "getAuthenticatedConnection");

		return connection;
	}


	/**
	 * Gets an HttpURLConnection <strong>for the provided URL exactly</strong>
	 * using the WebSeal credential tokens as cookies.
	 * 
	 * @param strURL
	 * @return HttpURLConnection
	 */
	public HttpURLConnection getAuthenticatedConnection(String strURL) throws IOException {
		// An unparsable string fails here with MalformedURLException, which is an IOException.
		URL URL = new URL(strURL);
		return getAuthenticatedConnection (URL);
	}
}
