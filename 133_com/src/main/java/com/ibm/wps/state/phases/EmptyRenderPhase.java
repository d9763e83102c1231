/*
 * Stands for a render phase that renders nothing: it hands out the plain state accessor from the
 * manager's StateAccessorFactory and, when asked for the next phase, disposes any state it holds
 * and ends in a terminal phase. The empty action phase creates it with a null state.
 */
package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.state.phases.exceptions.PhaseException;

/**
 * The Class EmptyRenderPhase.
 */
public class EmptyRenderPhase extends UrlGenerationPhaseImpl implements RenderPhase, SkippedPhase {
    
    /** The state. */
    protected final StateHolder state;
    
    /**
     * Instantiates a new empty render phase.
     * 
     * @param state
     *            the state
     */
    public EmptyRenderPhase(StateHolder state) {
        super();
        // Null is allowed here; next() checks for it before disposing.
        this.state = state;
    }
    
    public StateAccessor getStateAccessor(StateManager stateManager) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        // As in the action phase, the factory Class is looked up only while the static field is
        // null and cached afterwards; this asks for the read accessor, not the controller.
        return ((StateAccessorFactory) stateManager.getAccessorFactory(stateAccessorFactoryClass == null ? (stateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.StateAccessorFactory")) : stateAccessorFactoryClass)).getStateAccessor();
    }
    
    public TerminalPhase next(StateManager stateManager) throws PhaseException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotInRequestException, StateManagerException {
        // The state is disposed here because the terminal phase that follows is built without it.
        if (this.state != null)
            this.state.dispose();
        return new TerminalPhaseImpl();
    }
    
    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     * 
     * @param name
     *            the class name
     * 
     * @return the class
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The ClassNotFoundException is kept as the cause of the unchecked error.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /** The state accessor factory class. */
    static Class stateAccessorFactoryClass;
}
