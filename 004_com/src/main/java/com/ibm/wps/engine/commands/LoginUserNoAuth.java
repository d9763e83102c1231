package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.auth.ErrorBean;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.util.StringUtils;

import java.util.List;

import javax.security.auth.Subject;
import javax.servlet.http.HttpSession;

/**
 *  Class responsible for logging in a user at the portal level only. The
 *  user id and password are verified against the portal user manager.
 */
public class LoginUserNoAuth extends LoginUser {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " + "5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Compared with Tracker.COMMAND_LOGIN in doPreLogin.
     */
    private static final String CLASS_NAME = StringUtils.nameOf(LoginUserNoAuth.class);

    private static final Logger logger = LogManager.getLogManager().getLogger(LoginUserNoAuth.class);

    /**
     * Ensures that this class is the configured login command.
     *
     * @param  aRunData                 Information required to perform the work
     * @exception  WpsException         if this class is not the configured login command
     */
    protected void doPreLogin(RunData aRunData) throws WpsException {
        // This command may run only when it is the configured login command; otherwise the login
        // is refused.
        if (!Tracker.COMMAND_LOGIN.equals(CLASS_NAME)) {
            throw new WpsException(EngineMessages.INVALID_EXECUTION_ERROR);
        }
    }

    /**
     * Authenticate the user against the Portal Server user repository
     * using the given user name and password.
     *
     * @param  aRunData  Information required to perform the work
     * @param  aUserID   the user id to look up
     * @param  aPassword the password to verify
     * @return Returns an error object. Success if getErrorCode == 0
     */
    protected ErrorBean doAuthenticate(RunData aRunData, String aUserID, String aPassword) {
        boolean tracing = logger.isLogging(110);

        if (tracing) {
            logger.entry(110, "doAuthenticate", aRunData, aUserID);
        }

        User wpsUser = null;

        // Only the case where both values are missing is rejected here, with error code 7. A call
        // with just one of them goes on to the lookup and password check.
        if ((aUserID == null) && (aPassword == null)) {
            // no credentials supplied
            if (tracing) {
                logger.text(110, "doAuthenticate", "Neither userid nor password have been provided!");
            }
            ErrorBean result = new ErrorBean(7, null);

            if (tracing) {
                logger.exit(110, "doAuthenticate", result);
            }
            return result;
        } else {
            try {
                // try find user given a name/or id
                // Get the wps portal user object.
                if (tracing) {
                    logger.text(110, "doAuthenticate", "trying to find user with id '" + aUserID + "'.");
                }

                List users = UserManager.instance().findByAttribute(aUserID);
                // Any count other than exactly one, including no match, is rejected with this
                // message, so the attribute must identify a single user.
                if (users.size() != 1) {
                    throw new WpsException(EngineMessages.TOO_MANY_USER_FOUND_ERROR, new Object[] { aUserID });
                } else {
                    wpsUser = (User) users.get(0);
                }

                // Guards against a null entry in the returned list.
                if (wpsUser == null) {
                    throw new WpsException(EngineMessages.USER_NOT_FOUND_ERROR, new Object[] { aUserID });
                }

                if (tracing) {
                    logger.text(110, "doAuthenticate", "findbyAttribute(" + aUserID + ") was successful. Found user: " + wpsUser);
                }
            } catch (WpsException e) {
                if (tracing) {
                    logger.text(110, "doAuthenticate", "Could not retrieve the user object.", e);
                }

                // Lookup failures and wrong passwords both return error code 5.
                ErrorBean result = new ErrorBean(5, e);
                if (tracing) {
                    logger.exit(110, "doAuthenticate", result);
                }
                return result;
            }

            // the user has been retrieved from the wps user registry;
            // now check the password.
            try {
                // Reached only with a user found by the lookup. aPassword may still be null here
                // when only the id was supplied.
                if (!wpsUser.verifyPassword(aPassword)) {
                    // failed to authenticate the user.
                    throw new WpsException(EngineMessages.PASSWORD_AUTHENTICATION_FAILED_ERROR);
                }
            } catch (WpsException e) {
                if (tracing) {
                    logger.text(110, "doAuthenticate", "Could not authenticate user ('" + aUserID + "').", e);
                }

                ErrorBean result = new ErrorBean(5, e);
                if (tracing) {
                    logger.exit(110, "doAuthenticate", result);
                }
                return result;
            }
        }

        if (tracing) {
            logger.text(110, "doAuthenticate", "set up wpsUser...");
        }

        // the user is not known to the application server,
        // so it gets an empty subject.
        wpsUser.setSubject(new Subject());
        // The session is prepared with the user already holding its empty subject. The user and
        // pzn.userName are then written on every login, replacing values from an earlier login in
        // the same session.
        doPrepareSession(aRunData, wpsUser);

        // Remember the user object.
        aRunData.setUser(wpsUser);

        // set userName in the session on every login.
        aRunData.setSessionAttribute("pzn.userName", ((Principal) wpsUser).getId());

        ErrorBean result = new ErrorBean(0, null);

        if (tracing) {
            logger.exit(110, "doAuthenticate", result);
        }
        return result;
    }

    /**
     * Compensate by removing the session user authenticated against the
     * portal User Manager.
     *
     * @param  aRunData    Information required to perform the work
     * @param  aError      Error value for which the compensation was called.
     */
    protected void compensateDoAuthenticate(RunData aRunData, ErrorBean aError) {
        boolean tracing = logger.isLogging(110);

        if (tracing) {
            logger.entry(110, "compensateDoAuthenticate", aRunData, aError);
        }

        // remove RunData user object from session context.
        aRunData.setUser(null);

        // Compensate by invalidating the existing session, if any.
        HttpSession session = aRunData.getSession(false);
        // getSession(false) never creates a session. Unlike LoginUserAuth, the whole session is
        // discarded, not just one cookie.
        if (session != null) {
            session.invalidate();
        }

        if (tracing) {
            logger.exit(110, "compensateDoAuthenticate");
        }
    }
}
