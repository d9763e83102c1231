/*
 * Provides an action phase that performs no action of its own. When asked for the next phase it
 * still advances its parent action phase, then wraps the parent's render phase in a
 * WPEmptyRenderPhase. In this way the rest of the chain keeps its order while this layer adds no
 * action and no rendered content. The state accessor it hands out is a controller obtained from
 * the state manager's StateAccessorFactory.
 */
package com.ibm.wps.engine.phases;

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
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.UrlGenerationPhaseImpl;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

/**
 * An implementation of an action phase for use when an action phase should perform no action.
 */
public class WPEmptyActionPhase extends UrlGenerationPhaseImpl implements ActionPhase
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. All Rights reserved.";
    
    private static final Logger cLogger=LogManager.getLogManager().getLogger(WPEmptyActionPhase.class);

    /**
     * The parent is checked only when assertions are enabled; next dereferences it, so a null
     * parent fails there.
     */
    public WPEmptyActionPhase(final ActionPhase parent)
    {
        assert(parent != null);
        this.parent=parent;
    }

    /**
     * Returns the controller form of the state accessor, unlike WPEmptyRenderPhase, which hands
     * out the plain accessor.
     */
    public StateAccessorController getStateAccessor(final StateManager stateManager) throws UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
        return stateManager.getAccessorFactory(StateAccessorFactory.class).getStateAccessorController();
    }

    public RenderPhase next(final StateManager stateManager) throws StateException, StateNotWriteableException, StateNotInRequestException, StateManagerException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StorageException, IOException, PhaseException
    {
        if(cLogger.isLogging(112))
            cLogger.entry(112, "next()", stateManager);

        // The parent's next is called first so its transition still takes place; its render phase
        // becomes the parent of the new empty render phase. Each call creates a new wrapper.
        final RenderPhase renderPhase=new WPEmptyRenderPhase(parent.next(stateManager));
        
        if(cLogger.isLogging(112))
            cLogger.exit(112, "next()", renderPhase);

        return renderPhase;
    }

    // ///////////////////////////////////////////////////////
    // VARIABLES
    // ///////////////////////////////////////////////////////
    final ActionPhase parent;

}
