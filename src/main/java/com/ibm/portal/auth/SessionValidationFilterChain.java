package com.ibm.portal.auth;

import com.ibm.portal.auth.exceptions.SessionValidationException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The rest of the session validation filter chain, as a filter sees it.
 */
public interface SessionValidationFilterChain {

    public void validateSession(HttpServletRequest request, HttpServletResponse response,
        FilterChainContext portalContext) throws SessionValidationException;
}
