package com.ibm.portal.auth;

import com.ibm.portal.auth.exceptions.LogoutException;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The rest of a logout filter chain, as a filter sees it.
 */
public interface LogoutFilterChain {

    public void logout(HttpServletRequest request, HttpServletResponse response, FilterChainContext portalLogoutContext)
        throws LogoutException, LoginException;
}
