package com.ibm.portal.auth.extensions;

import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.security.exceptions.SecurityException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Tells the portal's filters and servlets about the login state of a request.
 */
public interface ExtendedAuthenticationService {

    /**
     * @return whether the request carries an authenticated user
     */
    boolean isUserLoggedIn(HttpServletRequest request) throws SecurityContextNotRetrievableException;

    /**
     * Makes sure that the authenticated user of the request is logged in to the portal.
     *
     * @param request the request
     * @param response the response
     * @param option an option of the implementation (the login filter passes <code>false</code>)
     * @return whether the portal login holds for the request
     */
    boolean assertPortalLogin(HttpServletRequest request, HttpServletResponse response, boolean option)
            throws SecurityException;
}
