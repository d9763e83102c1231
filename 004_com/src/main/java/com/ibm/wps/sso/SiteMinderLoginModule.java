/*
 * Authenticates a portal login from SiteMinder session data through the login, commit, abort and
 * logout phases. login() has the inherited callback handler fill a SiteMinderCallback, keeps its
 * session spec, session ID and session in fields, and succeeds only when spec and ID are
 * non-blank. commit() wraps those values in principals and adds them to the inherited subject,
 * skipping the session when it is null. abort() and logout() remove every principal of the three
 * SiteMinder types and clear the fields. When the inherited loggedIn flag is false, commit() and
 * abort() return false without touching the subject.
 */
package com.ibm.wps.sso;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.Set;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

public class SiteMinderLoginModule extends AbstractPortalLoginModule {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of Acme, " +
	"5724-E76 and 5724-E77,"  +
	" (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved." +
	" US Government Users Restricted Rights - Use, duplication or disclosure" +
	" restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Cache for this class's Class object, filled the first time the logger initializer below
	 * runs.
	 */
	static Class siteMinderLoginModuleClass;

	/**
	 * The field is still null at this point, so classForName loads this class by its own name and
	 * stores it before the logger is looked up.
	 */
	private static final Logger logger =
	LogManager.getLogManager().getLogger(
	siteMinderLoginModuleClass != null
	? siteMinderLoginModuleClass
	: (siteMinderLoginModuleClass = classForName("com.ibm.wps.sso.SiteMinderLoginModule")));

	/**
	 * Set by login(), read by commit() and cleared by abort().
	 */
	private String sessionId;
	private String sessionSpec;
	private String session;

	public boolean abort() throws LoginException {
		logger.entry(112, "abort");
		if (loggedIn == false) {
			logger.exit(112, "abort");
			return false;
		}

		try {
			// This set is the subject's live principal set, so removing from it changes the
			// subject. getPrincipals(Class) returns a separate set that only selects the matches.
			Set principals = subject.getPrincipals();

			// Looked up by name, so a missing class surfaces as the ClassNotFoundException caught
			// below. Every principal of this type is removed, not only the one this module added.
			Set smPrincipals = subject.getPrincipals(Class.forName("com.ibm.wps.sso.SiteMinderSessionIdPrincipal"));
			// Remove the Session Id Principal...
			principals.removeAll(smPrincipals);
			if (logger.isLogging(111)) {
				logger.text(111, "abort", "SiteMinder SessionID was successfully removed");
			}

			smPrincipals = subject.getPrincipals(Class.forName("com.ibm.wps.sso.SiteMinderSessionSpecPrincipal"));
			// Remove the Session Spec Principal...
			principals.removeAll(smPrincipals);
			if (logger.isLogging(111)) {
				logger.text(111, "abort", "SiteMinder SessionSpec was successfully removed");
			}

			smPrincipals = subject.getPrincipals(Class.forName("com.ibm.wps.sso.SiteMinderSessionPrincipal"));
			// Remove the Session Principal...
			principals.removeAll(smPrincipals);
			if (logger.isLogging(111)) {
				logger.text(111, "abort", "SiteMinder Session was successfully removed");
			}
		}
		catch (RuntimeException re) {
			if (logger.isLogging(111)) {
				logger.text(111, "abort", "Could not remove SiteMinder SessionId, SessionSpec, or Session from the set of Principals.", re);
			}
			logger.message(100, "abort", SSOMessages.COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0); 

			throw new FailedLoginException("Could not remove the Session Id, SessionSpec, or Session from the set of Principals.");
		}
		catch (ClassNotFoundException cnfe) {
			if (logger.isLogging(111)) {
				logger.text(111, "abort", "Class SiteMinderSessionIdPrincipal, SiteMinderSessionSpecPrincipal or SiteMinderSessionPrincipal was not found!", cnfe);
			}
			logger.message(100, "abort", SSOMessages.CLASS_NOT_FOUND_0); 

			throw new FailedLoginException("Class SiteMinderSessionIdPrincipal or SiteMinderSessionIDPrincipal was not found!");
		}
		// Reached only when all three removals succeeded; either failure leaves the fields set.
		session = null;
		sessionSpec = null;
		sessionId = null;

		logger.exit(112, "abort");
		return true;
	}

	public boolean commit() throws LoginException {
		logger.entry(112, "commit");
		if (loggedIn == false) {
			logger.exit(112, "commit");
			return false;
		}

		// All three principals are built up front, the session one even when session is null; it
		// is added only in the non-null branch.
		SiteMinderSessionIdPrincipal idPrincipal = new SiteMinderSessionIdPrincipal(sessionId);
		SiteMinderSessionSpecPrincipal specPrincipal = new SiteMinderSessionSpecPrincipal(sessionSpec);
		SiteMinderSessionPrincipal sessionPrincipal = new SiteMinderSessionPrincipal(session);

		// Updated before each add so the catch names the step that failed. For example, a failure
		// adding specPrincipal reports "SiteMinder Session Spec".
		String msgPrincipalName = "SiteMinder Session ID";

		try {
			subject.getPrincipals().add(idPrincipal);
			
			msgPrincipalName = "SiteMinder Session Spec";
			subject.getPrincipals().add(specPrincipal);
			
			if (session != null) {
				msgPrincipalName = "SiteMinder Session";
				subject.getPrincipals().add(sessionPrincipal);
			}
			else {
				if (logger.isLogging(111)) {
					logger.text(111, "commit", "The SiteMinder Session Cookie was not available");
				}
			}
		}
		catch (RuntimeException re) {
			if (logger.isLogging(111)) {
				logger.text(111, "commit", "Could not add the " + msgPrincipalName + " Principal!", re);
			}
			logger.message(100, "commit", SSOMessages.COULD_NOT_PLACE_IN_PRINCIPAL_SET_1, new Object[] { msgPrincipalName });
			// Cleared so a later abort() returns false instead of removing principals.
			loggedIn = false;
			throw new FailedLoginException("Could not place the " + msgPrincipalName + " in the principal set.");
		}
		logger.exit(112, "commit");

		return true;
	}

    public boolean login() throws LoginException {
        logger.entry(112, "login");

        // handle() takes an array. Fields the handler leaves unset come back null and make the
        // check below fail.
        Callback callbackArray[] = new Callback[1];
        callbackArray[0] = new SiteMinderCallback();

        try {
            callbackHandler.handle(callbackArray);

            sessionSpec = ((SiteMinderCallback)callbackArray[0]).getSessionSpec();
            sessionId = ((SiteMinderCallback)callbackArray[0]).getSessionId();
            session = ((SiteMinderCallback)callbackArray[0]).getSession();
            if (logger.isLogging(111)) {
				logger.text( 111, "login", "login session " + (session != null ? "available" : "not available"));
			}
        }
        catch (IOException ioe) {
            if ( logger.isLogging( 111 )) {
                logger.text( 111, "login", "Could not get SiteMinder Session Spec, Session ID, or Session", ioe );
            }
            throw new LoginException(ioe.toString());
        }
        catch (UnsupportedCallbackException ucb) {
            if ( logger.isLogging( 111 )) {
                logger.text( 111, "login", "Could not get SiteMinder Session Spec, Session ID, or Session", ucb );
            }
            // Raised when the handler does not recognize SiteMinderCallback.
            throw new LoginException("Callback module " + ucb.getCallback().toString() + "not available to get SiteMinder authentication data");
        }

        // Only spec and ID are required; session may be null. A spec of "  " trims to length 0, so
        // the login fails.
        loggedIn = (sessionSpec != null && sessionSpec.trim().length() > 0 &&
                    sessionId != null && sessionId.trim().length() > 0);

        if (loggedIn == false) {
            if ( logger.isLogging( 111 )) {
                logger.text( 111, "login", "Site Minder Session ID or Session Spec null or empty" );
            }
            throw new FailedLoginException( "SiteMinder Session ID or Session Spec null or empty" );
        }

        logger.exit(112, "login");
        // Always true here, since a false value threw above.
        return loggedIn;
    }

    public boolean logout() throws LoginException {
        if ( logger.isLogging( 111 ) ) {
            logger.text( 111, "logout", "Calling abort() to handle this. . ." );
        }

        // Removal therefore happens only when loggedIn is true; otherwise this returns false.
        return abort();
    }

	// Loads a class by name, turning a missing class into a NoClassDefFoundError
	static Class classForName(String s) {
		// Rethrowing as an Error lets the static logger initializer call this without handling a
		// checked exception.
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
