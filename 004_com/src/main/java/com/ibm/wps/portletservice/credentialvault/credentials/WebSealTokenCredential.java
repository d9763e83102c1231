package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.WebSealCredential;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * This class offers some helper functions to return an authenticated HTTP connection 
 * to a protected HTTP resource. The HTTP connection is authenticated with WebSeal tokens.
 * Note that this implementation extracts the WebSealCredential from the credential secret (a JAAS subject).
 */
public class WebSealTokenCredential extends JaasSubjectCredential {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";    

	// logger
	private static final Logger logger =	LogManager.getLogManager().getLogger((WebSealTokenCredential.selfClass == null ? (WebSealTokenCredential.selfClass = lookupClass("com.ibm.wps.portletservice.credentialvault.credentials.WebSealTokenCredential")) : WebSealTokenCredential.selfClass));

	/** WebSealCredential principal, 
	 * this holds the WebSeal session tokens
	 */
	protected WebSealCredential webSealToken =	null;

	/**
	 * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#init(Map)
	 */
	public void init(Map config) throws Exception {
		logger.entry(112, "init");

		super.init(config);
		
		if (logger.isLogging(111)) {
			logger.text(111,
				"init",
				"Extracting WebSeal token(s))");
		}
		Object[] temp =
				secret.getSecret().getPrivateCredentials(webSealCredentialClass == null ? (webSealCredentialClass = lookupClass("com.ibm.wps.sso.WebSealCredential")) : webSealCredentialClass).toArray();
		webSealToken = (WebSealCredential) temp[0];

		logger.exit(112, "init");
	}


	/**
	 * Returns an authenticated HTTP connection to the specified server.
	 * Gets the WebSeal Securitytokens
	 * PD-S-SESSION-ID, PD-H-SESSION-ID, PD-ID
	 * from WebSealCredential and passes them in a request header
	 * as cookies.
	 * @param url source to connect to
	 * @return returns HttpURLConnection
	 * @throws IOException - error with connection to url
	 */ 
	public HttpURLConnection getAuthenticatedConnection(URL url)
		throws IOException {
		checkInitialized();

		/** HttpURLConnection object which contains the authenticated connection */
		HttpURLConnection authConnection = null;
		logger.entry(112, "getAuthenticatedConnection");		
		/** Open a HttpURLConnection (connection to the URL) */
		authConnection = (HttpURLConnection) url.openConnection();
		if (logger.isLogging(111)) {
			logger.text(
				111,
				"getAuthenticatedConnection",
				"adding basic auth header...");
		}
       
		// -----------------------
		// Cookie
		// -----------------------

		// get the WebSeal tokens
		String cookie = null;
		StringBuffer cookieHeader = new StringBuffer(200);
		cookie = webSealToken.getPDSSessionId();
		if (cookie != null) {
			String token = "PD-S-SESSION-ID";
			cookieHeader.append(token).append("=").append(cookie).append(";");
			if (logger.isLogging(111)) {
				logger.text(111, "getAuthenticatedConnection", "WebSealTokenCredential. Header added: "+token);
			}
		}
		cookie = webSealToken.getPDHSessionId();
		if (cookie != null) {
			String token = "PD-H-SESSION-ID";
			cookieHeader.append(token).append("=").append(cookie).append(";");
			if (logger.isLogging(111)) {
				logger.text(111, "getAuthenticatedConnection", "WebSealTokenCredential. Header added: "+token);
			}
		}
		cookie = webSealToken.getPDId();
		if (cookie != null) {
			String token = "PD-ID";
			cookieHeader.append(token).append("=").append(cookie).append(";");
			if (logger.isLogging(111)) {
				logger.text(111, "getAuthenticatedConnection", "WebSealTokenCredential. Header added: "+token);
			}
		}
		if (logger.isLogging(111)) {
			logger.text(111, "getAuthenticatedConnection", "cookieHeader length is "+cookieHeader.length());
		}
		
		authConnection.setRequestProperty("cookie", cookieHeader.toString());
			
		logger.exit(112, "getAuthenticatedConnection");
		return authConnection;
	}
	

	/**
	 * Returns an authenticated HTTP connection to the specified server.
	 * @param strUrl source to connect to
	 * @return returns HttpURLConnection
	 * @throws IOException - error with connection to url
	 */ 
	public HttpURLConnection getAuthenticatedConnection(String strUrl)
		throws IOException {
		URL loginURL = new URL(strUrl);
		return getAuthenticatedConnection(loginURL);
	}


	static Class selfClass;
	static Class webSealCredentialClass;

	static Class lookupClass(String className) {
				try { return Class.forName(className); } 
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
	}
}
