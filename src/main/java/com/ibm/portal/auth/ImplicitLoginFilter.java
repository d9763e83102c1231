package com.ibm.portal.auth;

import com.ibm.portal.auth.exceptions.LoginException;
import com.ibm.portal.security.SecurityFilter;
import com.ibm.websphere.security.WSSecurityException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A filter of the implicit login (a user the application server has already authenticated).
 */
public interface ImplicitLoginFilter extends SecurityFilter {

    public void login(HttpServletRequest request, HttpServletResponse response, FilterChainContext portalLoginContext,
        String realm, ImplicitLoginFilterChain chain)
        throws LoginException, javax.security.auth.login.LoginException, WSSecurityException;
}
