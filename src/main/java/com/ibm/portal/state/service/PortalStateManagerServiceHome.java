package com.ibm.portal.state.service;

import com.ibm.portal.state.exceptions.StateManagerException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Home of the {@link PortalStateManagerService}.
 */
public interface PortalStateManagerServiceHome
{
    /**
     * Returns the state manager service bound to the given request.
     *
     * @param request the current request
     * @param response the current response, may be <code>null</code>
     * @return the service, to be disposed by the caller
     * @throws StateManagerException if the service cannot be provided
     */
    public PortalStateManagerService getPortalStateManagerService(HttpServletRequest request,
        HttpServletResponse response) throws StateManagerException;
}
