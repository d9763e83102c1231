package com.ibm.wps.state.phases;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Factory interface for generating the correct phase instance based on the request argument
 *
 *
 */
public interface PhaseManagerFactory{

    /**
     * Returns a new phase instance based on the supplied request.
     *
     * @param request the request
     * @param response the response
     * @return an appropriate processing phase.
     */
    public PhaseManager newPhase(HttpServletRequest request, HttpServletResponse response);
}
