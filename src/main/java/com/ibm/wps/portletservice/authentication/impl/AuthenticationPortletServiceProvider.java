/*
 * Implements portlet login by passing the login data through the portal's login servlet. Both
 * doLogin and login end in internalLogin. It refuses the login when the session already holds a
 * user or when screen login is enabled. Otherwise it stores the user id, password, subject,
 * context and resume flag as request attributes, forwards to "/login", and then reads back the
 * exception and redirect URL the servlet left on the request. doLogin maps the portal's auth
 * exceptions onto this package's exception types. checkPassword needs no request: it calls the
 * authentication service's full login directly.
 */
package com.ibm.wps.portletservice.authentication.impl;

import com.ibm.portal.WpsException;
import com.ibm.portal.auth.exceptions.AuthenticationException;
import com.ibm.portal.auth.exceptions.AuthenticationFailedException;
import com.ibm.portal.auth.exceptions.PasswordInvalidException;
import com.ibm.portal.auth.exceptions.SessionTimeOutException;
import com.ibm.portal.auth.exceptions.UserIDInvalidException;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.login.LoginService;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.portletservice.authentication.AuthenticationPortletService;
import com.ibm.wps.portletservice.authentication.exceptions.LoginException;
import com.ibm.wps.portletservice.authentication.exceptions.PortletLoginDisabledException;
import com.ibm.wps.portletservice.authentication.exceptions.UserAlreadyLoggedInException;
import com.ibm.wps.portletservice.authentication.exceptions.impl.AuthenticationFailedExceptionImpl;
import com.ibm.wps.portletservice.authentication.exceptions.impl.PasswordInvalidExceptionImpl;
import com.ibm.wps.portletservice.authentication.exceptions.impl.PortletLoginDisabledExceptionImpl;
import com.ibm.wps.portletservice.authentication.exceptions.impl.SessionTimeOutExceptionImpl;
import com.ibm.wps.portletservice.authentication.exceptions.impl.SystemLoginExceptionImpl;
import com.ibm.wps.portletservice.authentication.exceptions.impl.UserAlreadyLoggedInExceptionImpl;
import com.ibm.wps.portletservice.authentication.exceptions.impl.UserIDInvalidExceptionImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.authentication.exceptions.UserRegistryAuthenticationException;
import com.ibm.wps.services.authentication.exceptions.WASAuthenticationFailedException;
import com.ibm.wps.services.sua.StepUpConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.security.auth.Subject;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;

/**
 * Default implementation of the authentication portlet service provider.
 *
 * Provides services for the Authentication portlet
 */
public class AuthenticationPortletServiceProvider implements PortletServiceProvider, AuthenticationPortletService, LoginService
{
    /** The system logger. */
    private static final Logger logger = LogManager.getLogManager().getLogger(AuthenticationPortletServiceProvider.class);

    /** The servlet path used for login. */
    private static String LOGIN_SERVLET_PATH = "/login";

    /** The portlet request used by {@link #login}. */
    private PortletRequest pReq;

    /** The portlet response used by {@link #login}. */
    private PortletResponse pResp;

    /**
     * Constructor.
     *
     */
    public AuthenticationPortletServiceProvider()
    {
        // With this constructor the fields stay null, so login has no stored request and response
        // to pass on; doLogin and the other methods take their own arguments instead.
        pReq = null;
        pResp = null;
    }

    /**
     * Constructor.
     *
     * @param request
     * @param response
     */
    public AuthenticationPortletServiceProvider(PortletRequest request,
                                                PortletResponse response)
    {
        // Keeps the request and response that login later passes to internalLogin, because the
        // LoginService login signature carries no request or response of its own.
        pReq = request;
        pResp = response;
    }

    /**
     * Do-Nothing.
     *
     * @param globalSettings Global settings (ignored)
     * @throws PortletServiceUnavailableException
     */
    public void init (Preferences globalSettings)
        throws PortletServiceUnavailableException {
        // do nothing
    }

    /**
     * @see com.ibm.wps.portletservice.authentication.AuthenticationPortletService#doLogin(java.lang.String, java.lang.String, boolean, javax.portlet.PortletRequest, javax.portlet.PortletResponse)
     */
    public void doLogin(String userid,
                        String password,
                        boolean doResumeSession,
                        PortletRequest pRequest,
                        PortletResponse pResponse)
        throws LoginException,
               javax.security.auth.login.LoginException,
               WSSecurityException
    {
        // The password must not be null, since toCharArray is called on it before any login
        // begins.
        try {
            Map ctxt = new HashMap(3);
            // The flag travels in the context map under "DO_RESUME_SESSION"; internalLogin reads
            // it back from there.
            ctxt.put("DO_RESUME_SESSION", Boolean.valueOf(doResumeSession));
            // No subject is given here, so the "loginSecuritySubject" attribute is set to null for
            // the servlet. JAAS LoginException and WSSecurityException from internalLogin pass
            // through unchanged.
            internalLogin(userid, password.toCharArray(), ctxt, null, pRequest, pResponse);
        }
        catch (PasswordInvalidException e) {
            // Wraps the cause of the portal exception rather than the exception itself.
            // LoginException's constructor keeps the cause as its WpsException only when the cause
            // is one, and that decides whether getTitle and getDescription return text.
            throw new PasswordInvalidExceptionImpl(e.getCause());
        }
        catch (UserIDInvalidException e) {
            throw new UserIDInvalidExceptionImpl(e.getCause());
        }
        catch (AuthenticationFailedException e) {
            throw new AuthenticationFailedExceptionImpl(e.getCause());
        }
        catch (SessionTimeOutException e) {
            // Catches are tried from top to bottom, so the specific portal types must stay above
            // the general portal LoginException catch.
            throw new SessionTimeOutExceptionImpl(e.getCause());
        }
        catch (com.ibm.portal.auth.exceptions.LoginException e) {
            // default case for all other exceptions.
            throw new SystemLoginExceptionImpl(e);
        }
    }

    /**
     * Check for current user session.
     *
     * If there is a user session already established,
     * then throw a new <code>UserAlreadyLoggedInException</code>.
     *
     * @param request The current HTTP request
     * @throws UserAlreadyLoggedInException If the current session indicates that the user has already logged in.
     */
    private void checkUserAlreadyLoggedIn(HttpServletRequest request) throws UserAlreadyLoggedInException {
        // Passing false means the check never creates a new session; a request with no session is
        // treated as not logged in.
        HttpSession httpSession = request.getSession(false);
        if (httpSession != null
            && httpSession.getAttribute("com.ibm.wps.util.session_user") != null)
        {
            // A session counts as logged in only when "com.ibm.wps.util.session_user" is set; a
            // session that exists without that attribute passes the check.
            throw new UserAlreadyLoggedInExceptionImpl();
        }
    }

    /**
     * Check if Portlet Login is enabled.
     *
     * @throws PortletLoginDisabledException if screen login is enabled
     */
    private void checkPortletLoginEnabled() throws PortletLoginDisabledException {
        // Portlet login and screen login rule each other out: while the authentication service
        // reports screen login enabled, every portlet login is refused.
        if (Authentication.getService().isScreenLoginEnabled())
        {
            throw new PortletLoginDisabledExceptionImpl();
        }
    }

    /**
     * Forwards the login data to the login servlet and rethrows any exception
     * the servlet reported.
     */
    public void internalLogin(String userid,
                                 char[] password,
                                 Map loginContext,
                                 Subject lsc, 
                                 PortletRequest pRequest, 
                                 PortletResponse pResponse)
        throws javax.security.auth.login.LoginException,
               WSSecurityException,
               PasswordInvalidException,
               UserIDInvalidException,
               SessionTimeOutException,
               AuthenticationFailedException,
               com.ibm.portal.auth.exceptions.PortletLoginDisabledException,
               com.ibm.portal.auth.exceptions.UserAlreadyLoggedInException,
               AuthenticationException,
               com.ibm.portal.auth.exceptions.LoginException
    {
        // Level 111 gates all tracing in this method, including the later texts written at level
        // 100.
        boolean isEntryLevelEnabled = logger.isLogging(111);
        String methodname = "internalLogin";

        // The password is never traced as given. Null is shown as "null", a blank one as "?", and
        // any other as "*******". For example, a password of three spaces trims to length 0 and is
        // logged as "?".
        if (isEntryLevelEnabled)
           logger.entry(111, methodname, new Object[] {userid, ((password == null) ? "null"
                                                                        : ((String.valueOf(password).trim().length() == 0) ? "?"
                                                                                                   : "*******")
                                                                       ), loginContext, lsc, pRequest, pResponse} );
        // Both are resolved before the checks, because the checks and the forward work on the
        // underlying servlet objects, not on the portlet wrappers.
        HttpServletRequest httpRequest = PortletUtils.getInternalRequest(pRequest).getHttpServletRequest();
        HttpServletResponse httpResponse = PortletUtils.getInternalResponse(pResponse).getHttpServletResponse();

        // test if the user is already logged in:
        try {
            checkUserAlreadyLoggedIn(httpRequest);
        } catch (UserAlreadyLoggedInException e) {
            // The package-local exception from the check is replaced by the portal-level one that
            // this method declares, without a cause.
            throw new com.ibm.wps.auth.exceptions.impl.UserAlreadyLoggedInExceptionImpl(); // can not proceed, user is already logged in
        }

        // test if the login with portlet is enabled
        try {
            checkPortletLoginEnabled();
        } catch (PortletLoginDisabledException e) {
            // Same replacement for the disabled case. The user-already-logged-in check runs first,
            // so a logged-in user gets that error even when portlet login is disabled.
            throw new com.ibm.wps.auth.exceptions.impl.PortletLoginDisabledExceptionImpl(); // can not proceed, portlet login disabled
        }

        // loginContext must not be null. Only a Boolean TRUE turns resume on: a missing key,
        // Boolean FALSE, or the String "true" all give false.
        Object resumeSessionValue = loginContext.get("DO_RESUME_SESSION");
        boolean resumeSession = false;
        if (resumeSessionValue instanceof Boolean && ((Boolean) resumeSessionValue).booleanValue()) {
            resumeSession = true;
        }

       // Transform the Request and Response to get the HttpRequest and HttpResponse
       // in order to pass the request to the login servlet

        if (isEntryLevelEnabled)
            logger.text(111, methodname, "Request and Response transformed: HttpServletRequest: "+httpRequest+" HttpServletResponse: "+ httpResponse);

        // add the login subject and context to the request
        httpRequest.setAttribute("loginSecuritySubject", lsc);
        // These attributes are the only channel to the servlet. They must be set before the
        // forward, because the servlet reads them from the same request object.
        httpRequest.setAttribute("portalLoginContext", loginContext);
        httpRequest.setAttribute("userid", userid);
        // The char array itself goes into the request, not a String copy.
        httpRequest.setAttribute("password", password);
        // The flag is passed as the string "true" or "false", not as a Boolean.
        httpRequest.setAttribute("resumeSession", Boolean.valueOf(resumeSession).toString());

        // IOException and ServletException from the dispatch or the redirect are both turned into
        // a system login exception below.
        try {
            // get the dispatcher of the login servlet
            RequestDispatcher requestDispatcher = ServiceManager.getContext().getRequestDispatcher(LOGIN_SERVLET_PATH);

            HttpServletResponse hSResp = new HttpServletResponseWrapper(httpResponse) {
                public void flushBuffer() throws IOException {
                    return; // do nothing
                }
            };

            // init the servlet exception
            httpRequest.setAttribute("authenticationServletException", null);

            // do login (actually it forwards to the login servlet)
            requestDispatcher.forward(httpRequest, httpResponse);

            // get login servlet exception, if any
            Exception obj = (Exception) httpRequest.getAttribute("authenticationServletException");

            // remove the login subject
            httpRequest.setAttribute("loginSecuritySubject", null);

            // something happened while running the login.
            if (obj != null) {

                // cleanup to avoid memory leaks
                httpRequest.setAttribute("authenticationServletException", null);

                // see if we have an expected exception to handle.
                if (obj instanceof com.ibm.portal.auth.exceptions.LoginException) {
                    // The servlet cannot throw checked login errors across the forward, so it
                    // leaves them in the "authenticationServletException" attribute. That
                    // attribute is cleared before the forward so a stale value cannot be mistaken
                    // for a new failure. Portal login exceptions are rethrown as they are, so
                    // their specific type reaches the caller.
                    throw (com.ibm.portal.auth.exceptions.LoginException) obj;
                }
                else if (obj instanceof javax.security.auth.login.LoginException) {
                    throw (javax.security.auth.login.LoginException) obj;
                }
                else if (obj instanceof WSSecurityException) {
                    throw (WSSecurityException) obj;
                }
                else {
                    if (isEntryLevelEnabled)
                        logger.text(100, methodname, "Undefined exception in request:" + obj);
                    // Any other stored exception gets the generic system wrapper, keeping the
                    // original as its cause.
                    throw new com.ibm.wps.auth.exceptions.impl.SystemLoginExceptionImpl(obj);
                }
            }

            // look for a tracked redirect url.
            String redirectURL = (String) httpRequest.getAttribute("redirecturl");

            // The redirect is sent only when the servlet stored a URL and reported no error; a
            // failed login returns through a throw above before this point.
            if (redirectURL != null) {
                // In the action phase the redirect must go through the portlet ActionResponse. In
                // every other case it is written to the raw servlet response.
                if (pResponse instanceof ActionResponse) {
                    if (isEntryLevelEnabled)
                        logger.text(111, methodname, "actionResponse.redirect() ...");
                    ((ActionResponse) pResponse).sendRedirect(redirectURL);
                }
                else {
                    if (isEntryLevelEnabled)
                        logger.text(111, methodname, "HttpServletResponse.redirect() ...");
                    // This branch also covers a null pResponse, since instanceof is false for
                    // null.
                    httpResponse.sendRedirect(redirectURL);
                }
            }

            // Tracing of the outcome happens only on the success path; every failure has already
            // left by throwing.
            if (isEntryLevelEnabled) {
                logger.text(111, "redirectURL: ", redirectURL);
                logger.text(111, "requestURL: ", httpRequest.getRequestURL().toString());
                logger.text(111, methodname, "No exception occurred during execution of the Login");
            }
        }
        catch (IOException e) {
            // An IOException from the forward or from either sendRedirect surfaces as a system
            // login failure, never as a credential error.
            throw new com.ibm.wps.auth.exceptions.impl.SystemLoginExceptionImpl(e);
        }
        catch (ServletException e) {
            if (isEntryLevelEnabled)
                logger.text(100, methodname, "Servlet exception caught:" + e );
            throw new com.ibm.wps.auth.exceptions.impl.SystemLoginExceptionImpl(e);
        }

        // The exit trace is written only on success, because every failure leaves by an exception
        // before this line.
        if (isEntryLevelEnabled)
            logger.exit(111, methodname);
    }
    
    /**
     * @see com.ibm.portal.portlet.service.login.LoginService#login(java.lang.String, char[], java.util.Map, javax.security.auth.Subject)
     */
    public void login(String username, char[] password, Map loginContext, Subject subject)
        throws javax.security.auth.login.LoginException,
               WSSecurityException,
               PasswordInvalidException,
               UserIDInvalidException,
               SessionTimeOutException,
               AuthenticationFailedException,
               com.ibm.portal.auth.exceptions.PortletLoginDisabledException,
               com.ibm.portal.auth.exceptions.UserAlreadyLoggedInException,
               AuthenticationException,
               com.ibm.portal.auth.exceptions.LoginException
    {
        // Uses the request and response stored by the two-argument constructor, so the same
        // provider instance is tied to one request.
        internalLogin(username, password, loginContext, subject, pReq, pResp);
    }

    /**
     * @see com.ibm.portal.portlet.service.login.LoginService#isFormAuthenticated(javax.portlet.PortletRequest, javax.portlet.PortletResponse)
     */
    public boolean isFormAuthenticated(PortletRequest request, PortletResponse response) throws com.ibm.portal.security.exceptions.SecurityException {
        // Unwraps the portlet request and response to their servlet forms, because StepUpConfig
        // works on the HTTP objects.
        return StepUpConfig.isFormAuthenticated(PortletUtils.getInternalRequest(request).getHttpServletRequest(),
                                                PortletUtils.getInternalResponse(response).getHttpServletResponse());
    }

    /**
     * Checks a user's password through the authentication service's full login, without a request.
     *
     * @return true if it is the user's password, false if the user registry or the server refuses it
     * @see com.ibm.portal.portlet.service.login.LoginService#checkPassword(java.lang.String, char[])
     */
    public boolean checkPassword(String id, char[] password)
        throws PasswordInvalidException, UserIDInvalidException, AuthenticationFailedException
    {
        // A null or whitespace-only id is rejected before any service call; for example "  " trims
        // to length 0. The invalid id value itself goes into the message arguments.
        if (id == null || id.trim().length() == 0) {
            throw new com.ibm.wps.auth.exceptions.impl.UserIDInvalidExceptionImpl(
                new com.ibm.wps.services.authentication.exceptions.UserIDInvalidException(
                    AuthenticationMessages.USERID_INVALID_ERROR_1, new Object[] {id}));
        }
        // Only null or zero length is rejected here. A password of one space has length 1, so it
        // passes and goes to the service as it is.
        if (password == null || password.length == 0) {
            throw new com.ibm.wps.auth.exceptions.impl.PasswordInvalidExceptionImpl(
                new com.ibm.wps.services.authentication.exceptions.PasswordInvalidException(
                    AuthenticationMessages.PASSWORD_INVALID_ERROR_0));
        }
        try {
            // The id is trimmed but the password is not. Success means the full login returned a
            // non-null result; the two null arguments give no request or response.
            return Authentication.getService().doFullLogin(id.trim(), String.valueOf(password), null, null) != null;
        }
        catch (UserRegistryAuthenticationException e) {
            // A refusal by the user registry or by the server is reported as false, not thrown, so
            // callers can tell a wrong password apart from a service failure.
            return false;
        }
        catch (WASAuthenticationFailedException e) {
            return false;
        }
        catch (com.ibm.wps.services.authentication.exceptions.UserIDInvalidException e) {
            // The catches are checked in order. The service's invalid-id exception is caught
            // before the general WpsException handler so it keeps its own type instead of becoming
            // AuthenticationFailed.
            throw new com.ibm.wps.auth.exceptions.impl.UserIDInvalidExceptionImpl(e);
        }
        catch (WpsException e) {
            // Any other portal failure during the full login becomes AuthenticationFailed, with
            // the original exception kept as its cause.
            throw new com.ibm.wps.auth.exceptions.impl.AuthenticationFailedExceptionImpl(e);
        }
    }
}
