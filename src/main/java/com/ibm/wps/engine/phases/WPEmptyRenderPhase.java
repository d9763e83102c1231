/*
 * Provides a render phase with no content, which also acts as its own terminal phase. Its next
 * advances the parent render phase so the chain still moves forward, but discards the parent's
 * terminal phase and returns itself. The state accessor comes from the state manager's
 * StateAccessorFactory. WPEmptyActionPhase creates these around the render phase of its parent
 * action phase.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.UrlGenerationPhaseImpl;
import com.ibm.wps.state.phases.exceptions.PhaseException;

/**
 * An implementation of a render phase which has no content to render.
 */
public class WPEmptyRenderPhase extends UrlGenerationPhaseImpl implements RenderPhase, TerminalPhase
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. All Rights reserved.";
    
    private static final Logger cLogger=LogManager.getLogManager().getLogger(WPEmptyRenderPhase.class);

    /**
     * The non-null check is an assertion only; next calls through parent unconditionally.
     */
    public WPEmptyRenderPhase(final RenderPhase parent)
    {
        assert(parent != null);
        this.parent=parent;
    }

    /**
     * Returns the plain state accessor rather than a controller, matching a phase that only reads
     * state.
     */
    public StateAccessor getStateAccessor(final StateManager stateManager) throws UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
        return stateManager.getAccessorFactory(StateAccessorFactory.class).getStateAccessor();
    }

    public TerminalPhase next(final StateManager stateManager) throws PhaseException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotInRequestException, StateManagerException
    {
        if(cLogger.isLogging(112))
            cLogger.entry(112, "next()", stateManager);

        // empty render just continues the chain without doing anything
        parent.next(stateManager);

        if(cLogger.isLogging(112))
            cLogger.exit(112, "phase()", this);

        // Returning this means the parent's terminal phase result is dropped, and the caller ends
        // with this empty phase.
        return this;
    }

    // ///////////////////////////////////////////////////////
    // VARIABLES
    // ///////////////////////////////////////////////////////
    private final RenderPhase parent;
}
