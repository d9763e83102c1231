package com.ibm.wps.state.services.selection;

import com.ibm.portal.ModelException;
import com.ibm.portal.state.exceptions.StateException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Hands out a service prepared for one request and response pair. The caller owns the returned
 * instance and should dispose it when done, which hands it back to the provider's pool.
 */
public interface FragmentPathSelectorServiceProvider
{

    /**
     * Returns a service instance for the given request and response pair.
     * @param request the current servlet request.
     * @param response the current servlet response.
     * @return the service.
     * @throws ModelException if a needed instance cannot be obtained.
     * @throws StateException if the state manager (selector factory) cannot be
     *             obtained.
     */
    FragmentPathSelectorService getFragmentPathSelectorService(
            HttpServletRequest request, HttpServletResponse response)
            throws ModelException, StateException;

}
