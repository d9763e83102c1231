package com.ibm.portal.auth;

import com.ibm.portal.auth.exceptions.LoginException;
import com.ibm.portal.security.SecurityFilter;
import com.ibm.websphere.security.WSSecurityException;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A filter of the explicit login (user ID and password): it calls the chain to pass the login on to the next filter.
 */
public interface ExplicitLoginFilter extends SecurityFilter {

    public void login(HttpServletRequest request, HttpServletResponse response, String userID, char[] password,
        FilterChainContext portalLoginContext, Subject subject, String realm, ExplicitLoginFilterChain chain)
        throws LoginException, javax.security.auth.login.LoginException, WSSecurityException;
}
