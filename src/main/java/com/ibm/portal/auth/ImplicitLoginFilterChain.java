package com.ibm.portal.auth;

import com.ibm.portal.auth.exceptions.LoginException;
import com.ibm.websphere.security.WSSecurityException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The rest of the implicit login filter chain, as a filter sees it.
 */
public interface ImplicitLoginFilterChain {

    public void login(HttpServletRequest request, HttpServletResponse response, FilterChainContext portalLoginContext,
        String realm) throws LoginException, javax.security.auth.login.LoginException, WSSecurityException;
}
