package com.ibm.portal.engine.action;

import com.ibm.portal.engine.action.exceptions.ActionProtectionInitializationFailedException;
import com.ibm.portal.engine.action.exceptions.ActionProtectionServiceNotAvailableException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The home of the action protection service (looked up as
 * <code>portal:service/engine/ActionProtectionService</code>).
 */
public interface ActionProtectionServiceHome {

    /**
     * @return the action protection service for the request; dispose it after use
     */
    ActionProtectionService getActionProtectionService(HttpServletRequest request, HttpServletResponse response)
            throws ActionProtectionServiceNotAvailableException;

    /**
     * Sets up the action protection of the request; called before the service is asked for.
     */
    void initializeActionProtection(HttpServletRequest request) throws ActionProtectionInitializationFailedException;
}
