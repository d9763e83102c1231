package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.SSMCredential;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * This class offers some helper functions to return an authenticated HTTP connection 
 * to a protected HTTP resource. The HTTP connection is authenticated with an SSM
 * authenticationtoken and the grid user id.
 * Note that this implementation extracts the SSMCredential from the credential secret (a JAAS subject).
 */
public class SSMTokenCredential extends JaasSubjectCredential {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";    

	// logger
	private static final Logger logger =	LogManager.getLogManager().getLogger((SSMTokenCredential.selfClass == null ? (SSMTokenCredential.selfClass = lookupClass("com.ibm.wps.portletservice.credentialvault.credentials.SSMTokenCredential")) : SSMTokenCredential.selfClass));

	/** SSMCredential principal, 
	 * this holds the SSM authenticationtoken and the GID
	 */
	protected SSMCredential ssmCredential = null;

	/**
	 * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#init(Map)
	 */
	public void init(Map config) throws Exception {
		logger.entry(112, "init");

		super.init(config);
		
		try {
			if (logger.isLogging(111)) {
				logger.text(111,
					"init",
					"Extracting SSMCredential");
			}
			Object[] temp =
					secret.getSecret().getPrivateCredentials(ssmCredentialClass == null ? (ssmCredentialClass = lookupClass("com.ibm.wps.sso.SSMCredential")) : ssmCredentialClass).toArray();
			ssmCredential = (SSMCredential) temp[0];
		} catch (Exception e) {
			if (logger.isLogging(111)) {
				logger.text(111,
					"init",
					"Credential secret (SSMCredential) not found. Nested Exception is ",
					e);
			}
			throw new Exception(
				"Credential secret (SSMCredential) not found. Nested Exception is "
					+ e);
		}

		logger.exit(112, "init");
	}


	/**
	 * Returns an authenticated HTTP connection to the specified server.
	 * Gets the SSM authenticationtoken and GID from the SSMCredential and 
	 * passes them as cookies to the remote server:<br> 
	 * <b>mID</b><br>
	 * <b>mAT</b><br> 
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
				"adding cookie header...");
		}
       
		// -----------------------
		// Cookie: GID
		// -----------------------
		authConnection.setRequestProperty(
				"cookie",
				"mID=" + ssmCredential.getGID());
		// -----------------------
		// Cookie: authenticationtoken
		// -----------------------
		authConnection.addRequestProperty(
				"cookie",
				"mAT=" + ssmCredential.getAuthToken());
			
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
	static Class ssmCredentialClass;

	static Class lookupClass(String className) {
				try { return Class.forName(className); } 
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
	}
}
