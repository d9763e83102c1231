package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.SiteMinderSessionPrincipal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * An object of this type can hold SiteMinder token information.
 */
public class SiteMinderTokenCredential extends JaasSubjectCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.SiteMinderTokenCredential {

	protected SiteMinderSessionPrincipal sessionPrincipal = null;

	static final long serialVersionUID = 5100L;

	private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
	"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** The logger of this class. */
	private static final Logger logger = LogManager.getLogManager().getLogger(SiteMinderTokenCredential.class);


	/**
	 * See description in PASSIVE passive credential class
	 */
	public void init(Map properties) throws CredentialVaultException {
		logger.entry(112, "init");
		
		// Must run first, since it sets secret, which the extraction below reads.
		super.init(properties);		

		try {
			if (logger.isLogging(111)){
				logger.text(111, "init", "Extracting SiteMinderSessionPrincipal");
			}
			
			// Takes the first SiteMinderSessionPrincipal among the subject's private credentials.
			// With none, indexing the empty array throws; with several, which one is taken follows
			// set iteration order.
			sessionPrincipal = (SiteMinderSessionPrincipal)(secret.getSecret().getPrivateCredentials(SiteMinderSessionPrincipal.class)).toArray()[0];
		}catch (Exception e){
			if (logger.isLogging(111)){
				logger.text(111, "init", "Credential secret (SiteMinderSessionPrincipal) not found. Nested Exception is ", e);
			}
			// The cause survives only as message text, and the exit trace is skipped on this path.
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, e);
		}
		
		logger.exit(112, "init");
	}


	/**
	 * Gets an HttpURLConnection <strong>for the provided URL exactly</strong>
	 * using the SiteMinder session cookie as authentication credential.
	 * 
	 * @param URL	java.net.URL
	 * @return HttpURLConnection
	 */
	public HttpURLConnection getAuthenticatedConnection(URL URL) throws IOException {
		
		checkInitialized();
		
		logger.entry(112, "getAuthenticatedConnection");

		// openConnection does not connect yet, so the cookie can still be set. It replaces any
		// cookie request property already present.
		HttpURLConnection connection = (HttpURLConnection)URL.openConnection();

		if (logger.isLogging(111)){
			logger.text(111, "getAuthenticatedConnection", "adding cookie header...");
		}

		// Set SMSESSION cookie...
		connection.setRequestProperty("cookie", "SMSESSION=" + sessionPrincipal.getName());

		logger.exit(112, "getAuthenticatedConnection");

		return connection;
	}


	/**
	 * Gets an HttpURLConnection <strong>for the provided URL exactly</strong>
	 * using the SiteMinder session cookie as authentication credential.
	 * 
	 * @param strURL
	 * @return HttpURLConnection
	 */
	public HttpURLConnection  getAuthenticatedConnection(String strURL) throws IOException {
		// An unparsable string fails here with MalformedURLException, which is an IOException.
		URL URL = new URL(strURL);
		return getAuthenticatedConnection (URL);
	}


}
