/*
 * Logs a user in while application server security is disabled, and doPreLogin rejects the command
 * outright when it is enabled. doAuthenticate refuses a call with neither user ID nor password.
 * Otherwise it runs the authentication service's full login and maps failures to ErrorBean codes
 * the same way LoginUserAuth does. On success it prepares the session, stores the user and writes
 * its ID to the session, with no redirect or cookie steps. compensateDoAuthenticate clears the
 * user and invalidates any existing session.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.auth.ErrorBean;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.services.authentication.exceptions.PortalLoginFailedException;
import com.ibm.wps.services.authentication.exceptions.UserRetrieveException;
import com.ibm.wps.util.SecurityConfigHelper;
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * LoginUserNoAuth Command class
 * 
 * Implementation of the LoginUser Command for WAS security disabled.
 * The login is rejected in the doPreLogin function if WAS security is enabled.
 * 
 * 
 */
public class LoginUserNoAuth extends LoginUser {
    /**
     * Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Namespace constants
     */
    private static final String CLASS_NAME = StringUtils.nameOf(LoginUserNoAuth.class);

    /**
     * Logger init
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(LoginUserNoAuth.class);

    /* (non-Javadoc)
     * @see com.ibm.wps.engine.commands.LoginUser#doPreLogin(com.ibm.wps.engine.RunData, java.lang.String, java.lang.String)
     */
    protected void doPreLogin(RunData data, String userID, String password) throws WpsException {
        // this command must not be used while WAS security is enabled
        if (SecurityConfigHelper.isWASSecEnabled) { throw new WpsException(AuthenticationMessages.INVALID_EXECUTION_ERROR_0); }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.engine.commands.LoginUser#doAuthenticate(com.ibm.wps.engine.RunData, java.lang.String, java.lang.String)
     */
    protected ErrorBean doAuthenticate(RunData data, String userID, String password) {
        // The trace level is read once and every later log call checks this flag.
        boolean isLogging = logger.isLogging(110);

        if (isLogging)
            logger.entry(110, "doAuthenticate", data, userID);

        // check for missing userID and password
        if (userID == null && password == null) {
            // Code 7 is returned only when both values are null; a call with just one of them
            // still goes on to the full login.
            if (isLogging)
                logger.text(110, "doAuthenticate", "Neither userid nor password have been provided!");
            ErrorBean arf = new ErrorBean(7, null);
            if (isLogging)
                logger.exit(110, "doAuthenticate", arf);
            return arf;
        }

        AuthenticationService auth = null;
        User user = null;

        try {
            auth = Authentication.getService();
            HttpServletRequest req = data.getRequest();
            HttpServletResponse res = data.getResponse();

            // Any exception here returns a failure bean before doPrepareSession, so the session
            // steps below run only after doFullLogin returned normally.
            user = auth.doFullLogin(userID, password, req, res);

            if (isLogging)
                logger.text(110, "doAuthenticate", "got user from fullLogin " + user);
        } catch (UserRetrieveException e) {
            // Mapping: UserRetrieveException gives 2, PortalLoginFailedException 6, and
            // AuthenticationException or any other exception 5.
            ErrorBean ret = new ErrorBean(2, e);
            if (isLogging)
                logger.exit(110, "doAuthenticate", ret);
            return ret;
        } catch (PortalLoginFailedException e1) {
            ErrorBean ret = new ErrorBean(6, e1);
            if (isLogging)
                logger.exit(110, "doAuthenticate", ret);
            return ret;
        } catch (AuthenticationException e) {
            ErrorBean ret = new ErrorBean(5, e);
            if (isLogging)
                logger.exit(110, "doAuthenticate", ret);
            return ret;
        } catch (Exception e) {
            if (isLogging)
                logger.text(110, "doAuthenticate", "Could not authenticate user ('" + userID + "').", e);
            ErrorBean ret = new ErrorBean(5, e);
            if (isLogging)
                logger.exit(110, "doAuthenticate", ret);
            return ret;
        }
        // The session is prepared first, then the user is stored, then its ID is written to the
        // session under pzn.userName.
        doPrepareSession(data, user);
        data.setUser(user);
        data.setSessionAttribute("pzn.userName",user.getId());
        // Code 0 with no exception signals success.
        ErrorBean ret = new ErrorBean(0, null);
        if (isLogging)
            logger.exit(110, "doAuthenticate", ret);
        return ret;
    }

    /**
     * @param data
     * @param status
     */
    protected void compensateDoAuthenticate(RunData data, ErrorBean status) {
        boolean isLogging = logger.isLogging(110);

        if (isLogging)
            logger.entry(110, "compensateDoAuthenticate", data, status);

        // Unlike LoginUserAuth, this invalidates the whole session rather than a cookie; when no
        // session is returned, that step is skipped.
        data.setUser(null);
        HttpSession session = data.getSession(false);
        if (session != null)
            session.invalidate();
        if (isLogging)
            logger.exit(110, "compensateDoAuthenticate");
    }

}
