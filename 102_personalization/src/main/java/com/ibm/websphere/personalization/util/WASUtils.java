/*
 * Static helpers for the application server runtime. The install root comes from a system property
 * and is cached after the first non-null read. A Subject is obtained by a JAAS login under the
 * "WSLogin" configuration: the no-argument getSecuritySubject reads the rules engine user and
 * password from PersConfig and passes them to the two-argument form. noTransaction reports whether
 * the calling thread has a JTA transaction. Login failures are logged at debug level and give a
 * null Subject instead of an exception.
 */
package com.ibm.websphere.personalization.util;

import com.ibm.wcp.runtime.util.PasswordUtil;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.security.auth.WSPrincipal;
import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;

import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

public class WASUtils {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger log = LogFactory.getLog(WASUtils.class);
	private static final String copyright =
		"Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
	public static final String RUNTIME_INSTALL_PATH_KEY = "pzn.root.dir";

	private static String normalizedInstallRoot = null;
	private static String configPath = null;
	private static boolean splitInstall = false;

	public static String getPznInstallRoot() {
	  // While the property is unset, the cache stays null and the property is read again on each
	  // call.
	  if (normalizedInstallRoot == null) {
		normalizedInstallRoot = System.getProperty(RUNTIME_INSTALL_PATH_KEY);
	  }
	  return normalizedInstallRoot;
	}

	public static Subject getSecuritySubject(String userid, String password) {
		String methodName = "getSecuritySubject";
		// The entry trace records only whether a non-blank password was given, never the password
		// itself.
		if (log.isEntryExitEnabled())
			log.entering(
				WASUtils.class.getName(),
				methodName,
				new Object[] {
					userid,
					new Boolean(password != null && password.trim().length() > 0)});
		LoginContext lc = null;
		Subject s = null;
		try {
			// The callback handler supplies the userid and password to the login modules
			// configured under "WSLogin".
			lc = new LoginContext("WSLogin", new WSCallbackHandlerImpl(userid, password));
		} catch (LoginException e) {
			if (log.isDebugEnabled()) {
				log.debug(methodName, "failed to instantiate a LoginContext with " + "exception " + e.getMessage(), e);
			}

		}
		// If no LoginContext could be built, login is skipped and null is returned.
		if (lc != null) {
			try {
				// getSubject is only meaningful after a successful login(); on LoginException s
				// stays null.
				lc.login();
				s = lc.getSubject();
				if (log.isDebugEnabled()) {
					Set ps = s.getPrincipals(WSPrincipal.class);
					for (Iterator it = ps.iterator(); it.hasNext();) {
						WSPrincipal p = (WSPrincipal) it.next();
						log.debug(methodName, "Principal: " + p.getName());
					}
				}
			} catch (LoginException e) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "login failed with " + "exception " + e.getMessage(), e);

				}
			}
		}
		if (log.isEntryExitEnabled())
			log.exiting(WASUtils.class.getName(), methodName, s);
		return s;
	}

	public static Subject getSecuritySubject() {
		String methodName = "getSecuritySubject";
		if (log.isEntryExitEnabled())
			log.entering(WASUtils.class.getName(), methodName);

		Subject subject = null;
		try {
			String userId = PersConfig.getString("rulesEngine.userName");
			if (log.isDebugEnabled())
				log.debug(methodName, "userId=" + userId);
			// A null or empty configured user means no login is attempted, and the result is null.
			if (userId != null && userId.length() != 0) {
				String password = PersConfig.getString("rulesEngine.password");

				String osName = System.getProperty("os.name");
				// On OS/390 or z/OS the configured password is used as stored. Elsewhere it is
				// passed through PasswordUtil.decode, and the stored value is kept when decode
				// returns null.
				if (!(osName.equals("OS/390") || osName.equals("z/OS"))) {
					String decodedPassword = PasswordUtil.decode(password);
					if (decodedPassword != null) {
						password = decodedPassword;
					}
				}

				// A null or empty password gives a null Subject rather than a login attempt.
				if (password != null && password.length() != 0) {
					subject = getSecuritySubject(userId, password);
				}

				if (log.isDebugEnabled())
					log.debug(methodName, "thread login complete");
			}
		} catch (Throwable t) {
			// Any Throwable from configuration lookup, decoding or login is swallowed here, and
			// the method returns null.
			if (log.isDebugEnabled())
				log.debug(
					methodName,
					"exception while authenticating " + t.getMessage(),
					t);
		}
		if (log.isEntryExitEnabled())
			log.exiting(WASUtils.class.getName(), methodName, subject);
		return subject;
	}

	public static boolean noTransaction() {
	  if (log.isEntryExitEnabled()) log.entering(WASUtils.class.getName(), "noTransaction");

	  boolean noTransaction = true;

	  // A null lookup result means no UserTransaction is bound, which counts as having no
	  // transaction.
	  UserTransaction ut = (UserTransaction)EJSUtil.getObject("java:comp/UserTransaction");
	  try {
		// Any status other than STATUS_NO_TRANSACTION, such as active or marked for rollback,
		// counts as an existing transaction.
		noTransaction = ut == null || (ut.getStatus() == Status.STATUS_NO_TRANSACTION);
	  } catch (SystemException e) {
		// If the status cannot be read, the method reports that a transaction exists.
		noTransaction = false;
		log.error(WASUtils.class.getName(), "noTransaction", "Caught exception looking for transaction - will assume that a transaction exists but an error has occured", e);
	  }

	  if (log.isEntryExitEnabled()) log.exiting(WASUtils.class.getName(), "noTransaction", Boolean.valueOf(noTransaction));
	  return noTransaction;
	}

}
