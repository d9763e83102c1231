package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.phases.exceptions.PhaseException;

/**
 * Describes the phase which deals with all processing operations necessary
 * to render a resource.
 */
public interface RenderPhase 
	extends ProcessingPhase, UrlGenerationPhase 
{
    /**
     * Returns the state accessor instance used to control the state processed 
     * within this phase.
     * 
     * @param       aStateManager
     *                  current state manager
     * @return		the state accessor of this phase
     * 
     * @throws      UnknownAccessorTypeException
     *                  in case of an unknown state accessor
     * @throws      CannotInstantiateAccessorException 
     *                  in case of an impossible accessor creation                  
     */
    public StateAccessor getStateAccessor(StateManager aStateManager)
    	throws 
		UnknownAccessorTypeException, 
        CannotInstantiateAccessorException;
    
	/**
	 * Provides the <i>terminal phase</i> instance, the last phase of the request
	 * processing.
	 * 
	 * @param		aManager               
     *                  Current state-manager instance             
	 * @return		the terminal phase
	 * 
	 * @throws      PhaseException
	 *                  signals errors during the termal phase creation
     * @throws      UnknownAccessorTypeException  
     *                  signals the accessor factory does not provide the needoed accessor 
     * @throws      CannotInstantiateAccessorException 
     *                  signals the accessor could not be instantiated
     * @throws      StateNotInRequestException
     *                  This exception is thrown if there is no
     *                  <code>StateAccessor</code>available in the current request.
     * @throws      StateManagerException
     *                  Signals, that an exception happened during the creation 
     *                  of the accessor.
	 */
	public TerminalPhase next(StateManager aManager)
        throws 
        PhaseException,
        UnknownAccessorTypeException,
        CannotInstantiateAccessorException,
        StateNotInRequestException, 
        StateManagerException;
}
