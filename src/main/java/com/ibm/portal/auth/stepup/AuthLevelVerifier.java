package com.ibm.portal.auth.stepup;

import com.ibm.portal.security.exceptions.SecurityException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Tells whether a request has reached an authentication level.
 */
public interface AuthLevelVerifier {

    /**
     * @param authLevelConfig the level this verifier checks
     */
    public void init(AuthLevelConfig authLevelConfig) throws SecurityException;

    /**
     * @return whether the request has the level
     */
    public boolean verifyAuthLevel(HttpServletRequest request, HttpServletResponse response) throws SecurityException;
}
