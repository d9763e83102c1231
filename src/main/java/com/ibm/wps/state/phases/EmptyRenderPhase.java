/*
 * Provides the render phase used when an empty action phase has run. getStateAccessor hands out
 * the plain state accessor from the manager's factory, and next returns one shared terminal phase.
 * The RENDER singleton is what EmptyActionPhase.next returns, so the empty chain from action to
 * render to terminal uses only static instances.
 */
package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.exceptions.PhaseException;

/**
 * Empty render phase.
 * <p>
 * The next call returns the terminal phase singleton.
 * </p>
 */
public class EmptyRenderPhase extends UrlGenerationPhaseImpl implements RenderPhase, SkippedPhase
{

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " + 
        "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "IBM Corp."; 

    private static final Logger logger = LogManager.getLogManager().getLogger(EmptyRenderPhase.class);

    /**
     * The empty render phase
     */
    protected static final RenderPhase RENDER = new EmptyRenderPhase();

    /**
     * A single terminal phase is shared by every instance of this class, including RENDER. Each
     * call to next returns this same object.
     */
    private final static TerminalPhase TERMINAL = new TerminalPhaseImpl();

    /* (non-Javadoc)
     * @see com.ibm.wps.state.phases.Phase#getStateAccessor(com.ibm.portal.state.StateManager)
     */
    public StateAccessor getStateAccessor( StateManager manager ) throws UnknownAccessorTypeException,
            CannotInstantiateAccessorException
    {
        // Returns the plain accessor rather than the controller form that the action phases
        // obtain.
        return manager.getAccessorFactory(StateAccessorFactory.class)
                .getStateAccessor();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.phases.RenderPhase#next(com.ibm.portal.state.StateManager)
     */
    public TerminalPhase next( StateManager manager ) throws PhaseException, UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateNotInRequestException, StateManagerException
    {
        if (logger.isLogging(112)) {
            logger.text(112, "next()", "returning terminal phase");
        }
        return TERMINAL;
    }
}
