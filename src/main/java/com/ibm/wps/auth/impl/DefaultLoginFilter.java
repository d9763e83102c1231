/*
 * Runs the portal's configured login command for both explicit logins (user name and password) and
 * implicit logins, and turns the command's exceptions into portal API authentication exceptions.
 * Both entry points call one private method. That method puts any credentials on the request as
 * attributes, runs the command against the request's RunData, and copies a redirect URL into the
 * filter chain context. After a successful login it checks flags in the context to add or expire a
 * remember-me cookie. Neither entry point calls the chain it is given.
 */
package com.ibm.wps.auth.impl;

import com.ibm.portal.WpsException;
import com.ibm.portal.auth.ExplicitLoginFilter;
import com.ibm.portal.auth.ExplicitLoginFilterChain;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.ImplicitLoginFilter;
import com.ibm.portal.auth.ImplicitLoginFilterChain;
import com.ibm.portal.auth.exceptions.AuthenticationException;
import com.ibm.portal.auth.exceptions.AuthenticationFailedException;
import com.ibm.portal.auth.exceptions.LoginException;
import com.ibm.portal.auth.exceptions.SessionTimeOutException;
import com.ibm.portal.security.SecurityFilterConfig;
import com.ibm.portal.security.exceptions.SecurityFilterInitException;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.wps.auth.AuthenticationCommandFactory;
import com.ibm.wps.auth.exceptions.impl.AuthenticationFailedExceptionImpl;
import com.ibm.wps.auth.exceptions.impl.PasswordInvalidExceptionImpl;
import com.ibm.wps.auth.exceptions.impl.SessionTimeOutExceptionImpl;
import com.ibm.wps.auth.exceptions.impl.SystemLoginExceptionImpl;
import com.ibm.wps.auth.exceptions.impl.UserIDInvalidExceptionImpl;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.exceptions.PasswordInvalidException;
import com.ibm.wps.services.authentication.exceptions.PortalLoginFailedException;
import com.ibm.wps.services.authentication.exceptions.SessionTimeoutException;
import com.ibm.wps.services.authentication.exceptions.UserIDInvalidException;
import com.ibm.wps.services.authentication.exceptions.UserRegistryAuthenticationException;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.ibm.wps.services.rememberme.RememberMeConfig;

import javax.security.auth.Subject;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Default implementation of {@link com.ibm.portal.auth.ExplicitLoginFilter} and
 * {@link com.ibm.portal.auth.ImplicitLoginFilter}.
 * <p>
 * The filter executes the portal login command and maps its exceptions to portal API authentication exceptions.
 * It does not mark the authentication process as <i>DONE</i> in the filter chain context.
 * </p>
 */
public class DefaultLoginFilter implements ExplicitLoginFilter, ImplicitLoginFilter
{

    /**
     * Trace output in this class is guarded by isLogging(111), while failures from the login
     * command are logged at level 100 without a guard.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(DefaultLoginFilter.class);
    
    /**
     * @see com.ibm.portal.auth.ExplicitLoginFilter#login(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, java.lang.String, char[], com.ibm.portal.auth.FilterChainContext, javax.security.auth.Subject, java.lang.String, com.ibm.portal.auth.ExplicitLoginFilterChain)
     */
    public void login(HttpServletRequest request, HttpServletResponse response, String userName, char[] password, FilterChainContext loginContext, Subject latestAuthenticatedSubject, String latestWsCredential, ExplicitLoginFilterChain chain)
        throws LoginException, javax.security.auth.login.LoginException, WSSecurityException
    {
        // The user name and password are forwarded so that the login command finds them as request
        // attributes. Exceptions from the command reach the caller either unchanged or mapped to
        // portal API types.
        doLoginWithExceptions(request, response, userName, password, loginContext);
    }
    
    /**
     * @see com.ibm.portal.auth.ImplicitLoginFilter#login(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, com.ibm.portal.auth.FilterChainContext, java.lang.String, com.ibm.portal.auth.ImplicitLoginFilterChain)
     */
    public void login(HttpServletRequest request, HttpServletResponse response, FilterChainContext loginContext, String type, ImplicitLoginFilterChain chain)
        throws javax.security.auth.login.LoginException, WSSecurityException, SessionTimeOutException,
            AuthenticationFailedException, AuthenticationException, LoginException
    {
        // Implicit logins pass null credentials, so no userid or password attribute is set and the
        // command works only from what the request already carries.
        doLoginWithExceptions(request, response, null, null, loginContext);
    }

    /**
     * Order of work: resolve the command class, store the credentials, execute the command, map
     * any failure, then handle the remember-me cookie. Because each catch clause throws, the
     * cookie step runs only after the command succeeds.
     */
    private void doLoginWithExceptions(
            HttpServletRequest request, HttpServletResponse response, String userId, char[] password, FilterChainContext context)
            throws LoginException, javax.security.auth.login.LoginException, WSSecurityException
    {
        // The flag is read once and reused, including for the exit trace at the end, so all trace
        // calls of one invocation follow the same decision.
        final boolean isLogging = logger.isLogging(111);
        if (isLogging)
        {
            logger.entry(111, "doLogin", new Object[] { request, response });
        }

        Object result = null;

        // get the class name of the login command to execute
        String defaultLoginCommand = null;
        try
        {
            // The command class name is resolved for each request. If resolving it fails, the
            // method stops before anything is put on the request and raises a system login
            // exception.
            defaultLoginCommand = AuthenticationCommandFactory.getLoginCommandClassName(request);
        }
        catch (WpsException e)
        {
            throw new SystemLoginExceptionImpl(e);
        }

        RunData rundata = RunData.from(request);
        
        // set the userid and password if present
        if (userId != null)
            request.setAttribute("userid", userId);

        // The password is stored as the char array itself, not converted to a String.
        if (password != null)
            request.setAttribute("password", password);
        
        if (isLogging)
        {
            logger.text(111, "doLogin", "Retrieved Rundata from Request: " + rundata);
        }
        try
        {
            // execute the Login command
            Command.execute(rundata, defaultLoginCommand);
            if (isLogging)
            {
                logger.text(111, "redirectURL: ", rundata.getRedirectURL());
                logger.text(111, "requestURL: ", rundata.getRequestURL());
                logger.text(111, "doLoginWithExceptions", "No exception occurred during execution of the Login: " + rundata);
            }
            // if available set the redirect URL to the filter chain context
            if (rundata.getRedirectURL() != null)
            {
                // Only a non-null redirect URL is written, so a URL already in the context stays
                // when the command sets none.
                context.setRedirectURL(rundata.getRedirectURL());
            }
        }
        catch (SessionTimeoutException ste)
        {
            logger.text(100, "doLoginWithExceptions", "SessionTimeoutException occured: " + ste);
            // A session timeout during login becomes the portal API session timeout exception and
            // is not treated as an authentication failure.
            throw new SessionTimeOutExceptionImpl(ste);
        }
        catch (WASAuthenticationFailedException waf)
        {
            logger.text(100, "doLoginWithExceptions", "WASAuthenticationFailedException occured: " + waf);
            // rethrow a login or WebSphere security cause unchanged
            Throwable cause = waf.getCause();
            // If the cause is a javax LoginException or a WSSecurityException, it is rethrown as
            // it is, since the method declares both types. For example, a WAS failure wrapping a
            // LoginException reaches the caller as that LoginException. Any other cause, or no
            // cause, ends as AuthenticationFailedExceptionImpl.
            if (cause != null)
            {
                if (cause instanceof javax.security.auth.login.LoginException)
                    throw (javax.security.auth.login.LoginException)cause;
                else if (cause instanceof com.ibm.websphere.security.WSSecurityException)
                    throw (com.ibm.websphere.security.WSSecurityException) cause;                    
            }
            throw new AuthenticationFailedExceptionImpl(waf);
        }
        catch (PortalLoginFailedException plf)
        {
            logger.text(100, "doLoginWithExceptions", "PortalLoginFailedException occured: " + plf);
            // rethrow a login or WebSphere security cause unchanged
            Throwable cause = plf.getCause();
            // The cause is unwrapped the same way as for WAS failures, but when nothing matches
            // the fallback is a system login exception rather than an authentication failure.
            if (cause != null)
            {
                if (cause instanceof javax.security.auth.login.LoginException)
                    throw (javax.security.auth.login.LoginException)cause;
                else if (cause instanceof com.ibm.websphere.security.WSSecurityException)
                    throw (com.ibm.websphere.security.WSSecurityException) cause;
            }           
            throw new SystemLoginExceptionImpl(plf);            
        }
        catch (UserRegistryAuthenticationException urae)
        {
            logger.text(100, "doLoginWithExceptions", "UserRegistryAuthenticationException occured: " + urae);
            // Registry, password and user ID failures each map to their own portal API exception
            // type and are never unwrapped.
            throw new AuthenticationFailedExceptionImpl(urae);
        }
        catch (PasswordInvalidException pie)
        {
            logger.text(100, "doLoginWithExceptions", "PasswordInvalidException occured: " + pie);
            throw new PasswordInvalidExceptionImpl(pie);
        }
        catch (UserIDInvalidException uie)
        {
            logger.text(100, "doLoginWithExceptions", "UserIDInvalidException occured: " + uie);
            throw new UserIDInvalidExceptionImpl(uie);
        }
        catch (WpsException we)
        {
            logger.text(100, "doLoginWithExceptions", "WpsException occured: " + we);
            // This handles any WpsException not matched by the earlier clauses and reports it as a
            // system login exception.
            throw new SystemLoginExceptionImpl(we);
        }

        // Add Remember me cookie to response
        if (context.containsKey("DO_SET_REMEMBER_ME_COOKIE") && RememberMeConfig.isRememberMeCookieEnabled())
        {
            // If the context holds both the set flag and the delete flag, only the set branch runs
            // because of the else-if. Both branches also require remember-me cookies to be enabled
            // in RememberMeConfig.
            try
            {
                PumaHome pumaHome = (PumaHome)RootPortalJNDIContext.lookupObject("portal:service/usermanagement/Puma");
                PumaProfile pumaProfile = pumaHome.getProfile();
                // The identifier is taken for the user that PUMA reports as current once the login
                // command has completed.
                String userUId = pumaProfile.getIdentifier(pumaProfile.getCurrentUser());

                // The configured handler builds the cookie content from the user identifier. The
                // cookie's name, path, lifetime and secure flag all come from RememberMeConfig.
                String cookieValue = RememberMeConfig.getRememberMeCookieHandler().getCookieContent(userUId);
                Cookie cookie = new Cookie(RememberMeConfig.REMEMBER_ME_COOKIE_NAME, cookieValue);
                cookie.setPath(RememberMeConfig.REMEMBER_ME_COOKIE_PATH);
                cookie.setMaxAge(RememberMeConfig.REMEMBER_ME_COOKIE_EXPIRATION);
                cookie.setSecure(RememberMeConfig.REMEMBER_ME_COOKIE_SECURE);
                response.addCookie(cookie);

                if (isLogging)
                    logger.text(111, "doLogin", "Added remember me cookie for user " + userUId + " to the reponse.");
            }
            catch (Exception e)
            {
                // Any failure here, from the JNDI lookup to adding the cookie, is logged and
                // swallowed, so the login still succeeds without the cookie.
                if (logger.isLogging(110))
                    logger.text(110, "doLogin", "Remember me cookie could not be set because of an exceptional state: " + e);
            }
        }

        // Invalidate the Remember Me cookie
        else if (context.containsKey("DO_DELETE_REMEMBER_ME_COOKIE") && RememberMeConfig.isRememberMeCookieEnabled())
        {
            // An empty value with max age 0 tells the browser to discard the cookie. The path must
            // match the one used when the cookie was set, or the browser keeps the original.
            Cookie cookie = new Cookie(RememberMeConfig.REMEMBER_ME_COOKIE_NAME, "");
            cookie.setPath(RememberMeConfig.REMEMBER_ME_COOKIE_PATH);
            cookie.setMaxAge(0);
            cookie.setSecure(RememberMeConfig.REMEMBER_ME_COOKIE_SECURE);
            response.addCookie(cookie);

            if (isLogging)
                logger.text(111, "doLogin", "Invalidated the remember me cookie.");
        }

        if (isLogging)
        {
            // The exit trace is written only on a normal return; an exception leaves the method
            // without it.
            logger.exit(111, "doLogin");
        }
    }

    /**
     * The filter holds no resources or configuration, so destroy and init do nothing.
     */
    public void destroy()
    {
    }

    public void init(SecurityFilterConfig config) throws SecurityFilterInitException
    {
    }
}
