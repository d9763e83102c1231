package com.ibm.portal.auth;

import com.ibm.portal.auth.exceptions.UserSessionTimeoutException;
import com.ibm.portal.security.SecurityFilter;

import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * A filter called when a user's session has timed out.
 */
public interface SessionTimeoutFilter extends SecurityFilter {

    public void onUserSessionTimeout(HttpSession session, Map credentialData, SessionTimeoutFilterChain chain)
        throws UserSessionTimeoutException;
}
