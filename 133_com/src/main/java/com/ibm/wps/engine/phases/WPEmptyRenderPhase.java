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
Render phase which delegates to its parent phase and then acts as the terminal phase.
*/
public class WPEmptyRenderPhase extends UrlGenerationPhaseImpl implements RenderPhase, TerminalPhase
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(WPEmptyRenderPhase.class);

    private final RenderPhase parent;

    public WPEmptyRenderPhase(RenderPhase parent)
    {
        // The parent must not be null. The assertion only runs when assertions are enabled;
        // otherwise a null parent fails later in next().
        assert parent != null;
        this.parent = parent;
    }

    /**
    Returns the state accessor obtained from the state accessor factory of the given state manager.
    @param sm The state manager.
    */
    public StateAccessor getStateAccessor(StateManager sm) throws UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
      // The cast relies on the factory registered under StateAccessorFactory.class being of that
      // type.
      return ((StateAccessorFactory) sm.getAccessorFactory(StateAccessorFactory.class)).getStateAccessor();
    }

    /**
    Runs the parent phase and returns this phase as the terminal phase.
    @param sm the state manager object reference for this plugin invocation.
    @return next phase which is a terminal phase.
    */
    public TerminalPhase next(StateManager sm) throws PhaseException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotInRequestException, StateManagerException
    {
        // The result of parent.next(sm) is discarded; this phase is returned instead.
        boolean logging = cLogger.isLogging(112);
        // The flag is read once, so a call logs both entry and exit or neither.
        if (logging)
        {
            cLogger.entry(112, "next()", sm);
        }

        // Exceptions from the parent propagate unchanged and skip the exit log.
        parent.next(sm);

        if (logging)
        {
            cLogger.exit(112, "phase()", this);
        }

        // Returning itself makes this phase its own terminal phase, which ends the chain here.
        return this;
    }
}
