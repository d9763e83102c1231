package com.ibm.wps.auth.impl;

import com.ibm.portal.WpsException;
import com.ibm.portal.auth.ExplicitLogoutFilter;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.ImplicitLogoutFilter;
import com.ibm.portal.auth.LogoutFilterChain;
import com.ibm.portal.auth.SessionTimeoutFilter;
import com.ibm.portal.auth.SessionTimeoutFilterChain;
import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.auth.exceptions.UserSessionTimeoutException;
import com.ibm.portal.security.SecurityFilterConfig;
import com.ibm.portal.security.exceptions.SecurityFilterInitException;
import com.ibm.wps.auth.AuthenticationCommandFactory;
import com.ibm.wps.auth.exceptions.impl.LogoutExceptionImpl;
import com.ibm.wps.auth.exceptions.impl.OnUserSessionTimeoutExceptionImpl;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.commands.LogoutCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.loader.Loader;

import java.util.Map;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Default implementation of {@link com.ibm.portal.auth.ExplicitLogoutFilter},
 * {@link com.ibm.portal.auth.ImplicitLogoutFilter} and {@link com.ibm.portal.auth.SessionTimeoutFilter}.
 * <p>
 * The filter does not mark the authentication process as <i>DONE</i> in the filter chain context.
 * </p>
 * <p>
 * The {@link FilterChainContext} of the request is set to the request attribute <code>portalLogoutContext</code>
 * before the logout command is executed.
 * </p> 
 */
public class DefaultLogoutFilter implements ExplicitLogoutFilter, ImplicitLogoutFilter, SessionTimeoutFilter
{
    private static final Logger logger = LogManager.getLogManager().getLogger(DefaultLogoutFilter.class);
    
    /**
     * @see com.ibm.portal.auth.ExplicitLogoutFilter#logout(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, com.ibm.portal.auth.FilterChainContext, com.ibm.portal.auth.LogoutFilterChain)
     */
    public void logout(HttpServletRequest request, HttpServletResponse response, FilterChainContext logoutContext, LogoutFilterChain chain)
        throws LogoutException, LoginException
    {
        // The logout context is set below as request attribute "portalLogoutContext" before the
        // command runs, so the command can reach it through the request.
        if (logger.isLogging(112))
        {
            logger.entry(112, "logout", new Object[] { request, response, logoutContext });
        }
        
        // add the logout context object to the request as attribute
        request.setAttribute("portalLogoutContext", logoutContext);
        try
        {
            // RunData is built from the same request that now carries the logout context. The
            // chain is never invoked.
            RunData rundata = RunData.from(request);
            // Execute the logout command of the default factory
            Command.execute(rundata, AuthenticationCommandFactory.getLogoutCommandClassName());
            // set the redirect URL if specified in the RunData
            if (rundata.getRedirectURL() != null)
            {
                // The context's redirect URL is replaced only when the logout command set one.
                logoutContext.setRedirectURL(rundata.getRedirectURL());
            }
        }
        catch (WpsException we) 
        {
            // rethrow a login exception cause unchanged
            Throwable cause = we.getCause();
            // Only a JAAS LoginException cause is unwrapped, unlike the login filter, which also
            // unwraps WSSecurityException. Any other WpsException becomes a LogoutException.
            // Unchecked exceptions pass through unchanged.
            if (cause != null && (cause instanceof javax.security.auth.login.LoginException))
            {
                throw (javax.security.auth.login.LoginException)cause;
            }            
                      
            throw new LogoutExceptionImpl(we);
        }
    }

    /**
     * @see com.ibm.portal.auth.SessionTimeoutFilter#onUserSessionTimeout(javax.servlet.http.HttpSession, java.util.Map, com.ibm.portal.auth.SessionTimeoutFilterChain)
     */
    public void onUserSessionTimeout(HttpSession session, Map credentialData, SessionTimeoutFilterChain chain)
        throws UserSessionTimeoutException
    {
        // retrieve Logout command instance
        try
        {
            // A session timeout has no request and therefore no RunData. The command is instead
            // loaded directly and must be a LogoutCommand; if it is not, the cast fails and is
            // handled below.
            LogoutCommand logoutCommand = (LogoutCommand)Loader.loadCommand(com.ibm.wps.auth.AuthenticationCommandFactory
                    .getLogoutCommandClassName());
            // execute the session timeout handling of the LogoutCommand
            logoutCommand.onUserSessionTimeout(session);
        }
        catch (Exception e)
        {            
            // Every exception is caught here, including a failed load or cast. It is logged, then
            // wrapped so callers only see a UserSessionTimeoutException.
            logger.message(100, "onUserSessionTimeout", AuthenticationMessages.EXCEPTION_OCCURRED_ERROR_0, e);

            // Map the exception to a portal API authN exception instance
            throw new OnUserSessionTimeoutExceptionImpl(e);
        }
    }
    
    /**
     * The filter keeps no state, so init and destroy are empty.
     */
    public void destroy()
    {}

    public void init(SecurityFilterConfig config) throws SecurityFilterInitException
    {}
}
