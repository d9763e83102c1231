package com.ibm.portal.state.service.parameters;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.StateParameterException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Convenient SPI for obtaining state parameter services in the portal.
 *
 */
public interface PortalStateParameterServiceHome
{
    /**
     * The jndi name under which the home is registered.
     */
    public static final String JNDI_NAME = "portal:service/state/PortalStateParameterService";
    
    /**
     * This method provides the state parameter service which corresponds to the specified request.
     * 
     * @param request for which we are requesting the state holder (i.e. portlet page request)
     * @param response for which we are requesting the state holder (i.e. portlet page response)
     * @return state parameter service, corresponding to the specified request.
     * @throws com.ibm.portal.state.accessors.exceptions.StateNotInRequestException if request or state can not be retrieved from context attributes
     * @throws com.ibm.portal.state.exceptions.StateParameterException if request or state are invalid
     */
    public StateParameterService getStateParameterService(final HttpServletRequest request, final HttpServletResponse response) throws StateParameterException, StateNotInRequestException;
    
    /**
     * This method provides a state parameter service for a specified state holder. Useful when one wants to obtain state parameters for another state holder
     * than the available ones in the request (given by default). Calls on the state parameter service interface will correspond to the state holder
     * represented with this state.
     * 
     * @param stateHolder - state holder which provides support for accessing state parameters
     * @param request - for which we are requesting the state parameter service for the given state holder (i.e. portlet page context)
     * @param response - for which we are requesting the state parameter service for the given state holder (i.e. portlet page response)
     * @return state parameter service, corresponding with the specified state holder.
     * @throws com.ibm.portal.state.exceptions.StateParameterException if invalid state holder, request or response.
     */
    public StateParameterService getStateParameterService(final StateHolder stateHolder, final HttpServletRequest request, final HttpServletResponse response) throws StateParameterException;
}
