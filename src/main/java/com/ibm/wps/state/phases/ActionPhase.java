package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StorageException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

/**
 * Processing phase that provides the state controller and leads to the {@link RenderPhase}.
 *
 */
public interface ActionPhase extends ProcessingPhase,
        UrlGenerationPhase {

    /**
     * Returns the current StateAccessorController
     *
     * @param mgr the StateManager
     * @return a StateAccessorController
     * @throws UnknownAccessorTypeException thrown if no configured factory for this type of accessor.
     * @throws CannotInstantiateAccessorException
     *          thrown if accessor cannot be instantiated
     */
    public StateAccessorController getStateAccessor(StateManager mgr)
            throws UnknownAccessorTypeException, CannotInstantiateAccessorException;

    /**
     * Returns the the next processing phase based on the request argument
     *
     * @param mgr the StateManager
     * @return the next RenderPhase
     * @throws StateNotWriteableException
     * @throws StateException
     * @throws IOException
     * @throws CannotInstantiateAccessorException
     *          thrown if accessor cannot be instantiated
     * @throws UnknownAccessorTypeException
     *          thrown if no accessor can generate through factory
     * @throws StateNotInRequestException
     * @throws StateManagerException
     */
    public RenderPhase next(StateManager mgr) throws StateException,
            StateNotWriteableException, StateNotInRequestException, StateManagerException,
            UnknownAccessorTypeException, CannotInstantiateAccessorException,
            StorageException, IOException, PhaseException;
}
