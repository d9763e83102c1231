/*
 * One link of the explicit logout chain; it continues by calling the given LogoutFilterChain, a
 * chain type shared with implicit logout.
 */
package com.ibm.portal.auth;

import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.security.SecurityFilter;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A filter of the explicit logout (the user logs out).
 */
public interface ExplicitLogoutFilter extends SecurityFilter {

    /**
     * The context's redirect URL chooses where the user goes after logout.
     */
    public void logout(HttpServletRequest request, HttpServletResponse response, FilterChainContext portalLogoutContext,
        LogoutFilterChain chain) throws LogoutException, LoginException;
}
