/*
 * Fills the inherited proxy settings from a Preferences node: HTTP and HTTPS proxy host and port,
 * a no-proxy list, and SOCKS4 and SOCKS5 hosts. The proxy username and password come from a
 * credential vault slot whose ID is also stored in the preferences, so the Preferences constructor
 * may run a vault command. The no-argument constructor only calls the superclass constructor.
 */
package com.ibm.wps.proxy.servlet;

import com.ibm.portal.portlet.service.credentialvault.credentials.UserPasswordPassiveCredential;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.credentialvault.RetrieveCredentialCommand;
import com.ibm.wps.proxy.ProxySettings;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

public class ServletProxySettings extends ProxySettings {
	private static final String PROXY_HTTP_HOST = "proxy.http.host";
	private static final String PROXY_HTTPS_HOST = "proxy.https.host";
	private static final String PROXY_HTTP_PORT = "proxy.http.port";
	private static final String PROXY_HTTPS_PORT = "proxy.https.port";
	private static final String PROXY_PWD_SLOTID = "proxy.auth.credentialslot";
	private static final String NO_PROXY_FOR = "no.proxy.for";
	private static final String SOCKS4_HOST = "socks4.host";
	private static final String SOCKS5_HOST = "socks5.host";
	private static final Logger LOGGER = Logger.getLogger(ServletProxySettings.class.getName());

	public ServletProxySettings() {
		super();
	}

	public ServletProxySettings(Preferences preferences) {
		this.proxyName = preferences.get(PROXY_HTTP_HOST, null);
		// A missing host key leaves the name null, while a missing or non-numeric port falls back
		// to 80 for HTTP and 443 for HTTPS.
		this.proxyPort = preferences.getInt(PROXY_HTTP_PORT, 80);

		this.httpsProxyName = preferences.get(PROXY_HTTPS_HOST, null);
		this.httpsProxyPort = preferences.getInt(PROXY_HTTPS_PORT, 443);

		UserPasswordPassiveCredential credential = getCredential(preferences.get(PROXY_PWD_SLOTID, null));
		// With no slot ID or a failed lookup the credential is null, and username and password are
		// not assigned here.
		if (credential != null) {
			this.proxyUsername = credential.getUserId();
			this.proxyPassword = new String(credential.getPassword());
		}

		noProxyURLs = decodeList(preferences.get(NO_PROXY_FOR, null));

		socks4Name = preferences.get(SOCKS4_HOST, null);
		socks5Name = preferences.get(SOCKS5_HOST, null);
	}

	/**
	 * Returns null at once for a null slot ID; otherwise runs a RetrieveCredentialCommand for that
	 * slot with type "UserPasswordPassive" and casts the result. A CommandException is logged as a
	 * warning and also yields null, so construction never fails on a vault error.
	 */
	private UserPasswordPassiveCredential getCredential(String credentialSlot) {
		if (credentialSlot == null) {
			return null;
		}
		try {
			RetrieveCredentialCommand rc = new RetrieveCredentialCommand();
			rc.setCredentialSlotID(credentialSlot);
			rc.setCredentialType("UserPasswordPassive");
			rc.execute();
			UserPasswordPassiveCredential cred = (UserPasswordPassiveCredential) rc.getCredential();

			return cred;
		} catch (CommandException e) {
			LOGGER.log(Level.WARNING, "Could not retrieve proxy credential from slot " + credentialSlot, e);
			return null;
		}
	}

}
