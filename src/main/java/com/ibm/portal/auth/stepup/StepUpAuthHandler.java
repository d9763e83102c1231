package com.ibm.portal.auth.stepup;

import com.ibm.portal.security.exceptions.SecurityException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Raises a request to an authentication level it lacks.
 */
public interface StepUpAuthHandler {

    /**
     * @param authLevelConfig the level this handler establishes
     */
    public void init(AuthLevelConfig authLevelConfig) throws SecurityException;

    /**
     * @return the URL to redirect the user to so that the level is established
     */
    public String establishAuthLevel(HttpServletRequest request, HttpServletResponse response) throws SecurityException;
}
