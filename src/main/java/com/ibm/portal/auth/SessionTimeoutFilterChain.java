package com.ibm.portal.auth;

import com.ibm.portal.auth.exceptions.UserSessionTimeoutException;

import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * The rest of the session timeout filter chain, as a filter sees it.
 */
public interface SessionTimeoutFilterChain {

    public void onUserSessionTimeout(HttpSession session, Map credentialData) throws UserSessionTimeoutException;
}
