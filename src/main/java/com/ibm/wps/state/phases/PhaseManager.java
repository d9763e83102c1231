package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

/**
 * PhaseManager interface for handling temporal processing points in a request flow. This interface
 * is for handlers that don't need to generate URLs.
 *
 *
 */
public interface PhaseManager extends ProcessingPhase {

    /**
     * This method will return the next processing phase based on the current implementation.
     *
     * @param mgr the StateManager
     * @return a processing phase
     * @throws CannotCreateDocumentException
     * @throws InputMediatorException
     * @throws IOException
     * @throws PreProcessorException
     * @throws PhaseException
     */
    public ActionPhase next(StateManager mgr) throws CannotCreateDocumentException,
                                                                         InputMediatorException,
                                                                         IOException,
                                                                         PreProcessorException, PhaseException;
}
