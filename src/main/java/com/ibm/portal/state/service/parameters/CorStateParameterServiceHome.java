package com.ibm.portal.state.service.parameters;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.StateParameterException;

/**
 * Implementations are looked up by the literal JNDI_NAME, so renaming it breaks every lookup that
 * uses the old string. The Context-only overload derives request and state from the context and
 * can also throw StateNotInRequestException. The overload taking an explicit StateHolder reports
 * every failure, including an invalid holder or context, as StateParameterException.
 */
public interface CorStateParameterServiceHome
{
    /**
     * The jndi name under which the state parameter service is registered.
     */
    public static final String JNDI_NAME = "portal:service/state/CorStateParameterService";
    
    /**
     * This method provides the state parameter service which corresponds with the specified context.
     * 
     * @param context for which we are requesting the state holder (i.e. portlet page context)
     * @return state parameter service, corresponding with the specified service context.
     * @throws com.ibm.portal.state.accessors.exceptions.StateNotInRequestException if request or state can not be retrieved from context attributes
     * @throws com.ibm.portal.state.exceptions.StateParameterException if invalid context
     */
    public StateParameterService getStateParameterService(final Context context) throws StateParameterException, StateNotInRequestException;
    
    /**
     * This method provides a state parameter service for a specified state holder. Useful when one wants to obtain state parameters for another state holder
     * than the available ones in the request (given by default). Calls on the state parameter service interface will correspond to the state holder
     * represented with this state.
     * 
     * @param stateHolder - state holder which provides support for accessing state parameters
     * @param context - for which we are requesting the state parameter service for the given state holder (i.e. portlet page context)
     * @return state parameter service, corresponding with the specified state holder.
     * @throws com.ibm.portal.state.exceptions.StateParameterException if invalid state holder or invalid context.
     */
    public StateParameterService getStateParameterService(final StateHolder stateHolder, final Context context) throws StateParameterException;
}
