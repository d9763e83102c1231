/*
 * Builds six ordered filter chains from configuration at construction and runs one of them for
 * each login, logout, session-timeout or session-validation call. For each chain, initializeChain
 * reads a list of class names, instantiates and initializes each filter with its own property
 * subset, and appends a default filter last. Each invoke method takes the caller's context or a
 * pooled one and hands the chain a response wrapper that refuses sendRedirect. It then walks a new
 * chain object over the shared list's iterator, after which afterInvocation applies any redirect
 * URL held in the context and returns pooled contexts. destroyChains calls destroy on every
 * element of every chain.
 */
package com.ibm.wps.auth.impl;

import com.ibm.portal.WpsException;
import com.ibm.portal.auth.ExplicitLoginFilter;
import com.ibm.portal.auth.ExplicitLogoutFilter;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.ImplicitLoginFilter;
import com.ibm.portal.auth.SessionTimeoutFilter;
import com.ibm.portal.auth.SessionValidationFilter;
import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.auth.exceptions.SessionValidationException;
import com.ibm.portal.auth.exceptions.UserSessionTimeoutException;
import com.ibm.portal.security.SecurityFilter;
import com.ibm.portal.security.exceptions.SecurityFilterInitException;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.wps.auth.AuthenticationFilterChainHandler;
import com.ibm.wps.auth.exceptions.impl.FilterChainInitException;
import com.ibm.wps.engine.RedirectProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;

/**
 * AuthenticationFilterChainHandlerImpl
 * 
 */

public class AuthenticationFilterChainHandlerImpl implements
        AuthenticationFilterChainHandler {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and "
            + "5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Static, so every handler instance and the static throwException helper share the same
     * logger.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            AuthenticationFilterChainHandlerImpl.class);

    /**
     * StringTokenizer treats each character as its own delimiter, so ';' and ':' both split the
     * list and empty entries disappear. For example, "a.F;;b.G" yields two tokens.
     */
    private static final String CHAIN_SEPARATOR_DELIMS = ";:";

    private static final String PACKAGE_SEPARAOTR = ".";

    // Configuration keys listing the filter implementations of each chain
    private static final String LOGIN_EXPLICIT_FILTERCHAIN_PROPERTY_STRING = "login.explicit.filterchain";

    private static final String LOGIN_IMPLICIT_FILTERCHAIN_PROPERTY_STRING = "login.implicit.filterchain";

    private static final String LOGOUT_EXPLICIT_FILTERCHAIN_PROPERTY_STRING = "logout.explicit.filterchain";

    private static final String LOGOUT_IMPLICIT_FILTERCHAIN_PROPERTY_STRING = "logout.implicit.filterchain";

    private static final String SESSION_TIMEOUT_FILTERCHAIN_PROPERTY_STRING = "sessiontimeout.filterchain";

    private static final String SESSION_VALIDATION_FILTERCHAIN_PROPERTY_STRING = "sessionvalidation.filterchain";

    /**
     * The subset key is this prefix joined with "." + filter class name + ".". The name comes from
     * the loaded class via getClass().getName(), not from the raw configuration token.
     */
    private static final String FILTERCHAIN_PROPERTIES_PREFEX = "filterchain.properties";

    /**
     * Each default class is created with newInstance and appended as the last element of a chain,
     * after all configured filters. Defaults are not passed through init and are not checked
     * against the chain's filter interface.
     */
    private static final Class LOGIN_DEFAULT_IMPL = DefaultLoginFilter.class;

    private static final Class LOGOUT_DEFAULT_IMPL = DefaultLogoutFilter.class;

    private static final Class SESSION_VALIDATION_DEFAULT_IMPL = DefaultSessionValidationFilter.class;

    /**
     * Each chain list is assigned once by the constructor and afterwards only read. Every
     * invocation walks a list through its own iterator, so concurrent calls never share a
     * position.
     */
    private List LOGIN_EXPLICIT_FILTERCHAIN = null;

    private List LOGIN_IMPLICIT_FILTERCHAIN = null;

    private List LOGOUT_EXPLICIT_FILTERCHAIN = null;

    private List LOGOUT_IMPLICIT_FILTERCHAIN = null;

    private List SESSION_TIMEOUT_FILTERCHAIN = null;

    private List SESSION_VALIDATION_FILTERCHAIN = null;

    /**
     * Builds the chains in the fixed order shown. The first configuration, loading or init failure
     * propagates as a WpsException and stops construction, so no later chain is built.
     */
    public AuthenticationFilterChainHandlerImpl(com.ibm.wps.util.Properties wps)
            throws WpsException {
        // Checked once here and passed into initializeChain, so the trace calls for all six chains
        // follow this single decision.
        boolean isDebug = logger.isLogging(110);
        if (isDebug) {
            logger.entry(110, "init");
        }
        // initialize explicit login chain
        LOGIN_EXPLICIT_FILTERCHAIN = initializeChain(
                LOGIN_EXPLICIT_FILTERCHAIN_PROPERTY_STRING,
                LOGIN_DEFAULT_IMPL, ExplicitLoginFilter.class, wps, isDebug);
        // initialize implicit login chain
        LOGIN_IMPLICIT_FILTERCHAIN = initializeChain(
                LOGIN_IMPLICIT_FILTERCHAIN_PROPERTY_STRING, LOGIN_DEFAULT_IMPL,
                ImplicitLoginFilter.class, wps, isDebug);
        // initialize explicit logout chain
        LOGOUT_EXPLICIT_FILTERCHAIN = initializeChain(
                LOGOUT_EXPLICIT_FILTERCHAIN_PROPERTY_STRING,
                LOGOUT_DEFAULT_IMPL, ExplicitLogoutFilter.class, wps, isDebug);
        // initialize implicit logout chain
        LOGOUT_IMPLICIT_FILTERCHAIN = initializeChain(
                LOGOUT_IMPLICIT_FILTERCHAIN_PROPERTY_STRING,
                LOGOUT_DEFAULT_IMPL, ExplicitLogoutFilter.class, wps, isDebug);
        // initialize session timeout chain
        SESSION_TIMEOUT_FILTERCHAIN = initializeChain(
                SESSION_TIMEOUT_FILTERCHAIN_PROPERTY_STRING,
                LOGOUT_DEFAULT_IMPL, SessionTimeoutFilter.class, wps, isDebug);
        // initialize session validation chain
        SESSION_VALIDATION_FILTERCHAIN = initializeChain(
                SESSION_VALIDATION_FILTERCHAIN_PROPERTY_STRING,
                SESSION_VALIDATION_DEFAULT_IMPL,
                SessionValidationFilter.class, wps, isDebug);

        if (isDebug) {
            logger.exit(112, "init");
        }
    }

    /**
     * Calls destroy on each element of each chain, configured filters first and the default last,
     * in the same chain order the constructor used.
     */
    public void destroyChains() {
        destroyChain(LOGIN_EXPLICIT_FILTERCHAIN);
        destroyChain(LOGIN_IMPLICIT_FILTERCHAIN);
        destroyChain(LOGOUT_EXPLICIT_FILTERCHAIN);
        destroyChain(LOGOUT_IMPLICIT_FILTERCHAIN);
        destroyChain(SESSION_TIMEOUT_FILTERCHAIN);
        destroyChain(SESSION_VALIDATION_FILTERCHAIN);
    }

    /**
     * Only iterates, so it works for both the mutable ArrayList and the singleton list. Every
     * element, including the default, must be a SecurityFilter for the cast to hold.
     */
    private void destroyChain(List chain) {
        for (Iterator iter = chain.iterator(); iter.hasNext();) {
            ((SecurityFilter) iter.next()).destroy();
        }
    }

    /**
     * Returns the filters named under key, each initialized and verified to implement
     * filterInterface, followed by one new instance of defaultImpl. For example, the value "p.A;
     * p.B" gives the tokens "p.A" and " p.B", trimmed to p.A and p.B, producing [A, B, default] in
     * an ArrayList of capacity 3. When getString returns null, the result is an immutable
     * single-element list holding only the default.
     */
    private List initializeChain(String key, Class defaultImpl,
            Class filterInterface, com.ibm.wps.util.Properties wps,
            boolean isDebug) throws WpsException {
        if (isDebug) {
            logger.entry(110, "initializeChain", new Object[] {
                    key, defaultImpl });
        }
        String impls = wps.getString(key);
        StringTokenizer tokens = null;
        List chain = null;
        // When there is no value, tokens and chain stay null. This makes the loop skip entirely
        // and selects the singleton branch after it.
        if (impls != null) {
            tokens = new StringTokenizer(impls, CHAIN_SEPARATOR_DELIMS);
            // The extra slot reserves room for the default filter that is appended after the loop.
            chain = new ArrayList(tokens.countTokens() + 1);
        }
        // Declared outside the try so each catch can name the class being loaded. If the default's
        // newInstance fails instead, this still holds the last configured name, or null when there
        // was none.
        String eachImpl = null;
        try {
            while (tokens != null && tokens.hasMoreTokens()) {
                eachImpl = tokens.nextToken().trim();
                // Loads the class by fully qualified name and needs an accessible no-argument
                // constructor. Load and instantiation failures surface as the reflection
                // exceptions caught below.
                Object o = Class.forName(eachImpl).newInstance();
                // Rejects a class that loads but does not implement the chain's interface, such as
                // a logout filter listed under a login key.
                if (filterInterface.isAssignableFrom(o.getClass())) {
                    SecurityFilter filter = (SecurityFilter) o;
                    // each filter gets the properties below "filterchain.properties.<class name>."
                    com.ibm.wps.util.Properties toPass = wps
                            .getSubSet(FILTERCHAIN_PROPERTIES_PREFEX
                                    + "."
                                    + filter.getClass().getName()
                                    + ".");
                    try {
                        // Each filter is initialized before it joins the chain, so a filter whose
                        // init fails is never added.
                        filter.init(new FilterConfigImpl(toPass));
                    } catch (SecurityFilterInitException e) {
                        // throwException always throws, so chain.add below is never reached for a
                        // filter that failed init.
                        throwException("initializeChain", eachImpl, e);
                    }
                    chain.add(filter);
                } else {
                    logger
                            .message(100, "initializeChain",
                                    AuthenticationMessages.SECURITY_FILTER_IMPLEMENTATION_ERROR_2,
                                    new Object[] { eachImpl,
                                            filterInterface.getName() });
                    // Thrown directly, so it carries no cause. The catch blocks below do not
                    // intercept it, because they only handle the reflection and instantiation
                    // exceptions.
                    throw new FilterChainInitException(
                            AuthenticationMessages.SECURITY_FILTER_IMPLEMENTATION_ERROR_2,
                            new Object[] { eachImpl, filterInterface.getName() });
                }
            }
            // A null chain here means there was no configured value. Otherwise the default goes
            // after every configured filter, so it is always the last element a chain reaches.
            if (chain == null) {
                chain = Collections.singletonList(defaultImpl.newInstance());
            } else {
                chain.add(defaultImpl.newInstance());
            }
        } catch (InstantiationException e1) {
            throwException("initializeChain", eachImpl, e1);
        } catch (ClassNotFoundException e2) {
            throwException("initializeChain", eachImpl, e2);
        } catch (IllegalAccessException e3) {
            throwException("initializeChain", eachImpl, e3);
        }
        if (isDebug) {
            // Reached only when nothing was thrown, so chain is non-null here.
            logger.exit(110, "initializeChain", chain.toString());
        }
        return chain;
    }

    /**
     * Logs the failure, then throws a FilterChainInitException with the original as its cause,
     * naming the failing class and the exception's class name as message arguments. It never
     * returns normally.
     */
    private static void throwException(String methodName, String eachImpl,
            Throwable t) throws WpsException {
        logger.message(100, methodName,
                AuthenticationMessages.SECURITY_FILTER_INIT_ERROR_2,
                new Object[] { eachImpl, t.getClass().getName() });
        throw new FilterChainInitException(
                AuthenticationMessages.SECURITY_FILTER_INIT_ERROR_2,
                new Object[] { eachImpl, t.getClass().getName() }, t);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.auth.AuthenticationFilterChainHandler#invokeExplicitLoginFilterChain(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse, java.lang.String, char[],
     *      com.ibm.portal.auth.FilterChainContext,
     *      javax.security.auth.Subject, java.lang.String)
     */
    public void invokeExplicitLoginFilterChain(HttpServletRequest req,
            HttpServletResponse response, String username, char[] pw,
            FilterChainContext context, Subject authenticatedSubject,
            String webModuleName) throws LoginException, WSSecurityException,
            com.ibm.portal.auth.exceptions.LoginException {
        boolean isDebug = logger.isLogging(110);
        if (isDebug) {
            logger.entry(110, "invokeExplicitLoginFilterChain");
        }
        // Uses the caller's context when one is given, otherwise borrows one from the pool, which
        // afterInvocation later returns.
        context = prepareContext(context);
        // Creates a new chain object per call over a fresh iterator of the shared list. Filters
        // see the wrapped response, while afterInvocation gets the original so its
        // RedirectProvider check sees the real response type.
        new ExplicitLoginFilterChainImpl(LOGIN_EXPLICIT_FILTERCHAIN.iterator()).login(
                req, prepareResponse(response), username, pw,
                context, authenticatedSubject, webModuleName);
        // Reached only when the chain returns without throwing. If the chain throws, no redirect
        // URL is applied.
        afterInvocation(context, response);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.auth.AuthenticationFilterChainHandler#invokeImplicitLoginFilterChain(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse,
     *      com.ibm.portal.auth.FilterChainContext, java.lang.String)
     */
    public void invokeImplicitLoginFilterChain(HttpServletRequest req,
            HttpServletResponse response, FilterChainContext context,
            String webModuleName) throws LoginException, WSSecurityException,
            com.ibm.portal.auth.exceptions.LoginException {
        boolean isDebug = logger.isLogging(110);
        if (isDebug) {
            logger.entry(110, "invokeImplicitLoginFilterChain");
        }
        context = prepareContext(context);
        // Same pattern as the explicit login call, except that no credentials, subject or password
        // are passed to the chain.
        new ImplicitLoginFilterChainImpl(LOGIN_IMPLICIT_FILTERCHAIN.iterator()).login(req,
                prepareResponse(response), context, webModuleName);
        afterInvocation(context, response);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.auth.AuthenticationFilterChainHandler#invokeExplicitLogoutFilterChain(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse,
     *      com.ibm.portal.auth.FilterChainContext)
     */
    public void invokeExplicitLogoutFilterChain(HttpServletRequest req,
            HttpServletResponse response, FilterChainContext context)
            throws LogoutException, LoginException {
        boolean isDebug = logger.isLogging(110);
        if (isDebug) {
            logger.entry(110, "invokeExplicitLogoutFilterChain");
        }
        context = prepareContext(context);
        // Explicit and implicit logout use the same chain class and differ only in which list they
        // walk.
        new LogoutFilterChainImpl(LOGOUT_EXPLICIT_FILTERCHAIN.iterator()).logout(req,
                prepareResponse(response), context);
        afterInvocation(context, response);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.auth.AuthenticationFilterChainHandler#invokeImplicitLogoutFilterChain(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse,
     *      com.ibm.portal.auth.FilterChainContext)
     */
    public void invokeImplicitLogoutFilterChain(HttpServletRequest req,
            HttpServletResponse response, FilterChainContext context)
            throws LogoutException, LoginException {
        boolean isDebug = logger.isLogging(110);
        if (isDebug) {
            logger.entry(110, "invokeImplicitLogoutFilterChain");
        }
        context = prepareContext(context);
        new LogoutFilterChainImpl(LOGOUT_IMPLICIT_FILTERCHAIN.iterator()).logout(req,
                prepareResponse(response), context);
        afterInvocation(context, response);
    }

    /**
     * There is no request or response here, so the context always comes from the pool.
     * afterInvocation only releases it and never sets a redirect.
     */
    public void invokeSessionTimeoutFilterChain(HttpSession session)
            throws UserSessionTimeoutException {
        boolean isDebug = logger.isLogging(110);
        if (isDebug) {
            logger.entry(110, "invokeSessionTimeoutFilterChain");
        }
        FilterChainContext context = prepareContext(null);
        new SessionTimeoutFilterChainImpl(SESSION_TIMEOUT_FILTERCHAIN.iterator()).onUserSessionTimeout(
                session, context);
        afterInvocation(context, null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.auth.AuthenticationFilterChainHandler#invokeSessionValidationFilterChain(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public void invokeSessionValidationFilterChain(HttpServletRequest req,
            HttpServletResponse response) throws SessionValidationException {
        boolean isDebug = logger.isLogging(110);
        if (isDebug) {
            logger.entry(110, "invokeSessionValidationFilterChain");
        }
        FilterChainContext context = prepareContext(null);
        // Runs the validation filters with a wrapped response and a pooled context, following the
        // same pattern as the login and logout paths.
        new SessionValidationFilterChainImpl(SESSION_VALIDATION_FILTERCHAIN.iterator()).validateSession(
                req, prepareResponse(response), context);
        afterInvocation(context, response);
    }

    /**
     * Returns the given context unchanged, or one borrowed from FilterChainContextPool when the
     * caller passed null.
     */
    private FilterChainContext prepareContext(FilterChainContext context) {
        if (context != null) {
            return context;
        }
        return FilterChainContextPool.INSTANCE.getFilterChainContext();
    }

    private HttpServletResponse prepareResponse(HttpServletResponse res) {
        // A new wrapper is created per call. Every response method except sendRedirect passes
        // through to res.
        return new FilterChainResponseWrapper(res);
    }

    /**
     * Must receive the same context the chain used. It copies a redirect URL into the response and
     * releases pooled contexts.
     */
    private void afterInvocation(FilterChainContext context,
            HttpServletResponse res) {
        // A redirect needs both a URL in the context and a response implementing RedirectProvider,
        // so the session-timeout path, which passes null, never redirects. The URL goes through
        // encodeRedirectUrl first, so any URL rewriting the container applies is included.
        if (context.getRedirectURL() != null && res != null
                && res instanceof RedirectProvider) {
            boolean isDebug = logger.isLogging(112);
            if (isDebug) {
                logger.entry(112, "afterInvocation",
                        "Redirect URL is " + context.getRedirectURL());
            }
            ((RedirectProvider) res).setRedirectURL(res.encodeRedirectUrl(context.getRedirectURL()));
        }
        // Only PooledFilterChainContext instances go back to the pool, and a caller-supplied
        // context of another type stays with its caller. A pooled context should not be used after
        // this point, since the pool may hand it out again.
        if (context instanceof PooledFilterChainContext) {
            FilterChainContextPool.INSTANCE.put((PooledFilterChainContext) context);
        }
    }

    /**
     * Handed to every filter so no filter can send a redirect on the real response.
     */
    private static class FilterChainResponseWrapper extends
            HttpServletResponseWrapper {

        public FilterChainResponseWrapper(HttpServletResponse res) {
            super(res);
        }

        /*
         * Filters request redirects through the FilterChainContext instead.
         */
        public void sendRedirect(String location) throws IOException {
            // UnsupportedOperationException is unchecked, so it escapes the invoke method and
            // afterInvocation is skipped for that call.
            throw new UnsupportedOperationException(
                    "Sending a redirect on the response is not allowed in this context");
        }
    }
}
