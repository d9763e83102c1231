package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;

import java.util.Map;

import javax.security.auth.Subject;

/**
 * A user id / password credential of a WebSphere administrative user.
 */
public class WASAdminUserCredential extends UserPasswordPassiveCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.WASAdminUserCredential {

	static final long serialVersionUID = 5100L;

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " + "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** The logger, registered under the LtpaTokenCredential class. */
	private static final Logger logger = LogManager.getLogManager().getLogger(LtpaTokenCredential.class);

	/**
	 * Looked up once when the class loads and shared by every instance.
	 */
	private static final AuthenticationService authService = (AuthenticationService) ServiceManager.getService(AuthenticationService.class);

	/**
	 * See description in PASSIVE passive credential class
	 */
	public void init(Map properties) throws CredentialVaultException {

		logger.entry(112, "init");

		// The secret check happens in the superclass; if it throws, the exit trace is not written.
		super.init(properties);

		logger.exit(112, "init");
	}

	public int getSecretType() {
		return secret.getType();
	}

	/**
	 * Logs in to WebSphere with the stored user id and password and returns the resulting Subject.
	 * 
	 * @return javax.security.auth.Subject
	 */
	public Subject getWASAdminSubject() throws WASAuthenticationFailedException {
		checkInitialized();
		logger.entry(112, "getWASAdminSubject");
		// Logs in again on every call and keeps no Subject. The password chars become an immutable
		// String for the call. A failed login propagates and skips the exit trace.
		Subject subject = authService.doBasicWASLogin(secret.getUserId(), new String(secret.getPassword()));
		logger.exit(112, "getWASAdminSubject");
		return subject;
	}

}
