/*
 * Stands for an action phase that does no action work: it keeps a StateHolder, hands out the state
 * accessor controller from the manager's StateAccessorFactory, and moves on to a render phase that
 * is built with no state. The factory's Class object is looked up by name on first use and kept in
 * a static field, so later calls reuse it.
 */
package com.ibm.wps.state.phases;

import com.ibm.portal.state.StateHolder;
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
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

/**
 * The Class EmptyActionPhase.
 */
public class EmptyActionPhase extends UrlGenerationPhaseImpl implements ActionPhase, SkippedPhase {
    
    /** The state. */
    protected final StateHolder state;

    /**
     * Instantiates a new empty action phase.
     * 
     * @param state
     *            the state
     */
    public EmptyActionPhase(StateHolder state) {
        // The state may be null; the redirect subclass checks getState() for null before building
        // a URL from it.
        this.state = state;
    }
    
    public StateHolder getState() {
        return this.state;
    }
    
    public StateAccessorController getStateAccessor(StateManager stateManager) throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
        // The factory Class is loaded only while the static field is still null, then stored
        // there; the factory the manager returns is cast to StateAccessorFactory before it is
        // asked for the controller.
        return ((StateAccessorFactory) stateManager.getAccessorFactory(stateAccessorFactoryClass == null ? (stateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.StateAccessorFactory")) : stateAccessorFactoryClass)).getStateAccessorController();
    }
    
    public RenderPhase next(StateManager stateManager) throws StateException, StateNotWriteableException, StateNotInRequestException, StateManagerException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StorageException, IOException, PhaseException {
        // The render phase is given null rather than this phase's state, so its next() finds
        // nothing to dispose and goes straight to the terminal phase.
        return new EmptyRenderPhase(null);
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
            // A missing class surfaces as an unchecked error with the ClassNotFoundException kept
            // as its cause, so callers need no extra throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    /** The state accessor factory class. */
    static Class stateAccessorFactoryClass;
}
