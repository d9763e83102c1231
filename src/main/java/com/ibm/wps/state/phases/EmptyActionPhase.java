/*
 * Provides an action phase that leaves the state as it is. It only keeps a state controller for
 * getState, and next returns the shared empty render phase without reading or writing anything in
 * the manager. AbstractRedirectActionPhaseImpl extends it and calls this next after sending its
 * redirect, so a redirected request also ends in the empty render phase and then the terminal
 * phase.
 */
package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StorageException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

/**
 * Empty action phase.
 * <p>
 * The next call returns the empty render phase singleton. The phase does not change the state.
 * </p>
 * 
 */
public class EmptyActionPhase extends UrlGenerationPhaseImpl implements ActionPhase, SkippedPhase
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " + 
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "IBM Corp."; 

    private static final Logger logger = LogManager.getLogManager().getLogger(EmptyActionPhase.class);
    /**
     * Set once in the constructor. Subclasses such as the redirect phase pass their controller in
     * through super(state).
     */
    protected final StateHolderController state;

    /**
     * Constructor setting the state controller.
     * 
     * @param state
     */
    public EmptyActionPhase( StateHolderController state )
    {
        this.state = state;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.Phase#getStateAccessor(com.ibm.portal.state.StateManager)
     */
    public StateAccessorController getStateAccessor( StateManager manager ) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException
    {
        // Looks up the accessor controller on every call, the same way ActionPhaseImpl does,
        // instead of keeping one in this phase.
        return manager.getAccessorFactory(StateAccessorFactory.class)
                .getStateAccessorController();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.ActionPhase#next(com.ibm.portal.state.StateManager)
     */
    public RenderPhase next( StateManager manager ) throws StateException, StateNotWriteableException,
            StateNotInRequestException, StateManagerException, UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StorageException, IOException, PhaseException
    {
        // The log text is written only when the logger reports level 112 as enabled, so it costs
        // nothing when that level is off.
        if (logger.isLogging(112)) {
            logger.text(112, "next()", "returning empty render phase");
        }
        // Every call, from every instance and subclass, returns the same static render phase, so
        // no render phase object is created per request.
        return EmptyRenderPhase.RENDER;
    }

    /**
     * @return the state holder of this phase
     */
    public StateHolder getState()
    {
        // The controller is returned through its StateHolder type, which is the only type callers
        // of this method see.
        return state;
    }

}
