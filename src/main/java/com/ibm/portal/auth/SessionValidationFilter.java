/*
 * One link of the session check chain; it continues by calling the given chain with the same
 * request, response and context.
 */
package com.ibm.portal.auth;

import com.ibm.portal.auth.exceptions.SessionValidationException;
import com.ibm.portal.security.SecurityFilter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A filter that checks the user's session on each request.
 */
public interface SessionValidationFilter extends SecurityFilter {

    /**
     * A failed check surfaces as SessionValidationException.
     */
    public void validateSession(HttpServletRequest request, HttpServletResponse response,
        FilterChainContext portalContext, SessionValidationFilterChain chain) throws SessionValidationException;
}
