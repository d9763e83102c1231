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

/**
* Utility class to provide methods to obtain information from the underlying
* application server.
* 
*/
public class WASUtils {
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";
	private static final Logger log = LogFactory.getLog(WASUtils.class);

  private static final String copyright = 
    "Licensed Materials - Property of Example Vendor\n"+
    "\n"+
    "5724-B88\n"+
    "\n"+
    "\u00a9 Copyright Example Vendor  2001, 2002";

  public static final String RUNTIME_INSTALL_PATH_KEY =
      "pzn.root.dir";

  //the normalized WebSphere install root
  private static String normalizedInstallRoot = null;

  private static String configPath = null;

  private static boolean splitInstall = false;

  /**
   * Reads the pzn.root.dir system property on first use and caches it; while the property is unset
   * the field stays null and the property is read again on the next call.
   */
  public static String getPznInstallRoot() {
    if (normalizedInstallRoot == null)
      normalizedInstallRoot = System.getProperty(RUNTIME_INSTALL_PATH_KEY);

    return normalizedInstallRoot;
  }

  /**
  * Method getSecuritySubject.
  * @param userid
  * @param password
  * @return Subject
  * Use this method to get a security subject to pass into doAs methods to run
  * code as a different user.  It can also be used to validate a
  * userid/password combination.
  */	
  public static Subject getSecuritySubject(String userid, String password) {
	  String methodName = "getSecuritySubject";

	  // The entry trace records only whether a non-blank password was passed, so the password
	  // itself never reaches the log.
	  if (log.isEntryExitEnabled())
	    log.entering(WASUtils.class.getName(), methodName,
	    		new Object[]{userid, new Boolean(password!=null && password.trim().length() > 0)});

    LoginContext lc = null;
    Subject subject = null;

    // If the WSLogin login context cannot be created, lc stays null, no login is attempted and
    // null is returned.
    try {
      lc =
        new LoginContext(
            "WSLogin",
            new WSCallbackHandlerImpl(userid, password));
    } catch (LoginException e) {
      if (log.isDebugEnabled()) log.debug(
        methodName,
        "failed to instantiate a LoginContext with exception "+e.getMessage(),
        e);
    }

    if (lc != null) {
      //a login context was created, so attempt user authentication
      try {
        // A failed login is logged at debug level only and leaves subject null, so a null return
        // is how callers learn that the userid/password pair was rejected.
        lc.login();

        subject = lc.getSubject();

        if (log.isDebugEnabled()) {
          // Only principals of type WSPrincipal are listed; others in the subject are not traced.
          Set ps = subject.getPrincipals(WSPrincipal.class);

          for (Iterator it = ps.iterator(); it.hasNext();) {
            WSPrincipal p = (WSPrincipal) it.next();
            log.debug(methodName, "Principal: " + p.getName());
          } 
        } 
      } catch (LoginException e) {
        if (log.isDebugEnabled()) log.debug(
          methodName,
          "login failed with exception "+e.getMessage(),
          e);
      }
    }

    if (log.isEntryExitEnabled()) log.exiting(WASUtils.class.getName(), methodName, subject);

    return subject;
  }

  /*
   * Method getSecuritySubject
   * @return Subject
   * Use this method to get a security subject for the configured rules engine user.
   * The Subject returned by this method will not be cached.
   */
  public static Subject getSecuritySubject() {
    // Returns null when rulesEngine.userName is null or empty, when the password is empty after
    // decoding, or when anything is thrown; every Throwable is swallowed and logged at debug level
    // only.
    String methodName = "getSecuritySubject";

    if (log.isEntryExitEnabled()) log.entering(WASUtils.class.getName(), methodName);

    Subject subject = null;

    try {
      //authenticate the thread as the configured rules engine user
      String userId = PersConfig.getString("rulesEngine.userName");
      if (log.isDebugEnabled()) log.debug(methodName, "userId="+userId);

      if (userId != null && userId.length() != 0) {
        String password = PersConfig.getString("rulesEngine.password");

        String osName = System.getProperty("os.name");

		// On OS/390 and z/OS the configured password is used as stored. Elsewhere it goes through
		// PasswordUtil.decode, and a null result keeps the stored value.
		if (!osName.equals("OS/390") && !osName.equals("z/OS")) {
          //only decode if we're not on zOS
          String decodedPassword = PasswordUtil.decode(password);

          if (decodedPassword != null)
            password = decodedPassword;
        }

        if (password != null && password.length() != 0)
          subject = WASUtils.getSecuritySubject(
              userId,
              password);

        if (log.isDebugEnabled())
          log.debug(methodName, "thread login complete");
      }

    } catch (Throwable t) {
      if (log.isDebugEnabled()) log.debug(
        methodName,
        "exception while authenticating " + t.getMessage(), t);
    }

    if (log.isEntryExitEnabled()) log.exiting(WASUtils.class.getName(), methodName, subject);

    return subject;
  }

  /**
   * True when no UserTransaction is bound at java:comp/UserTransaction or its status is
   * STATUS_NO_TRANSACTION.
   */
  public static boolean noTransaction() {
    if (log.isEntryExitEnabled()) log.entering(WASUtils.class.getName(), "noTransaction");

    boolean noTransaction = true;

    UserTransaction ut =
      (UserTransaction) EJSUtil.getObject("java:comp/UserTransaction");

    try {
      noTransaction = (ut == null) || (ut.getStatus() == Status.STATUS_NO_TRANSACTION);
    } catch (SystemException e) {
      // After a SystemException, noTransaction is set to false, so the method
      // returns false.
      noTransaction = false;
      log.error(
        WASUtils.class.getName(),
        "noTransaction",
        "Caught exception looking for transaction - will assume that a transaction "
          + "exists but an error has occured",
        e);
    }

    if (log.isEntryExitEnabled()) {
      log.exiting(
        WASUtils.class.getName(),
        "noTransaction",
        Boolean.valueOf(noTransaction));
    }

    return noTransaction;
  }

 /** 
  * getResourceClassLoader
  * Returns the thread context classloader, or the classloader that loaded
  * this class if the thread has no context classloader.
  */ 
  public static ClassLoader getResourceClassLoader() {
    String methodName = "getResourceClassLoader";

    ClassLoader cl = Thread.currentThread().getContextClassLoader();
  
    if (cl == null) {
      cl = WASUtils.class.getClassLoader();

      if (log.isDebugEnabled()) log.debug(
        methodName,
        "contextClassLoader is null, using classLoader="+cl);
    }

    return cl;
  }
  
}
