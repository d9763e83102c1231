/*
 * Revokes the remember-me cookie. It sends back a cookie with the same name, path and secure flag,
 * an empty value and a max age of zero. Afterwards the request either goes through the explicit
 * logout filter chain or is redirected to a smart copy of the current navigational state. Logout
 * is chosen only when the servlet path is the protected one and StepUpConfig reports the current
 * authentication level as "identified"; every other case, such as a protected page at a stronger
 * level, only redirects. The logout decision is made before the cookie is added to the response,
 * from the request as it arrived.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.rememberme.RememberMeConfig;
import com.ibm.wps.services.sua.StepUpConfig;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.URLUtils;

import javax.security.auth.login.LoginException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InvalidateRememberMeCookieCmd extends Command {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger m_logger = LogManager.getLogManager().getLogger(InvalidateRememberMeCookieCmd.class);

    /**
     * Invalidates the remember me cookie
     * @param runData the run data for the request
     * @throws WpsException
     */
    public void execute(RunData runData) throws WpsException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "execute");
        }
        HttpServletRequest request  = runData.getRequest();
        HttpServletResponse response = runData.getResponse();
        boolean doLogoutWithoutEvent = true;
        
        // A logout is only needed for a protected page accessed at the
        // "identified" authentication level
        boolean doLogout = isAccessToProtectedArea(request) && "identified".equals(StepUpConfig.getCurrentAuthLevelName(request));
        
        // Invalidate the remember me cookie
        Cookie rememberMeCookie = new Cookie(RememberMeConfig.REMEMBER_ME_COOKIE_NAME, "");
        // Browsers overwrite a cookie only when name and path match, so these must be the values
        // used when the cookie was set.
        rememberMeCookie.setPath(RememberMeConfig.REMEMBER_ME_COOKIE_PATH);
        rememberMeCookie.setSecure(RememberMeConfig.REMEMBER_ME_COOKIE_SECURE);
        // A max age of zero tells the browser to delete the cookie at once rather than keep the
        // empty value.
        rememberMeCookie.setMaxAge(0);
        response.addCookie(rememberMeCookie);
        
        // Trigger the logout filter chain; otherwise redirect to the current state
        if (doLogout) {
            if (m_logger.isLogging(110)) {
                m_logger
                    .text(
                        110,
                        "execute",
                        "Performing logout because of remember me cookie revocation.");
            }
            try {
                // Passing null as the third argument; both failure types below are wrapped in the
                // same WpsException, so callers cannot tell them apart.
                Authentication.getService()
                    .getAuthenticationFilterChainHandler()
                    .invokeExplicitLogoutFilterChain(runData.getRequest(), runData.getResponse(), null);
            } catch (LogoutException e) {
                throw new WpsException(StateHandlingMessages.FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1, new Object[] { "action" }, e);
            } catch (LoginException e) {
                throw new WpsException(StateHandlingMessages.FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1, new Object[] { "action" }, e);
            }
        } else {
            try {
                // On a StateException no redirect URL is set; the failure is only logged and
                // execute returns normally.
                runData.setRedirectURL(getRedirectURLWithoutAction(request, response));
            } catch (StateException e) {
                m_logger.text(110, "execute", "Could not create the redirect URL because of an exceptional state: ", e);
            }
        }
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "execute");
        }
    }
    
    /**
     * Gets the redirect URL without performing the action i.e. a smart copy.
     * 
     * @return URL as string
     * @throws StateException
     */
    private String getRedirectURLWithoutAction(HttpServletRequest request, HttpServletResponse response) throws StateException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getRedirectURLWithoutAction");
        }
        String returnURL = null;
        // The new URL is built from the current state, so the user stays on the same page without
        // the action that triggered this command.
        StateHolder oldState = StateHelper.getCurrentState(request);
        EngineURL engineURL;

        // Constants.SMART_COPY asks the accessor factory for a URL copying the given state.
        engineURL = StateHelper.getStateManager().getAccessorFactory(URLAccessorFactory.class).newURL(
            request, response, oldState, Constants.SMART_COPY);
        returnURL = engineURL.toString();
        // The string is taken first because the EngineURL is released here and is not used
        // afterwards.
        engineURL.dispose();

        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getRedirectURLWithoutAction");
        }

        return returnURL;
    }
    
    /**
     * Determines if the user requests an access to the protected area.
     * 
     * @param request
     *            the HTTP servlet request of the current execution
     * @return true if the request targets the protected area otherwise false
     */
    private boolean isAccessToProtectedArea(
        HttpServletRequest request) {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "isAccessToPrivateArea", request);
        }

        // The decision rests only on the servlet path, compared against the configured public and
        // protected paths.
        boolean isProtected = URLUtils.isProtected(
            request.getServletPath(),
            Config.URI_SERVLET_PATH_PUBLIC,
            Config.URI_SERVLET_PATH_PROTECTED,
            false);

        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "isAccessToPrivateArea", isProtected);
        }

        return isProtected;
    }

}
