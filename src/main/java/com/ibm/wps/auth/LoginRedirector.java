/*
 * Servlet filter that sends a user who is not logged in either back to the requested URL, after a
 * login from a remember-me cookie, or on to the login URL computed by GetVPLoginURLCommand.
 * doFilter first lets the authentication service take over the request, then creates a session
 * when public sessions are enabled, retrieves the original URL (answering 400 when there is none),
 * tries the remember-me login, and finally redirects. chain.doFilter is never called, so the
 * request does not go on to the target resource from here. Localized error text comes from a
 * PortalLocalizedContextHome that is looked up once and cached.
 */
package com.ibm.wps.auth;

import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.vp.GetVPLoginURLCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.navigator.Navigator;
import com.ibm.wps.services.rememberme.RememberMeConfig;
import com.ibm.wps.services.sua.StepUpConfig;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.HttpUtils;

import java.io.IOException;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This Filter is used to redirect to the Portal Login form, if user is not logged in.
 */
public class LoginRedirector implements Filter {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static Logger logger = LogManager.getLogManager().getLogger(LoginRedirector.class);
    private static final String WEB_APP_NAME = "IBM_WPS";

    private static final String REDIRECT_URL = "";
    
    /** Specifies the JAAS configuration name used for the remember me login. */
    public final static String JAAS_CONFIG_NAME_PORTAL_LTPA = "Portal_LTPA";


    /**
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    /**
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // Read once, this flag guards the entry, exit and detail trace messages for the rest of
        // the call.
        boolean _trace = logger.isLogging(111);
        if (_trace) {
            logger.entry(111, " doFilter");
        }

        //get value for screenlogin once for the whole request
    	boolean screenLogin = Authentication.getService().isScreenLoginEnabled();

        // These casts assume an HTTP request and response; any other type fails here with
        // ClassCastException.
        HttpServletResponse httpResp = (HttpServletResponse) response;
        HttpServletRequest httpReq = (HttpServletRequest) request;
        
        //the authentication service may already have handled the request
        if (Authentication.getService().handleAppServerSessionSecurity(httpReq, httpResp))
        	return;

        // With public sessions enabled, a session is created or reused and the state manager's key
        // manager is stored on the request before any redirect decision. A failure in either step
        // aborts the filter with a ServletException.
        if (Navigator.isPublicSessionEnabled()) {
                try
                {
                        HttpSession session = httpReq.getSession(true);
                        // The cast requires the concrete StateManagerImpl, because only it exposes
                        // getKeyManagerFactory.
                        StateManagerImpl stateManager = (StateManagerImpl)StateHelper.getStateManager();
                        httpReq.setAttribute("com.ibm.wps.state.keymanager.KeyManager", stateManager.getKeyManagerFactory().getKeyManager(httpReq));
                }
                catch (IllegalStateException ise)
                {
                        // getSession(true) throws IllegalStateException when the response is
                        // already committed and no session exists yet.
                        logger.text(111, "doFilter", "Can not create a new session although public.session is enabled.");
                        throw new ServletException("Can not create a new session although public.session is enabled", ise);
                }
                catch (StateException se)
                {
                        logger.text(111, "doFilter", "Can not create a new session although public.session is enabled.");
                        throw new ServletException("Can not create a new session although public.session is enabled", se);
                }
        }
        
        if (_trace) {
            logger.text(111, " doFilter", "ScreenLogin enabled: " + screenLogin);
        }

        //Obtain the original url, that this filter was invoked for.
        String originalURL = HttpUtils.retrieveOriginalRequestURL(httpReq);

        if (_trace) {
            logger.text(111, " doFilter", "Retrieved originalURL: " + originalURL);
        }

        // A null URL leaves nothing to return to, so the request is refused; the message code
        // names the missing request cookie.
        if (originalURL == null) {
            // With tracing on, the missing URL is thrown as a WPSRedirectServletException that
            // wraps NoCookieSetException instead of being answered with a 400, so the message
            // appears with a stack trace.
            if (_trace) {
                // to display the error message in the stack trace
                throw new WPSRedirectServletException(new NoCookieSetException(AuthenticationMessages.NO_WAS_REQ_COOKIE_SET_ERROR_0));
            }
            // The locale is the one the portal resource bundle actually resolved to, so the
            // message language matches the bundle; without a context home, or on a
            // NamingException, the request's locale is used.
            Locale locale=null;
            try
            {
                PortalLocalizedContextHome localizedHome = getPortalLocalizedContextHome();
                if (localizedHome != null)
                    locale = localizedHome.getLocalizedContext(httpReq).getResourceBundle(AuthenticationMessages.NO_WAS_REQ_COOKIE_SET_ERROR_0.getResourceName()).getLocale();
                else
                    locale = httpReq.getLocale();
            }
            catch (NamingException ne)
            {
                logger.text(100, " doFilter", "Exception occurred during initialization of LocalizedContent: " + ne);
                locale = httpReq.getLocale();
            }
            httpResp.sendError(HttpServletResponse.SC_BAD_REQUEST, AuthenticationMessages.NO_WAS_REQ_COOKIE_SET_ERROR_0.formatMessage(locale, null));
            return;
        }

        // Set only after doWASLogin returns, so any failure on the way leaves it false and the
        // user is sent to the login URL.
        boolean rmLoginSuccess = false;
        //Check if there is a remember me cookie to automatically login the user
        if (StepUpConfig.isAuthLevelIdentifiedEnabled() && RememberMeConfig.J2EE_AUTHENTICATION_ENABLED) {
            // A remember-me login is attempted only when both switches are on and the request
            // carries the cookie.
            Cookie rmCookie = HttpUtils.getCookie(httpReq, RememberMeConfig.REMEMBER_ME_COOKIE_NAME);
            if (rmCookie != null) {
                try {
                    // The handler turns the cookie value into a user ID, which is logged in with a
                    // null password under the Portal_LTPA JAAS configuration.
                    String userID = RememberMeConfig.getRememberMeCookieHandler().getUserID(rmCookie.getValue());
                    if (_trace) {
                        logger.text(111, "doFilter", "User ID from remember me cookie is " + userID + ".");
                    }
                    Authentication.getService().doWASLogin(userID, null, JAAS_CONFIG_NAME_PORTAL_LTPA, httpReq, httpResp);
                    rmLoginSuccess = true;
                    if (_trace) {
                        logger.text(111, "doFilter", "Login of " + userID + " using a remember me cookie succeeded");
                    }
                } catch(Exception e) {
                    // Every exception, from a bad cookie or from a failed login, is swallowed here
                    // after logging, so a remember-me failure never reaches the user as an error.
                    if (logger.isLogging(110)) {
                        logger.text(110, "doFilter", "Login using a remember me cookie failed because of an exceptional state: ", e);
                    }
                }
                // Runs whenever the cookie was present, whether or not the login succeeded.
                httpReq.getSession(true);
            }
        }
        if (rmLoginSuccess) {
            // After a remember-me login the browser goes straight back to the page it asked for.
            httpResp.sendRedirect(originalURL);
        } else {
            try {
                // The command takes the original URL as input and replaces it with the login URL;
                // screenLogin is the value read once at the start of this request.
                GetVPLoginURLCommand cmd = new GetVPLoginURLCommand();
                cmd.setLoginURL(originalURL);
                cmd.setRequest(httpReq);
                cmd.setScreenLogin(screenLogin);
            	cmd.execute();
            	String redirectURL = cmd.getLoginURL();
                httpResp.sendRedirect(redirectURL);
            } catch (CommandException e) {
                // The full stack trace is logged only at the finer trace level; this line logs
                // just the message.
                logger.text(100, " doFilter", "Exception occurred during redirection: " + e);
                if (logger.isLogging(112)) {
                    logger.text(100, "doFilter", "Full stacktrace of exception: ", e);
                }
                try
                {
                    PortalLocalizedContextHome localizedHome = getPortalLocalizedContextHome();
                    if (localizedHome != null)
                    {
                        // The error text is the localized title of the command exception, taken
                        // from the portal localized context.
                        String errorMessage = localizedHome.getLocalizedContext(httpReq).getTitle(e);
                        httpResp.sendError(HttpServletResponse.SC_BAD_REQUEST, errorMessage);
                    }
                }
                catch(NamingException ne)
                {
                    logger.text(100, " doFilter", "Exception occurred during initialization of LocalizedContent: " + ne);
                    // Without the localized context, the exception's own localized message is sent
                    // with the 400 instead.
                    httpResp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getLocalizedMessage());
                }
            }
        }

        if (_trace) {
            logger.exit(111, " doFilter");
        }

    }

    /**
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy() {
    }

    /**
     * Synchronized on the class, so only one JNDI lookup runs at a time; the first successful
     * result is cached in localizedContextHome and reused. A lookup that throws NamingException
     * leaves the field null, so the next call tries again.
     */
    private final static synchronized PortalLocalizedContextHome getPortalLocalizedContextHome() throws NamingException
    {
        if (localizedContextHome == null)
        {
            localizedContextHome = (PortalLocalizedContextHome) new InitialContext().lookup("portal:service/model/PortalLocalizedContextHome");
        }
        return localizedContextHome;
    }
    /**
     * Declared after its only user; as a static field it starts out null until
     * getPortalLocalizedContextHome assigns it.
     */
    private static PortalLocalizedContextHome localizedContextHome = null; 
}
