/*
 * Logs in against a JAAS login configuration named by the filter's "loginContext" init parameter,
 * then runs the rest of the filter chain as the logged-in subject. The public doFilter casts to
 * HTTP types and, when logging is on, wraps the call in entry and exit traces. The protected
 * doFilter builds a subject through createSubject, createLoginContext and createCallbackHandler,
 * and calls internalDoFilter inside WSSubject.doAs so that the next filter runs under that
 * identity. A failed login is swallowed, so the chain is not continued for that request.
 * Subclasses can override isLoginInfoAvailable, createCallbackHandler and internalDoFilter to
 * change each step.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wsspi.security.auth.callback.WSCallbackHandlerFactory;

import java.io.IOException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter that logs in against a JAAS login context and runs the rest of the request as the resulting subject.
 */
public class LoginFilter implements Filter, Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /* ////////////////////////////> Instance Data <///////////////////////////////////////// */

    protected final Logger LOGGER = LogManager.getLogManager().getLogger(LoginFilter.class);

    protected String loginContextName;

    protected WSCallbackHandlerFactory handlerFactory;

    protected final Map appContext = new HashMap();

    /* ////////////////////////////> Public Methods <///////////////////////////////////////// */

    /* (non-Javadoc)
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        // The level check is made once so that a single decision controls the trace below.
        boolean flag = LOGGER.isLogging(111);
        // Stays null if the init parameter is absent; the value is used as the configuration name
        // for every LoginContext this filter creates.
        loginContextName = filterConfig.getInitParameter("loginContext");
        handlerFactory = WSCallbackHandlerFactory.getInstance();
        if (flag)
            LOGGER.text(111, "init(FilterConfig)", "loginContext: {0}, handlerFactory: {1}",
                    new Object[]{loginContextName, handlerFactory});
    }

    /* (non-Javadoc)
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // Trace exit sits in a finally block, so it is logged even when the chain throws.
        if (LOGGER.isLogging(111)) {
            try {
                LOGGER.entry(111, "doFilter(ServletRequest, ServletResponse, FilterChain)");
                // A request or response that is not an HTTP type fails this cast with a
                // ClassCastException.
                doFilter((HttpServletRequest) request, (HttpServletResponse) response, chain);
            } finally {
                LOGGER.exit(111, "doFilter(ServletRequest, ServletResponse, FilterChain)");
            }
        } else
            doFilter((HttpServletRequest) request, (HttpServletResponse) response, chain);
    }

    /**
     * Work done once the login step has been handled; does nothing here.
     */
    protected void internalDoFilter(HttpServletRequest req, HttpServletResponse resp, FilterChain next)
            throws IOException, ServletException {
        next.doFilter(req, resp);
    }

    /* (non-Javadoc)
     * @see javax.servlet.Filter#destroy()
     */
    @Override
    public void destroy() {
    }

    /* ////////////////////////////> Protected Methods <///////////////////////////////////////// */

    protected void doFilter(HttpServletRequest req, HttpServletResponse resp, FilterChain next)
            throws IOException, ServletException {
        LOGGER.isLogging(111);
        if (isLoginInfoAvailable(req, resp)) {

            // Do login based on the request information.
            try {
                // A LoginException thrown here skips doAs, so the chain never runs for this
                // request.
                Subject subject = createSubject(req, resp);

                // doAs wraps any checked exception from run() in a PrivilegedActionException,
                // which is unwrapped below.
                WSSubject.doAs(subject, new PrivilegedExceptionAction() {
                    @Override
                    public Object run() throws Exception {
                        internalDoFilter(req, resp, next);
                        return null; // nothing to return
                    }
                });
            } catch (PrivilegedActionException e) {
                // Rethrow the wrapped cause with its own type where possible.
                try {
                    // Throwing the cause lets the catch clauses restore IOException,
                    // ServletException and unchecked types. Any other checked cause is wrapped in
                    // IllegalStateException, because doFilter may only declare IOException and
                    // ServletException.
                    throw e.getCause();
                } catch (IOException ex) {
                    throw ex;
                } catch (ServletException ex) {
                    throw ex;
                } catch (RuntimeException ex) {
                    throw ex;
                } catch (Error ex) {
                    throw ex;
                } catch (Throwable ex) {
                    IllegalStateException ise = new IllegalStateException();
                    ise.initCause(ex);
                    throw ise;
                }
            } catch (LoginException e2) {
                // A failed login ends the request without further processing.
            }
        } else {
            // Without login information, the chain runs under the caller's existing identity.
            internalDoFilter(req, resp, next);
        }
    }

    protected boolean isLoginInfoAvailable(HttpServletRequest request, HttpServletResponse response) {
        // Because this returns true, every request goes through the login path unless a subclass
        // overrides it.
        return true;
    }

    protected Subject createSubject(HttpServletRequest request, HttpServletResponse response)
            throws LoginException {
        LoginContext loginContext = createLoginContext(request, response);

        // On failure login() throws LoginException, and the protected doFilter catches it.
        loginContext.login();

        return loginContext.getSubject();
    }

    protected CallbackHandler createCallbackHandler(HttpServletRequest request,
                                                    HttpServletResponse response) {
        // The returned value is passed directly into the LoginContext constructor in
        // createLoginContext.
        return null;
    }

    protected LoginContext createLoginContext(HttpServletRequest request, HttpServletResponse response)
            throws LoginException {
        // A new LoginContext is built for each request, so the login state of one request is not
        // shared with another.
        return new LoginContext(loginContextName, createCallbackHandler(request, response));
    }
}
