/*
 * Logs in once through the JAAS "WSLogin" configuration, using a user name and password read from
 * the classpath resource /config/accessbean.properties. The resulting Subject is kept in a static
 * field that getStoredSubject returns. init must run first; until then getStoredSubject returns
 * null. init throws IllegalStateException when either property is absent or no Subject comes back
 * from the login.
 */
package com.ibm.wps.services.puma;

import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class FileCredentialFactory implements CredentialFactory {

	/**
	 * Shared by every instance of the class and overwritten by each successful init call.
	 */
	private static Subject cSubject = null;

	public Subject getStoredSubject() {
		return cSubject;
	}

	private static Subject createContext(String userID, String userPW) {
		LoginContext lc = null;

		try {
			// create the login context
			lc = new LoginContext("WSLogin", new WSCallbackHandlerImpl(userID, userPW));
		} catch (LoginException le) {
			System.err
					.println("ERROR: failed to instantiate a LoginContext and the exception: " + le.getMessage());
			le.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// lc is still null when the LoginContext could not be built; the login is then skipped and
		// null is returned, which init turns into "sts3".
		if (lc != null) {
			try {
				// login
				lc.login();
				System.out.println("STS login out");
				return lc.getSubject();
			} catch (LoginException le) {
				System.err.println("ERROR: login failed with exception: " + le.getMessage());
				le.printStackTrace();
			}
		}
		return null;
	}

	private static final String USER_NAME = "file.factory.username";

	private static final String PASSWORD = "file.factory.password";

	public void init() {
		
		InputStream is = FileCredentialFactory.class.getResourceAsStream("/config/accessbean.properties");
		Properties iProps = new Properties();
		try {
			iProps.load(is);
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}

		String username = iProps.getProperty(USER_NAME);
		String password = iProps.getProperty(PASSWORD);
		// A missing key is rejected here; an empty value still reaches the login.
		if (username == null || password == null) {
			throw new IllegalStateException("sts2");
		}
		cSubject = createContext(username, password);
		if (cSubject == null) {
			throw new IllegalStateException("sts3");
		}
	}
}
