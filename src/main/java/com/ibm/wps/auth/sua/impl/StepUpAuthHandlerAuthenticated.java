/*
 * Handles step-up by computing a login URL for the caller to redirect to, without logging the user
 * in itself. establishAuthLevel fills a GetVPLoginURLCommand from the current request, the
 * screen-login setting and whether a caller principal exists. It runs the command and returns the
 * URL the command produced. init only traces and keeps nothing, so the handler acts the same for
 * every level.
 */
package com.ibm.wps.auth.sua.impl;

import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.auth.stepup.StepUpAuthHandler;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.auth.sua.exceptions.impl.RedirectURLGenerationExceptionImpl;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.vp.GetVPLoginURLCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class handles the step up auth level by providing the login URL to redirect to.
 * 
 */
public class StepUpAuthHandlerAuthenticated implements StepUpAuthHandler {

    // Log services request
    private static final Logger m_logger = LogManager.getLogManager().getLogger(StepUpAuthHandlerAuthenticated.class);

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * authLevel is traced but not stored; no state is set up here.
     */
    public void init(final AuthLevelConfig authLevel) throws com.ibm.portal.security.exceptions.SecurityException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "init", authLevel);
        }

        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "init");
        }
    }

    /**
     * Returns the login URL to redirect to (the actual login is not performed here).
     * 
     * @see com.ibm.portal.auth.stepup.StepUpAuthHandler#establishAuthLevel(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public String establishAuthLevel(final HttpServletRequest request, final HttpServletResponse response)
            throws com.ibm.portal.security.exceptions.SecurityException {

        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "establishAuthLevel", request, response);
        }

        String loginUrl = null;

        AuthenticationService authentication = Authentication.getService();
        // Whether screen login is enabled comes from the authentication service and is passed on
        // to the command unchanged.
        boolean screenLogin = authentication.isScreenLoginEnabled();

        GetVPLoginURLCommand loginURLCommand = new GetVPLoginURLCommand();
        // The request's own URL is the command's starting value; execute computes the final login
        // URL, which getLoginURL reads back after it runs.
        loginURLCommand.setLoginURL(request.getRequestURL().toString());
        loginURLCommand.setRequest(request);
        loginURLCommand.setScreenLogin(screenLogin);

        // protected login if a caller principal is present
        boolean isProtectedLogin = WSSubject.getCallerPrincipal() != null;
        // When a caller principal exists, the command is told to build a protected login URL; an
        // unauthenticated request builds an unprotected one.
        loginURLCommand.setProtected(isProtectedLogin);

        try {
            loginURLCommand.execute();
            // Read only after execute succeeds, so a failed command never returns a partly built
            // URL.
            loginUrl = loginURLCommand.getLoginURL();
        } catch (CommandException e) {
            // A command failure is rethrown as a redirect-URL generation error, so no URL is
            // returned.
            throw new RedirectURLGenerationExceptionImpl(e);
        }

        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "establishAuthLevel", loginUrl);
        }
        
        return loginUrl;
    }

}
