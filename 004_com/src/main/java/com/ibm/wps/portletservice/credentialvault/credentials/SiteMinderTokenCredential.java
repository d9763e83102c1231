package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.SiteMinderSessionPrincipal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * This class offers some helper functions to return an authenticated HTTP connection 
 * to a protected HTTP resource. The HTTP connection is authenticated with a SiteMinder token.
 * Note that this implementation extracts the SiteMinderSessionPrincipal from the credential secret (a JAAS subject).
 */
public class SiteMinderTokenCredential extends JaasSubjectCredential {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";    

	// logger
	private static final Logger logger =	LogManager.getLogManager().getLogger((SiteMinderTokenCredential.selfClass == null ? (SiteMinderTokenCredential.selfClass = lookupClass("com.ibm.wps.portletservice.credentialvault.credentials.SiteMinderTokenCredential")) : SiteMinderTokenCredential.selfClass));

	/** SiteMinderSessionPrincipal, 
	 * this holds the SiteMinder token
	 */
	protected SiteMinderSessionPrincipal sessionPrincipal = null;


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
					"Extracting SiteMinderSessionPrincipal");
			}
			Object[] temp =
					secret.getSecret().getPrivateCredentials(siteMinderSessionPrincipalClass == null ? (siteMinderSessionPrincipalClass = lookupClass("com.ibm.wps.sso.SiteMinderSessionPrincipal")) : siteMinderSessionPrincipalClass).toArray();
			sessionPrincipal = (SiteMinderSessionPrincipal) temp[0];
		} catch (Exception e) {
			if (logger.isLogging(111)) {
				logger.text(111,
					"init",
					"Credential secret (SiteMinderSessionPrincipal) not found. Nested Exception is ",
					e);
			}
			throw new Exception(
				"Credential secret (SiteMinderSessionPrincipal) not found. Nested Exception is "
					+ e);
		}

		logger.exit(112, "init");
	}


	/**
	 * Returns an authenticated HTTP connection to the specified server.
	 * Gets the SiteMinder token Id string from the SiteMinderSessionPrincipal and 
	 * passes that as a cookie to the remote server:<br> 
	 * <b>SMSESSION</b><br>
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
		// Cookie
		// -----------------------
		authConnection.setRequestProperty(
				"cookie",
				"SMSESSION=" + sessionPrincipal.getName());
			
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
	static Class siteMinderSessionPrincipalClass;

	static Class lookupClass(String className) {
				try { return Class.forName(className); } 
				catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
	}
}
