package com.ibm.portal.auth;

import com.ibm.portal.auth.exceptions.LoginException;
import com.ibm.websphere.security.WSSecurityException;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The rest of the explicit login filter chain, as a filter sees it.
 */
public interface ExplicitLoginFilterChain {

    public void login(HttpServletRequest request, HttpServletResponse response, String userID, char[] password,
        FilterChainContext portalLoginContext, Subject subject, String realm)
        throws LoginException, javax.security.auth.login.LoginException, WSSecurityException;
}
