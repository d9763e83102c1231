package com.ibm.sdcommons.net.http;

import java.io.IOException;
import java.net.PasswordAuthentication;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * This class exposes a provider of {@link java.net.PasswordAuthentication}. 
 * It represents a single set of user name and password (an account).
 * 
 *
 */
public class BasicPasswordAuthenticationProvider implements PasswordAuthenticationProvider {
	private PasswordAuthentication pwa;
	private static final Log Debug = LogFactory.getLog(BasicPasswordAuthenticationProvider.class);
	
	/**
	 * Creates new instance.
	 * @param uid
	 * @param pwd
	 */
	public BasicPasswordAuthenticationProvider(String uid, char[] pwd) {
		// PasswordAuthentication keeps its own copy of pwd, so clearing the caller's array
		// afterwards does not change the stored password.
		pwa = new PasswordAuthentication(uid, pwd);
	}
	
	/**
	 * {@inheritDoc}
	 * Simply returns the stored {@link PasswordAuthentication} instance.
	 */
	public PasswordAuthentication getPasswordAuthentication()
			throws IOException {
		// Returns the same instance on every call and never throws.
		return pwa;
	}
}
